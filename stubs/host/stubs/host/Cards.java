// Device stand-in: an in-memory model of the pool cards (electrolyzer, pH, pH pump, redox,
// temperature) as the app reads them: registers addressed by the 2-byte action id of the app's
// card frames (command byte, id, payload; 11 bytes), read and written by frame, with the values the
// main screen shows (pH, redox, temperature, production and mode), and the sensors' probes that
// the calibrations correct. Used by the Connect box stand-in and, through DevicesServer, by the BLE
// cards; it holds no transport of its own.
package stubs.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Cards {

    /**
     * Firmware the cards run (one byte per part: 1.2.0), and the version the firmware catalogue
     * offers for them, in the form the app sends it (two decimal digits per byte).
     */
    static final int FIRMWARE = 0x00010200;
    static final String LATEST_FIRMWARE = "00010200";

    static final int FRAME = 11;
    static final byte READ = 0x01;
    static final byte WRITE = 0x02;
    static final byte READ_EXTENDED = 0x08;

    enum Kind { SEL, PH, PH_PUMP, REDOX, TEMP }

    /** The card kind for an app device name ("Calbera_Sel", "Calbera_Ph_Me", ...), or null. */
    static Kind kindOf(String deviceName) {
        if (deviceName == null) return null;
        if (deviceName.contains("Calbera_Sel")) return Kind.SEL;
        if (deviceName.contains("Calbera_Ph_Me") || deviceName.contains("Calbera_Ph_On")) return Kind.PH;
        if (deviceName.contains("Calbera_Ph_Po")) return Kind.PH_PUMP;
        if (deviceName.contains("Calbera_Redox")) return Kind.REDOX;
        if (deviceName.contains("Calbera_Temp")) return Kind.TEMP;
        return null;
    }

    /** The cards of the stand-ins by MAC: a card is one card wherever it is reached from (over BLE, behind a Connect box). */
    private static final Map<String, Card> ALL = new HashMap<>();

    /** The card at this MAC, made as it leaves the factory (with this pin code) when there is none of this kind yet. */
    static synchronized Card of(Kind kind, String mac, String pin) {
        Card card = ALL.get(mac);
        if (card == null || card.kind != kind) ALL.put(mac, card = new Card(kind, mac, pin));
        return card;
    }

    /** Receives what a card logs: history measures (app HistoryMeasureType) and events. */
    interface Log {
        void measure(String mac, int type, int value);

        void event(String mac, int eventId, int value);
    }

    private static final int SEL_MODE_TIME = 0x0002, SEL_SENSORS = 0x0003, SEL_COMMAND = 0x0005,
            SEL_MODE_SETUP = 0x0006, SEL_SERIAL = 0x0009, SEL_PIN = 0x000A, SEL_MEASURE_SENSORS = 0x000B,
            SEL_MEASURE = 0x000D, SEL_PRODUCT_STATUS = 0x0014, SEL_CARD_INFO2 = 0x0017, SEL_TIME = 0x0018,
            SEL_MODE_TIME_REMAINING = 0x0019;
    private static final int CONSIGNE = 0x0101, MEASURE_SENSORS = 0x0103, THRESHOLDS = 0x0107, CARD_INFO2 = 0x010B,
            TIME = 0x010C, SERIAL = 0x010D, PIN = 0x010E, PRODUCT_STATUS = 0x0112, PH_CONFIGURATION = 0x0104,
            CAN_INSTALLATION_DATE = 0x0118;
    private static final int MODE_NORMAL = 1, MODE_24 = 2, MODE_TIMER = 3, MODE_SLEEP = 4, MODE_BOOST = 5;

    /** Calibration of the sensor cards: the step the app writes (with a reference), the coefficients it reads. */
    private static final int SENSOR = 0x010F, CALIBRATION_STATUS = 0x0110, PH_CALIBRATION = 0x0105,
            REDOX_CALIBRATION = 0x0106, TEMP_CALIBRATION = 0x011A;
    private static final int STEP_ONE_POINT = 1, STEP_TWO_POINT_FIRST = 2, STEP_TWO_POINT_SECOND = 3, STEP_MANUAL = 4,
            STEP_ONE_POINT_SHUNT = 6, STEP_START = 10, STEP_END = 11, TEMP_STEP_MANUAL = 0, NO_REFERENCE = 0xFFFF;
    /** Buffer solutions of the automatic calibrations (milli-pH, mV). */
    private static final double PH_BUFFER_1 = 7010, PH_BUFFER_2 = 10010, REDOX_BUFFER = 470;

    /** Field widths of a register, and its value when the card leaves the factory. */
    private static final class Register {
        final int[] widths;
        final long[] values;

        Register(int[] widths, long[] values) {
            this.widths = widths;
            this.values = values;
        }
    }

    private static final Map<Kind, Map<Integer, Register>> LAYOUT = new HashMap<>();

    private static void reg(Kind kind, int id, int[] widths, long... values) {
        LAYOUT.computeIfAbsent(kind, k -> new HashMap<>()).put(id, new Register(widths, values));
    }

    private static int[] w(int... widths) {
        return widths;
    }

    static {
        // Electrolyzer: values as its actions parse them (milli-pH, mV, tenths of a degree, %).
        // A linked sensor's MAC is one six-byte field, so that an FF octet is written like any other.
        reg(Kind.SEL, 0x0001, w(2, 2), 240, 0);
        reg(Kind.SEL, SEL_MODE_TIME, w(2, 2, 2), 120, 480, 1440);
        reg(Kind.SEL, SEL_SENSORS, w(1, 1, 1, 1), 1, 0, 1, 0);
        reg(Kind.SEL, 0x0004, w(1, 2, 4), 0, 5000, 0);
        reg(Kind.SEL, SEL_COMMAND, w(1, 1, 1, 1), 0, MODE_NORMAL, 60, 1);
        reg(Kind.SEL, SEL_MODE_SETUP, w(1, 1), 20, 125);
        reg(Kind.SEL, 0x0007, w(1, 1), 0, 0);
        reg(Kind.SEL, 0x0008, w(2, 2, 2), 2500, 4000, 6000);
        reg(Kind.SEL, SEL_SERIAL, w(4), 0);
        reg(Kind.SEL, SEL_PIN, w(2), 0);
        reg(Kind.SEL, SEL_MEASURE_SENSORS, w(2, 2, 2), 7250, 710, 265);
        reg(Kind.SEL, 0x000C, w(1), 0);
        reg(Kind.SEL, SEL_MEASURE, w(2, 2, 2, 2), 5200, 3100, 265, 310);
        reg(Kind.SEL, 0x000E, w(2, 2, 2, 2), 5200, 5100, 5000, 4900);
        reg(Kind.SEL, 0x000F, w(2, 1, 1, 1, 1), 60, 120, 110, 0, 4);
        reg(Kind.SEL, 0x0010, w(6), 0);
        reg(Kind.SEL, 0x0011, w(6), 0);
        reg(Kind.SEL, 0x0012, w(6), 0);
        reg(Kind.SEL, 0x0013, w(2, 2, 2), 50, 350, 400);
        reg(Kind.SEL, SEL_PRODUCT_STATUS, w(1, 1, 2, 1, 1), 1, 60, 0, 0, 0);
        reg(Kind.SEL, 0x0015, w(4, 4), 0, 0);
        reg(Kind.SEL, SEL_CARD_INFO2, w(4, 4), 1, FIRMWARE);
        reg(Kind.SEL, SEL_TIME, w(4, 4), 0, 0);
        reg(Kind.SEL, SEL_MODE_TIME_REMAINING, w(2, 2, 2), 0, 0, 0);
        // pH card (pH Me and pH On).
        reg(Kind.PH, CONSIGNE, w(2, 2), 7200, 0);
        reg(Kind.PH, PH_CONFIGURATION, w(1, 1, 1, 1, 1, 1, 1), 1, 0, 0, 0, 0, 0, 0);
        reg(Kind.PH, 0x0105, w(1, 2), 0, 0);
        reg(Kind.PH, MEASURE_SENSORS, w(2), 0x8000 | 7250);
        reg(Kind.PH, THRESHOLDS, w(2, 2), 6800, 7800);
        reg(Kind.PH, 0x0109, w(4, 4), 0, 0);
        reg(Kind.PH, 0x0110, w(2, 2, 2, 2), 16384, 0, 16384, 0);
        reg(Kind.PH, 0x0111, w(1, 1), 0, 0);
        reg(Kind.PH, PRODUCT_STATUS, w(1, 2, 2), 1, 0, 20000);
        reg(Kind.PH, 0x0113, w(4, 4), 0, 0);
        reg(Kind.PH, 0x0114, w(2), 265);
        reg(Kind.PH, CAN_INSTALLATION_DATE, w(4), 0);
        reg(Kind.PH, 0x0119, w(2, 2, 2), 0, 0, 0);
        reg(Kind.PH, 0x011B, w(2), 7200);
        // Redox card.
        reg(Kind.REDOX, CONSIGNE, w(2, 2), 0, 700);
        reg(Kind.REDOX, 0x0104, w(1, 1, 1, 1, 1, 1, 1), 1, 0, 0, 0, 0, 0, 0);
        reg(Kind.REDOX, 0x0106, w(1, 2), 0, 0);
        reg(Kind.REDOX, MEASURE_SENSORS, w(2, 2), 0, 0x8000 | 710);
        reg(Kind.REDOX, THRESHOLDS, w(2, 2, 2, 2), 0, 0, 600, 800);
        reg(Kind.REDOX, 0x0108, w(1, 2, 1), 0, 0, 0);
        reg(Kind.REDOX, 0x0110, w(2, 2, 2, 2), 16384, 0, 16384, 0);
        reg(Kind.REDOX, PRODUCT_STATUS, w(1, 2, 2), 1, 0, 20000);
        // Temperature card.
        reg(Kind.TEMP, MEASURE_SENSORS, w(2, 2, 2), 0, 0, 265);
        reg(Kind.TEMP, 0x0110, w(2, 2, 2, 2), 32768, 0, 32768, 0);
        reg(Kind.TEMP, 0x011A, w(1, 2), 0, 0);
        reg(Kind.TEMP, PRODUCT_STATUS, w(1, 2, 2), 1, 0, 0);
        // pH pump.
        reg(Kind.PH_PUMP, 0x0115, w(6), 0);
        for (Kind kind : new Kind[] {Kind.PH, Kind.REDOX, Kind.TEMP, Kind.PH_PUMP}) {
            reg(kind, CARD_INFO2, w(4, 4), 1, FIRMWARE);
            reg(kind, TIME, w(4, 4), 0, 0);
            reg(kind, SERIAL, w(4), 0);
            reg(kind, PIN, w(2), 0);
        }
        // Sensor serial number and installation date.
        for (Kind kind : new Kind[] {Kind.PH, Kind.REDOX, Kind.TEMP}) reg(kind, 0x010F, w(4, 4), 0, 0);
    }

    /** One card: its registers as stored frames, its pin code and its clock. */
    static final class Card {
        final Kind kind;
        final String mac;
        final String pin;
        private final Map<Integer, byte[]> frames = new HashMap<>();
        private long clockOffset;
        /** Start of the running timed mode (epoch seconds), for the remaining time. */
        private long modeStartedAt;
        /**
         * The sensor's probe (pH, redox and temperature cards): it reads slope × the true value +
         * offset (pH around 7, in milli-pH; mV; tenths of a degree) of what it is dipped in, the
         * pool's water or a calibration buffer.
         */
        private double probeSlope = 1, probeOffset, poolValue, dippedIn;
        private boolean calibrating;
        /** What the probe read in the first buffer of a two-point calibration. */
        private Double firstPoint;

        Card(Kind kind, String mac, String pin) {
            this.kind = kind;
            this.mac = mac;
            this.pin = pin;
            for (Map.Entry<Integer, Register> entry : LAYOUT.get(kind).entrySet()) {
                byte[] frame = header(entry.getKey());
                put(frame, entry.getValue().widths, entry.getValue().values);
                frames.put(entry.getKey(), frame);
            }
            // The serial number comes from the low bytes of the MAC, the pin code is the card's own.
            long serial = Long.parseLong(mac.substring(4), 16) & 0x7FFFFFFFL;
            set(kind == Kind.SEL ? SEL_SERIAL : SERIAL, 0, serial);
            set(kind == Kind.SEL ? SEL_PIN : PIN, 0, pinValue(pin));
            // A worn probe in the pool: the card shows 7.25 for a pH of 7.10, 710 for 680 mV, 26.5 for 25.5 °C.
            if (kind == Kind.PH) {
                set(0x0104, 3, 2); // the pH card doses pH minus
                probe(7100, 0.96, 154);
            }
            if (kind == Kind.REDOX) probe(680, 1, 30);
            if (kind == Kind.TEMP) probe(255, 1, 10);
        }

        int pinRegister() {
            return kind == Kind.SEL ? SEL_PIN : PIN;
        }

        /** The answer to a pin code frame: the code itself when it matches, 0 when it does not. */
        synchronized byte[] checkPin(byte[] frame) {
            byte[] answer = header(pinRegister());
            boolean ok = frame.length >= 5 && ((frame[3] & 0xFF) << 8 | (frame[4] & 0xFF)) == pinValue(pin);
            put(answer, new int[] {2}, new long[] {ok ? pinValue(pin) : 0});
            return answer;
        }

        /** Restarts on a new firmware image: the card reports this version (one byte a part) from then on. */
        synchronized void install(int firmware) {
            set(kind == Kind.SEL ? SEL_CARD_INFO2 : CARD_INFO2, 1, firmware);
        }

        boolean pinMatches(byte[] answer) {
            return ((answer[3] & 0xFF) << 8 | (answer[4] & 0xFF)) != 0;
        }

        /** The current frame of a register (a read answer). */
        synchronized byte[] read(int id) {
            tick();
            if (id == timeRegister()) set(id, 0, System.currentTimeMillis() / 1000 + clockOffset);
            byte[] frame = frames.get(id);
            return frame == null ? header(id) : frame.clone();
        }

        /**
         * Applies a write frame: a field written as all 0xFF bytes keeps its value (the app writes
         * -1 for "unchanged"). Returns the register after the write.
         */
        synchronized byte[] write(byte[] frame, Log log) {
            int id = (frame[1] & 0xFF) << 8 | (frame[2] & 0xFF);
            Register register = LAYOUT.get(kind).get(id);
            int[] widths = register != null ? register.widths : ones(FRAME - 3);
            byte[] stored = frames.computeIfAbsent(id, Cards::header);
            int offset = 3;
            for (int field = 0; field < widths.length && offset < FRAME; field++) {
                int width = Math.min(widths[field], FRAME - offset);
                boolean unchanged = true;
                for (int i = 0; i < width; i++) {
                    if (offset + i < frame.length && frame[offset + i] != (byte) 0xFF) unchanged = false;
                }
                if (!unchanged) {
                    long before = number(stored, offset, width);
                    for (int i = 0; i < width; i++) stored[offset + i] = offset + i < frame.length ? frame[offset + i] : 0;
                    long after = number(stored, offset, width);
                    if (before != after) changed(id, field, after, log);
                }
                offset += width;
            }
            if (id == timeRegister()) clockOffset = number(stored, 3, 4) - System.currentTimeMillis() / 1000;
            if (id == calibrationRegister()) calibrate((int) number(stored, 3, 1), frame.length >= 6 ? number(frame, 4, 2) : NO_REFERENCE);
            // A new sensor: a new probe (true slope, reads a little high), dipped where the old one was, installed now.
            if (id == SENSOR && calibrationRegister() >= 0) {
                probeSlope = 1;
                probeOffset = kind == Kind.TEMP ? 5 : 60;
                set(SENSOR, 1, System.currentTimeMillis() / 1000 + clockOffset);
            }
            return read(id);
        }

        /** The card's current state: every register it holds but the calibration step last ordered. */
        synchronized List<byte[]> state() {
            List<byte[]> list = new ArrayList<>();
            for (Integer id : new java.util.TreeSet<>(frames.keySet())) {
                if (id != calibrationRegister()) list.add(read(id));
            }
            return list;
        }

        private void probe(double pool, double slope, double offset) {
            poolValue = pool;
            probeSlope = slope;
            probeOffset = offset;
            dippedIn = pool;
        }

        /** What the probe reads in a value. */
        private double reading(double value) {
            return kind == Kind.PH ? 7000 + probeSlope * (value - 7000) + probeOffset : probeSlope * value + probeOffset;
        }

        private int calibrationRegister() {
            return kind == Kind.PH ? PH_CALIBRATION : kind == Kind.REDOX ? REDOX_CALIBRATION : kind == Kind.TEMP ? TEMP_CALIBRATION : -1;
        }

        /** Fixed-point unit of the slope coefficient A. */
        private double slopeUnit() {
            return kind == Kind.TEMP ? 32768 : 16384;
        }

        /**
         * What the card shows for a probe reading through its coefficients A and B: pH (reading - B) / A,
         * redox and temperature A × reading + B.
         */
        private double shown(double reading) {
            double a = Math.max(1, get(CALIBRATION_STATUS, 0)) / slopeUnit();
            double b = (short) get(CALIBRATION_STATUS, 1);
            return kind == Kind.PH ? (reading - b) / a : a * reading + b;
        }

        /** Sets A to slope and B so that the probe reading shows as value. */
        private void calibrateTo(double value, double reading, double slope) {
            double b = kind == Kind.PH ? reading - value * slope : value - slope * reading;
            set(CALIBRATION_STATUS, 0, Math.max(1, Math.min(0xFFFF, Math.round(slope * slopeUnit()))));
            set(CALIBRATION_STATUS, 1, Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(b))));
        }

        /**
         * A calibration step ordered by the app. pH and redox: steps count between start (the user
         * dips the probe into the first buffer) and end (back into the pool); a one-point step sets
         * the offset from the buffer, two points set the slope too, a manual step sets the offset
         * from the reference the water measures. Temperature: a manual step at any time.
         */
        private void calibrate(int step, long reference) {
            double reading = reading(dippedIn);
            double slope = get(CALIBRATION_STATUS, 0) / slopeUnit();
            if (kind == Kind.TEMP) {
                if (step == TEMP_STEP_MANUAL && reference != NO_REFERENCE) calibrateTo((short) reference, reading, slope);
            } else if (step == STEP_START) {
                calibrating = true;
                firstPoint = null;
                dippedIn = kind == Kind.PH ? PH_BUFFER_1 : REDOX_BUFFER;
            } else if (!calibrating) {
                return;
            } else if (step == STEP_END) {
                calibrating = false;
                dippedIn = poolValue;
            } else if (step == STEP_MANUAL && reference != NO_REFERENCE) {
                // The probe stays in the pool's water.
                dippedIn = poolValue;
                calibrateTo(reference, reading(poolValue), slope);
            } else if (kind == Kind.PH ? step == STEP_ONE_POINT : step == STEP_ONE_POINT_SHUNT) {
                calibrateTo(kind == Kind.PH ? PH_BUFFER_1 : REDOX_BUFFER, reading, slope);
            } else if (kind == Kind.PH && step == STEP_TWO_POINT_FIRST) {
                firstPoint = reading;
                dippedIn = PH_BUFFER_2;
            } else if (kind == Kind.PH && step == STEP_TWO_POINT_SECOND && firstPoint != null) {
                calibrateTo(PH_BUFFER_1, firstPoint, (reading - firstPoint) / (PH_BUFFER_2 - PH_BUFFER_1));
                firstPoint = null;
            }
        }

        /** Logs the measures the history shows, in the units the cloud history uses. */
        synchronized void logMeasures(Log log) {
            tick();
            switch (kind) {
                case SEL:
                    log.measure(mac, 1, (int) get(SEL_MEASURE, 1));
                    log.measure(mac, 3, (int) get(SEL_MEASURE, 0));
                    log.measure(mac, 2, (int) get(SEL_MEASURE_SENSORS, 2));
                    break;
                case PH:
                    log.measure(mac, 4, (int) (get(MEASURE_SENSORS, 0) & 0x7FFF) / 10);
                    break;
                case REDOX:
                    log.measure(mac, 5, (int) (get(MEASURE_SENSORS, 1) & 0x7FFF));
                    break;
                case TEMP:
                    log.measure(mac, 2, (int) get(MEASURE_SENSORS, 2) / 10);
                    break;
                default:
                    break;
            }
        }

        /** What follows a change: events the card logs, and the electrolyzer's production. */
        private void changed(int id, int field, long value, Log log) {
            if (kind == Kind.SEL && id == SEL_COMMAND && field == 1) {
                log.event(mac, 2, (int) value);
                modeStartedAt = System.currentTimeMillis() / 1000;
            }
            if (kind == Kind.SEL && id == SEL_COMMAND && field == 2) log.event(mac, 3, (int) value);
            if (kind == Kind.PH && id == CONSIGNE && field == 0) log.event(mac, 0, (int) value);
            if (kind == Kind.PH && id == THRESHOLDS) {
                log.event(mac, field == 0 ? 4 : 5, (int) value);
                phAlarms();
            }
            // A new can: the injected volume counts again from its installation.
            if (kind == Kind.PH && id == PH_CONFIGURATION && field == 6) {
                set(PRODUCT_STATUS, 2, 0);
                set(CAN_INSTALLATION_DATE, 0, System.currentTimeMillis() / 1000 + clockOffset);
            }
            if (kind == Kind.REDOX && id == CONSIGNE && field == 1) log.event(mac, 0, (int) value);
            if (kind == Kind.REDOX && id == THRESHOLDS && field >= 2) log.event(mac, field == 2 ? 4 : 5, (int) value);
            if (kind == Kind.SEL) tick();
        }

        /** pH card: a measure outside the alert thresholds raises the low (bit 4) or high (bit 5) alarm until reset. */
        private void phAlarms() {
            long ph = get(MEASURE_SENSORS, 0) & 0x7FFF;
            long problems = get(PRODUCT_STATUS, 1);
            if (ph < get(THRESHOLDS, 0)) problems |= 1 << 4;
            if (ph > get(THRESHOLDS, 1)) problems |= 1 << 5;
            set(PRODUCT_STATUS, 1, problems);
        }

        /** Electrolyzer: runs the timed modes down and sets the production the mode gives. Sensor cards: the measure. */
        private void tick() {
            if (calibrationRegister() >= 0) {
                long measure = Math.max(0, Math.round(shown(reading(dippedIn))));
                if (kind == Kind.PH) set(MEASURE_SENSORS, 0, get(MEASURE_SENSORS, 0) & 0x8000 | measure);
                if (kind == Kind.REDOX) set(MEASURE_SENSORS, 1, get(MEASURE_SENSORS, 1) & 0x8000 | measure);
                if (kind == Kind.TEMP) set(MEASURE_SENSORS, 2, measure);
            }
            if (kind != Kind.SEL) return;
            int mode = (int) get(SEL_COMMAND, 1);
            int modeTimeField = mode == MODE_BOOST ? 0 : mode == MODE_TIMER ? 1 : mode == MODE_24 ? 2 : -1;
            long[] remaining = {0, 0, 0};
            if (modeTimeField >= 0) {
                long elapsed = (System.currentTimeMillis() / 1000 - modeStartedAt) / 60;
                long left = get(SEL_MODE_TIME, modeTimeField) - elapsed;
                if (left <= 0) {
                    set(SEL_COMMAND, 1, MODE_NORMAL);
                    mode = MODE_NORMAL;
                } else {
                    remaining[modeTimeField] = left;
                }
            }
            put(frames.get(SEL_MODE_TIME_REMAINING), LAYOUT.get(Kind.SEL).get(SEL_MODE_TIME_REMAINING).widths, remaining);
            long production = mode == MODE_SLEEP ? 0 : mode == MODE_BOOST ? get(SEL_MODE_SETUP, 1) : get(SEL_COMMAND, 2);
            // A closed shutter lowers the production to its share of the setpoint. Its contact is
            // manual (the forced state, 0), standard (the sensor state, 1) or inverted (2).
            long contact = get(SEL_SENSORS, 1);
            boolean closed = contact == 0 ? get(SEL_COMMAND, 0) > 0 : (get(SEL_SENSORS, 3) > 0) != (contact == 2);
            if (mode != MODE_SLEEP && mode != MODE_BOOST && closed) production = Math.round(production * get(SEL_MODE_SETUP, 0) / 100.0);
            set(SEL_PRODUCT_STATUS, 1, production);
        }

        private int timeRegister() {
            return kind == Kind.SEL ? SEL_TIME : TIME;
        }

        private long get(int id, int field) {
            byte[] frame = frames.get(id);
            int[] widths = LAYOUT.get(kind).get(id).widths;
            return number(frame, offset(widths, field), widths[field]);
        }

        private void set(int id, int field, long value) {
            byte[] frame = frames.get(id);
            int[] widths = LAYOUT.get(kind).get(id).widths;
            int offset = offset(widths, field);
            for (int i = widths[field] - 1; i >= 0; i--) {
                frame[offset + i] = (byte) value;
                value >>= 8;
            }
        }
    }

    static byte[] header(int id) {
        byte[] frame = new byte[FRAME];
        frame[0] = READ;
        frame[1] = (byte) (id >> 8);
        frame[2] = (byte) id;
        return frame;
    }

    private static void put(byte[] frame, int[] widths, long[] values) {
        int offset = 3;
        for (int field = 0; field < widths.length; field++) {
            long value = values[field];
            for (int i = widths[field] - 1; i >= 0; i--) {
                frame[offset + i] = (byte) value;
                value >>= 8;
            }
            offset += widths[field];
        }
    }

    private static long number(byte[] frame, int offset, int width) {
        long value = 0;
        for (int i = 0; i < width; i++) value = value << 8 | (frame[offset + i] & 0xFF);
        return value;
    }

    private static int offset(int[] widths, int field) {
        int offset = 3;
        for (int i = 0; i < field; i++) offset += widths[i];
        return offset;
    }

    private static int[] ones(int n) {
        int[] widths = new int[n];
        Arrays.fill(widths, 1);
        return widths;
    }

    private static long pinValue(String pin) {
        try {
            return Integer.parseInt(pin.trim()) & 0xFFFF;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
