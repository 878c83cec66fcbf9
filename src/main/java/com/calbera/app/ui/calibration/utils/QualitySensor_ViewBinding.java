/*
 * Binds the sensor's single qualityContainer field from a source view and clears it again on
 * unbind, which throws if called a second time. No click listeners are attached, so unbind only
 * has to null that one field and its own target reference.
 */
package com.calbera.app.ui.calibration.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class QualitySensor_ViewBinding implements Unbinder {
  private QualitySensor target;

  public QualitySensor_ViewBinding(QualitySensor target) {
    this(target, target);
  }

  public QualitySensor_ViewBinding(QualitySensor target, View source) {
    this.target = target;

    target.qualityContainer = Utils.findRequiredViewAsType(source, R.id.qualityContainer, "field 'qualityContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualitySensor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualityContainer = null;
  }
}
