/*
 * Maps the bits of a raw problem byte array to error constants, each carrying a bit position plus
 * string and color resources for display; extract reverses the bytes, builds a BitSet and collects
 * every constant whose bit is set.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

import com.calbera.app.R;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public enum TemperatureProductError {

    /**
     * Position -1 never matches a bit, so NONE appears only when the input is null.
     */
    NONE(-1, R.string.product_error_none, R.color.alertTypeNormal),
    SENSOR_DISCONNECTED(0, R.string.product_error_sensor_unplugged, R.color.alertTypeDanger),
    TEMPERATURE_WATER_TOO_HIGH(7, R.string.product_error_temperature_water_high, R.color.alertTypeWarning),
    TEMPERATURE_UC_TOO_HIGH(12, R.string.product_error_temperature_uc_high, R.color.alertTypeWarning);

    public final int bitPosition;
    public final int descriptionRes;
    public final int colorRes;

    TemperatureProductError(final int bitPosition,
                            final int descriptionRes,
                            final int colorRes) {
        this.bitPosition = bitPosition;
        this.descriptionRes = descriptionRes;
        this.colorRes = colorRes;
    }

    /*
    ------------------------------------ Extract method ----------------------------------------------
     */
    public static List<TemperatureProductError> extract(final byte[] problems) {
        final List<TemperatureProductError> errors = new ArrayList<>();

        if (problems == null) {
            errors.add(NONE);
            return errors;
        }

        // Revert the array to work with reference setters and getters in BitSet#valueOf
        final int length = problems.length;
        // Reversing makes the last input byte hold bits 0 to 7: input {0x00, 0x81} becomes {0x81,
        // 0x00}, setting bits 0 and 7, so SENSOR_DISCONNECTED and TEMPERATURE_WATER_TOO_HIGH.
        final byte[] revertedProblems = new byte[length];
        for (int start = 0; start < problems.length; start++) {
            revertedProblems[length - start - 1] = problems[start];
        }

        // Convert reverted array to BitSet by using little endian
        final BitSet bitSet = BitSet.valueOf(revertedProblems);

        // Check if an error is present per position
        for (TemperatureProductError error : TemperatureProductError.values()) {
            if (error != NONE && error.bitPosition >= 0 && error.bitPosition < bitSet.size() && bitSet.get(error.bitPosition)) {
                errors.add(error);
            }
        }

        // An empty array or one with no matching bits yields an empty list, not NONE.
        return errors;
    }
}
