/*
 * Connects a TheConnectBleActivity to its layout. The constructor looks up every bound view under
 * the source view, which is the window's decor view by default, and stores each one in the
 * activity's fields. It also attaches click listeners that forward to the save and close handlers.
 * unbind nulls the fields and removes both listeners, and may run only once per binding.
 */
package com.calbera.app.ui.connect.theconnect.ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class TheConnectBleActivity_ViewBinding implements Unbinder
{
  private TheConnectBleActivity target;

  /**
   * Kept only so that unbind can remove the save listener.
   */
  private View saveButtonView;

  /**
   * The close button has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View closeButtonView;

  public TheConnectBleActivity_ViewBinding(TheConnectBleActivity target)
  {
    // The decor view spans the whole window, so setContentView must already have run and put every
    // id below into the view tree.
    this(target, target.getWindow().getDecorView());
  }

  public TheConnectBleActivity_ViewBinding(final TheConnectBleActivity target, View source)
  {
    this.target = target;

    View view;
    // Each lookup fails at once when the id is absent or the view has another class, and the error
    // message names the field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", ConstraintLayout.class);
    target.gaugeArrow = Utils.findRequiredViewAsType(source, R.id.gaugeArrow, "field 'gaugeArrow'", ImageView.class);
    target.bleDevices = Utils.findRequiredViewAsType(source, R.id.bleDevices, "field 'bleDevices'", RecyclerView.class);
    target.wifiDevices = Utils.findRequiredViewAsType(source, R.id.wifiDevices, "field 'wifiDevices'", RecyclerView.class);
    target.arrowLeft = Utils.findRequiredViewAsType(source, R.id.arrowLeft, "field 'arrowLeft'", ImageView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrowRight, "field 'arrowRight'", ImageView.class);
    target.progressWifi = Utils.findRequiredViewAsType(source, R.id.progressWifi, "field 'progressWifi'", ProgressBar.class);
    target.progressBle = Utils.findRequiredViewAsType(source, R.id.progressBle, "field 'progressBle'", ProgressBar.class);
    target.connectStatus = Utils.findRequiredViewAsType(source, R.id.connectStatus, "field 'connectStatus'", AppCompatTextView.class);
    target.finishSetupProgress = Utils.findRequiredViewAsType(source, R.id.finishSetupProgress, "field 'finishSetupProgress'", ProgressBar.class);
    target.connectGaugeContainer = Utils.findRequiredView(source, R.id.connectGaugeContainer, "field 'connectGaugeContainer'");
    target.informationPositionContainer = Utils.findRequiredView(source, R.id.informationPositionContainer, "field 'informationPositionContainer'");
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onValidateConnectPositionButtonClicked'");
    target.saveButton = view;
    saveButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not send two install requests.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onValidateConnectPositionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseInToolbarClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onCloseInToolbarClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    TheConnectBleActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.contentContainer = null;
    target.gaugeArrow = null;
    target.bleDevices = null;
    target.wifiDevices = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.progressWifi = null;
    target.progressBle = null;
    target.connectStatus = null;
    target.finishSetupProgress = null;
    target.connectGaugeContainer = null;
    target.informationPositionContainer = null;
    target.saveButton = null;

    // Removing the listeners drops the references that the views' listeners hold to the activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
