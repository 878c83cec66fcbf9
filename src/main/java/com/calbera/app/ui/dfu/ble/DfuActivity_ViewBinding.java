/*
 * Binds DfuActivity's view fields and click handlers from a root view, and undoes both in unbind.
 * Each clickable view is also kept in a field of its own, so unbind can still remove its listener
 * after the activity's fields are nulled. unbind may run once; a second call throws.
 */
package com.calbera.app.ui.dfu.ble;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class DfuActivity_ViewBinding implements Unbinder {
  private DfuActivity target;

  private View checkUpdateButtonView;

  private View updateButtonView;

  private View closeButtonView;

  public DfuActivity_ViewBinding(DfuActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DfuActivity_ViewBinding(final DfuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.descriptionDFUBle = Utils.findRequiredViewAsType(source, R.id.descriptionDFUBle, "field 'descriptionDFUBle'", TextView.class);
    target.devicesContainer = Utils.findRequiredViewAsType(source, R.id.devicesContainer, "field 'devicesContainer'", LinearLayout.class);
    // The description names both the field and the click method, and goes into the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.checkUpdateButton, "field 'checkUpdateButton' and method 'checkUpdateButtonClicked'");
    // castView throws if the found view is not a Button.
    target.checkUpdateButton = Utils.castView(view, R.id.checkUpdateButton, "field 'checkUpdateButton'", Button.class);
    checkUpdateButtonView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdateButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "field 'updateButton' and method 'startUpdateButtonClicked'");
    target.updateButton = Utils.castView(view, R.id.updateButton, "field 'updateButton'", Button.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUpdateButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'closeButtonPressed'");
    // closeButton is a plain View field, so no cast is needed.
    target.closeButton = view;
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    DfuActivity target = this.target;
    // target is nulled below, so this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.scrollView = null;
    target.descriptionDFUBle = null;
    target.devicesContainer = null;
    target.checkUpdateButton = null;
    target.updateButton = null;
    target.closeButton = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    checkUpdateButtonView.setOnClickListener(null);
    checkUpdateButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
