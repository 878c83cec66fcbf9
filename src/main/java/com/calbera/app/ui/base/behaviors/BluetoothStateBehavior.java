/*
 * Watches the default device's connection state while its activity is resumed and, outside demo
 * mode, opens the Bluetooth warning screen when the state becomes disconnected, disabled or
 * missing permission. onCreate subscribes to the demo flag and onResume subscribes to device
 * state, both delivering on the main thread; onPause and onDestroy dispose everything in the
 * shared composite. An observer implementing the override interface can claim a state change and
 * suppress the default navigation.
 */
package com.calbera.app.ui.base.behaviors;

import android.content.Intent;

import com.calbera.app.CalberaApplication;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.observers.BluetoothStateObserver;
import com.calbera.app.ui.base.observers.BluetoothStateOverrideObserver;
import com.calbera.app.ui.blewarn.BleWarnActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class BluetoothStateBehavior implements Behavior {

    /**
     * Static, so state handling is serialized across every instance of this behavior, not only
     * this one.
     */
    private static final Object LOCK = new Object();

    private final CompositeDisposable observeBleState = new CompositeDisposable();
    private final CalberaBaseActivity activity;
    private final BluetoothStateObserver observer;
    /**
     * Last state handled; it is kept across pause and resume, so a repeat of the same state is
     * skipped even after resuming.
     */
    private ConnectorState lastState;
    private boolean isDemoEnabled;
    private boolean active = true;

    public BluetoothStateBehavior(CalberaBaseActivity activity, BluetoothStateObserver baseObserver) {
        this.activity = activity;
        this.observer = baseObserver;
    }

    @Override
    public void onCreate() {
        Disposable subscribe = CalberaApplication.get(activity).getComponent().demoService().demoIsEnabled()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isEnabled -> this.isDemoEnabled = isEnabled, throwable -> {
                    Timber.e(throwable);
                });
        // The demo flag shares the composite with the state subscription, so the first onPause
        // disposes it too and isDemoEnabled then keeps its last value.
        observeBleState.add(subscribe);
    }

    @Override
    public void onResume() {
        active = true;
        Disposable subscribeState = CalberaApplication.get(activity).getComponent().devicesService().getDefaultDeviceInterface().observeState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                            // In demo mode state changes are ignored entirely, and lastState is
                            // not updated either.
                            if (!isDemoEnabled) {
                                onBleStateChanged(state);
                            }
                        }
                        , throwable -> Timber.e(throwable, "BluetoothStateBehavior : Error observing state"));
        observeBleState.add(subscribeState);

    }

    @Override
    public void onPause() {

        active = false;
        observeBleState.clear();
    }

    @Override
    public void onDestroy() {
        active = false;
        observeBleState.clear();
    }

    private void onBleStateChanged(ConnectorState state) {

        synchronized (LOCK) {

            if (lastState == state) {
                Timber.e("Skipping state BLE warn");
                return;
            }
            lastState = state;

            // A true return from an override observer skips the navigation below, but lastState
            // has still been updated.
            boolean override = observer instanceof BluetoothStateOverrideObserver && ((BluetoothStateOverrideObserver) observer).onBleStateChanged(state);

            if (!override) {
                if (active) {
                    switch (state) {
                        // DISCONNECTED falls through to the warning-screen launch unless the
                        // current activity already is the warning screen.
                        case DISCONNECTED:
                            if (activity instanceof BleWarnActivity) {
                                break;
                            }
                        case DISABLED:
                        case PERMISSION_MISSING:
                            Intent intentBleWarn = BleWarnActivity.getStartIntent(activity);
                            // SINGLE_TOP keeps a warning screen that is already on top from being
                            // stacked again.
                            intentBleWarn.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(intentBleWarn);
                            activity.nextViewTransition();
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }
}
