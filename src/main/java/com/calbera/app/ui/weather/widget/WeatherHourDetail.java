/*
 * Inflates its own row layout and binds the hour, icon and temperature views into package-private
 * fields. It then fills them from one WeatherValue through setWeather, which works only after the
 * constructor has bound them.
 */
package com.calbera.app.ui.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.WeatherValue;

/**
 * One forecast slot of the weather screen: its hour, weather icon and air temperature.
 */
public class WeatherHourDetail extends LinearLayout {

    /**
     * 24-hour clock with minutes, so 2:05 pm shows as 14:05.
     */
    private static final String HOUR_FORMAT = "HH:mm";

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.weatherHour)
    TextView weatherHour;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.weatherHourIcon)
    ImageView weatherHourIcon;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.weatherHourTemperature)
    TextView weatherHourTemperature;

    public WeatherHourDetail(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without attaching, so ButterKnife can bind inside it first; addView below then
        // puts it in this layout.
        final View view = layoutInflater.inflate(R.layout.weather_hour_detail, this, false);
        ButterKnife.bind(this, view);
        this.addView(view);
    }

    public void setWeather(final WeatherValue weatherValue) {
        weatherHour.setText(weatherValue.dateTime.toString(HOUR_FORMAT));
        weatherHourIcon.setImageResource(weatherValue.status.iconRes);
        // The temperature is passed as the format argument of the string resource, so the text
        // around the number comes from that resource.
        weatherHourTemperature.setText(getContext().getString(R.string.android_weather_air_temperature_value, weatherValue.temperature));
    }
}
