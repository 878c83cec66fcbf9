/*
 * Holds one weather sample: status, wind speed and direction, temperature and time. Status starts
 * as SUN, and each WeatherStatus constant carries the drawable resource id used as its icon.
 */
package com.calbera.app.data.model.calbera;

import com.calbera.app.R;

import org.joda.time.DateTime;

public class WeatherValue {
    /**
     * Defaults to SUN, so status is non-null unless null is assigned to it.
     */
    public WeatherValue.WeatherStatus status = WeatherValue.WeatherStatus.SUN;
    public float windSpeed;
    public int windDirectionDegrees;
    public float temperature;
    public DateTime dateTime;

    @Override
    public String toString() {
        return "Date time = " + dateTime + "\n" +
                "status = " + status + "\n" +
                "windSpeed = " + windSpeed + "\n" +
                "windDirectionDegrees = " + windDirectionDegrees + "\n" +
                "temperature = " + temperature;
    }

    public enum WeatherStatus {
        SUN(R.drawable.weather_sun),
        PARTIAL_SUN(R.drawable.weather_partial_sun),
        CLOUD(R.drawable.weather_cloud),
        BLACK_CLOUD(R.drawable.weather_black_cloud),
        RAIN(R.drawable.weather_rain),
        SHOWER_RAIN(R.drawable.weather_shower_rain),
        THUNDERSTORM(R.drawable.weather_thunderstorm),
        SNOW(R.drawable.weather_snow),
        MIST(R.drawable.weather_mist);

        /**
         * A drawable resource id, fixed per constant in its constructor.
         */
        public final int iconRes;

        WeatherStatus(final int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
