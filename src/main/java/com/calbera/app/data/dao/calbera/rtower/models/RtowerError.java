package com.calbera.app.data.dao.calbera.rtower.models;

/**
 * Holds list of known server error to provide dynamic error management from the app.
 */
public final class RtowerError {
    /**
     * Holds only constants; no instances are created.
     */
    private RtowerError() {
    }

    /**
     * Error code if the accessory is not known by the server.
     */
    public static String ACCESSORY_UNKNOWN = "400-unknown-accessory-sn";

    /**
     * Error code if the accessory is already attached to something.
     */
    public static String ACCESSORY_ALREADY_INSTALLED = "400-accessory-already-installed";
}
