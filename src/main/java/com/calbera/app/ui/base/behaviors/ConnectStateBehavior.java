/*
 * Forwards each MQTT acknowledgement to the activity's observer, on the main thread, for as long
 * as the activity exists. The subscription is made in onCreate and disposed only in onDestroy, so
 * acks keep arriving while the activity is paused; resume and pause do nothing.
 */
package com.calbera.app.ui.base.behaviors;

import com.calbera.app.CalberaApplication;
import com.calbera.app.data.model.mqtt.MqttAck;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.observers.ConnectStateObserver;
import com.calbera.app.ui.base.observers.ConnectStateOverrideObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ConnectStateBehavior implements Behavior {

    private final CompositeDisposable observeBleState = new CompositeDisposable();
    private final CalberaBaseActivity activity;
    private final ConnectStateObserver observer;

    public ConnectStateBehavior(CalberaBaseActivity activity, ConnectStateObserver baseObserver) {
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
        observeBleState.clear();
    }

    @Override
    public void onCreate() {

        // Errors are only logged; after an error the stream has ended and no further acks reach
        // this activity.
        Disposable subscribeState = CalberaApplication.get(activity).getComponent().mqttService().observeAllAcks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAckReceived
                        , throwable -> Timber.e(throwable, "ConnectStateBehavior : Error observing ACK state"));
        observeBleState.add(subscribeState);
    }

    private void onAckReceived(MqttAck mqttAck) {
        // Observers that do not implement the override interface receive nothing, and the ack is
        // dropped.
        if (this.observer instanceof ConnectStateOverrideObserver) {

            ((ConnectStateOverrideObserver) this.observer).onAckReceived(mqttAck);
        }
    }
}
