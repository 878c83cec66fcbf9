/*
 * Butter Knife binding that finds the report screen's views under a root view, stores them in
 * ReportActivity's fields and sends clicks on three buttons to the activity's handler methods. The
 * constructor binds everything in one pass, and unbind clears it again. unbind works once per
 * binding: a second call throws IllegalStateException.
 */
package com.calbera.app.ui.report;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.calbera.app.R;
import com.calbera.app.ui.utils.RadioListItem;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View takePictureView;

  private View sendReportButtonView;

  private View closeButtonView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view has another class. The
    // string only names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the field and the click listener share one
    // instance. The raw view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.takePicture, "field 'takePicture' and method 'onTakePictureClicked'");
    target.takePicture = Utils.castView(view, R.id.takePicture, "field 'takePicture'", Button.class);
    takePictureView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePictureClicked();
      }
    });
    target.picturePreview = Utils.findRequiredViewAsType(source, R.id.picturePreview, "field 'picturePreview'", ImageView.class);
    target.ble0 = Utils.findRequiredViewAsType(source, R.id.ble0, "field 'ble0'", RadioListItem.class);
    target.ble1 = Utils.findRequiredViewAsType(source, R.id.ble1, "field 'ble1'", RadioListItem.class);
    target.ble2 = Utils.findRequiredViewAsType(source, R.id.ble2, "field 'ble2'", RadioListItem.class);
    target.ble3 = Utils.findRequiredViewAsType(source, R.id.ble3, "field 'ble3'", RadioListItem.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sendReportButton, "field 'sendReportButton' and method 'sendReportButtonClicked'");
    target.sendReportButton = Utils.castView(view, R.id.sendReportButton, "field 'sendReportButton'", MaterialButton.class);
    sendReportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReportButtonClicked();
      }
    });
    // Bound as a plain View, with no type check.
    target.progressCircular = Utils.findRequiredView(source, R.id.progressCircular, "field 'progressCircular'");
    target.progressSync = Utils.findRequiredViewAsType(source, R.id.progressSync, "field 'progressSync'", ProgressBar.class);
    // closeButton has no field in the activity. Only its view is kept here, so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind hit the check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.takePicture = null;
    target.picturePreview = null;
    target.ble0 = null;
    target.ble1 = null;
    target.ble2 = null;
    target.ble3 = null;
    target.commentEditText = null;
    target.sendReportButton = null;
    target.progressCircular = null;
    target.progressSync = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    sendReportButtonView.setOnClickListener(null);
    sendReportButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
