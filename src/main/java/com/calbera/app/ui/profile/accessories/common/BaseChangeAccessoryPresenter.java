/*
 * Drives the change-accessory flow for sensor and electrode cards. It links a scanned serial to
 * the active pool's equipment through the backend, writes the sensor to the card, and can then
 * poll the card until the card reports that serial. Subclasses must set scannedSerial first,
 * because the network calls and the poll comparison all read it, and they react through the empty
 * protected hooks. Work runs on the io scheduler, results arrive on the main thread, and each
 * subscription is added to disposables.
 */
package com.calbera.app.ui.profile.accessories.common;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.dao.calbera.rtower.models.RtowerError;
import com.calbera.app.data.dao.calbera.rtower.models.CalberaApiError;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhSensorAction;
import com.calbera.app.data.model.cards.phme.attributes.PhSensor;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxSensorAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxSensor;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerElectrodeAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureSensorAction;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureSensor;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.BaseActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.utils.SimpleStateMachine;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import timber.log.Timber;

public abstract class BaseChangeAccessoryPresenter<T extends BaseChangeAccessoryView> extends CalberaBasePresenter<T> {

    /**
     * Action ids are read once at class load from fresh action instances; they select which card
     * change each observer listens to.
     */
    private static final int PH_SENSOR_ID = new PhSensorAction().id;
    private static final int REDOX_SENSOR_ID = new RedoxSensorAction().id;
    private static final int TEMPERATURE_SENSOR_ID = new TemperatureSensorAction().id;
    private static final int ELECTRODE_ID = new ElectrolyzerElectrodeAction().id;

    /**
     * Null means no scan yet; isNewSensor then reports false.
     */
    protected String scannedSerial = null;

    public void setScannedSerial(String scannedSerial) {
        this.scannedSerial = scannedSerial;
    }

    protected boolean isNewSensor() {
        return scannedSerial != null;
    }

    /**
     * Attaches the scanned accessory to the matching pool equipment, then writes it to the card.
     */
    public void changeAccessory(PoolService poolService,
                                AccessoryService accessoryService,
                                BaseActionService actionService,
                                DeviceType accessoryContainerType) {
        // Both the success and the error consumers below switch loading off again.
        mvpView.showLoading(true);

        Disposable disposable = poolService.getActivePool(false)
                .flatMapCompletable(selectedPool -> {
                    // Picks the equipment whose device type equals the container type, or that
                    // DeviceType.bothArePh accepts together with it.
                    PoolEquipment poolEquipment = ListUtils.getOne(selectedPool.equipments, item ->
                            item.getDeviceType() == accessoryContainerType ||
                                    DeviceType.bothArePh(item.getDeviceType(), accessoryContainerType));
                    // With no match the chain fails and ends in the error consumer and
                    // onChangeAccessoryInternalFailed; no backend or card write is attempted.
                    if (poolEquipment == null) throw new RuntimeException("Equipment does not exist");

                    return accessoryService.attachAccessoryToEquipment(selectedPool.id,
                            poolEquipment.mac,
                            scannedSerial)
                            .flatMapCompletable(poolAccessoryResp -> {
                                // Current time in whole seconds: 5,250 ms becomes 5 after the
                                // division and the int cast.
                                int lastMeasurementDate = (int) (DateTime.now().getMillis() / 1000L);

                                // The container type picks the branch, and actionService is cast
                                // to that card's service. The caller must pass the matching
                                // service, or the cast throws a ClassCastException that reaches
                                // the error consumer.
                                if (accessoryContainerType == DeviceType.ELECTROLYZER) {

                                    // Electrodes need the configuration's current value from the
                                    // backend response; without it the chain fails before anything
                                    // is sent to the card.
                                    if (!poolAccessoryResp.hasConfiguration() || poolAccessoryResp.configuration.current == null)
                                        throw new RuntimeException("Invalid pool accessory to put on ELECTROLYZER");

                                    ElectrolyzerElectrode electrolyzerElectrode = ElectrolyzerElectrode.fromPoolAccessory(scannedSerial,
                                            poolAccessoryResp);

                                    CardSelActionService cardSelActionService = ((CardSelActionService) actionService);
                                    // Thresholds are sent only after the electrode write completes
                                    // and a 300 ms pause has passed; if the electrode write fails,
                                    // the thresholds are never sent.
                                    return cardSelActionService
                                            .setElectrode(electrolyzerElectrode)
                                            .delay(300, TimeUnit.MILLISECONDS)
                                            .andThen(
                                                    cardSelActionService.setAlarmThresholds(electrolyzerElectrode.getAlarmThresholds())
                                            );
                                } else if (accessoryContainerType == DeviceType.REDOX) {

                                    return ((CardRedoxActionService) actionService)
                                            .setRedoxSensor(new RedoxSensor(scannedSerial, lastMeasurementDate));

                                } else if (accessoryContainerType == DeviceType.PH_ME || accessoryContainerType == DeviceType.PH_ON) {

                                    // PH_ME and PH_ON share the pH card service and the PhSensor
                                    // payload.
                                    return ((CardPhMeActionService) actionService)
                                            .setPhSensor(new PhSensor(scannedSerial, lastMeasurementDate));

                                } else if (accessoryContainerType == DeviceType.TEMPERATURE) {

                                    return ((CardTemperatureActionService) actionService)
                                            .setTemperatureSensor(new TemperatureSensor(scannedSerial, lastMeasurementDate));

                                } else {
                                    // Any other container type fails here, after the backend
                                    // attach has already succeeded.
                                    throw new RuntimeException("No device found for accessory change");
                                }
                            });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mvpView.showLoading(false);
                    onChangeAccessoryInternalSuccess();
                }, throwable -> {
                    Timber.e(throwable);
                    mvpView.showLoading(false);
                    // Backend errors are mapped by their code attribute. Already-installed and
                    // unknown-accessory codes get their own view callbacks, and any other coded
                    // HTTP error gets the generic failure.
                    CalberaApiError error = CalberaApiError.from(throwable);
                    String code = (String) error.getAttribute("code");
                    if (!error.isHttpError() || code == null) {
                        // not handled.
                    } else {
                        if (code.equals(RtowerError.ACCESSORY_ALREADY_INSTALLED)) {
                            mvpView.accessoryAlreadyUsed();
                        } else if (code.equals(RtowerError.ACCESSORY_UNKNOWN)) {
                            mvpView.accessoryDoesNotExist();
                        } else {
                            mvpView.accessoryUpdateFailed();
                        }
                    }
                    // Runs for every error, including errors that trigger no view callback.
                    onChangeAccessoryInternalFailed();
                });
        disposables.add(disposable);
    }

    /**
     * Detaches scannedSerial from the matching equipment, found the same way as in
     * changeAccessory; no card write follows.
     */
    public void removeAccessory(PoolService poolService,
                                AccessoryService accessoryService,
                                DeviceType accessoryContainerType) {
        mvpView.showLoading(true);
        Disposable disposable = poolService.getActivePool(false)
                .flatMapCompletable(selectedPool -> {
                    PoolEquipment poolEquipment = ListUtils.getOne(selectedPool.equipments, item ->
                            item.getDeviceType() == accessoryContainerType ||
                                    DeviceType.bothArePh(item.getDeviceType(), accessoryContainerType));
                    if (poolEquipment == null) throw new RuntimeException("Equipment does not exist");

                    return accessoryService.detachAccessoryToEquipment(selectedPool.id,
                            poolEquipment.mac,
                            scannedSerial);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mvpView.showLoading(false);
                    accessoryRemoved();
                }, throwable -> {
                    Timber.e(throwable);
                    mvpView.showLoading(false);
                    // Failure also ends in accessoryRemoved, so subclasses get the same hook
                    // whether or not the detach succeeded.
                    accessoryRemoved();
                });
        disposables.add(disposable);
    }

    protected void accessoryRemoved() {

    }

    /**
     * Polls the card until it reports the scanned serial number, or gives up after a timeout.
     */
    public void checkInstalledAccessory(DeviceType accessoryContainerType,
                                        BaseActionService actionService) {

        // Shared between the card-change observer and the poll: the observer advances it, and the
        // poll reads it to decide when to stop.
        SimpleStateMachine checkAccessoryStateMachine =
                new SimpleStateMachine("ChangeAccessoryStateMachine");

        // Requires scannedSerial to be non-null. The comparison ignores case, so a card serial
        // "AB12" matches a scanned "ab12". The state == 0 check lets only the first match advance
        // the state.
        observeAccessoryChangedInDevices(actionService, (deviceType, serialNumber) -> {
            if (checkAccessoryStateMachine.state == 0 &&
                    serialNumber.toLowerCase().equals(scannedSerial.toLowerCase())) {
                checkAccessoryStateMachine.increment();
            }
        });

        // Each round asks the card for the installed sensor, waits 750 ms, and repeats until the
        // observer has moved the state past 0. retry restarts the loop after any read error. The
        // 18000 ms timeout bounds the wait to about 24 rounds when reads return quickly.
        Disposable disposable = readValidInstallation(accessoryContainerType, actionService)
                .andThen(Completable.timer(750, TimeUnit.MILLISECONDS))
                .repeatUntil(() -> {
                    return checkAccessoryStateMachine.state > 0;
                })
                .retry()
                .timeout(18000, TimeUnit.MILLISECONDS)
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    // onErrorComplete turns the timeout into a normal completion, so this consumer
                    // runs both when the serial was seen and when time ran out; the state tells
                    // the two cases apart.
                    mvpView.showLoading(false);
                    if (checkAccessoryStateMachine.state >= 1) {
                        onCheckAccessorySuccess();
                    } else {
                        onCheckAccessoryFailed();
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    mvpView.showLoading(false);
                    onCheckAccessoryFailed();
                });
        disposables.add(disposable);
    }

    /**
     * The hooks do nothing by default; subclasses override the ones they need.
     */
    protected void onCheckAccessorySuccess() {

    }

    protected void onCheckAccessoryFailed() {

    }

    protected void onChangeAccessoryInternalSuccess() {

    }

    protected void onChangeAccessoryInternalFailed() {

    }

    /**
     * Only issues the read and does not inspect its result, because matching happens in the
     * card-change observer. Unknown container types complete at once, so the poll just waits and
     * times out.
     */
    private Completable readValidInstallation(DeviceType accessoryContainerType,
                                              BaseActionService actionService) {
        if (accessoryContainerType == DeviceType.ELECTROLYZER) {
            CardSelActionService cardSelActionService = (CardSelActionService) actionService;
            return cardSelActionService.getElectrode();
        } else if (accessoryContainerType == DeviceType.REDOX) {
            return ((CardRedoxActionService) actionService)
                    .getRedoxSensor();
        } else if (accessoryContainerType == DeviceType.PH_ME || accessoryContainerType == DeviceType.PH_ON) {
            return ((CardPhMeActionService) actionService).getPhSensor();
        } else if (accessoryContainerType == DeviceType.TEMPERATURE) {
            return ((CardTemperatureActionService) actionService)
                    .getTemperatureSensor();
        }
        return Completable.complete();
    }

    /**
     * Chooses the observer by the runtime class of actionService, not by container type. pH cards
     * always report PH_ME, even for a PH_ON container, though the listener in
     * checkInstalledAccessory ignores the type. If the service matches no branch, nothing is
     * observed and the check can only end in failure.
     */
    private void observeAccessoryChangedInDevices(BaseActionService actionService,
                                                  OnAccessoryChangedListener onAccessoryChanged) {
        if (actionService instanceof CardSelActionService) {
            getSelCardActionObserver((CardSelActionService) actionService)
                    .observeCardChange(
                            newCardState -> {
                                // Each branch casts cardState to its own card's state class before
                                // reading the serial.
                                String serialNumber = ((ElectrolyzerCardState) newCardState.cardState).electrode.serialNbElectrode;
                                onAccessoryChanged.onChange(DeviceType.ELECTROLYZER, serialNumber);
                            },
                            ELECTRODE_ID);
        } else if (actionService instanceof CardPhMeActionService) {
            getPhCardActionObserver((CardPhMeActionService) actionService)
                    .observeCardChange(
                            newCardState -> {
                                String serialNumber = ((PhMeCardState) newCardState.cardState).phSensor.serialNumber;
                                onAccessoryChanged.onChange(DeviceType.PH_ME, serialNumber);
                            },
                            PH_SENSOR_ID);
        } else if (actionService instanceof CardRedoxActionService) {
            getRedoxCardActionObserver((CardRedoxActionService) actionService)
                    .observeCardChange(
                            newCardState -> {
                                String serialNumber = ((RedoxCardState) newCardState.cardState).redoxSensor.serialNumber;
                                onAccessoryChanged.onChange(DeviceType.REDOX, serialNumber);
                            },
                            REDOX_SENSOR_ID);
        } else if (actionService instanceof CardTemperatureActionService) {
            getTemperatureCardActionObserver((CardTemperatureActionService) actionService)
                    .observeCardChange(
                            newCardState -> {
                                String serialNumber = ((TemperatureCardState) newCardState.cardState).temperatureSensor.serialNumber;
                                onAccessoryChanged.onChange(DeviceType.TEMPERATURE, serialNumber);
                            },
                            TEMPERATURE_SENSOR_ID);
        }
    }

    /**
     * Receives each serial a card reports, along with the device type it was read from.
     */
    private interface OnAccessoryChangedListener {
        void onChange(DeviceType deviceType, String serialNumber);
    }
}
