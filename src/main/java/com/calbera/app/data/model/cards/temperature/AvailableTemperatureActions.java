/*
 * Provides one shared list of the card actions offered for the temperature card, built once when
 * the class is initialized. The static block adds one instance of each of nine action types in a
 * fixed order, and the private constructor prevents instances, so the class only serves as a
 * holder for the list.
 */
package com.calbera.app.data.model.cards.temperature;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationStatusAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCardInfo2Action;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureMeasureSensorsAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperaturePinCodeAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureProductStatusAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureSensorAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureSerialNumberAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureTimeAction;

import java.util.ArrayList;
import java.util.List;

public final class AvailableTemperatureActions {
    private AvailableTemperatureActions() {
    }

    /**
     * This is a mutable ArrayList behind a final reference, so all callers share the same action
     * instances and the same list. Callers iterate the list in the order of the add calls below.
     */
    public static final List<CardAction> ALL_ACTIONS = new ArrayList<>();

    static {
        ALL_ACTIONS.add(new TemperatureTimeAction());
        ALL_ACTIONS.add(new TemperatureMeasureSensorsAction());
        ALL_ACTIONS.add(new TemperatureCardInfo2Action());
        ALL_ACTIONS.add(new TemperaturePinCodeAction());
        ALL_ACTIONS.add(new TemperatureSerialNumberAction());
        ALL_ACTIONS.add(new TemperatureSensorAction());
        ALL_ACTIONS.add(new TemperatureCalibrationAction());
        ALL_ACTIONS.add(new TemperatureCalibrationStatusAction());
        ALL_ACTIONS.add(new TemperatureProductStatusAction());
    }
}
