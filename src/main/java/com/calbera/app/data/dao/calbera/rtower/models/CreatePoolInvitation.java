/*
 * Body for inviting a user to a pool, carrying only the permission to grant.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

import com.calbera.app.data.model.calbera.pools.PoolPermission;

public class CreatePoolInvitation {

    public PoolPermission permission;

    public CreatePoolInvitation() {
    }

    public CreatePoolInvitation(PoolPermission poolPermission) {
        permission = poolPermission;
    }
}
