/*
 * Drives the Wi‑Fi setup of a CONNECT product through card actions: reading its MAC and current
 * network, keeping that network, scanning, joining with a password or by WPS, resetting and
 * erasing the module. Each flow builds a fresh SimpleStateMachine and swaps in a single
 * card‑change callback. It then sends a first command, and the card events that follow advance the
 * machine step by step. The value 999 marks a flow as finished, because no branch tests for it.
 * Commands run on the io scheduler, report on the main thread, and log their errors. The MAC
 * address and the already‑connected device are shared state, and so is the timeout timer used by
 * the connect, WPS and detach paths.
 */
package com.calbera.app.ui.connect.theconnect.wifi;

import static com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus.Status.WIFI_CONNECTED;
import static com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus.Status.WIFI_SCANNING;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadMacAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadWifiName2Action;
import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiAuthType;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiPassword;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiSSID;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;
import com.calbera.app.data.model.measure.Mac;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.data.utils.SimpleStateMachine;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class TheConnectWifiPresenter extends CalberaBasePresenter<TheConnectWifiView> {

  private final DevicesManagerService devicesManagerService;
  private final CardConnectActionService cardConnectActionService;
  private final AnalyticsService analyticsService;

  /**
   * Set only when getCurrentWifi reads a network with a non‑empty name; it stays null otherwise.
   */
  private ConnectScannedDevice alreadyConnectedDevice;

  private Mac macAddress;
  /**
   * The 15‑second connection timeout. It is replaced on each connection attempt, and it is
   * disposed on success, when WPS starts, and on detach.
   */
  private Disposable timerInBackground;

  @Inject
  TheConnectWifiPresenter(
      final DevicesManagerService devicesManagerService,
      final CardConnectActionService cardConnectActionService,
      final AnalyticsService analyticsService) {
    this.devicesManagerService = devicesManagerService;
    this.cardConnectActionService = cardConnectActionService;
    this.analyticsService = analyticsService;
  }

  @Override
  public AnalyticsService getAnalyticsService() {
    return analyticsService;
  }

  @Override
  public void detachView() {
    super.detachView();

    // Dispose the timer if the user exits the screen while trying to connect the device to the wifi.
    if (timerInBackground != null && !timerInBackground.isDisposed()) {
      timerInBackground.dispose();
    }
  }

  ConnectScannedDevice getAlreadyConnectedDevice() {
    return this.alreadyConnectedDevice;
  }

  Mac getMacAddress() {
    return this.macAddress;
  }

  /**
   * Step 0 waits for the MAC‑read event, then asks for the status. Step 1 takes the next event of
   * any kind: if the module is connected it asks for the SSID, otherwise it reports not connected.
   * Step 2 waits for the name‑read event and reports the first device, if it has a name.
   */
  void getCurrentWifi() {
    SimpleStateMachine state = new SimpleStateMachine();

    getConnectCardActionObserver(cardConnectActionService)
        .clearObservers()
        .observeCardChange(
            stateEvent -> {

              if (state.state == 0
                  && stateEvent.actionId == ConnectReadMacAction.READ_MAC_ADDRESS_IDENTIFIER) {
                state.increment();
                this.macAddress = stateEvent.cardState.connectMac.macAddress;
                execCompletable(cardConnectActionService.readStatus());
              } else if (state.state == 1) {
                state.increment();
                // If already connected to a wifi, read its SSID
                if (stateEvent.cardState.serverStatus.wifiStatus == WIFI_CONNECTED) {
                  execCompletable(cardConnectActionService.readWifiSSID());
                } else {
                  // Jumping to 999 makes any later events fall through every branch.
                  state.setState(999);
                  mvpView.alreadyConnected(false, null);
                  getConnectCardActionObserver(cardConnectActionService).clearObservers();
                }
              } else if (state.state == 2
                  && stateEvent.actionId == ConnectReadWifiName2Action.READ_NAME2_IDENTIFIER) {
                state.increment();
                getConnectCardActionObserver(cardConnectActionService).clearObservers();
                List<ConnectScannedDevice> list =
                    new ArrayList<>(stateEvent.cardState.scannedWifiDevices.values());

                // A non‑empty list whose first entry has an empty name still counts as not
                // connected.
                if (list.size() > 0 && hasValidScannedDevices(list)) {
                  state.increment();
                  this.alreadyConnectedDevice = list.get(0);
                  mvpView.alreadyConnected(true, list.get(0));
                } else {
                  mvpView.alreadyConnected(false, null);
                }
              }
            });

    // reset and read current mac address
    execCompletable(
        cardConnectActionService
            .clearWifiAndBleScanData()
            .andThen(cardConnectActionService.readMacAddress()));
  }

  /**
   * Step 0 reads the status from the first event. If it is WIFI_CONNECTED, the module is switched
   * to positioning mode; otherwise failure is reported. Step 1 reports success once a later status
   * is no longer WIFI_CONNECTED, which is taken as a sign that the mode change has happened.
   */
  void keepPreviousDevice(ConnectScannedDevice connectScannedDevice) {
    SimpleStateMachine state = new SimpleStateMachine();

    getConnectCardActionObserver(cardConnectActionService)
        .clearObservers()
        .observeCardChange(
            stateEvent -> {
              ConnectServerStatus serverStatus = stateEvent.cardState.serverStatus;

              if (state.state == 0) {
                // Read wifi status
                if (serverStatus.wifiStatus == WIFI_CONNECTED) {
                  // Wifi already connected so set running mode to Positionning
                  state.increment();

                  execCompletable(cardConnectActionService.setRunningModePositionning());
                } else {
                  state.setState(999);
                  // Wifi not connected anymore
                  mvpView.connectedToWifi(false, connectScannedDevice);
                  getConnectCardActionObserver(cardConnectActionService).clearObservers();
                }
              } else if (state.state == 1) {
                // Wait for the status to leave WIFI_CONNECTED after the mode change
                if (serverStatus.wifiStatus != WIFI_CONNECTED) {
                  state.increment();
                  mvpView.connectedToWifi(true, connectScannedDevice);
                  getConnectCardActionObserver(cardConnectActionService).clearObservers();
                }
              }
            });

    // Reading the status produces the first card event, which starts the machine at step 0.
    execCompletable(cardConnectActionService.readStatus());
  }

  /**
   * The machine never leaves step 0 unless a reboot is seen. So every event that has status
   * WIFI_SCANNING sends the view the current scanned list, keeping only non‑null, complete
   * entries.
   */
  void startWifiScan() {

    SimpleStateMachine state = new SimpleStateMachine("startWifiScan");
    getConnectCardActionObserver(cardConnectActionService)
        .clearObservers()
        // Listen for wifi device scanned
        .observeCardChange(
            e -> {

              ConnectServerStatus serverStatus = e.cardState.serverStatus;

              // Display list
              if (state.state == 0 && serverStatus.wifiStatus == ConnectServerStatus.Status.WIFI_SCANNING) {
                List<ConnectScannedDevice> devices =
                    new ArrayList<>(e.cardState.scannedWifiDevices.values());
                mvpView.updateWifiDevices(
                    ListUtils.filter(devices, c -> c != null && c.isComplete()));
              }
              // Detect reboot, if so, stop the loop
              if (serverStatus.wifiStatus == ConnectServerStatus.Status.WIFI_NOT_STARTED) {
                getConnectCardActionObserver(cardConnectActionService).clearObservers();
                state.state = 999;
                restartConnect();
                mvpView.connectWillReboot();
              }
            });

    // Send command to start the scan and set running mode to positionning
    Disposable d =
        cardConnectActionService
            .clearWifiAndBleScanData()
            .andThen(Completable.defer(cardConnectActionService::setRunningModePositionning))
            .andThen(Completable.defer(cardConnectActionService::readStatus))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> {},
                e -> {
                  Timber.e(e);
                  mvpView.startScanFailed();
                });

    // The three commands run in order, each starting only after the previous one completes; defer
    // builds the later two only at that point. Unlike execCompletable, a failure here also tells
    // the view the scan could not start.
    disposables.add(d);
  }

  /**
   * The steps are: wait until scanning stops and send the credentials; wait for WIFI_CONNECTED and
   * switch to positioning; wait for the status to leave WIFI_CONNECTED and report success. The
   * timeout ends the flow if it fires first.
   */
  void startConnectionToWifi(ConnectScannedDevice device, String password) {

    SimpleStateMachine state = new SimpleStateMachine("startConnectionToWifi");

    // Disposing the earlier timer keeps an older attempt's timeout from failing this one.
    if (timerInBackground != null && !timerInBackground.isDisposed()) {
      timerInBackground.dispose();
    }

    // Launch a 15s timeout timer while attempting to connect to wifi.
    timerInBackground =
        Completable.timer(15, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> {
                  // On expiry the listener is removed and the state is set to 999, so late status
                  // events cannot report success after the failure. The error path reports the
                  // same failure.
                  getConnectCardActionObserver(cardConnectActionService).clearObservers();
                  state.setState(999);
                  mvpView.connectedToWifi(false, device);
                  mvpView.showWifiTimeoutAlert();
                },
                e -> {
                  getConnectCardActionObserver(cardConnectActionService).clearObservers();
                  state.setState(999);
                  mvpView.connectedToWifi(false, device);
                  mvpView.showWifiTimeoutAlert();
                });

    // Listen for wifi status
    getConnectCardActionObserver(cardConnectActionService)
        .clearObservers()
        .observeCardChange(
            stateEvent -> {
              ConnectServerStatus serverStatus = stateEvent.cardState.serverStatus;

              // Check if scan is finished
              if (state.state == 0 && serverStatus.wifiStatus != WIFI_SCANNING) {
                state.increment();

                // The authentication type comes from the scanned device's subtype, and the SSID
                // from its name.
                execCompletable(
                    cardConnectActionService.connectToWifi(
                        new ConnectWifiSSID(device.getName()),
                        new ConnectWifiPassword(password),
                        ConnectWifiAuthType.getFor(device.subtype)));

              }
              // These checks are separate ifs, so one event can advance several steps. For
              // example, an event with WIFI_CONNECTED at step 0 sends the credentials and then,
              // now at step 1, also sends the positioning command.
              if (state.state == 1 && serverStatus.wifiStatus == WIFI_CONNECTED) {
                state.increment();

                // Wifi connected so set running mode to Positionning
                execCompletable(cardConnectActionService.setRunningModePositionning());
              }
              if (state.state == 2&& serverStatus.wifiStatus != WIFI_CONNECTED) {
                state.increment();
                // dispose the timer in background
                getConnectCardActionObserver(cardConnectActionService).clearObservers();
                Timber.d("Wifi connected, dispose timerInBackground");

                // timerInBackground is assigned before this callback is registered, so it is never
                // null here.
                if (!timerInBackground.isDisposed()) {
                  timerInBackground.dispose();
                }

                mvpView.connectedToWifi(true, device);
              }
            });

    // Send command to stop the scan
    execCompletable(cardConnectActionService.stopWifiScan());
  }

  /**
   * Disposes any running connection timeout but starts none, so this flow waits without a time
   * limit. The steps are: wait until scanning stops, then clear scan data and start WPS; on
   * WIFI_CONNECTED tell the view and read the SSID; on the name‑read event report the first device
   * if it has a name.
   */
  void startWPS() {
    if (timerInBackground != null && !timerInBackground.isDisposed()) {
      timerInBackground.dispose();
    }
    SimpleStateMachine state = new SimpleStateMachine();

    getConnectCardActionObserver(cardConnectActionService)
        .clearObservers()
        .observeCardChange(
            stateEvent -> {
              ConnectServerStatus serverStatus = stateEvent.cardState.serverStatus;

              if (state.state == 0 && serverStatus.wifiStatus != WIFI_SCANNING) {
                state.increment();

                // defer makes the clear command start only when this chain is subscribed, and WPS
                // follows once the clear completes.
                execCompletable(
                    Completable.defer(cardConnectActionService::clearWifiAndBleScanData)
                        .andThen(cardConnectActionService.connectWifiWithWPS()));

              }
              if (state.state == 1 && serverStatus.wifiStatus == WIFI_CONNECTED) {
                state.increment();
                // Wifi connected
                mvpView.wpsConnectedWithSuccess();
                execCompletable(cardConnectActionService.readWifiSSID());
              }
              if (state.state == 2
                  && stateEvent.actionId == ConnectReadWifiName2Action.READ_NAME2_IDENTIFIER) {
                List<ConnectScannedDevice> list =
                    new ArrayList<>(stateEvent.cardState.scannedWifiDevices.values());
                // If the first name is empty, the machine stays at step 2 and checks again on the
                // next name‑read event.
                if (hasValidScannedDevices(list)) {
                  state.increment();

                  mvpView.connectedToWifi(true, list.get(0));
                }
              }
            });

    // Send command to stop the scan
    execCompletable(cardConnectActionService.stopWifiScan());
  }

  /**
   * Removing the callback stops any WPS flow in progress from reporting further progress to the
   * view.
   */
  void wpsStopped() {
    getConnectCardActionObserver(cardConnectActionService).clearObservers();
  }

  /**
   * Stops the scan, then disconnects the CONNECT device. This subscription is not added to
   * disposables.
   */
  void stopConnectSetup() {
    Timber.d("Cleanup CONNECT connection in background");
    cardConnectActionService
        .stopWifiScan()
        .andThen(devicesManagerService.disconnect(DeviceType.CONNECT))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {}, e -> Timber.e(e));

  }

  /**
   * Stops the scan before erasing the module's memory; any failure is only logged.
   */
  void resetProduct() {

    Disposable d =
        cardConnectActionService
            .stopWifiScan()
            .andThen(Completable.defer(cardConnectActionService::eraseMemory))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> {},
                e -> Timber.e(e));

    disposables.add(d);
  }

  /**
   * Called from startWifiScan when the status shows WIFI_NOT_STARTED.
   */
  private void restartConnect() {
    Disposable d =
        cardConnectActionService
            .reset() // restart the module
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {}, e -> Timber.e(e));

    disposables.add(d);
  }

  /**
   * Returns true only if the list is non‑empty and its first device has a non‑empty name. For
   * example, a list whose first name is "" gives false.
   */
  private boolean hasValidScannedDevices(List<ConnectScannedDevice> list) {
    return list.size() > 0 && !list.get(0).getName().isEmpty();
  }

  /**
   * The shared way to send a command: it runs on io, finishes on the main thread, logs errors, and
   * keeps the subscription in disposables.
   */
  private void execCompletable(Completable completable) {
    Disposable d =
        completable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {}, e -> Timber.e(e));

    disposables.add(d);
  }
}
