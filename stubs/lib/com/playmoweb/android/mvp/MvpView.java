/*
 * Stand-in for the maker's MVP library, written for this app from its callers: the marker
 * interface of every screen that a presenter drives (BaseMvpView extends it).
 */
package com.playmoweb.android.mvp;

public interface MvpView {
}
