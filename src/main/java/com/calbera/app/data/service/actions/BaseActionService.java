/*
 * Common base for the per-card action services: it holds the card state service and forwards state
 * reads and event subscriptions to it, while device binding, pin code, time reset and info
 * requests are left to each card type. rewritePinCode completes immediately unless a subclass
 * overrides it.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.service.state.AbstractCardStateService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class BaseActionService<T extends CardState> {
    /**
     * Package-private, so subclasses in this package read, save and update the card state through
     * it directly.
     */
    final AbstractCardStateService<T> cardStateService;

    BaseActionService(AbstractCardStateService<T> cardStateService) {
        this.cardStateService = cardStateService;
    }

    public Observable<AbstractCardStateService.CardStateEvent<T>> observeCardState() {
        return cardStateService.observeCardState();
    }

    public Single<T> getLastCardState() {
        return cardStateService.getCardState();
    }

    public abstract void setDevice(ConnectedDevice device);

    public abstract Single<PinCodeResult> setPinCode(String code);

    //simultaneously set time and also set the installation date
    public abstract Completable resetTime(boolean installation);

    public abstract Completable getCardInfo2();

    /**
     * The device argument is ignored here, and the returned Completable is already complete.
     */
    public Completable rewritePinCode(ConnectedDevice device) {
        return Completable.complete();
    }
}
