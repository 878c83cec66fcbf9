/*
 * Holds a hardware address as six ints, one per octet, and formats it as lower-case hex pairs
 * joined by colons. Instances come from a separated string, an int array, or the no-arg
 * constructor with all zeros. The static helpers work on plain strings only, removing or inserting
 * colons without building a Mac.
 */
package com.calbera.app.data.model.measure;

import android.text.TextUtils;

import org.parceler.Parcel;

@Parcel
public class Mac {

    public int address0, address1, address2, address3, address4, address5;

    public static final Mac EMPTY = new Mac(new int[]{0,0,0,0,0,0});

    public Mac() {
        //no-arg constructor required by Parcels library
    }

    /**
     * The separator is a regular expression for String.split. "AA:bb:0C:01:02:03" with ":" gives
     * 170, 187, 12, 1, 2, 3; fewer than six parts throws ArrayIndexOutOfBoundsException and a
     * non-hex part NumberFormatException.
     */
    public Mac(String macString, String separator) {
        String[] macStrings = macString.toLowerCase().split(separator);
        address0 = Integer.parseInt(macStrings[0], 16);
        address1 = Integer.parseInt(macStrings[1], 16);
        address2 = Integer.parseInt(macStrings[2], 16);
        address3 = Integer.parseInt(macStrings[3], 16);
        address4 = Integer.parseInt(macStrings[4], 16);
        address5 = Integer.parseInt(macStrings[5], 16);
    }

    /**
     * Needs at least six elements; any beyond the sixth are ignored.
     */
    public Mac(int[] addressIn) {
        this.address0 = addressIn[0];
        this.address1 = addressIn[1];
        this.address2 = addressIn[2];
        this.address3 = addressIn[3];
        this.address4 = addressIn[4];
        this.address5 = addressIn[5];
    }

    public int[] getAddress() {
        // A new array each call, so changing it leaves this Mac as it was.
        return new int[]{address0, address1, address2, address3, address4, address5};
    }

    @Override
    public String toString() {
        // Octet 10 prints as "0a", giving strings such as "0a:1b:2c:3d:4e:5f".
        return toHexString(address0, 2) + BASE_SEPARATOR +
                toHexString(address1, 2) + BASE_SEPARATOR +
                toHexString(address2, 2) + BASE_SEPARATOR +
                toHexString(address3, 2) + BASE_SEPARATOR +
                toHexString(address4, 2) + BASE_SEPARATOR +
                toHexString(address5, 2);
    }

    public static final String BASE_SEPARATOR = ":";

    public static String getRawMacAddress(String address) {
        if (address == null)
            return null;
        // "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF"; null stays null.
        return address.toUpperCase().replaceAll(BASE_SEPARATOR, "");
    }
    public static String getSeparatedMac(String mac){
        if(mac != null) {
            // Only a string with no colon is split; one already separated is returned as given.
            if (mac.indexOf(BASE_SEPARATOR.charAt(0)) == -1) {
                try {
                    String[] chunks = new String[6];
                    for (int i = 0; i < 6; i++) {
                        // Takes the first twelve characters in pairs, so "AABBCCDDEEFF" gives
                        // "AA:BB:CC:DD:EE:FF" with case kept; a shorter string throws here and the
                        // original comes back.
                        chunks[i] = mac.substring(i * 2, i * 2 + 2);
                    }
                    mac = TextUtils.join(BASE_SEPARATOR, chunks);
                } catch (Exception x) {
                    // ignored
                }
            }
        }
        return mac;
    }

    private String toHexString(int integer, int minLength) {
        // Left-pads with zeros up to minLength: 5 gives "05", while 256 stays "100".
        StringBuilder val = new StringBuilder(Integer.toHexString(integer));
        if (val.length() < minLength) {
            for (int z = val.length(); z < minLength; z++) {
                val.insert(0, "0");
            }
        }
        return val.toString();
    }
}
