/*
 * Fluent builder that gathers an OkHttp client, a Gson instance and a base URL, then wires them
 * into a Retrofit instance with an RxJava 2 call adapter and a Gson converter. It returns the
 * WeatherApiService proxy generated from that instance. All three setters must be called before
 * build().
 */
package com.calbera.app.data.dao.weather;

import android.text.TextUtils;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeatherApiServiceBuilder {


    private OkHttpClient client;
    private Gson gson;
    private String baseUrl;

    public WeatherApiServiceBuilder client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public WeatherApiServiceBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public WeatherApiServiceBuilder gson(Gson gson) {
        this.gson = gson;
        return this;
    }

    /**
     * Fails fast with IllegalStateException when the client or Gson is null or the URL is null or
     * empty, before any Retrofit object is made.
     */
    public WeatherApiService build() {
        if (client == null) throw new IllegalStateException("Client required.");
        if (gson == null) throw new IllegalStateException("Gson required.");
        if (TextUtils.isEmpty(baseUrl)) throw new IllegalStateException("Base url is required.");

        // HttpUrl.parse yields null for a string it cannot parse, and Retrofit then refuses it;
        // Retrofit also rejects a base URL whose path does not end in a slash.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(WeatherApiService.class);
    }
}
