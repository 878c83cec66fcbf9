/*
 * Groups the current weather, the current reading and a forecast list that starts empty rather
 * than null.
 */
package com.calbera.app.data.model.calbera;

import java.util.ArrayList;
import java.util.List;

public class WeatherInfo {
    public WeatherValue currentWeather;
    public UVIValue currentUVI;

    public List<WeatherValue> forecast = new ArrayList<>();
}
