/*
 * Wraps one block of bytes read from a connector and labels it when printed.
 */
package com.calbera.app.data.model.connector;

import com.calbera.app.data.utils.BytesUtils;

public class ConnectorRead {

    public final byte[] data;

    public ConnectorRead(byte[] data) {
        // Keeps the caller's array itself, so later changes to that array show here.
        this.data = data;
    }

    @Override
    public String toString() {
        return "ConnectorRead : " + BytesUtils.printBytes(data);
    }
}
