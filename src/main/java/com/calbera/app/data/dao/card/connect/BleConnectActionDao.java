/*
 * Implements the connect card operations over BLE. Each operation picks a ConnectBaseAction: write
 * turns an attribute into a ConnectorWrite sent to that action's own write UUID, and read fetches
 * the action's read UUID and passes the bytes to parseConnectorRead. parseConnectorRead maps the
 * UUID back to an entry of AvailableConnectActions.ALL_ACTIONS and sends the raw bytes with that
 * action on cardActionEmitter, so read values leave through that emitter and not through the
 * returned Completable. The Wi-Fi SSID and password are split in two and written as two ordered
 * actions, and writeStatus, setDevicesConfig and ping return Completables that fail.
 */
package com.calbera.app.data.dao.card.connect;

import android.util.Pair;

import com.calbera.app.data.dao.card.AbstractBleActionDao;
import com.calbera.app.data.dao.card.AttributeAction;
import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.connect.AvailableConnectActions;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.actions.ConnectBaseAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectCommandAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadMacAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadWifiName1Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectReadWifiName2Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectServerStatusAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectWriteAuthTypeAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectWritePassword1Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectWritePassword2Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectWriteSSID1Action;
import com.calbera.app.data.model.cards.connect.actions.ConnectWriteSSID2Action;
import com.calbera.app.data.model.cards.connect.attributes.ConnectCardAttribute;
import com.calbera.app.data.model.cards.connect.attributes.ConnectCommand;
import com.calbera.app.data.model.cards.connect.attributes.ConnectMac;
import com.calbera.app.data.model.cards.connect.attributes.ConnectPartName;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiAuthType;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiPassword;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiSSID;
import com.calbera.app.data.model.connector.ConnectorRead;
import com.calbera.app.data.model.connector.ConnectorWrite;
import com.calbera.app.data.model.measure.Mac;
import com.calbera.app.data.model.calbera.ConnectDeviceConfig;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.utils.BytesUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.UUID;

import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BleConnectActionDao extends AbstractBleActionDao<ConnectCardState, ConnectCardAttribute> implements ConnectActionDao {

    /**
     * Kept with its concrete type because write and read call it with the UUID that each action
     * supplies, not with one UUID for the whole card.
     */
    private final NordicBleConnector cardConnector;

    /**
     * The same connector and the full action list go to the base class; the named qualifier
     * selects which connector is injected.
     */
    public BleConnectActionDao(@Named("ConnectBleConnector") NordicBleConnector connector) {
        super(connector, AvailableConnectActions.ALL_ACTIONS);
        cardConnector = connector;
    }

    /**
     * Reads the two name parts one after the other: andThen starts the second read only after the
     * first completes, and a failed first read skips the second. Each part reaches
     * parseConnectorRead on its own.
     */
    @Override
    public Completable readWifiSSID() {
        return read(new ConnectReadWifiName1Action())
                .andThen(read(new ConnectReadWifiName2Action()));
    }

    @Override
    public Completable readStatus() {
        return read(new ConnectServerStatusAction());
    }

    /**
     * Fails with a RuntimeException when subscribed and never touches the connector;
     * setDevicesConfig and ping below behave the same way.
     */
    @Override
    public Completable writeStatus() {
        return Completable.error(new RuntimeException("This action (writeStatus) does not exist in the BLE world !"));
    }

    /**
     * The scan, running-mode, Wi-Fi connect, reset and erase methods all write a ConnectCommand
     * through ConnectCommandAction and differ only in the single command byte.
     */
    @Override
    public Completable startBleScan() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0x34));
    }

    @Override
    public Completable stopBleScan() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0x35));
    }

    @Override
    public Completable startWifiScan() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0x30));
    }

    @Override
    public Completable stopWifiScan() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0x31));
    }

    @Override
    public Completable setRunningModeToMonitoring() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0x3a));
    }

    @Override
    public Completable setRunningModeToPositionning() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0x3b));
    }

    @Override
    public Completable connectWifiWithSSID() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0x32));
    }

    @Override
    public Completable connectWifiWithWPS() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0x33));
    }


    @Override
    public Completable readMacAddress() {
        return write(new ConnectReadMacAction(), new ConnectMac(new Mac(new int[8])));
    }

    @Override
    public Completable setDevicesConfig(List<ConnectDeviceConfig> devices) {
        return Completable.error(new RuntimeException("This action does not exist in the BLE world :)"));
    }


    @Override
    public Completable resetCommand() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0xff));
    }

    @Override
    public Completable eraseMemoryCommand() {
        return write(new ConnectCommandAction(), new ConnectCommand((byte) 0xfe));
    }


    @Override
    public Completable writeWifiSSID(ConnectWifiSSID value) {
        // The SSID is split in 2 parts: the first 20 chars and the rest, each written by its own action
        return Single.<Pair<ConnectPartName, ConnectPartName>>create(emitter -> {
            // Example: a 25-character SSID gives name1 with characters 0 to 19 and name2 with
            // characters 20 to 24, while a 12-character SSID gives name1 with all 12 and name2 as
            // the empty string. A null string throws here, and Single.create delivers that to the
            // subscriber as an error.
            ConnectPartName name1 = new ConnectPartName(value.value.substring(0, Math.min(value.value.length(), 20)));
            ConnectPartName name2 = new ConnectPartName(value.value.length() > 20 ? value.value.substring(20) : "");
            emitter.onSuccess(new Pair<>(name1, name2));
        }).flatMapCompletable(pair -> {
            // Part 2 is written only after part 1 completes, and it is written even when empty, so
            // a short SSID still sends both writes.
            return write(new ConnectWriteSSID1Action(), pair.first).andThen(write(new ConnectWriteSSID2Action(), pair.second));
        });
    }

    @Override
    public Completable writeWifiPassword(ConnectWifiPassword value) {
        // The Password is split in 2 parts: the first 20 chars and the rest, each written by its own action
        return Single.<Pair<ConnectPartName, ConnectPartName>>create(emitter -> {
            // Same split as the SSID: a password of exactly 20 characters fills name1 and leaves
            // name2 empty, because the length test is strictly greater than 20.
            ConnectPartName name1 = new ConnectPartName(value.value.substring(0, Math.min(value.value.length(), 20)));
            ConnectPartName name2 = new ConnectPartName(value.value.length() > 20 ? value.value.substring(20) : "");
            emitter.onSuccess(new Pair<>(name1, name2));
        }).flatMapCompletable(pair -> {
            return write(new ConnectWritePassword1Action(), pair.first).andThen(write(new ConnectWritePassword2Action(), pair.second));
        });
    }

    @Override
    public Completable writeWifiAuthType(ConnectWifiAuthType value) {
        return write(new ConnectWriteAuthTypeAction(), value);
    }

    @Override
    public Completable ping() {
        return Completable.error(new RuntimeException("This action does not exist in the BLE world :)"));
    }

    /**
     * The type check and the payload conversion run when write is called, not when the returned
     * Completable is subscribed.
     */
    @Override
    protected <Z extends ConnectCardAttribute, K extends CardAction<Z, ConnectCardState>> Completable write(K action, Z obj) {
        // Throws directly instead of returning Completable.error, so any CardAction that is not a
        // ConnectBaseAction fails at the call site.
        if (!(action instanceof ConnectBaseAction))
            throw new RuntimeException("Unsupported card action type. Should be a : " + ConnectBaseAction.class.getName());

        // Cast as we know the action is a ConnectBaseAction
        ConnectBaseAction realAction = (ConnectBaseAction) action;
        ConnectorWrite write = new ConnectorWrite(realAction.getWriteAction(obj));
        Timber.d("Starting Write = %s", realAction.getClass().getSimpleName());
        Timber.d(write.toString());
        Timber.d(obj.toString());
        // Each action carries its own write UUID, which takes the place of the single UUID that
        // getWriteUUID would give.
        return cardConnector.write(realAction.getWriteUUID(), write);
    }

    /**
     * The value read is passed to parseConnectorRead in doOnSuccess and then dropped by
     * ignoreElement, so callers only learn whether the read succeeded.
     */
    @Override
    protected Completable read(CardAction action) {
        if (!(action instanceof ConnectBaseAction))
            throw new RuntimeException("Unsupported card action type. Should be a : " + ConnectBaseAction.class.getName());

        // Cast as we know the action is a ConnectBaseAction
        ConnectBaseAction realAction = (ConnectBaseAction) action;
        Timber.d("Starting Read = %s", realAction.getClass().getSimpleName());
        Timber.d(realAction.toString());
        // The read UUID is the lookup key, so parseConnectorRead finds this action again unless an
        // earlier entry in ALL_ACTIONS has the same UUID.
        return cardConnector.read(realAction.getReadUUID()).doOnSuccess(connectorRead -> {
            parseConnectorRead(connectorRead, realAction.getReadUUID());
        }).ignoreElement();
    }

    /**
     * Throws on every call, since this card uses one UUID per action rather than one for all
     * writes.
     */
    @Override
    protected UUID getWriteUUID() {
        throw new RuntimeException("Connect does not have only one UUID");
    }

    /**
     * Returns a new array of nine entries on each call; the boolean goes to UUIDInfo unchanged and
     * is false only for the last entry.
     */
    @Override
    protected UUIDInfo[] getNotifyUUID() {
        return new UUIDInfo[]{
                new UUIDInfo(UUID.fromString("01000000-0000-0300-0180-68690067A6AC"), true),
                new UUIDInfo(UUID.fromString("02000000-0000-0300-0180-68690067A6AC"), true),
                new UUIDInfo(UUID.fromString("03000000-0000-0300-0180-68690067A6AC"), true),
                new UUIDInfo(UUID.fromString("04000000-0000-0300-0180-68690067A6AC"), true),
                new UUIDInfo(UUID.fromString("05000000-0000-0300-0180-68690067A6AC"), true),
                new UUIDInfo(UUID.fromString("06000000-0000-0300-0180-68690067A6AC"), true),
                new UUIDInfo(UUID.fromString("07000000-0000-0300-0180-68690067A6AC"), true),
                new UUIDInfo(UUID.fromString("06000000-0000-0200-0180-68690067A6AC"), true),
                new UUIDInfo(UUID.fromString("05000000-0000-0400-0180-68690067A6AC"), false),
        };
    }

    /**
     * Matches readUUID against both the notify UUID and the read UUID of each action, so bytes
     * that arrived on either kind of UUID are routed the same way.
     */
    @Override
    protected void parseConnectorRead(ConnectorRead read, UUID readUUID) {
        // Null data or a null UUID is dropped silently, with no log and no error.
        if (read.data == null || readUUID == null)
            return;

        Timber.d(BytesUtils.printBytes(read.data) + " => " + readUUID);
        // Find the corresponding action that matches the read UUID or notify UUID
        CardAction cardAction = null;
        // A linear scan in which the first action whose notify or read UUID equals readUUID wins;
        // entries that are not a ConnectBaseAction are skipped.
        for (CardAction action : AvailableConnectActions.ALL_ACTIONS) {
            if (action instanceof ConnectBaseAction) {
                ConnectBaseAction realAction = (ConnectBaseAction) action;
                // equals with a null argument returns false, so an action that has only one of the
                // two UUIDs can still match on the other.
                if (realAction.getNotifyUUID() != null || realAction.getReadUUID() != null) {
                    if (readUUID.equals(realAction.getNotifyUUID()) || readUUID.equals(realAction.getReadUUID())) {
                        cardAction = action;
                        break;
                    }
                }
            }
        }

        if (cardAction != null) {
            //noinspection unchecked
            try {
                // Any exception from send is logged and not rethrown, so the read that led here
                // still completes.
                cardActionEmitter.send(new AttributeAction<>(read.data, cardAction));
            } catch (Exception ex) {
                Timber.e(ex);
            }
        } else {
            // An unmatched UUID is only logged, and the read's Completable does not fail.
            Timber.e("Not an available action !!! Did you miss to add it to the white-list ?");
        }
    }

    @Override
    public Completable otaUpdate(DfuRecord dfuRecord) {
        return null;
    }
}
