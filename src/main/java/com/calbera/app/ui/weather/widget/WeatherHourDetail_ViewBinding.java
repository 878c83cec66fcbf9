/*
 * Stores WeatherHourDetail's three child views on its fields at construction and clears them on
 * unbind, which may run only once.
 */
package com.calbera.app.ui.weather.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

/**
 * Binds WeatherHourDetail's hour, icon and temperature views.
 */
@SuppressWarnings("WeakerAccess")
public class WeatherHourDetail_ViewBinding implements Unbinder {
  private WeatherHourDetail target;

  public WeatherHourDetail_ViewBinding(WeatherHourDetail target) {
    // WeatherHourDetail is itself the View passed as source, so only its own subtree is searched
    // for the ids.
    this(target, target);
  }

  public WeatherHourDetail_ViewBinding(WeatherHourDetail target, View source) {
    this.target = target;

    target.weatherHour = Utils.findRequiredViewAsType(source, R.id.weatherHour, "field 'weatherHour'", TextView.class);
    target.weatherHourIcon = Utils.findRequiredViewAsType(source, R.id.weatherHourIcon, "field 'weatherHourIcon'", ImageView.class);
    target.weatherHourTemperature = Utils.findRequiredViewAsType(source, R.id.weatherHourTemperature, "field 'weatherHourTemperature'", TextView.class);
  }

  @Override
  public void unbind() {
    WeatherHourDetail target = this.target;
    // A second unbind throws here because the first one set target to null, and the fields are
    // cleared only after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weatherHour = null;
    target.weatherHourIcon = null;
    target.weatherHourTemperature = null;
  }
}
