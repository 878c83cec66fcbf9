/*
 * Lists the callbacks PinCodePresenter uses to report results. One exists for each connection
 * outcome, including an unknown device, an offline electrolyzer or pump and a device already in a
 * pool, plus two for the firmware check.
 */
package com.calbera.app.ui.connect.pincode;

import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.ui.base.BaseMvpView;

interface PinCodeView extends BaseMvpView {
    void invalidCalberaDevice(ConnectorDevice device);

    void connected(ConnectorDevice connectorDevice, DeviceType deviceType);

    void deviceIsAlreadyAttachedToAPool();

    void failedToConnect();

    void checkVersionFailed(DeviceType deviceType);

    /**
     * The presenter passes a null dfuRecord whenever isFound is false.
     */
    void updateFound(boolean isFound, DeviceType deviceType, DfuRecord dfuRecord);

    void electrolyzerIsOffline();

    void pumpIsOffline();
}
