/*
 * Message body holding a list of device configuration entries.
 */
package com.calbera.app.data.model.mqtt;

import com.calbera.app.data.model.calbera.ConnectDeviceConfig;

import java.util.List;

public class MqttConfig {

    public static final String NAME = "config";

    public List<ConnectDeviceConfig> config;
}
