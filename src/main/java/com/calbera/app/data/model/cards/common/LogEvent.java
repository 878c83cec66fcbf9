/*
 * A history event read from a device, holding a timestamp in seconds, a numeric value and an event
 * type. The type is resolved from a raw code whose meaning depends on the device type. Parceler
 * lets the event be passed between Android components. Equality and hashing use only the timestamp
 * and the type, so two events with the same second and type are equal whatever their values. The
 * nested enum maps each pair of code and device to a string resource and an analytics key.
 */
package com.calbera.app.data.model.cards.common;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.DeviceType;

import org.joda.time.DateTime;
import org.parceler.Parcel;

import timber.log.Timber;

/**
 * The generated parcelable reads and writes the public fields directly, and it stores the type as
 * its enum name.
 */
@Parcel
public class LogEvent {

    /**
     * Seconds since the Unix epoch.
     */
    public int timestamp;
    public EventType type;
    public int value;

    /**
     * The generated parcelable needs this no-arg constructor to rebuild the object before it sets
     * the fields.
     */
    public LogEvent() {
    }

    /**
     * A code that has no entry for the device, including a null device, resolves to UNKNOWN and is
     * logged at debug level.
     */
    public LogEvent(int timestamp, int rawType, int value, DeviceType device) {
        this.timestamp = timestamp;
        type = EventType.forValue(device, rawType);
        this.value = value;
        if (type == EventType.UNKNOWN) {
            Timber.d("Type = " + rawType + " is UNKNOWN for " + device);
        }
    }

    /**
     * The long literal widens the product before multiplying; 1,000,000,000 * 1000 in int would
     * overflow. The result is in the default time zone.
     */
    public DateTime getDate() {
        return new DateTime(timestamp * 1000L);
    }

    /**
     * Seconds since midnight of the given day in that day's zone: an event at 10:00 that day gives
     * 36000. The result is negative for earlier days and above 86400 for later days.
     */
    public long getDaySeconds(DateTime day) {
        return timestamp - (day.withTimeAtStartOfDay().getMillis() / 1000);
    }

    @Override
    public String toString() {
        return "\ntimestamp = " + timestamp +
                "\nvalue = " + value +
                "\ntype = " + type;
    }

    /**
     * value is ignored, which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(final Object obj) {
        // Logs every comparison, including those made inside collections.
        Timber.d("Comparing " + this + " to " + obj);
        if (obj instanceof LogEvent && ((LogEvent) obj).timestamp == timestamp && ((LogEvent) obj).type == type) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Enum hash codes can differ between runs, so this hash must not be persisted.
        int hash = 7;
        hash = 31 * hash + timestamp;
        hash = 31 * hash + (this.type == null ? 0 : this.type.hashCode());
        return hash;
    }

    /**
     * The raw codes overlap across device families: 4 is SALINITY on ELECTROLYZER, LOW_PH on PH_ME
     * and PH_ON, and LOW_REDOX on REDOX.
     */
    public enum EventType {

        /**
         * It has an empty device list, so isFor never matches it and forValue returns it only as
         * the fallback.
         */
        UNKNOWN(-1, R.string.history_event_unknown, "unknown"),

        // Electrolyzer
        ON_OFF_PUMP(1, R.string.history_event_on_off_pump, "onOffPump", DeviceType.ELECTROLYZER),
        CHANGE_MODE(2, R.string.history_event_change_mode, "changeMode", DeviceType.ELECTROLYZER),
        CHANGE_CONSIGNE(3, R.string.history_event_change_consigne, "changeConsigne", DeviceType.ELECTROLYZER),
        SALINITY(4, R.string.history_event_salinity, "salinity", DeviceType.ELECTROLYZER),
        ELECTRODE_AGING(5, R.string.history_event_electrode_aging, "electrodeAging", DeviceType.ELECTROLYZER),
        TEMPERATURE_MOS(6, R.string.history_event_temperature_mos, "mosTemperature", DeviceType.ELECTROLYZER),
        TEMPERATURE_BOX(7, R.string.history_event_temperature_box, "caseTemperature", DeviceType.ELECTROLYZER),
        ENABLE_THERMO_REGULATION(8, R.string.history_event_enable_thermo_regulation, "thermoRegulation", DeviceType.ELECTROLYZER),
        ANOMALIE_LSB(9, R.string.history_event_anomalie_lsb, "anomalieLSB", DeviceType.ELECTROLYZER),
        ANOMALIE_MSB(10, R.string.history_event_anomalie_msb, "anomalieMSB", DeviceType.ELECTROLYZER),

        // PH_ME & PH_ON
        CONSIGNE_PH(0, R.string.history_event_consigne_ph, "phConsigne", DeviceType.PH_ME, DeviceType.PH_ON),
        LOW_PH(4, R.string.history_event_low_ph, "phChangeLowThreshold", DeviceType.PH_ME, DeviceType.PH_ON),
        HIGH_PH(5, R.string.history_event_high_ph, "phChangeHighThreshold", DeviceType.PH_ME, DeviceType.PH_ON),
        WANTED_PH_CORRECTION(10, R.string.history_event_wanted_ph_correction, "phWantedCorrection", DeviceType.PH_ME, DeviceType.PH_ON),
        /**
         * Shares its string and analytics key with ANOMALIE_LSB but uses a different code and
         * different devices.
         */
        ANOMALIE_LSB_PH(11, R.string.history_event_anomalie_lsb, "anomalieLSB", DeviceType.PH_ME, DeviceType.PH_ON),
        ANOMALIE_MSB_PH(12, R.string.history_event_anomalie_msb, "anomalieMSB", DeviceType.PH_ME, DeviceType.PH_ON),

        // REDOX
        CONSIGNE_REDOX(0, R.string.history_event_consigne_redox, "redoxConsigne", DeviceType.REDOX),
        LOW_REDOX(4, R.string.history_event_low_redox, "redoxChangeLowThreshold", DeviceType.REDOX),
        HIGH_REDOX(5, R.string.history_event_high_redox, "redoxChangeHighThreshold", DeviceType.REDOX),
        WANTED_CHLORE_CORRECTION(10, R.string.history_event_wanted_chlore_correction, "redoxWantedChloreCorrection", DeviceType.REDOX),
        ANOMALIE_LSB_REDOX(11, R.string.history_event_anomalie_lsb, "anomalieLSB", DeviceType.REDOX),
        ANOMALIE_MSB_REDOX(12, R.string.history_event_anomalie_msb, "anomalieMSB", DeviceType.REDOX),

        // REDOX, PH_ME & PH_ON
        ACTIVE_PID_TIME(1, R.string.history_event_active_pid, "activePID", DeviceType.REDOX, DeviceType.PH_ME, DeviceType.PH_ON),
        INACTIVE_PID_TIME(2, R.string.history_event_inactive_pid, "inactivePID", DeviceType.REDOX, DeviceType.PH_ME, DeviceType.PH_ON),
        CAN_VOLUME(3, R.string.history_event_can_volume, "changeCanVolume", DeviceType.REDOX, DeviceType.PH_ME, DeviceType.PH_ON),
        COEFF_A(6, R.string.history_event_coeff_a, "changeCoeffA", DeviceType.REDOX, DeviceType.PH_ME, DeviceType.PH_ON),
        COEFF_B(7, R.string.history_event_coeff_b, "changeCoeffB", DeviceType.REDOX, DeviceType.PH_ME, DeviceType.PH_ON),
        COEFF_A0(8, R.string.history_event_coeff_a0, "changeCoeffA0", DeviceType.REDOX, DeviceType.PH_ME, DeviceType.PH_ON),
        COEFF_B0(9, R.string.history_event_coeff_b0, "changeCoeffB0", DeviceType.REDOX, DeviceType.PH_ME, DeviceType.PH_ON);

        public final int bitValue;
        public final int stringRes;
        public final DeviceType[] onlyForDevices;
        public final String analyticsKey;

        EventType(final int bitValue, final int stringRes, final String analyticsKey, final DeviceType... onlyFor) {
            this.bitValue = bitValue;
            this.stringRes = stringRes;
            this.onlyForDevices = onlyFor;
            this.analyticsKey = analyticsKey;
        }

        /**
         * Scans in declaration order and returns the first match. For (REDOX, 4), SALINITY and
         * LOW_PH fail isFor and LOW_REDOX is returned; (ELECTROLYZER, 0) finds nothing and gives
         * UNKNOWN.
         */
        public static LogEvent.EventType forValue(DeviceType device, int rawType) {
            for (LogEvent.EventType type : EventType.values()) {
                if (type.bitValue == rawType && type.isFor(device)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        /**
         * Returns false when called with no arguments.
         */
        public boolean isOneOf(final LogEvent.EventType... types) {
            for (LogEvent.EventType type : types) {
                if (this == type) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Compares by identity; the varargs constants give UNKNOWN an empty array, so it returns
         * false for any device.
         */
        public boolean isFor(final DeviceType device) {
            if (onlyForDevices == null) {
                return false;
            }
            for (final DeviceType deviceToCheck : onlyForDevices) {
                if (deviceToCheck == device) {
                    return true;
                }
            }
            return false;
        }
    }

}
