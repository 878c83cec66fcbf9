/*
 * Shows device details and the current assistance session code, and closes when the session ends.
 * onCreate attaches itself to the presenter and starts observing the operator state. A report of
 * disconnection, or of a finished stop request, leads to sessionStopped, which finishes the
 * activity. The presenter is detached in onDestroy, matching the attach in onCreate. The camera
 * button opens AssistanceCameraActivity only if the device reports a camera feature.
 */
package com.calbera.app.ui.assistance.details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.assistance.camera.AssistanceCameraActivity;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaUtils;

import javax.inject.Inject;

public class AssistanceDetailsActivity extends CalberaBaseActivity implements AssistanceDetailsView {

    @Inject
    AssistanceDetailsPresenter presenter;

    @Inject
    AnalyticsService analyticsService;

    @NonNull
    public static Intent getStartIntent(Context context) {
        return new Intent(context, AssistanceDetailsActivity.class);
    }

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.brand)
    BottomFragmentItem brand;
    @BindView(R.id.model)
    BottomFragmentItem model;
    @BindView(R.id.osVersion)
    BottomFragmentItem osVersion;
    @BindView(R.id.calberaVersion)
    BottomFragmentItem calberaVersion;
    @BindView(R.id.stopSessionButton)
    View stopSessionButton;
    @BindView(R.id.codeContainer)
    View codeContainer;
    @BindView(R.id.generatedCode)
    TextView generatedCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance_details);
        // The animated background is added as an extra content view after the layout, using its
        // own layout params.
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        // Attaching before observeOperator and getSessionCode lets the presenter's callbacks reach
        // this view.
        presenter.attachView(this);

        toolbarTitle.setText(R.string.assistance_main_title);
        analyticsService.getAnalytic().setScreenName(this, AnalyticScreenName.ASSISTANCE_DETAILS);

        brand.getTitleIcon().setText(CalberaUtils.capitalize(Build.MANUFACTURER));
        model.getTitleIcon().setText(CalberaUtils.capitalize(Build.MODEL));
        // For example, release "13" on SDK 33 is shown as "13 (SDK: 33)".
        osVersion.getTitleIcon().setText(String.format("%s (SDK: %d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
        // These are fixed literals, not values read from the installed package.
        calberaVersion.getTitleIcon().setText(String.format("%s (Build %d)", "1.12.25", 1132));

        presenter.observeOperator();
        showCode(presenter.getSessionCode());
    }

    /**
     * A null code hides the container. A non-null code longer than 4 characters is split at
     * length/2. "ABCDEF" gives "ABC-DEF", and "ABCDE" gives "AB-CDE". A non-null code of 4
     * characters or fewer leaves the container visible with empty text.
     */
    private void showCode(String generated) {
        codeContainer.setVisibility(generated != null ? View.VISIBLE : View.GONE);
        if (generated != null && generated.length() > 4) {
            String codeToShow = String.format("%s-%s", generated.substring(0, generated.length() / 2),
                    generated.substring(generated.length() / 2));
            generatedCode.setText(codeToShow);
        } else {
            generatedCode.setText(null);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.stopSessionButton)
    void stopSession() {
        presenter.stopSession();
    }

    @OnClick(R.id.showCameraButton)
    void showCameraButton() {
        // Checks for the camera feature first so the camera screen is never opened on a device
        // without one.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            startActivity(AssistanceCameraActivity.getStartIntent(this));
            nextViewTransition();
        } else {
            Toast.makeText(this, "No camera detected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sessionStopped() {
        finish();
        previousViewTransition();
    }

    @Override
    public void operatorConnected(boolean connected) {
        // Only a disconnect acts here; a connected report leaves the screen as it is.
        if (!connected) {
            sessionStopped();
        }
    }
}
