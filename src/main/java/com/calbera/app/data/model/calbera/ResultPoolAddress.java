/*
 * Pool address with coordinates, built from an Android Address and parcelled through its Parceler
 * wrapper.
 */
package com.calbera.app.data.model.calbera;

import android.location.Address;

import org.parceler.Parcel;

@Parcel
public class ResultPoolAddress
{
    public String address;
    public double latitude;
    public double longitude;

    /**
     * Keeps only the first address line (index 0), plus latitude and longitude.
     */
    public static ResultPoolAddress fromAddress(final Address address)
    {
        ResultPoolAddress rep = new ResultPoolAddress();
        rep.address = address.getAddressLine(0);
        rep.latitude = address.getLatitude();
        rep.longitude = address.getLongitude();
        return rep;
    }

    /**
     * Builds a new LatLng on each call from the stored coordinates.
     */
    public LatLng getLatLng()
    {
        return new LatLng(latitude, longitude);
    }
}
