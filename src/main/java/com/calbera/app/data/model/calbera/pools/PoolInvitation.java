/*
 * Holds an invitation's id, code and permission, with the expiry kept as a string and parsed on
 * request into a Joda DateTime, or null when it is absent.
 */
package com.calbera.app.data.model.calbera.pools;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class PoolInvitation {
    public int id;
    public String code;
    public PoolPermission permission;
    public String validUntil;

    public DateTime getValidUntil() {
        if (validUntil == null) {
            return null;
        }

        return DateTime.parse(validUntil);
    }
}
