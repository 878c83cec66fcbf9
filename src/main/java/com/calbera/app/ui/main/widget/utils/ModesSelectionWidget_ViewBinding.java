/*
 * Butter Knife binding for ModesSelectionWidget: it finds the overlay, the settings button, five
 * mode buttons and five title texts in source, assigns them to the widget's fields, and attaches
 * debounced click listeners. The settings listener calls onModeSettingsClicked, and all five mode
 * listeners call onModeClicked with the clicked view, which the widget maps to a ModeType by id.
 * unbind nulls the fields, then removes each listener through the bound* references, and throws if
 * it is called twice.
 */
package com.calbera.app.ui.main.widget.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class ModesSelectionWidget_ViewBinding implements Unbinder {
  private ModesSelectionWidget target;

  /**
   * Views that got click listeners, kept for unbind; each is the same object as the matching
   * widget field, which unbind clears first.
   */
  private View boundModeSettings;

  private View boundModeSleep;

  private View boundModeTimer;

  private View boundModeBoost;

  private View boundMode24;

  private View boundModeNormal;

  public ModesSelectionWidget_ViewBinding(ModesSelectionWidget target) {
    // Uses the widget itself as the search root; the widget's own bind passes its inflated child
    // instead.
    this(target, target);
  }

  public ModesSelectionWidget_ViewBinding(final ModesSelectionWidget target, View source) {
    this.target = target;

    View view;
    target.modeButtonOverlay = Utils.findRequiredView(source, R.id.modeButtonOverlay, "field 'modeButtonOverlay'");
    // findRequiredView throws when the id is absent, then castView checks that the type is
    // HomeButtonWidget; both use the description in their error message.
    view = Utils.findRequiredView(source, R.id.modeSettings, "field 'modeSettings' and method 'onModeSettingsClicked'");
    target.modeSettings = Utils.castView(view, R.id.modeSettings, "field 'modeSettings'", HomeButtonWidget.class);
    boundModeSettings = view;
    // Debounced, so a quick repeat click is dropped instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.modeSleep, "field 'modeSleep' and method 'onModeClicked'");
    target.modeSleep = Utils.castView(view, R.id.modeSleep, "field 'modeSleep'", HomeButtonWidget.class);
    boundModeSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that one handler can tell the five buttons apart by id.
        target.onModeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modeTimer, "field 'modeTimer' and method 'onModeClicked'");
    target.modeTimer = Utils.castView(view, R.id.modeTimer, "field 'modeTimer'", HomeButtonWidget.class);
    boundModeTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modeBoost, "field 'modeBoost' and method 'onModeClicked'");
    target.modeBoost = Utils.castView(view, R.id.modeBoost, "field 'modeBoost'", HomeButtonWidget.class);
    boundModeBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode24, "field 'mode24' and method 'onModeClicked'");
    target.mode24 = Utils.castView(view, R.id.mode24, "field 'mode24'", HomeButtonWidget.class);
    boundMode24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modeNormal, "field 'modeNormal' and method 'onModeClicked'");
    target.modeNormal = Utils.castView(view, R.id.modeNormal, "field 'modeNormal'", HomeButtonWidget.class);
    boundModeNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClicked(p0);
      }
    });
    // Title views get no listeners, so they have no bound* reference.
    target.modeSleepTitle = Utils.findRequiredViewAsType(source, R.id.modeSleepTitle, "field 'modeSleepTitle'", TextView.class);
    target.modeTimerTitle = Utils.findRequiredViewAsType(source, R.id.modeTimerTitle, "field 'modeTimerTitle'", TextView.class);
    target.modeBoostTitle = Utils.findRequiredViewAsType(source, R.id.modeBoostTitle, "field 'modeBoostTitle'", TextView.class);
    target.mode24Title = Utils.findRequiredViewAsType(source, R.id.mode24Title, "field 'mode24Title'", TextView.class);
    target.modeNormalTitle = Utils.findRequiredViewAsType(source, R.id.modeNormalTitle, "field 'modeNormalTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ModesSelectionWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running again.
    this.target = null;

    target.modeButtonOverlay = null;
    target.modeSettings = null;
    target.modeSleep = null;
    target.modeTimer = null;
    target.modeBoost = null;
    target.mode24 = null;
    target.modeNormal = null;
    target.modeSleepTitle = null;
    target.modeTimerTitle = null;
    target.modeBoostTitle = null;
    target.mode24Title = null;
    target.modeNormalTitle = null;

    // Listeners are removed after the fields are nulled; the bound* references keep the views
    // reachable for this step.
    boundModeSettings.setOnClickListener(null);
    boundModeSettings = null;
    boundModeSleep.setOnClickListener(null);
    boundModeSleep = null;
    boundModeTimer.setOnClickListener(null);
    boundModeTimer = null;
    boundModeBoost.setOnClickListener(null);
    boundModeBoost = null;
    boundMode24.setOnClickListener(null);
    boundMode24 = null;
    boundModeNormal.setOnClickListener(null);
    boundModeNormal = null;
  }
}
