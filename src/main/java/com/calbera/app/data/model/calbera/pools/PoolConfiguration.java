/*
 * Holds a pool's dimensions, flow settings and equipment choices, and works out depth, volume and
 * surface when they are not stored. A stored volume or surface is used when it is positive.
 * Otherwise the private shape formula multiplies a depth by width and length with a per-shape
 * factor, using the median depth for volume and a depth of 1 for surface. Each nested enum pairs
 * its constants with a string resource id; PoolCover also carries two slow-mode flags.
 */
package com.calbera.app.data.model.calbera.pools;

import com.calbera.app.R;

import org.parceler.Parcel;

@Parcel
public class PoolConfiguration {
    public float depthHigh;
    public float depthLow;
    public float width;
    public float length;
    public float volume;
    public float surface;
    public int filteringProcessTime;
    public int minDebit;
    public int maxDebit;
    public boolean stairs;
    /**
     * The enum fields start at UNKNOWN, but after a parcel read they can be null. A null shape
     * makes the shape formula return 0.
     */
    public PoolShape shape = PoolShape.UNKNOWN;
    public PoolCover cover = PoolCover.UNKNOWN;
    public PoolFilter filter = PoolFilter.UNKNOWN;
    public PoolPumpType pumpType = PoolPumpType.UNKNOWN;

    /**
     * If only one depth is positive, that depth is used; otherwise the two are averaged. For
     * example, high 2 and low 0 gives 2, high 2 and low 1 gives 1.5, and both 0 gives 0.
     */
    public float getMedianDepth() {
        if (depthHigh > 0.0f && depthLow <= 0) {
            return depthHigh;
        }
        if (depthLow > 0.0f && depthHigh <= 0) {
            return depthLow;
        }
        return (depthHigh + depthLow) / 2;
    }

    public float getVolume() {
        if (volume > 0.0f) {
            return volume;
        }

        // Example: a RECTANGLE of width 4 and length 8 with depths 2 and 1 gives 1.5 × 4 × 8 = 48.
        return getVolume(getMedianDepth());
    }

    /**
     * Both this and volumeCanBeCalculated re-run getVolume, so a stored volume of zero or less
     * falls back to the computed one. The two methods always return opposite results.
     */
    public boolean volumeIsNotSet() {
        return getVolume() == 0.0f;
    }

    public boolean volumeCanBeCalculated() {
        return getVolume() != 0.0f;
    }

    public float getSurface() {
        if (surface > 0.0f) {
            return surface;
        }

        // With depth 1 the formula gives an area. For example, an OVAL of 5 × 3 gives 15 × 0.89 =
        // 13.35.
        return getVolume(1);
    }

    private float getVolume(float depth) {
        if (shape == PoolShape.RECTANGLE) {
            return depth * width * length;
        }

        if (shape == PoolShape.CIRCULAR) {
            // The larger of width and length is used for both sides. For example, width 4, length
            // 5 and depth 1 give 5 × 5 × 0.78 = 19.5.
            return depth * Math.max(width, length) * Math.max(width, length) * 0.78f;
        }

        if (shape == PoolShape.OVAL) {
            return depth * width * length * 0.89f;
        }

        if (shape == PoolShape.FREE_ROUNDED_SHAPE) {
            return depth * width * length * 0.85f;
        }

        // Reached for UNKNOWN and for a null shape.
        return 0.0f;
    }

    public static enum PoolShape {
        UNKNOWN(R.string.pool_shape_unknown),
        RECTANGLE(R.string.pool_shape_rectangle),
        CIRCULAR(R.string.pool_shape_circular),
        OVAL(R.string.pool_shape_oval),
        FREE_ROUNDED_SHAPE(R.string.pool_shape_free_rounded);

        public final int stringRes;
        
        PoolShape(final int stringRes) {
            this.stringRes = stringRes;
        }
    }

    public static enum PoolCover {
        UNKNOWN(false, false, R.string.pool_cover_unknown),
        WITHOUT(false, false, R.string.pool_cover_without),
        SHUTTER(true, true, R.string.pool_cover_shutter),
        CB(true, false, R.string.pool_cover_cb),
        SHELTER(true, false, R.string.pool_cover_shelter),
        SOFT(true, false, R.string.pool_cover_soft);

        /**
         * slowModeEnabled is true for SHUTTER, CB, SHELTER and SOFT. Only SHUTTER also has
         * slowModeAuto set.
         */
        public final boolean slowModeEnabled;
        public final boolean slowModeAuto;
        public final int nameRes;
        
        PoolCover(final boolean slowModeEnabled, final boolean slowModeAuto, final int nameRes) {
            this.slowModeEnabled = slowModeEnabled;
            this.slowModeAuto = slowModeAuto;
            this.nameRes = nameRes;
        }
    }

    public static enum PoolFilter {
        UNKNOWN(R.string.pool_filtration_unknown),
        SAND(R.string.pool_filtration_sand),
        GLASS(R.string.pool_filtration_glass),
        DIATOM(R.string.pool_filtration_diatom),
        CARTRIDGE(R.string.pool_filtration_cartridge),
        SOCK(R.string.pool_filtration_sock),
        LAGOONING(R.string.pool_filtration_lagooning),
        OTHER(R.string.pool_filtration_other);

        public final int nameRes;

        PoolFilter(final int nameRes) {
            this.nameRes = nameRes;
        }
    }

    public static enum PoolPumpType {
        UNKNOWN(R.string.pool_pump_unknown),
        CONSTANT_DEBIT(R.string.pool_pump_constant),
        VARIABLE_DEBIT(R.string.pool_pump_variable);

        public final int nameRes;

        PoolPumpType(final int nameRes) {
            this.nameRes = nameRes;
        }
    }
}
