/*
 * Binds PinCodeActivity's views and click handlers. The constructor looks up each id in the source
 * view, failing if one is missing, and stores the views on the activity. It routes saveButton and
 * closeButton taps through debouncing listeners to saveButtonClicked and cancelButtonClicked. The
 * clickable views are also kept here so unbind can remove their listeners after clearing the
 * activity's fields.
 */
package com.calbera.app.ui.connect.pincode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class PinCodeActivity_ViewBinding implements Unbinder {
  private PinCodeActivity target;

  /**
   * Kept separately because unbind nulls the activity's saveButton field before removing this
   * view's listener.
   */
  private View saveButtonView;

  /**
   * closeButton has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View closeButtonView;

  public PinCodeActivity_ViewBinding(PinCodeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PinCodeActivity_ViewBinding(final PinCodeActivity target, View source) {
    this.target = target;

    View view;
    target.pinCodeInput = Utils.findRequiredViewAsType(source, R.id.pinCodeInput, "field 'pinCodeInput'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveButtonClicked'");
    target.saveButton = view;
    saveButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls saveButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveButtonClicked();
      }
    });
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'cancelButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PinCodeActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinCodeInput = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.saveButton = null;
    target.loader = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
