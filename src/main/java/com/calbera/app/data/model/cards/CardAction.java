/*
 * Base for commands exchanged with a card as fixed-layout byte frames. Each subclass supplies a
 * two-byte identifier, parses a received frame into an attribute, applies that attribute to a card
 * state and encodes a write frame. Read and extended-read requests are built here as an opcode,
 * the identifier and eight 0xFF bytes. Writes go through the nested builder, which starts with the
 * WRITE opcode and the identifier and then appends big-endian fields. Multi-byte values are
 * decoded big-endian throughout.
 */
package com.calbera.app.data.model.cards;

import java.util.Arrays;

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public abstract class CardAction<T extends CardAttribute, S extends CardState> {

    /**
     * Opcodes stored at byte 0 of a frame.
     */
    public static final byte READ = 0x01;
    public static final int WRITE = 2;
    public static final byte READ_EXTENDED = 0x08;

    /**
     * Field widths in bytes, passed as the size argument of WriteActionBuilder.add.
     */
    public static final int U8 = 1;
    public static final int U16 = 2;
    public static final int U32 = 4;
    public static final int U64 = 8;
    public static final int U128 = 16;
    public static final int U160 = 20;
    public static final int U256 = 32;
    /**
     * Encoded through longToBytes, -1 becomes all 0xFF bytes, the same value the builder uses to
     * fill unwritten positions.
     */
    public static final long NO_WRITE_VALUE = -1;

    /**
     * Single-bit masks with values 1 << 14 = 16384 and 1 << 15 = 32768.
     */
    public static final int STRONG_BIT_VALUE_14 = 1 << 14;
    public static final int STRONG_BIT_VALUE_16 = 1 << 15;

    /**
     * Bytes read by sliceFrame. They are set by the frame constructor or by setFrame.
     */
    protected byte[] frame;
    /**
     * The identifier from getId() read as a big-endian int, for example {0x01, 0x02} gives 258.
     */
    public int id;

    public int getIdentifier() {
        return id;
    }

    /**
     * Parses the hex text as an int and keeps the low 16 bits. For example {0xFF, 0xFE} gives
     * "fffe", then 65534, then (short) -2. Four bytes with the top bit set exceed the int range of
     * parseInt and throw NumberFormatException.
     */
    public short getSignedShort(byte[] bytes) {
        return (short) Integer.parseInt(ByteUtils.toHexString(bytes), 16);
    }

    /**
     * Narrows the long to int, so bytes beyond the last four are lost.
     */
    public int getIntValue(byte[] bytes) {
        return (int) getLongValue(bytes);
    }

    protected long getLongValue(byte[] bytes) {
        return getLong(bytes);
    }

    /**
     * Reads bytes 1 and 2, where getReadAction and WriteActionBuilder place the identifier. The
     * frame needs at least three bytes.
     */
    public static int extractId(byte[] frame) {
        return (int) getLong(new byte[] { frame[1], frame[2] });
    }

    /**
     * Treats bytes[0] as the most significant byte. An empty array gives 0, and more than eight
     * bytes overflow the 8-byte buffer with ArrayIndexOutOfBoundsException.
     */
    public static long getLong(byte[] bytes) {
        if (bytes.length == 0) {
            return 0;
        } else {
            // Reverses the input into little-endian order, zero-padded to eight bytes. For example
            // {0x01, 0x02} becomes {0x02, 0x01, 0, ...}, which sums to 0x0102 = 258.
            byte[] inverted = new byte[8];
            for (int i = bytes.length - 1; i >= 0; i--) {
                inverted[bytes.length - i - 1] = bytes[i];
            }
            return
                    ((long) (inverted[7] & 0xFF) << 56) +
                            ((long) (inverted[6] & 0xFF) << 48) +
                            ((long) (inverted[5] & 0xFF) << 40) +
                            ((long) (inverted[4] & 0xFF) << 32) +
                            ((long) (inverted[3] & 0xFF) << 24) +
                            ((inverted[2] & 0xFF) << 16) +
                            ((inverted[1] & 0xFF) << 8) + (inverted[0] & 0xFF);
        }
    }

    /**
     * Calls the abstract getId() while the object is still being built, so a subclass's getId must
     * not rely on its own instance fields.
     */
    public CardAction() {
        this.id = getIntValue(getId());
    }

    /**
     * Passing false skips getId() and leaves id at 0.
     */
    public CardAction(final boolean initialize) {
        if (initialize) {
            this.id = getIntValue(getId());
        }
    }


    /**
     * Order matters: this() sets id, then frame is stored, then parseFrame runs on it; the
     * attribute it returns is discarded here.
     */
    public CardAction(byte[] frame) {
        this();
        this.frame = frame;
        this.parseFrame();
    }

    /**
     * end is a length, not an index: sliceFrame(3, 2) copies frame[3] and frame[4]. copyOfRange
     * pads with zeros past the end of frame.
     */
    protected byte[] sliceFrame(int start, int end) {
        return Arrays.copyOfRange(frame, start, end + start);
    }

    /**
     * Always copies frame.length bytes, so the last start bytes of the result are zero padding.
     */
    protected byte[] sliceFrame(int start) {
        return Arrays.copyOfRange(frame, start, frame.length + start);
    }

    /**
     * An 11-byte request: the READ opcode, the two identifier bytes, then eight 0xFF bytes.
     */
    public byte[] getReadAction() {
        return new byte[] {READ, getId()[0], getId()[1], (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
    }


    public boolean isReadExtended() {
        return false;
    }


    /**
     * The same frame as getReadAction with only the opcode byte replaced.
     */
    public byte[] getReadExtendedAction() {
        byte[] readAction = getReadAction();
        readAction[0] = READ_EXTENDED;
        return readAction;
    }

    /**
     * Replaces the frame without parsing it; parseFrame must be called afterwards to decode it.
     */
    public CardAction<T, S> setFrame(byte[] frame) {
        this.frame = frame;
        return this;
    }

    public abstract byte[] getId();

    public abstract T parseFrame();

    public abstract void updateCard(S state, T attribute);

    public abstract byte[] getWriteAction(T attribute);

    @Override
    public String toString() {
        return getClass().getSimpleName() + " with ID = " + id + "\n";
    }

    /**
     * Fills a fixed-size frame in sequence; currentPosition is the index of the next byte to
     * write.
     */
    public static class WriteActionBuilder {

        private final byte[] frame;
        private int currentPosition;

        /**
         * Leaves every byte at zero with the position at 0, so there is no header.
         */
        public WriteActionBuilder(int size) {
            frame = new byte[size];
        }

        /**
         * The default size of 11 matches the length of a read request.
         */
        public WriteActionBuilder(CardAction action) {
            this(action, 11);
        }

        /**
         * Writes the 3-byte header (opcode and identifier) and fills the rest with 0xFF, so any
         * field left unwritten stays 0xFF.
         */
        public WriteActionBuilder(CardAction action, int size) {
            frame = new byte[size];
            frame[0] = WRITE;
            frame[1] = action.getId()[0];
            frame[2] = action.getId()[1];
            currentPosition = 3;
            // Fill the rest of the frame with -1
            for (int i = 3; i < frame.length; i++) {
                frame[i] = (byte) 0xFF;
            }
        }

        public WriteActionBuilder add(int value, int size) {
            return add((long) value, size);
        }

        /**
         * Checks the bounds before encoding: in an 11-byte frame at position 9, a U32 field needs
         * 13 bytes and throws.
         */
        public WriteActionBuilder add(long value, int size) {
            if (currentPosition + size > frame.length) {
                throw new IndexOutOfBoundsException("You are outside the limit of the frame. Current index is : " + currentPosition);
            }
            return add(longToBytes(value, size), size);
        }

        /**
         * Also overwrites the header with 0xFF and restarts writing at byte 0.
         */
        public WriteActionBuilder clear() {
            currentPosition = 0;
            for (int i = 0; i <frame.length; i++) {
                frame[i] = (byte) 0xFF;
            }
            return this;
        }

        /**
         * Has no bounds check of its own: a too-short source array or a write past the frame end
         * throws ArrayIndexOutOfBoundsException.
         */
        public WriteActionBuilder add(byte[] bytes, int size) {
            for (int i = 0, a = currentPosition; a < currentPosition + size; a++, i++) {
                frame[a] = bytes[i];
            }
            currentPosition += size;
            return this;
        }

        /**
         * Returns the internal array itself, so later add or clear calls change it.
         */
        public byte[] build() {
            return frame;
        }

        /**
         * Big-endian, with the low byte written last: 258 with size 2 gives {0x01, 0x02}. Higher
         * bytes that do not fit are dropped, and the arithmetic shift turns -1 into all 0xFF.
         */
        protected byte[] longToBytes(long value, int size) {
            byte[] buffer = new byte[size];
            for (int i = buffer.length - 1; i >= 0; i--) {
                buffer[i] = (byte) (value & 0xFF);
                value >>= Byte.SIZE;
            }
            return buffer;
        }

    }


}
