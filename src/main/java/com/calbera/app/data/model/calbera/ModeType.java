/*
 * Lists the modes with their numeric code, a minimum time, a timer flag, and icon and title
 * resources, and maps codes back to constants.
 */
package com.calbera.app.data.model.calbera;

import com.calbera.app.R;

public enum ModeType {

    MODE_UNKNOWN(    0, 0, false, R.drawable.empty, R.string.mode_unknown),
    MODE_NORMAL(     1, 0, false, R.drawable.home_normal_mode_button, R.string.mode_normal),
    /**
     * Only MODE_24, MODE_TIMER and MODE_BOOST have a timer, and they are also the only constants
     * with a minimum time of 1.
     */
    MODE_24(         2, 1, true, R.drawable.home_24_mode_button, R.string.mode_24),
    MODE_TIMER(      3, 1, true, R.drawable.home_timer_mode_button, R.string.mode_timer),
    MODE_SLEEP(      4, 0, false, R.drawable.home_veille_mode_button, R.string.mode_sleep),
    MODE_BOOST(      5, 1, true, R.drawable.home_boost_mode_icon, R.string.mode_boost);

    public final int   value, minimumTime;
    public boolean hasTimer;
    public final int   iconRes, titleRes;

    ModeType(final int value, final int minimumTime, final boolean hasTimer, final int iconRes, final int titleRes) {
        this.value = value;
        this.minimumTime = minimumTime;
        this.hasTimer = hasTimer;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    /**
     * A null or unmatched code, such as 9, returns MODE_UNKNOWN instead of failing.
     */
    public static ModeType forModeValue(Integer value) {
        if (value == null) return ModeType.MODE_UNKNOWN;
        for (ModeType type : ModeType.values()) {
            if (type.value == value) return  type;
        }
        return ModeType.MODE_UNKNOWN;
    }
}
