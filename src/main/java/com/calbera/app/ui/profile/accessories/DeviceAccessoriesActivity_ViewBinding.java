/*
 * Connects the activity's annotated fields to the views in its layout and routes close-button taps
 * to onCloseInToolbarClicked. The constructor looks up each view and requires it to exist. unbind
 * clears those fields, detaches the click listener, and can run only once.
 */
package com.calbera.app.ui.profile.accessories;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class DeviceAccessoriesActivity_ViewBinding implements Unbinder {
  private DeviceAccessoriesActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is cleared.
   */
  private View closeButtonView;

  public DeviceAccessoriesActivity_ViewBinding(DeviceAccessoriesActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAccessoriesActivity_ViewBinding(final DeviceAccessoriesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.accessories = Utils.findRequiredViewAsType(source, R.id.accessories, "field 'accessories'", RecyclerView.class);
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    // The description text is used in the error raised when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseInToolbarClicked'");
    target.closeButton = view;
    closeButtonView = view;
    // A debouncing listener drops rapid repeat taps, so one burst of clicks triggers one close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseInToolbarClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAccessoriesActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.accessories = null;
    target.loader = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
