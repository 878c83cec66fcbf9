/*
 * Base for MQTT data-access classes built on a PahoMqttDao. It forwards topic subscriptions and
 * turns outgoing commands into Gson JSON bytes published at QoS AT_MOST_ONCE. Every incoming
 * topic/message pair reaches handleIncomingMessage, which subclasses may override. Its own status
 * bus is set to DISCONNECTED at construction and to CONNECTED whenever a message arrives.
 */
package com.calbera.app.data.dao.mqtt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calbera.app.data.dao.mqtt.api.MqttConnectionStatus;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.model.calbera.QoS;
import com.calbera.app.data.utils.RxBus;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public abstract class CalberaBaseMqttDao {
    protected static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final PahoMqttDao pahoMqttDao;
    private final RxBus<MqttConnectionStatus> connectionStatusRxBus = new RxBus<>();

    public CalberaBaseMqttDao(final PahoMqttDao pahoMqttDao) {
        this.pahoMqttDao = pahoMqttDao;
        connectionStatusRxBus.send(MqttConnectionStatus.DISCONNECTED);
        // The subscription starts in the constructor and its Disposable is not kept, so messages
        // reach handleIncomingMessage for this object's lifetime; an error is only logged and ends
        // the stream.
        pahoMqttDao.observeTopicMessages()
            .subscribeOn(Schedulers.io())
            .subscribe(topicMessage -> handleIncomingMessage(topicMessage.first, topicMessage.second),
                       Timber::e);
    }

    public Completable subscribe(QoS qos, String topic) {
        return pahoMqttDao.subscribe(qos, topic);
    }

    protected void handleIncomingMessage(final String topic, String message) {
        Timber.e(topic);
        Timber.e(message);
        connectionStatusRxBus.send(MqttConnectionStatus.CONNECTED);
    }

    protected Completable send(String topic, MqttCommand command) {
        return send(topic, command, false);
    }
    protected Completable send(String topic, MqttCommand command, boolean retained) {
        // The command field is used only for the log line; the whole MqttCommand object is what
        // gets serialized as the payload.
        return sendRaw(topic, command.command, command, retained);
    }

    protected Completable sendRaw(String topic, String command, Object data, boolean retained) {
        // Serialization runs lazily on each subscription, and getBytes() uses the platform default
        // charset, which is UTF-8 on Android.
        return Single.<byte[]>create(emitter -> {
            String json = GSON.toJson(data);
            Timber.d("MQTT: SENDING : %s to %s with data -> %s", command, topic, json);
            emitter.onSuccess(json.getBytes());
        })
            .flatMapCompletable((msg) -> pahoMqttDao.publish(topic, msg, QoS.AT_MOST_ONCE, retained));
    }
}
