/*
 * Hosts a full-screen camera QR code reader and returns the text it reads to the caller as an
 * activity result. onCreate puts a ZXingScannerView into the layout frame and keeps any bundle
 * passed in the start intent. Each onResume asks for camera permission through Dexter: a grant
 * starts the camera with this activity as the result handler, and a denial closes the screen. On a
 * decode, handleResult puts the upper-cased text and the original bundle into the result intent,
 * so the caller gets back whatever context it sent. onPause stops the camera, and the next
 * onResume starts again from the permission check.
 */
package com.calbera.app.ui.scanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.calbera.app.R;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * <p>
 * QRScannerActivity extends {@link CalberaBaseActivity} to inherit a common behaviour and development.
 * Layout content is set in {@link R.layout#activity_qrscanner}.
 */

public class QRScannerActivity extends CalberaBaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Key for an optional caller bundle; the same key carries it back, unchanged, in the result
     * intent.
     */
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";

    /**
     * Key of the result extra that holds the decoded text, upper-cased.
     */
    public static final String READ_VALUE = "READ_VALUE";

    /**
     * Created in onCreate and added to contentFrame; onPause calls stopCamera on it, so it must
     * exist before the first pause.
     */
    private ZXingScannerView mScannerView;

    @BindView(R.id.contentFrame)
    FrameLayout contentFrame;

    /**
     * Stays null when the start intent had no bundle, and is then put back as null under
     * EXTRA_BUNDLE.
     */
    private Bundle extraBundle = null;

/*
 **********************************************************
 *  Initialize dependencies
 **********************************************************
 */

    @Inject
    AnalyticsService analyticsService;

/*
 **********************************************************
 *  Static methods
 **********************************************************
 */

    public static Intent getStartIntent(Context context) {
        return new Intent(context, QRScannerActivity.class);
    }

    /**
     * The bundle is not read here: onCreate stores it and handleResult returns it as it was.
     */
    public static Intent getStartIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, QRScannerActivity.class);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }

/*
 **********************************************************
 *  Component lifecycle
 **********************************************************
 */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscanner);
        ButterKnife.bind(this);
        // Injection must run before the next line, which reads analyticsService.
        getActivityComponent().inject(this);
        analyticsService.getAnalytic().setScreenName(this, AnalyticScreenName.QRCODE);

        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
        // getBundleExtra returns null when the caller used the one-argument getStartIntent.
        extraBundle = getIntent().getBundleExtra(EXTRA_BUNDLE);

    }


    /**
     * Runs on every resume, so a permission revoked while the screen was paused is caught before
     * the camera starts again.
     */
    private void requestCameraPermissions() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        startQRCamera();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Without the permission the screen has nothing to show, so it closes with
                        // no result set, which the caller receives as RESULT_CANCELED.
                        finish();
                        previousViewTransition();
                    }
                })
                .check();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is started only from the grant callback, not directly here.
        requestCameraPermissions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera; startQRCamera reopens it after the next permission grant.
        mScannerView.stopCamera();
    }

/*
 **********************************************************
 *  QR Code reader methods
 **********************************************************
 */

    @Override
    public void handleResult(Result result) {
        String qrString = result.getText();

        Intent intent = new Intent();
        // Upper-cased with the default locale, so a code reading "abc12" is returned as "ABC12".
        intent.putExtra(READ_VALUE, qrString.toUpperCase());
        intent.putExtra(EXTRA_BUNDLE, extraBundle);
        setResult(RESULT_OK, intent);

        // The result is set before finish, so the caller receives it in onActivityResult.
        previousViewTransition();
        finish();
    }

    private void startQRCamera() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);

        // The handler is registered before startCamera so that the first decoded frame reaches
        // handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        mScannerView.setAutoFocus(true);
        // Limits decoding to QR codes; other barcode formats are not reported.
        mScannerView.setFormats(formats);
    }


}
