package com.calbera.app.data.dao.calbera.rtower.models;

import com.google.gson.Gson;

import java.net.UnknownHostException;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Error object for Calbera API errors.
 * Response error object will be put directly in here.
 */

public class CalberaApiError extends HashMap<String, Object> {

    /**
     * A private Gson with default settings, separate from the one given to the service builder.
     */
    private static final Gson gson = new Gson();

    private Headers headers;
    private int httpCode;
    /**
     * Stays UNKNOWN_ERROR unless the throwable is an HttpException or an UnknownHostException.
     */
    private ErrorType errorType = ErrorType.UNKNOWN_ERROR;


    /**
     * The type of error that occurred. HTTP related error, network error, etc.
     */
    public enum ErrorType {
        UNKNOWN_ERROR,
        HTTP_ERROR,
        NETWORK_ERROR
    }


    /**
     * Build a new CalberaApiError from a Throwable object.
     *
     * @param throwable the throwable to transform.
     */
    public static CalberaApiError from(Throwable throwable) {
        // An empty instance, so throwables that are not HTTP errors still produce a non-null
        // result.
        CalberaApiError calberaApiError = new CalberaApiError();

        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    // Gson fills this map with the JSON object's keys. Numbers arrive as Double
                    // and nested objects as maps.
                    calberaApiError = gson.fromJson(errorBody.charStream(), CalberaApiError.class);
                } catch (Exception e) {
                    // not an expected server error object (network, proxy, etc.)
                    Timber.e(e, "CalberaApiError : Error payload does not match expected object.");
                }
            }
            // fromJson returns null for an empty error body.
            if (calberaApiError == null) {
                calberaApiError = new CalberaApiError();
            }
            // Set after parsing because the parsed instance replaces the one created above.
            calberaApiError.httpCode = response.code();
            calberaApiError.headers = response.headers();
            calberaApiError.errorType = ErrorType.HTTP_ERROR;
        }

        // Only UnknownHostException is marked as a network error; other IO failures stay
        // UNKNOWN_ERROR.
        if (throwable instanceof UnknownHostException) {
            calberaApiError.errorType = ErrorType.NETWORK_ERROR;
        }


        return calberaApiError;
    }

    /**
     * Check is the error is an HTTP error.
     *
     * @return true if the error is an Http error.
     */
    public boolean isHttpError() {
        return errorType == ErrorType.HTTP_ERROR;
    }

    /**
     * Get the associated HTTP error code.
     *
     * @return the HTTP error code.
     */
    public int getHttpCode() {
        return httpCode;
    }


    /**
     * Get named attribute in error body if any.
     *
     * @param key key name
     * @return the attribute value or null if no named attribute
     */
    public <T> T getAttribute(String key) {
        if (containsKey(key)) {
            try {
                // The cast is unchecked. A wrong T fails with ClassCastException at the caller's
                // assignment, not inside this try.
                return (T) get(key);
            } catch (Exception e) {
                Timber.e("Attribute does not exist on error : " + key);
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Check if the error has a body or not.
     */
    public boolean hasBody() {
        // True only if the parsed error JSON had at least one key.
        return size() > 0;
    }


    public static class CalberaSubError {

        private String error;
        private String mealId;
        private String code;

        public CalberaSubError() {
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }


}
