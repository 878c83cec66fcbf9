/*
 * Numeric codes for measurement kinds.
 */
package com.calbera.app.data.model.calbera;

public enum HistoryMeasureType {

    UNKNOWN(0x0),
    CURRENT(0x1),
    TEMPERATURE(0x2),
    VOLTAGE(0x3),
    PH(0x4),
    REDOX(0x5);

    public final int value;

    HistoryMeasureType(final int value) {
        this.value = value;
    }

    /**
     * Scans the constants in order and returns the first whose code matches; any unmatched code,
     * such as 9, yields UNKNOWN, as does 0.
     */
    public static HistoryMeasureType getTypeFor(int value) {
        for (HistoryMeasureType type : HistoryMeasureType.values()) {
            if (type.value == value) return type;
        }
        return UNKNOWN;
    }
}
