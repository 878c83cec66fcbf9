/*
 * Request body for attaching an accessory; Gson writes the serial under the JSON key sn.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

import com.google.gson.annotations.SerializedName;

public class AttachAccessoryToEquipement {

    @SerializedName("sn")
    public String serial;

    public AttachAccessoryToEquipement(String serial) {
        this.serial = serial;
    }
}
