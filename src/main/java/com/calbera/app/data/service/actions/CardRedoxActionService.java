/*
 * Sends redox card commands to a Bluetooth DAO and, for most of them, retries the same request
 * through a cloud DAO when Bluetooth fails. Both DAOs receive the same connected device, and every
 * attribute update either DAO publishes is applied to the shared card state from the base class on
 * the main thread. Setting a pin code writes over Bluetooth while watching card state changes to
 * learn whether a pin is now set. History, events and the pin code write use Bluetooth alone, and
 * demo setup only touches local card state.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.AttributeAction;
import com.calbera.app.data.dao.card.redox.RedoxActionDao;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxPinCodeAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCardAttribute;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConsigne;
import com.calbera.app.data.model.cards.redox.attributes.RedoxModeBoost;
import com.calbera.app.data.model.cards.redox.attributes.RedoxPinCode;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductStatus;
import com.calbera.app.data.model.cards.redox.attributes.RedoxSensor;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.cards.redox.attributes.RedoxTime;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.service.state.AbstractCardStateService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CardRedoxActionService extends BaseActionService<RedoxCardState> {

    private final RedoxActionDao bleActionDao;

    private final RedoxActionDao cloudActionDao;

    @Inject
    public CardRedoxActionService(AbstractCardStateService<RedoxCardState> cardStateService,
                                  @Named("RedoxBleActionDao") RedoxActionDao bleActionDao,
                                  @Named("RedoxCloudActionDao") RedoxActionDao cloudActionDao) {
        super(cardStateService);
        // Observation starts inside the constructor, before the DAO fields are assigned, so
        // observeDao uses its argument and the cardStateService set by super.
        observeDao(bleActionDao);
        observeDao(cloudActionDao);
        this.bleActionDao = bleActionDao;
        this.cloudActionDao = cloudActionDao;
    }

    @Override
    public void setDevice(ConnectedDevice device) {
        bleActionDao.setDevice(device);
        cloudActionDao.setDevice(device);
    }

    @Override
    public Single<PinCodeResult> setPinCode(String code) {
        // Zip subscribes to the state listener and to the write and emits only when both succeed;
        // the value comes from the listener, the write adds only success or failure, and an error
        // from either fails the whole Single.
        return Single.zip(
                Single.create((SingleEmitter<PinCodeResult> e) -> {
                    // The id read from a fresh RedoxPinCodeAction picks out state changes carrying
                    // that action id; a stored pin of "1234" then yields PinCodeResult(true),
                    // while "0" yields false.
                    int id = new RedoxPinCodeAction().id;

                    // A stored pin code of "0" counts as no pin code. The inner subscription is
                    // bound to the emitter and ends when the emitter resolves or is disposed.
                    e.setDisposable(observeCardState()
                            .filter(action -> action.actionId == id)
                            .subscribeOn(Schedulers.io())
                            .subscribe(action -> {
                                // Resolve single with whether a pin code is set
                                e.onSuccess(new PinCodeResult(!action.cardState.pinCode.pinCode.equals("0")));
                            }, err -> {
                                // Errors from the state stream are logged and then passed on,
                                // which fails the zipped result.
                                Timber.e(err);
                                e.onError(err);
                            }));

                }),
                setPinCode(new RedoxPinCode(code))
                        .toSingleDefault(true),
                (result, ok) -> result
        );
    }

    @Override
    public Completable resetTime(boolean installationDate) {
        RedoxTime action = new RedoxTime();
        // Integer division turns milliseconds into whole seconds, so 2,500 ms becomes 2.
        action.timestamp = (int) (new Date().getTime() / 1000);
        if (installationDate) {
            // The installation date is stamped only on request, with the same second as the clock.
            action.installationProductDate = action.timestamp;
        }
        // A Bluetooth error is dropped and the very same action object goes to the cloud DAO; only
        // the cloud result reaches the caller. Each get and set below follows this pattern.
        return bleActionDao.setTime(action)
                .onErrorResumeNext(err -> cloudActionDao.setTime(action));
    }

    @Override
    public Completable rewritePinCode(ConnectedDevice device) {
        // A device with no code gets no write and an already completed Completable.
        if (device.code != null) {
            return setPinCode(new RedoxPinCode(device.code));
        } else {
            return Completable.complete();
        }
    }

    public Completable getConsigne() {
        return bleActionDao.getConsigne()
                .onErrorResumeNext(err -> cloudActionDao.getConsigne());
    }

    public Completable setConsigne(RedoxConsigne action) {
        return bleActionDao.setConsigne(action)
                .onErrorResumeNext(err -> cloudActionDao.setConsigne(action));
    }

    public Completable getMeasureSensors() {
        return bleActionDao.getMeasureSensors()
                .onErrorResumeNext(err -> cloudActionDao.getMeasureSensors());
    }

    public Completable getConfiguration() {
        return bleActionDao.getConfiguration()
                .onErrorResumeNext(err -> cloudActionDao.getConfiguration());
    }

    public Completable setConfiguration(RedoxConfiguration action) {
        return bleActionDao.setConfiguration(action)
                .onErrorResumeNext(err -> cloudActionDao.setConfiguration(action));
    }

    public Completable setThreshold(RedoxThresholdLimits action) {
        return bleActionDao.setThreshold(action)
                .onErrorResumeNext(err -> cloudActionDao.setThreshold(action));
    }

    public Completable getThreshold() {
        return bleActionDao.getThreshold()
                .onErrorResumeNext(err -> cloudActionDao.getThreshold());
    }

    public Completable setCalibrationRedox(RedoxCalibration action) {
        return bleActionDao.setCalibrationRedox(action)
                .onErrorResumeNext(err -> cloudActionDao.setCalibrationRedox(action));
    }

    public Completable getCalibrationStatus() {
        return bleActionDao.getCalibrationStatus()
                .onErrorResumeNext(err -> cloudActionDao.getCalibrationStatus());
    }

    public Completable getProductStatus() {
        return bleActionDao.getProductStatus()
                .onErrorResumeNext(err -> cloudActionDao.getProductStatus());
    }

    public Completable setProductStatus(RedoxProductStatus action) {
        return bleActionDao.setProductStatus(action)
                .onErrorResumeNext(err -> cloudActionDao.setProductStatus(action));
    }

    @Override
    public Completable getCardInfo2() {
        return bleActionDao.getCardInfo2()
                .onErrorResumeNext(err -> cloudActionDao.getCardInfo2());
    }

    public Completable getSerialNumber() {
        return bleActionDao.getSerialNumber()
                .onErrorResumeNext(err -> cloudActionDao.getSerialNumber());
    }

    public Completable getRedoxSensor() {
        return bleActionDao.getRedoxSensor()
                .onErrorResumeNext(err -> cloudActionDao.getRedoxSensor());
    }

    public Completable setRedoxSensor(RedoxSensor action) {
        return bleActionDao.setRedoxSensor(action)
                .onErrorResumeNext(err -> cloudActionDao.setRedoxSensor(action));
    }

    public Completable getModeBoost() {
        return bleActionDao.getModeBoost()
                .onErrorResumeNext(err -> cloudActionDao.getModeBoost());
    }

    public Completable setModeBoost(RedoxModeBoost action) {
        return bleActionDao.setModeBoost(action)
                .onErrorResumeNext(err -> cloudActionDao.setModeBoost(action));
    }

    public Completable getCardState() {
        return bleActionDao.getCardState()
                .onErrorResumeNext(err -> cloudActionDao.getCardState());
    }

    public Completable getHistory(int timeFilter) {
        // Bluetooth only, with no cloud retry; timeFilter is passed through unchanged.
        return bleActionDao.getHistory(timeFilter);
    }

    public Completable getEvents(int timeFilter) {
        // Also Bluetooth only, with no cloud retry.
        return bleActionDao.getEvents(timeFilter);
    }

    public Completable setupDemo() {
        // Runs at the moment setupDemo is called, not when the result is subscribed, and the
        // returned Completable is already complete.
        cardStateService.createDemo();
        return Completable.complete();
    }

    private Completable setPinCode(RedoxPinCode code) {
        // The String overload and rewritePinCode both reach here because their argument is a
        // RedoxPinCode; this write never falls back to the cloud.
        return bleActionDao.setPinCode(code);
    }

    private void observeDao(RedoxActionDao dao) {
        Observable<? extends AttributeAction> observeActions = dao.observeActions();
        // A DAO without an update stream is left unobserved.
        if (observeActions == null) {
            return;
        }
        // Subscription happens on IO and state changes on the main thread; each update must be a
        // RedoxCardAttribute or the cast throws, and the action's identifier is handed along with
        // the change.
        observeActions.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action -> cardStateService.updateCardState(
                                state -> action.action.updateCard(state, (RedoxCardAttribute) action.update),
                                action.action.getIdentifier()
                        )
                );
    }
}
