/*
 * Binds and unbinds the modeItem view of a ModeListItem view holder. The constructor looks the
 * view up by id in the given root view and stores it in the holder, and unbind clears it once.
 */
package com.calbera.app.ui.modes.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.RadioListItem;

public class ModeListItem$ModeViewHolder_ViewBinding implements Unbinder {
  private ModeListItem.ModeViewHolder target;

  public ModeListItem$ModeViewHolder_ViewBinding(ModeListItem.ModeViewHolder target, View source) {
    this.target = target;

    target.modeItem = Utils.findRequiredViewAsType(source, R.id.modeItem, "field 'modeItem'", RadioListItem.class);
  }

  @Override
  public void unbind() {
    ModeListItem.ModeViewHolder target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeItem = null;
  }
}
