/*
 * Wires a ConnectWifiListItem view holder to its row layout. The constructor finds the container
 * and the two text views by id and stores them on the holder. unbind clears those fields and drops
 * the holder reference, so it can run only once.
 */
package com.calbera.app.ui.connect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class ConnectWifiListItem$ConnectWifiViewHolder_ViewBinding implements Unbinder {
  private ConnectWifiListItem.ConnectWifiViewHolder target;

  public ConnectWifiListItem$ConnectWifiViewHolder_ViewBinding(ConnectWifiListItem.ConnectWifiViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the row, so the layout must contain all
    // three ids.
    target.wifiInfoContainer = Utils.findRequiredView(source, R.id.wifiInfoContainer, "field 'wifiInfoContainer'");
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.deviceDb = Utils.findRequiredViewAsType(source, R.id.deviceDb, "field 'deviceDb'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectWifiListItem.ConnectWifiViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiInfoContainer = null;
    target.deviceName = null;
    target.deviceDb = null;
  }
}
