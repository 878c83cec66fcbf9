/*
 * PUT body carrying the new permission for one pool authorization; the empty constructor leaves
 * permission null.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

import com.calbera.app.data.model.calbera.pools.PoolPermission;

public class ChangePoolAuthorization {

    public PoolPermission permission;

    public ChangePoolAuthorization() {
    }

    public ChangePoolAuthorization(PoolPermission poolPermission) {
        permission = poolPermission;
    }
}
