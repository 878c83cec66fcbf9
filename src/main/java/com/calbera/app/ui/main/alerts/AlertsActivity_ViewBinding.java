/*
 * ButterKnife binding for AlertsActivity. It looks up the activity's views under a root view,
 * assigns them to the annotated fields, and wires the reinitDefault and closeButton clicks to the
 * matching activity methods through debouncing listeners. unbind clears those fields and listeners
 * and can run only once.
 */
package com.calbera.app.ui.main.alerts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class AlertsActivity_ViewBinding implements Unbinder {
  private AlertsActivity target;

  private View view7f080316;

  private View view7f0800be;

  @UiThread
  public AlertsActivity_ViewBinding(AlertsActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; onCreate
    // sets the layout before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertsActivity_ViewBinding(final AlertsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the given description when the id is missing or the view has
    // another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.electrolyzerErrorsTitle = Utils.findRequiredViewAsType(source, R.id.electrolyzerErrorsTitle, "field 'electrolyzerErrorsTitle'", TextView.class);
    target.electrolyzerErrors = Utils.findRequiredViewAsType(source, R.id.electrolyzerErrors, "field 'electrolyzerErrors'", RecyclerView.class);
    target.phErrorsTitle = Utils.findRequiredViewAsType(source, R.id.phErrorsTitle, "field 'phErrorsTitle'", TextView.class);
    target.phErrors = Utils.findRequiredViewAsType(source, R.id.phErrors, "field 'phErrors'", RecyclerView.class);
    target.redoxErrorsTitle = Utils.findRequiredViewAsType(source, R.id.redoxErrorsTitle, "field 'redoxErrorsTitle'", TextView.class);
    target.redoxErrors = Utils.findRequiredViewAsType(source, R.id.redoxErrors, "field 'redoxErrors'", RecyclerView.class);
    // reinitDefault is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.reinitDefault, "field 'reinitDefault' and method 'reinitDefaultClicked'");
    target.reinitDefault = view;
    // The view is kept only so that unbind can remove its listener later.
    view7f080316 = view;
    // The debouncing listener drops a click that follows another too quickly, which stops a double
    // tap from firing two resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reinitDefaultClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseInToolbarClicked'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseInToolbarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.electrolyzerErrorsTitle = null;
    target.electrolyzerErrors = null;
    target.phErrorsTitle = null;
    target.phErrors = null;
    target.redoxErrorsTitle = null;
    target.redoxErrors = null;
    target.reinitDefault = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    view7f080316.setOnClickListener(null);
    view7f080316 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
