/*
 * Stores two electrode reversal intervals, polarity inversion and pole permutation, and maps them
 * to a water hardness level. The timeToHardness overloads choose the interval that fits the
 * electrode kind and look it up in InversionHardness. Each InversionHardness constant pairs a
 * radial interval and a bipolar interval with a label resource.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.R;
import com.calbera.app.data.model.measure.Minute;

/**
 * Attribut contenant les temps d'inversions et les temps de permutation
 */
public class ElectrolyzerInversion extends ElectrolyzerCardAttribute {

    public Minute timePolarityInversion;
    public Minute timePolesPermutation;

    public ElectrolyzerInversion() {
    }

    public ElectrolyzerInversion(Minute timePolarityInversion, Minute timePolesPermutation) {
        this.timePolarityInversion = timePolarityInversion;
        this.timePolesPermutation = timePolesPermutation;
    }

    @Override
    public String toString() {
        return "\ntimePolarityInversion = " + timePolarityInversion +
                "\ntimePolesPermutation = " + timePolesPermutation;
    }

    /**
     * Non-radial electrodes match timePolarityInversion against bipolar intervals, and radial
     * electrodes match timePolesPermutation against radial intervals. Returns null when the
     * interval that applies is null.
     */
    public static InversionHardness timeToHardness(ElectrolyzerInversion electrolyzerInversion,
                                                   ElectrolyzerElectrode electrode) {
        if (!electrode.radialElectrode && electrolyzerInversion.timePolarityInversion != null) {
            return timeToHardness(electrolyzerInversion.timePolarityInversion, false);
        }
        if (electrode.radialElectrode && electrolyzerInversion.timePolesPermutation != null) {
            return timeToHardness(electrolyzerInversion.timePolesPermutation, true);
        }
        return null;
    }

    /**
     * Scans the constants in declaration order and returns the first whose interval equals time
     * under Minute.equals. No match, or a null time, falls back to HARDNESS_25. Example: bipolar
     * 180 minutes gives HARDNESS_5_14, but radial 180 minutes matches nothing and gives
     * HARDNESS_25.
     */
    public static InversionHardness timeToHardness(Minute time, boolean isRadial) {
        for (InversionHardness hardness : InversionHardness.values()) {
            if (time != null && time.equals(isRadial ? hardness.radialShiftTime : hardness.bipolarShiftTime)) {
                return hardness;
            }
        }
        return InversionHardness.HARDNESS_25;
    }

    @Deprecated
    public static InversionHardness hardnessToTime(int time, boolean isRadial) {
        for (InversionHardness hardness : InversionHardness.values()) {
            if (isRadial ? time >= 0 : time >= 0) {
                return hardness;
            }
        }
        return InversionHardness.HARDNESS_5_14;
    }

    /**
     * From HARDNESS_0 to HARDNESS_25 the radial interval falls from 240 to 1 minute. The last
     * argument of each constant is the string resource shown in the selector.
     */
    public enum InversionHardness {

        /**
         * Its bipolar interval is 0 minutes, so a zero polarity inversion time maps to this level.
         */
        HARDNESS_0(new Minute(4 * 60), new Minute(0), R.string.water_hardness_scale_1),
        HARDNESS_1_4(new Minute(2 * 60), new Minute(12 * 60), R.string.water_hardness_scale_2),
        HARDNESS_5_14(new Minute(15), new Minute(3 * 60), R.string.water_hardness_scale_3),
        HARDNESS_15_25(new Minute(5), new Minute(2 * 60), R.string.water_hardness_scale_4),
        HARDNESS_25(new Minute(1), new Minute(60), R.string.water_hardness_scale_5);

        public final Minute radialShiftTime;
        public final Minute bipolarShiftTime;
        public final int selectorTitle;

        InversionHardness(final Minute radialShiftTime, final Minute bipolarShiftTime, final int selectorTitle) {
            this.radialShiftTime = radialShiftTime;
            this.bipolarShiftTime = bipolarShiftTime;
            this.selectorTitle = selectorTitle;
        }
    }
}
