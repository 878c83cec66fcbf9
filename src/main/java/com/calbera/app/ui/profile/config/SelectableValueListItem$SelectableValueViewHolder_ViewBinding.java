/*
 * Fills the view holder's title field from the inflated row view, and on unbind clears it again.
 */
package com.calbera.app.ui.profile.config;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class SelectableValueListItem$SelectableValueViewHolder_ViewBinding implements Unbinder {
  private SelectableValueListItem.SelectableValueViewHolder target;

  public SelectableValueListItem$SelectableValueViewHolder_ViewBinding(
      SelectableValueListItem.SelectableValueViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectableValueListItem.SelectableValueViewHolder target = this.target;
    // A repeated unbind throws because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
