package com.calbera.app.ui.base;

import com.playmoweb.android.mvp.MvpView;

public interface BaseMvpView extends MvpView {

    /**
     * TIMEOUT is set by CalberaBaseActivity when LOADING is not followed by LOADED within
     * loadingTimeout seconds.
     */
    enum LoadingState {
        LOADING,
        LOADED,
        TIMEOUT,
    }

    void showLoadingState(LoadingState loadingState);

}
