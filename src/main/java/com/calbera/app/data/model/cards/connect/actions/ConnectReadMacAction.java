/*
 * Requests the card's MAC by writing command byte 0x37. It then parses a 12-character hex reply
 * into a colon-separated, upper-case Mac and copies it into the card state. Write and notify use
 * the same characteristic UUID, and the identifier is that UUID's hashCode.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectMac;
import com.calbera.app.data.model.measure.Mac;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import timber.log.Timber;

public class ConnectReadMacAction extends ConnectBaseAction<ConnectMac> {

    private static final UUID writeUUID = UUID.fromString("06000000-0000-0200-0180-68690067A6AC");

    private static final UUID notifyUUID = UUID.fromString("06000000-0000-0200-0180-68690067A6AC");


    /**
     * Computed once at class load from the notify UUID's hash; getIdentifier returns it.
     */
    public static int READ_MAC_ADDRESS_IDENTIFIER = notifyUUID.hashCode();

    @Override
    public byte[] getWriteAction(ConnectMac queue) {
        return new CardAction.WriteActionBuilder(1)
                .clear()
                .add(0x37, 1)
                .build();
    }

    @Override
    public ConnectMac parseFrame() {
        // Any other frame length yields null, which updateCard skips, so the stored MAC is left
        // unchanged.
        if (frame.length == 12) {
            String s = new String(sliceFrame(0), StandardCharsets.UTF_8);
            StringBuilder sb = new StringBuilder();
            Timber.e(s);
            // Takes two characters per step, so "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6" before
            // being upper-cased.
            for (int i = 0; i < s.length(); i += 2) {
                if (sb.length() > 0)
                    sb.append(":");
                sb.append(s.subSequence(i, i + 2));
            }
            return new ConnectMac(new Mac(sb.toString().toUpperCase(), ":"));
        }
        return null;
    }

    @Override
    public void updateCard(ConnectCardState cardState, ConnectMac attribute) {
        // Copies only macAddress into the existing connectMac object.
        if (attribute != null)
            cardState.connectMac.macAddress = attribute.macAddress;
    }

    @Override
    public int getIdentifier() {
        return READ_MAC_ADDRESS_IDENTIFIER;
    }

    @Override
    public UUID getWriteUUID() {
        return writeUUID;
    }

    @Override
    public UUID getNotifyUUID() {
        return notifyUUID;
    }

}
