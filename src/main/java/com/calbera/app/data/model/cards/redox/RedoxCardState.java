/*
 * Keeps the latest decoded value of every redox card attribute in one mutable object, which the
 * card actions fill through their updateCard methods. Each attribute field starts as an empty
 * instance, so actions can assign its members without first checking for null. Log records are
 * kept in two sparse arrays keyed by record id. clear swaps in fresh instances and empties the
 * logs, so any reference taken before a clear keeps the old values.
 */
package com.calbera.app.data.model.cards.redox;

import android.util.SparseArray;

import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibrationStatus;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCardInfo2;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConsigne;
import com.calbera.app.data.model.cards.redox.attributes.RedoxLogMeasureList;
import com.calbera.app.data.model.cards.redox.attributes.RedoxMeasureSensors;
import com.calbera.app.data.model.cards.redox.attributes.RedoxModeBoost;
import com.calbera.app.data.model.cards.redox.attributes.RedoxPinCode;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductStatus;
import com.calbera.app.data.model.cards.redox.attributes.RedoxSensor;
import com.calbera.app.data.model.cards.redox.attributes.RedoxSerialNumber;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.cards.redox.attributes.RedoxTime;

/**
 * Contain the last values of attributes
 */
public class RedoxCardState extends CardState {
    public RedoxConsigne consigne = new RedoxConsigne();
    public RedoxMeasureSensors measureSensors = new RedoxMeasureSensors();
    public RedoxPinCode pinCode = new RedoxPinCode();
    public RedoxThresholdLimits redoxThresholdLimits = new RedoxThresholdLimits();
    public RedoxConfiguration configuration = new RedoxConfiguration();
    public RedoxCalibration calibrationRedox = new RedoxCalibration();
    public RedoxCalibrationStatus calibrationStatus = new RedoxCalibrationStatus();
    public RedoxTime time = new RedoxTime();
    public RedoxProductStatus productStatus = new RedoxProductStatus();
    public RedoxCardInfo2 cardInfo2 = new RedoxCardInfo2();
    public RedoxSerialNumber serialNumber = new RedoxSerialNumber();
    public RedoxSensor redoxSensor = new RedoxSensor();
    public RedoxModeBoost modeBoost = new RedoxModeBoost();

    /**
     * Keyed by the block's start id plus the record's position in the parsed frame, so the second
     * measure of block 32793 lands at 32794. A later read of the same block overwrites the entries
     * at those keys.
     */
    public final SparseArray<RedoxLogMeasureList.RedoxLogMeasure> logMeasures = new SparseArray<>();
    /**
     * Keyed the same way, but the event action skips events whose timestamp is zero or less and
     * does not advance the index for them. The events it keeps are therefore packed at the start
     * of each block's key range.
     */
    public final SparseArray<LogEvent> logEvents = new SparseArray<>();

    /**
     * Joins ten of the attributes with newlines; pinCode, redoxSensor, modeBoost and both log
     * arrays are left out of the text.
     */
    @Override
    public String toString() {
        return consigne.toString() + "\n" +
                measureSensors.toString() + "\n" +
                redoxThresholdLimits.toString() + "\n" +
                cardInfo2.toString() + "\n" +
                time.toString() + "\n" +
                serialNumber.toString() + "\n" +
                productStatus.toString() + "\n" +
                calibrationRedox.toString() + "\n" +
                calibrationStatus.toString() + "\n" +
                configuration.toString();
    }

    /**
     * Replaces all thirteen attribute objects with new empty ones instead of resetting their
     * fields, so code still holding an old object sees no change.
     */
    @Override
    public void clear() {
        consigne = new RedoxConsigne();
        measureSensors = new RedoxMeasureSensors();
        pinCode = new RedoxPinCode();
        redoxThresholdLimits = new RedoxThresholdLimits();
        configuration = new RedoxConfiguration();
        calibrationRedox = new RedoxCalibration();
        calibrationStatus = new RedoxCalibrationStatus();
        time = new RedoxTime();
        productStatus = new RedoxProductStatus();
        cardInfo2 = new RedoxCardInfo2();
        serialNumber = new RedoxSerialNumber();
        redoxSensor = new RedoxSensor();
        modeBoost = new RedoxModeBoost();

        // The sparse arrays are final, so they are emptied in place instead of being replaced.
        logMeasures.clear();
        logEvents.clear();
    }
}
