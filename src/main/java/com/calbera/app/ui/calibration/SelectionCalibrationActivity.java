package com.calbera.app.ui.calibration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.app.R;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.scanner.QRScannerActivity;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

/**
 * A common base activity for choosing a calibration method: manual, one measure or two measures.
 * "Yes" installs a new sensor first, whose serial is scanned or typed. Subclasses start the chosen
 * calibration screen, and a successful calibration closes this screen with RESULT_OK.
 */
public abstract class SelectionCalibrationActivity extends CalberaBaseActivity implements SelectionCalibrationView {

    /**
     * Request codes the subclasses use for the auto and manual calibration screens.
     */
    private static final int AUTO_CALIBRATION_REQUEST = 8963;
    private static final int MANUAL_CALIBRATION_REQUEST = 8964;
    private static final int READ_QR_CODE_REQUEST = 'S' << 8 | 'C';

    @BindView(R.id.toolbarTitle)
    protected TextView toolbarTitle;
    @BindView(R.id.optionsTitle)
    protected TextView optionsTitle;
    @BindView(R.id.oneMeasureMethodTitle)
    TextView oneMeasureMethodTitle;
    @BindView(R.id.manualRadio)
    protected AppCompatRadioButton manualRadio;
    @BindView(R.id.oneMeasureRadio)
    protected AppCompatRadioButton oneMeasureRadio;
    @BindView(R.id.twoMeasureRadio)
    protected AppCompatRadioButton twoMeasureRadio;
    @BindView(R.id.sensorInputContainer)
    protected BottomFragmentItem sensorInputContainer;
    @BindView(R.id.yesButton)
    protected AppCompatTextView yesButton;
    @BindView(R.id.noButton)
    protected AppCompatTextView noButton;
    @BindView(R.id.newSensorLoader)
    View newSensorLoader;
    @BindView(R.id.newSensorLayout)
    ConstraintLayout newSensorLayout;
    @BindView(R.id.nextButton)
    View nextButton;
    @BindView(R.id.loader)
    View loader;

    /**
     * True once the serial shown in the sensor row came from a scan, false while it is typed.
     */
    protected boolean newSensorComeFromQrCode = false;
    /**
     * True when "yes" was chosen: the calibration starts with the new sensor's serial.
     */
    protected boolean installNewSensor = false;
    /**
     * 1 or 2 for the auto methods, following the selected row.
     */
    protected int numberOfMeasure = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses set no layout of their own and read the bound fields right after this.
        setContentView(R.layout.activity_selection_calibration);

        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        ButterKnife.bind(this);

        showNewSensorLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == READ_QR_CODE_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(QRScannerActivity.READ_VALUE) != null) {
                qrCodeFound(data.getStringExtra(QRScannerActivity.READ_VALUE));
            }
        } else if ((requestCode == AUTO_CALIBRATION_REQUEST || requestCode == MANUAL_CALIBRATION_REQUEST)
                && resultCode == Activity.RESULT_OK) {
            // The calibration went through: the method choice is over too.
            setResult(Activity.RESULT_OK);
            finish();
            previousViewTransition();
        }
    }

    void sensorInputContainerClicked() {
        startActivityForResult(QRScannerActivity.getStartIntent(this), READ_QR_CODE_REQUEST);
        nextViewTransition();
    }

    void changeSensorClicked(View view) {
        installNewSensor = view.getId() == R.id.yesButton;
        showNewSensorLayout();
    }

    void nextButtonClicked() {
        if (!installNewSensor) {
            startCalibration(null);
            return;
        }
        CharSequence serial = sensorInputContainer.getTitleIcon().getText();
        if (TextUtils.isEmpty(serial) || TextUtils.isEmpty(serial.toString().trim())) {
            invalidSensorSerialNumber();
        } else {
            startCalibration(serial.toString().trim());
        }
    }

    void selectMethod(View view) {
        selectMethod(view.getId());
    }

    /**
     * Checks the radio of the given method row (R.id.manualMethod, oneMeasureMethod or
     * twoMeasureMethod) and unchecks the others.
     */
    protected void selectMethod(int viewId) {
        manualRadio.setChecked(viewId == R.id.manualMethod);
        oneMeasureRadio.setChecked(viewId == R.id.oneMeasureMethod);
        twoMeasureRadio.setChecked(viewId == R.id.twoMeasureMethod);
        numberOfMeasure = viewId == R.id.twoMeasureMethod ? 2 : 1;
    }

    void onCloseClicked() {
        finish();
        previousViewTransition();
    }

    /**
     * Shows the loaders, and hides the next button, while the screen waits for what the sensor
     * change needs.
     */
    protected void showLoaderForChangingSensor(boolean show) {
        newSensorLoader.setVisibility(show ? View.VISIBLE : View.GONE);
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the sensor row with a scanned serial.
     */
    protected void qrCodeFound(String serialNumber) {
        newSensorComeFromQrCode = true;
        sensorInputContainer.getTitleIcon().setText(serialNumber);
    }

    /**
     * Starts the selected method; serialNumber is null unless a new sensor is installed.
     */
    @Override
    public void startCalibration(String serialNumber) {
        if (manualRadio.isChecked()) {
            startManualCalibration(serialNumber);
        } else {
            startAutoCalibration(numberOfMeasure, serialNumber);
        }
    }

    @Override
    public void invalidSensorSerialNumber() {
        new MaterialDialog.Builder(this)
                .title(R.string.accessory_my_accessories_invalid_sensor_title)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.colorPrimary)
                .content(R.string.accessory_my_accessories_invalid_sensor_description)
                .show();
    }

    private void showNewSensorLayout() {
        newSensorLayout.setVisibility(installNewSensor ? View.VISIBLE : View.GONE);
        // The chosen answer is shown at full strength, the other one faded.
        yesButton.setAlpha(installNewSensor ? 1.0f : 0.5f);
        noButton.setAlpha(installNewSensor ? 0.5f : 1.0f);
    }

    /**
     * Starts the manual calibration screen for result 8964.
     */
    protected abstract void startManualCalibration(String serialNumber);

    /**
     * Starts the auto calibration screen for result 8963.
     */
    protected abstract void startAutoCalibration(int numberOfMeasure, String serialNumber);
}
