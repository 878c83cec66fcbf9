/*
 * Binds a ProximityViewHolder's five view fields to views found by id under the row's root view,
 * and clears them again in unbind. The constructor must run before any of those fields is read,
 * and unbind may run only once per binding.
 */
package com.calbera.app.ui.connect.theconnect.ble;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.calbera.app.R;

public class ProximityDeviceListItem$ProximityViewHolder_ViewBinding implements Unbinder
{
  private ProximityDeviceListItem.ProximityViewHolder target;

  public ProximityDeviceListItem$ProximityViewHolder_ViewBinding(
      ProximityDeviceListItem.ProximityViewHolder target, View source)
  {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or the view is not of the
    // requested class, so a layout change that drops or retypes one of these views breaks row
    // creation.
    target.proximityTextContainer = Utils.findRequiredViewAsType(source, R.id.proximityTextContainer, "field 'proximityTextContainer'", ConstraintLayout.class);
    target.proximity = Utils.findRequiredViewAsType(source, R.id.proximity, "field 'proximity'", RoundCornerProgressBar.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.progressValue = Utils.findRequiredViewAsType(source, R.id.progressValue, "field 'progressValue'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.deviceStatus, "field 'deviceStatus'", TextView.class);
  }

  @Override
  public void unbind()
  {
    ProximityDeviceListItem.ProximityViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proximityTextContainer = null;
    target.proximity = null;
    target.deviceName = null;
    target.progressValue = null;
    target.deviceStatus = null;
  }
}
