/*
 * Binds BleWarnActivity's title, description and action button. Debouncing listeners route clicks
 * on the action and close buttons to onActionClicked and onCloseClicked, and unbind reverses all
 * of it and may run only once.
 */
package com.calbera.app.ui.blewarn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class BleWarnActivity_ViewBinding implements Unbinder {
  private BleWarnActivity target;

  private View actionButtonView;

  private View closeButtonView;

  public BleWarnActivity_ViewBinding(BleWarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleWarnActivity_ViewBinding(final BleWarnActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'onActionClicked'");
    // The action button is checked to be a Button before it is stored on the activity; the same
    // view is kept untyped here for unbind.
    target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", Button.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BleWarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.actionButton = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // alive.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
