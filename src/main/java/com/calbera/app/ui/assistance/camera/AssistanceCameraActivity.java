/*
 * Shows a live camera preview, puts each bitmap from the frame analyzer into hackyImageView, and
 * lets the user toggle the torch or close the screen. onCreate binds the views, injects fields,
 * logs the screen name and builds one ViewWithCamera around previewView. The camera is not started
 * there. It starts only from onResume, once Dexter reports the CAMERA permission granted, and a
 * denial closes the screen. onDestroy stops the camera through the same ViewWithCamera, so that
 * instance must exist before resume, torch or destroy paths run.
 */
package com.calbera.app.ui.assistance.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Size;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.calbera.app.R;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBaseActivity;

import javax.inject.Inject;

public class AssistanceCameraActivity extends CalberaBaseActivity {


    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.previewView)
    PreviewView previewView;
    @BindView(R.id.hackyImageView)
    ImageView hackyImageView;

    @Inject
    AnalyticsService analyticsService;

    @NonNull
    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, AssistanceCameraActivity.class);
    }

    /**
     * Assigned once in onCreate and then shared by the permission callback, toggleFlash and
     * onDestroy.
     */
    private ViewWithCamera viewWithCamera;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance_camera);

        // Binding must come before the toolbarTitle and hackyImageView uses below, and injection
        // before analyticsService is read on the next statement.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        analyticsService.getAnalytic().setScreenName(this, AnalyticScreenName.ASSISTANCE_CAMERA);
        toolbarTitle.setText(R.string.assistance_main_title);

        CalberaImageAnalyzer imageAnalyzer = new CalberaImageAnalyzer(bitmap -> {

            // Posts the bitmap through runOnUiThread so the ImageView is only updated on the main
            // thread, whatever thread the analyzer calls back on.
            runOnUiThread(() -> hackyImageView.setImageBitmap(bitmap));

            return null;
        });

        viewWithCamera = new ViewWithCamera(this,
                this,
                previewView,
                new Size(600, 800),
                getString(R.string.FILE_PROVIDER_PATH),
                imageAnalyzer,
                (uri, bitmap) -> {
                    // The uri and bitmap handed to this callback are ignored; returning null just
                    // satisfies the callback's return type.
                    return null;
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The permission is checked on every resume, not once, so each return to the screen with
        // the permission granted calls startCamera again.
        requestCameraPermissions();
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.toggleFlash)
    void toggleFlash() {
        viewWithCamera.toggleTorch();
    }

    @Override
    protected void onDestroy() {
        // The camera is stopped before the base class tears the activity down.
        viewWithCamera.stopCamera();
        super.onDestroy();
    }

    private void requestCameraPermissions() {
        // Dexter reports the result asynchronously through the listener, so the camera starts
        // after this method has returned.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        startCamera();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Without the permission there is nothing to preview, so the screen closes
                        // with the same sequence as the close button.
                        finish();
                        previousViewTransition();
                    }
                })
                .check();
    }


    private void startCamera() {

        viewWithCamera.startCamera();
    }

}
