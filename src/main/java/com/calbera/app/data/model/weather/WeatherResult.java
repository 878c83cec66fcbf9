package com.calbera.app.data.model.weather;

import com.calbera.app.data.model.calbera.WeatherValue;

import java.util.List;

import org.joda.time.DateTime;

/**
 * One reading of the weather API ("weather" call, and each entry of the "forecast" list), in the
 * OpenWeatherMap JSON shape with metric units:
 * {"dt": 1700000000, "weather": [{"id": 800, "main": "Clear", "icon": "01d"}],
 * "main": {"temp": 24.4}, "wind": {"speed": 3.1, "deg": 220}}.
 * Only these fields are read; others are ignored.
 */
public class WeatherResult {

    /**
     * Time of the reading, in seconds since the epoch.
     */
    public long dt;
    public List<Weather> weather;
    public Main main;
    public Wind wind;

    public WeatherValue toWeatherValue() {
        WeatherValue value = new WeatherValue();
        value.dateTime = new DateTime(dt * 1000);
        if (weather != null && !weather.isEmpty()) {
            WeatherValue.WeatherStatus status = statusForIcon(weather.get(0).icon);
            // An unknown icon keeps the default status.
            if (status != null) value.status = status;
        }
        if (main != null) value.temperature = main.temp;
        if (wind != null) {
            value.windSpeed = wind.speed;
            value.windDirectionDegrees = wind.deg;
        }
        return value;
    }

    /**
     * The first two characters of the icon code name the condition: "01d" and "01n" are clear sky.
     */
    private static WeatherValue.WeatherStatus statusForIcon(String icon) {
        if (icon == null || icon.length() < 2) return null;
        switch (icon.substring(0, 2)) {
            case "01": return WeatherValue.WeatherStatus.SUN;
            case "02": return WeatherValue.WeatherStatus.PARTIAL_SUN;
            case "03": return WeatherValue.WeatherStatus.CLOUD;
            case "04": return WeatherValue.WeatherStatus.BLACK_CLOUD;
            case "09": return WeatherValue.WeatherStatus.SHOWER_RAIN;
            case "10": return WeatherValue.WeatherStatus.RAIN;
            case "11": return WeatherValue.WeatherStatus.THUNDERSTORM;
            case "13": return WeatherValue.WeatherStatus.SNOW;
            case "50": return WeatherValue.WeatherStatus.MIST;
            default: return null;
        }
    }

    public static class Weather {
        public int id;
        public String main;
        public String description;
        public String icon;
    }

    public static class Main {
        /**
         * Degrees Celsius.
         */
        public float temp;
    }

    public static class Wind {
        /**
         * Metres per second.
         */
        public float speed;
        public int deg;
    }
}
