/*
 * Binds PhCorrectionConfigurationFragment's views for ButterKnife. The constructor looks up the
 * seek bar, loader and confirm button in the given root view, throwing if any is missing, and
 * attaches a debouncing click listener that calls valueConfirmed. unbind clears those fields and
 * the listener. A second unbind throws IllegalStateException because target is already null by
 * then.
 */
package com.calbera.app.ui.ph.correction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class PhCorrectionConfigurationFragment_ViewBinding implements Unbinder {
  private PhCorrectionConfigurationFragment target;

  /**
   * Keeps the confirm button so unbind can still remove its click listener after the fragment's
   * fields are nulled.
   */
  private View view2131230933;

  public PhCorrectionConfigurationFragment_ViewBinding(final PhCorrectionConfigurationFragment target,
      View source) {
    this.target = target;

    View view;
    target.correctionPhSeekBar = Utils.findRequiredViewAsType(source, R.id.correctionPhSeekBar, "field 'correctionPhSeekBar'", CalberaSeekBar.class);
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'valueConfirmed'");
    target.confirmButton = view;
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.valueConfirmed();
      }
    });
  }

  @Override
  public void unbind() {
    PhCorrectionConfigurationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.correctionPhSeekBar = null;
    target.loader = null;
    target.confirmButton = null;

    view2131230933.setOnClickListener(null);
    view2131230933 = null;
  }
}
