/*
 * Reads one page of the electrolyzer event log, addressed by an id given at construction.
 * parseFrame uses MeasureEventParser to split the frame into records of READ_PAYLOAD_SIZE bytes.
 * Each record gives a timestamp, a one-byte value and a two-byte value, tagged ELECTROLYZER.
 * updateCard stores the events under keys counting up from that id, and writing is refused.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.common.MeasureEventParser;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerLogEventList;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.utils.BytesUtils;

import java.util.Arrays;
import java.util.List;

public class ElectrolyzerLogEventAction extends CardAction<ElectrolyzerLogEventList, ElectrolyzerCardState> {
	public static final int READ_PAYLOAD_SIZE = 8;

	public static final int START_ID = 0x1000;
	/**
	 * 0x1000 through 0x12A3 spans 676 ids, equal to MAX_EVENTS_COUNT.
	 */
	public static final int END_ID = 0x12A3;
	public static final int MEASURE_PER_READ = 25;
	public static final int MAX_EVENTS_COUNT = 676;

	/**
	 * Serves both as the two-byte action id and as the first key for stored events.
	 */
	private final int customizedId;

	public ElectrolyzerLogEventAction(int id) {
		this.customizedId = id;
	}

	@Override
	public byte[] getWriteAction(ElectrolyzerLogEventList value) {
		throw new RuntimeException("Read only action");
	}

	@Override
	public ElectrolyzerLogEventList parseFrame() {

		List<LogEvent> log =MeasureEventParser.parseFrame(this.frame,READ_PAYLOAD_SIZE, (sub) -> new LogEvent(
				getIntValue(Arrays.copyOfRange(sub, 0, 4)), // timestamp
				getIntValue(Arrays.copyOfRange(sub, 4, 5)),
				getIntValue(Arrays.copyOfRange(sub, 5, 7)),
				DeviceType.ELECTROLYZER));

		return new ElectrolyzerLogEventList(log);
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerLogEventList value) {
		int i = 0;
		for (LogEvent event : value.events) {
			// Events with a zero or negative timestamp are skipped and use no key, so the keys
			// stay consecutive. With timestamps 5, 0, 7, the events land at id and id + 1.
			if(event.timestamp > 0) {
				state.logEvents.put(customizedId + i, event);
				i++;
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
	 * Checks membership in the inclusive START_ID to END_ID range, with both ends accepted.
	 */
	public static boolean idIsInRange(int value) {
		return value >= START_ID && value <= END_ID;
	}

	@Override
	public boolean isReadExtended() {
		return true;
	}
}
