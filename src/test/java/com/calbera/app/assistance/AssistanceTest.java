/*
 * Runs a remote assistance session end to end for a professional account. The session's code is
 * generated and shown, and the camera screen opens the back camera and its torch, then releases
 * the camera on close. The main screen flags the open session until it is stopped, and a later
 * session gets a different code. The camera helpers poll CameraX state, so the test waits on the
 * camera lifecycle rather than on screens alone.
 */
package com.calbera.app.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraState;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.calbera.app.AppTestCase;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.ui.assistance.AssistanceActivity;
import com.calbera.app.ui.assistance.camera.AssistanceCameraActivity;
import com.calbera.app.ui.assistance.details.AssistanceDetailsActivity;
import com.calbera.app.ui.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AssistanceTest extends AppTestCase {

    /**
     * Blocks on the provider future and takes the first available camera, which the test treats as
     * the back one.
     */
    private static CameraInfo backCamera() throws Exception {
        return ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get().getAvailableCameraInfos().get(0);
    }

    private static boolean backCameraIs(CameraState.Type type) {
        // Any failure, such as a camera not yet listed or a state not yet posted, answers false,
        // so runUntil keeps polling instead of the test throwing.
        try {
            return backCamera().getCameraState().getValue().getType() == type;
        } catch (Exception e) {
            return false;
        }
    }

    /** From the information menu: a new session, through the accessibility question and the terms, to its code. */
    private String startSession() {
        host.click("Remote assistance");
        assertTrue(host.screen(), host.waitFor(AssistanceActivity.class, 10000));
        // The operator works through the app's accessibility service, which is off
        host.click("Deny");
        host.click("acceptCgu");
        host.click("generateCodeButton");
        // The next button marks the code as ready, so the test waits for it before reading
        // generatedCode.
        assertTrue(host.screen(), host.runUntil(h -> h.find("nextButton") != null, 10000));
        return ((TextView) host.find("generatedCode")).getText().toString();
    }

    @Test
    public void sessionStartsWithItsCodeShowsTheCameraAndStops() throws Exception {
        // Remote assistance is offered to professional accounts
        String email = newEmail();
        CreateUser account = new CreateUser();
        account.email = email;
        account.firstName = "Pat";
        account.lastName = "Pro";
        account.accountType = User.UserAccountType.PROFESSIONAL;
        account.companyName = "Pools & Co";
        account.companySiren = "123456789";
        account.acceptTerms = true;
        account.termsId = 2;
        app().authService().signup(email, PASSWORD, account).subscribeOn(Schedulers.io()).blockingGet();
        createPool("Garden pool");
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        host.click("informationsButton");
        String code = startSession();
        // Two groups of four digits, e.g. 0427-9315.
        assertTrue(code, code.matches("\\d{4}-\\d{4}"));

        host.click("nextButton");
        assertTrue(host.screen(), host.waitFor(AssistanceDetailsActivity.class, 10000));
        // The details screen must show the same code the generation screen gave.
        assertNotNull(host.screen(), host.findText(code));

        host.click("showCameraButton");
        assertTrue(host.screen(), host.waitFor(AssistanceCameraActivity.class, 10000));
        assertTrue(host.runUntil(h -> backCameraIs(CameraState.Type.OPEN), 10000));
        host.click("toggleFlash");
        // The torch state is an Integer LiveData value, unboxed to compare with the int constant.
        assertEquals(TorchState.ON, (int) backCamera().getTorchState().getValue());
        host.click("closeButton");
        assertTrue(host.waitFor(AssistanceDetailsActivity.class, 10000));
        // Closing the camera screen must release the camera, not just hide it.
        assertTrue(host.runUntil(h -> backCameraIs(CameraState.Type.CLOSED), 10000));

        // The main screen tells of the open session; the menu goes back to it
        host.back();
        host.back();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 10000));
        assertNotNull(host.screen(), host.find("assistanceAlert"));
        host.click("informationsButton");
        // With a session open, the same menu entry leads straight to its details instead of the
        // start screen.
        host.click("Remote assistance");
        assertTrue(host.screen(), host.waitFor(AssistanceDetailsActivity.class, 10000));
        host.click("stopSessionButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 10000));
        // Stopping the session removes the main screen's alert.
        assertNull(host.screen(), host.find("assistanceAlert"));

        // A new session has a new code
        assertNotEquals(code, startSession());
    }
}
