/*
 * Maps bits of the product problem bytes to error codes, each with a description string and a
 * color resource for display. extract turns raw problem bytes into the list of errors whose bits
 * are set.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.R;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public enum RedoxProductError {
    /**
     * NONE has bitPosition -1, which keeps it out of the bit scan, so it appears only when the
     * problem bytes are null.
     */
    NONE(-1, R.string.product_error_none, R.color.alertTypeNormal),
    SENSOR_DISCONNECTED(0, R.string.product_error_sensor_unplugged, R.color.alertTypeDanger),
    REDOX_LOW(1, R.string.product_error_redox_default_low, R.color.alertTypeWarning),
    REDOX_HIGH(2, R.string.product_error_redox_default_high, R.color.alertTypeWarning),
    REDOX_TIMER_ALARM(3, R.string.product_error_redox_timer_alarm, R.color.alertTypeDanger),
    REDOX_TOO_LOW(10, R.string.product_error_redox_default_too_low, R.color.alertTypeDanger),
    REDOX_TOO_HIGH(11, R.string.product_error_redox_default_too_high, R.color.alertTypeDanger),
    PH_MICRO_CONTROLLER_TEMPERATURE_TOO_HIGH(12, R.string.product_error_uc_temperature_too_high, R.color.alertTypeWarning);

    public final int bitPosition;
    public final int descriptionRes;
    public final int colorRes;

    RedoxProductError(int bitPosition, int descriptionRes, int colorRes) {
        this.bitPosition = bitPosition;
        this.descriptionRes = descriptionRes;
        this.colorRes = colorRes;
    }

    public static List<RedoxProductError> extract(byte[] problems) {
        List<RedoxProductError> errors = new ArrayList<>();
        // Null input yields a list holding only NONE, while non-null input with no known bit set
        // yields an empty list.
        if (problems == null) {
            errors.add(NONE);
            return errors;
        }
        // BitSet.valueOf reads bytes little-endian, so the array is reversed to make the last byte
        // bits 0 to 7. For example, {0x00, 0x05} becomes {0x05, 0x00}, which sets bits 0 and 2 and
        // yields SENSOR_DISCONNECTED and REDOX_HIGH.
        final byte[] bytes = new byte[problems.length];
        for (int i = 0; i < problems.length; i++) {
            bytes[bytes.length - i - 1] = problems[i];
        }
        final BitSet bitSet = BitSet.valueOf(bytes);
        for (RedoxProductError error : values()) {
            // Matches are added in declaration order, and bit positions beyond the BitSet's size
            // are skipped.
            if (error != NONE
                    && error.bitPosition >= 0
                    && error.bitPosition < bitSet.size()
                    && bitSet.get(error.bitPosition)) {
                errors.add(error);
            }
        }
        return errors;
    }

}
