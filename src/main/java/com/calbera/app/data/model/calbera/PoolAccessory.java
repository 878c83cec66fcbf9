/*
 * Pool accessory model read from JSON by Gson and moved between Android components through its
 * Parceler wrapper. An accessory has a type whose category maps to a DeviceType, an optional
 * installation date, a linked PoolEquipment and an optional configuration with volume and current.
 * The @Parcel classes keep public fields and a no-argument constructor, which the wrappers use to
 * create instances and assign fields directly.
 */
package com.calbera.app.data.model.calbera;

import com.google.gson.annotations.SerializedName;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;

import org.parceler.Parcel;

/**
 * Parceler handles this class through PoolAccessory$$Parcelable, which sets these fields directly
 * in a fixed order.
 */
@Parcel
public class PoolAccessory
{
    public int                        id;
    public String                     installationDate;
    public PoolAccessoryType          type;
    public PoolEquipment              equipment;
    public PoolAccessoryConfiguration configuration;

    /**
     * Gson reads this from the key "sn"; the other fields use their Java names as keys.
     */
    @SerializedName("sn")
    public String                     serialNumber;

    /**
     * Used as soon as an installation date exists; an empty string still counts as used.
     */
    public boolean alreadyUsed()
    {
        return installationDate != null;
    }

    /**
     * Requires type and type.category to be set; either being null throws NullPointerException.
     */
    public DeviceType getDeviceType()
    {
        return type.category.type;
    }

    @Override
    public String toString()
    {
        return "PoolAccessory{" +
                "id=" + id +
                ", serialNumber='" + serialNumber + '\'' +
                ", installationDate='" + installationDate + '\'' +
                ", type=" + type +
                ", equipment=" + equipment +
                ", configuration=" + configuration +
                '}';
    }

    public boolean hasConfiguration()
    {
        return configuration != null;
    }

    /**
     * Each category maps to one DeviceType; parcels store the constant's name, so renaming a
     * constant changes what read accepts.
     */
    public enum PoolAccessoryCategory
    {
        // @formatter:off
        PH    (DeviceType.PH_ME),
        REDOX (DeviceType.REDOX),
        SEL   (DeviceType.ELECTROLYZER),
        TEMP  (DeviceType.TEMPERATURE);
        // @formatter:on

        public final DeviceType type;

        PoolAccessoryCategory(DeviceType type)
        {
            this.type = type;
        }
    }

    @Parcel
    public static class PoolAccessoryType
    {

        public String                  label;
        public PoolAccessoryCategory   category;

    }

    @Parcel
    public static class PoolAccessoryConfiguration
    {
        /**
         * Boxed Float so null can mean not set; the wrapper writes a marker int before each value
         * to keep that distinction.
         */
        public Float volume;
        public Float current;

    }
}
