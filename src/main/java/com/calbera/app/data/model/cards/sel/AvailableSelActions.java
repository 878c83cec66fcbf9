/*
 * Builds a single shared list of electrolyzer card action objects once, when the class is first
 * initialized. A static initializer first adds one instance of each fixed action. It then adds one
 * log measure action and one log event action for each read address, stepping through each log's
 * address range. The class cannot be instantiated, so callers only read ALL_ACTIONS, whose order
 * is the order of the add calls below.
 */
package com.calbera.app.data.model.cards.sel;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerAlarmThresholdAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCardInfo2Action;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCommandAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerElectrodeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerInversionAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerLogEventAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerLogMeasureAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMacAddressRedoxSensorAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMacAddressSensorPhAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMacAddressSensorTemperatureAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMeasureAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMeasureSensorsAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMeasuringVoltageAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeSetupAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeTimeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeTimeRemainingAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerOffTimerAtStartupAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerPinCodeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerProductResetAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerProductStatusAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerRunningAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSalinityAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSensorsAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSerialNumberAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerTemperatureThresholdAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerTimeAction;

import java.util.ArrayList;
import java.util.List;

public final class AvailableSelActions {

    /**
     * Private, so the class only serves as a holder for the static list.
     */
    private AvailableSelActions() {
    }

    /**
     * Final fixes only the reference, while the ArrayList itself stays modifiable. The static
     * block below is where this code fills it.
     */
    public static final List<CardAction> ALL_ACTIONS = new ArrayList<>();

    static {
        // This block runs once, when the class is first initialized, so ALL_ACTIONS is already
        // filled whenever it is read. Each fixed action below is added exactly once.
        ALL_ACTIONS.add(new ElectrolyzerAlarmThresholdAction());

        ALL_ACTIONS.add(new ElectrolyzerCommandAction());
        ALL_ACTIONS.add(new ElectrolyzerElectrodeAction());
        ALL_ACTIONS.add(new ElectrolyzerInversionAction());

        ALL_ACTIONS.add(new ElectrolyzerMacAddressRedoxSensorAction());
        ALL_ACTIONS.add(new ElectrolyzerMacAddressSensorPhAction());
        ALL_ACTIONS.add(new ElectrolyzerMacAddressSensorTemperatureAction());

        ALL_ACTIONS.add(new ElectrolyzerMeasureAction());
        ALL_ACTIONS.add(new ElectrolyzerMeasureSensorsAction());
        ALL_ACTIONS.add(new ElectrolyzerMeasuringVoltageAction());

        ALL_ACTIONS.add(new ElectrolyzerModeSetupAction());
        ALL_ACTIONS.add(new ElectrolyzerModeTimeAction());
        ALL_ACTIONS.add(new ElectrolyzerModeTimeRemainingAction());

        ALL_ACTIONS.add(new ElectrolyzerOffTimerAtStartupAction());
        ALL_ACTIONS.add(new ElectrolyzerPinCodeAction());
        ALL_ACTIONS.add(new ElectrolyzerProductResetAction());
        ALL_ACTIONS.add(new ElectrolyzerProductStatusAction());
        ALL_ACTIONS.add(new ElectrolyzerSalinityAction());
        ALL_ACTIONS.add(new ElectrolyzerSensorsAction());
        ALL_ACTIONS.add(new ElectrolyzerTimeAction());

        ALL_ACTIONS.add(new ElectrolyzerSerialNumberAction());
        ALL_ACTIONS.add(new ElectrolyzerTemperatureThresholdAction());

        ALL_ACTIONS.add(new ElectrolyzerCardInfo2Action());
        ALL_ACTIONS.add(new ElectrolyzerRunningAction());

        // one action per log measure record address
        for (int i = ElectrolyzerLogMeasureAction.START_ID; i <= ElectrolyzerLogMeasureAction.END_ID; i += ElectrolyzerLogMeasureAction.MEASURE_PER_READ) {
            // The loop runs from START_ID to END_ID inclusive in steps of MEASURE_PER_READ, so
            // each action covers one read of that many records. For example, a start of 0, an end
            // of 20 and a step of 10 add actions for 0, 10 and 20. The step has to be positive, or
            // the loop never ends.
            ALL_ACTIONS.add(new ElectrolyzerLogMeasureAction(i));
        }

        // one action per log event record address
        for (int i = ElectrolyzerLogEventAction.START_ID; i <= ElectrolyzerLogEventAction.END_ID; i += ElectrolyzerLogEventAction.MEASURE_PER_READ) {
            // This loop steps like the measure loop but uses the log event action's own range and
            // step. All log event entries therefore follow all log measure entries in the list.
            ALL_ACTIONS.add(new ElectrolyzerLogEventAction(i));
        }
    }
}
