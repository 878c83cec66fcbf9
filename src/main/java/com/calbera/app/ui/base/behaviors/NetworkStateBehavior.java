/*
 * Reports network connections to the activity's observer from creation until destruction. onCreate
 * subscribes to device connectivity through ReactiveNetwork, keeps only events whose state is
 * CONNECTED, and delivers them on the main thread. onDestroy disposes the subscription; resume and
 * pause do nothing.
 */
package com.calbera.app.ui.base.behaviors;

import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.observers.NetworkStateObserver;
import com.calbera.app.ui.base.observers.NetworkStateOverrideObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class NetworkStateBehavior implements Behavior {

    private final CompositeDisposable observeNetworkState = new CompositeDisposable();
    private final CalberaBaseActivity activity;
    private final NetworkStateObserver observer;

    public NetworkStateBehavior(CalberaBaseActivity activity, NetworkStateObserver baseObserver) {
        this.activity = activity;
        this.observer = baseObserver;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        observeNetworkState.clear();
    }

    @Override
    public void onCreate() {

        // Because of the filter, onNetworkStateChanged only ever receives CONNECTED, and
        // disconnections never reach the observer. Errors are only logged, and the stream then
        // stops delivering.
        Disposable subscribeNetwork = ReactiveNetwork.observeNetworkConnectivity(activity.getApplicationContext())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivity -> onNetworkStateChanged(connectivity.state())
                        , throwable -> Timber.e(throwable, "BluetoothStateBehavior : Error observing state"));
        observeNetworkState.add(subscribeNetwork);
    }

    private void onNetworkStateChanged(NetworkInfo.State state) {

        // An override observer is called with the state, and its boolean result decides whether
        // the default handling below is skipped.
        boolean override = observer instanceof NetworkStateOverrideObserver && ((NetworkStateOverrideObserver) observer).onNetworkStateChanged(state);

        if (!override) {
            switch (state) {

                case DISCONNECTED:
                    break;
                case CONNECTED:
                default:
                    break;
            }
        }
    }
}
