/*
 * Binds a DeviceListItem view holder to its row. The constructor finds the name text view and the
 * progress bar by id, throwing if either is missing, and stores them on the holder. unbind nulls
 * both and, because it drops the holder reference, throws on a second call.
 */
package com.calbera.app.ui.connect.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class DeviceListItem$DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceListItem.DeviceViewHolder target;

  public DeviceListItem$DeviceViewHolder_ViewBinding(DeviceListItem.DeviceViewHolder target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DeviceListItem.DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.progress = null;
  }
}
