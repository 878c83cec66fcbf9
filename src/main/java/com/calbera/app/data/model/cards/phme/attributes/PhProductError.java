/*
 * Lists the product alerts, each with a bit position, a string resource and a color resource.
 * extract decodes a problems byte array into the alerts whose bits are set. The entries with
 * negative positions, NONE and the can volume alerts, never come from bits; extract only returns
 * NONE, and only for null input.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.R;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public enum PhProductError {
    NONE(-1, R.string.product_error_none, R.color.alertTypeNormal),
    SENSOR_DISCONNECTED(0, R.string.product_error_sensor_unplugged, R.color.alertTypeDanger),
    PH_LOW(4, R.string.product_error_ph_default_low, R.color.alertTypeWarning),
    PH_HIGH(5, R.string.product_error_ph_default_high, R.color.alertTypeWarning),
    PH_TIMER_ALARM(6, R.string.product_error_ph_timer_alarm, R.color.alertTypeDanger),
    PH_TOO_LOW(8, R.string.product_error_ph_default_too_low, R.color.alertTypeDanger),
    PH_TOO_HIGH(9, R.string.product_error_ph_default_too_high, R.color.alertTypeDanger),
    PH_MICRO_CONTROLLER_TEMPERATURE_TOO_HIGH(12, R.string.product_error_temperature_uc_high, R.color.alertTypeWarning),
    PH_PUMP_STOPPED(13, R.string.product_error_pump_stopped, R.color.alertTypeDanger),
    PH_PLUS_CAN_VOLUME_BELOW_15(-10, R.string.device_alerts_can_volume_15_plus, R.color.alertTypeWarning),
    PH_MINUS_CAN_VOLUME_BELOW_15(-11, R.string.device_alerts_can_volume_15_minus, R.color.alertTypeWarning),
    PH_PLUS_CAN_VOLUME_BELOW_5(-12, R.string.device_alerts_can_volume_5_plus, R.color.alertTypeWarning),
    PH_MINUS_CAN_VOLUME_BELOW_5(-13, R.string.device_alerts_can_volume_5_minus, R.color.alertTypeWarning),
    PH_PLUS_CAN_VOLUME_BELOW_0(-14, R.string.device_alerts_can_volume_0_plus, R.color.alertTypeDanger),
    PH_MINUS_CAN_VOLUME_BELOW_0(-15, R.string.device_alerts_can_volume_0_minus, R.color.alertTypeDanger),
    ;

    /**
     * Bit index counted from the least significant bit of the last byte of the problems array; a
     * negative value marks an entry that is not tied to any bit.
     */
    public final int bitPosition;
    public final int descriptionRes;
    public final int colorRes;

    PhProductError(int bitPosition, int descriptionRes, int colorRes) {
        this.bitPosition = bitPosition;
        this.descriptionRes = descriptionRes;
        this.colorRes = colorRes;
    }

    public static List<PhProductError> extract(byte[] problems) {
        List<PhProductError> ret = new ArrayList<>();
        if (problems == null) {
            ret.add(NONE);
            return ret;
        }

        // reverse byte order so that BitSet reads the frame as big-endian
        byte[] tab = new byte[problems.length];
        // Example: {0x01, 0x00} becomes {0x00, 0x01}, so bit 8 is set and PH_TOO_LOW is reported,
        // while {0x00, 0x01} sets bit 0, giving SENSOR_DISCONNECTED.
        for (int i = 0; i < problems.length; i++) {
            tab[tab.length - i - 1] = problems[i];
        }

        BitSet bits = BitSet.valueOf(tab);

        for (PhProductError productError : PhProductError.values()) {
            // bits.size() is the allocated bit count, a multiple of 64, so positions beyond the
            // array's real bits just read false. Results follow declaration order, and a frame
            // with no set bit gives an empty list rather than NONE.
            if (productError != PhProductError.NONE && productError.bitPosition >= 0 && productError.bitPosition < bits.size() && bits.get(productError.bitPosition)) {
                ret.add(productError);
            }
        }

        return ret;
    }

    /**
     * True for the two zero-volume can alerts and for PH_PUMP_STOPPED.
     */
    public boolean isEmptyCanError() {
        return this == PH_PLUS_CAN_VOLUME_BELOW_0 ||
                this == PH_MINUS_CAN_VOLUME_BELOW_0 ||
                this == PH_PUMP_STOPPED;
    }
}
