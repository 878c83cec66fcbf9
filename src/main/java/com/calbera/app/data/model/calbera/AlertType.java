/*
 * Maps each alert level to three colour resources and to a styled status sentence for the home
 * screen. Each constant holds a lambda, typed as AlertTypeSpanGeneration, that loads a quality
 * string and an ending string and formats both into one sentence. The lambda then layers spans
 * onto those two inserted parts. getSpannableString runs the lambda once per constant and keeps
 * the result for later calls.
 */
package com.calbera.app.data.model.calbera;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.playmoweb.android.utils.StringUtils;
import com.calbera.app.R;
import com.calbera.app.ui.utils.FontUtils;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

public enum AlertType {
    /**
     * NORMAL puts a bold Calligraphy typeface span on both inserted parts and its colour on the
     * quality part only. Each StringUtils.span call takes the previous result, so the spans build
     * up on one string.
     */
    NORMAL(R.color.alertTypeNormal, R.color.homeNormalBackgroundStart, R.color.homeNormalBackgroundEnd, context -> {
        String quality = context.getString(R.string.android_home_info_state_normal_quality);
        String end = context.getString(R.string.android_home_info_state_normal_end);
        String initial = context.getString(R.string.android_home_info_state_normal, quality, end);
        Typeface tf = TypefaceUtils.load(context.getAssets(), FontUtils.getBoldFont());
        int color = ContextCompat.getColor(context, R.color.alertTypeNormal);
        SpannableString spannable = StringUtils.span(new CalligraphyTypefaceSpan(tf), initial, quality);
        spannable = StringUtils.span(new CalligraphyTypefaceSpan(tf), spannable, end);
        spannable = StringUtils.span(new ForegroundColorSpan(color), spannable, quality);
        return spannable;
    }),
    /**
     * WARNING and DANGER style the same sentence with the StringUtils.span overload that takes an
     * int rather than a typeface span. Each colours only the quality part, with its own colour.
     */
    WARNING(R.color.alertTypeWarning, R.color.homeWarningBackgroundStart, R.color.homeWarningBackgroundEnd, context -> {
        String quality = context.getString(R.string.android_home_info_state_normal_quality);
        String end = context.getString(R.string.android_home_info_state_normal_end);
        String initial = context.getString(R.string.android_home_info_state_normal, quality, end);
        SpannableString spannable = StringUtils.span(1, initial, quality);
        spannable = StringUtils.span(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.alertTypeWarning)), spannable, quality);
        spannable = StringUtils.span(1, spannable, end);
        return spannable;
    }),
    DANGER(R.color.alertTypeDanger, R.color.homeDangerBackgroundStart, R.color.homeDangerBackgroundEnd, context -> {
        String quality = context.getString(R.string.android_home_info_state_normal_quality);
        String end = context.getString(R.string.android_home_info_state_normal_end);
        String initial = context.getString(R.string.android_home_info_state_normal, quality, end);
        SpannableString spannable = StringUtils.span(1, initial, quality);
        spannable = StringUtils.span(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.alertTypeDanger)), spannable, quality);
        spannable = StringUtils.span(1, spannable, end);
        return spannable;
    });

    /**
     * For every constant, colorRes is also the colour its lambda applies to the quality text.
     * startColorRes and endColorRes are kept alongside it as a pair.
     */
    @ColorRes
    public final int colorRes;
    @ColorRes
    public final int startColorRes;
    @ColorRes
    public final int endColorRes;
    // Implementation
    private final AlertTypeSpanGeneration spanGeneration;
    /**
     * Cache for the built span. Enum constants are single instances, so every caller of the same
     * level shares this one object.
     */
    private SpannableString generatedSpan;


    AlertType(int colorRes, int startColorRes, int endColorRes, AlertTypeSpanGeneration span) {
        this.colorRes = colorRes;
        this.startColorRes = startColorRes;
        this.endColorRes = endColorRes;
        this.spanGeneration = span;
    }

    /**
     * The span is built from the first context passed in. Later calls return that same object,
     * whatever context they pass.
     */
    public SpannableString getSpannableString(Context context) {
        if (generatedSpan == null) {
            generatedSpan =  spanGeneration.getSpannableString(context);
        }
        return generatedSpan;
    }

}
