/*
 * Declares the calls DevicesPresenter makes on the device screen: list, serial, firmware and
 * connection updates per device type, failure and volume prompts, and loaders for the list and the
 * connect toggle.
 */
package com.calbera.app.ui.profile.devices;

import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceConnectorState;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.ui.base.BaseMvpView;

import java.util.List;

interface DevicesView extends BaseMvpView {
    void updateAvailableDevices(List<ConnectedDevice> data);
    void updateSerial(DeviceType deviceType, String serialStr);
    void removingDeviceFailed();
    void updateConnectionState(DeviceConnectorState state);
    void volumeRequired();
    void updateDeviceFirmwareVersion(DeviceType deviceType, String s);
    /**
     * Overload for a numeric firmware version; the argument's static type decides which overload a
     * call reaches.
     */
    void updateDeviceFirmwareVersion(DeviceType deviceType, int firmwareVersion);
    void showProgress(boolean show);
    void showConnectLoader(boolean show);
    void poolVolumeSaved(boolean success);
}
