/*
 * Stand-in for the maker's MVP library, written for this app from its callers: the base of every
 * presenter (CalberaBasePresenter, the Kotlin presenters). It holds the attached view in mvpView
 * and the presenter's Rx subscriptions in disposables; detaching drops the view and disposes them.
 */
package com.playmoweb.android.mvp;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseRxJavaPresenter<V extends MvpView> {

    /** The attached view, null once detached. */
    protected V mvpView;

    /** Subscriptions that live as long as the view. Not final: presenters may swap it for a fresh one. */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * Disposes what the presenter subscribed to while the view was attached. The container stays
     * usable, so the presenter can be attached again.
     */
    public void detachView() {
        this.mvpView = null;
        disposables.clear();
    }
}
