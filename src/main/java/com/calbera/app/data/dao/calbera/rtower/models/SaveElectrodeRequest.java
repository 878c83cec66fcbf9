/*
 * Deprecated PATCH body for an electrode change, holding the installation date as a string and the
 * type id.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

@Deprecated
public class SaveElectrodeRequest {

    public String installationDate;
    public int typeId;

    public SaveElectrodeRequest(String installationDate, int typeId) {
        this.installationDate = installationDate;
        this.typeId = typeId;
    }
}
