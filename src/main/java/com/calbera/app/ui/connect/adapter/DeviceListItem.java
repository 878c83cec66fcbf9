/*
 * Shows one connector device as a row in a FlexibleAdapter list, with its name, its address and an
 * optional progress spinner. The showProgress flag lives on the item, not the holder. Callers set
 * it and then have the adapter rebind the row for the change to appear. Two items are equal when
 * their devices share an address.
 */
package com.calbera.app.ui.connect.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.connector.ConnectorDevice;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class DeviceListItem extends AbstractFlexibleItem<DeviceListItem.DeviceViewHolder> {

	public final ConnectorDevice device;

	/**
	 * Read only in bindViewHolder, so changing it does not refresh a row already on screen.
	 */
	private boolean showProgress = false;

	public DeviceListItem(ConnectorDevice device) {
		this.device = device;
	}

	public void showProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	@Override
	public DeviceViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new DeviceViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DeviceViewHolder holder, int position, List<Object> payloads) {
		// For a device named Pump with address 00:11, the row reads "Pump (00:11)".
		holder.deviceName.setText(String.format("%s (%s)", device.name, device.address));
		holder.progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean equals(Object o) {
		// Only the address is compared, so devices that differ just in name count as the same row.
		// A null address on the other item's device throws.
		return o instanceof DeviceListItem
			&& ((DeviceListItem) o).device.address.equals(device.address);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.list_item_device;
	}

	static class DeviceViewHolder extends FlexibleViewHolder {

		@BindView(R.id.deviceName)
		TextView deviceName;

		@BindView(R.id.progress)
		ProgressBar progress;

		DeviceViewHolder(View view, FlexibleAdapter adapter) {
			super(view, adapter);
			ButterKnife.bind(this, view);
		}
	}
}
