/*
 * Connects the activity's annotated fields and click handlers to its layout. The constructor looks
 * up each view by id in the given root, stores it in the matching activity field, and attaches
 * listeners that call checkUpdateButtonClicked, startUpdateButtonClicked and closeButtonPressed.
 * unbind reverses this, nulling every field and listener, and can run only once.
 */
package com.calbera.app.ui.dfu.connect;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class DfuConnectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone and a second unbind throws.
   */
  private DfuConnectActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View checkUpdateButtonView;

  private View updateButtonView;

  private View closeButtonView;

  public DfuConnectActivity_ViewBinding(DfuConnectActivity target) {
    // Searches the window's decor view, so it must run after setContentView has inflated the
    // layout, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public DfuConnectActivity_ViewBinding(final DfuConnectActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method in the error raised when the id is missing
    // from the layout.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    view = Utils.findRequiredView(source, R.id.checkUpdateButton, "field 'checkUpdateButton' and method 'checkUpdateButtonClicked'");
    target.checkUpdateButton = Utils.castView(view, R.id.checkUpdateButton, "field 'checkUpdateButton'", Button.class);
    checkUpdateButtonView = view;
    // Ignores a click arriving before the previous one is handled, so a double tap does not start
    // two checks or two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdateButtonClicked();
      }
    });
    target.deviceVersion = Utils.findRequiredViewAsType(source, R.id.deviceVersion, "field 'deviceVersion'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.updateButton, "field 'updateButton' and method 'startUpdateButtonClicked'");
    target.updateButton = Utils.castView(view, R.id.updateButton, "field 'updateButton'", Button.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUpdateButtonClicked();
      }
    });
    target.connectInfosContainer = Utils.findRequiredView(source, R.id.connectInfosContainer, "field 'connectInfosContainer'");
    target.noConnectAssociated = Utils.findRequiredViewAsType(source, R.id.noConnectAssociated, "field 'noConnectAssociated'", TextView.class);
    target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.descriptionDFUBle = Utils.findRequiredView(source, R.id.descriptionDFUBle, "field 'descriptionDFUBle'");
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'closeButtonPressed'");
    // closeButton is a plain View field, so no cast is needed.
    target.closeButton = view;
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonPressed();
      }
    });
    target.iconOk = Utils.findRequiredView(source, R.id.iconOk, "field 'iconOk'");
  }

  @Override
  public void unbind() {
    DfuConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.checkUpdateButton = null;
    target.deviceVersion = null;
    target.percent = null;
    target.progress = null;
    target.updateButton = null;
    target.connectInfosContainer = null;
    target.noConnectAssociated = null;
    target.scrollView = null;
    target.descriptionDFUBle = null;
    target.closeButton = null;
    target.iconOk = null;

    // Removing listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    checkUpdateButtonView.setOnClickListener(null);
    checkUpdateButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
