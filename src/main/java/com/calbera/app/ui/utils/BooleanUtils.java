/*
 * Unboxes a nullable Boolean and falls back to the given default when it is null.
 */
package com.calbera.app.ui.utils;

public class BooleanUtils {
    private BooleanUtils(){ super();}

    public static boolean value(final Boolean value, final boolean def) {
        return value == null ? def : value;
    }
}
