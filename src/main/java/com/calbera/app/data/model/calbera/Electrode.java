/*
 * Deprecated Gson-mapped electrode record; its serial number arrives under the JSON key sn.
 */
package com.calbera.app.data.model.calbera;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class Electrode {

    public int id;
    public int typeId;
    public int batchId;
    @SerializedName("sn")
    public String serialNumber;
    public String manufactureDate;
    public String installationDate;

    /**
     * Counts as used once any installation date is present, whatever its content.
     */
    public boolean alreadyUsed() {
        return installationDate != null;
    }
}
