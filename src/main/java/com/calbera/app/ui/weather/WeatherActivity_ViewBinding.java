/*
 * Finds each bound view of a WeatherActivity inside a source view, assigns it to the activity's
 * fields and wires the city and close clicks to its methods; unbind reverses all of this. Each
 * lookup is required, so a missing or wrongly typed view fails while the binding is being built.
 * The two clickable views are kept only so unbind can remove their listeners.
 */
package com.calbera.app.ui.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.weather.widget.WeatherHourDetail;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  private View currentCityView;

  private View closeButtonView;

  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; WeatherActivity
    // binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weatherIcon, "field 'weatherIcon'", ImageView.class);
    target.windSpeed = Utils.findRequiredViewAsType(source, R.id.windSpeed, "field 'windSpeed'", TextView.class);
    target.uvScore = Utils.findRequiredViewAsType(source, R.id.uvScore, "field 'uvScore'", TextView.class);
    // One lookup provides both the field and the click target.
    view = Utils.findRequiredView(source, R.id.currentCity, "field 'currentCity' and method 'onCurrentCityClicked'");
    target.currentCity = Utils.castView(view, R.id.currentCity, "field 'currentCity'", TextView.class);
    currentCityView = view;
    // A debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentCityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseInToolbarClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseInToolbarClicked();
      }
    });
    // arrayFilteringNull drops null entries, but every lookup is required, so the array holds all
    // four views in the order weather0 to weather3.
    target.weatherHourDetails = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.weather0, "field 'weatherHourDetails'", WeatherHourDetail.class),
        Utils.findRequiredViewAsType(source, R.id.weather1, "field 'weatherHourDetails'", WeatherHourDetail.class),
        Utils.findRequiredViewAsType(source, R.id.weather2, "field 'weatherHourDetails'", WeatherHourDetail.class),
        Utils.findRequiredViewAsType(source, R.id.weather3, "field 'weatherHourDetails'", WeatherHourDetail.class));
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.date = null;
    target.weatherIcon = null;
    target.windSpeed = null;
    target.uvScore = null;
    target.currentCity = null;
    target.weatherHourDetails = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    currentCityView.setOnClickListener(null);
    currentCityView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
