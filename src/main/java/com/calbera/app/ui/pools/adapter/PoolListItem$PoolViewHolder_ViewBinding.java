/*
 * Binds PoolViewHolder's radioItem field to the RadioListItem with id radioItem in the row view,
 * and throws if that view is missing or has another type. unbind nulls the field once and throws
 * if it is called a second time.
 */
package com.calbera.app.ui.pools.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.RadioListItem;

public class PoolListItem$PoolViewHolder_ViewBinding implements Unbinder {

  private PoolListItem.PoolViewHolder target;

  public PoolListItem$PoolViewHolder_ViewBinding(PoolListItem.PoolViewHolder target, View source) {
    this.target = target;

    target.radioItem = Utils.findRequiredViewAsType(source, R.id.radioItem, "field 'radioItem'", RadioListItem.class);
  }

  @Override
  public void unbind() {
    PoolListItem.PoolViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.radioItem = null;
  }
}
