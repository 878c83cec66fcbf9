/*
 * Connects AutoCalibrationActivity's view fields and click handlers to the views of its layout,
 * and later undoes that link. The constructor looks up each view by id under a root view and
 * stores it into the activity's fields. For the six clickable ids it attaches a listener that
 * forwards to an activity method, and it keeps those six views in its own fields. unbind clears
 * the activity fields, detaches those listeners and drops the references, and may be called only
 * once.
 */
package com.calbera.app.ui.calibration.auto;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.calibration.utils.QualitySensor;
import com.calbera.app.ui.utils.BottomFragmentItem;

public class AutoCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound: the constructor sets it and unbind nulls it, which is how a second
   * unbind call is detected.
   */
  private AutoCalibrationActivity target;

  /**
   * Holds the firstStep view found in the constructor so unbind can remove its click listener; the
   * following view fields do the same for secondStep, validateButton, closeButton,
   * changeSensorButton and tryAgainButton, in that order.
   */
  private View view7f080171;

  private View view7f080347;

  private View view7f080412;

  private View view7f0800be;

  private View view7f0800ad;

  private View view7f0803fc;

  @UiThread
  public AutoCalibrationActivity_ViewBinding(AutoCalibrationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoCalibrationActivity_ViewBinding(final AutoCalibrationActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is stored into the activity field where
    // there is one, and saved in a view field for unbind.
    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent
    // under source, so a layout missing any of these views fails here at bind time rather than
    // later with a NullPointerException.
    target.contentLoader = Utils.findRequiredView(source, R.id.contentLoader, "field 'contentLoader'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    // findRequiredViewAsType also checks the view's class and throws if the layout's view is not
    // of the requested type, here TextView.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.optionsTitle = Utils.findRequiredViewAsType(source, R.id.optionsTitle, "field 'optionsTitle'", TextView.class);
    target.step3description = Utils.findRequiredViewAsType(source, R.id.step3description, "field 'step3description'", TextView.class);
    target.measureResults = Utils.findRequiredViewAsType(source, R.id.measureResults, "field 'measureResults'", TextView.class);
    target.measureOneRunning = Utils.findRequiredViewAsType(source, R.id.measureOneRunning, "field 'measureOneRunning'", TextView.class);
    // One lookup serves both the firstStep field and the firstStep click handler; the description
    // names both so an error message points at either use.
    view = Utils.findRequiredView(source, R.id.firstStep, "field 'firstStep' and method 'firstStep'");
    target.firstStep = Utils.castView(view, R.id.firstStep, "field 'firstStep'", ConstraintLayout.class);
    view7f080171 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches the step
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstStep();
      }
    });
    target.firstStepTitle = Utils.findRequiredViewAsType(source, R.id.firstStepTitle, "field 'firstStepTitle'", AppCompatTextView.class);
    target.firstStepProgress = Utils.findRequiredViewAsType(source, R.id.firstStepProgress, "field 'firstStepProgress'", ProgressBar.class);
    target.measureTwoRunning = Utils.findRequiredViewAsType(source, R.id.measureTwoRunning, "field 'measureTwoRunning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.secondStep, "field 'secondStep' and method 'secondStep'");
    target.secondStep = Utils.castView(view, R.id.secondStep, "field 'secondStep'", ConstraintLayout.class);
    view7f080347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondStep();
      }
    });
    target.secondStepTitle = Utils.findRequiredViewAsType(source, R.id.secondStepTitle, "field 'secondStepTitle'", TextView.class);
    target.secondStepProgress = Utils.findRequiredViewAsType(source, R.id.secondStepProgress, "field 'secondStepProgress'", ProgressBar.class);
    target.resultCardContainer = Utils.findRequiredView(source, R.id.resultCardContainer, "field 'resultCardContainer'");
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.resultFailedContainer = Utils.findRequiredView(source, R.id.resultFailedContainer, "field 'resultFailedContainer'");
    target.sensorResultTitle = Utils.findRequiredViewAsType(source, R.id.sensorResultTitle, "field 'sensorResultTitle'", TextView.class);
    target.qualityResult = Utils.findRequiredViewAsType(source, R.id.qualityResult, "field 'qualityResult'", QualitySensor.class);
    target.resultRef1 = Utils.findRequiredViewAsType(source, R.id.resultRef1, "field 'resultRef1'", BottomFragmentItem.class);
    target.resultMeasure1 = Utils.findRequiredViewAsType(source, R.id.resultMeasure1, "field 'resultMeasure1'", BottomFragmentItem.class);
    target.resultRef2 = Utils.findRequiredViewAsType(source, R.id.resultRef2, "field 'resultRef2'", BottomFragmentItem.class);
    target.resultMeasure2 = Utils.findRequiredViewAsType(source, R.id.resultMeasure2, "field 'resultMeasure2'", BottomFragmentItem.class);
    target.loadingResults = Utils.findRequiredView(source, R.id.loadingResults, "field 'loadingResults'");
    view = Utils.findRequiredView(source, R.id.validateButton, "field 'validateButton' and method 'validateButton'");
    // validateButton is stored as a plain View, so no cast check is made here, unlike firstStep
    // and secondStep.
    target.validateButton = view;
    view7f080412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateButton();
      }
    });
    // closeButton, changeSensorButton and tryAgainButton have no activity field; they are looked
    // up only to attach handlers, and the view fields here are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoCalibrationActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the views; any later access to them
    // in the activity sees null.
    target.contentLoader = null;
    target.content = null;
    target.toolbarTitle = null;
    target.optionsTitle = null;
    target.step3description = null;
    target.measureResults = null;
    target.measureOneRunning = null;
    target.firstStep = null;
    target.firstStepTitle = null;
    target.firstStepProgress = null;
    target.measureTwoRunning = null;
    target.secondStep = null;
    target.secondStepTitle = null;
    target.secondStepProgress = null;
    target.resultCardContainer = null;
    target.resultTitle = null;
    target.resultFailedContainer = null;
    target.sensorResultTitle = null;
    target.qualityResult = null;
    target.resultRef1 = null;
    target.resultMeasure1 = null;
    target.resultRef2 = null;
    target.resultMeasure2 = null;
    target.loadingResults = null;
    target.validateButton = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the view.
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f080347.setOnClickListener(null);
    view7f080347 = null;
    view7f080412.setOnClickListener(null);
    view7f080412 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f0803fc.setOnClickListener(null);
    view7f0803fc = null;
  }
}
