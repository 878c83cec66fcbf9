/*
 * Holds one shared registry of Connect card actions, built once by the static initializer when the
 * class loads. The private constructor means the class is never instantiated, so callers only read
 * ALL_ACTIONS. Each entry is a single shared action instance.
 */
package com.calbera.app.data.model.cards.connect;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadBleName1Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadBleName2Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadBleRSSIAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadMacAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadWifiName1Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadWifiName2Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadWifiRSSIAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectServerStatusAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectVersionAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectWriteAuthTypeAction;

import java.util.ArrayList;
import java.util.List;

public final class  AvailableConnectActions {

    /**
     * Filled in the static block below, in the order of the add calls: BLE name and signal
     * readers, then the Wi-Fi name, auth-type and signal actions, then status, MAC and version.
     */
    public static final List<CardAction> ALL_ACTIONS;

    private AvailableConnectActions() {

    }

    static {
        // Assigned here rather than at the declaration, so the final field is set exactly once
        // before the adds run.
        ALL_ACTIONS = new ArrayList<>();
        ALL_ACTIONS.add(new ConnectReadBleName1Action());
        ALL_ACTIONS.add(new ConnectReadBleName2Action());
        ALL_ACTIONS.add(new ConnectReadBleRSSIAction());
        ALL_ACTIONS.add(new ConnectReadWifiName1Action());
        ALL_ACTIONS.add(new ConnectReadWifiName2Action());
        ALL_ACTIONS.add(new ConnectWriteAuthTypeAction());
        ALL_ACTIONS.add(new ConnectReadWifiRSSIAction());

        ALL_ACTIONS.add(new ConnectServerStatusAction());
        ALL_ACTIONS.add(new ConnectReadMacAction());
        ALL_ACTIONS.add(new ConnectVersionAction());
    }
}
