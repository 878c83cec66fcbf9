/*
 * Queues outgoing MQTT commands in static per-device-type deques and drains them through a
 * background loop that publishes each one to the broker. Incoming messages are routed by the
 * topic's last segment to the ack, data, status and config handlers. Data frames from the filtered
 * MAC are matched against the available card actions and emitted as parsed AttributeAction events
 * on resultBus. Acks are deduplicated and republished on a bus shared by all instances. setDevice
 * must be given a CONNECT device first, because send, execute and sendRawToDevice all read the
 * shared MAC it stores.
 */
package com.calbera.app.data.dao.card;

import com.playmoweb.android.utils.ListUtils;
import com.playmoweb.android.utils.StringUtils;
import com.calbera.app.data.dao.mqtt.CalberaBaseMqttDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.CardAttribute;
import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.mqtt.MqttAck;
import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.model.mqtt.MqttConfig;
import com.calbera.app.data.model.mqtt.MqttData;
import com.calbera.app.data.model.mqtt.MqttStatus;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.utils.BytesUtils;
import com.calbera.app.data.utils.RxBus;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Base class to handle mqtt actions of sub classes
 */
public abstract class AbstractMqttActionDao<T extends CardState, S extends CardAttribute> extends CalberaBaseMqttDao {

    /**
     * Topics are built as this prefix plus the device MAC plus a route, e.g.
     * "CalberaXP/<mac>/commands".
     */
    protected static final String BASE_TOPIC_URL = "CalberaXP/";
    /**
     * Returns the raw MAC unchanged; it is used both to build disconnect commands and as the
     * filter that incoming data frames must match.
     */
    public static String getConvertedAddress(ConnectedDevice device) {
        return device.getRawMacAddress();
    }
    /**
     * Commands are keyed by the first six characters of a random UUID string, which are hex digits
     * taken before the first dash.
     */
    private static final int MAX_KEY_SIZE = 6;
    private static final int MAX_REQUEST_AGE = 30000;

    private static final boolean SEND_CMD_IN_ORDER = false;


    /**
     * Static, so every instance and subclass shares these queues; the static block puts a deque in
     * for each DeviceType value, so lookups by a real type always find one.
     */
    private static final ConcurrentHashMap<DeviceType, ConcurrentLinkedDeque<MqttCommand>> mqttCommandStackGlobal = new ConcurrentHashMap<>();
    static {
        for (DeviceType deviceType : DeviceType.values()) {
            mqttCommandStackGlobal.put(deviceType, new ConcurrentLinkedDeque<>());
        }
    }
    /**
     * Static bus that all instances publish acks to and that handleAck searches for duplicates.
     */
    private static final RxBus<MqttAck> acksGlobal = new RxBus<>(true);
    /**
     * Static and shared by all instances; only a CONNECT device sets it, and only clearing a
     * CONNECT device resets it to empty.
     */
    private static String mqttMacAddress = "";

    private final CacheDao<User> userCacheDao;
    private final CardStateDao<ConnectCardState> cardStateDao;
    private final List<CardAction> availableActions;

    private Disposable backgroundJobDisposable;
    private ConnectedDevice device;

    protected final RxBus<AttributeAction<T,S>> resultBus = new RxBus<>();
    /**
     * Holds per-MAC connection flags written by handleStatus(MqttStatus).
     */
    private final Map<String, Boolean> devicesConnectionStatus = new ConcurrentHashMap<>();
    /**
     * Set by execute to the current device's MAC; handleData stops at the first frame whose
     * payload MAC differs.
     */
    private String filterMac = "";
    private DeviceType deviceType = DeviceType.UNKNOWN;

    public AbstractMqttActionDao(PahoMqttDao pahoMqttDao, CacheDao<User> user, CardStateDao<ConnectCardState> cardStateDao,
                                 List<CardAction> availableActions) {
        super(pahoMqttDao);
        this.userCacheDao = user;
        this.cardStateDao = cardStateDao;
        this.availableActions = availableActions;
    }

    /**
     * Updates the shared MAC only for CONNECT devices, so setting a device of another type keeps
     * the previous CONNECT MAC.
     */
    public void setDevice(ConnectedDevice device) {
        if (device != null && device.getDeviceType() == DeviceType.CONNECT) {
            mqttMacAddress = device.getRawMacAddress();
            Timber.d("MQTT Mac address is set to %s", mqttMacAddress);
        } else if (this.device != null && this.device.getDeviceType() == DeviceType.CONNECT && device == null) {
            mqttMacAddress = "";
            Timber.d("MQTT Mac address has been reset to empty");
        }
        this.device = device;
        // A null device leaves deviceType null rather than UNKNOWN.
        this.deviceType = device != null ? device.getDeviceType() : null;
    }

    public Observable<AttributeAction<T, S>> observeActions() {
       return resultBus.toObservable();
    }

    protected Completable send(MqttCommand cmd) {
        return send(null, cmd);
    }

    /**
     * Completes without running the executor when there is no device or the shared MAC is empty,
     * so callers see success even though nothing was sent.
     */
    protected Completable execute(CommandExecutor executor) {
        if (this.device == null) {
            Timber.w("The device is null ! Complete without executing...");
            return Completable.complete();
        }

        return getConnectMacAddress().flatMapCompletable(mac -> {
            if (mac.isEmpty()) {
                Timber.w("Mac is empty ! Complete without executing...");
                return Completable.complete();
            }

            // Must be set before exec runs, so that data frames answering this command pass the
            // MAC filter in handleData.
            filterMac = getConvertedAddress(this.device);
            return executor.exec(mac, this.device);
        });
    }

    public abstract Completable connect();
    public Completable disconnect() {
        String convertedAddress = getConvertedAddress(device);
        MqttCommand command = new MqttCommand(convertedAddress, MqttCommand.CommandType.DISCONNECT);
        // Disconnect is queued with needConnection cleared.
        command.needConnection = false;
        return send(command);
    }

    /**
     * Runs only on subscribe; it clears the shared queues of every device type, which also drops
     * commands queued by other instances, then stops this instance's drain loop.
     */
    public Completable disposeAll() {
       return Completable.create(emitter -> {
            for (Map.Entry<DeviceType,ConcurrentLinkedDeque<MqttCommand>> entry : mqttCommandStackGlobal.entrySet()) {
                entry.getValue().clear();
            }
            devicesConnectionStatus.clear();

            if(backgroundJobDisposable != null && !backgroundJobDisposable.isDisposed()) {
                backgroundJobDisposable.dispose();
            }
            emitter.onComplete();
        });
    }

    public Observable<MqttAck> observeAllAcks() {
        return acksGlobal.toObservable().doOnNext(mqttAck -> Timber.d("Ack: %s", mqttAck.toString()));
    }

    /**
     *
     * @param topic     : if null, then it publishes on the device related topic / command
     */
    @Override
    protected Completable send (String topic, MqttCommand cmd) {
        // Starts the drain loop lazily on the first send, or again after disposeAll.
        if (this.device == null) {
            return Completable.error(new IllegalStateException("The device is null !"));
        }

        if (backgroundJobDisposable == null || backgroundJobDisposable.isDisposed()){
            startBackgroundJob();
        }
        cmd.topic = topic;
        // Gives each queued command a fresh key, so acks can be matched back to it.
        cmd.key = UUID.randomUUID().toString().substring(0, MAX_KEY_SIZE);
        DeviceType deviceType = this.device.getDeviceType();
        if (deviceType == null) {
            Timber.e("DEVICE TYPE SHOULD NOT BE NULL !!");
        }
        // A null topic defers to the shared MAC, e.g. MAC "abc" yields "CalberaXP/abc/commands";
        // an empty MAC makes the returned Completable fail instead.
        if (topic == null) {
            return getConnectMacAddress().flatMapCompletable(deviceId -> Completable.create(emitter -> {
                cmd.topic = BASE_TOPIC_URL + deviceId + "/commands";
                Timber.d("Adding MQTT command %s on topic %s", cmd.raws, cmd.topic);
                // Only enqueues when subscribed; completion means the command was queued, not that
                // it was published.
                mqttCommandStackGlobal.get(deviceType).addLast(cmd);
                emitter.onComplete();
            }));
        } else {
            return Completable.create(emitter -> {
                Timber.d("Sending MQTT command %s", cmd.command);
                mqttCommandStackGlobal.get(deviceType).addLast(cmd);
                Timber.d("Sent MQTT command %s", cmd.command);
                emitter.onComplete();
            });
        }
    }

    /**
     * Publishes straight through the parent, bypassing the queue, on "CalberaXP/<mac>/<route>".
     */
    protected Completable sendRawToDevice(String route, String type, Object rawObj, boolean retained) {
        return getConnectMacAddress().flatMapCompletable(addr ->
                super.sendRaw(AbstractMqttActionDao.BASE_TOPIC_URL + addr + "/" + route, type, rawObj, retained));
    }


    protected Single<String> getConnectMacAddress() {
        if (StringUtils.isEmpty(mqttMacAddress)) {
            return Single.error(new RuntimeException("mqttMacAddress is empty, please call setDevice first with the ConnectDevice"));
        }
        return Single.just(mqttMacAddress);
    }

    @Override
    protected void handleIncomingMessage(String topic, String payload) {
        // The last path segment selects the handler, e.g. "CalberaXP/abc/ack" gives "ack".
        String[] split = topic.split("/");
        String topicType = split[split.length - 1];
        // Drops anything after the last closing brace; a payload with no brace becomes empty
        // because lastIndexOf returns -1.
        payload = payload.substring(0, payload.lastIndexOf('}') + 1);

        if (topicType.equals("ack")) {
            if (handleAck(payload)) {
                Timber.d("Incoming message : " + topic + " (" + topicType + ") => " + payload);
                return;
            }
        } else if (topicType.equals("data")) {
            if (handleData(payload)) {
                Timber.d("Incoming message : " + topic + " (" + topicType + ") => " + payload);
                return;
            }
        } else if (topicType.equals("status")) {
            Timber.d("Incoming message : " + topic + " (" + topicType + ") => " + payload);
            handleStatus(payload);
            return;
        } else if (topicType.equals("config")) {
            Timber.d("Incoming message : " + topic + " (" + topicType + ") => " + payload);
            handleConfig(payload);
        }
    }

    /**
     * Collects the single raw frame and any list of raw frames, then forwards each frame whose
     * action id matches an available action.
     */
    private boolean handleData(String payload) {
        MqttData mqttData = GSON.fromJson(payload, MqttData.class);
        List<String> rawFrames = new ArrayList<>();
        if (mqttData.raw != null) rawFrames.add(mqttData.raw);
        if (mqttData.raws != null) rawFrames.addAll(ListUtils.map(mqttData.raws, d -> d.raw));
        for (String raw : rawFrames) {
            byte[] frame = BytesUtils.hexStringToBytes(raw);
            int actionIdentifier = CardAction.extractId(frame);

            // Returns false at the first frame whose MAC differs from filterMac, so the caller
            // skips its log line; frames already forwarded stay sent.
            if (!mqttData.mac.equals(filterMac)) {
                return false;
            }
            Timber.d("parsed frame = %s", BytesUtils.printBytes(frame));
            Timber.d("Action id = " + actionIdentifier + " in " + getClass().getSimpleName());
            Timber.d("availableActions size = %s", availableActions.size() );
            // Only the first action with a matching identifier receives the frame; unmatched
            // frames are ignored.
            for(CardAction action : availableActions) {
                if (action.getIdentifier() == actionIdentifier) {
                    this.resultBus.send(new AttributeAction(frame, action));
                    break;
                }
            }
        }

        return true;
    }

    private void handleConfig(String payload) {
        MqttConfig mqttConfig = GSON.fromJson(payload, MqttConfig.class);
    }

    /**
     * Passes the parsed status on only when a MAC is set; an empty MAC is logged as a warning on
     * the io scheduler.
     */
    private void handleStatus(String payload) {
        MqttStatus mqttStatus = GSON.fromJson(payload, MqttStatus.class);

        this.getConnectMacAddress()
                .doOnSuccess(mac -> {
                    handleStatus(mqttStatus);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(mac -> {}, error -> Timber.w(error));
    }

    protected void handleStatus(MqttStatus mqttStatus) {
        MqttStatus.StatusType statusType = mqttStatus.getStatusType();
        // A connected status clears the map first, so only the most recently connected MAC is
        // marked true.
        if (statusType == MqttStatus.StatusType.SENSOR_ALREADY_CONNECTED || statusType == MqttStatus.StatusType.SENSOR_CONNECTED) {
            if (mqttStatus.mac != null) {
                this.devicesConnectionStatus.clear();
                this.devicesConnectionStatus.put(mqttStatus.mac, true);
            }
        } else if (statusType == MqttStatus.StatusType.ERROR_SENSOR_NOT_CONNECTED) {
            if (mqttStatus.mac != null) {
                this.devicesConnectionStatus.put(mqttStatus.mac, false);
            }
        }
    }

    /**
     * An ack whose key and ack value match one already on the bus is dropped and reported as
     * unhandled, so duplicates are neither republished nor logged.
     */
    protected boolean handleAck(String payload) {
        MqttAck mqttAck = GSON.fromJson(payload, MqttAck.class);
        if (acksGlobal.getPreviousItemMatching(previousAck -> previousAck.key.equals(mqttAck.key) && previousAck.ack == mqttAck.ack) != null) {
            return false;
        }
        acksGlobal.send(mqttAck);
        return true;
    }


    /**
     * Polls this device type's queue every 500 ms: the timer fires once, an empty queue throws
     * EmptyStackException, and the first retry resubscribes to a new timer. After a command is
     * sent, the forced error and the second retry restart the cycle. Everything runs on the single
     * scheduler, so sends happen one at a time.
     */
    private void startBackgroundJob() {
        if (this.device == null) return;
        DeviceType deviceType = device.getDeviceType();
        backgroundJobDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .map(event -> {

                    ConcurrentLinkedDeque<MqttCommand> commands = mqttCommandStackGlobal.get(deviceType);
                    if (commands == null)
                        throw new EmptyStackException();

                    MqttCommand first = commands.pollFirst();
                    if (first == null)
                        throw new EmptyStackException();

                    MqttCommand next = first;

                    // Merges consecutive RAW commands into the first: each polled RAW command's
                    // raw entries not already in first, compared by raw string, are passed to
                    // first.withRawValues.
                    while (next != null && MqttCommand.CommandType.fromValue(next.command) == MqttCommand.CommandType.RAW) {
                        first.withRawValues(ListUtils.filter(next.raws, toAdd ->
                                ListUtils.getOne(first.raws, saved -> saved.raw.equals(toAdd.raw)) == null));
                        next = commands.pollFirst();
                    }
                    // The first non-RAW command reached is pushed back to the head, so it is sent
                    // on the next cycle and keeps its place in the order.
                    if (next != null && next != first) {
                        commands.offerFirst(next);
                    }

                    return first;
                })
                .retry(e -> {
                    return true;
                })
                .flatMapCompletable(this::exec)

                /* An error is returned in order to loop continuously */
                .andThen(Completable.error(new RuntimeException()))

                .retry(e -> {
                    return true;
                })
                .subscribeOn(Schedulers.single())
                .subscribe(() -> {},
                           error -> {
                               Timber.e(error);
                               // Restarts the loop if an error ever reaches the subscriber.
                               startBackgroundJob();
                           });
    }


    /**
     * Reads the cached user, clears the command's uid, then publishes with the command's own topic
     * and retained flag through the parent send.
     */
    private Completable exec(MqttCommand command) {
        return userCacheDao.get()
                .flatMapCompletable(user -> {
                    command.uid = null;

                    return Single.just(true)
                            .flatMapCompletable(res -> {
                                return super.send(command.topic, command, command.retained);
                            });
                })
                .doOnComplete(() -> Timber.d("MQTT: SENT WITH SUCCESS : %s -> %s",
                        command.getCommandType(), command.key));
    }

    private static boolean isAckForCommand(MqttCommand cmd, MqttAck ack) throws Exception {
        return ack.key.equals(cmd.key);
    }

    /**
     * Callback run by execute with the shared MAC and the current device.
     */
    public interface CommandExecutor {
        Completable exec(String mac, ConnectedDevice device);
    }
}
