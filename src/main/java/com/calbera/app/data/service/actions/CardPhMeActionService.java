/*
 * Runs actions on a PhMe card through two action DAOs, one for BLE and one for the cloud, and
 * folds the updates they report into the shared card state. Most reads and writes try the BLE DAO
 * first and, if it errors, repeat the same request on the cloud DAO; pin codes, history and events
 * use BLE only. The constructor subscribes to both DAOs' action streams. setPinCode relies on
 * those subscriptions, because it learns the pin result by watching card state events carrying the
 * pin code action's id.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.AttributeAction;
import com.calbera.app.data.dao.card.phme.PhMeActionDao;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhMePinCodeAction;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCardAttribute;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConfiguration2;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConsigne;
import com.calbera.app.data.model.cards.phme.attributes.PhMePinCode;
import com.calbera.app.data.model.cards.phme.attributes.PhMeProductReset;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.cards.phme.attributes.PhMeTime;
import com.calbera.app.data.model.cards.phme.attributes.PhProductStatus;
import com.calbera.app.data.model.cards.phme.attributes.PhSensor;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.service.state.AbstractCardStateService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CardPhMeActionService extends BaseActionService<PhMeCardState> {
    private final PhMeActionDao bleActionDao;
    private final PhMeActionDao onlineActionService;

    @Inject
    public CardPhMeActionService(AbstractCardStateService<PhMeCardState> cardStateService, @Named("PhMeBleActionDao") PhMeActionDao bleActionDao, @Named("PhMeCloudActionDao") PhMeActionDao onlineActionService) {
        super(cardStateService);

        // Subscriptions start before the fields are assigned. This is fine because observeDao
        // works on its argument, not on the fields.
        observeDao(bleActionDao);
        observeDao(onlineActionService);

        this.bleActionDao = bleActionDao;
        this.onlineActionService = onlineActionService;
    }

    @Override
    public void setDevice(ConnectedDevice device) {
        // Both DAOs are bound to the same device, so a cloud fallback reaches the same card the
        // BLE attempt targeted.
        bleActionDao.setDevice(device);
        onlineActionService.setDevice(device);
    }

    @Override
    public Single<PinCodeResult> setPinCode(String code) {
        // Zips a listener for the pin code state event with the BLE write itself. zip subscribes
        // to its sources in order, so the listener is in place before the write starts and cannot
        // miss the event. The write side emits true on completion, and the combiner keeps only the
        // listener's result. An error on either side fails the Single.
        return Single.zip(Single.<PinCodeResult>create(e -> {
            //waits for the card state update of the pin code action to report the result
            int id = new PhMePinCodeAction().id;
            // The id of a newly built PhMePinCodeAction is matched against each event's actionId,
            // so events from other actions are filtered out.
            e.setDisposable(observeCardState()
                    .filter(state -> state.actionId == id)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> e.onSuccess(new PinCodeResult(!result.cardState.pinCode.pinCode.equals("0"))), error -> {
                        Timber.e(error);
                        e.onError(error);
                    }));
        }), setPinCode(new PhMePinCode(code)).toSingleDefault(true), (a, b) -> a);
    }

    //simultaneously set time and also set the installation date
    @Override
    public Completable resetTime(boolean installation) {
        PhMeTime time = new PhMeTime();
        // Milliseconds since the epoch are divided down to whole seconds and narrowed to int. For
        // example, 1500000000999 ms becomes 1500000000.
        time.timestamp = (int) (new Date().getTime() / 1000);

        if (installation) {
            // With installation set, the installation date is the same second as the time being
            // written; otherwise this method leaves it unset.
            time.installationProductDate = time.timestamp;
        }

        // If the BLE write errors, the same PhMeTime object is sent through the cloud DAO. If both
        // fail, the caller sees the cloud error.
        return bleActionDao.setTime(time)
                .onErrorResumeNext(e -> onlineActionService.setTime(time));
    }

    public Completable getCardState() {
        // Like the getters and setters below, this uses the BLE-first, cloud-fallback pattern. The
        // Completable carries no value, so callers read results from the card state.
        return bleActionDao.getCardState()
                .onErrorResumeNext(e -> onlineActionService.getCardState());
    }

    @Override
    public Completable rewritePinCode(ConnectedDevice device) {
        // Resends the device's stored code over BLE, or completes without writing if no code is
        // stored. Unlike setPinCode(String), it does not wait for the result event.
        if (device.code != null) {
            return setPinCode(new PhMePinCode(device.code));
        }

        return Completable.complete();
    }

    public Completable setPhConsigne(PhMeConsigne consigne) {
        return bleActionDao.setConsigne(consigne)
                .onErrorResumeNext(e -> onlineActionService.setConsigne(consigne));
    }

    public Completable getMeasureSensors() {
        return bleActionDao.getMeasureSensors()
                .onErrorResumeNext(e -> onlineActionService.getMeasureSensors());
    }

    public Completable getConsigne() {
        return bleActionDao.getConsigne()
                .onErrorResumeNext(e -> onlineActionService.getConsigne());
    }

    public Completable getConfiguration() {
        return bleActionDao.getConfiguration()
                .onErrorResumeNext(e -> onlineActionService.getConfiguration());
    }

    public Completable getConfiguration2() {
        return bleActionDao.getConfiguration2()
                .onErrorResumeNext(e -> onlineActionService.getConfiguration2());
    }

    public Completable setConfiguration(PhConfiguration configuration) {
        return bleActionDao.setConfiguration(configuration)
                .onErrorResumeNext(e -> onlineActionService.setConfiguration(configuration));
    }

    public Completable setConfiguration2(PhMeConfiguration2 configuration2) {
        return bleActionDao.setConfiguration2(configuration2)
                .onErrorResumeNext(e -> onlineActionService.setConfiguration2(configuration2));
    }

    public Completable getCanInstallationDate() {
        return bleActionDao.getCanInstallationDate()
                .onErrorResumeNext(e -> onlineActionService.getCanInstallationDate());
    }

    public Completable setThreshold(PhThresholdLimits limits) {
        return bleActionDao.setThreshold(limits)
                .onErrorResumeNext(e -> onlineActionService.setThreshold(limits));
    }

    public Completable getThreshold() {
        return bleActionDao.getThreshold()
                .onErrorResumeNext(e -> onlineActionService.getThreshold());
    }

    public Completable getCalibrationPh() {
        return bleActionDao.getCalibrationPh()
                .onErrorResumeNext(e -> onlineActionService.getCalibrationPh());
    }

    public Completable setCalibrationPh(PhMeCalibration phMeCalibration) {
        return bleActionDao.setCalibrationPh(phMeCalibration)
                .onErrorResumeNext(e -> onlineActionService.setCalibrationPh(phMeCalibration));
    }

    public Completable getCalibrationStatus() {
        return bleActionDao.getCalibrationStatus()
                .onErrorResumeNext(e -> onlineActionService.getCalibrationStatus());
    }

    public Completable getPhSensor() {
        return bleActionDao.getPhSensor()
                .onErrorResumeNext(e -> onlineActionService.getPhSensor());
    }

    public Completable setPhSensor(PhSensor phSensor) {
        return bleActionDao.setPhSensor(phSensor)
                .onErrorResumeNext(e -> onlineActionService.setPhSensor(phSensor));
    }

    public Completable setProductReset(PhMeProductReset phMeProductReset) {
        return bleActionDao.setProductReset(phMeProductReset)
                .onErrorResumeNext(e -> onlineActionService.setProductReset(phMeProductReset));
    }

    public Completable getProductStatus() {
        return bleActionDao.getProductStatus()
                .onErrorResumeNext(e -> onlineActionService.getProductStatus());
    }

    public Completable setProductStatus(PhProductStatus phMeProductStatus) {
        return bleActionDao.setProductStatus(phMeProductStatus)
                .onErrorResumeNext(e -> onlineActionService.setProductStatus(phMeProductStatus));
    }

    public Completable getSecurityTimer() {
        return bleActionDao.getSecurityTimer()
                .onErrorResumeNext(e -> onlineActionService.getSecurityTimer());
    }

    public Completable setSecurityTimer(PhMeSecurityTimer phMeSecurityTimer) {
        return bleActionDao.setSecurityTimer(phMeSecurityTimer)
                .onErrorResumeNext(e -> onlineActionService.setSecurityTimer(phMeSecurityTimer));
    }

    @Override
    public Completable getCardInfo2() {
        return bleActionDao.getCardInfo2()
                .onErrorResumeNext(e -> onlineActionService.getCardInfo2());
    }

    public Completable getSerialNumber() {
        return bleActionDao.getSerialNumber()
                .onErrorResumeNext(e -> onlineActionService.getSerialNumber());
    }
    /**
     * BLE only, with no cloud fallback. The outcome reaches callers separately, as a card state
     * event.
     */
    private Completable setPinCode(PhMePinCode code) {
        return bleActionDao.setPinCode(code);
    }

    private PhMeActionDao getActionDao() {
        return null;
    }

    /**
     * Demo state is created when this is called, not on subscription, and the Completable it
     * returns is already complete.
     */
    public Completable setupDemo() {
        cardStateService.createDemo();
        return Completable.complete();
    }

    private void observeDao(PhMeActionDao dao) {
        // Each reported update carries the action that produced it, and that action both applies
        // the change and supplies the identifier the state update is tagged with.
        Observable<AttributeAction<PhMeCardState, PhMeCardAttribute>> observable = dao.observeActions();
        // A DAO that offers no action stream is skipped and contributes no state updates.
        if (observable == null) {
            return;
        }
        // Exceptions thrown by updateCard and stream errors are logged. Results are applied on the
        // main thread.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> cardStateService.updateCardState(state -> result.action.updateCard(state, result.update), result.action.getIdentifier()),
                        error -> Timber.e(error));
    }

    /**
     * History and events are requested over BLE only, with mode passed through unchanged. As with
     * the other actions, results reach callers through the card state.
     */
    public Completable getHistory(int mode) {
        return bleActionDao.getHistory(mode);
    }

    public Completable getEvents(int mode) {
        return bleActionDao.getEvents(mode);
    }
}
