/*
 * Builds, once at class load, the fixed list of every pH card action. It first adds one instance
 * for each single-register action. It then adds one PhLogMeasureAction for each block of
 * measure-log registers and one PhLogEventAction for each block of event-log registers. The class
 * cannot be instantiated, so callers only read ALL_ACTIONS.
 */
package com.calbera.app.data.model.cards.phme;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.actions.PhLogEventAction;
import com.calbera.app.data.model.cards.phme.actions.PhLogMeasureAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCanInstallationDateAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCardInfo2Action;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfiguration2Action;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfigurationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeConsigneAction;
import com.calbera.app.data.model.cards.phme.actions.PhMePinCodeAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeProductResetAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeRunningAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeSecurityTimerPhAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeSensorDurationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeSerialNumberAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeTimeAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeasureSensorsAction;
import com.calbera.app.data.model.cards.phme.actions.PhProductStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhSensorAction;
import com.calbera.app.data.model.cards.phme.actions.PhTemperatureAction;
import com.calbera.app.data.model.cards.phme.actions.PhThresholdLimitsAction;

import java.util.ArrayList;
import java.util.List;

public final class AvailablePhMeActions {

    /**
     * The reference is final, but the ArrayList behind it can still be changed by anyone holding
     * it.
     */
    public static final List<CardAction> ALL_ACTIONS;

    static {
        // Filled in the static block, so the list is complete before any code can read the field.
        ALL_ACTIONS = new ArrayList<>();
        ALL_ACTIONS.add(new PhMeConsigneAction());
        ALL_ACTIONS.add(new PhMeConfigurationAction());
        ALL_ACTIONS.add(new PhMeCalibrationAction());
        ALL_ACTIONS.add(new PhMeCalibrationStatusAction());
        ALL_ACTIONS.add(new PhMeCanInstallationDateAction());
        ALL_ACTIONS.add(new PhMeasureSensorsAction());
        ALL_ACTIONS.add(new PhSensorAction());
        ALL_ACTIONS.add(new PhThresholdLimitsAction());
        ALL_ACTIONS.add(new PhMeTimeAction());
        ALL_ACTIONS.add(new PhMePinCodeAction());
        ALL_ACTIONS.add(new PhMeProductResetAction());
        ALL_ACTIONS.add(new PhMeCardInfo2Action());
        ALL_ACTIONS.add(new PhProductStatusAction());
        ALL_ACTIONS.add(new PhMeSerialNumberAction());
        ALL_ACTIONS.add(new PhMeConfiguration2Action());
        ALL_ACTIONS.add(new PhTemperatureAction());
        ALL_ACTIONS.add(new PhMeRunningAction());
        ALL_ACTIONS.add(new PhMeSensorDurationAction());
        ALL_ACTIONS.add(new PhMeSecurityTimerPhAction());

        // Add PH measure record register into the scope
        for(int i = PhLogMeasureAction.START_ID; i <= PhLogMeasureAction.END_ID; i = i+PhLogMeasureAction.MEASURE_PER_READ) {
            ALL_ACTIONS.add(new PhLogMeasureAction(i));
        }

        // Add Logs event register into the scope
        for(int i = PhLogEventAction.START_ID; i <= PhLogEventAction.END_ID; i = i+PhLogEventAction.MEASURE_PER_READ) {
            ALL_ACTIONS.add(new PhLogEventAction(i));
        }
    }

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AvailablePhMeActions() {
    }

}
