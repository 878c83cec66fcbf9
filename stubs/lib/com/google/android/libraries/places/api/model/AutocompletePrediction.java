/*
 * Stand-in for Google Places' AutocompletePrediction, written for this app (AndroidLocationDao):
 * one address found by the PlacesClient stand-in. Its place id is its full address text.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String fullText;

    public AutocompletePrediction(String placeId, String primaryText, String fullText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The street part; with a style, the whole text carries it. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    private static SpannableString styled(String text, CharacterStyle style) {
        SpannableString result = new SpannableString(text);
        if (style != null) {
            result.setSpan(CharacterStyle.wrap(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
