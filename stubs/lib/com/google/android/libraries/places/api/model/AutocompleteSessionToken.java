/*
 * Stand-in for Google Places' AutocompleteSessionToken, written for this app (AndroidLocationDao):
 * groups the requests of one search; the PlacesClient stand-in needs no session.
 */
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
