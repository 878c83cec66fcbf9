/*
 * String keys grouped by kind: HTTP clients, an auth interceptor, BLE connectors, device services,
 * and cloud and BLE action DAOs. Fields of an interface are implicitly public static final, so
 * each key is a compile-time constant that can appear inside annotations.
 */
package com.calbera.app.injection;

public interface Constants {

    /**
     * Each value equals its constant's name, so a key reads the same wherever it appears. All
     * values here are distinct, and a new key must not reuse an existing string, or the two would
     * match as one key.
     */
    String WeatherHttpClient = "WeatherHttpClient";

    String DefaultHttpClient = "DefaultHttpClient";
    String DefaultAuthInterceptor = "DefaultAuthInterceptor";

    String ConnectBleConnector = "ConnectBleConnector";
    String PhMeBleConnector = "PhMeBleConnector";
    String PhPumpBleConnector = "PhPumpBleConnector";
    String RedoxBleConnector = "RedoxBleConnector";
    String TemperatureBleConnector = "TemperatureBleConnector";
    String SelBleConnector = "SelBleConnector";

    String ConnectDeviceService = "ConnectDeviceService";
    String PhMeDeviceService = "PhMeDeviceService";
    String PhOnlyDeviceService = "PhOnlyDeviceService";
    String PhPumpDeviceService = "PhPumpDeviceService";
    String RedoxDeviceService = "RedoxDeviceService";
    String TemperatureDeviceService = "TemperatureDeviceService";
    String SelDeviceService = "SelDeviceService";

    /**
     * Keys match by exact string, so PhOnCloudActionDao here and PhOnlyBleActionDao below are
     * separate keys and must be used exactly as written.
     */
    String ConnectCloudActionDao = "ConnectCloudActionDao";
    String PhMeCloudActionDao = "PhMeCloudActionDao";
    String PhPumpCloudActionDao = "PhPumpCloudActionDao";
    String PhOnCloudActionDao = "PhOnCloudActionDao";
    String RedoxCloudActionDao = "RedoxCloudActionDao";
    String TemperatureCloudActionDao = "TemperatureCloudActionDao";
    String SelCloudActionDao = "SelCloudActionDao";

    String ConnectBleActionDao = "ConnectBleActionDao";
    String PhMeBleActionDao = "PhMeBleActionDao";
    String PhPumpBleActionDao = "PhPumpBleActionDao";
    String PhOnlyBleActionDao = "PhOnlyBleActionDao";
    String RedoxBleActionDao = "RedoxBleActionDao";
    String TemperatureBleActionDao = "TemperatureBleActionDao";
    String SelBleActionDao = "SelBleActionDao";

}
