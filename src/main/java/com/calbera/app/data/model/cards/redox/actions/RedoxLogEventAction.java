/*
 * Reads one block of the redox card's event log, addressed by the record id given at construction,
 * which also serves as the action's two-byte id. parseFrame hands the frame to MeasureEventParser,
 * which cuts it into eight-byte records that are decoded here into LogEvent objects. updateCard
 * stores those events in the card state's logEvents under consecutive ids starting from the block
 * id. Writing is refused.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.common.MeasureEventParser;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxLogEventList;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.utils.BytesUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Contain an action to read the LogEvent
 */
public class RedoxLogEventAction extends CardAction<RedoxLogEventList, RedoxCardState> {
    /**
     * The range from 28672 to 29005 inclusive spans 334 ids, the same as MAX_EVENTS_COUNT.
     */
    public static final int START_ID = 28672;
    public static final int END_ID = 29005;

    public static final int MAX_EVENTS_COUNT = 334;

    public static final int READ_PAYLOAD_SIZE = 8;

    public static final int MEASURE_PER_READ = 25;

    /**
     * First record id of the block; it is sent as the action id and used as the base key when
     * storing events.
     */
    private final int customizedId;

    public RedoxLogEventAction(int customizedId) {
        this.customizedId = customizedId;
    }

    @Override
    public byte[] getWriteAction(RedoxLogEventList value) {
        throw new RuntimeException("Read only action");
    }

    @Override
    public RedoxLogEventList parseFrame() {
        // In each eight-byte record, bytes 0–3 are the timestamp, byte 4 and bytes 5–6 supply the
        // next two LogEvent arguments, and byte 7 is not read.
        List<LogEvent> list = MeasureEventParser.parseFrame(this.frame,
                READ_PAYLOAD_SIZE,
                (payload)-> new LogEvent(
                        getIntValue(Arrays.copyOfRange(payload, 0,4)),
                        getIntValue(Arrays.copyOfRange(payload, 4,5)),
                        getIntValue(Arrays.copyOfRange(payload, 5,7)),
                        DeviceType.REDOX
                ));
        return new RedoxLogEventList(list);
    }

    @Override
    public void updateCard(RedoxCardState cardState, RedoxLogEventList value) {
        int index = 0;
        for (LogEvent event : value.events) {
            // Events with a timestamp of 0 or less are dropped without using up a key. For
            // example, block 28697 holding a valid event, an empty one, then another valid one
            // stores the two valid events at 28697 and 28698.
            if (event.timestamp > 0) {
                cardState.logEvents.put(customizedId + index, event);
                index++;
            }
        }
    }

    @Override
    public byte[] getId() {
        // Encodes the block's start id in two bytes, the same width as the fixed ids of the other
        // redox actions.
        return BytesUtils.longToBytes(customizedId, 2);
    }

    @Override
    public int getIdentifier() {
        return customizedId;
    }

    public static boolean idIsInRange(int id) {
        return id >= START_ID && id <= END_ID;
    }

    /**
     * Marks this block as read in extended mode, the same as the log-measure action.
     */
    @Override
    public boolean isReadExtended() {
        return true;
    }
}
