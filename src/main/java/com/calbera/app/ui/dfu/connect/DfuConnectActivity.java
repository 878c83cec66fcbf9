/*
 * Screen for updating the firmware of the user's connect device over the air, with the presenter
 * doing the work and calling back through the view interface. onCreate shows the loader and
 * attaches the presenter, which looks up the device and its version; each callback hides the
 * loader and reveals the matching controls. The check button asks for an update, and the update
 * button starts it and sets running, which blocks leaving until completion or error. After
 * success, dfuDone turns the check button into a close action.
 */
package com.calbera.app.ui.dfu.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.connect.attributes.ConnectVersion;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import javax.inject.Inject;

public class DfuConnectActivity extends CalberaBaseActivity
        implements DfuConnectView {

    @Inject
    DfuConnectPresenter dfuPresenter;

    @BindView(R.id.loadingView)
    View loadingView;

    @BindView(R.id.checkUpdateButton)
    Button checkUpdateButton;

    @BindView(R.id.deviceVersion)
    TextView deviceVersion;

    @BindView(R.id.percent)
    TextView percent;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.updateButton)
    Button updateButton;

    @BindView(R.id.connectInfosContainer)
    View connectInfosContainer;

    @BindView(R.id.noConnectAssociated)
    TextView noConnectAssociated;


    @BindView(R.id.scrollView)
    View scrollView;

    @BindView(R.id.descriptionDFUBle)
    View descriptionDFUBle;

    @BindView(R.id.closeButton)
    View closeButton;


    @BindView(R.id.iconOk)
    View iconOk;


    /**
     * Set from the update tap until updateCompleted or errorUpdating; while true, both the back
     * key and the close button only show a "please wait" toast.
     */
    private boolean running = false;
    /**
     * Set only by updateCompleted; from then on the check button (relabelled close) finishes the
     * screen instead of checking again.
     */
    private boolean dfuDone = false;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DfuConnectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu_connect);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        // Injection and binding must happen before showProgress and attachView, because both touch
        // the bound views and attachView starts presenter work that calls back into them.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        showProgress(true);
        // Triggers the presenter's init, which replies with updateConnectVersion or
        // noConnectAssociated.
        dfuPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        dfuPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    public void closeButtonPressed(){
        // Goes through onBackPressed so the close button is blocked during an update exactly like
        // the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!running)
            super.onBackPressed();
        else
            Toast.makeText(this, R.string.android_dfu_update_please_wait, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.checkUpdateButton)
    void checkUpdateButtonClicked() {
        // The button text was switched to close in updateCompleted, so after success a tap leaves
        // the screen.
        if (dfuDone){
            finish();
            previousViewTransition();
            return;
        }
        // Hides both the check and close buttons; the presenter's reply calls showProgress(false),
        // which shows them again.
        showProgressUpdate(true);
        dfuPresenter.checkForUpdates();
    }

    @OnClick(R.id.updateButton)
    void startUpdateButtonClicked() {
        // Set before the presenter call so back is blocked even if the start fails quickly;
        // errorUpdating clears it.
        running = true;
        dfuPresenter.startDfuForDevice();
        updateButton.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        percent.setVisibility(View.VISIBLE);
        checkUpdateButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }


    public void showProgressUpdate(boolean willUpdate){
        // With true, both buttons are hidden; with false, both are shown.
        checkUpdateButton.setVisibility(willUpdate ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(!willUpdate ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateConnectVersion(ConnectVersion version) {
        showProgress(false);
        deviceVersion.setText(version.firmwareVersion);
    }

    @Override
    public void noConnectAssociated() {
        showProgress(false);
        noConnectAssociated.setVisibility(View.VISIBLE);
        connectInfosContainer.setVisibility(View.GONE);
        checkUpdateButton.setVisibility(View.GONE);
    }

    @Override
    public void setUpdateStatus(DfuRecord record) {
        showProgress(false);
        // The presenter passes null when the server answers 404, so null shows the ok icon and a
        // record shows the update button.
        iconOk.setVisibility(record == null ? View.VISIBLE : View.GONE);
        updateButton.setVisibility(record == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void errorGettingUpdateStatus() {
        showProgress(false);
        Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateStatus(DeviceUpdateStatus status) {
        // The cast truncates, so 42.7 puts the bar at 42 while the text shows the float value.
        progress.setProgress((int) status.percent);
        percent.setText(getString(R.string.android_value_of_type_float, status.percent, getString(R.string.android_percent)));
    }

    @Override
    public void errorUpdating() {
        showProgress(false);
        running = false;
        Toast.makeText(this, R.string.dfu_update_finish_with_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateCompleted() {
        // Also re-shows the check and close buttons, which the update tap had hidden.
        showProgress(false);
        iconOk.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        percent.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        checkUpdateButton.setText(R.string.dfu_update_close);
        running = false;
        dfuDone = true;
        Toast.makeText(this, R.string.dfu_update_finish_with_success_title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean show) {
        // Loader and content are always shown inversely: true shows only the loader, false shows
        // the scroll view, description and both buttons.
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(show ? View.GONE : View.VISIBLE);
        checkUpdateButton.setVisibility(show ? View.GONE : View.VISIBLE);
        descriptionDFUBle.setVisibility(show ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
