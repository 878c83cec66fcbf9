/*
 * Callbacks the presenter uses to report scan results, Bluetooth state and connection outcomes; it
 * calls each one on the main thread.
 */
package com.calbera.app.ui.connect;

import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.ui.base.BaseMvpView;

interface ConnectView extends BaseMvpView {
    void deviceScanned(ConnectorDevice device);

    void scanStopped();

    void bleIsNotEnabled();

    void connected(ConnectorDevice selectedDevice, DeviceType deviceType);

    void failedToConnect();

    void invalidCalberaDevice(ConnectorDevice selectedDevice);
}
