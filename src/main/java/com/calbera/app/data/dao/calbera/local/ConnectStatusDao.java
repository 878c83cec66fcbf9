/*
 * Persists one on/off flag for the connect feature in local storage under a fixed key, read and
 * written synchronously.
 */
package com.calbera.app.data.dao.calbera.local;

import com.calbera.app.data.dao.local.api.ILocalStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectStatusDao {

    private final static String isConnectEnabledKey = "isConnectEnabled";

    private final ILocalStorage localStorage;

    @Inject
    public ConnectStatusDao(ILocalStorage localStorage){
        this.localStorage = localStorage;
    }

    public boolean isConnectEnabled(){
        // Defaults to true, so the feature counts as enabled until false has been stored.
        return this.localStorage.getBoolean(isConnectEnabledKey, true);
    }

    public void setConnectEnabled(boolean connectEnabled) {
        this.localStorage.putBoolean(isConnectEnabledKey, connectEnabled);
    }
}
