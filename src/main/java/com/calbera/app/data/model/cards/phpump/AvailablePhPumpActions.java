/*
 * Registers one instance of each pH pump card action in a shared static list, which is filled once
 * when the class first loads.
 */
package com.calbera.app.data.model.cards.phpump;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpCardInfo2Action;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpMacAddressPhOnlyAction;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpPinCodeAction;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpSerialNumberAction;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpTimeAction;

import java.util.ArrayList;
import java.util.List;

public final class AvailablePhPumpActions {
    /**
     * Only the reference is final; the static block below appends the entries in this order: pin
     * code, time, card info, MAC address, serial number.
     */
    public final static List<CardAction> ALL_ACTIONS = new ArrayList<>();

    static {
        ALL_ACTIONS.add(new PhPumpPinCodeAction());
        ALL_ACTIONS.add(new PhPumpTimeAction());
        ALL_ACTIONS.add(new PhPumpCardInfo2Action());
        ALL_ACTIONS.add(new PhPumpMacAddressPhOnlyAction());
        ALL_ACTIONS.add(new PhPumpSerialNumberAction());
    }

    /**
     * The private constructor keeps this a static holder that is never instantiated.
     */
    private AvailablePhPumpActions() {
    }
}
