/*
 * Drives the device list screen. It loads the paired devices together with the pool configuration
 * and pushes each device type's connection state, serial number and firmware version to a
 * DevicesView. It also handles device removal, saving the pool volume and switching the connect
 * module on or off. Work is subscribed on the io scheduler, and view updates arrive on the Android
 * main thread. loadAvailableDevices is the hub: after a successful load it registers card
 * observers, requests fresh serial numbers and card info, and marks the connected devices, and
 * removeDevice and saveDeviceEnable call it again on success. savePoolVolume changes the pool
 * configuration that a load stored, so it needs a prior successful load.
 */
package com.calbera.app.ui.profile.devices;

import android.util.Pair;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhMeCardInfo2Action;
import com.calbera.app.data.model.cards.phme.actions.PhMeSerialNumberAction;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCardAttribute;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpSerialNumberAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxSerialNumberAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCardInfo2Action;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSerialNumberAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureSerialNumberAction;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceConnectorState;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.base.calbera.CardActionObserver;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

import static com.calbera.app.data.model.connector.ConnectorState.CONNECTED;
import static com.calbera.app.data.model.connector.ConnectorState.DISCONNECTED;
import static com.calbera.app.data.model.calbera.DeviceType.CONNECT;
import static com.calbera.app.data.model.calbera.DeviceType.ELECTROLYZER;
import static com.calbera.app.data.model.calbera.DeviceType.PH_ME;
import static com.calbera.app.data.model.calbera.DeviceType.PH_ON;
import static com.calbera.app.data.model.calbera.DeviceType.PH_PUMP;
import static com.calbera.app.data.model.calbera.DeviceType.REDOX;
import static com.calbera.app.data.model.calbera.DeviceType.TEMPERATURE;

public class DevicesPresenter extends CalberaBasePresenter<DevicesView> {

    /**
     * Each action id is read once, at class initialization, by building a throwaway action and
     * taking its id. observeSerialNumbers passes these ids to each card observer, a serial-number
     * id plus a card-info id per card.
     */
    private static final int ELECTROLYZER_SERIAL_NUMBER_ID = new ElectrolyzerSerialNumberAction().id;
    private static final int PH_ME_SERIAL_NUMBER_ID = new PhMeSerialNumberAction().id;
    private static final int REDOX_SERIAL_NUMBER_ID = new RedoxSerialNumberAction().id;
    private static final int PH_PUMP_SERIAL_NUMBER_ID = new PhPumpSerialNumberAction().id;
    private static final int TEMPERATURE_SERIAL_NUMBER_ID = new TemperatureSerialNumberAction().id;
    /**
     * SEL_FM_VERSION_ID is used only for the electrolyzer card. FM_VERSION_ID comes from the pH
     * card's card-info action and is passed for the pH, pH pump, redox and temperature observers.
     */
    private static final int SEL_FM_VERSION_ID = new ElectrolyzerCardInfo2Action().id;
    private static final int FM_VERSION_ID = new PhMeCardInfo2Action().id;

    private final DevicesManagerService devicesManagerService;
    private final PoolService poolService;

    private final CardSelActionService cardSelActionService;
    private final CardRedoxActionService cardRedoxActionService;
    private final CardPhMeActionService cardPhMeActionService;
    private final CardPhPumpActionService cardPhPumpActionService;
    private final CardTemperatureActionService cardTemperatureActionService;
    private final CardConnectActionService cardConnectActionService;
    private final AnalyticsService analyticsService;

    /**
     * Set by a successful loadAvailableDevices and changed in place by savePoolVolume; it stays
     * null until the first load succeeds.
     */
    private PoolConfiguration poolConfiguration;

    /**
     * DevicesPresenter_Factory calls this package-private constructor with the services in exactly
     * this parameter order.
     */
    @Inject
    DevicesPresenter(DevicesManagerService devicesManagerService,
                     PoolService poolService,
                     CardSelActionService cardSelActionService,
                     CardRedoxActionService cardRedoxActionService,
                     CardPhMeActionService cardPhMeActionService,
                     CardPhPumpActionService cardPhPumpActionService,
                     CardTemperatureActionService cardTemperatureActionService,
                     CardConnectActionService cardConnectActionService,
                     AnalyticsService analyticsService) {
        this.devicesManagerService = devicesManagerService;
        this.poolService = poolService;
        this.cardSelActionService = cardSelActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.cardPhPumpActionService = cardPhPumpActionService;
        this.cardTemperatureActionService = cardTemperatureActionService;
        this.cardConnectActionService = cardConnectActionService;
        this.analyticsService = analyticsService;
    }

    /**
     * Gives the base presenter the same analytics service that removeDevice uses to log deletions.
     */
    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    /**
     * Subscribes to device connection-state changes and forwards each one to the view unchanged;
     * errors are only logged. The subscription goes into disposables along with the presenter's
     * other work.
     */
    void observeDevicesStates() {
        Disposable d = devicesManagerService.observeDevicesStates()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(deviceConnectorState ->
                                                               mvpView.updateConnectionState(deviceConnectorState),
                                                       Timber::e);
        disposables.add(d);
        // The connect row follows the MQTT link only when connect is enabled: true maps to
        // CONNECTED and false to DISCONNECTED, each sent as a CONNECT state.
        if (this.devicesManagerService.isConnectEnabled()) {
            d = devicesManagerService.isMqttConnected()
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(aBoolean ->
                                                        mvpView.updateConnectionState(
                                                                new DeviceConnectorState(CONNECT, aBoolean ? CONNECTED :
                                                                        DISCONNECTED)),
                                                Timber::e);

            disposables.add(d);
        } else {
            // With connect disabled, no MQTT subscription is made, and the CONNECT row is set to
            // DISABLED at once on the calling thread.
            mvpView.updateConnectionState(new DeviceConnectorState(CONNECT, ConnectorState.DISABLED));
        }
    }

    /**
     * Shows progress, then waits for both the device list and the pool configuration. zip emits
     * only after both Singles succeed; if either fails, the error path logs, hides progress and
     * leaves the view's list as it was.
     */
    void loadAvailableDevices() {
        mvpView.showProgress(true);

        Disposable d = Single.zip(devicesManagerService.getAvailableDevices(true),
                                  poolService.getPoolConfiguration(),
                                  Pair::new)
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(p -> {
                                 // Kept so that a later savePoolVolume can change and save it.
                                 this.poolConfiguration = p.second;
                                 // The volume prompt appears only when the volume is unset and at
                                 // least one REDOX, PH_ME or PH_ON device is in the list. For
                                 // example, a list holding only a TEMPERATURE and an ELECTROLYZER
                                 // device never triggers volumeRequired.
                                 if (p.second.volumeIsNotSet()) {
                                     if (ListUtils.getOne(p.first,
                                                          connectedDevice -> connectedDevice.getDeviceType()
                                                                                            .isOneOf(REDOX,
                                                                                                     PH_ME,
                                                                                                     PH_ON))
                                         != null)
                                         mvpView.volumeRequired();
                                 }
                                 List<ConnectedDevice> availableDevices = p.first;
                                 // getOne picks the CONNECT entry, if any. Its isOnline flag is
                                 // overwritten with the local enabled setting before the list
                                 // reaches the view, so the flag shown follows that setting rather
                                 // than the loaded value. When there is no CONNECT entry, nothing
                                 // is changed.
                                 ConnectedDevice connectDevice = ListUtils.getOne(availableDevices,
                                                                                  connectedDevice ->
                                                                                          connectedDevice.getDeviceType()
                                                                                                  == CONNECT);
                                 if (connectDevice != null) {
                                     connectDevice.isOnline = devicesManagerService.isConnectEnabled();
                                 }

                                 mvpView.updateAvailableDevices(availableDevices);

                                 // The observers are registered before the refresh requests go
                                 // out, so card changes caused by those reads can reach them;
                                 // checkDevicesStatus then marks the devices the manager reports
                                 // as connected. These three steps run on every successful load,
                                 // including the reloads after a removal or a connect toggle.
                                 observeSerialNumbers();
                                 refreshSerialNumbers();
                                 checkDevicesStatus();

                                 mvpView.showProgress(false);
                             }, e -> {
                                 Timber.e(e);
                                 mvpView.showProgress(false);
                             });
        disposables.add(d);
    }

    /**
     * Removes one device. On success it logs an equipment-deleted analytics event with the
     * device's raw MAC address and type, then reloads the list; on failure the view gets
     * removingDeviceFailed and no reload happens.
     */
    void removeDevice(ConnectedDevice connectedDevice) {
        mvpView.showProgress(true);
        Disposable d = devicesManagerService.removeDevice(connectedDevice)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(() -> {
                                                analyticsService.getAnalytic()
                                                                .equipmentDeleted(
                                                                        connectedDevice.getRawMacAddress(),
                                                                        connectedDevice.getDeviceType());
                                                loadAvailableDevices();
                                                mvpView.showProgress(false);
                                            }, e -> {
                                                Timber.e(e);
                                                mvpView.removingDeviceFailed();
                                                mvpView.showProgress(false);
                                            });
        disposables.add(d);
    }

    /**
     * Writes the volume into the stored configuration and saves it; only after that save completes
     * does andThen send the volume to the devices through the manager. If the first save fails,
     * the device save never starts and the view gets poolVolumeSaved(false). Needs a prior
     * successful loadAvailableDevices, since poolConfiguration is null until then.
     */
    public void savePoolVolume(float volume) {
        // The in-memory configuration keeps the new volume even if either save fails.
        poolConfiguration.volume = volume;
        Disposable d = poolService.savePoolConfiguration(poolConfiguration, null)
                                  .andThen(devicesManagerService.savePoolVolume(volume))
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(
                                          () -> {
                                              mvpView.poolVolumeSaved(true);
                                          },
                                          e -> {
                                              Timber.e(e);
                                              mvpView.poolVolumeSaved(false);
                                          }
                                 );
        disposables.add(d);
    }

    /**
     * Asks each sensor card for its serial number and card info, one request at a time. concat
     * subscribes to the next Completable only when the previous one completes, so one failure
     * stops the remaining requests and is only logged. The completion callback is empty because
     * the answers reach the view through the observers set up in observeSerialNumbers.
     */
    private void refreshSerialNumbers() {
        Disposable d = Completable.concat(Arrays.asList(cardSelActionService.getSerialNumber(),
                                                        cardSelActionService.getCardInfo2(),
                                                        cardPhMeActionService.getSerialNumber(),
                                                        cardPhMeActionService.getCardInfo2(),
                                                        cardPhPumpActionService.getSerialNumber(),
                                                        cardPhPumpActionService.getCardInfo2(),
                                                        cardRedoxActionService.getSerialNumber(),
                                                        cardRedoxActionService.getCardInfo2(),
                                                        cardTemperatureActionService.getSerialNumber(),
                                                        cardTemperatureActionService.getCardInfo2()))
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(() -> {
                                  }, Timber::e);
        disposables.add(d);
    }

    /**
     * For each card, getLastCardState first pushes the cached state, skipped when null.
     * observeCardChange then handles later changes for the given action ids: it marks the device
     * CONNECTED and updates its serial number and firmware version. The connect card has no serial
     * number, so only its firmware version, read from version, is shown, and its observer gets no
     * action ids.
     */
    private void observeSerialNumbers() {
        CardActionObserver<PhMeCardState, PhMeCardAttribute> phCardActionObserver =
                getPhCardActionObserver(cardPhMeActionService);

        // One pH card feeds two rows: each value is written to both PH_ME and PH_ON, so the two
        // rows always show the same serial number and firmware version.
        phCardActionObserver.getLastCardState(phMeCardState -> {
                    if (phMeCardState != null) {
                        mvpView.updateSerial(PH_ME, phMeCardState.serialNumber.getDisplayableName());
                        mvpView.updateSerial(PH_ON, phMeCardState.serialNumber.getDisplayableName());
                        mvpView.updateDeviceFirmwareVersion(PH_ME, phMeCardState.cardInfo2.firmwareVersion);
                        mvpView.updateDeviceFirmwareVersion(PH_ON, phMeCardState.cardInfo2.firmwareVersion);
                    }
                })
                            .observeCardChange(event -> {
                                // A change event counts as proof that the card answered, so both
                                // pH rows are set to CONNECTED before their details are updated.
                                mvpView.updateConnectionState(new DeviceConnectorState(PH_ME, CONNECTED));
                                mvpView.updateConnectionState(new DeviceConnectorState(PH_ON, CONNECTED));
                                mvpView.updateSerial(PH_ME,
                                                     event.cardState.serialNumber.getDisplayableName());
                                mvpView.updateSerial(PH_ON,
                                                     event.cardState.serialNumber.getDisplayableName());
                                mvpView.updateDeviceFirmwareVersion(PH_ME, event.cardState.cardInfo2.firmwareVersion);
                                mvpView.updateDeviceFirmwareVersion(PH_ON, event.cardState.cardInfo2.firmwareVersion);
                            },
                                               PH_ME_SERIAL_NUMBER_ID,
                                               FM_VERSION_ID);

        // The pump card follows the pH pattern for a single row, with the pH card-info id passed
        // as its firmware action id.
        getPhPumpCardActionObserver(cardPhPumpActionService)
                .getLastCardState(phPumpCardState -> {
                                                      if (phPumpCardState != null) {
                                                          mvpView.updateSerial(
                                                                  PH_PUMP,
                                                                  phPumpCardState.serialNumber.getDisplayableName());
                                                          mvpView.updateDeviceFirmwareVersion(PH_PUMP,
                                                                                              phPumpCardState.cardInfo2.firmwareVersion);
                                                      }
                                                  })
                                .observeCardChange(event -> {
                                                       mvpView.updateConnectionState(
                                                               new DeviceConnectorState(PH_PUMP, CONNECTED));
                                                       mvpView.updateSerial(PH_PUMP,
                                                                            event.cardState.serialNumber.getDisplayableName());
                                                       mvpView.updateDeviceFirmwareVersion(PH_PUMP, event.cardState.cardInfo2.firmwareVersion);
                                                   },
                                                   PH_PUMP_SERIAL_NUMBER_ID,
                                                   FM_VERSION_ID);

        // The redox card uses the same cached-then-live pattern for the REDOX row.
        getRedoxCardActionObserver(cardRedoxActionService)
                .getLastCardState(redoxCardState -> {
                                                     if (redoxCardState != null) {
                                                         mvpView.updateSerial(REDOX,
                                                                              redoxCardState.serialNumber.getDisplayableName());
                                                         mvpView.updateDeviceFirmwareVersion(REDOX,
                                                                                             redoxCardState.cardInfo2.firmwareVersion);
                                                     }
                                                 })
                               .observeCardChange(event -> {
                                                      mvpView.updateConnectionState(
                                                              new DeviceConnectorState(REDOX, CONNECTED));
                                                      mvpView.updateSerial(REDOX,
                                                                           event.cardState.serialNumber.getDisplayableName());
                                                      mvpView.updateDeviceFirmwareVersion(REDOX, event.cardState.cardInfo2.firmwareVersion);
                                                  },
                                                  REDOX_SERIAL_NUMBER_ID,
                                                  FM_VERSION_ID);

        // The temperature card uses the same pattern for the TEMPERATURE row.
        getTemperatureCardActionObserver(cardTemperatureActionService)
                .getLastCardState(temperatureCardState -> {
                                                           if (temperatureCardState != null) {
                                                               mvpView.updateSerial(TEMPERATURE,
                                                                                    temperatureCardState.serialNumber
                                                                                            .getDisplayableName());

                                                               mvpView.updateDeviceFirmwareVersion(TEMPERATURE,
                                                                                                   temperatureCardState.cardInfo2.firmwareVersion);
                                                           }
                                                       })
                                     .observeCardChange(event -> {
                                                            mvpView.updateConnectionState(
                                                                    new DeviceConnectorState(TEMPERATURE, CONNECTED));
                                                            mvpView.updateSerial(TEMPERATURE,
                                                                                 event.cardState.serialNumber.getDisplayableName());
                                                            mvpView.updateDeviceFirmwareVersion(TEMPERATURE, event.cardState.cardInfo2.firmwareVersion);
                                                        },
                                                        TEMPERATURE_SERIAL_NUMBER_ID,
                                                        FM_VERSION_ID);

        // The electrolyzer observer is the only one given SEL_FM_VERSION_ID as its card-info id.
        getSelCardActionObserver(cardSelActionService)
                .getLastCardState(electrolyzerCardState -> {
                                                   if (electrolyzerCardState != null) {
                                                       mvpView.updateSerial(ELECTROLYZER,
                                                                            electrolyzerCardState.serialNumber
                                                                                    .getDisplayableName());
                                                       mvpView.updateDeviceFirmwareVersion(ELECTROLYZER, electrolyzerCardState.cardInfo2.firmwareVersion);

                                                   }
                                               })
                             .observeCardChange(event -> {
                                                    mvpView.updateConnectionState(
                                                            new DeviceConnectorState(ELECTROLYZER, CONNECTED));
                                                    mvpView.updateSerial(ELECTROLYZER,
                                                                         event.cardState.serialNumber.getDisplayableName());
                                                    mvpView.updateDeviceFirmwareVersion(ELECTROLYZER, event.cardState.cardInfo2.firmwareVersion);
                                                },
                                                ELECTROLYZER_SERIAL_NUMBER_ID,
                                                SEL_FM_VERSION_ID);

        // Only the connect card's firmware version is shown, from the cached state and then from
        // each change.
        getConnectCardActionObserver(cardConnectActionService)
                .getLastCardState(connectCardState -> {
                                                       if (connectCardState != null) {
                                                           mvpView.updateDeviceFirmwareVersion(CONNECT, connectCardState.version.firmwareVersion);
                                                       }
                                                   })
                                 .observeCardChange(event -> {
                                                        mvpView.updateConnectionState(
                                                                new DeviceConnectorState(CONNECT, CONNECTED));
                                                        mvpView.updateDeviceFirmwareVersion(CONNECT, event.cardState.version.firmwareVersion);

                                                    });
    }

    /**
     * Fetches the devices the manager reports as connected and marks each one CONNECTED. It never
     * sets any other state, so a device missing from the result keeps whatever state the view
     * already shows.
     */
    private void checkDevicesStatus() {
        Disposable disposable = devicesManagerService.getConnectedDevices()
                                                     .subscribeOn(Schedulers.io())
                                                     .observeOn(AndroidSchedulers.mainThread())
                                                     .subscribe(connectedDevices -> {
                                                         for (ConnectedDevice d : connectedDevices)  {
                                                             // A PH_ON device is reported through the PH_ME entry
                                                             if (d.getDeviceType() == PH_ON) {
                                                                 mvpView.updateConnectionState(new DeviceConnectorState(PH_ME,
                                                                                                                       CONNECTED));
                                                             } else {
                                                                 mvpView.updateConnectionState(new DeviceConnectorState(d.getDeviceType(),
                                                                                                                       CONNECTED));
                                                             }
                                                         }
                                                     }, Timber::e);
        disposables.add(disposable);
    }


    /**
     * Switches the connect module on or off while the connect loader is shown. Each branch has a
     * 60 second timeout; on timeout or any error the error is logged and the loader hidden without
     * a reload. On success the list is reloaded, so the CONNECT entry's isOnline follows the new
     * setting.
     */
    public void saveDeviceEnable(boolean enable) {
        mvpView.showConnectLoader(true);
        // Enabling disconnects everything, connects again after pool selection, waits 500 ms, then
        // writes the connect status. defer postpones the writeStatus call until the timer has
        // finished; without it, writeStatus would run while the chain is being built. Disabling
        // clears the device configuration with an empty list, waits 500 ms, disables connect, then
        // reconnects to the available devices while skipping the connect module. setDevicesConfig
        // is called as the chain is built, and only its subscription waits.
        Disposable d = (enable ?
                devicesManagerService.disconnectAll()
                                     .andThen(devicesManagerService.connectAfterPoolSelection())
                                     .andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
                                     .andThen(Completable.defer(cardConnectActionService::writeStatus))
                                     .timeout(60, TimeUnit.SECONDS) :
                cardConnectActionService.setDevicesConfig(new ArrayList<>())
                                        .andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
                                        .andThen(devicesManagerService.disableConnect())
                                        .andThen(devicesManagerService.reconnectToAvailableDevicesIgnoringConnectIfPresent())
                                        .timeout(60, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The enabled flag is logged only on success.
                    Timber.d("Changed mqtt connection: %s", enable);
                    mvpView.showConnectLoader(false);
                    loadAvailableDevices();
                }, e -> {
                    Timber.e(e);
                    mvpView.showConnectLoader(false);
                });

        disposables.add(d);
    }

    /**
     * Reads the setting synchronously from the manager; observeDevicesStates uses the same value
     * to decide whether to watch the MQTT link.
     */
    boolean isConnectEnabled() {
        return devicesManagerService.isConnectEnabled();
    }
}
