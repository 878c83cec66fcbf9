package com.calbera.app.data.model.weather;

import java.util.List;

/**
 * Answer of the weather API "forecast" call: {"list": [reading, ...]}, each reading in the
 * WeatherResult shape, oldest first.
 */
public class WeatherForecastResult {
    public List<WeatherResult> list;
}
