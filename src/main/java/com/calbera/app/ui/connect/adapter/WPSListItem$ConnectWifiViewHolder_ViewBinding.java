/*
 * Binds a WPSListItem view holder to its row by finding the wpsContainer view, which must exist in
 * the layout, and storing it on the holder. unbind clears it and throws if the bindings were
 * already cleared.
 */
package com.calbera.app.ui.connect.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class WPSListItem$ConnectWifiViewHolder_ViewBinding implements Unbinder {
  private WPSListItem.ConnectWifiViewHolder target;

  public WPSListItem$ConnectWifiViewHolder_ViewBinding(WPSListItem.ConnectWifiViewHolder target, View source) {
    this.target = target;

    target.wpsContainer = Utils.findRequiredView(source, R.id.wpsContainer, "field 'wpsContainer'");
  }

  @Override
  public void unbind() {
    WPSListItem.ConnectWifiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpsContainer = null;
  }
}
