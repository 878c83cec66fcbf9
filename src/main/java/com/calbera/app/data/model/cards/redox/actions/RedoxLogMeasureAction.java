/*
 * Reads one block of the redox measure log, starting at the record id passed to the constructor,
 * which is also sent as the action's two-byte id. MeasureEventParser splits the frame into
 * eight-byte records, each decoded here into a timestamp and a millivolt reading. updateCard files
 * them in the card state's logMeasures under consecutive ids. Unlike the event action, it stores
 * every parsed record, whatever its timestamp.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.MeasureEventParser;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxLogMeasureList;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.utils.BytesUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Contain an action to read the LogMeasure
 */
public class RedoxLogMeasureAction extends CardAction<RedoxLogMeasureList, RedoxCardState> {
    /**
     * The range from 32768 to 33435 inclusive spans 668 ids, the same as MAX_EVENTS_COUNT.
     */
    public static final int START_ID = 32768;
    public static final int END_ID = 33435;
    public static final int MAX_EVENTS_COUNT = 668;

    public static final int READ_PAYLOAD_SIZE = 8;

    public static final int MEASURE_PER_READ = 25;

    private final int customizedId;

    public RedoxLogMeasureAction(int customizedId) {
        this.customizedId = customizedId;
    }

    @Override
    public byte[] getWriteAction(RedoxLogMeasureList value) {
        throw new RuntimeException("Read only action");
    }

    @Override
    public RedoxLogMeasureList parseFrame() {
        // In each record, bytes 0–3 are the timestamp, bytes 4–5 are the millivolts, and bytes 6–7
        // are not read.
        List<RedoxLogMeasureList.RedoxLogMeasure> list = MeasureEventParser.parseFrame(this.frame,
                READ_PAYLOAD_SIZE,
                (payload)-> new RedoxLogMeasureList.RedoxLogMeasure(
                        getIntValue(Arrays.copyOfRange(payload, 0,4)),
                        Volt.withMillisVolts(getIntValue(Arrays.copyOfRange(payload, 4,6)))
                ));
        return new RedoxLogMeasureList(list);
    }

    @Override
    public void updateCard(RedoxCardState cardState, RedoxLogMeasureList value) {
        // The nth parsed measure is stored at customizedId + n, replacing anything an earlier read
        // of the same block stored there.
        int index = 0;
        for (RedoxLogMeasureList.RedoxLogMeasure measure : value.measures) {
            cardState.logMeasures.put(customizedId + index, measure);
            index += 1;
        }
    }

    @Override
    public byte[] getId() {
        // Sends the block's start id as a two-byte id, the same way the event action does.
        return BytesUtils.longToBytes(customizedId, 2);
    }

    @Override
    public int getIdentifier() {
        return customizedId;
    }

    public static boolean idIsInRange(int id) {
        return id >= START_ID && id <= END_ID;
    }

    @Override
    public boolean isReadExtended() {
        return true;
    }
}
