/*
 * Static UI helpers that convert between pixels and density-independent pixels, trim the numeric
 * text of an EditText, capitalize each word of a string, and check whether a package is installed.
 * The methods share no state. The density conversions read the system Resources on each call, so
 * they use the default display metrics rather than those of any particular Context.
 */
package com.calbera.app.ui.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

public class CalberaUtils {
    public static int pxToDp(final int px) {
        // The int cast truncates toward zero: at density 2.0, 5 px gives 2.5 and so 2 dp, not 3.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(final int dp) {
        // This truncates like pxToDp: 3 dp at density 1.5 is 4.5, so it returns 4 px. The float
        // overload below keeps the fraction.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dpToPx(final float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Rewrites the text so that the integer digits plus at most two decimal digits fit in maxSize
     * characters, and turns a comma separator into a dot.
     */
    public static void limitEditTextNumberSizeOnChange(EditText editText, int maxSize) {
        Editable editable = editText.getText();

        if (editable == null || editable.length() <= 0) {
            return;
        }

        // Any exception here is swallowed and leaves the text as typed. Examples are parseInt on
        // the empty integer part of ".5", and a negative substring end when maxSize is smaller
        // than the number of decimals.
        try {
            String numberString = editable.toString();
            // Splits on either '.' or ','. Java's split drops trailing empty strings, so "12."
            // yields ["12"] and "." yields an empty array; both go to the single-part branch
            // below.
            String[] numberStringParts = numberString.split("\\.|,");

            String newNumberString;
            if (numberStringParts.length > 1) {
                // Keeps at most two decimal digits: "3.14159" gives "14".
                String decimals = numberStringParts[1].substring(0,
                        Math.min(numberStringParts[1].length(), 2));

                // Reached when the text right after the first separator is empty, as in "1..2",
                // which splits to ["1", "", "2"]; only the integer part is kept.
                if (decimals.isEmpty()) {
                    newNumberString = numberStringParts[0].substring(0,
                            Math.min(maxSize, numberStringParts[0].length()));
                } else {
                    int decimalsLength = decimals.length();
                    // The integer gets what is left of maxSize after the decimals. With maxSize 5,
                    // "12345.67" keeps "123" and becomes "123.67".
                    int truncateIntegerLimit = Math.min(maxSize - decimalsLength,
                            numberStringParts[0].length());
                    // Parsing drops leading zeros ("007" becomes 7), and Math.max turns a negative
                    // value such as "-3" into 0.
                    int integer = Math.max(0, Integer.parseInt(
                            numberStringParts[0].substring(0, truncateIntegerLimit)));

                    // The separator is always written back as a dot: "12,5" becomes "12.5".
                    newNumberString = integer + "." + decimals;
                }
            } else {
                // A single part means there is either no separator, or a separator with nothing
                // after it. Searching for a dot and then a comma tells these apart.
                int indexOfDot = numberString.indexOf(".");
                indexOfDot =
                        indexOfDot != -1 ? indexOfDot : numberString.indexOf(",");

                if (indexOfDot != -1) {
                    if (indexOfDot == 0) {
                        // A leading separator with nothing after it, such as ".", splits to an
                        // empty array, hence the length check; the result is "0.".
                        newNumberString = "0." + (numberStringParts.length > 0 ?
                                numberStringParts[0].substring(0, Math.min(maxSize, numberStringParts[0].length())) : "");
                    } else {
                        // A trailing separator is kept as a dot: "1234," with maxSize 3 becomes
                        // "123.".
                        newNumberString = numberStringParts[0].substring(0, Math.min(maxSize, numberStringParts[0].length()))
                                + ".";
                    }
                } else {
                    newNumberString = numberStringParts[0].substring(0,
                            Math.min(maxSize, numberStringParts[0].length()));
                }
            }

            // The comparison skips setText when nothing changed, which would otherwise set the
            // same text again and fire the field's text watchers.
            if (!newNumberString.equals(editable.toString())) {
                editText.setText(newNumberString);
            }
        } catch (Exception e) {
            //Ignore me
        }
    }

    public static String capitalize(String line) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(line)) {
            return line;
        }

        char[] arr = line.toCharArray();

        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();

        // Uppercases the first letter at the start and after each whitespace. Non-letters in
        // between don't clear the flag, so "hello (world" becomes "Hello (World". Other letters
        // keep their case.
        for (char ch : arr) {
            if (capitalizeNext && Character.isLetter(ch)) {
                phrase.append(Character.toUpperCase(ch));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(ch)) {
                capitalizeNext = true;
            }
            phrase.append(ch);
        }

        return phrase.toString();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flags 0 asks for no extra package details; only whether NameNotFoundException is
            // thrown matters.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
