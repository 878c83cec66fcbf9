/*
 * Checks and assembles the Retrofit proxy for CalberaRtowerApiService. The three setters only
 * store a value and return the builder, so they can be chained in any order, and nothing is
 * checked until build. build requires a client, a Gson and a non-empty base URL, then wires
 * Retrofit with an RxJava2 call adapter and a Gson converter.
 */
package com.calbera.app.data.dao.calbera.rtower.api;

import android.text.TextUtils;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Collects the client, base URL and Gson, and builds the Retrofit proxy for
 * CalberaRtowerApiService. All three are required.
 */
public class CalberaRtowerApiServiceBuilder {

    private OkHttpClient client;

    private String baseUrl;

    private Gson gson;

    public CalberaRtowerApiServiceBuilder client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public CalberaRtowerApiServiceBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public CalberaRtowerApiServiceBuilder gson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public CalberaRtowerApiService build() {

        if (client == null) {
            throw new IllegalStateException("Client required.");
        }

        if (gson == null) {
            throw new IllegalStateException("Gson required.");
        }

        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("Base url is required.");
        }

        // The RxJava2 adapter lets the interface return Single, Completable and Observable, and
        // the Gson converter reads and writes bodies with the supplied instance. A malformed URL
        // makes HttpUrl.parse return null, which Retrofit rejects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(CalberaRtowerApiService.class);
    }
}
