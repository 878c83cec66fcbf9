package com.calbera.app.data.model.weather;

import com.calbera.app.data.model.calbera.UVIValue;

/**
 * Answer of the weather API "uvi" call: {"lat": 43.6, "lon": 1.44, "date": 1700000000,
 * "value": 5.2}. Only value is read.
 */
public class UVIResult {
    public double lat;
    public double lon;
    public long date;
    public float value;

    public UVIValue toUVIValue() {
        return new UVIValue(value);
    }
}
