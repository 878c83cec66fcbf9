/*
 * Connects a SelectUserViewHolder to its row view. The constructor looks up the radioItem view and
 * stores it on the holder, and unbind clears that field and the held target.
 */
package com.calbera.app.ui.pool.users.property;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.RadioListItem;

public class SelectUserListItem$SelectUserViewHolder_ViewBinding implements Unbinder {
  private SelectUserListItem.SelectUserViewHolder target;

  public SelectUserListItem$SelectUserViewHolder_ViewBinding(
      SelectUserListItem.SelectUserViewHolder target, View source) {
    this.target = target;

    target.radioItem = Utils.findRequiredViewAsType(source, R.id.radioItem, "field 'radioItem'", RadioListItem.class);
  }

  @Override
  public void unbind() {
    SelectUserListItem.SelectUserViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioItem = null;
  }
}
