package com.calbera.app.data.utils;

import timber.log.Timber;

/**
 * A counter that flows step through. It starts at 0; callers that check and change it from several
 * threads synchronize on lock.
 */
public class SimpleStateMachine {

    public final Object lock = new Object();
    public volatile int state = 0;

    private final String name;

    public SimpleStateMachine() {
        this(SimpleStateMachine.class.getSimpleName());
    }

    /**
     * The name only shows in the logs.
     */
    public SimpleStateMachine(String name) {
        this.name = name;
    }

    public void increment() {
        synchronized (lock) {
            setState(state + 1);
        }
    }

    public void setState(int state) {
        synchronized (lock) {
            this.state = state;
        }
        Timber.d("%s state = %s", name, state);
    }
}
