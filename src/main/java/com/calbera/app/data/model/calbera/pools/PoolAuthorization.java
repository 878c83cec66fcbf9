/*
 * Links a User with a PoolPermission, a profile string and an id, and @Parcel lets
 * PoolAuthorization$$Parcelable carry it across Android parcels.
 */
package com.calbera.app.data.model.calbera.pools;

import com.calbera.app.data.model.calbera.User;

import org.parceler.Parcel;

@Parcel
public class PoolAuthorization {
    public PoolPermission permission;
    public String profile;
    public User user;
    public int id;
}
