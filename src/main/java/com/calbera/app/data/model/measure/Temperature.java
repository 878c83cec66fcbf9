/*
 * Holds a temperature in degrees Celsius, built from degrees or from thousandths of a degree.
 */
package com.calbera.app.data.model.measure;

public class Temperature {

    /**
     * Always CELSIUS; it only supplies the unit sign for toString.
     */
    private final TemperatureType type = TemperatureType.CELSIUS;
    private final double temperature;

    public static Temperature withMillis(int milliDegree) {
        // 21500 gives 21.5 degrees.
        return new Temperature(milliDegree / 1000.0);
    }

    public Temperature(double temperature) {
        this.temperature = temperature;
    }

    public double getTemperature() {
        return temperature;
    }

    @Override
    public String toString() {
        // Prints for example "21.5 °C".
        return temperature + " " + type.sign;
    }
    public enum TemperatureType {
        CELSIUS("°C");

        private final String sign;

        TemperatureType(final String sign) {
            this.sign = sign;
        }
    }
}
