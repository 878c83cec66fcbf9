/*
 * Loads one kind of card state through a DAO, lets a caller change it, saves it back and publishes
 * the saved copy on an event bus tagged with an action id. updateCardState runs on its own and
 * returns nothing. getCardState, saveCardState and clearState return lazy Rx sources that do
 * nothing until subscribed. Subclasses only add createDemo.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.utils.RxBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public abstract class AbstractCardStateService<K extends CardState> {
    public static class CardStateEvent<T extends CardState> {
        /**
         * Caller-chosen tag sent back with the event so observers can tell which update produced
         * it; the createDemo overrides use -1.
         */
        public final int actionId;
        public final T cardState;

        CardStateEvent(int actionId, T cardState) {
            this.actionId = actionId;
            this.cardState = cardState;
        }
    }

    public interface UpdateCardStateAction<K extends CardState> {
        void updateCardState(K aCardState);
    }

    private final RxBus<CardStateEvent<K>> cardStateEmitter = new RxBus<>();

    private final CardStateDao<K> cardStateDao;

    public AbstractCardStateService(CardStateDao<K> cardStateDao) {
        this.cardStateDao = cardStateDao;
    }

    public void updateCardState(UpdateCardStateAction<K> updateAction, int actionId) {
        // The action changes the loaded object in place, so the save receives that same instance;
        // subscription runs on RxJava's single scheduler, and failures are only logged.
        cardStateDao.get().flatMap(cardState -> {
            updateAction.updateCardState(cardState);
            return saveCardState(cardState);
        }).subscribeOn(Schedulers.single()).subscribe(cardState -> {
            cardStateEmitter.send(new CardStateEvent<>(actionId, cardState));
        }, Timber::e);
    }

    public Observable<CardStateEvent<K>> observeCardState() {
        return cardStateEmitter.toObservable();
    }

    public Single<K> getCardState() {
        return cardStateDao.get();
    }

    public Single<K> saveCardState(K cardState) {
        return cardStateDao.save(cardState);
    }

    public Completable clearState() {
        // Unlike updateCardState, clearing saves the state without sending any event on the bus.
        return getCardState().flatMapCompletable(cardState -> {
            cardState.clear();
            return saveCardState(cardState).ignoreElement();
        });
    }

    public abstract void createDemo();
}
