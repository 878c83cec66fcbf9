/*
 * Asks the demo service once, off the main thread, whether the demo is on, and tells the warning
 * screen only when it is.
 */
package com.calbera.app.ui.blewarn;

import com.calbera.app.data.service.DemoService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Checks the demo mode for the Bluetooth warning screen; the Bluetooth state itself reaches the
 * activity through its BluetoothStateBehavior.
 */
public class BleWarnPresenter extends CalberaBasePresenter<BleWarnView> {

    private final DemoService demoService;

    @Inject
    public BleWarnPresenter(DemoService demoService) {
        this.demoService = demoService;
    }

    @Override
    public void initView() {
        Disposable disposable = demoService.demoIsEnabled()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enabled -> {
                    // False does nothing and an error is only logged, so in both cases the warning
                    // screen stays open.
                    if (enabled) mvpView.demoIsEnabled();
                }, Timber::e);
        // Kept with the presenter's disposables so the check ends with the presenter.
        disposables.add(disposable);
    }
}
