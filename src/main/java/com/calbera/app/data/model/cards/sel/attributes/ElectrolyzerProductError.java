/*
 * Turns a device's raw problem bytes into a list of error constants. Each constant carries the bit
 * index it is read from, a string resource and an alert color resource. extract reverses the byte
 * order, builds a BitSet and then collects every constant whose bit is set, in declaration order.
 * It returns NONE alone only for null input; a non-null array with no known bit set gives an empty
 * list.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.R;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public enum ElectrolyzerProductError {
    /**
     * The -1 position makes the bit test in extract always skip NONE, so NONE appears only in the
     * null case.
     */
    NONE(-1, R.string.product_error_none, R.color.alertTypeNormal),
    MOS_TEMPERATURE_TOO_HIGH(0, R.string.product_error_mos_temperature_too_high, R.color.alertTypeWarning),
    MICRO_CONTROLLER_TEMPERATURE_TOO_HIGH(1, R.string.product_error_uc_temperature_too_high, R.color.alertTypeWarning),
    ELECTRODE_SHORT_CIRCUIT(2, R.string.product_error_electrode_short_circuit, R.color.alertTypeDanger),
    ELECTRODE_UNPLUGGED(3, R.string.product_error_electrode_unplugged, R.color.alertTypeDanger),
    WATER_TEMPERATURE_LOW(4, R.string.product_error_water_temperature_low, R.color.alertTypeWarning),
    WATER_TEMPERATURE_TOO_LOW(5, R.string.product_error_water_temperature_too_low, R.color.alertTypeDanger),
    WATER_TEMPERATURE_TOO_HIGH(6, R.string.product_error_water_temperature_too_high, R.color.alertTypeDanger),
    VOLTAGE_TOO_HIGH(7, R.string.product_error_voltage_too_high, R.color.alertTypeDanger),
    VOLTAGE_LOW(8, R.string.product_error_voltage_high, R.color.alertTypeWarning),
    VOLTAGE_TOO_LOW(9, R.string.product_error_voltage_too_low, R.color.alertTypeDanger),
    /**
     * Bits 10 and 11 have no constant, so extract drops them even when they are set.
     */
    DEBIT_STOP(12, R.string.product_error_debit_stop, R.color.alertTypeDanger),
    TEMP_TOO_LOW(13, R.string.product_error_temperature_too_low_stop, R.color.alertTypeDanger);

    public final int bitPosition;
    public final int descriptionRes;
    public final int colorRes;

    ElectrolyzerProductError(final int bitPosition, final int descriptionRes, final int colorRes) {
        this.bitPosition = bitPosition;
        this.descriptionRes = descriptionRes;
        this.colorRes = colorRes;
    }

    public static List<ElectrolyzerProductError> extract(byte[] bits) {
        final List<ElectrolyzerProductError> errors = new ArrayList<>();

        if (bits == null) {
            errors.add(NONE);
            return errors;
        }

        // BitSet.valueOf treats byte 0 as bits 0 to 7, so reversing makes the last input byte the
        // lowest. For example, {0x10, 0x04} becomes {0x04, 0x10}, which sets bit 2
        // (ELECTRODE_SHORT_CIRCUIT) and bit 12 (DEBIT_STOP).
        final byte[] newBits = new byte[bits.length];
        for (int i = 0; i < bits.length; i++) {
            newBits[newBits.length - i - 1] = bits[i];
        }

        final BitSet bitSet = BitSet.valueOf(newBits);

        for (ElectrolyzerProductError productError : values()) {
            // The range check keeps a negative position from reaching BitSet.get, which would
            // throw for it.
            if (productError != NONE && productError.bitPosition >= 0 && productError.bitPosition < bitSet.size() && bitSet.get(productError.bitPosition)) {
                errors.add(productError);
            }
        }

        return errors;
    }
}
