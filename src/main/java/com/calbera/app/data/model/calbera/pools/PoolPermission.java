/*
 * Lists the three access levels for a pool, each with a display string resource and an analytics
 * key equal to its constant's name.
 */
package com.calbera.app.data.model.calbera.pools;

import com.calbera.app.R;

public enum PoolPermission {
    READ_ONLY(R.string.pool_permission_readonly, "READ_ONLY"),
    READ_WRITE(R.string.pool_permission_readwrite, "READ_WRITE"),
    ADVANCED(R.string.pool_permission_advanced, "ADVANCED");

    public final int nameRes;
    public final String analyticsKey;

    PoolPermission(final int nameRes, final String analyticsKey) {
        this.nameRes = nameRes;
        this.analyticsKey = analyticsKey;
    }

    /**
     * Compares this constant by identity with each argument. A null or empty argument list gives
     * false; for example, READ_WRITE.isOneOf(READ_ONLY, READ_WRITE) is true, while isOneOf() with
     * no arguments is false.
     */
    public boolean isOneOf(PoolPermission... poolPermissions) {
        if (poolPermissions == null || poolPermissions.length == 0) {
            return false;
        }

        for (PoolPermission poolPermission : poolPermissions) {
            if (poolPermission == this) {
                return true;
            }
        }

        return false;
    }
}
