/*
 * Stand-in for the maker's utility library, written for this app from its callers: emptiness,
 * capitalisation, and styling the first occurrence of a part of a text.
 */
package com.playmoweb.android.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String capitalizeFirstLetter(String text) {
        if (isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * A copy of text (keeping its spans) with span set over the first occurrence of part; text is
     * returned unstyled when part does not occur in it.
     */
    public static SpannableString span(Object span, CharSequence text, String part) {
        SpannableString result = new SpannableString(text);
        int start = part == null ? -1 : text.toString().indexOf(part);
        if (start >= 0) {
            result.setSpan(span, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /** Same with a typeface style (Typeface.BOLD, ITALIC, ...). */
    public static SpannableString span(int typefaceStyle, CharSequence text, String part) {
        return span(new StyleSpan(typefaceStyle), text, part);
    }
}
