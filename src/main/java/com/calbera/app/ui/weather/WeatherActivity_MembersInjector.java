/*
 * Fills WeatherActivity's presenter field from a Provider. injectMembers fetches one instance and
 * passes it to the static injector, which writes the package-private field directly.
 */
package com.calbera.app.ui.weather;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WeatherActivity_MembersInjector implements MembersInjector<WeatherActivity> {
    private final Provider<WeatherPresenter> weatherPresenterProvider;

    public WeatherActivity_MembersInjector(Provider<WeatherPresenter> weatherPresenterProvider) {
        this.weatherPresenterProvider = weatherPresenterProvider;
    }

    public static MembersInjector<WeatherActivity> create(
            Provider<WeatherPresenter> weatherPresenterProvider) {
        return new WeatherActivity_MembersInjector(weatherPresenterProvider);
    }

    @Override
    public void injectMembers(WeatherActivity instance) {
        injectWeatherPresenter(instance, weatherPresenterProvider.get());
    }

    /**
     * Takes Object and casts it, so passing anything other than a WeatherPresenter throws
     * ClassCastException.
     */
    public static void injectWeatherPresenter(
            WeatherActivity instance, Object weatherPresenter) {
        instance.weatherPresenter = (WeatherPresenter) weatherPresenter;
    }
}
