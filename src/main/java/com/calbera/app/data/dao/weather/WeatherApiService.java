/*
 * Declares Retrofit endpoints that return RxJava Single results for the current weather, the
 * five-day forecast and the UV index at a latitude and longitude. The coordinates are sent as the
 * lat and lon query parameters, and the language is fixed in each path's query string.
 */
package com.calbera.app.data.dao.weather;

import com.calbera.app.data.model.weather.UVIResult;
import com.calbera.app.data.model.weather.WeatherForecastResult;
import com.calbera.app.data.model.weather.WeatherResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherApiService {

    @GET("weather?units=metric&lang=fr")
    Single<WeatherResult> getWeatherForLocation(@Query(value = "lat") double latitude, @Query(value = "lon") double longitude);


    @GET("forecast?units=metric&lang=fr")
    Single<WeatherForecastResult> getForecastFor5daysForLocation(@Query(value = "lat") double latitude, @Query(value = "lon")
            double longitude);

    /**
     * Unlike the two calls above, this path carries no units parameter, only the language.
     */
    @GET("uvi?lang=fr")
    Single<UVIResult> getUVIForLocation(@Query(value = "lat") double latitude, @Query(value = "lon") double longitude);
}
