/*
 * Routes pH pump card commands to a Bluetooth DAO and, for most of them, resends the same request
 * through a cloud DAO when the Bluetooth call fails. setDevice hands one device to both DAOs, and
 * every attribute update either DAO publishes is applied to the shared card state from the base
 * class on the main thread. The pin code write goes to Bluetooth alone.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.AttributeAction;
import com.calbera.app.data.dao.card.phpump.PhPumpActionDao;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpCardAttribute;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpMacAddressPhOnly;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpPinCode;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpTime;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.service.state.AbstractCardStateService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class CardPhPumpActionService extends BaseActionService<PhPumpCardState> {

    private final PhPumpActionDao bleActionDao;

    private final PhPumpActionDao onlineActionService;

    @Inject
    public CardPhPumpActionService(AbstractCardStateService<PhPumpCardState> cardStateService,
                                   @Named("PhPumpBleActionDao") PhPumpActionDao bleActionDao,
                                   @Named("PhPumpCloudActionDao") PhPumpActionDao onlineActionService) {
        super(cardStateService);
        // Observation starts in the constructor, before the DAO fields are set, so observeDao
        // works only from its argument and the cardStateService set by super.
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

    @Override
    public Single<PinCodeResult> setPinCode(String code) {
        // TODO pin code not implemented
        return Single.error(new RuntimeException("Not implemented"));
    }

    @Override
    public Completable resetTime(boolean installationDate) {
        PhPumpTime action = new PhPumpTime();
        // Integer division turns milliseconds into whole seconds, so 5,999 ms becomes 5.
        action.timestamp = (int) (new Date().getTime() / 1000);
        if (installationDate) {
            // When requested, the installation date gets the same second as the clock.
            action.installationProductDate = action.timestamp;
        }
        // A Bluetooth error is dropped and the same action object is resent to the cloud DAO; only
        // the cloud result reaches the caller.
        return bleActionDao.setTime(action)
                .onErrorResumeNext(err -> onlineActionService.setTime(action));
    }

    @Override
    public Completable rewritePinCode(ConnectedDevice device) {
        // No stored code means no write and an already completed Completable.
        if (device.code != null) {
            return setPinCode(new PhPumpPinCode(device.code));
        } else {
            return Completable.complete();
        }
    }

    public CompletableSource setPhOnlyMacAddress(PhPumpMacAddressPhOnly action) {
        return bleActionDao.setPhOnlyMacAddress(action)
                .onErrorResumeNext(err -> onlineActionService.setPhOnlyMacAddress(action));
    }

    @Override
    public Completable getCardInfo2() {
        return bleActionDao.getCardInfo2()
                .onErrorResumeNext(err -> onlineActionService.getCardInfo2());
    }

    private Completable setPinCode(PhPumpPinCode action) {
        // Bluetooth only, unlike the other commands: a failure here is not retried through the
        // cloud.
        return bleActionDao.setPinCode(action);
    }

    public Completable getSerialNumber() {
        return bleActionDao.getSerialNumber()
                .onErrorResumeNext(err -> onlineActionService.getSerialNumber());
    }

    private void observeDao(PhPumpActionDao dao) {
        Observable<? extends AttributeAction> observeActions = dao.observeActions();
        // A DAO without an update stream is left unobserved.
        if (observeActions == null) {
            return;
        }
        // Subscribed on IO, applied on the main thread; each update must be a PhPumpCardAttribute
        // or the cast throws, and the action's identifier accompanies the state change.
        observeActions.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action -> cardStateService.updateCardState(
                                cardState -> action.action.updateCard(cardState, (PhPumpCardAttribute) action.update),
                                action.action.getIdentifier()
                        )
                );
    }
}
