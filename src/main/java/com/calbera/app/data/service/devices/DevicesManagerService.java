/*
 * Routes operations on the pool's equipment to one DeviceService, which holds the link to a
 * device, and one BaseActionService, which sends card commands, for each DeviceType;
 * getDeviceService and getDeviceActionService do every lookup. The list of active equipments
 * always comes from PoolService, and the connect, reconnect and removal flows combine it with each
 * device service's connection state. They go through MqttService when the pool has a CONNECT
 * device. Pairing runs the link, then the pin-code step in connectToActions, then
 * addDeviceDependencies to write sensor MAC addresses into the electrolyzer or pH pump card, then
 * attaches the equipment to the active pool through the API. ConnectStatusDao keeps the flag that
 * several flows read to choose between the MQTT path and direct reconnection.
 */
package com.calbera.app.data.service.devices;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.dao.calbera.local.ConnectStatusDao;
import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpMacAddressPhOnly;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressRedoxSensor;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorPh;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorTemperature;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.measure.Mac;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceConnectorState;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.model.calbera.Optional;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.BaseActionService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * A single instance shares the device and action services. The action services keep the device
 * given to setDevice: connectToActions and connectAndSubscribeToMqtt set it, and disconnect clears
 * it.
 */
@Singleton
public class DevicesManagerService {
    /**
     * One connection service per DeviceType. PH_ON has its own device service here, but it shares
     * cardPhMeActionService with PH_ME on the command side.
     */
    private final DeviceService selDeviceService;
    private final DeviceService phMeDeviceService;
    private final DeviceService phPumpDeviceService;
    private final DeviceService redoxDeviceService;
    private final DeviceService temperatureDeviceService;
    private final DeviceService phOnlyDeviceService;
    private final DeviceService connectDeviceService;

    /**
     * Six action services serve seven device types, because getDeviceActionService maps both PH_ME
     * and PH_ON to cardPhMeActionService.
     */
    private final CardSelActionService           cardSelActionService;
    private final CardRedoxActionService         cardRedoxActionService;
    private final CardPhMeActionService          cardPhMeActionService;
    private final CardPhPumpActionService        cardPhPumpActionService;
    private final CardTemperatureActionService   cardTemperatureActionService;
    private final CardConnectActionService       cardConnectActionService;

    /**
     * deviceServices is walked by checkStatus in the order the constructor adds the services.
     */
    private final List<DeviceService> deviceServices = new ArrayList<>();
    private final List<BaseActionService> actionServices = new ArrayList<>();

    private final PoolService poolService;
    private final MqttService mqttService;

    private final ConnectStatusDao connectStatusDao;

    @Inject
    public DevicesManagerService(@Named("SelDeviceService") DeviceService selDeviceService,
                                 @Named("PhMeDeviceService") DeviceService phMeDeviceService,
                                 @Named("PhPumpDeviceService") DeviceService phPumpDeviceService,
                                 @Named("RedoxDeviceService") DeviceService redoxDeviceService,
                                 @Named("TemperatureDeviceService") DeviceService temperatureDeviceService,
                                 @Named("PhOnlyDeviceService") DeviceService phOnlyDeviceService,
                                 @Named("ConnectDeviceService") DeviceService connectDeviceService,
                                 CardSelActionService cardSelActionService,
                                 CardRedoxActionService cardRedoxActionService,
                                 CardPhMeActionService cardPhMeActionService,
                                 CardPhPumpActionService cardPhPumpActionService,
                                 CardTemperatureActionService cardTemperatureActionService,
                                 CardConnectActionService cardConnectActionService,
                                 PoolService poolService,
                                 MqttService mqttService,
                                 ConnectStatusDao connectStatusDao) {
        this.selDeviceService = selDeviceService;
        this.temperatureDeviceService = temperatureDeviceService;
        this.phOnlyDeviceService = phOnlyDeviceService;
        this.connectDeviceService = connectDeviceService;
        this.cardSelActionService = cardSelActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.cardPhPumpActionService = cardPhPumpActionService;
        this.phMeDeviceService = phMeDeviceService;
        this.phPumpDeviceService = phPumpDeviceService;
        this.redoxDeviceService = redoxDeviceService;
        this.cardTemperatureActionService = cardTemperatureActionService;
        this.cardConnectActionService = cardConnectActionService;
        this.poolService = poolService;
        this.mqttService = mqttService;
        this.connectStatusDao = connectStatusDao;

        // The electrolyzer service comes first, so checkStatus asks it before any other service.
        this.deviceServices.add(selDeviceService);
        this.deviceServices.add(redoxDeviceService);
        this.deviceServices.add(phMeDeviceService);
        this.deviceServices.add(phOnlyDeviceService);
        this.deviceServices.add(phPumpDeviceService);
        this.deviceServices.add(temperatureDeviceService);
        this.deviceServices.add(connectDeviceService);

        this.actionServices.add(cardSelActionService);
        this.actionServices.add(cardRedoxActionService);
        this.actionServices.add(cardPhMeActionService);
        this.actionServices.add(cardPhPumpActionService);
        this.actionServices.add(cardTemperatureActionService);
        this.actionServices.add(cardConnectActionService);
    }

    /**
     * The MQTT step must complete first. If it fails, for example because the pool has no CONNECT
     * equipment, the reconnect step never runs. The 12-second timeout covers only the reconnect
     * part. That step completes at once, without linking anything, when the pool contains a
     * CONNECT.
     */
    public Completable connectAfterPoolSelection() {
        return connectAndSubscribeToMqtt()
                .andThen(reconnectToAvailableDevices().timeout(12, TimeUnit.SECONDS));
    }

    /**
     * The electrolyzer's service is the entry point for discovery for every device type.
     * reconnectToDevices also scans through it.
     */
    public DeviceService getDefaultDeviceInterface() {
        return selDeviceService;
    }

    /**
     * The MAC address is passed on unchanged. reconnectToDevices passes null to run a scan without
     * a target.
     */
    public Flowable<ConnectorDevice> discoverDevices(String macAddress) {
        return getDefaultDeviceInterface().discoverDevices(macAddress);
    }

    /**
     * Returns true as soon as any device service reports a valid status, and false when the list
     * is empty.
     */
    public boolean checkStatus() {
        boolean result = false;

        // Once a service reports a valid status, the remaining ones are not checked.
        for (DeviceService deviceService : deviceServices) {
            if (result || deviceService.checkStatus()) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Reads the equipment list without forcing a refresh (false) and checks whether any entry has
     * the given type.
     */
    public Single<Boolean> hasDeviceType(DeviceType deviceType) {
        return poolService.getActiveEquipments(false)
                .map(equipments -> ListUtils.getOne(equipments, equipment -> equipment.getDeviceType() == deviceType) != null);
    }

    /**
     * Gives one entry per equipment in pool order. If the pool holds two equipments of one type,
     * that type appears twice.
     */
    public Single<List<DeviceType>> getAvailableCardTypes() {
        return poolService.getActiveEquipments(false)
                .map(poolEquipments -> ListUtils.map(poolEquipments, PoolEquipment::getDeviceType));
    }

    /**
     * forceCall is passed to PoolService.getActiveEquipments unchanged. Each equipment is wrapped
     * in a ConnectedDevice with no connection check, so these are configured devices, not linked
     * ones.
     */
    public Single<List<ConnectedDevice>> getAvailableDevices(boolean forceCall) {
        Timber.d("Getting available devices...");

        return poolService.getActiveEquipments(forceCall)
                .map(poolEquipments -> ListUtils.map(poolEquipments, ConnectedDevice::new))
                .doOnSuccess(equipments -> Timber.d("Get %s available devices.", equipments.size()));
    }

    /**
     * concat emits two lists: first the unforced read, then the forced one. The second call is
     * subscribed only after the first completes, so subscribers get a fast answer followed by a
     * refreshed one.
     */
    public Observable<List<ConnectedDevice>> getAvailableDevices() {
        return Observable.concat(
                poolService.getActiveEquipments(false).toObservable(),
                poolService.getActiveEquipments(true).toObservable()
        ).map(poolEquipments -> ListUtils.map(poolEquipments, ConnectedDevice::new));
    }

    /**
     * Returns the first equipment of the given type in list order, or Optional.empty() when none
     * matches.
     */
    public Single<Optional<ConnectedDevice>> getAvailableDevice(DeviceType deviceType) {
        return poolService.getActiveEquipments(false).map(poolEquipments -> {
            for (PoolEquipment poolEquipment : poolEquipments) {
                if (poolEquipment.getDeviceType() == deviceType) {
                    return Optional.of(new ConnectedDevice(poolEquipment));
                }
            }
            return Optional.empty();
        });
    }

    public Single<List<ConnectedDevice>> getConnectedDevices() {
        return getConnectedDevices(false);
    }

    /**
     * Asks each equipment's device service whether it is connected and keeps only the connected
     * ones. Single.merge runs these checks together, so the result follows completion order, not
     * pool order. Types with no device service count as not connected. The state is per type, so
     * two equipments of one type always report the same answer.
     */
    public Single<List<ConnectedDevice>> getConnectedDevices(boolean forceCall) {
        Timber.d("Getting connected devices...");

        return poolService.getActiveEquipments(forceCall)
                .flatMap(poolEquipments -> {
                    Timber.d("Get %s connected devices.", poolEquipments.size());
                    return Single.merge(ListUtils.map(poolEquipments, equipment -> {
                        DeviceService deviceService = getDeviceService(equipment.getDeviceType());
                        if (deviceService == null) {
                            return Single.just(Optional.<ConnectedDevice>empty());
                        }
                        return deviceService.isConnected()
                                .map(connected -> {
                                    if (connected) {
                                        return Optional.of(new ConnectedDevice(equipment));
                                    }
                                    return Optional.<ConnectedDevice>empty();
                                });
                    })).toList();
                })
                .map(deviceOptionals -> ListUtils.map(
                        ListUtils.filter(deviceOptionals, deviceOptional -> !deviceOptional.isNull()),
                        Optional::get
                ));
    }

    /**
     * The Connect flag is set to false only after the MQTT disconnect completes. If the disconnect
     * fails, the stored flag is left unchanged.
     */
    public Completable disableConnect() {
        return mqttService.disconnectMqtt().doOnComplete(() -> connectStatusDao.setConnectEnabled(false));
    }

    public Single<Boolean> isMqttConnected() {
        return mqttService.isConnected();
    }

    /**
     * Reads the stored flag synchronously. Several flows call this more than once, so a change
     * made between calls is seen by the later reads.
     */
    public boolean isConnectEnabled() {
        return connectStatusDao.isConnectEnabled();
    }

    /**
     * There are two paths. If MQTT is already connected, it only marks Connect as enabled and
     * binds the CONNECT equipment to cardConnectActionService. If not, it drops every direct
     * device link, connects and subscribes to MQTT, and runs the pin-code and time steps for every
     * equipment. In both paths a missing CONNECT equipment sets the flag to false and ends the
     * Completable with an error.
     */
    public Completable connectAndSubscribeToMqtt() {
        return mqttService.isConnected()
                .flatMapCompletable(mqttConnected -> {
                    if (mqttConnected) {
                        // The flag is set to true before the lookup. The map below sets it back to
                        // false and throws when no CONNECT equipment exists, and the thrown
                        // RuntimeException reaches subscribers as onError.
                        connectStatusDao.setConnectEnabled(true);
                        return getAvailableDevice(DeviceType.CONNECT)
                                .map(optionalConnectedDevice -> {
                                    if (optionalConnectedDevice.isNull()) {
                                        connectStatusDao.setConnectEnabled(false);
                                        throw new RuntimeException("No Connect device found");
                                    } else {
                                        cardConnectActionService.setDevice(optionalConnectedDevice.get());
                                        return true;
                                    }
                                })
                                .ignoreElement();
                    } else {
                        // Every direct device connection is torn down before the CONNECT equipment
                        // is looked up and MQTT is connected.
                        return disconnectAll()
                                .andThen(getAvailableDevice(DeviceType.CONNECT))
                                .flatMapCompletable(optionalConnectedDevice -> {
                                    if (optionalConnectedDevice.isNull()) {
                                        connectStatusDao.setConnectEnabled(false);
                                        throw new RuntimeException("No Connect device found");
                                    } else {
                                        cardConnectActionService.setDevice(optionalConnectedDevice.get());
                                        return mqttService.connectAndSubscribe()
                                                .andThen(poolService.getActiveEquipments(false))
                                                .flatMapCompletable(poolEquipments -> {

                                                    // The flag turns true only after the MQTT connect
                                                    // and the equipment reload have both succeeded.
                                                    connectStatusDao.setConnectEnabled(true);
                                                    Timber.d("Send config after connect mqtt");

                                                    // connectToActions runs for every equipment, CONNECT
                                                    // included, and mergeDelayError lets all of them
                                                    // run. connectToActions reports a failed pin code as
                                                    // a value, not an error, so only errors such as an
                                                    // unsupported type reach the merge.
                                                    return Completable.mergeDelayError(ListUtils.map(poolEquipments, poolEquipment -> connectToActions(new ConnectedDevice(poolEquipment)).ignoreElement()));
                                                })
                                                .onErrorComplete();
                                    }
                                })
                                .doOnComplete(() -> Timber.d("updateConnectDevicesConfig after connect mqtt"))
                                .andThen(Completable.defer(this::updateConnectDevicesConfig));
                    }
                });
    }

    /**
     * Emits how many devices it tried to reconnect directly. It emits 0 when the work goes through
     * MQTT instead, which happens when the pool has a CONNECT and the flag is enabled.
     */
    public Single<Integer> reconnectDisconnectedDevices() {
        return hasDeviceType(DeviceType.CONNECT)
                .flatMap(deviceTypeExist -> {
                    if (deviceTypeExist && isConnectEnabled()) {
                        return connectAndSubscribeToMqtt().toSingleDefault(0);
                    } else {
                        // Get all available devices
                        return getAvailableDevices(false)
                                .subscribeOn(Schedulers.io())
                                .flatMap(availableDevices -> {
                                    // Get connected devices
                                    return getConnectedDevices().flatMap(connectedDevices -> {
                                        // Keep the available devices that are not connected.
                                        List<ConnectedDevice> disconnectedDevices = ListUtils.filter(
                                                availableDevices,
                                                availableDevice -> ListUtils.getOne(
                                                        connectedDevices,
                                                        connectedDevice -> (

                                                                connectedDevice.getDeviceType() == availableDevice.getDeviceType()

                                                        ) || (

                                                                availableDevice.getDeviceType() == DeviceType.CONNECT && !isConnectEnabled()

                                                        )
                                                ) == null
                                        );

                                        // Example: the pool has ELECTROLYZER, REDOX and CONNECT,
                                        // only ELECTROLYZER is connected, and Connect is disabled.
                                        // REDOX has no match, so it is kept. CONNECT matches any
                                        // connected device through the second clause, so it is
                                        // dropped. The list is [REDOX], the count is 1 and
                                        // ignoreConnect is true. If nothing is connected at all,
                                        // CONNECT stays in the list, but reconnectToDevices skips
                                        // it. An empty list fails with
                                        // NoDeviceToReconnectException.
                                        return reconnectToDevices(disconnectedDevices, !isConnectEnabled())
                                                .toSingleDefault(disconnectedDevices.size());
                                    });
                                });
                    }
                });
    }


    /**
     * Passes ignoreConnect = false, so a pool that contains a CONNECT completes here without
     * reconnecting anything.
     */
    public Completable reconnectToAvailableDevices() {
        return getAvailableDevices(false)
                .flatMapCompletable(devicesList -> reconnectToDevices(devicesList, false));
    }

    /**
     * Passes ignoreConnect = true, so the other devices are reconnected directly even when the
     * pool has a CONNECT. Only the CONNECT entry itself is skipped.
     */
    public Completable reconnectToAvailableDevicesIgnoringConnectIfPresent() {
        return getAvailableDevices(false)
                .flatMapCompletable(devicesList -> reconnectToDevices(devicesList, true));
    }

    /**
     * An empty list is an error and is never a silent success. With ignoreConnect false, any
     * CONNECT in the list stops all direct reconnection.
     */
    private Completable reconnectToDevices(List<ConnectedDevice> availableDevices, boolean ignoreConnect) {
        if (availableDevices.size() == 0) {
            return Completable.error(new NoDeviceToReconnectException());
        } else if (!ignoreConnect && ListUtils.getOne(availableDevices, availableDevice -> availableDevice.getDeviceType() == DeviceType.CONNECT) != null) {
            Timber.d("Ignoring connection to devices because the Pool contains a CONNECT !");
            return Completable.complete();
        }

        // One chain is built per device, but every step is deferred, so nothing connects until the
        // merge below subscribes after discovery. Each chain runs connect, then rewritePinCode,
        // then resetTime(false). onErrorComplete means a failing device never stops the others,
        // and the merge completes normally.
        List<Completable> reconnectDeviceAndTime = ListUtils.map(availableDevices, device -> {
            DeviceService deviceService = getDeviceService(device.getDeviceType());
            BaseActionService actionService = getDeviceActionService(device.getDeviceType());

            // On ne reconnect pas les connects pour le moment
            if (deviceService == null || actionService == null || device.getDeviceType() == DeviceType.CONNECT) {
                return Completable.complete();
            }

            return Completable.defer(() -> deviceService.connect(device))
                    .andThen(Completable.defer(() -> actionService.rewritePinCode(device)))
                    .andThen(Completable.defer(() -> actionService.resetTime(false)))
                    .onErrorComplete();
        });

        // Scans through the electrolyzer service for 1300 ms and drops the results. Only then are
        // all reconnections started together. If the scan errors before the window ends, the error
        // propagates and no reconnection runs.
        return discoverDevices(null)
                .take(1300, TimeUnit.MILLISECONDS)
                .ignoreElements()
                // After discovering devices we can reconnect to the available ones.
                .andThen(Completable.defer(() -> Completable.mergeDelayError(reconnectDeviceAndTime)));
    }

    /**
     * Drops every link, then, for each configured equipment, restores its MAC links and pool
     * volume through addDeviceDependencies and runs connectToActions. Devices are handled in
     * parallel. With mergeDelayError, one device's error is reported only after all of them
     * finish.
     */
    public Completable addAllAvailableDevicesAfterDFU() {
        return disconnectAll()
                .andThen(getAvailableDevices(false))
                .flatMapCompletable(connectedDevices -> {
                    List<Completable> completables = new ArrayList<>();

                    for (ConnectedDevice device : connectedDevices) {
                        completables.add(
                                addDeviceDependencies(
                                        device.getDeviceType(),
                                        new ConnectorDevice(device.name, device.address, device.code)
                                )
                                .andThen(Completable.defer(() -> connectToActions(device).ignoreElement()))
                        );
                    }

                    return Completable.mergeDelayError(completables);
                });
    }

    /**
     * The order is: link, a 300 ms pause, the pin code, then on success the dependencies,
     * resetTime(true), attaching the equipment to the active pool, and the config step. A failed
     * pin code disconnects and emits its result as a success value, so callers must check
     * PinCodeResult.success. A later error runs removeDevice to roll back and then re-emits that
     * error.
     */
    public Single<PinCodeResult> connect(DeviceType deviceType, ConnectorDevice connectorDevice) {
        DeviceService deviceService = getDeviceService(deviceType);
        // Types with no device service fail here, before any link is attempted.
        if (deviceService == null) {
            return Single.error(new RuntimeException("This device is not supported for the moment"));
        }

        Timber.d("Connecting to device => %s", deviceType.toString());

        ConnectedDevice connectedDevice = new ConnectedDevice(deviceType, connectorDevice);

        // delay holds the connect completion for 300 ms before the pin-code step starts.
        return deviceService.connect(connectedDevice)
                .delay(300, TimeUnit.MILLISECONDS)
                    .andThen(connectToActions(connectedDevice))
                        .flatMap(pinCodeResult -> {
                            if (!pinCodeResult.success) {
                                // The pin code step failed: disconnect the device and return the result.
                                return deviceService.disconnect().toSingleDefault(pinCodeResult);
                            } else {
                                // resetTime(true) is used only when an action service exists and
                                // the type is not CONNECT. Otherwise the step completes with no
                                // effect.
                                BaseActionService<? extends CardState> deviceActionService = getDeviceActionService(deviceType);
                                Completable resetTime = deviceActionService != null && deviceType != DeviceType.CONNECT
                                        ? deviceActionService.resetTime(true)
                                        : Completable.complete();

                                // onErrorResumeNext covers every step in the parentheses.
                                // removeDevice runs first, with its own errors ignored, and the
                                // original error is then emitted. For REDOX this rollback includes
                                // the 8-second pause in removeDevice.
                                return (
                                        addDeviceDependencies(deviceType, connectorDevice)

                                        // Reset time as soon as the device is connected.
                                                .andThen(resetTime)

                                        // Then link the pools for the app.
                                                .andThen(poolService.getActivePool(false))

                                                .flatMapCompletable((pool) -> {
                                                    if (deviceType == DeviceType.CONNECT) {
                                                        return Completable.complete();
                                                    } else {
                                                        // The address is turned into raw form by
                                                        // Mac.getRawMacAddress. The API call is subscribed
                                                        // on the io scheduler, and its result is discarded
                                                        // by ignoreElement.
                                                        return poolService.attachPoolEquipment(pool.id, new AttachPoolEquipment(Mac.getRawMacAddress(connectorDevice.address), connectorDevice.code, connectorDevice.name)).subscribeOn(Schedulers.io()).ignoreElement();
                                                    }
                                                })

                                                .andThen(updateConnectDevicesConfig())
                                                .toSingleDefault(pinCodeResult)
                                )
                                        .onErrorResumeNext(error ->
                                                removeDevice(connectedDevice)
                                                        .onErrorComplete()
                                                        .andThen(Single.error(error))
                                        );
                            }
                    });
    }

    /**
     * Only opens the link: there is no pin code, no dependencies and no API call. Unlike connect,
     * an unsupported type completes silently here.
     */
    public Completable connectOnly(DeviceType deviceType, ConnectorDevice connectorDevice) {
        DeviceService deviceService = getDeviceService(deviceType);
        if (deviceService == null) {
            return Completable.complete();
        }

        ConnectedDevice connectedDevice = new ConnectedDevice(deviceType, connectorDevice);

        // defer delays deviceService.connect until subscription, so building this Completable has
        // no side effect.
        return Completable.defer(() -> deviceService.connect(connectedDevice));
    }

    /**
     * Each supported type links its MAC into the card that uses it and resets the card's time.
     * Redox and pH types also push the pool volume. CONNECT needs nothing. Any other type fails
     * with an error.
     */
    private Completable addDeviceDependencies(DeviceType deviceType, ConnectorDevice deviceInterface) {
        Timber.d("Add device dependencies => %s", deviceType.toString());
        if (deviceType == DeviceType.ELECTROLYZER) {
            return addSel(deviceInterface)
                    .andThen(cardSelActionService.resetTime(false));
        } else if (deviceType == DeviceType.REDOX) {
            return addRedox(deviceInterface)
                    .andThen(cardRedoxActionService.resetTime(false))
                    .andThen(poolService.getPoolConfiguration()
                            .flatMapCompletable(poolConfiguration -> {
                                // The volume is truncated to int, so 42.7 becomes 42. A volume of
                                // zero or less skips the push entirely.
                                if (poolConfiguration.getVolume() > 0) {
                                    return addRedoxPoolVolume((int)poolConfiguration.getVolume());
                                } else {
                                    return Completable.complete();
                                }
                            }));
        } else if (deviceType == DeviceType.PH_ME) {
            return addPhMe(deviceInterface)
                    .andThen(cardPhMeActionService.resetTime(false))
                    .andThen(poolService.getPoolConfiguration()
                            .flatMapCompletable(poolConfiguration -> {
                                if (poolConfiguration.getVolume() > 0) {
                                    return addPhPoolVolume((int)poolConfiguration.getVolume());
                                } else {
                                    return Completable.complete();
                                }
                            }));
        } else if (deviceType == DeviceType.PH_PUMP) {
            // Linking a pump relies on an existing PH_ME equipment; addPhPompe decides this.
            return addPhPompe(deviceInterface)
                    .andThen(cardPhPumpActionService.resetTime(false));
        } else if (deviceType == DeviceType.PH_ON) {
            // PH_ON resets time through cardPhMeActionService, because it shares that action
            // service with PH_ME. It also gets the pH pool volume.
            return addPhOnly(deviceInterface)
                    .andThen(cardPhMeActionService.resetTime(false))
                    .andThen(poolService.getPoolConfiguration()
                            .flatMapCompletable(poolConfiguration -> {
                                if (poolConfiguration.getVolume() > 0) {
                                    return addPhPoolVolume((int)poolConfiguration.getVolume());
                                } else {
                                    return Completable.complete();
                                }
                            }));
        } else if (deviceType == DeviceType.TEMPERATURE) {
            return addTemperature(deviceInterface)
                    .andThen(cardTemperatureActionService.resetTime(false));
        } else if (deviceType == DeviceType.CONNECT) {
            return Completable.complete();
        } else {
            return Completable.error(new RuntimeException("This device is not supported for the moment"));
        }
    }

    /**
     * PH_PUMP and CONNECT skip the pin-code step. Every other type goes through setPinCode in
     * connectToActions.
     */
    public boolean deviceHasPinCode(DeviceType deviceType) {
        return deviceType != DeviceType.PH_PUMP && deviceType != DeviceType.CONNECT;
    }

    /**
     * Completes at once with no effect. The connect and MQTT flows still place it at the end of
     * their chains.
     */
    public @Deprecated Completable updateConnectDevicesConfig() {
        return Completable.complete();
    }

    /**
     * Binds the device to the type's action service before any command, and that binding stays
     * after the method returns. Because PH_ME and PH_ON share one service, the later call replaces
     * the earlier binding. A type with no action service fails with UnsupportedOperationException.
     */
    private Single<PinCodeResult> connectToActions(ConnectedDevice connectedDevice) {
        BaseActionService deviceActionService = getDeviceActionService(connectedDevice.getDeviceType());
        if (deviceActionService == null) {
            return Single.error(new UnsupportedOperationException("This device is not supported : " + connectedDevice.getDeviceType().toString()));
        }
        deviceActionService.setDevice(connectedDevice);

        // Without a pin code, only the time is reset, and the result is always a success.
        if (!deviceHasPinCode(connectedDevice.getDeviceType())) {
            return Completable.defer(() -> deviceActionService.resetTime(false))
                    .toSingleDefault(new PinCodeResult(true));
        } else {
            // setPinCode must answer within 8 seconds. On success the time is reset and the
            // returned result is passed on, success flag included. Any error, including the
            // timeout or a failed time reset, falls to onErrorResumeNext. That path resets the
            // time again and emits PinCodeResult(false). An error in that second reset does
            // propagate.
            return Single.defer(() -> deviceActionService.setPinCode(connectedDevice.code))
                    .timeout(8, TimeUnit.SECONDS)
                    .flatMap(pinCodeResult -> deviceActionService.resetTime(false).toSingleDefault(pinCodeResult))
                    .onErrorResumeNext(Single.defer(() -> deviceActionService
                            .resetTime(false)
                            .toSingleDefault(new PinCodeResult(false))
                    ));
        }
    }

    /**
     * There are three phases around the API removal: an optional pre-step (REDOX only), a local
     * step that removes the device and clears its MAC links, and a post-step (CONNECT only).
     * Unsupported types fail at once, before any call.
     */
    public Completable removeDevice(ConnectedDevice device) {
        DeviceType deviceType = device.getDeviceType();
        // null means the type needs no pre-step. afterRemove must be assigned by a branch, or the
        // method fails below.
        Completable beforeRemove = null;
        Completable afterApi = Completable.complete();
        Completable afterRemove = null;

        if (deviceType == DeviceType.ELECTROLYZER) {
            afterRemove = removeSel();
        } else if (deviceType == DeviceType.REDOX) {
            // Before a redox sensor is removed, the electrolyzer gets a command that turns off
            // redox regulation. A failure is logged and swallowed, so removal still goes on.
            beforeRemove = Completable.defer(() -> {
                ElectrolyzerCommand command = new ElectrolyzerCommand();
                command.redoxRegulation = false;
                return cardSelActionService.setCommand(command)
                        .doOnError(Timber::w)
                        .doOnComplete(() -> Timber.d("redoxRegulation to false command send successfully"))
                        .onErrorComplete();
            });
            // delay holds the completion signal for 8000 ms after the command ends. Every REDOX
            // removal therefore takes at least 8 seconds before the API call.
            beforeRemove = beforeRemove.delay(8000, TimeUnit.MILLISECONDS);

            afterRemove = removeRedox();
        } else if (deviceType == DeviceType.PH_ME) {
            afterRemove = removePhMesure();
        } else if (deviceType == DeviceType.PH_PUMP) {
            afterRemove = removePhPump();
        } else if (deviceType == DeviceType.PH_ON) {
            afterRemove = removePhOnly();
        } else if (deviceType == DeviceType.TEMPERATURE) {
            afterRemove = removeTemperature();
        } else if (deviceType == DeviceType.CONNECT) {
            // Removing CONNECT also removes it from MqttService. afterApi then reconnects the
            // remaining equipments directly. defer resolves that list only when this last step is
            // subscribed.
            afterRemove = removeConnect().andThen(mqttService.removeConnect());
            afterApi = Completable.defer(this::reconnectToAvailableDevices);
        }

        if (afterRemove == null) {
            return Completable.error(new RuntimeException("Removing this device is not supported yet."));
        }

        // A final copy is needed so the lambda below can read the value assigned in the branches.
        final Completable _beforeRemove = beforeRemove;

        // The order is: fetch the active pool, run the pre-step, remove the equipment through the
        // API, remove it locally, drop the link, then run afterApi. The API error is swallowed, so
        // local cleanup happens even when the server call fails. A failure in afterRemove stops
        // the later steps.
        return poolService.getActivePool(false)
                .flatMap(pool -> (_beforeRemove == null ? Completable.complete() : _beforeRemove).toSingleDefault(pool))
                .flatMapCompletable(pool -> poolService
                        .removePoolEquipment(pool.id, device.getRawMacAddress())
                        .onErrorComplete())
                .andThen(afterRemove)
                .andThen(disconnect(deviceType))
                .andThen(afterApi);
    }

    /**
     * Disconnects every DeviceType value together. disconnect swallows each service's error, so
     * the merge completes normally.
     */
    public Completable disconnectAll() {
        return Completable.mergeDelayError(
                ListUtils.map(DeviceType.values(), this::disconnect));
    }

    /**
     * Covers the same set of types as disconnectAll, every DeviceType value.
     */
    public Completable disconnectOnly() {
        return Completable.mergeDelayError(
                ListUtils.map(DeviceType.values(), this::disconnect));
    }

    /**
     * Example: keeping [ELECTROLYZER] disconnects every other type. The electrolyzer link stays
     * open, and each kept type is logged at error level.
     */
    public Completable disconnectAllBut(List<DeviceType> deviceTypeToKeep) {
        List<DeviceType> deviceTypeToDisconnect = new ArrayList<>();

        for (DeviceType type : DeviceType.values()) {
            if (ListUtils.getOne(deviceTypeToKeep, deviceType -> deviceType == type) == null) {
                deviceTypeToDisconnect.add(type);
            } else {
                Timber.e("KEEP DEVICE CONNECTED : " + type);
            }
        }

        return disconnectOnly(deviceTypeToDisconnect);
    }

    /**
     * Runs one firmware update per device type, in sequence, after dropping all links. Each update
     * is followed by a one-second pause. Example: records for REDOX and ELECTROLYZER run in enum
     * declaration order, as update, pause, update, pause. concat starts each update only after the
     * previous Flowable completes.
     */
    public Flowable<DeviceUpdateStatus> updateDevices(HashMap<DeviceType, DfuRecord> dfuRecords) {
        HashMap<DeviceType, Boolean> childsExist = new HashMap<>();
        List<DeviceType> childsOrdered = new ArrayList<>();
        List<Flowable<DeviceUpdateStatus>> flowables = new ArrayList<>();

        for (Map.Entry<DeviceType, DfuRecord> pair : dfuRecords.entrySet()) {
            if (!childsExist.containsKey(pair.getKey())) {
                childsExist.put(pair.getKey(), true);
                childsOrdered.add(pair.getKey());
            }
        }

        // Collections.sort on an enum uses declaration order (ordinal), so the update order is
        // fixed by DeviceType and not by HashMap iteration.
        Collections.sort(childsOrdered);

        for (DeviceType type : childsOrdered) {
            DfuRecord dfuRecord = dfuRecords.get(type);
            // A HashMap may hold a null value. Such entries are skipped and produce no update or
            // pause.
            if (dfuRecord == null) {
                continue;
            }
            flowables.add(updateDevice(type, dfuRecord));
            // The timer Completable becomes a Flowable that emits no status. It only adds a
            // one-second gap before the next update.
            flowables.add(Completable.timer(1, TimeUnit.SECONDS).toFlowable());
        }

        // Links are dropped only when at least one update will run. With no records, the empty
        // concat completes at once and nothing is disconnected.
        if (flowables.size() > 0) {
            return disconnectAll()
                    .andThen(Flowable.concat(flowables));
        } else {
            return Flowable.concat(flowables);
        }

    }

    /**
     * Waits for the equipment lookup, then picks the device service by type. With no service or no
     * record it emits one DeviceUpdateStatus built with the fixed values 500 and 0. Otherwise it
     * streams the service's update statuses.
     */
    public Flowable<DeviceUpdateStatus> updateDevice(DeviceType type, DfuRecord dfuRecord) {
        return getAvailableDevice(type)
                .toFlowable()
                .flatMap(optionalConnectedDevice -> {
                    DeviceService deviceService = getDeviceService(type);
                    if (deviceService == null || dfuRecord == null) {
                        return Flowable.just(new DeviceUpdateStatus(type, 500, 0));
                    } else {
                        return deviceService.update(dfuRecord);
                    }
                });
    }

    /**
     * The type is taken from the advertised device name, not from the pool's equipment list, so an
     * update can run for a device that is not configured. A failed connect is logged and ignored,
     * and the update is still attempted. update(dfuRecord) is called while this chain is built,
     * but its Flowable is subscribed only after the connect step ends.
     */
    public Flowable<DeviceUpdateStatus> updateBrokenDevice(ConnectorDevice connectorDevice, DfuRecord dfuRecord) {
        DeviceType type = DeviceName.getDeviceType(connectorDevice.name);
        DeviceService deviceService = getDeviceService(type);
        if (deviceService == null || dfuRecord == null) {
            return Flowable.just(new DeviceUpdateStatus(type, 500, 0));
        } else {
            return deviceService.connect(new ConnectedDevice(type, connectorDevice))
                    .onErrorResumeNext(t -> {
                        Timber.w("Can't connect with %s", connectorDevice);
                        return Completable.complete();
                    })
                    .andThen(deviceService.update(dfuRecord));
        }
    }

    /**
     * Types with no action service are logged and complete without sending anything.
     */
    public Completable getCardInfos2(DeviceType deviceType) {
        BaseActionService<? extends CardState> actionService = getDeviceActionService(deviceType);
        if (actionService == null) {
            Timber.e("Device not supported : %s", deviceType);
            return Completable.complete();
        }
        return actionService.getCardInfo2();
    }

    /**
     * Looks up an update by the given firmware version number. Types with no device service fail
     * with an error.
     */
    public Single<DfuRecord> checkForUpdate(DeviceType deviceType, int firmwareVersion) {
        DeviceService deviceService = getDeviceService(deviceType);
        if (deviceService == null) {
            return Single.error(new RuntimeException("Device not supported"));
        }
        return deviceService.checkForUpdate(firmwareVersion);
    }

    /**
     * Same lookup as the overload above, but keyed by the device's MAC address string.
     */
    public Single<DfuRecord> checkForUpdate(DeviceType deviceType, String macAddress) {
        DeviceService deviceService = getDeviceService(deviceType);
        if (deviceService == null) {
            return Single.error(new RuntimeException("Device not supported"));
        }
        return deviceService.checkForUpdate(macAddress);
    }

    /**
     * Merges the connection-state streams of all seven device services, each tagged with its type.
     * For CONNECT, the stored flag is read on each emission, and when Connect is disabled the
     * state is replaced with DISABLED. Changing the flag therefore affects only later emissions.
     */
    public Observable<DeviceConnectorState> observeDevicesStates() {
        return Observable.merge(Arrays.asList(
                selDeviceService.observeState().map(connectorState -> new DeviceConnectorState(DeviceType.ELECTROLYZER, connectorState)),
                redoxDeviceService.observeState().map(connectorState -> new DeviceConnectorState(DeviceType.REDOX, connectorState)),
                phMeDeviceService.observeState().map(connectorState -> new DeviceConnectorState(DeviceType.PH_ME, connectorState)),
                phOnlyDeviceService.observeState().map(connectorState -> new DeviceConnectorState(DeviceType.PH_ON, connectorState)),
                phPumpDeviceService.observeState().map(connectorState -> new DeviceConnectorState(DeviceType.PH_PUMP, connectorState)),
                temperatureDeviceService.observeState().map(connectorState -> new DeviceConnectorState(DeviceType.TEMPERATURE, connectorState)),
                connectDeviceService.observeState().map(connectorState -> {
                    if (connectStatusDao.isConnectEnabled()) {
                        return new DeviceConnectorState(DeviceType.CONNECT, connectorState);
                    } else {
                        return new DeviceConnectorState(DeviceType.CONNECT, ConnectorState.DISABLED);
                    }
                })
        ));
    }

    /**
     * The volume is truncated, so 55.9f becomes 55, and sent to the pH and redox cards together.
     * Both helpers swallow their errors, so this always completes, even when neither card is
     * reachable.
     */
    public Completable savePoolVolume(float poolVolume) {
        int _poolVolume = (int)poolVolume;

        return Completable.merge(Arrays.asList(
                addPhPoolVolume(_poolVolume),
                addRedoxPoolVolume(_poolVolume)
        ));
    }

    /**
     * Only basinVolume is set in the configuration. The other fields keep the values a new
     * PhConfiguration starts with.
     */
    private Completable addPhPoolVolume(int poolVolume) {
        PhConfiguration config = new PhConfiguration();
        config.basinVolume = poolVolume;
        return cardPhMeActionService.setConfiguration(config).onErrorComplete();
    }

    private Completable addRedoxPoolVolume(int poolVolume) {
        RedoxConfiguration config = new RedoxConfiguration();
        config.basinVolume = poolVolume;
        return cardRedoxActionService.setConfiguration(config).onErrorComplete();
    }

    /**
     * When an electrolyzer is added, every redox, pH (PH_ME or PH_ON) and temperature equipment
     * already in the pool is linked to it by MAC. The stored address is parsed with ':' as
     * separator. mergeDelayError lets every link be tried before a failure, such as the
     * electrolyzer being offline, is reported.
     */
    private Completable addSel(ConnectorDevice deviceInterface) {
        return getAvailableDevices(false)
                .flatMapCompletable(connectedDevices -> {

                    List<Completable> completables = new ArrayList<>();

                    for (ConnectedDevice device : connectedDevices) {
                        Mac mac = new Mac(device.address, ":");
                        DeviceType deviceType = device.getDeviceType();

                        if (deviceType == DeviceType.REDOX) {
                            completables.add(attachRedox(mac));

                        } else if (deviceType == DeviceType.PH_ME || deviceType == DeviceType.PH_ON) {
                            completables.add(attachPhToSel(mac));

                        } else if (deviceType == DeviceType.TEMPERATURE) {
                            completables.add(attachTemperatureToSel(mac));
                        }
                    }

                    return Completable.mergeDelayError(completables);
                });
    }

    /**
     * A redox sensor is linked only when the pool has an electrolyzer. Otherwise nothing is
     * written.
     */
    private Completable addRedox(ConnectorDevice deviceInterface) {
        return hasDeviceType(DeviceType.ELECTROLYZER).flatMapCompletable(deviceTypeExist -> {
            if (deviceTypeExist) {
                return attachRedox(new Mac(deviceInterface.address, ":"));
            } else {
                return Completable.complete();
            }
        });
    }

    private Completable addPhMe(ConnectorDevice deviceInterface) {
        return hasDeviceType(DeviceType.ELECTROLYZER).flatMapCompletable(deviceTypeExist -> {
            if (deviceTypeExist) {
                return attachPhToSel(new Mac(deviceInterface.address, ":"));
            } else {
                return Completable.complete();
            }
        });
    }

    /**
     * First links to the electrolyzer in the same way as PH_ME, then to the pump if the pool has
     * one. If the electrolyzer link fails, the pump link is never tried.
     */
    private Completable addPhOnly(ConnectorDevice deviceInterface) {
        return addPhMe(deviceInterface).andThen(hasDeviceType(DeviceType.PH_PUMP)).flatMapCompletable(deviceTypeExist -> {
            if (!deviceTypeExist) {
                return Completable.complete();
            }
            return attachPhOnlyToPump(new Mac(deviceInterface.address, ":"));
        });
    }

    /**
     * Runs only when the pool has PH_ME equipment and phOnlyDeviceService reports its type as
     * PH_ON. Then it links the PH_ON equipment's MAC into the pump, and fails if no PH_ON
     * equipment is found.
     */
    private Completable addPhPompe(ConnectorDevice deviceInterface) {
        return hasDeviceType(DeviceType.PH_ME).flatMapCompletable(deviceTypeExist -> {
            if (!deviceTypeExist) {
                return Completable.complete();
            }

            return phOnlyDeviceService.getDeviceType().flatMapCompletable(type -> {
                if (type != DeviceType.PH_ON) {
                    return Completable.complete();
                }

                return getAvailableDevice(DeviceType.PH_ON)
                        .flatMapCompletable(phOnly -> {
                            if (phOnly.isNull()) {
                                return Completable.error(new RuntimeException("La mac adresse du ph seul est null !"));
                            } else {
                                return attachPhOnlyToPump(new Mac(phOnly.get().address, ":"));
                            }
                        });
            });
        });
    }

    private Completable addTemperature(ConnectorDevice deviceInterface) {
        return hasDeviceType(DeviceType.ELECTROLYZER).flatMapCompletable(deviceTypeExist -> {
            if (deviceTypeExist) {
                return attachTemperatureToSel(new Mac(deviceInterface.address, ":"));
            } else {
                return Completable.complete();
            }
        });
    }

    /**
     * Removing the electrolyzer clears no links, because the other helpers write their links into
     * the electrolyzer itself.
     */
    private Completable removeSel() {
        return selDeviceService.remove();
    }

    /**
     * After the local removal, the electrolyzer's redox slot is overwritten with Mac.EMPTY. An
     * offline electrolyzer is ignored here.
     */
    private Completable removeRedox() {
        return redoxDeviceService.remove().andThen(attachRedox(Mac.EMPTY).onErrorComplete());
    }

    /**
     * Same pattern as removeRedox, applied to the electrolyzer's pH slot.
     */
    private Completable removePhMesure() {
        return phMeDeviceService.remove().andThen(attachPhToSel(Mac.EMPTY).onErrorComplete());
    }

    private Completable removePhPump() {
        return phPumpDeviceService.remove();
    }

    /**
     * A PH_ON device can be linked in two places, so both the electrolyzer's pH slot and the
     * pump's slot are overwritten in turn. Each step ignores its own error.
     */
    private Completable removePhOnly() {
        return phOnlyDeviceService.remove()
                .andThen(attachPhToSel(Mac.EMPTY).onErrorComplete())
                .andThen(attachPhOnlyToPump(Mac.EMPTY).onErrorComplete());
    }

    /**
     * Same pattern as removeRedox, applied to the electrolyzer's temperature slot.
     */
    private Completable removeTemperature() {
        return temperatureDeviceService.remove().andThen(attachTemperatureToSel(Mac.EMPTY).onErrorComplete());
    }

    private Completable removeConnect() {
        return connectDeviceService.remove();
    }

    /**
     * Writing is possible only while the electrolyzer is connected. Otherwise it fails with
     * ElectrolyzerIsOfflineException. The add paths let that error through, and the remove paths
     * swallow it.
     */
    private Completable attachPhToSel(Mac mac) {
        return selDeviceService.isConnected().flatMapCompletable(selConnected -> {
            if (!selConnected) {
                return Completable.error(new ElectrolyzerIsOfflineException());
            }

            return cardSelActionService.setPhMacAddress(new ElectrolyzerMacAddressSensorPh(mac));
        });
    }

    /**
     * Same check as attachPhToSel, then writes the redox sensor's MAC into the electrolyzer.
     */
    private Completable attachRedox(Mac mac) {
        return selDeviceService.isConnected().flatMapCompletable(selConnected -> {
            if (!selConnected) {
                return Completable.error(new ElectrolyzerIsOfflineException());
            }

            return cardSelActionService.setRedoxMacAddress(new ElectrolyzerMacAddressRedoxSensor(mac));
        });
    }

    /**
     * Needs the pump's link, not the electrolyzer's. An offline pump fails with
     * PumpIsOfflineException.
     */
    private Completable attachPhOnlyToPump(Mac mac) {
        return phPumpDeviceService.isConnected().flatMapCompletable(pumpConnected -> {
            if (!pumpConnected) {
                return Completable.error(new PumpIsOfflineException());
            }

            return cardPhPumpActionService.setPhOnlyMacAddress(new PhPumpMacAddressPhOnly(mac));
        });
    }

    /**
     * Same check as attachPhToSel, then writes the temperature sensor's MAC into the electrolyzer.
     */
    private Completable attachTemperatureToSel(Mac mac) {
        return selDeviceService.isConnected().flatMapCompletable(selConnected -> {
            if (!selConnected) {
                return Completable.error(new ElectrolyzerIsOfflineException());
            }

            return cardSelActionService.setTemperatureMacAddress(new ElectrolyzerMacAddressSensorTemperature(mac));
        });
    }

    /**
     * Clears the action service's device and drops the link. The service's errors are swallowed,
     * so callers such as disconnectAll always complete.
     */
    public Completable disconnect(DeviceType deviceType) {
        DeviceService deviceService = getDeviceService(deviceType);
        BaseActionService<? extends CardState> cardActionService = getDeviceActionService(deviceType);
        if (cardActionService != null) {
            // This runs when disconnect is called, not on subscription. Because PH_ME and PH_ON
            // share one action service, disconnecting either type unbinds both.
            cardActionService.setDevice(null);
        }

        if (deviceService != null) {
            Timber.d("Disconnect will be called for device : %s", deviceType);
            return deviceService.disconnect().onErrorComplete();
        } else {
            return Completable.complete();
        }
    }

    /**
     * Disconnects only the listed types, together. An empty list completes at once.
     */
    private Completable disconnectOnly(List<DeviceType> deviceTypeToDisconnect) {
        return Completable.mergeDelayError(
                ListUtils.map(deviceTypeToDisconnect, this::disconnect));
    }

    /**
     * PH_ME and PH_ON return the same service. A value with no case here gives null, and callers
     * treat null as unsupported.
     */
    private BaseActionService<? extends CardState> getDeviceActionService(DeviceType deviceType) {
        BaseActionService<? extends CardState> actionService = null;
        switch (deviceType) {
            case ELECTROLYZER:
                actionService = cardSelActionService;
                break;
            case REDOX:
                actionService = cardRedoxActionService;
                break;
            case PH_ME:
            case PH_ON:
                actionService = cardPhMeActionService;
                break;
            case PH_PUMP:
                actionService = cardPhPumpActionService;
                break;
            case TEMPERATURE:
                actionService = cardTemperatureActionService;
                break;
            case CONNECT:
                actionService = cardConnectActionService;
                break;
        }
        return actionService;
    }

    /**
     * Each type has its own device service, PH_ON included. A value with no case gives null, which
     * callers treat as unsupported.
     */
    private DeviceService getDeviceService(DeviceType deviceType) {
        DeviceService deviceService = null;
        switch (deviceType) {
            case ELECTROLYZER:
                deviceService = selDeviceService;
                break;
            case REDOX:
                deviceService = redoxDeviceService;
                break;
            case PH_ME:
                deviceService = phMeDeviceService;
                break;
            case PH_ON:
                deviceService = phOnlyDeviceService;
                break;
            case PH_PUMP:
                deviceService = phPumpDeviceService;
                break;
            case TEMPERATURE:
                deviceService = temperatureDeviceService;
                break;
            case CONNECT:
                deviceService = connectDeviceService;
                break;
        }
        return deviceService;
    }

    /**
     * Thrown by the attach helpers when the electrolyzer is not connected. It carries no message.
     */
    public static class ElectrolyzerIsOfflineException extends RuntimeException {
    }

    /**
     * Thrown by attachPhOnlyToPump when the pump is not connected.
     */
    public static class PumpIsOfflineException extends RuntimeException {
    }

    /**
     * Emitted by reconnectToDevices when it is given an empty list, so callers can tell "nothing
     * to do" apart from a completed reconnect.
     */
    public static class NoDeviceToReconnectException extends RuntimeException {
        public NoDeviceToReconnectException() { super("No available devices to reconnect"); }
    }
}
