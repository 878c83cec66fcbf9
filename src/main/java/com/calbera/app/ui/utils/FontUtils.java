/*
 * Builds asset paths for the Source Sans Pro font weights by appending the weight and ".ttf" to
 * BASE_PATH; for example, getBoldFont() gives "fonts/SourceSansPro-Bold.ttf".
 */
package com.calbera.app.ui.utils;

public class FontUtils {

	public static final String BASE_PATH = "fonts/SourceSansPro-";

	public static String getLightFont() { return BASE_PATH + "Light.ttf"; }

	public static String getRegularFont() { return BASE_PATH + "Regular.ttf"; }

	public static String getSemiBoldFont() { return BASE_PATH + "SemiBold.ttf"; }

	public static String getBoldFont() { return BASE_PATH + "Bold.ttf"; }

	public static String getExtraBoldFont() { return BASE_PATH + "ExtraBold.ttf"; }
}
