/*
 * Data message with a type, mac, key, a single raw string or a list of raw values, and a free-form
 * data map.
 */
package com.calbera.app.data.model.mqtt;

import java.util.List;
import java.util.Map;

public class MqttData {

    public static final String NAME = "data";

    public String type;
    public String mac;
    public String key;
    public String raw;
    public List<MqttCommand.RawValue> raws;
    public Map<String, Object> data;
}
