/*
 * Holds a single float reading in a public mutable field, which toString prints as "value = <n>".
 */
package com.calbera.app.data.model.calbera;

public class UVIValue {
    public float value;

    public UVIValue(float value) {
        this.value = value;
    }

    public UVIValue() {
    }

    @Override
    public String toString() {
        return "value = " + value;
    }
}
