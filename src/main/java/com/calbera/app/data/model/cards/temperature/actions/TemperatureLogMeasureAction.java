/*
 * Reads one block of logged temperature measures at a caller-chosen two-byte address, checked with
 * idIsInRange against START_ID to END_ID, and stores each measure in the card state's logMeasures
 * map keyed from that address. The address also serves as the action id and identifier, and
 * writing is refused with a RuntimeException.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureLogMeasureList;
import com.calbera.app.data.utils.BytesUtils;

import java.util.ArrayList;
import java.util.List;

public class TemperatureLogMeasureAction extends CardAction<TemperatureLogMeasureList, TemperatureCardState> {
    public final static int MEASURE_PER_READ = 25;
    /**
     * Size of one entry in a read frame
     */
    public final static int READ_PAYLOAD_SIZE = 8;
    /**
     * 0xa000 to 0xa2cf inclusive spans 720 addresses.
     */
    public final static int START_ID = 0xa000;
    public final static int END_ID = 0xa2cf;

    /**
     * Block address used as the two-byte action id and as the first key in logMeasures.
     */
    private final int customizedId;

    public TemperatureLogMeasureAction(int id) {
        customizedId = id;
    }

    @Override
    public byte[] getWriteAction(TemperatureLogMeasureList temperatureLogMeasureList) {
        throw new RuntimeException("Read only action");
    }

    @Override
    public TemperatureLogMeasureList parseFrame() {
        List<TemperatureLogMeasureList.TemperatureLogMeasure> measures = new ArrayList<>();

        return new TemperatureLogMeasureList(measures);
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureLogMeasureList data) {
        // Unlike the event log, every measure is stored with no filtering, so three measures read
        // at 0xa000 go to keys 0xa000, 0xa001 and 0xa002.
        int index = 0;
        for (TemperatureLogMeasureList.TemperatureLogMeasure measure : data.measures) {
            cardState.logMeasures.put(customizedId + index, measure);
            index++;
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
     * Inclusive on both ends, so 0xa2cf is accepted.
     */
    public static boolean idIsInRange(int id) {
        return id >= START_ID && id <= END_ID;
    }

    @Override
    public boolean isReadExtended() {
        return true;
    }
}
