/*
 * Keeps the time of the last firmware update check in local storage as epoch milliseconds, with 0
 * standing for no check recorded.
 */
package com.calbera.app.data.dao.calbera.local;

import com.calbera.app.data.dao.local.api.ILocalStorage;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalFirmwareDao {

    private final static String lastUpdateCheckDateKey = "lastUpdateCheckDate";

    private final ILocalStorage localStorage;

    @Inject
    public LocalFirmwareDao(ILocalStorage localStorage){
        this.localStorage = localStorage;
    }

    public Date getLastUpdateCheckDate(){
        long timestamp = this.localStorage.getLong(lastUpdateCheckDateKey);
        // Because 0 marks no date, a Date of exactly 0 ms also reads back as null.
        if(timestamp == 0){
            return null;
        }else{
            return new Date(timestamp);
        }
    }

    public void setLastUpdateCheckDate(Date lastUpdateCheckDate) {
        if(lastUpdateCheckDate == null){
            // Clearing writes the 0 marker rather than removing the key, and
            // getLastUpdateCheckDate maps it back to null.
            this.localStorage.putLong(lastUpdateCheckDateKey, 0);
        }else{
            this.localStorage.putLong(lastUpdateCheckDateKey, lastUpdateCheckDate.getTime());
        }
    }
}
