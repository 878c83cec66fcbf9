/*
 * Pool record whose JSON keys follow the field names, except that locationLat and locationLng map
 * to latitude and longitude through Gson's SerializedName. The helpers derive location validity
 * and inspect the equipment list: whether a CONNECT device is present, and which REDOX,
 * TEMPERATURE, ELECTROLYZER or pH-type equipment has no matching entry in a supplied accessory
 * list. Each lookup uses ListUtils.getOne, whose null result is taken here to mean that no element
 * matched.
 */
package com.calbera.app.data.model.calbera.pools;

import com.google.gson.annotations.SerializedName;
import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.LatLng;
import com.calbera.app.data.model.calbera.PoolAccessory;

import java.util.ArrayList;
import java.util.List;

public class Pool {
    public int id;
    public String name;
    public String address;
    @SerializedName("locationLat")
    public double latitude;
    @SerializedName("locationLng")
    public double longitude;
    public PoolConfiguration configuration;
    public PoolPermission permission;
    public PoolOwner owner;
    /**
     * Starts as an empty list, so a pool built in code has no equipment rather than null.
     */
    public List<PoolEquipment> equipments = new ArrayList<>();
    public boolean isDemoPool = false;
    public boolean isFavorite = false;
    public boolean isHidden = false;

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public boolean hasValidLatLng() {
        // (0, 0) counts as no location; latitude 0 with longitude 12.5 still counts as valid.
        return latitude != 0 || longitude != 0;
    }

    public boolean hasOnlyBleDevices() {
        // A null or empty list gives false, so for non-empty lists this is the opposite of
        // hasConnect, while with no equipment both return false.
        return equipments != null && equipments.size() > 0 &&
                ListUtils.getOne(equipments,equipment -> equipment.getDeviceType() == DeviceType.CONNECT) == null;
    }

    public boolean hasConnect() {
        return equipments != null && equipments.size() > 0 &&
                ListUtils.getOne(equipments,equipment -> equipment.getDeviceType() == DeviceType.CONNECT) != null;
    }

    public List<DeviceType> checkForMissingAccessories(List<PoolAccessory> supportedPoolEquipments) {
        List<DeviceType> missingAccessories = new ArrayList<>();
        for (PoolEquipment equipment : this.equipments) {
            DeviceType type = equipment.getDeviceType();
            // These three types need an accessory of exactly the same type.
            if (type.isOneOf(DeviceType.REDOX, DeviceType.TEMPERATURE, DeviceType.ELECTROLYZER)) {
                if (ListUtils.getOne(supportedPoolEquipments, accessory -> accessory.getDeviceType() == type) == null) {
                    missingAccessories.add(type);
                }
            } else if (DeviceType.isAPh(type)) {
                if (ListUtils.getOne(supportedPoolEquipments, accessory -> DeviceType.isAPh(accessory.getDeviceType())) == null) {
                    missingAccessories.add(type);
                }
            }
        }
        return missingAccessories;
    }
}
