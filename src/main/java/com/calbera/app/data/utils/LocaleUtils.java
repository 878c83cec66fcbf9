package com.calbera.app.data.utils;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * BCP 47 tag of the device language, e.g. "fr-FR".
     */
    public static String getCurrentLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }
}
