// Device stand-in: the devices around the phone as the stand-ins keep them while they run, for the
// phone's BLE devices (BleDevices, in the app's JVM), on localhost:18083. It keeps the set of names
// and MAC addresses that the start command's phone finds from one run to the next (the first set
// offered), and answers the frames written to a card with the one model of that card (Cards.of)
// that the Connect box stand-in reaches too, so that a card keeps what was written to it.
package stubs.host;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Base64;

final class DevicesServer {

    /** A card reached over BLE logs to no cloud. */
    private static final Cards.Log NO_LOG = new Cards.Log() {
        @Override
        public void measure(String mac, int type, int value) {
        }

        @Override
        public void event(String mac, int eventId, int value) {
        }
    };

    private JsonObject kept;

    void start(int port) throws IOException {
        new Http("devices")
                .on("POST", "devices", r -> kept(r.json()))
                .on("POST", "cards/([0-9A-F]{12})", r -> {
                    JsonObject body = r.json();
                    return frame(card(r, body), body);
                })
                .on("POST", "cards/([0-9A-F]{12})/firmware", r -> {
                    JsonObject body = r.json();
                    card(r, body).install(body.get("version").getAsInt());
                    return null;
                })
                .start(port);
    }

    /** The devices around the start command's phone: names and MACs, the first set offered. */
    private synchronized JsonObject kept(JsonObject offered) {
        if (kept == null) kept = offered;
        return kept;
    }

    private static Cards.Card card(Http.Request r, JsonObject body) {
        return Cards.of(Cards.kindOf(body.get("name").getAsString()), r.path(1), body.get("pin").getAsString());
    }

    /**
     * A frame written on the card's UART over one link: its pin code frame opens the link (or keeps it
     * shut), then reads answer the register and writes change it. The answer goes back with whether
     * the link is open.
     */
    private static JsonObject frame(Cards.Card card, JsonObject body) {
        byte[] frame = Base64.getDecoder().decode(body.get("frame").getAsString());
        boolean unlocked = body.get("unlocked").getAsBoolean();
        int id = (frame[1] & 0xFF) << 8 | (frame[2] & 0xFF);
        byte[] answer = null;
        if (frame[0] == Cards.WRITE && id == card.pinRegister()) {
            answer = card.checkPin(frame);
            unlocked = card.pinMatches(answer);
        } else if (unlocked) {
            answer = frame[0] == Cards.WRITE ? card.write(frame, NO_LOG) : card.read(id);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("unlocked", unlocked);
        if (answer != null) reply.addProperty("answer", Base64.getEncoder().encodeToString(answer));
        return reply;
    }
}
