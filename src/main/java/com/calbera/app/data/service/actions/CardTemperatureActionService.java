/*
 * Routes temperature card requests to a BLE TemperatureActionDao first and, for most of them, to a
 * cloud one when the BLE call errors. Both daos' action streams are subscribed at construction,
 * and each update is applied on the main thread to the card state through cardStateService.
 * setPinCode pairs a BLE-only write with a wait on the card state for the pin code action.
 * History, events and pin code writes go over BLE only, and resetTime does nothing.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.AttributeAction;
import com.calbera.app.data.dao.card.temperature.TemperatureActionDao;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.actions.TemperaturePinCodeAction;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibration;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCardAttribute;
import com.calbera.app.data.model.cards.temperature.attributes.TemperaturePinCode;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureSensor;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.service.state.AbstractCardStateService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CardTemperatureActionService extends BaseActionService<TemperatureCardState> {

    /**
     * Tried first for every request that reaches a dao, and the only path for pin code, history
     * and events.
     */
    private final TemperatureActionDao bleActionDao;
    /**
     * Called for setDevice and as the fallback after a BLE error.
     */
    private final TemperatureActionDao onlineActionService;

    @Inject
    public CardTemperatureActionService(
        AbstractCardStateService<TemperatureCardState> cardStateService,
        @Named("TemperatureBleActionDao") TemperatureActionDao bleActionDao,
        @Named("TemperatureCloudActionDao") TemperatureActionDao onlineActionService) {

        // The card state service goes to the base class before the streams that update it are
        // subscribed.
        super(cardStateService);

        observeDao(bleActionDao);
        observeDao(onlineActionService);

        this.bleActionDao = bleActionDao;
        this.onlineActionService = onlineActionService;

    }

    @Override
    public void setDevice(ConnectedDevice device) {
        bleActionDao.setDevice(device);
        onlineActionService.setDevice(device);
    }

    /**
     * Same contract as in the electrolyzer service: the value comes from the first card state
     * update with the pin code action's id, and a failing BLE write fails the whole Single.
     */
    @Override
    public Single<PinCodeResult> setPinCode(String pinCode) {
        // Waits for the card to report the pin code action; a pin code of "0" means it was rejected
        return Single.zip(
            Single.<PinCodeResult>create(emitter -> {
                int actionId = new TemperaturePinCodeAction().id;
                // subscribeOn sits before the filter here, unlike the electrolyzer version; both
                // place the subscription on the io scheduler, so the outcome is the same.
                emitter.setDisposable(observeCardState()
                    .subscribeOn(Schedulers.io())
                    .filter(attrSet -> attrSet.actionId == actionId)
                    .subscribe(
                        attrSet -> emitter.onSuccess(new PinCodeResult(!attrSet.cardState.pinCode.pinCode.equals("0"))),
                        throwable -> { Timber.e(throwable); emitter.onError(throwable); }
                    ));
            }),
            setPinCode(new TemperaturePinCode(pinCode))
                .toSingleDefault(true),
            (result, ignored) -> result
        );
    }

    /**
     * Temperature cards get no time write: this completes at once and ignores installation.
     */
    @Override
    public Completable resetTime(boolean installation) {
        return Completable.complete();
    }

    @Override
    public Completable getCardInfo2() {
        return bleActionDao.getCardInfo2().onErrorResumeNext(throwable -> onlineActionService.getCardInfo2());
    }

    public Completable getSerialNumber() {
        return bleActionDao.getSerialNumber().onErrorResumeNext(throwable -> onlineActionService.getSerialNumber());
    }

    public Completable getTemperatureSensor() {
        return bleActionDao.getTemperatureSensor().onErrorResumeNext(throwable -> onlineActionService.getTemperatureSensor());
    }

    public Completable getTemperatureMeasureSensor() {
        return bleActionDao.getTemperatureMeasureSensor().onErrorResumeNext(throwable -> onlineActionService.getTemperatureMeasureSensor());
    }

    public Completable setTemperatureSensor(TemperatureSensor temperatureSensor) {
        return bleActionDao.setTemperatureSensor(temperatureSensor).onErrorResumeNext(throwable -> onlineActionService.setTemperatureSensor(temperatureSensor));
    }

    public Completable setCalibration(TemperatureCalibration calibration) {
        return bleActionDao.setCalibration(calibration).onErrorResumeNext(throwable -> onlineActionService.setCalibration(calibration));
    }

    public Completable getCalibrationStatus() {
        return bleActionDao.getCalibrationStatus().onErrorResumeNext(throwable -> onlineActionService.getCalibrationStatus());
    }

    @Override
    public Completable rewritePinCode(ConnectedDevice device) {

        // Only null is skipped; an empty code is still written over BLE, unlike the electrolyzer
        // check, which also skips empty codes.
        if (device.code != null) {
            return setPinCode(new TemperaturePinCode(device.code));
        }

        return Completable.complete();

    }

    public Completable getCardState() {
        return bleActionDao.getCardState().onErrorResumeNext(throwable -> onlineActionService.getCardState());
    }

    /**
     * History and events go over BLE only, so a BLE error reaches the caller.
     */
    public Completable getHistory(int page) {
        return bleActionDao.getHistory(page);
    }

    public Completable getEvents(int page) {
        return bleActionDao.getEvents(page);
    }

    /**
     * createDemo runs as soon as this method is called, not on subscription, and the returned
     * Completable is already complete, with no delay.
     */
    public Completable setupDemo() {
        cardStateService.createDemo();
        return Completable.complete();
    }

    /**
     * BLE-only write; its error propagates to setPinCode and rewritePinCode.
     */
    private Completable setPinCode(TemperaturePinCode pinCode) {
        return bleActionDao.setPinCode(pinCode);
    }

    // Applies every attribute update reported by the dao to the card state
    private void observeDao(TemperatureActionDao dao) {
        Observable<? extends AttributeAction> observable = dao.observeActions();
        // A null stream is skipped, and that dao's updates never reach the card state.
        if (observable == null) {
            return;
        }

        // Same threading and update path as the electrolyzer version, with the payload cast to
        // TemperatureCardAttribute.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> cardStateService.updateCardState(
                        cardState -> updated.action.updateCard(cardState, (TemperatureCardAttribute) updated.update),
                        updated.action.getIdentifier()
                ));
    }
}
