/*
 * Text part whose first two characters act as a key and whose rest is the payload. The methods
 * below split and check that key.
 */
package com.calbera.app.data.model.cards.connect.attributes;

import com.calbera.app.data.utils.BytesUtils;

public class ConnectPartName extends ConnectCardAttribute {

    public String value;

    public ConnectPartName(String value) {
        // The constructor strips null characters from the input, so the key split below works on
        // the cleaned text.
        this.value = BytesUtils.removeNullCharFromString(value);
    }

    public ConnectPartName() {
    }

    @Override
    public String toString() {
        return "\nvalue = " + value + "\n";
    }

    /**
     * For "03Home" this gives "03". Null or one-character values give null.
     */
    public String getKey() {
        if (this.value != null && this.value.length() >= 2) {
            return this.value.substring(0, 2);
        } else {
            return null;
        }
    }

    /**
     * "03Home" gives "Home" and "03" gives "". Null or shorter values also give "", never null.
     */
    public String getValueWithoutKey() {
        if (this.value != null && this.value.length() >= 2) {
            String valueWithoutKey = this.value.substring(2);
            if (valueWithoutKey.isEmpty()) {
                return "";
            } else {
                return valueWithoutKey;
            }
        } else {
            return "";
        }
    }

    /**
     * "03" gives true, and "-1" also gives true because parseInt accepts a sign. "ab" or a null
     * key gives false.
     */
    public boolean keyIsInteger() {
        String key = getKey();
        if (key != null) {
            try {
                Integer.parseInt(key);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

}
