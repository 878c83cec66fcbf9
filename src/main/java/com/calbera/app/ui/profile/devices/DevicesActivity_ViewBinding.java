/*
 * Looks up DevicesActivity's views by id in a view tree, stores them on the activity's fields and
 * routes two button taps to its methods, and unbind clears all of it again. Every lookup is
 * required, so the constructor can only run once the layout holding these ids is in place. Each
 * binding can be unbound only once.
 */
package com.calbera.app.ui.profile.devices;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

/**
 * Binds the layout views to the activity fields and wires closeButton and addDeviceButton to their
 * click handlers.
 */
public class DevicesActivity_ViewBinding implements Unbinder {
  private DevicesActivity target;

  private View closeButtonView;

  private View addDeviceButtonView;

  public DevicesActivity_ViewBinding(DevicesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DevicesActivity_ViewBinding(final DevicesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.devices = Utils.findRequiredViewAsType(source, R.id.devices, "field 'devices'", RecyclerView.class);
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    // The description string names the method only so the error raised for a missing id points at
    // it.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    // Debounced, so rapid repeated taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.addDeviceButton, "method 'onAddDeviceClicked'");
    addDeviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDeviceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DevicesActivity target = this.target;
    // A second unbind fails here, because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.devices = null;
    target.loader = null;

    // The listener views are kept separately so their listeners can be removed here.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    addDeviceButtonView.setOnClickListener(null);
    addDeviceButtonView = null;
  }
}
