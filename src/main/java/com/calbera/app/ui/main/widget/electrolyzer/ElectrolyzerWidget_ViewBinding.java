/*
 * Connects an ElectrolyzerWidget to the views under a given root view and detaches it again. The
 * constructor looks up each required view by id, stores it in the widget's field, and attaches
 * listeners that call the widget's handler methods. It keeps its own references to the four views
 * that get listeners. unbind then clears the widget's fields and removes those listeners. The
 * binding is single-use: once unbind has run, a second call throws.
 */
package com.calbera.app.ui.main.widget.electrolyzer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.main.widget.utils.HomeButtonWidget;
import com.calbera.app.ui.main.widget.utils.ModesSelectionWidget;
import com.calbera.app.ui.main.widget.utils.CalberaMainSeekBar;

public class ElectrolyzerWidget_ViewBinding implements Unbinder {
  /**
   * Holds the widget until unbind; a null value here means the bindings are already cleared.
   */
  private ElectrolyzerWidget target;

  /**
   * Kept only so unbind can remove the click listener, because the widget's own field is nulled
   * separately.
   */
  private View dimmedBackgroundView;

  private View modeButtonView;

  private View shutterButtonView;

  /**
   * The validate button has no field on the widget, so this reference is the only handle for
   * removing its touch listener.
   */
  private View validateConsigneButtonView;

  public ElectrolyzerWidget_ViewBinding(ElectrolyzerWidget target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method that need this view, so the lookup error can
    // point to them if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.dimmedBackground, "field 'dimmedBackground' and method 'onBackgroundDimmedClicked'");
    target.dimmedBackground = view;
    dimmedBackgroundView = view;
    // The debouncing listener drops clicks that follow too closely, so a rapid double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundDimmedClicked();
      }
    });
    target.electrolyzerSeekbar = Utils.findRequiredViewAsType(source, R.id.electrolyzerSeekbar, "field 'electrolyzerSeekbar'", CalberaMainSeekBar.class);
    view = Utils.findRequiredView(source, R.id.modeButton, "field 'modeButton' and method 'onCurrentModeClicked'");
    // The view already found is cast to HomeButtonWidget, and the cast fails with a descriptive
    // error if the view has another type.
    target.modeButton = Utils.castView(view, R.id.modeButton, "field 'modeButton'", HomeButtonWidget.class);
    modeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentModeClicked();
      }
    });
    target.timeButton = Utils.findRequiredViewAsType(source, R.id.timeButton, "field 'timeButton'", HomeButtonWidget.class);
    view = Utils.findRequiredView(source, R.id.shutterButton, "field 'shutterButton' and method 'shutterButtonClicked'");
    target.shutterButton = Utils.castView(view, R.id.shutterButton, "field 'shutterButton'", HomeButtonWidget.class);
    shutterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shutterButtonClicked();
      }
    });
    target.electrolyzerOverlay = Utils.findRequiredView(source, R.id.electrolyzerOverlay, "field 'electrolyzerOverlay'");
    target.percentSettingsConsigne = Utils.findRequiredViewAsType(source, R.id.percentSettingsConsigne, "field 'percentSettingsConsigne'", TextView.class);
    target.warningShutterClosed = Utils.findRequiredView(source, R.id.warningShutterClosed, "field 'warningShutterClosed'");
    target.modesSelection = Utils.findRequiredViewAsType(source, R.id.modesSelection, "field 'modesSelection'", ModesSelectionWidget.class);
    target.wavesAnimValidation = Utils.findRequiredViewAsType(source, R.id.wavesAnimValidation, "field 'wavesAnimValidation'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.validateConsigneButton, "method 'onToucheValidateConsigneButton'");
    validateConsigneButtonView = view;
    // Returns the widget's boolean, which tells Android whether the touch was consumed and further
    // events of the gesture should be delivered.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onToucheValidateConsigneButton(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    ElectrolyzerWidget target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.dimmedBackground = null;
    target.electrolyzerSeekbar = null;
    target.modeButton = null;
    target.timeButton = null;
    target.shutterButton = null;
    target.electrolyzerOverlay = null;
    target.percentSettingsConsigne = null;
    target.warningShutterClosed = null;
    target.modesSelection = null;
    target.wavesAnimValidation = null;

    // The listeners capture the widget, so removing them stops the views from keeping it
    // reachable.
    dimmedBackgroundView.setOnClickListener(null);
    dimmedBackgroundView = null;
    modeButtonView.setOnClickListener(null);
    modeButtonView = null;
    shutterButtonView.setOnClickListener(null);
    shutterButtonView = null;
    validateConsigneButtonView.setOnTouchListener(null);
    validateConsigneButtonView = null;
  }
}
