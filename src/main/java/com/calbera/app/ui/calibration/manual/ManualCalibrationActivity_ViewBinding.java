/*
 * Connects ManualCalibrationActivity's view fields and click handlers to its layout and later
 * releases them. The constructor finds each required view under the root, checking it against the
 * field's type, and attaches debouncing listeners to validateButton, changeSensorButton,
 * tryAgainButton and closeButton, keeping those four views in its own fields. unbind may be called
 * once; it clears the activity fields, removes the four listeners and drops the references.
 */
package com.calbera.app.ui.calibration.manual;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.calbera.app.R;
import com.calbera.app.ui.calibration.utils.QualitySensor;
import com.calbera.app.ui.utils.BottomFragmentItem;

public class ManualCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets it; unbind nulls it and treats null as already unbound.
   */
  private ManualCalibrationActivity target;

  /**
   * Holds validateButton so unbind can remove its listener; the next three fields do the same for
   * changeSensorButton, tryAgainButton and closeButton.
   */
  private View view7f080412;

  private View view7f0800ad;

  private View view7f0803fc;

  private View view7f0800be;

  @UiThread
  public ManualCalibrationActivity_ViewBinding(ManualCalibrationActivity target) {
    // Searches the decor view, so it works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualCalibrationActivity_ViewBinding(final ManualCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws IllegalStateException naming the quoted field if the id is
    // missing, so an incomplete layout fails at bind time.
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.measureResults = Utils.findRequiredViewAsType(source, R.id.measureResults, "field 'measureResults'", TextView.class);
    target.resultCardContainer = Utils.findRequiredView(source, R.id.resultCardContainer, "field 'resultCardContainer'");
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.resultFailedContainer = Utils.findRequiredView(source, R.id.resultFailedContainer, "field 'resultFailedContainer'");
    target.sensorResultTitle = Utils.findRequiredViewAsType(source, R.id.sensorResultTitle, "field 'sensorResultTitle'", TextView.class);
    // The layout id qualityResult feeds the field qualityPhResult; the description names the field
    // so errors point at the Java member.
    target.qualityPhResult = Utils.findRequiredViewAsType(source, R.id.qualityResult, "field 'qualityPhResult'", QualitySensor.class);
    target.resultRef1 = Utils.findRequiredViewAsType(source, R.id.resultRef1, "field 'resultRef1'", BottomFragmentItem.class);
    target.resultMeasure1 = Utils.findRequiredViewAsType(source, R.id.resultMeasure1, "field 'resultMeasure1'", BottomFragmentItem.class);
    target.calibrationStep2 = Utils.findRequiredViewAsType(source, R.id.calibrationStep2, "field 'calibrationStep2'", TextView.class);
    target.phMeasureTitle = Utils.findRequiredViewAsType(source, R.id.phMeasureTitle, "field 'phMeasureTitle'", TextView.class);
    target.inputValue = Utils.findRequiredViewAsType(source, R.id.inputValue, "field 'inputValue'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.validateButton, "field 'validateButton' and method 'validateButtonClicked'");
    // castView checks that the found view is a MaterialButton before storing it; the same view
    // object is also kept for unbind.
    target.validateButton = Utils.castView(view, R.id.validateButton, "field 'validateButton'", MaterialButton.class);
    view7f080412 = view;
    // Debouncing drops rapid repeat taps, so one tap reaches validateButtonClicked once, even
    // though that method may start a run or finish the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateButtonClicked();
      }
    });
    // These three buttons bind only to methods, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.changeSensorButton, "method 'changeSensorButtonClicked'");
    view7f0800ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSensorButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tryAgainButton, "method 'tryAgainButtonClicked'");
    view7f0803fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualCalibrationActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
    target.content = null;
    target.toolbarTitle = null;
    target.measureResults = null;
    target.resultCardContainer = null;
    target.resultTitle = null;
    target.resultFailedContainer = null;
    target.sensorResultTitle = null;
    target.qualityPhResult = null;
    target.resultRef1 = null;
    target.resultMeasure1 = null;
    target.calibrationStep2 = null;
    target.phMeasureTitle = null;
    target.inputValue = null;
    target.validateButton = null;

    // Each listener is removed before its reference is dropped, breaking the link from the view
    // back to the activity that the anonymous listener holds.
    view7f080412.setOnClickListener(null);
    view7f080412 = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f0803fc.setOnClickListener(null);
    view7f0803fc = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
