/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: a text the chart draws in
 * the bottom right corner of its content area (none by default).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "";

    public void setText(String text) {
        mText = text == null ? "" : text;
    }

    public String getText() {
        return mText;
    }
}
