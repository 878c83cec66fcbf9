/*
 * Holds one historical reading: a timestamp, a date string, a float value and the device and
 * measurement kinds it belongs to, annotated for Parceler.
 */
package com.calbera.app.data.model.calbera;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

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

    @Override
    public HistoryMeasure clone() {
        // Copies all five fields into a new instance; the date String reference is shared, since
        // Strings are immutable.
        return new HistoryMeasure(sourceTimestamp, date, value, type, subType);
    }

    /**
     * Two measures are equal when they have the same sourceTimestamp and the same type and subType
     * constants. hashCode uses the same three fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HistoryMeasure) {
            HistoryMeasure otherMeasure = (HistoryMeasure) obj;
            return otherMeasure.sourceTimestamp == this.sourceTimestamp && otherMeasure.type == this.type && otherMeasure.subType == this.subType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Mixes the same fields as equals, starting at 7 and multiplying by 31 per field, with 0
        // for a null enum, so equal measures always hash alike.
        hash = 31 * hash + sourceTimestamp;
        hash = 31 * hash + (type == null ? 0 : type.hashCode());
        hash = 31 * hash + (subType == null ? 0 : subType.hashCode());
        return hash;
    }
}
