/*
 * Wraps one block of bytes to write to a connector and labels it when printed.
 */
package com.calbera.app.data.model.connector;

import com.calbera.app.data.utils.BytesUtils;

public class ConnectorWrite {

    public final byte[] data;

    public ConnectorWrite(byte[] data) {
        // Keeps the caller's array itself; final fixes the reference, not the contents.
        this.data = data;
    }

    @Override
    public String toString() {
        return "ConnectorWrite : " + BytesUtils.printBytes(data);
    }
}
