/*
 * Wraps one Address as a row of the address list, showing its first address line. Rows count as
 * equal when latitude and longitude match exactly, which the adapter's equality checks rely on
 * across data-set updates.
 */
package com.calbera.app.ui.address;

import android.location.Address;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

class AddressListItem extends AbstractFlexibleItem<AddressListItem.AddressViewHolder> {
  public final Address address;

  AddressListItem(Address address) {
    this.address = address;
  }

  @Override
  public AddressViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
    return new AddressViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, AddressViewHolder holder,
      int position, List<Object> payloads) {
    holder.name.setText(address.getAddressLine(0));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof AddressListItem) {
      AddressListItem item = (AddressListItem) o;
      // Exact double comparison: two results at 48.85, 2.35 match, but 48.850001 does not; names
      // and text lines are ignored.
      return (item.address.getLatitude() == this.address.getLatitude()
          && item.address.getLongitude() == this.address.getLongitude());
    }
    return false;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.list_item_address;
  }

  static class AddressViewHolder extends FlexibleViewHolder {
    @BindView(R.id.name)
    TextView name;

    /**
     * ButterKnife.bind fills name here, before bindViewHolder sets its text.
     */
    AddressViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }
  }
}
