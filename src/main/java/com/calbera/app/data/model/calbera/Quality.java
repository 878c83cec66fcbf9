/*
 * Calibration quality levels, each pairing a numeric key from 0 to 3 with a string resource id
 * used for display.
 */
package com.calbera.app.data.model.calbera;

import com.calbera.app.R;

public enum Quality
{
    // @formatter:off
    GOOD          (0, R.string.quality_calibration_good),
    MEDIOCRE      (1, R.string.quality_calibration_mediocre),
    BAD           (2, R.string.quality_calibration_bad),
    OUT_OF_SERVICE(3, R.string.quality_calibration_out_of_service);
    // @formatter:on


    public final int  key;
    /**
     * Not final, so assigning it changes the value for every user of that constant.
     */
    public       int  stringRes;


    Quality(final int key, final int stringIdentifier)
    {
        this.key = key;
        this.stringRes = stringIdentifier;
    }

    /**
     * Returns the constant count, 4, which is one more than the highest key, 3.
     */
    public static int getMaxQualityKey()
    {
        return Quality.values().length;
    }


}
