// Weather replacement on localhost:18081 answering "weather", "forecast" and "uvi" in the
// OpenWeatherMap JSON shape (metric units) that the app's data.model.weather classes read. The
// answers are computed from the request's coordinates and the current time: sun position, a
// latitude/season/daytime temperature model and slowly moving cloud fields.
package stubs.host;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WeatherServer {

    /**
     * Seconds in a day; the sun, cloud and temperature models below all use it to turn epoch
     * seconds into fractions of a day.
     */
    private static final double DAY = 86_400;
    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    void start(int port) throws Exception {
        new Http("weather")
                .on("GET", "weather", r -> reading(lat(r), lon(r), now()))
                .on("GET", "forecast", r -> forecast(lat(r), lon(r)))
                .on("GET", "uvi", r -> uvi(lat(r), lon(r)))
                .start(port);
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static Object forecast(double lat, double lon) {
        // 5 days every 3 hours, from the next 3-hour boundary.
        long start = (now() / 10_800 + 1) * 10_800;
        List<Object> list = new ArrayList<>();
        // Forty readings at 3-hour steps make five days of eight readings. The start is strictly
        // after now: at now 10_000 it is 10_800, and at now exactly 10_800 it is 21_600.
        for (int i = 0; i < 40; i++) {
            Map<String, Object> reading = reading(lat, lon, start + i * 10_800L);
            reading.put("dt_txt", DT_TXT.format(Instant.ofEpochSecond(start + i * 10_800L)));
            list.add(reading);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("cod", "200");
        json.put("cnt", list.size());
        json.put("list", list);
        return json;
    }

    /** UV index at the local solar noon of the current day, lowered by clouds. */
    private static Object uvi(double lat, double lon) {
        long t = now();
        // Shifts t into local solar time by lon/15 hours, floors to the local day, adds half a day
        // and shifts back. For lon 15 and t 0, the offset is 3600 s and floor gives 0, so noon is
        // 43_200 - 3600 = 39_600, which is 11:00 UTC.
        long noon = (long) (Math.floor((t + lon / 15 * 3600) / DAY) * DAY + DAY / 2 - lon / 15 * 3600);
        // Clamped at 0 because Math.pow of a negative base with the exponent 2.42 gives NaN. When
        // the sun stays below the horizon at noon, the value is then 0.
        double cosZenith = Math.max(0, cosZenith(lat, lon, noon));
        // With the sun overhead and no cloud this gives 12.5. Full cloud cuts it by 70%, to 3.75.
        double value = 12.5 * Math.pow(cosZenith, 2.42) * (1 - 0.7 * clouds(lat, lon, noon));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("lat", lat);
        json.put("lon", lon);
        json.put("date_iso", Instant.ofEpochSecond(noon).toString());
        json.put("date", noon);
        json.put("value", Math.round(value * 100) / 100.0);
        return json;
    }

    private static Map<String, Object> reading(double lat, double lon, long t) {
        double c = clouds(lat, lon, t);
        double temp = temperature(lat, lon, t, c);
        boolean day = cosZenith(lat, lon, t) > 0;
        int id;
        String icon;
        String main;
        String description;
        // The branch order matters. Rain, snow and thunder are reached only at cloud 0.7 and
        // above, and snow is tested first, so any temp below 1 there gives snow. A thunderstorm
        // needs cloud of at least 0.9 and temp of at least 18.
        if (c < 0.25) {
            id = 800; icon = "01"; main = "Clear"; description = "ciel dégagé";
        } else if (c < 0.4) {
            id = 801; icon = "02"; main = "Clouds"; description = "peu nuageux";
        } else if (c < 0.55) {
            id = 802; icon = "03"; main = "Clouds"; description = "partiellement nuageux";
        } else if (c < 0.7) {
            // Mist replaces overcast only at cloud 0.55 to 0.7, below 6 degrees and before 10:00
            // local solar time.
            if (temp < 6 && localHour(lon, t) < 10) {
                id = 701; icon = "50"; main = "Mist"; description = "brume";
            } else {
                id = 804; icon = "04"; main = "Clouds"; description = "couvert";
            }
        } else if (temp < 1) {
            id = 600; icon = "13"; main = "Snow"; description = "légères chutes de neige";
        } else if (c < 0.8) {
            id = 521; icon = "09"; main = "Rain"; description = "averses de pluie";
        } else if (c < 0.9 || temp < 18) {
            id = 501; icon = "10"; main = "Rain"; description = "pluie modérée";
        } else {
            id = 211; icon = "11"; main = "Thunderstorm"; description = "orage";
        }
        Map<String, Object> weather = new LinkedHashMap<>();
        weather.put("id", id);
        weather.put("main", main);
        weather.put("description", description);
        // The icon gets a "d" or "n" suffix depending on whether the sun is above the horizon at
        // t.
        weather.put("icon", icon + (day ? "d" : "n"));
        List<Object> weathers = new ArrayList<>();
        weathers.add(weather);
        Map<String, Object> mainJson = new LinkedHashMap<>();
        mainJson.put("temp", Math.round(temp * 100) / 100.0);
        // Humidity follows cloud linearly, from 45 when clear to 95 at full cover.
        mainJson.put("humidity", (int) Math.round(45 + 50 * c));
        Map<String, Object> wind = new LinkedHashMap<>();
        wind.put("speed", Math.round((1.5 + 6 * c + 2 * Math.sin(Math.toRadians(lon * 3) + 2 * Math.PI * t / DAY)) * 100) / 100.0);
        // The rounded value lies between 50 and 350, with a period of 4.3 days and a phase that
        // depends on latitude.
        wind.put("deg", Math.floorMod(Math.round(200 + 150 * Math.sin(Math.toRadians(lat * 7) + 2 * Math.PI * t / (4.3 * DAY))), 360L));
        Map<String, Object> cloudsJson = new LinkedHashMap<>();
        cloudsJson.put("all", (int) Math.round(100 * c));
        Map<String, Object> coord = new LinkedHashMap<>();
        coord.put("lon", lon);
        coord.put("lat", lat);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("coord", coord);
        json.put("weather", weathers);
        json.put("main", mainJson);
        json.put("wind", wind);
        json.put("clouds", cloudsJson);
        json.put("dt", t);
        json.put("cod", 200);
        return json;
    }

    /** Cloud cover 0..1: two weather systems drifting over the coordinates in a few days. */
    private static double clouds(double lat, double lon, long t) {
        double a = Math.sin(Math.toRadians(lat * 9) + 2 * Math.PI * t / (2.7 * DAY));
        double b = Math.sin(Math.toRadians(lon * 7) - 2 * Math.PI * t / (3.9 * DAY) + 1.3);
        // The raw sum ranges from -0.1 to 1.0, for example a = b = -1 gives -0.1. It is clamped to
        // 0..1, so about a third of the time the result hits neither bound exactly. The two waves
        // have periods of 2.7 and 3.9 days.
        return Math.max(0, Math.min(1, 0.45 + 0.3 * a + 0.25 * b));
    }

    /** Annual mean by latitude, season by hemisphere, daily cycle peaking mid-afternoon. */
    private static double temperature(double lat, double lon, long t, double clouds) {
        double dayOfYear = (t % (365.25 * DAY)) / DAY;
        // The annual mean is 28 at the equator and falls to 28 - 0.35 * 90 = -3.5 at the poles.
        double mean = 28 - 0.35 * Math.abs(lat);
        // abs(lat) * signum(lat) equals lat, so the seasonal swing grows with distance from the
        // equator and is opposite in each hemisphere. It is 0.18 * 45 = 8.1 degrees at 45°.
        double season = 0.18 * Math.abs(lat) * Math.signum(lat) * Math.sin(2 * Math.PI * (dayOfYear - 110) / 365.25);
        // The daily swing of 5 degrees peaks at 15:00 local solar time and shrinks by up to 60%
        // under full cloud.
        double daily = 5 * (1 - 0.6 * clouds) * Math.cos(2 * Math.PI * (localHour(lon, t) - 15) / 24);
        return mean + season + daily - (clouds > 0.7 ? 2 : 0);
    }

    private static double localHour(double lon, long t) {
        // For negative longitudes, or past midnight, the raw hour can fall outside 0..24.
        double hour = (t % DAY) / 3600.0 + lon / 15;
        // Java's % keeps the sign of the dividend, so adding 24 and taking % again gives 0..24.
        // For lon -150 at 00:00 UTC, the hour is -10, and -10 % 24 + 24 = 14.
        return ((hour % 24) + 24) % 24;
    }

    private static double cosZenith(double lat, double lon, long t) {
        double dayOfYear = (t % (365.25 * DAY)) / DAY;
        // The declination angle is a sine approximation over the year that ranges between ±23.44°.
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear) / 365.25);
        // The hour angle moves 15° per hour away from local solar noon.
        double hourAngle = Math.toRadians(15 * (localHour(lon, t) - 12));
        double phi = Math.toRadians(lat);
        // The result is positive when the sun is above the horizon, and reading uses this for day
        // or night.
        return Math.sin(phi) * Math.sin(declination) + Math.cos(phi) * Math.cos(declination) * Math.cos(hourAngle);
    }

    private static double lat(Http.Request r) {
        return coordinate(r, "lat", 90);
    }

    private static double lon(Http.Request r) {
        return coordinate(r, "lon", 180);
    }

    /**
     * A missing key, text that is not a number or NaN all lead to the same 400 answer. NaN fails
     * the range test, and parseDouble throws for the other two. A value beyond the limit also
     * gives 400: lat=91 answers "wrong latitude".
     */
    private static double coordinate(Http.Request r, String key, double limit) {
        try {
            double value = Double.parseDouble(r.query.get(key));
            if (Math.abs(value) <= limit) return value;
        } catch (RuntimeException ignored) {
            // answered below
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("cod", "400");
        error.put("message", "wrong " + (key.equals("lat") ? "latitude" : "longitude"));
        throw new Http.Fail(400, error);
    }
}
