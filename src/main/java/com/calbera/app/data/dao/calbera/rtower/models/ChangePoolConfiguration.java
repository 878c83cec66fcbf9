/*
 * PATCH body for a pool's configuration and name; the empty constructor leaves both null, and a
 * change to the configuration alone can pass null for name.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

import com.calbera.app.data.model.calbera.pools.PoolConfiguration;

public class ChangePoolConfiguration {

    public PoolConfiguration configuration;

    public String name;

    public ChangePoolConfiguration() {
        name = null;
    }

    public ChangePoolConfiguration(PoolConfiguration poolConfiguration, String name) {
        this.configuration = poolConfiguration;
        this.name = name;
    }
}
