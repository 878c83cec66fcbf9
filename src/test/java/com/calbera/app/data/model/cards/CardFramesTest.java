/*
 * Checks card frames at the byte level. Each action's getWriteAction builds a frame, setFrame
 * followed by parseFrame turns a frame back into its attribute, and the two are expected to undo
 * each other. The pH sensor frame is also carried through the hex text that MqttWriteRaw produces
 * and back through BytesUtils.hexStringToBytes. Two-byte ids and packed versions are checked to be
 * read as unsigned values. Runs under Robolectric without starting the app.
 */
package com.calbera.app.data.model.cards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calbera.app.data.model.cards.common.mqtt.MqttWriteRaw;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfigurationAction;
import com.calbera.app.data.model.cards.phme.actions.PhSensorAction;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhSensor;
import com.calbera.app.data.model.cards.redox.actions.RedoxMeasureSensorsAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxMeasureSensors;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSalinityAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSalinity;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureLogMeasureAction;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibration;
import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Seconds;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.service.devices.ble.CalberaBleService;
import com.calbera.app.data.utils.BytesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The byte conversions of BytesUtils as the card frames and their MQTT form use them. */
@RunWith(RobolectricTestRunner.class)
public class CardFramesTest {
    /**
     * 0xFF as a byte needs the cast, because Java byte literals above 127 must be narrowed.
     */
    private static final byte FF = (byte) 0xFF;

    @Test
    public void serialNumberFrameRoundTrips() {
        PhSensorAction action = new PhSensorAction();
        byte[] write = action.getWriteAction(new PhSensor("0A1BC2D3", 0));
        // The serial's eight hex digits appear as the four bytes 0x0A, 0x1B, 0xC2 and 0xD3 after
        // three leading bytes, followed by four 0xFF bytes.
        assertArrayEquals(new byte[] {2, 0x01, 0x0F, 0x0A, 0x1B, (byte) 0xC2, (byte) 0xD3, FF, FF, FF, FF}, write);

        // Over MQTT the frame travels as hex text and is read back from it.
        String raw = new MqttWriteRaw("AABBCCDDEEFF", write).raws.get(0).raw;
        // Eleven bytes become 22 uppercase hex digits, two per byte, with no separators.
        assertEquals("02010F0A1BC2D3FFFFFFFF", raw);
        byte[] received = BytesUtils.hexStringToBytes(raw);
        assertArrayEquals(write, received);

        // The card's answer parses to the serial number, which writes back the same frame.
        PhSensor parsed = (PhSensor) action.setFrame(received).parseFrame();
        // Only the rebuilt frame is compared, so the parsed attribute must hold enough to write
        // the same frame again.
        assertArrayEquals(write, action.getWriteAction(parsed));
    }

    @Test
    public void twoByteIdsAndVersionsAreUnsigned() {
        byte[] read = new TemperatureLogMeasureAction(0xA0FF).getReadExtendedAction();
        // The id is written high byte first. Only the first three bytes of the frame are compared.
        assertArrayEquals(new byte[] {CardAction.READ_EXTENDED, (byte) 0xA0, FF}, new byte[] {read[0], read[1], read[2]});
        // Getting 0xA0FF back needs both bytes read as unsigned; 0xFF read as a signed byte would
        // be -1.
        assertEquals(0xA0FF, CardAction.extractId(read));

        // The expected text contains 200 where 0xC8 sits in the packed version; a signed read
        // would give -56.
        assertEquals("012000210", CalberaBleService.convertDeviceVersion(0x01C8020A));
    }

    /** What the app writes to a card reads back the same from the card's answer. */
    @Test
    public void writtenValuesReadBack() {
        RedoxMeasureSensorsAction redox = new RedoxMeasureSensorsAction();
        RedoxMeasureSensors measure = (RedoxMeasureSensors) redox.setFrame(
                redox.getWriteAction(new RedoxMeasureSensors(true, Volt.withMillisVolts(0)))).parseFrame();
        assertTrue(measure.redoxRegulation);
        // Zero millivolts must parse back as 0 alongside the regulation flag.
        assertEquals(0, measure.redox.getMilliVolts());

        ElectrolyzerSalinityAction salinity = new ElectrolyzerSalinityAction();
        ElectrolyzerSalinity check = (ElectrolyzerSalinity) salinity.setFrame(salinity.getWriteAction(new ElectrolyzerSalinity(
                new Seconds(60), Volt.withMillisVolts(10), Volt.withMillisVolts(20), 0, new GramPerLiter(4)))).parseFrame();
        assertEquals(60, check.checkSalinityT1.getSeconds());

        TemperatureCalibrationAction calibration = new TemperatureCalibrationAction();
        TemperatureCalibration below = (TemperatureCalibration) calibration.setFrame(
                calibration.getWriteAction(new TemperatureCalibration(1, new Temperature(-2.5f)))).parseFrame();
        // A negative reference survives the round trip, so the temperature is stored signed.
        assertEquals(-2.5f, below.reference.getTemperature(), 0.001);
        // A null reference is written in a form that parses back to null rather than to a number.
        assertNull(((TemperatureCalibration) calibration.setFrame(
                calibration.getWriteAction(new TemperatureCalibration(1, null))).parseFrame()).reference);

        // The pH settings screen saves the configuration it read: the same bytes go back
        PhMeConfigurationAction configuration = new PhMeConfigurationAction();
        byte[] read = configuration.getWriteAction(new PhConfiguration(45, new GramPerLiter(0.29f), new Ph(0.29f), 1, new Seconds(30), new Liters(20)));
        assertEquals(29, read[4]);
        // Parsing and then writing again must give back every byte, so saving an unchanged
        // configuration writes nothing different.
        assertArrayEquals(read, configuration.getWriteAction((PhConfiguration) configuration.setFrame(read).parseFrame()));
    }
}
