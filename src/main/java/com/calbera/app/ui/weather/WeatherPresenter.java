/*
 * Supplies WeatherView with the active pool's address, the pool permission and the weather info.
 * Each load subscribes on the IO scheduler, delivers on the Android main thread and adds its
 * Disposable to the inherited disposables so they can be cleared together. poolService, mvpView
 * and disposables come from the superclass. Errors are logged with Timber; the permission and
 * address loads also send a fallback to the view.
 */
package com.calbera.app.ui.weather;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.WeatherService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.address.UpdatableAddressPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class WeatherPresenter extends UpdatableAddressPresenter<WeatherView> {
    private final WeatherService weatherService;
    private final AnalyticsService analyticsService;

    @Inject
    WeatherPresenter(WeatherService weatherService,
                     PoolService poolService,
                     AnalyticsService analyticsService,
                     DevicesManagerService devicesManagerService) {
        super(devicesManagerService, poolService);
        this.weatherService = weatherService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    void getPoolPermission() {
        Disposable disposable = poolService.getPoolPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poolPermission -> mvpView.updatePoolPermission(poolPermission), throwable -> {
                    Timber.e(throwable);
                    // On failure the view receives null, which WeatherActivity treats as not
                    // ADVANCED.
                    mvpView.updatePoolPermission(null);
                });
        disposables.add(disposable);
    }

    void loadWeatherInfos() {
        Disposable disposable = weatherService.getWeatherInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weatherInfo -> mvpView.updateWeatherInfo(weatherInfo),
                        throwable -> Timber.e(throwable));
        disposables.add(disposable);
    }

    void loadUserAddressInfos() {
        // On success, the pool's address and coordinates go straight to the view, which shows a
        // placeholder for a null address.
        Disposable disposable = poolService.getActivePool(false).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pool -> mvpView.updateAddress(pool.address, pool.latitude, pool.longitude),
                        throwable -> {
                            Timber.e(throwable);
                            mvpView.updateAddressError();
                        });
        disposables.add(disposable);
    }
}
