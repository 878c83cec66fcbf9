/*
 * Opens each entry of the information menu and checks the address its web view loads. The support
 * entry asks for confirmation first. Its address carries the OS version, API level, model,
 * manufacturer and app version.
 */
package com.calbera.app.infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.calbera.app.AppTestCase;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.infos.cgu.CguActivity;
import com.calbera.app.ui.main.infos.legal.LegalActivity;
import com.calbera.app.ui.main.infos.notices.NoticesActivity;
import com.calbera.app.ui.main.infos.privacy.PrivacyActivity;
import com.calbera.app.ui.main.infos.support.SupportActivity;

import org.junit.Test;

public class InformationsTest extends AppTestCase {

    /** Opens the page from the information menu, and gives the address its web view loads. */
    private String page(String row, Class<? extends Activity> screen) {
        host.click(row);
        assertTrue(host.screen(), host.waitFor(screen, 10000));
        // Robolectric's shadow records the last URL given to the web view; it is read before the
        // screen closes.
        String url = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
        // Closing goes back to the main screen, so each call to page starts and ends there.
        host.click("closeButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 10000));
        return url;
    }

    @Test
    public void informationMenuOpensItsPages() {
        signUp(newEmail());
        createPool("Garden pool");
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        host.click("informationsButton");
        // The menu shows the app's version name with its version code.
        assertNotNull(host.screen(), host.findText("Version 1.12.25 (1132)"));

        assertEquals("https://app.vendor.example/CGU/en_GB/utilisateur.html", page("cguButton", CguActivity.class));
        assertEquals("https://www2.vendor-site.example/confidentialite-ASPOOL-EN", page("privacyButton", PrivacyActivity.class));
        assertEquals("https://app.vendor.example/CGU/en_GB/mentions.html", page("legalButton", LegalActivity.class));
        assertEquals("https://app.vendor.example/notices-xp-EN.html", page("usageButton", NoticesActivity.class));
        // The support form is asked for first, and told of the phone
        host.click("supportButton");
        assertNotNull(host.screen(), host.findText("Open the support contact form?"));
        // Under Robolectric the model and manufacturer read "robolectric", and the OS release and
        // API level come from the SDK the test runs on.
        assertEquals("https://tally.so/r/FORM_ID?osVersion=Android VANILLA_ICE_CREAM&osApiLevel=35&model=robolectric"
                + "&manufacturer=robolectric&version=1.12.25 (1132)", page("OK", SupportActivity.class));
    }
}
