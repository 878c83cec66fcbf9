/*
 * Builds a RAW-type MQTT command for one serial id, turning each byte array into text with
 * BytesUtils and adding it through withRaw in argument order.
 */
package com.calbera.app.data.model.cards.common.mqtt;

import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.utils.BytesUtils;

public class MqttWriteRaw extends MqttCommand {

    public MqttWriteRaw(String serialId, byte[]... raws) {
        super(serialId, CommandType.RAW);
        for (byte[] s : raws)
            withRaw(BytesUtils.printBytesRaw(s));
    }

}
