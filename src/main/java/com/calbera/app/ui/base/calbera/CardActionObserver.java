package com.calbera.app.ui.base.calbera;

import com.calbera.app.data.model.cards.CardAttribute;
import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.service.actions.BaseActionService;
import com.calbera.app.data.service.state.AbstractCardStateService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Watches the state of one card for a presenter. Each subscription is kept both in the presenter's
 * disposables, so it ends with the presenter, and in this observer, so clearObservers ends only
 * the ones made here. Every method returns this so calls can be chained.
 */
public class CardActionObserver<S extends CardState, A extends CardAttribute> {

    private final CompositeDisposable parent;
    private final BaseActionService<S> actionService;
    private final List<Disposable> observers = new ArrayList<>();

    public CardActionObserver(CompositeDisposable parent, BaseActionService<S> actionService) {
        this.parent = parent;
        this.actionService = actionService;
    }

    /**
     * Calls onCardChange on the main thread for each card state event whose action id is one of
     * actionIds, or for every event when no id is given.
     */
    public CardActionObserver<S, A> observeCardChange(Consumer<AbstractCardStateService.CardStateEvent<S>> onCardChange, int... actionIds) {
        Disposable disposable = actionService.observeCardState()
                .filter(event -> {
                    if (actionIds == null || actionIds.length == 0) return true;
                    for (int actionId : actionIds) {
                        if (actionId == event.actionId) return true;
                    }
                    return false;
                })
                // Subscribed at once, so an event caused by a request sent right after this call
                // is not missed
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onCardChange, throwable -> Timber.e(throwable, "CardActionObserver : Error observing card state"));
        add(disposable);
        return this;
    }

    /**
     * Calls onLastCardState on the main thread with the saved state of the card, or with null when
     * it cannot be read.
     */
    public CardActionObserver<S, A> getLastCardState(Consumer<S> onLastCardState) {
        Disposable disposable = actionService.getLastCardState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onLastCardState, throwable -> {
                    Timber.e(throwable);
                    onLastCardState.accept(null);
                });
        add(disposable);
        return this;
    }

    /**
     * Ends the subscriptions made through this observer only. It may be called from inside one of
     * its callbacks.
     */
    public CardActionObserver<S, A> clearObservers() {
        List<Disposable> toClear;
        synchronized (observers) {
            toClear = new ArrayList<>(observers);
            observers.clear();
        }
        for (Disposable disposable : toClear) {
            // remove also disposes it
            if (!parent.remove(disposable)) disposable.dispose();
        }
        return this;
    }

    private void add(Disposable disposable) {
        synchronized (observers) {
            observers.add(disposable);
        }
        parent.add(disposable);
    }
}
