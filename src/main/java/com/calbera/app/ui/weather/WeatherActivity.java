/*
 * Weather screen that shows today's date, the current weather icon, wind speed and UV index, up to
 * four forecast entries and the active pool's address over an animated background. onCreate
 * inflates the layout, adds the background, injects the presenter and binds the views. onResume
 * attaches the view and asks the presenter for the address, the pool permission and the weather.
 * Each result comes back through a WeatherView callback on the main thread, in no fixed order. The
 * address label stays non-clickable unless the permission is ADVANCED, and tapping it logs an
 * analytics event before the presenter checks whether editing is allowed.
 */
package com.calbera.app.ui.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.playmoweb.android.utils.StringUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.WeatherInfo;
import com.calbera.app.data.model.calbera.WeatherValue;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.address.UpdatableAddressActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.weather.widget.WeatherHourDetail;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class WeatherActivity extends UpdatableAddressActivity implements WeatherView {

    /**
     * Full weekday and month names, formatted by Joda in the default locale; onCreate then
     * capitalizes the first letter.
     */
    private static final String DATE_FORMAT = "EEEE dd MMMM YYYY";

    @Inject
    WeatherPresenter weatherPresenter;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.weatherIcon)
    ImageView weatherIcon;
    @BindView(R.id.windSpeed)
    TextView windSpeed;
    @BindView(R.id.uvScore)
    TextView uvScore;
    @BindView(R.id.currentCity)
    TextView currentCity;
    /**
     * Four forecast slots, filled in order from the first entries of the forecast list.
     */
    @BindViews({R.id.weather0, R.id.weather1, R.id.weather2, R.id.weather3})
    WeatherHourDetail[] weatherHourDetails;

    private CalberaAnimatedBackground animatedBackground;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, WeatherActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weather);
        animatedBackground = new CalberaAnimatedBackground(this);
        // The background is added as an extra child of the content area using its own layout
        // params, next to the inflated layout.
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        // Injection must come before attachView below, because weatherPresenter is null until
        // then. Binding must come before the setText calls that follow.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        weatherPresenter.attachView(this);
        weatherPresenter.setScreenName(this, AnalyticScreenName.WEATHER);
        toolbarTitle.setText("");
        // Stays disabled until updatePoolPermission reports ADVANCED.
        currentCity.setClickable(false);
        // The date is set once here, so it is not refreshed when the screen resumes.
        date.setText(StringUtils.capitalizeFirstLetter(new DateTime().toString(DATE_FORMAT)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        animatedBackground.resume();
        // The view is attached again on every resume so it is set before the three loads below,
        // whose results arrive asynchronously.
        weatherPresenter.attachView(this);
        weatherPresenter.loadUserAddressInfos();
        weatherPresenter.getPoolPermission();
        weatherPresenter.loadWeatherInfos();
    }


    @Override
    protected void onPause() {
        // Pauses the background before the superclass, mirroring onResume, which resumes it after
        // the superclass.
        animatedBackground.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        weatherPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void onCloseInToolbarClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.currentCity)
    void onCurrentCityClicked() {
        weatherPresenter.getAnalyticsService().getAnalytic().addressTapped();
        // The presenter, not this view, decides whether the address can be changed.
        weatherPresenter.checkIfAddressCanBeEdited();
    }

    @Override
    public void updateWeatherInfo(WeatherInfo weatherInfo) {
        if (weatherInfo != null) {
            if (weatherInfo.forecast != null) {
                // Fills only as many slots as both the four views and the forecast list allow.
                // With two forecast entries, slots 2 and 3 keep whatever they showed before.
                for (int i = 0; i < weatherHourDetails.length && i < weatherInfo.forecast.size(); i++) {
                    WeatherValue weatherValue = weatherInfo.forecast.get(i);
                    weatherHourDetails[i].setWeather(weatherValue);
                }
            }

            if (weatherInfo.currentWeather != null) {
                weatherIcon.setImageResource(weatherInfo.currentWeather.status.iconRes);
                // Math.round turns the double wind speed into a long before formatting.
                windSpeed.setText(getString(R.string.android_weather_wind_speed_value, Math.round(weatherInfo.currentWeather.windSpeed)));
            }

            if (weatherInfo.currentUVI != null) {
                // The UV value is rounded and then passed as a String, unlike the wind speed,
                // which is passed as a number.
                uvScore.setText(getString(R.string.android_weather_uv_value, String.valueOf(Math.round(weatherInfo.currentUVI.value))));
            }
        }

    }

    @Override
    public void updateAddress(String address, double latitude, double longitude) {
        // The coordinates are not used here; a null address shows the placeholder, as an error
        // does.
        if (address != null) {
            currentCity.setText(address);
        } else {
            currentCity.setText(R.string.profile_address_placeholder);
        }
    }

    @Override
    public void updateAddressError() {
        currentCity.setText(R.string.profile_address_placeholder);
    }

    @Override
    public void updatePoolPermission(PoolPermission poolPermission) {
        // Any other value, including the null the presenter sends on error, leaves the address not
        // clickable.
        currentCity.setClickable(poolPermission == PoolPermission.ADVANCED);
    }
}
