package com.calbera.app.data.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus that replays the last item sent to each new subscriber, then the following ones.
 */
public class RxBusBehavior<T> {

    private final Subject<T> bus = BehaviorSubject.<T>create().toSerialized();

    public void send(T item) {
        bus.onNext(item);
    }

    public Observable<T> toObservable() {
        return bus;
    }
}
