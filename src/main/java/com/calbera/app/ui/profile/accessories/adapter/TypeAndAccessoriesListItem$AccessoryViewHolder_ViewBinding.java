/*
 * Finds the deviceTypeName TextView and the accessories RecyclerView in the row view and stores
 * them on the holder. Either lookup throws if its view is missing or has another type. unbind
 * clears both references.
 */
package com.calbera.app.ui.profile.accessories.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class TypeAndAccessoriesListItem$AccessoryViewHolder_ViewBinding implements Unbinder {
  private TypeAndAccessoriesListItem.AccessoryViewHolder target;

  public TypeAndAccessoriesListItem$AccessoryViewHolder_ViewBinding(
      TypeAndAccessoriesListItem.AccessoryViewHolder target, View source) {
    this.target = target;

    target.deviceTypeName = Utils.findRequiredViewAsType(source, R.id.deviceTypeName, "field 'deviceTypeName'", TextView.class);
    target.accessories = Utils.findRequiredViewAsType(source, R.id.accessories, "field 'accessories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TypeAndAccessoriesListItem.AccessoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.deviceTypeName = null;
    target.accessories = null;
  }
}
