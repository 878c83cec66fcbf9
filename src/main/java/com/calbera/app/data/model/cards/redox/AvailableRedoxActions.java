/*
 * Builds the full catalogue of redox card actions once, when the class loads. It first adds one
 * instance for each fixed attribute, then one log-measure action and one log-event action for each
 * block of 25 records. Each block action receives the first record id of its block, so the two
 * loops walk the whole log id ranges in steps. The list is a plain public ArrayList shared by all
 * callers.
 */
package com.calbera.app.data.model.cards.redox;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationRedoxAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationStatusAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxCardInfo2Action;
import com.calbera.app.data.model.cards.redox.actions.RedoxConfigurationAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxConsigneAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxLogEventAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxLogMeasureAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxMeasureSensorsAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxModeBoostAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxPinCodeAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxProductStatusAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxSensorAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxSerialNumberAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxThresholdLimitsAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxTimeAction;

import java.util.ArrayList;
import java.util.List;

public final class AvailableRedoxActions {
    public static final List<CardAction> ALL_ACTIONS = new ArrayList<>();

    static {
        ALL_ACTIONS.add(new RedoxConsigneAction());
        ALL_ACTIONS.add(new RedoxMeasureSensorsAction());
        ALL_ACTIONS.add(new RedoxThresholdLimitsAction());
        ALL_ACTIONS.add(new RedoxCalibrationRedoxAction());
        ALL_ACTIONS.add(new RedoxConfigurationAction());
        ALL_ACTIONS.add(new RedoxTimeAction());
        ALL_ACTIONS.add(new RedoxSerialNumberAction());
        ALL_ACTIONS.add(new RedoxPinCodeAction());
        ALL_ACTIONS.add(new RedoxCalibrationStatusAction());
        ALL_ACTIONS.add(new RedoxCardInfo2Action());
        ALL_ACTIONS.add(new RedoxSensorAction());
        ALL_ACTIONS.add(new RedoxProductStatusAction());
        ALL_ACTIONS.add(new RedoxModeBoostAction());

        // Starts at 32768 and steps by 25 while i stays at or below 33435, giving 27 actions:
        // 32768, 32793, and so on up to 33418.
        for (int i = RedoxLogMeasureAction.START_ID; i <= RedoxLogMeasureAction.END_ID; i += RedoxLogMeasureAction.MEASURE_PER_READ) {
            ALL_ACTIONS.add(new RedoxLogMeasureAction(i));
        }
        // Starts at 28672 and steps by 25 up to 29005, giving 14 actions whose last block starts
        // at 28997.
        for (int i = RedoxLogEventAction.START_ID; i <= RedoxLogEventAction.END_ID; i += RedoxLogEventAction.MEASURE_PER_READ) {
            ALL_ACTIONS.add(new RedoxLogEventAction(i));
        }

    }

    /**
     * The private constructor prevents instances, so the class is reached only through the static
     * list.
     */
    private AvailableRedoxActions() {
    }
}
