package com.calbera.app.data.utils;

/**
 * Byte helpers for card frames. Every conversion is big-endian, the order CardAction reads and
 * writes its frames in.
 */
public final class BytesUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BytesUtils() {
    }

    /**
     * Eight bytes, most significant first: 258 gives {0, 0, 0, 0, 0, 0, 0x01, 0x02}.
     */
    public static byte[] longToBytes(long value) {
        return longToBytes(value, 8);
    }

    /**
     * Keeps the low size bytes, most significant first: 258 with size 2 gives {0x01, 0x02}.
     */
    public static byte[] longToBytes(long value, int size) {
        byte[] buffer = new byte[size];
        for (int i = size - 1; i >= 0; i--) {
            buffer[i] = (byte) (value & 0xFF);
            value >>= Byte.SIZE;
        }
        return buffer;
    }

    /**
     * Reads the bytes as one unsigned big-endian number: {0, 0, 0, 0x0A} gives 10.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << Byte.SIZE) | (b & 0xFF);
        }
        return value;
    }

    /**
     * "0A1B" gives {0x0A, 0x1B}. Either case is read, and an odd length gets a leading zero.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Readable form for logs: {0x0A, 0x1B} gives "[0A 1B]".
     */
    public static String printBytes(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            appendHex(builder, bytes[i]);
        }
        return builder.append(']').toString();
    }

    /**
     * Plain hex with no separator, the form raw frames travel in over MQTT: {0x0A, 0x1B} gives
     * "0A1B". hexStringToBytes reads it back.
     */
    public static String printBytesRaw(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            appendHex(builder, b);
        }
        return builder.toString();
    }

    /**
     * Card strings are padded with zero bytes; they are dropped here.
     */
    public static String removeNullCharFromString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\u0000", "");
    }

    private static void appendHex(StringBuilder builder, byte b) {
        builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
    }
}
