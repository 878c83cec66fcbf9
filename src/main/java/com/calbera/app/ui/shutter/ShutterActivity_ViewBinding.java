/*
 * Wires ShutterActivity's layout. Each bound field is looked up by id under the decor view,
 * failing at bind time if a view is missing or of the wrong type, and seven views get click
 * listeners that forward to the activity's handlers. stateAuto and stateManual share
 * onStateChanged, and shutterClosed and shutterOpened share onContactTypeChanged; each passes the
 * tapped view so the handler can tell the two apart by id. The clickable views are also kept in
 * private fields, so unbind can remove their listeners after clearing the activity's fields; a
 * second unbind throws.
 */
package com.calbera.app.ui.shutter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class ShutterActivity_ViewBinding implements Unbinder {
  private ShutterActivity target;

  /**
   * These references are kept only so unbind can detach the listeners, because the activity's own
   * fields are already null by then.
   */
  private View stateAutoView;

  private View stateManualView;

  private View shutterClosedView;

  private View shutterOpenedView;

  private View contactTypeConfigView;

  private View saveButtonView;

  private View closeButtonView;

  public ShutterActivity_ViewBinding(ShutterActivity target) {
    // Binds against the window's decor view, which holds the whole content tree, including the
    // layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ShutterActivity_ViewBinding(final ShutterActivity target, View source) {
    this.target = target;

    View view;
    // view is reused for each lookup that also needs a listener.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stateAuto, "field 'stateAuto' and method 'onStateChanged'");
    target.stateAuto = Utils.castView(view, R.id.stateAuto, "field 'stateAuto'", TextView.class);
    stateAutoView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on the main thread, so a quick double tap does not run two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is passed on so that onStateChanged can compare its id with stateAuto.
        target.onStateChanged(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateManual, "field 'stateManual' and method 'onStateChanged'");
    target.stateManual = Utils.castView(view, R.id.stateManual, "field 'stateManual'", TextView.class);
    stateManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStateChanged(clickedView);
      }
    });
    // Plain View lookups: these fields are typed View, so no cast is needed.
    target.shutterCloseTitle = Utils.findRequiredView(source, R.id.shutterCloseTitle, "field 'shutterCloseTitle'");
    target.shutterCloseContainer = Utils.findRequiredView(source, R.id.shutterCloseContainer, "field 'shutterCloseContainer'");
    view = Utils.findRequiredView(source, R.id.shutterClosed, "field 'shutterClosed' and method 'onContactTypeChanged'");
    target.shutterClosed = Utils.castView(view, R.id.shutterClosed, "field 'shutterClosed'", TextView.class);
    shutterClosedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactTypeChanged(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shutterOpened, "field 'shutterOpened' and method 'onContactTypeChanged'");
    target.shutterOpened = Utils.castView(view, R.id.shutterOpened, "field 'shutterOpened'", TextView.class);
    shutterOpenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactTypeChanged(clickedView);
      }
    });
    target.shutterSeekbar = Utils.findRequiredViewAsType(source, R.id.shutterSeekbar, "field 'shutterSeekbar'", CalberaSeekBar.class);
    view = Utils.findRequiredView(source, R.id.contactTypeConfig, "field 'contactTypeConfig' and method 'changeContactType'");
    // Cast to BottomFragmentItem so the activity can call getTitleIcon.
    target.contactTypeConfig = Utils.castView(view, R.id.contactTypeConfig, "field 'contactTypeConfig'", BottomFragmentItem.class);
    contactTypeConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeContactType();
      }
    });
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSaveButtonClicked'");
    // saveButton is typed View, so there is no cast step; the same view also gets the save
    // listener.
    target.saveButton = view;
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveButtonClicked();
      }
    });
    // closeButton has no field in the activity; it is looked up only for its listener, which this
    // class keeps.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseInToolbarClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseInToolbarClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShutterActivity target = this.target;
    // Guards against a second unbind, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.stateAuto = null;
    target.stateManual = null;
    target.shutterCloseTitle = null;
    target.shutterCloseContainer = null;
    target.shutterClosed = null;
    target.shutterOpened = null;
    target.shutterSeekbar = null;
    target.contactTypeConfig = null;
    target.loader = null;
    target.saveButton = null;

    // Listeners are removed through the stored views, since the activity's fields are already null
    // here and closeButton never had one.
    stateAutoView.setOnClickListener(null);
    stateAutoView = null;
    stateManualView.setOnClickListener(null);
    stateManualView = null;
    shutterClosedView.setOnClickListener(null);
    shutterClosedView = null;
    shutterOpenedView.setOnClickListener(null);
    shutterOpenedView = null;
    contactTypeConfigView.setOnClickListener(null);
    contactTypeConfigView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
