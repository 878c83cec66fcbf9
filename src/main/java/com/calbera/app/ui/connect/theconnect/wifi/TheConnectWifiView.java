package com.calbera.app.ui.connect.theconnect.wifi;

import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;
import com.calbera.app.ui.base.BaseMvpView;

import java.util.List;

interface TheConnectWifiView extends BaseMvpView {

  /**
   * @param list list of {@link com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice} devices .
   */
  void updateWifiDevices(List<ConnectScannedDevice> list);

  /** Called when wifi scan fail. */
  void startScanFailed();

  /**
   * Called when the attempt to connect to a wifi ends.
   *
   * @param connected whether the connection succeeded.
   * @param deviceDetails wifi device the product was being connected to.
   */
  void connectedToWifi(boolean connected, ConnectScannedDevice deviceDetails);

  /**
   * A false result always comes with a null device. A true result carries the first scanned entry.
   */
  void alreadyConnected(boolean connected, ConnectScannedDevice device);

  /**
   * Called on WIFI_CONNECTED during WPS, before the SSID is known. connectedToWifi follows once a
   * name is read.
   */
  void wpsConnectedWithSuccess();

  /**
   * Called after a reset is requested because the module reported WIFI_NOT_STARTED during a scan.
   */
  void connectWillReboot();

  /**
   * Follows connectedToWifi(false) when the 15 s connection timer ends first.
   */
  void showWifiTimeoutAlert();
}
