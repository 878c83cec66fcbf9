/*
 * Builds a styled SpannableString from a context; each AlertType constant supplies one.
 */
package com.calbera.app.data.model.calbera;

import android.content.Context;
import android.text.SpannableString;

public interface AlertTypeSpanGeneration {
    SpannableString getSpannableString(Context context);
}
