/*
 * Holds the latest decoded values of a pH card: one attribute object per register group, plus two
 * SparseArrays of log records keyed by int. Each attribute starts as a new object, and clear()
 * puts back new ones rather than resetting the old ones in place. Code that kept a reference to an
 * old attribute therefore still sees the values it had before the clear. The two log arrays are
 * final and are emptied in place, so references to them stay valid. toString prints only part of
 * the state.
 */
package com.calbera.app.data.model.cards.phme;

import android.util.SparseArray;

import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhLogMeasureList;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibrationStatus;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCanInstallationDate;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCardInfo2;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConfiguration2;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConsigne;
import com.calbera.app.data.model.cards.phme.attributes.PhMeMeasureSensors;
import com.calbera.app.data.model.cards.phme.attributes.PhMePinCode;
import com.calbera.app.data.model.cards.phme.attributes.PhMeProductReset;
import com.calbera.app.data.model.cards.phme.attributes.PhMeRunning;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSensorDuration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSerialNumber;
import com.calbera.app.data.model.cards.phme.attributes.PhMeTime;
import com.calbera.app.data.model.cards.phme.attributes.PhProductStatus;
import com.calbera.app.data.model.cards.phme.attributes.PhSensor;
import com.calbera.app.data.model.cards.phme.attributes.PhTemperature;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;

public class PhMeCardState extends CardState {

    /**
     * The attribute fields are not final because clear() assigns new objects to them.
     */
    public PhMeConsigne consigne = new PhMeConsigne();
    public PhConfiguration configuration = new PhConfiguration();
    public PhMeCanInstallationDate canInstallationDate = new PhMeCanInstallationDate();
    public PhMePinCode pinCode = new PhMePinCode();
    public PhMeMeasureSensors measureSensors = new PhMeMeasureSensors();
    public PhThresholdLimits phThresholdLimits = new PhThresholdLimits();
    public PhMeCalibration calibrationPh = new PhMeCalibration();
    public PhMeCalibrationStatus calibrationStatus = new PhMeCalibrationStatus();
    public PhSensor phSensor = new PhSensor();
    public PhMeProductReset productReset = new PhMeProductReset();
    public PhMeTime time = new PhMeTime();
    public PhMeCardInfo2 cardInfo2 = new PhMeCardInfo2();
    public PhProductStatus productStatus = new PhProductStatus();
    public PhMeSerialNumber serialNumber = new PhMeSerialNumber();
    public PhMeConfiguration2 configuration2 = new PhMeConfiguration2();
    public PhMeRunning running = new PhMeRunning();
    public PhTemperature phTemperature = new PhTemperature();
    public PhMeSensorDuration sensorDuration = new PhMeSensorDuration();
    public PhMeSecurityTimer securityTimer = new PhMeSecurityTimer();

    /**
     * A SparseArray keyed by int stores only the keys present, so gaps between keys cost no
     * memory; the field is final and is only ever emptied, never replaced.
     */
    public final SparseArray<PhLogMeasureList.PhLogMeasure> logMeasures = new SparseArray<>();
    public final SparseArray<LogEvent> logEvents = new SparseArray<>();

    @Override
    public String toString(){
        // Prints nine of the nineteen attributes in a fixed order, one per line; thresholds,
        // serial number, status and the log arrays are left out.
        return consigne.toString() + "\n" + configuration.toString() + "\n" + calibrationPh.toString() + "\n" + time.toString() + "\n" + phSensor.toString() + "\n" + pinCode.toString() + "\n" + running.toString() + "\n" + phTemperature.toString() + "\n" + measureSensors.toString();
    }

    @Override
    public void clear() {
        // Each attribute is replaced with a new default object, which drops every value decoded
        // before this point.
        consigne = new PhMeConsigne();
        configuration = new PhConfiguration();
        canInstallationDate = new PhMeCanInstallationDate();
        pinCode = new PhMePinCode();
        measureSensors = new PhMeMeasureSensors();
        phThresholdLimits = new PhThresholdLimits();
        calibrationPh = new PhMeCalibration();
        calibrationStatus = new PhMeCalibrationStatus();
        phSensor = new PhSensor();
        productReset = new PhMeProductReset();
        time = new PhMeTime();
        cardInfo2 = new PhMeCardInfo2();
        productStatus = new PhProductStatus();
        serialNumber = new PhMeSerialNumber();
        configuration2 = new PhMeConfiguration2();
        running = new PhMeRunning();
        phTemperature = new PhTemperature();
        sensorDuration = new PhMeSensorDuration();
        securityTimer = new PhMeSecurityTimer();
        // Emptied in place because these fields are final; anyone holding these arrays sees them
        // empty straight away.
        logMeasures.clear();
        logEvents.clear();
    }
}
