/*
 * Pairs a LogEvent with the DeviceType it came from and turns its raw value into display text.
 * getValue picks a format from the event's type and adds a unit or symbol string from resources.
 * Equality, hashing and cloning all work on the two fields together, and toString prints the event
 * as Gson JSON.
 */
package com.calbera.app.data.model.calbera;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.measure.Ph;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

import java.util.Objects;

@Parcel
public class HistoryEvent {

    @SerializedName("deviceType")
    public DeviceType deviceType;

    @SerializedName("sourceEvent")
    public LogEvent sourceEvent;

    @ParcelConstructor
    public HistoryEvent() {
    }

    public HistoryEvent(LogEvent sourceEvent, DeviceType deviceType) {
        this.deviceType = deviceType;
        this.sourceEvent = sourceEvent;
    }

    public String getValue(Context context) {
        // The guard is needed because switching on a null enum throws NullPointerException; if
        // either is null the method returns an empty string.
        if (sourceEvent == null || sourceEvent.type == null) return "";
        switch (sourceEvent.type) {

            case ACTIVE_PID_TIME:
            case INACTIVE_PID_TIME:
                return context.getString(R.string.android_value_of_type_string, String.valueOf(sourceEvent.value), context.getString(R.string.unit_second));

            case CHANGE_CONSIGNE:
                return sourceEvent.value + context.getString(R.string.android_percent);

            // The value is converted to an Integer and looked up through ModeType.forModeValue, so
            // a code that matches no mode shows the MODE_UNKNOWN title.
            case CHANGE_MODE:
                return context.getString(ModeType.forModeValue(Integer.valueOf(sourceEvent.value)).titleRes);

            case ON_OFF_PUMP:
                return context.getString(R.string.android_value_of_type_string, String.valueOf(sourceEvent.value), context.getString(R.string.unit_minute));

            case HIGH_PH:
            case LOW_PH:
                return context.getString(R.string.android_value_of_type_string, String.valueOf(Ph.withMilliPh(sourceEvent.value).getPh()), context.getString(R.string.ph_icon));

            case HIGH_REDOX:
            case LOW_REDOX:
                return context.getString(R.string.android_value_of_type_string, String.valueOf(sourceEvent.value), context.getString(R.string.unit_millivolt));

            case TEMPERATURE_BOX:
            case TEMPERATURE_MOS:
                return context.getString(R.string.android_temperature, Float.valueOf(sourceEvent.value));

            case CONSIGNE_PH:
            case WANTED_PH_CORRECTION:
                return sourceEvent.value + context.getString(R.string.ph_icon);

            case CONSIGNE_REDOX:
                return sourceEvent.value + context.getString(R.string.millivolt);

            case CAN_VOLUME:
                return context.getString(R.string.android_liter_param, Integer.valueOf(sourceEvent.value));
        }

        // Types without a case show the bare value with no unit.
        return String.valueOf(sourceEvent.value);
    }

    @Override
    public HistoryEvent clone() {
        // Builds a fresh LogEvent from the timestamp, type bit value and value, so the copy does
        // not share the LogEvent instance.
        return new HistoryEvent(new LogEvent(sourceEvent.timestamp, sourceEvent.type.bitValue, sourceEvent.value, deviceType), deviceType);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HistoryEvent) {
            HistoryEvent otherEvent = (HistoryEvent) obj;
            // deviceType is compared by identity, which is enough for enum constants, and
            // Objects.equals lets both sourceEvents be null; hashCode combines the same two
            // fields, so equal events hash alike.
            return otherEvent.deviceType == this.deviceType && Objects.equals(otherEvent.sourceEvent, this.sourceEvent);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + (deviceType == null ? 0 : deviceType.hashCode());
        hash = 31 * hash + (sourceEvent == null ? 0 : sourceEvent.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
