/*
 * Fills the problem report screen as a user and checks the mail the app hands out. The mail is the
 * share chooser's inner intent, with its text and attachments read back through the content
 * resolver. The first attachment is parsed as the report JSON. One test adds a camera picture
 * through a registered camera handler, one sends while the cards are still being read, and one
 * waits for the BLE reads to finish. sentMail takes the newest system intent, so it is called only
 * after the send button.
 */
package com.calbera.app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.calbera.app.AppTestCase;
import com.calbera.app.PoolEquipments;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.report.ReportActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReportTest extends AppTestCase {

    /** Opens the report from the main screen, once it shows these texts (the cards' values: the cards are read). */
    private void openReport(String... shownFirst) {
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        // Each text gets up to 60 s, checked in order; with no texts, the report opens as soon as
        // the main screen is up.
        for (String text : shownFirst) assertTrue(host.screen(), host.waitForText(text, 60000));
        host.click("informationsButton");
        host.click("reportButton");
        assertTrue(host.screen(), host.waitFor(ReportActivity.class, 10000));
    }

    /** What the mail app gets: the chooser's mail and its attachments, read through their Uris. */
    private Intent sentMail() {
        // systemIntents keeps the intents meant for other apps oldest first, so the last one is
        // the chooser just sent.
        Intent chooser = host.systemIntents().get(host.systemIntents().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent itself travels inside the chooser as EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static byte[] read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // Attachment Uris are opened through the application's content resolver, as the
            // receiving app would read them; try-with-resources closes the stream.
            return in.readAllBytes();
        }
    }

    /** The attached report.json. */
    private static JsonObject json(Uri uri) throws Exception {
        // The bytes are decoded as UTF-8 and must hold a JSON object at the root, or
        // getAsJsonObject throws.
        return JsonParser.parseString(new String(read(uri), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void reportWithBleProblemPhotoAndCommentIsMailed() throws Exception {
        String email = newEmail();
        signUp(email);
        createPool("Garden pool");
        // The camera app writes its picture where the app asked it to
        host.otherApp(MediaStore.ACTION_IMAGE_CAPTURE, intent -> {
            // A 40 x 30 picture in one colour; its width later shows that this very image was
            // attached.
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF3366CC);
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver()
                    .openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                // Written as JPEG to the EXTRA_OUTPUT Uri the app supplied. A failure is rethrown
                // unchecked, since the Function cannot throw a checked exception.
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // RESULT_OK with no data, because the picture lives only at the output Uri; the host
            // hands this result back to the activity that asked.
            return new Instrumentation.ActivityResult(Activity.RESULT_OK, null);
        });
        openReport();
        // The problem is picked by its shown text; it is checked below as ble_problem 2.
        host.click("A device often disconnects");
        host.type("commentEditText", "The pump stops at night");
        // This starts the capture intent; the host runs the handler registered above within the
        // click's 300 ms.
        host.click("takePicture");
        assertNotNull(host.screen(), host.find("picturePreview"));
        host.click("sendReportButton");

        Intent mail = sentMail();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("The pump stops at night", mail.getStringExtra(Intent.EXTRA_TEXT));
        List<Uri> attachments = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two attachments: the report JSON first, then the picture.
        assertEquals(2, attachments.size());
        JsonObject report = json(attachments.get(0));
        assertEquals(2, report.get("ble_problem").getAsInt());
        assertEquals("The pump stops at night", report.get("commentaire").getAsString());
        assertEquals(email, report.getAsJsonObject("client").get("compte").getAsString());
        assertEquals("1 Rue de la Paix, Paris", report.getAsJsonObject("client").get("adresse").getAsString());
        // No card in the pool: nothing was left to collect
        assertTrue(report.get("rapport_complet").getAsBoolean());
        byte[] picture = read(attachments.get(1));
        // Decoding to width 40 proves the second attachment is the camera's picture and not an
        // empty file.
        assertEquals(40, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
    }

    @Test
    public void reportSentWhileCardsAreStillReadIsIncomplete() throws Exception {
        signUp(newEmail());
        // Gives the pool two cards, so the report still has cards to read when it is sent.
        PoolEquipments.attach(createPool("Garden pool"), "Calbera_Connect", "Calbera_Sel");
        openReport();
        // The report first takes the cards off the Connect box, which takes a while
        assertNotNull(host.screen(), host.find("progressCircular"));
        // Sends at once, while the progress circle is still shown.
        host.click("sendReportButton");

        Intent mail = sentMail();
        List<Uri> attachments = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Only the JSON is attached, since no picture was taken here.
        assertEquals(1, attachments.size());
        JsonObject report = json(attachments.get(0));
        // Sent mid-read, the report marks itself incomplete; with no problem picked, ble_problem
        // is 0.
        assertFalse(report.get("rapport_complet").getAsBoolean());
        assertEquals(0, report.get("ble_problem").getAsInt());
    }

    /** The cards are reached over BLE: the report reads each one's whole state by itself. */
    @Test
    public void reportReadsTheCardsOverBle() throws Exception {
        signUp(newEmail());
        // Each card's identifier is its BLE device's MAC with the colons removed, so the cards
        // found over BLE match the pool's.
        PoolEquipments.attach(createPool("Garden pool"), name -> host.ble().mac(name).replace(":", ""),
                "Calbera_Sel", "Calbera_Temp");
        // Both cards' values must be on the main screen before the report opens.
        openReport("60 %", "26.5 °C");
        // The reads are over when the progress circle goes; this polls every 200 ms for up to 120
        // s.
        assertTrue(host.screen(), host.runUntil(h -> h.find("progressCircular") == null, 120000));
        host.click("sendReportButton");

        List<Uri> attachments = sentMail().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        JsonObject report = json(attachments.get(0));
        assertTrue(report.get("rapport_complet").getAsBoolean());
        JsonObject sel = report.getAsJsonObject("sel");
        JsonObject temperature = report.getAsJsonObject("temperature");
        // Each section's serial must equal serialOf applied to that device's MAC, which ties the
        // JSON to the card that was read.
        assertEquals(PoolEquipments.serialOf(host.ble().mac("Calbera_Sel")), sel.getAsJsonObject("id").get("sn").getAsString());
        assertEquals(PoolEquipments.serialOf(host.ble().mac("Calbera_Temp")), temperature.getAsJsonObject("id").get("sn").getAsString());
        // The stored values match what the main screen showed: 60 % production and 26.5 °C.
        assertEquals(60, sel.getAsJsonObject("info").get("valeur_prod").getAsInt());
        assertEquals(26.5, temperature.getAsJsonObject("info").get("valeur_temperature").getAsDouble(), 0.01);
    }
}
