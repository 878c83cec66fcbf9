package com.calbera.app.data.dao.card;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.CardAttribute;
import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.connector.ConnectorRead;
import com.calbera.app.data.model.connector.ConnectorWrite;
import com.calbera.app.data.utils.BytesUtils;
import com.calbera.app.data.utils.RxBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Base class to handle BLE actions of sub classes. Requests are frames written to the card's write
 * characteristic; the card answers on its notify characteristics, and each answer is matched to an
 * action by the identifier in the frame, parsed, and emitted on cardActionEmitter. The returned
 * Completables only tell that a request went out (or failed), never carry the answer.
 */
public abstract class AbstractBleActionDao<T extends CardState, S extends CardAttribute> implements BaseCardDao<T, S> {

    /**
     * Every log action covers this many entries, so log block addresses go up by this step.
     */
    private static final int LOG_ENTRIES_PER_READ = 25;
    /**
     * Longest wait for the card's answer to one log block request.
     */
    private static final int SYNC_ANSWER_TIMEOUT_SECONDS = 5;

    private final NordicBleConnector cardConnector;
    private final List<CardAction> availableActions;
    private final CompositeDisposable notifications = new CompositeDisposable();

    protected final RxBus<AttributeAction<T, S>> cardActionEmitter = new RxBus<>();

    /**
     * The log block action whose answer getHistoryOrEventSync waits for. Its address need not be
     * one of availableActions.
     */
    private volatile CardAction syncAction;
    private ConnectedDevice device;

    public AbstractBleActionDao(NordicBleConnector cardConnector, List<CardAction> availableActions) {
        this.cardConnector = cardConnector;
        this.availableActions = availableActions;
        // Called at once with the current state, then on every change. The connector reports a
        // link once its services are discovered, so the notify characteristics can be found then;
        // a lost link drops them.
        cardConnector.addOnConnectionChangedListener(isConnected -> {
            notifications.clear();
            if (isConnected) {
                observeNotifications();
            }
        });
    }

    public void setDevice(ConnectedDevice device) {
        this.device = device;
    }

    public Observable<AttributeAction<T, S>> observeActions() {
        return cardActionEmitter.toObservable();
    }

    protected abstract UUID getWriteUUID();

    protected abstract UUIDInfo[] getNotifyUUID();

    /**
     * Asks the card for the action's value. Log actions use the extended read.
     */
    protected Completable read(CardAction action) {
        return Completable.defer(() -> {
            Timber.d("Starting Read = %s on %s", action.getClass().getSimpleName(), device);
            return writeFrame(action.isReadExtended() ? action.getReadExtendedAction() : action.getReadAction());
        });
    }

    protected <Z extends S, K extends CardAction<Z, T>> Completable write(K action, Z attribute) {
        // Deferred, so a frame that cannot be built fails through the Completable.
        return Completable.defer(() -> {
            Timber.d("Starting Write = %s with %s", action.getClass().getSimpleName(), attribute);
            return writeFrame(action.getWriteAction(attribute));
        });
    }

    /**
     * Reads the card's whole state: every available action except the listed ones (values that
     * are already read), one after the other. Log actions use their extended read.
     */
    protected Completable getAllData(List<Integer> alreadyReadIds) {
        List<Completable> reads = new ArrayList<>();
        for (CardAction action : availableActions) {
            if (!alreadyReadIds.contains(action.getIdentifier())) {
                reads.add(read(action));
            }
        }
        return Completable.concat(reads);
    }

    /**
     * Reads the log blocks from startId (raised to minId) up to maxId, one block of
     * LOG_ENTRIES_PER_READ entries per request, each block after the card answered the previous
     * one. actionClass needs a constructor taking the block address. Fails when an answer does not
     * come in time.
     */
    protected Completable getHistoryOrEventSync(int startId, Class<? extends CardAction> actionClass, int minId, int maxId) {
        return Completable.defer(() -> {
            Constructor<? extends CardAction> constructor = actionClass.getConstructor(int.class);
            List<Completable> blocks = new ArrayList<>();
            for (int id = Math.max(startId, minId); id <= maxId; id += LOG_ENTRIES_PER_READ) {
                blocks.add(readSync(constructor.newInstance(id)));
            }
            return Completable.concat(blocks);
        });
    }

    /**
     * Matches a frame from the card to its action and emits the parsed result. Frames of no known
     * action are logged and dropped.
     */
    protected void parseConnectorRead(ConnectorRead read, UUID readUUID) {
        if (read.data == null || read.data.length < 3) {
            return;
        }
        int actionId = CardAction.extractId(read.data);
        Timber.d("%s => %s (id %s)", BytesUtils.printBytes(read.data), readUUID, actionId);

        CardAction pending = syncAction;
        CardAction action = pending != null && pending.getIdentifier() == actionId ? pending : findAvailableAction(actionId);
        if (action == null) {
            Timber.w("Action id %s is not available in %s", actionId, getClass().getSimpleName());
            return;
        }

        try {
            //noinspection unchecked
            cardActionEmitter.send(new AttributeAction(read.data, action));
        } catch (Exception e) {
            // A frame that does not parse is logged; it must not end the notification stream.
            Timber.e(e);
        }
    }

    private Completable writeFrame(byte[] frame) {
        ConnectorWrite write = new ConnectorWrite(frame);
        Timber.d(write.toString());
        return cardConnector.write(getWriteUUID(), write);
    }

    /**
     * Completes once the card's answer to the action has been emitted.
     */
    private Completable readSync(CardAction action) {
        Completable answer = cardActionEmitter.toObservable()
                .filter(result -> result.action == action)
                .firstOrError()
                .ignoreElement()
                .timeout(SYNC_ANSWER_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // The answer is listened to before the request goes out, so a quick answer is not missed.
        return Completable.defer(() -> {
            syncAction = action;
            return Completable.mergeArray(answer, read(action));
        }).doFinally(() -> {
            if (syncAction == action) {
                syncAction = null;
            }
        });
    }

    private CardAction findAvailableAction(int actionId) {
        for (CardAction action : availableActions) {
            if (action.getIdentifier() == actionId) {
                return action;
            }
        }
        return null;
    }

    private void observeNotifications() {
        for (UUIDInfo info : getNotifyUUID()) {
            notifications.add(cardConnector.observeValue(info.uuid, info.indication)
                    .subscribe(read -> parseConnectorRead(read, info.uuid),
                               error -> Timber.e(error, "Notifications of %s", info.uuid)));
        }
    }

    /**
     * A characteristic the card answers on. With indication, the card's values are acknowledged;
     * otherwise they come as plain notifications.
     */
    protected static class UUIDInfo {
        final UUID uuid;
        final boolean indication;

        public UUIDInfo(UUID uuid) {
            this(uuid, false);
        }

        public UUIDInfo(UUID uuid, boolean indication) {
            this.uuid = uuid;
            this.indication = indication;
        }
    }
}
