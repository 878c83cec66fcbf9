package com.calbera.app.data.model.cards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calbera.app.data.model.cards.common.mqtt.MqttWriteRaw;
import com.calbera.app.data.model.cards.phme.actions.PhSensorAction;
import com.calbera.app.data.model.cards.phme.attributes.PhSensor;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureLogMeasureAction;
import com.calbera.app.data.service.devices.ble.CalberaBleService;
import com.calbera.app.data.utils.BytesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The byte conversions of BytesUtils as the card frames and their MQTT form use them. */
@RunWith(RobolectricTestRunner.class)
public class CardFramesTest {
    private static final byte FF = (byte) 0xFF;

    @Test
    public void serialNumberFrameRoundTrips() {
        PhSensorAction action = new PhSensorAction();
        byte[] write = action.getWriteAction(new PhSensor("0A1BC2D3", 0));
        assertArrayEquals(new byte[] {2, 0x01, 0x0F, 0x0A, 0x1B, (byte) 0xC2, (byte) 0xD3, FF, FF, FF, FF}, write);

        // Over MQTT the frame travels as hex text and is read back from it.
        String raw = new MqttWriteRaw("AABBCCDDEEFF", write).raws.get(0).raw;
        assertEquals("02010F0A1BC2D3FFFFFFFF", raw);
        byte[] received = BytesUtils.hexStringToBytes(raw);
        assertArrayEquals(write, received);

        // The card's answer parses to the serial number, which writes back the same frame.
        PhSensor parsed = (PhSensor) action.setFrame(received).parseFrame();
        assertArrayEquals(write, action.getWriteAction(parsed));
    }

    @Test
    public void twoByteIdsAndVersionsAreUnsigned() {
        byte[] read = new TemperatureLogMeasureAction(0xA0FF).getReadExtendedAction();
        assertArrayEquals(new byte[] {CardAction.READ_EXTENDED, (byte) 0xA0, FF}, new byte[] {read[0], read[1], read[2]});
        assertEquals(0xA0FF, CardAction.extractId(read));

        assertEquals("012000210", CalberaBleService.convertDeviceVersion(0x01C8020A));
    }
}
