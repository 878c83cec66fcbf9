/*
 * Wraps one MqttAndroidClient for a fixed broker URL and certificate and exposes it through
 * RxJava. When subscribed, connect creates the client on first use, connects through an SSL socket
 * factory and installs an offline publish buffer. publish, subscribe and disconnect then act on
 * that same client field. Incoming messages go as topic/payload pairs onto one bus and connection
 * changes onto another, both fed by the callback set in createClient.
 */
package com.calbera.app.data.dao.mqtt.api;

import android.content.Context;
import android.util.Pair;

import com.calbera.app.data.model.calbera.QoS;
import com.calbera.app.data.utils.RxBus;
import com.calbera.app.data.utils.SslUtility;

import info.mqtt.android.service.MqttAndroidClient;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Singleton;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import timber.log.Timber;

@Singleton
public class PahoMqttDao {
    private final RxBus<Pair<String, String>> messages = new RxBus<>();
    private final RxBus<MqttConnectionStatus> status = new RxBus<>();
    /**
     * Passed with the context to SslUtility to build a socket factory on every connect attempt.
     */
    private final Integer certificate;
    private final Context context;
    private final String brokerURL;

    /**
     * Created lazily by createClient and reset to null only after a failed connect whose
     * disconnect succeeds; publish and subscribe dereference it directly, so a connect must have
     * been subscribed first.
     */
    private MqttAndroidClient mqttAndroidClient;
    /**
     * Read only when the client is created, so a different clientId passed to a later connect has
     * no effect while the client exists.
     */
    private String clientId;
    private String username;
    private String password;

    public PahoMqttDao(final Context context,
                       final String brokerURL,
                       final Integer certificate) {
        this.context = context;
        this.brokerURL = brokerURL;
        this.certificate = certificate;
    }

    public Observable<Pair<String, String>> observeTopicMessages() {
        return messages.toObservable();
    }

    public Observable<MqttConnectionStatus> observeMqttStatus() {
        return status.toObservable();
    }

    private void createClient() {
        //create Mqtt client
        if (mqttAndroidClient != null) { return; }
        mqttAndroidClient = new MqttAndroidClient(context, brokerURL, clientId);
        if (mqttAndroidClient.isConnected()) {
            try { mqttAndroidClient.disconnect(); }
            catch (Exception e) { Timber.e(e); }
        }
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
            @Override public void connectComplete(boolean b, String s) {
                Timber.i("MqttAndroidClient connectComplete");
                // connectComplete also fires after an automatic reconnect, so CONNECTED is resent
                // each time the link comes back.
                status.send(MqttConnectionStatus.CONNECTED);
            }
            @Override public void connectionLost(Throwable throwable) {
                Timber.i(throwable, "MqttAndroidClient connectionLost");
                status.send(MqttConnectionStatus.CONNECTION_LOST);
            }
            @Override public void messageArrived(String topic, MqttMessage mqttMessage) {
                // MqttMessage.toString() returns the payload decoded as a string, so subscribers
                // receive text rather than bytes.
                messages.send(new Pair<>(topic, mqttMessage.toString()));
            }
            @Override public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                Timber.i("MqttAndroidClient deliveryComplete");
                try { iMqttDeliveryToken.getMessage(); }
                catch (Exception e) {}
            }
        });
    }

    public Completable connect(String username,  String clientId, String password) {
        // Credentials are stored when connect is called but read inside the lambda at
        // subscription, so a later connect call changes what an earlier unsubscribed Completable
        // sends.
        this.clientId = clientId;
        this.password = password;
        this.username = username;

        return Completable.create(emitter -> {
            //Check for existing client
            if (mqttAndroidClient == null) { createClient(); }
            else if (mqttAndroidClient.isConnected()) {
                // An already connected client completes at once, without sending CONNECTING or
                // applying the new credentials.
                emitter.onComplete();
                return;
            }

            status.send(MqttConnectionStatus.CONNECTING);

            //Create connect options
            MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            // With automatic reconnect, the library re-establishes a lost link by itself; with a
            // clean session, the broker keeps no subscriptions or queued messages between
            // sessions.
            mqttConnectOptions.setAutomaticReconnect(true);
            mqttConnectOptions.setCleanSession(true);

            //Connect and return
            mqttConnectOptions.setUserName(this.username);
            // A null password becomes an empty char array, because toCharArray cannot be called on
            // null.
            mqttConnectOptions.setPassword((this.password == null ? "" : this.password)
                                               .toCharArray());

            try {
                mqttConnectOptions.setSocketFactory(SslUtility.simpleSocketFactory(context,
                                                                                   certificate));
                mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        // Buffer options are applied only after a successful connect. Up to 100
                        // publishes made while disconnected are held in memory and not persisted,
                        // and once the buffer is full, new publishes are refused instead of
                        // dropping the oldest.
                        DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                        disconnectedBufferOptions.setBufferEnabled(true);
                        disconnectedBufferOptions.setBufferSize(100);
                        disconnectedBufferOptions.setPersistBuffer(false);
                        disconnectedBufferOptions.setDeleteOldestMessages(false);
                        mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);
                        Timber.d("Mqtt connected with success");
                        emitter.onComplete();
                    }
                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        if (mqttAndroidClient != null) {
                            try {
                                mqttAndroidClient.disconnect();
                                // Clearing the field makes the next connect build a fresh client;
                                // this step is skipped if disconnect throws.
                                mqttAndroidClient = null;
                            }
                            catch (Exception e) { Timber.e(e); }
                        }
                        emitter.onError(throwable);
                    }
                });
            }
            catch (Exception e) {
                // Failures while building the socket factory or starting the connect end up here
                // and error the Completable.
                Timber.e(e);
                emitter.onError(e);
            }
        });
    }

    public Completable publish(String topic, byte[] payload, QoS QOS) {
        return publish(topic, payload, QOS, false);
    }
    public Completable publish(final String topic, final byte[] payload, final QoS QOS, final boolean retained) {
        return Completable.create(emitter -> {
            // Completes as soon as the message is handed to the client, not on delivery; an
            // exception thrown by publish errors the Completable through Completable.create.
            mqttAndroidClient.publish(topic, payload, QOS.value, retained);
            emitter.onComplete();
        });
    }

    public Completable subscribe(QoS QOS, String topic) {
        return Completable.create(emitter -> {
            try {
                // Completion waits for the broker's acknowledgement through the listener;
                // exceptions thrown synchronously go to the catch below.
                mqttAndroidClient.subscribe(topic, QOS.value, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(final IMqttToken iMqttToken) {
                        Timber.d("Subscription successful to %s", topic);
                        emitter.onComplete();
                    }
                    @Override
                    public void onFailure(final IMqttToken iMqttToken, final Throwable throwable) {
                        Timber.e("Subscription failed with %s", topic);
                        emitter.onError(throwable);
                    }
                });
            }
            catch (Exception e) {
                Timber.e("Exception whilst subscribing");
                emitter.onError(e);
            }
        });
    }

    public Completable disconnect() {
        return Completable.create(emitter -> {
            try {
                if (mqttAndroidClient != null) {
                    // Allows 100 ms for in-flight work to finish. An Exception is logged and
                    // swallowed, and the Completable completes either way. The field is not
                    // cleared, so a later connect reuses this client object.
                    mqttAndroidClient.disconnect(100);
                }
            }
            catch (Exception e) { Timber.e(e); }
            emitter.onComplete();
        });
    }

    public Single<Boolean> hasActiveConnection() {
        // Evaluated each time the Single is subscribed, not when hasActiveConnection is called.
        return Single.fromCallable(() -> mqttAndroidClient != null && mqttAndroidClient.isConnected());
    }
}
