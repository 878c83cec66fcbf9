/*
 * Connects the details activity to its layout. The constructor looks up the fields by id and wires
 * three debounced click listeners: stopSessionButton to stopSession, closeButton to onCloseClicked
 * and showCameraButton to showCameraButton. unbind clears every field and listener set here and
 * refuses a second call.
 */
package com.calbera.app.ui.assistance.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.BottomFragmentItem;

public class AssistanceDetailsActivity_ViewBinding implements Unbinder {
  private AssistanceDetailsActivity target;

  private View stopSessionButtonView;

  private View closeButtonView;

  private View showCameraButtonView;

  @UiThread
  public AssistanceDetailsActivity_ViewBinding(AssistanceDetailsActivity target) {
    // Searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistanceDetailsActivity_ViewBinding(final AssistanceDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // Each required lookup throws if the id is absent or the view is not a BottomFragmentItem.
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", BottomFragmentItem.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", BottomFragmentItem.class);
    target.osVersion = Utils.findRequiredViewAsType(source, R.id.osVersion, "field 'osVersion'", BottomFragmentItem.class);
    target.calberaVersion = Utils.findRequiredViewAsType(source, R.id.calberaVersion, "field 'calberaVersion'", BottomFragmentItem.class);
    // stopSessionButton is both a field and a click target, so the same view is stored in the
    // activity and in stopSessionButtonView.
    view = Utils.findRequiredView(source, R.id.stopSessionButton, "field 'stopSessionButton' and method 'stopSession'");
    target.stopSessionButton = view;
    stopSessionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopSession();
      }
    });
    // codeContainer is looked up as a plain View with no type check, matching the activity's View
    // field.
    target.codeContainer = Utils.findRequiredView(source, R.id.codeContainer, "field 'codeContainer'");
    target.generatedCode = Utils.findRequiredViewAsType(source, R.id.generatedCode, "field 'generatedCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.showCameraButton, "method 'showCameraButton'");
    showCameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCameraButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistanceDetailsActivity target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.brand = null;
    target.model = null;
    target.osVersion = null;
    target.calberaVersion = null;
    target.stopSessionButton = null;
    target.codeContainer = null;
    target.generatedCode = null;

    // Listeners are removed through the kept views because closeButton and showCameraButton have
    // no field in the activity.
    stopSessionButtonView.setOnClickListener(null);
    stopSessionButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    showCameraButtonView.setOnClickListener(null);
    showCameraButtonView = null;
  }
}
