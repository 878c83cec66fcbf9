/*
 * Adds a Bearer token from AuthDao to every outgoing request by rebuilding the request before
 * passing it down the OkHttp chain.
 */
package com.calbera.app.data.dao.calbera.rtower.interceptors;

import com.calbera.app.data.dao.calbera.api.AuthDao;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * OkHttp message interceptor that adds Calbera Bearer auth token in each request on the fly.
 */

public class FirebaseAuthInterceptor implements Interceptor {

    private final AuthDao authDao;

    public FirebaseAuthInterceptor(AuthDao authDao) {
        this.authDao = authDao;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        try {
            // blockingGet holds the network thread until the token Single resolves, so each
            // request waits for its token.
            String token = authDao.getAuthToken().blockingGet();
            builder.addHeader("Authorization", "Bearer " + token);
        } catch (Exception e) {
            Timber.e(e, "Error login");
        }

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
