/*
 * Stand-in for Google Places' TypeFilter, written for this app (AndroidLocationDao): ADDRESS keeps
 * the predictions that are street addresses.
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
