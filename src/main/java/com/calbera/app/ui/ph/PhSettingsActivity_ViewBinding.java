/*
 * Binds the pH settings activity to its layout with Butter Knife. The constructor looks up each
 * view by resource id under a root view, stores the typed views in the activity's fields, and
 * attaches debounced click listeners that forward taps to the activity's handler methods. Views
 * that carry a click handler are also kept in this object's own fields so that unbind can detach
 * their listeners later. The constructor must run after the activity's content view is set. unbind
 * may run only once, and it clears both the activity's view fields and the kept views.
 */
package com.calbera.app.ui.ph;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.calibration.utils.CanSizeWidget;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.QualityStatusWidget;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class PhSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is how a second unbind
   * call is detected.
   */
  private PhSettingsActivity target;

  /**
   * Each of these eight fields keeps a view that got a click listener, so unbind can remove that
   * listener. The close, save, change-can and calibrate-sensor buttons are kept only here, because
   * this binding assigns them to no activity field.
   */
  private View phPositiveClickable;
  private View phNegativeClickable;
  private View correctionPhClickable;
  private View securityTimerClickable;
  private View closeButtonClickable;
  private View saveButtonClickable;
  private View changeCanButtonClickable;
  private View calibrateSensorButtonClickable;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole window hierarchy.
   */
  public PhSettingsActivity_ViewBinding(PhSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout makes Butter Knife's required-view lookup throw an
   * IllegalStateException whose message includes the quoted description string, so the layout and
   * these ids must stay in step.
   */
  public PhSettingsActivity_ViewBinding(final PhSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in a single call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. The same untyped reference is kept for later listener removal and is given
    // the listener.
    view = Utils.findRequiredView(source, R.id.phPositive, "field 'phPositive' and method 'phPositiveClicked'");
    target.phPositive = Utils.castView(view, R.id.phPositive, "field 'phPositive'", AppCompatTextView.class);
    phPositiveClickable = view;
    // Butter Knife's debouncing listener ignores further clicks, on this or any other debounced
    // view, until the main thread has run the post queued by the previous click, so a fast double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phPositiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phNegative, "field 'phNegative' and method 'phNegativeClicked'");
    target.phNegative = Utils.castView(view, R.id.phNegative, "field 'phNegative'", AppCompatTextView.class);
    phNegativeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phNegativeClicked();
      }
    });
    // The two seek bars and the quality widget are bound as fields only and get no listener from
    // this binding.
    target.lowAlertSeekBar = Utils.findRequiredViewAsType(source, R.id.lowAlertSeekBar, "field 'lowAlertSeekBar'", CalberaSeekBar.class);
    target.highAlertSeekBar = Utils.findRequiredViewAsType(source, R.id.highAlertSeekBar, "field 'highAlertSeekBar'", CalberaSeekBar.class);
    target.qualityStatus = Utils.findRequiredViewAsType(source, R.id.qualityStatus, "field 'qualityStatus'", QualityStatusWidget.class);
    // The same find, cast and listen steps apply to both BottomFragmentItem rows; if the layout
    // view has another class, the cast fails with an IllegalStateException.
    view = Utils.findRequiredView(source, R.id.correctionPh, "field 'correctionPh' and method 'onCorrectionPhClicked'");
    target.correctionPh = Utils.castView(view, R.id.correctionPh, "field 'correctionPh'", BottomFragmentItem.class);
    correctionPhClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCorrectionPhClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.securityTimer, "field 'securityTimer' and method 'onSecurityTimerClicked'");
    target.securityTimer = Utils.castView(view, R.id.securityTimer, "field 'securityTimer'", BottomFragmentItem.class);
    securityTimerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityTimerClicked();
      }
    });
    // The can-replacement and can-volume views, including the EditText, are bound as fields only,
    // with no listener attached here.
    target.canReplaceLayoutContainer = Utils.findRequiredViewAsType(source, R.id.canReplaceLayoutContainer, "field 'canReplaceLayoutContainer'", ConstraintLayout.class);
    target.canReplaceVolumeContainer = Utils.findRequiredViewAsType(source, R.id.canReplaceVolumeContainer, "field 'canReplaceVolumeContainer'", CanSizeWidget.class);
    target.customCanReplaceTitle = Utils.findRequiredViewAsType(source, R.id.customCanReplaceTitle, "field 'customCanReplaceTitle'", TextView.class);
    target.customCanReplaceValue = Utils.findRequiredViewAsType(source, R.id.customCanReplaceValue, "field 'customCanReplaceValue'", EditText.class);
    target.customCanReplaceValueFormat = Utils.findRequiredViewAsType(source, R.id.customCanReplaceValueFormat, "field 'customCanReplaceValueFormat'", TextView.class);
    target.volumeCanContainer = Utils.findRequiredViewAsType(source, R.id.volumeCanContainer, "field 'volumeCanContainer'", ConstraintLayout.class);
    target.leftVolumeCanValue = Utils.findRequiredViewAsType(source, R.id.leftVolumeCanValue, "field 'leftVolumeCanValue'", TextView.class);
    target.pumpDebitValue = Utils.findRequiredViewAsType(source, R.id.pumpDebitValue, "field 'pumpDebitValue'", TextView.class);
    target.changeCanScheduledValue = Utils.findRequiredViewAsType(source, R.id.changeCanScheduledValue, "field 'changeCanScheduledValue'", TextView.class);
    // From here on the buttons are bound for their click methods only, so each description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveClicked'");
    saveButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeCanButton, "method 'changeCanButtonClicked'");
    changeCanButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCanButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.calibrateSensorButton, "method 'calibrateSensorButtonClicked'");
    calibrateSensorButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibrateSensorButtonClicked();
      }
    });
  }

  /**
   * Clears in a fixed order: first the target reference, so a repeated call throws; then every
   * view field it set on the activity; then each kept clickable view's listener, before that
   * reference is dropped.
   */
  @Override
  public void unbind() {
    PhSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not use them once
    // bindings are cleared.
    target.toolbarTitle = null;
    target.phPositive = null;
    target.phNegative = null;
    target.lowAlertSeekBar = null;
    target.highAlertSeekBar = null;
    target.qualityStatus = null;
    target.correctionPh = null;
    target.securityTimer = null;
    target.canReplaceLayoutContainer = null;
    target.canReplaceVolumeContainer = null;
    target.customCanReplaceTitle = null;
    target.customCanReplaceValue = null;
    target.customCanReplaceValueFormat = null;
    target.volumeCanContainer = null;
    target.leftVolumeCanValue = null;
    target.pumpDebitValue = null;
    target.changeCanScheduledValue = null;

    // Each anonymous listener captured target, so removing it cuts the link from the view back to
    // the activity.
    phPositiveClickable.setOnClickListener(null);
    phPositiveClickable = null;
    phNegativeClickable.setOnClickListener(null);
    phNegativeClickable = null;
    correctionPhClickable.setOnClickListener(null);
    correctionPhClickable = null;
    securityTimerClickable.setOnClickListener(null);
    securityTimerClickable = null;
    closeButtonClickable.setOnClickListener(null);
    closeButtonClickable = null;
    saveButtonClickable.setOnClickListener(null);
    saveButtonClickable = null;
    changeCanButtonClickable.setOnClickListener(null);
    changeCanButtonClickable = null;
    calibrateSensorButtonClickable.setOnClickListener(null);
    calibrateSensorButtonClickable = null;
  }
}
