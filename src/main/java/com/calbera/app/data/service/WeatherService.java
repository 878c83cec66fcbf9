/*
 * Builds the weather snapshot for a pool and keeps it in weatherDao. refreshWeatherInfos is
 * package-private and is called by PoolService when it activates a pool. It requests the forecast,
 * current weather and UV index for the pool's coordinates through Single.zip and caches the
 * combined WeatherInfo. getWeatherInfo only reads that cache.
 */
package com.calbera.app.data.service;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.weather.WeatherApiService;
import com.calbera.app.data.model.calbera.LatLng;
import com.calbera.app.data.model.calbera.UVIValue;
import com.calbera.app.data.model.calbera.WeatherInfo;
import com.calbera.app.data.model.calbera.WeatherValue;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.weather.UVIResult;
import com.calbera.app.data.model.weather.WeatherResult;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WeatherService {

    private final CacheDao<WeatherInfo>  weatherDao;
    private final WeatherApiService      weatherApiService;

    @Inject
    public WeatherService(CacheDao<WeatherInfo> weatherDao, WeatherApiService weatherApiService) {
        this.weatherDao = weatherDao;
        this.weatherApiService = weatherApiService;
    }

    Single<WeatherInfo> refreshWeatherInfos(Pool pool) {
        // Without valid coordinates an empty WeatherInfo is saved and returned, replacing any
        // earlier cached weather.
        if (!pool.hasValidLatLng()) {
            WeatherInfo wInfo = new WeatherInfo();
            return this.weatherDao
                               .save(wInfo)
                               .toSingleDefault(wInfo);
        }

        LatLng latLng = pool.getLatLng();
        // Zip waits for all three requests. If any of them fails, the whole refresh fails and
        // nothing is saved, so the cache keeps its previous content.
        return Single.zip(this.getForecast5days(latLng),
                          this.getCurrentWeather(latLng),
                          this.getCurrentUVI(latLng),
                          (forecast, currentWeather, uvi) -> {
                              WeatherInfo wInfo = new WeatherInfo();
                              wInfo.forecast = forecast;
                              wInfo.currentUVI = uvi;
                              wInfo.currentWeather = currentWeather;
                              return wInfo;
                          })
                     .flatMap(weatherInfo -> this.weatherDao
                                              .save(weatherInfo)
                                              .toSingleDefault(weatherInfo));
    }

    public Single<WeatherInfo> getWeatherInfo() {
        return this.weatherDao.get();
    }

    private Single<WeatherValue> getCurrentWeather(LatLng latLng) {
        return this.weatherApiService
                   .getWeatherForLocation(latLng.lat, latLng.lon)
                   .map(WeatherResult::toWeatherValue);
    }

    private Single<List<WeatherValue>> getForecast5days(LatLng latLng) {
        // Each entry of the forecast result's list is converted into one WeatherValue.
        return this.weatherApiService
                   .getForecastFor5daysForLocation(latLng.lat, latLng.lon)
                   .map(forecastResult ->
                                ListUtils.map(forecastResult.list, WeatherResult::toWeatherValue));

    }

    private Single<UVIValue> getCurrentUVI(LatLng latLng) {
        return this.weatherApiService
                   .getUVIForLocation(latLng.lat, latLng.lon)
                   .map(UVIResult::toUVIValue);
    }
}
