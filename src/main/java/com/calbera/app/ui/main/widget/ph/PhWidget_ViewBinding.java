/*
 * Connects a PhWidget to the views of its inflated layout and sends their events back to it, in
 * the ButterKnife style. The constructor finds each view by id, stores it in the target's fields
 * and attaches listeners that call the target's handler methods. unbind later clears those fields
 * and listeners. The three views that carry listeners are also kept here, because unbind still
 * needs them after the target's fields have been nulled.
 */
package com.calbera.app.ui.main.widget.ph;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.main.widget.utils.HomeButtonWidget;
import com.calbera.app.ui.main.widget.utils.CalberaMainSeekBar;

public class PhWidget_ViewBinding implements Unbinder {
  private PhWidget target;

  private View dimmedBackgroundView;

  private View validateConsigneButtonView;

  private View settingsButtonView;

  /**
   * findRequiredView throws if source has no view with the id, and its message uses the quoted
   * description; the layout therefore has to contain every id looked up here.
   */
  public PhWidget_ViewBinding(PhWidget target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dimmedBackground, "field 'dimmedBackground' and method 'onBackgroundDimmedClicked'");
    target.dimmedBackground = view;
    dimmedBackgroundView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // calls onBackgroundDimmedClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackgroundDimmedClicked();
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", CalberaMainSeekBar.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.valueSettingsConsigne = Utils.findRequiredViewAsType(source, R.id.valueSettingsConsigne, "field 'valueSettingsConsigne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.validateConsigneButton, "field 'validateConsigneButton' and method 'onToucheValidateConsigneButton'");
    target.validateConsigneButton = view;
    validateConsigneButtonView = view;
    // This is a raw touch listener rather than a click listener, so the widget sees both the press
    // and the release. The boolean the widget returns decides whether the gesture is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onToucheValidateConsigneButton(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsButton, "field 'settingsButton' and method 'settingsButtonClicked'");
    // castView checks that the found view is a HomeButtonWidget. settingsButtonView keeps the
    // uncast view so that unbind can clear its listener.
    target.settingsButton = Utils.castView(view, R.id.settingsButton, "field 'settingsButton'", HomeButtonWidget.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingsButtonClicked();
      }
    });
    target.wavesAnimValidation = Utils.findRequiredViewAsType(source, R.id.wavesAnimValidation, "field 'wavesAnimValidation'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PhWidget target = this.target;
    // A second call to unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dimmedBackground = null;
    target.seekbar = null;
    target.overlay = null;
    target.valueSettingsConsigne = null;
    target.validateConsigneButton = null;
    target.settingsButton = null;
    target.wavesAnimValidation = null;

    // The listeners are removed from the kept views so they no longer call into the released
    // target.
    dimmedBackgroundView.setOnClickListener(null);
    dimmedBackgroundView = null;
    validateConsigneButtonView.setOnTouchListener(null);
    validateConsigneButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
