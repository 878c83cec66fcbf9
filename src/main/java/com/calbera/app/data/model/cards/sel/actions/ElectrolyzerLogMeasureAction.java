/*
 * Reads one page of the electrolyzer measure log, addressed by an id given at construction.
 * MeasureEventParser cuts the frame into records of READ_PAYLOAD_SIZE bytes. Each record yields an
 * epoch, a two-byte raw value and a type byte, and the raw value is scaled by a factor that
 * depends on the type. updateCard stores every measure under consecutive keys from that id, and
 * writing is refused.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.MeasureEventParser;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerLogMeasureList;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerLogMeasureList.LogMeasure;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerLogMeasureList.SelLogMeasureType;
import com.calbera.app.data.utils.BytesUtils;

import java.util.Arrays;
import java.util.List;

public class ElectrolyzerLogMeasureAction extends CardAction<ElectrolyzerLogMeasureList, ElectrolyzerCardState> {
	public static final int READ_PAYLOAD_SIZE = 8;

	public static final int START_ID = 0x3000;
	/**
	 * 0x3000 through 0x37EB spans 2028 ids, equal to MAX_EVENTS_COUNT.
	 */
	public static final int END_ID = 0x37EB;
	public static final int MEASURE_PER_READ = 25;
	public static final int MAX_EVENTS_COUNT = 2028;

	/**
	 * Serves both as the two-byte action id and as the first key under which this page's measures
	 * are stored.
	 */
	private final int customizedId;

	public ElectrolyzerLogMeasureAction(int id) {
		this.customizedId = id;
	}

	@Override
	public byte[] getWriteAction(ElectrolyzerLogMeasureList value) {
		throw new RuntimeException("Read only action");
	}

	@Override
	public ElectrolyzerLogMeasureList parseFrame() {

		List<LogMeasure> measures = MeasureEventParser.parseFrame(this.frame,READ_PAYLOAD_SIZE, (sub) -> {
			int epoch = getIntValue(Arrays.copyOfRange(sub, 0, 4));
			int rawValue = getIntValue(Arrays.copyOfRange(sub, 4, 6));

			// The type comes from the record's seventh byte (index 6). The eighth byte is never
			// read.
			SelLogMeasureType type = SelLogMeasureType.fromValue(getIntValue(Arrays.copyOfRange(sub, 6, 7)));

			// Scale factor of the raw value depends on the measure type
			double factor;
			// For example, a raw 2345 of type VOLTAGE becomes about 23.45, a TEMPERATURE raw 215
			// becomes 21.5, and every other type keeps the raw number.
			switch (type) {
				case CURRENT:
				case VOLTAGE:
					factor = 0.01;
					break;
				case TEMPERATURE:
					factor = 0.1;
					break;
				default:
					factor = 1;
					break;
			}

			return new LogMeasure(
					epoch,
					type,
					rawValue * factor);
		});

		return new ElectrolyzerLogMeasureList(measures);
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerLogMeasureList value) {
		// Unlike the event log, no record is filtered out. A page of n records fills keys id to id
		// + n - 1 whatever their epochs.
		int i = 0;
		for (LogMeasure measure : value.measures) {
			state.logMeasures.put(customizedId + i, measure);
			i++;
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

	public static boolean idIsInRange(int value) {
		return value >= START_ID && value <= END_ID;
	}

	@Override
	public boolean isReadExtended() {
		return true;
	}
}
