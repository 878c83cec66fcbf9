/*
 * Binds the process-time fragment's seek bar field and wires the confirm button's click to
 * valueConfirmed. The constructor looks up both views in the inflated layout and fails if either
 * is missing. unbind reverses this by clearing the field and detaching the click listener.
 */
package com.calbera.app.ui.profile.config;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class FiltrationProcessTimeConfigFragment_ViewBinding implements Unbinder {
  private FiltrationProcessTimeConfigFragment target;

  private View view7f0800d5;

  public FiltrationProcessTimeConfigFragment_ViewBinding(
      final FiltrationProcessTimeConfigFragment target, View source) {
    this.target = target;

    View view;
    target.processTimeSeekBar = Utils.findRequiredViewAsType(source, R.id.processTimeSeekBar, "field 'processTimeSeekBar'", CalberaSeekBar.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'valueConfirmed'");
    view7f0800d5 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not call valueConfirmed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.valueConfirmed();
      }
    });
  }

  @Override
  public void unbind() {
    FiltrationProcessTimeConfigFragment target = this.target;
    // A second unbind call throws instead of doing nothing, because target was already set to null
    // by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processTimeSeekBar = null;

    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
  }
}
