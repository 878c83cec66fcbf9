package com.calbera.app.data.utils;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hot event bus: subscribers only get the items sent after they subscribed. With keepHistory,
 * every item sent is also kept so getPreviousItemMatching can look back at it.
 */
public class RxBus<T> {

    private final Subject<T> bus = PublishSubject.<T>create().toSerialized();
    private final boolean keepHistory;
    private final List<T> history = new CopyOnWriteArrayList<>();

    public RxBus() {
        this(false);
    }

    public RxBus(boolean keepHistory) {
        this.keepHistory = keepHistory;
    }

    /**
     * Takes any object so that a subtype of T built with a diamond, such as an AttributeAction
     * with a narrower attribute type, can be sent as it is.
     */
    @SuppressWarnings("unchecked")
    public void send(Object item) {
        if (keepHistory) {
            history.add((T) item);
        }
        bus.onNext((T) item);
    }

    public Observable<T> toObservable() {
        return bus;
    }

    /**
     * Returns the latest kept item that matches, or null. Always null without keepHistory.
     */
    public T getPreviousItemMatching(Predicate<T> predicate) {
        for (int i = history.size() - 1; i >= 0; i--) {
            T item = history.get(i);
            try {
                if (predicate.test(item)) {
                    return item;
                }
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            }
        }
        return null;
    }
}
