/*
 * Routes most electrolyzer card requests to two SelActionDao instances: the BLE one is tried
 * first, and if its Completable errors, the same request with the same argument goes to the cloud
 * one, so only the cloud error reaches the caller. The constructor subscribes to both daos' action
 * streams, and each reported attribute update is applied on the main thread to the card state held
 * by cardStateService. setPinCode joins a BLE-only write with a wait on that card state for the
 * pin code action. The mode list comes from ModeDao alone, and setupDemo only asks the state
 * service for demo data.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.AttributeAction;
import com.calbera.app.data.dao.card.sel.SelActionDao;
import com.calbera.app.data.dao.calbera.api.ModeDao;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerPinCodeAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerAlarmThreshold;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardAttribute;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressRedoxSensor;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorPh;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorTemperature;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTime;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerPinCode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductReset;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductStatus;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTime;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.Mode;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.service.state.AbstractCardStateService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * The type argument ties the inherited cardStateService and observeCardState to
 * ElectrolyzerCardState.
 */
@Singleton
public class CardSelActionService extends BaseActionService<ElectrolyzerCardState> {

    /**
     * Dao injected under the SelBleActionDao name; each card request goes here first, and the pin
     * code write goes only here.
     */
    private final SelActionDao bleActionDao;
    /**
     * Dao injected under the SelCloudActionDao name; apart from setDevice, it is called only from
     * onErrorResumeNext fallbacks after the BLE call for the same request has errored.
     */
    private final SelActionDao onlineActionService;
    /**
     * Supplies the mode list for getAvailableModes; neither card dao is involved.
     */
    private final ModeDao modeDao;

    /**
     * Collects the subscriptions observeDao makes to the daos' action streams.
     */
    private final CompositeDisposable observeDaoDisposables = new CompositeDisposable();

    @Inject
    public CardSelActionService(
        AbstractCardStateService<ElectrolyzerCardState> cardStateService,
        @Named("SelBleActionDao") SelActionDao bleActionDao,
        @Named("SelCloudActionDao") SelActionDao onlineActionService,
        ModeDao modeDao
    ) {
        // cardStateService goes to the base class, and the updates that observeDao subscribes to
        // are applied through it.
        super(cardStateService);

        // observeDao works on its argument, not the fields, so it can run before bleActionDao and
        // onlineActionService are assigned.
        observeDao(bleActionDao);
        observeDao(onlineActionService);
        this.modeDao = modeDao;
        this.bleActionDao = bleActionDao;
        this.onlineActionService = onlineActionService;

    }

    @Override
    public void setDevice(ConnectedDevice device) {
        // Both daos get the same device, so a cloud fallback addresses the card that the BLE call
        // was meant for.
        bleActionDao.setDevice(device);
        onlineActionService.setDevice(device);
    }

    /**
     * The result comes from the card state, not from the write: the write only has to succeed, and
     * its true is dropped by the zip function. If the BLE write errors, the zip errors and no
     * fallback is tried. Example: a matching update carrying pinCode "1234" yields
     * PinCodeResult(true), and one carrying "0" yields false. If no matching update arrives, the
     * Single stays pending unless the state stream errors.
     */
    @Override
    public Single<PinCodeResult> setPinCode(String pinCode) {
        // Waits for the card to report the pin code action; a pin code of "0" means it was rejected
        return Single.zip(
            Single.<PinCodeResult>create(emitter -> {
                // Id of the pin code action, compared with each state update's actionId to pick
                // out the card's answer.
                int actionId = new ElectrolyzerPinCodeAction().id;
                // Only the first matching update counts: after onSuccess the emitter ignores
                // further calls and disposes this subscription, which is also disposed if the
                // caller disposes the Single.
                emitter.setDisposable(observeCardState()
                    .filter(attrSet -> attrSet.actionId == actionId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        attrSet -> emitter.onSuccess(new PinCodeResult(!attrSet.cardState.pinCode.pinCode.equals("0"))),
                        throwable -> { Timber.e(throwable); emitter.onError(throwable); }
                    ));
            }),
            setPinCode(new ElectrolyzerPinCode(pinCode))
                .toSingleDefault(true),
            (result, ignored) -> result
        );
    }

    @Override
    public Completable resetTime(boolean installation) {
        ElectrolyzerTime electrolyzerTime = new ElectrolyzerTime();
        // Seconds since the Unix epoch, truncated by integer division and then cast to int; for
        // example, 1234567890123 ms becomes 1234567890.
        electrolyzerTime.timestamp = (int) (new Date().getTime() / 1000);
        // On installation both fields hold the same timestamp value.
        if (installation) electrolyzerTime.installationProductDate = electrolyzerTime.timestamp;

        // The cloud fallback reuses the same object, so it sends the timestamp taken before the
        // BLE attempt, not a fresh one.
        return bleActionDao
            .setTime(electrolyzerTime)
            .onErrorResumeNext(throwable -> onlineActionService.setTime(electrolyzerTime));
    }

    @Override
    public Completable rewritePinCode(ConnectedDevice device) {

        // Only a non-null, non-empty stored code is written back, and only over BLE; a code of
        // null or "" completes without any write.
        if (device.code != null && !device.code.isEmpty()) {
            return setPinCode(new ElectrolyzerPinCode(device.code));
        }

        // Nothing to rewrite, so this completes at once.
        return Completable.complete();

    }

    /**
     * Every getter and setter below follows the same pattern: the BLE call is subscribed first,
     * and an error of any type from it switches to the cloud dao. The Completable carries no data.
     */
    public Completable getSerialNumber() {
        return bleActionDao.getSerialNumber().onErrorResumeNext(throwable -> onlineActionService.getSerialNumber());
    }

    @Deprecated
    public Completable getPinCode() {
        return bleActionDao.getPinCode().onErrorResumeNext(throwable -> onlineActionService.getPinCode());
    }


    public Completable getCardState() {
        return bleActionDao.getCardState().onErrorResumeNext(throwable -> onlineActionService.getCardState());
    }

    public Completable setElectrode(ElectrolyzerElectrode electrodeAttribute) {
        return bleActionDao.setElectrode(electrodeAttribute).onErrorResumeNext(throwable -> onlineActionService.setElectrode(electrodeAttribute));
    }

    public Completable getElectrode() {
        return bleActionDao.getElectrode().onErrorResumeNext(throwable -> onlineActionService.getElectrode());
    }

    /**
     * Logs only when the BLE call fails, because doOnError sits before the fallback; a cloud error
     * passes through unlogged.
     */
    public Completable setAlarmThresholds(ElectrolyzerAlarmThreshold alarmThreshold) {
        return bleActionDao.setAlarmThresholds(alarmThreshold)
            .doOnError(throwable -> Timber.i("setAlarmThresholds on BLE failed, fallback to MQTT"))
            .onErrorResumeNext(throwable -> onlineActionService.setAlarmThresholds(alarmThreshold));
    }

    public Completable getCommand() {
        return bleActionDao.getCommand().onErrorResumeNext(throwable -> onlineActionService.getCommand());
    }

    /**
     * Same logging-then-fallback order as setAlarmThresholds.
     */
    public Completable setCommand(ElectrolyzerCommand electrolyzerCommand) {
        return bleActionDao.setCommand(electrolyzerCommand)
            .doOnError(throwable -> Timber.i("setCommand on BLE failed, fallback to MQTT"))
            .onErrorResumeNext(throwable -> onlineActionService.setCommand(electrolyzerCommand));
    }

    public Completable setModeTime(ElectrolyzerModeTime electrolyzerModeTime) {
        return bleActionDao.setModeTime(electrolyzerModeTime).onErrorResumeNext(throwable -> onlineActionService.setModeTime(electrolyzerModeTime));
    }

    @Deprecated
    public Completable getMeasureSensors() {
        return bleActionDao.getMeasureSensors().onErrorResumeNext(throwable -> onlineActionService.getMeasureSensors());
    }

    public Completable getRedoxMacAddress() {
        return bleActionDao.getRedoxMacAddress().onErrorResumeNext(throwable -> onlineActionService.getRedoxMacAddress());
    }

    public Completable setRedoxMacAddress(ElectrolyzerMacAddressRedoxSensor macAddressRedoxSensor) {
        return bleActionDao.setRedoxMacAddress(macAddressRedoxSensor).onErrorResumeNext(throwable -> onlineActionService.setRedoxMacAddress(macAddressRedoxSensor));
    }

    public Completable getPhMacAddress() {
        return bleActionDao.getPhMacAddress().onErrorResumeNext(throwable -> onlineActionService.getPhMacAddress());
    }

    public Completable setPhMacAddress(ElectrolyzerMacAddressSensorPh macAddressSensorPh) {
        return bleActionDao.setPhMacAddress(macAddressSensorPh).onErrorResumeNext(throwable -> onlineActionService.setPhMacAddress(macAddressSensorPh));
    }

    public Completable setTemperatureMacAddress(ElectrolyzerMacAddressSensorTemperature macAddressTemperature) {
        return bleActionDao.setTemperatureMacAddress(macAddressTemperature).onErrorResumeNext(throwable -> onlineActionService.setTemperatureMacAddress(macAddressTemperature));
    }

    public Completable getTemperatureMacAddress() {
        return bleActionDao.getTemperatureMacAddress().onErrorResumeNext(throwable -> onlineActionService.getTemperatureMacAddress());
    }

    public Completable getTemperatureThreshold() {
        return bleActionDao.getTemperatureThreshold().onErrorResumeNext(throwable -> onlineActionService.getTemperatureThreshold());
    }

    public Completable getProductStatus() {
        return bleActionDao.getProductStatus().onErrorResumeNext(throwable -> onlineActionService.getProductStatus());
    }

    public Completable setProductStatus(ElectrolyzerProductStatus productStatus) {
        return bleActionDao.setProductStatus(productStatus).onErrorResumeNext(throwable -> onlineActionService.setProductStatus(productStatus));
    }

    /**
     * Reads the mode list from ModeDao alone, with no BLE-to-cloud fallback.
     */
    public Single<List<Mode>> getAvailableModes() {
        return modeDao.getAll();
    }

    public Completable getModesTime() {
        return bleActionDao.getModesTime().onErrorResumeNext(throwable -> onlineActionService.getModesTime());
    }

    public Completable getModesTimeRemaining() {
        return bleActionDao.getModesTimeRemaining().onErrorResumeNext(throwable -> onlineActionService.getModesTimeRemaining());
    }

    /**
     * The same page number is passed to the cloud dao if the BLE call fails.
     */
    public Completable getHistory(int page) {
        return bleActionDao.getHistory(page).onErrorResumeNext(throwable -> onlineActionService.getHistory(page));
    }

    public Completable getEvents(int page) {
        return bleActionDao.getEvents(page).onErrorResumeNext(throwable -> onlineActionService.getEvents(page));
    }

    public Completable resetProduct(ElectrolyzerProductReset productReset) {
        return bleActionDao.resetProduct(productReset).onErrorResumeNext(throwable -> onlineActionService.resetProduct(productReset));
    }

    /**
     * Overrides the base class with the same BLE-then-cloud fallback.
     */
    @Override
    public Completable getCardInfo2() {
        return bleActionDao.getCardInfo2().onErrorResumeNext(throwable -> onlineActionService.getCardInfo2());
    }

    public Completable getSensors() {
        return bleActionDao.getSensors().onErrorResumeNext(throwable -> onlineActionService.getSensors());
    }

    public Completable setSensors(ElectrolyzerSensors sensors) {
        return bleActionDao.setSensors(sensors).onErrorResumeNext(throwable -> onlineActionService.setSensors(sensors));
    }

    public Completable getModeSetup() {
        return bleActionDao.getModeSetup().onErrorResumeNext(throwable -> onlineActionService.getModeSetup());
    }

    public Completable setModeSetup(ElectrolyzerModeSetup modeSetup) {
        return bleActionDao.setModeSetup(modeSetup).onErrorResumeNext(throwable -> onlineActionService.setModeSetup(modeSetup));
    }

    public Completable getInversion() {
        return bleActionDao.getInversion().onErrorResumeNext(throwable -> onlineActionService.getInversion());
    }

    public Completable setInversion(ElectrolyzerInversion inversion) {
        return bleActionDao.setInversion(inversion).onErrorResumeNext(throwable -> onlineActionService.setInversion(inversion));
    }

    /**
     * Nothing happens until subscription: createDemo runs inside the create block when the
     * Completable is subscribed, and completion is then delayed 500 ms by Completable.timer, which
     * runs on RxJava's computation scheduler by default.
     */
    public Completable setupDemo() {
       return Completable.create(emitter -> {
           cardStateService.createDemo();
           emitter.onComplete();
       }).andThen(Completable.timer(500, TimeUnit.MILLISECONDS));
    }

    /**
     * Writes the pin code over BLE only; unlike the public requests it has no cloud fallback, so a
     * BLE error reaches setPinCode and rewritePinCode.
     */
    private Completable setPinCode(ElectrolyzerPinCode pinCode) {
        return bleActionDao.setPinCode(pinCode);
    }

    // Applies every attribute update reported by the dao to the card state
    private void observeDao(SelActionDao dao) {
        Observable<? extends AttributeAction> observable = dao.observeActions();
        // A null stream is skipped, so that dao's updates never reach the card state.
        if (observable == null) {
            return;
        }

        // Subscribes on the io scheduler and applies updates on the main thread; each update's
        // action casts its payload to ElectrolyzerCardAttribute and updates the card, tagged with
        // the action's identifier.
        Disposable disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(updated -> cardStateService.updateCardState(
                cardState -> updated.action.updateCard(cardState, (ElectrolyzerCardAttribute) updated.update),
                updated.action.getIdentifier()
            ));

        // Stores the subscription with those of the other dao.
        observeDaoDisposables.add(disposable);
    }
}
