/*
 * Looks up the BottomFragmentItem with id accessoryItem in the row view and stores it on the
 * holder, then clears that reference on unbind; the lookup throws if the view is missing or is of
 * another type.
 */
package com.calbera.app.ui.profile.accessories.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.BottomFragmentItem;

public class AccessoryListItem$AccessoryViewHolder_ViewBinding implements Unbinder {
  private AccessoryListItem.AccessoryViewHolder target;

  public AccessoryListItem$AccessoryViewHolder_ViewBinding(AccessoryListItem.AccessoryViewHolder target,
      View source) {
    this.target = target;

    target.accessoryItem = Utils.findRequiredViewAsType(source, R.id.accessoryItem, "field 'accessoryItem'", BottomFragmentItem.class);
  }

  @Override
  public void unbind() {
    AccessoryListItem.AccessoryViewHolder target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessoryItem = null;
  }
}
