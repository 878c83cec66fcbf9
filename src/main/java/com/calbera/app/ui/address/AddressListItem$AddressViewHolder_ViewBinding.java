/*
 * Binds the name text view of an address row holder from its layout and clears it again on unbind,
 * which may be called only once.
 */
package com.calbera.app.ui.address;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class AddressListItem$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressListItem.AddressViewHolder target;

  @UiThread
  public AddressListItem$AddressViewHolder_ViewBinding(AddressListItem.AddressViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks R.id.name or that view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListItem.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
