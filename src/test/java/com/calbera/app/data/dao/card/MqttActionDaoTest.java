/*
 * Checks the Connect box's MQTT acknowledgements in two ways. The first test goes through the
 * app's services: after sign-up it records every ack, points the Connect action service at a
 * device with a random address and connects. It then polls the last Connect card state until that
 * state shows firmware 1.0.0 and a connected MQTT status. The second test builds an
 * MqttConnectActionDao by hand and never connects it; it feeds ack messages straight into
 * handleIncomingMessage to see which of them reach observeAllAcks.
 */
package com.calbera.app.data.dao.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbera.app.AppTestCase;
import com.calbera.app.R;
import com.calbera.app.data.dao.card.connect.MqttConnectActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.mqtt.MqttAck;
import com.calbera.app.data.model.mqtt.MqttAckStatus;
import com.calbera.app.data.service.MqttService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MqttActionDaoTest extends AppTestCase {

    /**
     * PahoMqttDao connects over TLS to the broker; the Connect box stand-in acks the ping and
     * reports its firmware, which reaches the Connect card state.
     */
    @Test
    public void connectBoxAnswersPing() {
        signUp(newEmail());
        // Acks are added on whatever thread emits them while the test thread reads them, hence the
        // copy-on-write list.
        List<MqttAck> acks = new CopyOnWriteArrayList<>();
        MqttService mqtt = app().mqttService();
        // Subscribed before connecting, so acks that arrive at once are still recorded.
        mqtt.observeAllAcks().subscribe(acks::add);
        // Every character outside 0-9 and a-f, such as a dash, is stripped from a fresh UUID and
        // the first 12 hex digits are kept, giving a new address on each run.
        String mac = UUID.randomUUID().toString().replaceAll("[^0-9a-f]", "").substring(0, 12);
        app().connectActionService().setDevice(new ConnectedDevice(DeviceType.CONNECT, mac, "Calbera_Connect", null));

        mqtt.connectAndSubscribe().subscribeOn(Schedulers.io()).blockingAwait();
        assertTrue(host.runUntil(h -> {
            ConnectCardState state = app().connectActionService().getLastCardState().blockingGet();
            return "1.0.0".equals(state.version.firmwareVersion)
                    && state.serverStatus.mqttStatus == ConnectServerStatus.Status.MQTT_CONNECTED;
        }, 20000));
        assertTrue(acks.stream().anyMatch(ack -> ack.ack == MqttAckStatus.EXECUTED));
        mqtt.disconnectMqtt().blockingAwait();
    }

    /** An ack already seen (same key and status) is dropped: handleAck looks it up in the RxBus history. */
    @Test
    public void repeatedAckIsDropped() {
        // This broker address is never dialed, because handleIncomingMessage is called directly.
        MqttConnectActionDao dao = new MqttConnectActionDao(
                new PahoMqttDao(RuntimeEnvironment.getApplication(), "ssl://localhost:1", R.raw.mqtt_ca), null, null);
        List<MqttAck> acks = new CopyOnWriteArrayList<>();
        dao.observeAllAcks().subscribe(acks::add);
        // A fresh key keeps acks already in the history from matching these.
        String key = UUID.randomUUID().toString().substring(0, 6);
        for (String ack : new String[] {"received", "received", "executed", "executed"}) {
            dao.handleIncomingMessage("CalberaXP/AABBCCDDEEFF/ack", "{\"key\":\"" + key + "\",\"ack\":\"" + ack + "\"}");
        }
        // Four messages carry only two distinct key and status pairs, so two acks arrive:
        // received, then executed.
        assertEquals(2, acks.size());
        assertEquals(MqttAckStatus.EXECUTED, acks.get(1).ack);

        // An ack whose status the app doesn't know doesn't end the acks that follow
        dao.handleIncomingMessage("CalberaXP/AABBCCDDEEFF/ack", "{\"key\":\"" + key + "2\",\"ack\":\"lost\"}");
        dao.handleIncomingMessage("CalberaXP/AABBCCDDEEFF/ack", "{\"key\":\"" + key + "2\",\"ack\":\"executed\"}");
        assertEquals(MqttAckStatus.EXECUTED, acks.get(acks.size() - 1).ack);
    }
}
