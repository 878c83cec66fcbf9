/*
 * Assigns each bound view field of CalberaMainSeekBar by looking up its id in a source view, and
 * clears those fields again on unbind. The one-argument constructor uses the widget itself as the
 * source. ButterKnife.bind(this, view) in the widget reaches the two-argument form with the
 * inflated child layout. A missing id or a view of the wrong type makes the lookup throw, so the
 * layout must contain all eight ids.
 */
package com.calbera.app.ui.main.widget.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class CalberaMainSeekBar_ViewBinding implements Unbinder {
  private CalberaMainSeekBar target;

  public CalberaMainSeekBar_ViewBinding(CalberaMainSeekBar target) {
    this(target, target);
  }

  public CalberaMainSeekBar_ViewBinding(CalberaMainSeekBar target, View source) {
    this.target = target;

    target.progressPercent = Utils.findRequiredViewAsType(source, R.id.progressPercent, "field 'progressPercent'", CircularSeekBar.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.currentSensor = Utils.findRequiredViewAsType(source, R.id.currentSensor, "field 'currentSensor'", TextView.class);
    target.homeArrow = Utils.findRequiredView(source, R.id.homeArrow, "field 'homeArrow'");
    target.targetConsigne = Utils.findRequiredViewAsType(source, R.id.targetConsigne, "field 'targetConsigne'", TextView.class);
    target.targetConsigneContainer = Utils.findRequiredView(source, R.id.targetConsigneContainer, "field 'targetConsigneContainer'");
    target.offlineBle = Utils.findRequiredViewAsType(source, R.id.offlineBle, "field 'offlineBle'", ImageView.class);
    target.widgetProgressBar = Utils.findRequiredView(source, R.id.widgetProgressBar, "field 'widgetProgressBar'");
  }

  @Override
  public void unbind() {
    // Reading the target into a local first allows it to be nulled before the fields are cleared.
    CalberaMainSeekBar target = this.target;
    // Unbinding can happen only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the widget's references to the inflated views.
    target.progressPercent = null;
    target.percent = null;
    target.currentSensor = null;
    target.homeArrow = null;
    target.targetConsigne = null;
    target.targetConsigneContainer = null;
    target.offlineBle = null;
    target.widgetProgressBar = null;
  }
}
