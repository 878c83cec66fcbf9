/*
 * Shows one scanned Wi-Fi device as a row in a FlexibleAdapter list. The adapter inflates
 * list_item_connect_wifi, asks this item for a view holder, then calls bindViewHolder. That fills
 * in the name and signal text and routes a tap on the row to the listener given at construction.
 * Two items are equal when their devices are equal, so the adapter treats them as the same row.
 */
package com.calbera.app.ui.connect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ConnectWifiListItem extends AbstractFlexibleItem<ConnectWifiListItem.ConnectWifiViewHolder> {

	public final ConnectScannedDevice device;
	private final OnWifiSelectedListener onWifiSelectedListener;

	public ConnectWifiListItem(ConnectScannedDevice device, OnWifiSelectedListener onWifiSelectedListener) {
		this.device = device;
		this.onWifiSelectedListener = onWifiSelectedListener;
	}

	@Override
	public ConnectWifiViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new ConnectWifiViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ConnectWifiViewHolder holder, int position, List<Object> payloads) {
		// Nothing is bound when device is null; the holder's views are left as they were.
		if (device != null) {
			holder.deviceName.setText(device.getName());
			// The db value is the format argument of the android_db string resource.
			holder.deviceDb.setText(holder.deviceDb.getContext().getString(R.string.android_db, device.db));

			// The click listener is set again on each bind, so a recycled holder reports the
			// device of the item bound to it last.
			holder.wifiInfoContainer.setOnClickListener(view -> {
				onWifiSelectedListener.onWifiSelected(device);
			});
		}
	}

	@Override
	public boolean equals(Object o) {
		// Equality calls equals on the other item's device, so that device being null throws
		// NullPointerException.
		return o instanceof ConnectWifiListItem
			&& ((ConnectWifiListItem) o).device.equals(device);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.list_item_connect_wifi;
	}

	static class ConnectWifiViewHolder extends FlexibleViewHolder {

		@BindView(R.id.wifiInfoContainer)
		View wifiInfoContainer;

		@BindView(R.id.deviceName)
		TextView deviceName;

		@BindView(R.id.deviceDb)
		TextView deviceDb;

		ConnectWifiViewHolder(View view, FlexibleAdapter adapter) {
			super(view, adapter);
			ButterKnife.bind(this, view);
		}
	}

	public interface OnWifiSelectedListener {

		void onWifiSelected(ConnectScannedDevice device);
	}
}
