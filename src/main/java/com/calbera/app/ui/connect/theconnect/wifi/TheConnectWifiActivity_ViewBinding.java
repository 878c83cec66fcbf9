/*
 * Wires the Wi‑Fi setup screen's views to the activity through ButterKnife. The constructor looks
 * up each required view by id, stores it in a field of the target activity, and attaches listeners
 * that forward clicks and a long press to the activity's handlers. The binding keeps its own
 * references to the clickable views so that unbind can remove their listeners. unbind then clears
 * the activity's view fields and may be called only once.
 */
package com.calbera.app.ui.connect.theconnect.wifi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class TheConnectWifiActivity_ViewBinding implements Unbinder {
  private TheConnectWifiActivity target;

  private View startWifiScanButtonView;

  private View keepWifiButtonView;

  private View changeWifiButtonView;

  private View logoView;

  /**
   * Uses the window's decor view as the root, so every id below is looked up across the whole
   * activity window.
   */
  public TheConnectWifiActivity_ViewBinding(TheConnectWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TheConnectWifiActivity_ViewBinding(final TheConnectWifiActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is missing or has the wrong type; the quoted
    // text names the field in that failure.
    target.devices = Utils.findRequiredViewAsType(source, R.id.devices, "field 'devices'", RecyclerView.class);
    target.descriptionConnectWifi = Utils.findRequiredViewAsType(source, R.id.descriptionConnectWifi, "field 'descriptionConnectWifi'", TextView.class);
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    // This one view is both an activity field and a click target, so it is also kept in
    // startWifiScanButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.startWifiScanButton, "field 'startWifiScanButton' and method 'onStartButtonClicked'");
    target.startWifiScanButton = view;
    startWifiScanButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so the handler is
    // not called twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartButtonClicked(p0);
      }
    });
    target.alreadyConnectedContainer = Utils.findRequiredView(source, R.id.alreadyConnectedContainer, "field 'alreadyConnectedContainer'");
    target.alreadyDeviceName = Utils.findRequiredViewAsType(source, R.id.alreadyDeviceName, "field 'alreadyDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.keepWifiButton, "method 'keepWifiButtonClicked'");
    keepWifiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keepWifiButtonClicked();
      }
    });
    // The change‑Wi‑Fi button goes to the same handler as the start‑scan button, so both of them
    // start a scan.
    view = Utils.findRequiredView(source, R.id.changeWifiButton, "method 'onStartButtonClicked'");
    changeWifiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo, "method 'onResetProductLongClicked'");
    logoView = view;
    // This is a long-click listener. onResetProductLongClicked's return value decides whether the long press
    // is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onResetProductLongClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TheConnectWifiActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single‑use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devices = null;
    target.descriptionConnectWifi = null;
    target.loader = null;
    target.startWifiScanButton = null;
    target.alreadyConnectedContainer = null;
    target.alreadyDeviceName = null;

    // Removing the listeners drops the anonymous classes, and with them their reference to the
    // activity.
    startWifiScanButtonView.setOnClickListener(null);
    startWifiScanButtonView = null;
    keepWifiButtonView.setOnClickListener(null);
    keepWifiButtonView = null;
    changeWifiButtonView.setOnClickListener(null);
    changeWifiButtonView = null;
    logoView.setOnLongClickListener(null);
    logoView = null;
  }
}
