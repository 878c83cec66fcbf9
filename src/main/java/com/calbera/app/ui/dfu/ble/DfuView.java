/*
 * Callbacks the firmware-update presenter makes on its screen: device list, firmware versions,
 * update availability and progress, reconnection result, and the initial CONNECT warning or
 * default indication.
 */
package com.calbera.app.ui.dfu.ble;

import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.ui.base.BaseMvpView;

import java.util.List;

interface DfuView extends BaseMvpView {

    void refreshDevices(List<ConnectedDevice> devices);

    void updateDeviceFirmwareVersion(DeviceType type, int version);

    /**
     * dfuRecord is null when the update check for that type failed.
     */
    void setUpdateStatus(DeviceType type, DfuRecord dfuRecord);

    void updateStatus(DeviceUpdateStatus updateStatus);

    void updateStarted();

    void errorUpdating();

    void updateCompleted();

    void reconnected(boolean success);

    void showProgress(boolean show);

    void showConnectWarning();

    void showDefaultIndication();

}
