package com.calbera.app.calibration;

import static org.junit.Assert.assertEquals;

import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibrationStatus;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibrationStatus;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibrationStatus;

import org.junit.Test;

/**
 * The sensor quality the calibration screens show, from the coefficients the card reports after a
 * calibration (A, B) against the sensor's first ones (A0, B0); slopes in 1/16384.
 */
public class CalibrationQualityTest {
    private static final int ONE = 16384;

    private static Quality ph(int a, int b, int a0, int b0) {
        return new PhMeCalibrationStatus(a, (short) b, a0, (short) b0).getQuality();
    }

    private static Quality redox(int a, int b, int a0, int b0) {
        return new RedoxCalibrationStatus(a, (short) b, a0, (short) b0).getQuality();
    }

    /** pH: how far the abscissa moved, in milli-pH: up to 333 good, 666 mediocre, 1000 bad, then out of service. */
    @Test
    public void phFromTheAbscissaShift() {
        assertEquals(Quality.GOOD, ph(ONE, 333, ONE, 0));
        assertEquals(Quality.MEDIOCRE, ph(ONE, 334, ONE, 0));
        assertEquals(Quality.MEDIOCRE, ph(ONE, -666, ONE, 0));
        assertEquals(Quality.BAD, ph(ONE, 667, ONE, 0));
        assertEquals(Quality.BAD, ph(ONE, 1000, ONE, 0));
        assertEquals(Quality.OUT_OF_SERVICE, ph(ONE, 1001, ONE, 0));
        // The abscissa is B over the slope: half the slope with the offset halved has not moved.
        assertEquals(Quality.GOOD, ph(ONE / 2, 3500, ONE, 0));
        // A slope of zero counts as 1.
        assertEquals(Quality.GOOD, ph(0, 100, ONE, 0));
    }

    /** Redox: the gap at the 470 mV buffer, in mV: under 60 good, 90 mediocre, 125 bad, then out of service. */
    @Test
    public void redoxFromTheGapAtTheBuffer() {
        assertEquals(Quality.GOOD, redox(ONE, 59, ONE, 0));
        assertEquals(Quality.MEDIOCRE, redox(ONE, 60, ONE, 0));
        assertEquals(Quality.MEDIOCRE, redox(ONE, -89, ONE, 0));
        assertEquals(Quality.BAD, redox(ONE, 90, ONE, 0));
        assertEquals(Quality.BAD, redox(ONE, 124, ONE, 0));
        assertEquals(Quality.OUT_OF_SERVICE, redox(ONE, 125, ONE, 0));
        // Twice the slope reads the buffer the same when the origin moves with it.
        assertEquals(Quality.GOOD, redox(2 * ONE, -470, ONE, 0));
        assertEquals(Quality.GOOD, redox(0, 0, ONE, 0));
    }

    /** Temperature: only the offset counts, good while it moved by less than 50. */
    @Test
    public void temperatureFromTheOffsetOnly() {
        assertEquals(Quality.GOOD, new TemperatureCalibrationStatus(ONE, (short) 49, 2 * ONE, (short) 0).getQuality());
        assertEquals(Quality.OUT_OF_SERVICE, new TemperatureCalibrationStatus(ONE, (short) 50, ONE, (short) 0).getQuality());
        assertEquals(Quality.OUT_OF_SERVICE, new TemperatureCalibrationStatus(ONE, (short) -30, ONE, (short) 20).getQuality());
    }
}
