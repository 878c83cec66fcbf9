package com.calbera.app.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbera.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's custom views read their layout attributes by styleable index (res/values/attrs.xml). */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void seekBarShowsItsLayoutAttributes() {
        CalberaSeekBar lowAlert = inflater.inflate(R.layout.activity_ph_settings, null).findViewById(R.id.lowAlertSeekBar);
        assertEquals("Low pH alert", text(lowAlert, R.id.title));
        assertEquals("5.0", text(lowAlert, R.id.startPercent));
        assertEquals("7.5", text(lowAlert, R.id.endPercent));
        lowAlert.setValue(6000); // min 5000 and max 7500 bound the bar
        assertEquals(6000, lowAlert.getProgress());
        assertEquals("6000 pH", text(lowAlert, R.id.percent));
    }

    @Test
    public void bottomFragmentItemShowsItsLayoutAttributes() {
        BottomFragmentItem serial = inflater.inflate(R.layout.activity_selection_calibration, null).findViewById(R.id.sensorInputContainer);
        assertEquals(string(R.string.calibration_selection_sensor_serial), serial.getTitle().getText().toString());
        assertTrue(serial.getTitleIcon() instanceof EditText && serial.getTitleIcon().getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.calibration_selection_sensor_serial_hint), serial.getTitleIcon().getHint().toString());
        assertEquals(R.drawable.tvc_qr_code_button, shadowOf(serial.getIcon().getDrawable()).getCreatedFromResId());

        BottomFragmentItem version = inflater.inflate(R.layout.activity_assistance_details, null).findViewById(R.id.calberaVersion);
        assertEquals(View.GONE, version.getIcon().getVisibility());
        assertEquals(View.GONE, version.getSeparator().getVisibility());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
