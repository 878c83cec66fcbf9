/*
 * Butter Knife binding for RedoxWidget: the constructor finds each required view in source by id,
 * assigns it to the widget's fields, and attaches click and touch listeners that forward to the
 * widget's handlers. The bound* fields keep the views that got listeners so that unbind can detach
 * them after the widget fields are cleared. A second unbind throws.
 */
package com.calbera.app.ui.main.widget.redox;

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

public class RedoxWidget_ViewBinding implements Unbinder {
  private RedoxWidget target;

  /**
   * Kept only so unbind can remove the listeners it attached; validateConsigneButton has no widget
   * field, so its bound* field is the only reference to it.
   */
  private View boundDimmedBackground;

  private View boundSettingsButton;

  private View boundValidateConsigneButton;

  public RedoxWidget_ViewBinding(final RedoxWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.dimmedBackground, "field 'dimmedBackground' and method 'onBackgroundDimmedClicked'");
    target.dimmedBackground = view;
    boundDimmedBackground = view;
    // The debouncing listener drops repeat clicks that come in close together before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundDimmedClicked();
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", CalberaMainSeekBar.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.valueSettingsConsigne = Utils.findRequiredViewAsType(source, R.id.valueSettingsConsigne, "field 'valueSettingsConsigne'", TextView.class);
    target.wavesAnimValidation = Utils.findRequiredViewAsType(source, R.id.wavesAnimValidation, "field 'wavesAnimValidation'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.settingsButton, "field 'settingsButton' and method 'settingsButtonClicked'");
    // castView checks that the view found above is a HomeButtonWidget and fails with the
    // description otherwise.
    target.settingsButton = Utils.castView(view, R.id.settingsButton, "field 'settingsButton'", HomeButtonWidget.class);
    boundSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.validateConsigneButton, "method 'onToucheValidateConsigneButton'");
    boundValidateConsigneButton = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The widget's return value decides whether the touch event counts as consumed.
        return target.onToucheValidateConsigneButton(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    RedoxWidget target = this.target;
    // target is cleared before the fields, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dimmedBackground = null;
    target.seekbar = null;
    target.overlay = null;
    target.valueSettingsConsigne = null;
    target.wavesAnimValidation = null;
    target.settingsButton = null;

    boundDimmedBackground.setOnClickListener(null);
    boundDimmedBackground = null;
    boundSettingsButton.setOnClickListener(null);
    boundSettingsButton = null;
    boundValidateConsigneButton.setOnTouchListener(null);
    boundValidateConsigneButton = null;
  }
}
