package com.calbera.app.data.dao.calbera.rtower.models;

/**
 * Still the body type of saveElectrodeChange.
 */
@Deprecated
public class SaveElectrodeRequest {

    public String installationDate;

    public SaveElectrodeRequest(String installationDate) {
        this.installationDate = installationDate;
    }
}
