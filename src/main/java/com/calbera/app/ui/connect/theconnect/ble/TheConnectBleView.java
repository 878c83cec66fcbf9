/*
 * Callbacks the BLE presenter uses to push filtered device lists, the server status and the setup
 * result to its screen; the presenter shown passes true or false as connectIsSetup's first flag
 * and always false as its second.
 */
package com.calbera.app.ui.connect.theconnect.ble;

import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;
import com.calbera.app.ui.base.BaseMvpView;

import java.util.List;

interface TheConnectBleView extends BaseMvpView {

    void connectIsSetup(boolean sendSuccess, boolean sapSuccess);

    void updateBleDevices(List<ConnectScannedDevice> bleDevices);

    void updateWifiDevices(List<ConnectScannedDevice> wifiDevices, ConnectServerStatus status);

    void updateWifiBleDevices(List<ConnectScannedDevice> wifiBleDevices);

    void attachingConnectFailed();

    void scanSetupFailed();
}
