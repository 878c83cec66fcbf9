/*
 * Puts a single WPS entry into a FlexibleAdapter list; the item carries no data of its own. The
 * adapter inflates list_item_connect_wifi_wps and creates a holder through createViewHolder. On
 * each bind, the row's container gets a click handler that calls the listener passed to the
 * constructor.
 */
package com.calbera.app.ui.connect.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class WPSListItem extends AbstractFlexibleItem<WPSListItem.ConnectWifiViewHolder> {

	private final OnWPSSelectedListener onWifiSelectedListener;

	public WPSListItem(OnWPSSelectedListener onWifiSelectedListener) {
		this.onWifiSelectedListener = onWifiSelectedListener;
	}

	@Override
	public ConnectWifiViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new ConnectWifiViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ConnectWifiViewHolder holder, int position, List<Object> payloads) {
		holder.wpsContainer.setOnClickListener(view -> onWifiSelectedListener.onWPSSelected());
	}

	@Override
	public boolean equals(Object o) {
		// Every WPSListItem equals every other, so the adapter treats any two of them as the same
		// row.
		return o instanceof WPSListItem;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.list_item_connect_wifi_wps;
	}

	static class ConnectWifiViewHolder extends FlexibleViewHolder {

		@BindView(R.id.wpsContainer)
		View wpsContainer;

		ConnectWifiViewHolder(View view, FlexibleAdapter adapter) {
			super(view, adapter);
			ButterKnife.bind(this, view);
		}
	}

	public interface OnWPSSelectedListener {

		void onWPSSelected();
	}
}
