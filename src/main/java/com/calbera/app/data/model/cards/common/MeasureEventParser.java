package com.calbera.app.data.model.cards.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MeasureEventParser {

    /**
     * Splits the data after the 3-byte header into fixed-size chunks and converts them in order.
     * The frame needs at least 3 bytes, and bytesPerMeasure must be positive.
     */
    public static <T> List<T> parseFrame(final byte[] frame, final int bytesPerMeasure, final ConvertResult<T> convertMethod) {
        // Skip the 3-byte header to keep only the raw measure data
        final byte[] data = Arrays.copyOfRange(frame, 3, frame.length);
        final List<T> rawMeasures = new ArrayList<>();
        for (int i = 0; i < data.length; i += bytesPerMeasure) {
            if (i + bytesPerMeasure >= data.length) {
                break;
            }
            final byte[] rawMeasureBytes = Arrays.copyOfRange(data, i, i + bytesPerMeasure);
            rawMeasures.add(convertMethod.convert(rawMeasureBytes));
        }
        return rawMeasures;
    }

    public interface ConvertResult<T> {
        T convert(byte[] measure);
    }

}
