package com.calbera.app.data.model.calbera;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * One reading from a device; subType says which quantity value holds.
 */
@Parcel
public class HistoryMeasure {

    public int               sourceTimestamp;
    public String            date;
    public float             value;
    public DeviceType        type;
    public HistoryMeasureType subType;

    @ParcelConstructor
    public HistoryMeasure() {}

    public HistoryMeasure(int sourceTimestamp, String date, float value, DeviceType type, HistoryMeasureType subType) {
        this.sourceTimestamp = sourceTimestamp;
        this.date = date;
        this.value = value;
        this.type = type;
        this.subType = subType;
    }

    /**
     * Field-by-field copy. The date String is shared, since Strings are immutable.
     */
    @Override
    public HistoryMeasure clone() {
        return new HistoryMeasure(sourceTimestamp, date, value, type, subType);
    }
}
