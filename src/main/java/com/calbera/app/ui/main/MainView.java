/*
 * Contract the main screen implements so that its presenter can push data into it. Readings arrive
 * as typed measures: pH, electrolyzer percent, redox volts and water temperature, plus the
 * weather. Separate calls toggle a progress indicator for each of the pH, redox and electrolyzer
 * readings. The rest covers demo mode, reconnection, the connected-device and widget lists, update
 * prompts, connect-server status, the assistance light, missing accessories, product errors and
 * connector state.
 */
package com.calbera.app.ui.main;

import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceConnectorState;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.GenericProductError;
import com.calbera.app.data.model.calbera.WeatherInfo;
import com.calbera.app.ui.base.BaseMvpView;

import java.util.List;

interface MainView extends BaseMvpView {
    void updateWeatherInfo(WeatherInfo weatherInfo);

    void updatePhValue(Ph pH);

    void updateElectrolyzerValue(Percent electrolyzer);

    void updateRedoxValue(Volt redox);

    void updateWaterTemperature(Temperature waterTemperature);

    void demoEnabled(boolean isEnabled);

    /**
     * Receives only the number of devices being reconnected, not which ones.
     */
    void reconnectingToDevices(int nbDevices);

    void showPhProgress(boolean show);

    void showRedoxProgress(boolean show);

    void showElectrolyzerProgress(boolean show);

    void setConnectedDevices(List<ConnectedDevice> connectedDevices);

    void setAssistanceState(boolean lightOn);

    void setAvailableWidget(List<DeviceType> availables);

    void showUpdateAvailableUI(DeviceType deviceType,String uri,String version);

    /**
     * isCache is passed next to the status so the view can tell a cached status apart from a live
     * one.
     */
    void updateConnectStatus(boolean isConnected, ConnectServerStatus connectionStatus, boolean isCache);

    void accessoryIsMissing(boolean hasAccessory);

    void showProductStatus(List<GenericProductError> productStatus);

    void updateConnectionState(DeviceConnectorState deviceConnectorState);
}
