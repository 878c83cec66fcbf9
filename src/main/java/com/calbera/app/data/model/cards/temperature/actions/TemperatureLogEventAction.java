/*
 * Reads one block of logged events at a caller-chosen two-byte address, checked with idIsInRange
 * against START_ID to END_ID. parseFrame hands the frame to MeasureEventParser, which splits it
 * into READ_PAYLOAD_SIZE-byte entries and builds a LogEvent from each through the lambda here.
 * updateCard then stores the events with a positive timestamp in the card state's logEvents map,
 * keyed from the block address. Writing is refused.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.common.MeasureEventParser;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureLogEventList;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.utils.BytesUtils;

import java.util.Arrays;
import java.util.List;

public class TemperatureLogEventAction extends CardAction<TemperatureLogEventList, TemperatureCardState> {
    public final static int MEASURE_PER_READ = 25;
    /**
     * Size of one entry in a read frame
     */
    public final static int READ_PAYLOAD_SIZE = 8;
    /**
     * 0x9000 to 0x91f3 inclusive spans 500 addresses.
     */
    public final static int START_ID = 0x9000;
    public final static int END_ID = 0x91f3;

    /**
     * The block address: sent as the action id, returned as the identifier and used as the first
     * key in logEvents.
     */
    private final int customizedId;

    public TemperatureLogEventAction(int id) {
        customizedId = id;
    }

    @Override
    public byte[] getWriteAction(TemperatureLogEventList temperatureLogEventList) {
        throw new RuntimeException("Read only action");
    }

    @Override
    public TemperatureLogEventList parseFrame() {
        // In each eight-byte entry, bytes 0–3, byte 4 and bytes 5–6 give the three numeric
        // constructor arguments; byte 7 is not read.
        List<LogEvent> eventList = MeasureEventParser.parseFrame(frame, READ_PAYLOAD_SIZE,
                data -> new LogEvent(
                        getIntValue(Arrays.copyOfRange(data, 0, 4)),
                        getIntValue(Arrays.copyOfRange(data, 4, 5)),
                        getIntValue(Arrays.copyOfRange(data, 5, 7)),
                        DeviceType.TEMPERATURE
                )
        );
        return new TemperatureLogEventList(eventList);
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureLogEventList data) {
        // Keys advance only for kept events, so skipped entries leave no gaps: with id 0x9000 and
        // timestamps 5, 0, 7 the events land at 0x9000 and 0x9001.
        int usefullItemCount = 0;
        for (LogEvent event : data.events) {
            if (event.timestamp > 0) {
                cardState.logEvents.put(customizedId + usefullItemCount, event);
                usefullItemCount++;
            }
        }
    }

    @Override
    public byte[] getId() {
        return BytesUtils.longToBytes(customizedId, 2);
    }

    @Override
    public int getIdentifier() {
        return customizedId;
    }

    /**
     * Both bounds are inclusive, so END_ID itself is accepted.
     */
    public static boolean idIsInRange(int id) {
        return id >= START_ID && id <= END_ID;
    }

    @Override
    public boolean isReadExtended() {
        return true;
    }
}
