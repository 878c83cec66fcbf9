/*
 * Outgoing command message serialised with Gson, holding the command string under cmd, addressing
 * fields, an optional device configuration list and optional raw values. The transient fields
 * topic, needConnection, retained and createdAt are kept out of the JSON. Callers build a command
 * with one of two constructors, then chain withRaw or withRawValues to append raw strings.
 */
package com.calbera.app.data.model.mqtt;

import com.google.gson.annotations.SerializedName;
import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.calbera.ConnectDeviceConfig;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class MqttCommand {

    public static final String NAME = "commands";
    /**
     * Set when the object is constructed, in milliseconds since the epoch.
     */
    public final transient long createdAt = System.currentTimeMillis();
    @SerializedName("cmd")
    public final String command;
    public String key;
    public String mac;
    public String uid;
    public String url;
    public List<ConnectDeviceConfig> config;
    public transient String topic;
    public transient boolean needConnection = false;
    public transient boolean retained = false;
    /**
     * Stays null until withRaw or withRawValues runs.
     */
    public List<RawValue> raws = null;

    /**
     * The key-based form leaves mac null; the mac-based form below leaves key null.
     */
    public MqttCommand(CommandType command, String key) {
        this.command = command.value;
        this.key = key;
    }

    public MqttCommand(String mac, CommandType command) {
        this.mac = mac;
        this.command = command.value;
    }

    public CommandType getCommandType() {
        return CommandType.fromValue(command);
    }

    /**
     * Wraps each string in a RawValue and appends it after any existing ones, then returns this
     * for chaining. withRaw("a").withRaw("b") leaves raws as a, b.
     */
    public MqttCommand withRaw(String... raws) {
        if (this.raws == null) {
            this.raws = ListUtils.map(raws, RawValue::new);
        } else {
            this.raws.addAll(ListUtils.map(raws, RawValue::new));
        }
        return this;
    }

    /**
     * Creates an ArrayList when none exists yet, then appends every given value. A null argument
     * makes addAll throw a NullPointerException.
     */
    public MqttCommand withRawValues(List<RawValue> rawValues) {
        if (this.raws == null) {
            this.raws = new ArrayList<>();
        }
        this.raws.addAll(rawValues);
        return this;
    }

    /**
     * Raw strings are joined with no separator, so raws a and b print as [ab].
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (raws != null) {
            for (RawValue raw : raws) {
                builder.append(raw.raw);
            }
        }
        return "mac = " + mac +
                ", uid = " + uid +
                ", command = " + command +
                ", key = " + key +
                ", url = " + url +
                ", raws = [" + builder.toString() + "]";
    }


    /**
     * value is the string written under cmd. CONNECT is sent as setDevice and RAW as raws.
     */
    public enum CommandType {
        UNKNOWN("unknown"),
        PING("ping"),
        CONFIG("config"),
        CONNECT("setDevice"),
        DISCONNECT("disconnect"),
        RAW("raws"),
        DEVICE_STATE("device_state"),
        OTA_UPDATE("ota_update"),
        START_BLE_SCAN("start_scan_ble"),
        STOP_BLE_SCAN("stop_scan_ble");


        public final String value;

        CommandType(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match on that string. Null or unknown input returns UNKNOWN.
         */
        public static CommandType fromValue(String value) {
            for (CommandType command : CommandType.values()) {
                if (command.value.equals(value)) {
                    return command;
                }
            }
            return CommandType.UNKNOWN;
        }
    }

    public static class RawValue {
        public String raw;

        public RawValue(String raw) {
            this.raw = raw;
        }
    }
}
