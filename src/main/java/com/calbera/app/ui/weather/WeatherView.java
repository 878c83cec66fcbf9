/*
 * Callbacks through which WeatherPresenter delivers weather, address, address-failure and
 * pool-permission results to the screen on the main thread.
 */
package com.calbera.app.ui.weather;

import com.calbera.app.data.model.calbera.WeatherInfo;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.address.UpdatableAddressView;

interface WeatherView extends UpdatableAddressView {
    void updateWeatherInfo(WeatherInfo weatherInfo);

    void updateAddress(String address, double latitude, double longitude);

    void updateAddressError();

    void updatePoolPermission(PoolPermission poolPermission);
}
