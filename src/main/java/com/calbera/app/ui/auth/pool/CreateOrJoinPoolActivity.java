/*
 * Lets the user either create a pool by name or join one with a sharing code, using two buttons
 * over an animated background. Each button opens a dialog with a text field, and a valid entry
 * shows the loader, disables both buttons and passes the text to the presenter. The presenter
 * answers through the CreateOrJoinView callbacks. Success opens the main screen in a fresh task
 * and closes this one, while failure restores the buttons and shows an error dialog.
 */
package com.calbera.app.ui.auth.pool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import java.util.Locale;

import javax.inject.Inject;

public class CreateOrJoinPoolActivity extends CalberaBaseActivity implements CreateOrJoinView {

    /**
     * Null until injectAndBind runs, so onCreate must inject before it calls attachView or
     * setScreenName.
     */
    @Inject
    CreateOrJoinPoolPresenter createOrJoinPoolPresenter;

    @BindView(R.id.createPoolButton)
    View createPoolButton;

    @BindView(R.id.joinPoolButton)
    View joinPoolButton;

    @BindView(R.id.loader)
    View loader;

    private interface OnFormSubmitListener {
        void onSubmit(String str);
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CreateOrJoinPoolActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, because binding looks up loader and both
        // buttons in it and fails if any of them is missing.
        setContentView(getLayout());
        animatedBackground = new CalberaAnimatedBackground(this);
        // Added on top of the inflated layout rather than replacing it. poolCreated and poolJoined
        // later reset its tint.
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        injectAndBind();
        // Attaching comes after injection because the presenter field is null until then.
        createOrJoinPoolPresenter.attachView(this);
        createOrJoinPoolPresenter.setScreenName(this, AnalyticScreenName.CREATE_OR_JOIN_POOL_FORM);
    }

    protected void injectAndBind() {
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate, and runs before super.onDestroy.
        createOrJoinPoolPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.createPoolButton)
    void onCreateClicked() {
        // Marks the dialog as its own analytics screen. Cancelling the dialog does not switch the
        // screen name back.
        createOrJoinPoolPresenter.setScreenName(this, AnalyticScreenName.CREATE_POOL);

        // Inflated without a parent because the dialog hosts the view. The join dialog reuses the
        // same ids (title, description, input) with different texts.
        View popup = getLayoutInflater().inflate(R.layout.create_pool_popup, null, false);
        TextView title = popup.findViewById(R.id.title);
        TextView description = popup.findViewById(R.id.description);
        TextInputEditText input = popup.findViewById(R.id.input);

        title.setText(R.string.create_pool_alert_title);
        description.setText(R.string.create_pool_alert_subtitle);
        input.setHint(R.string.create_pool_alert_placeholder);

        new MaterialDialog.Builder(this)
                .customView(popup, true)
                .positiveText(R.string.create_pool_alert_create_button)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.buttonDisabled)
                .positiveColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) -> {
                    Editable inputText = input.getText();
                    String poolName = inputText != null ? inputText.toString() : null;

                    // Names shorter than three characters after trimming are refused. For example,
                    // "  ab " trims to "ab" (length 2) and shows the error, while " abc " passes
                    // and is sent as "abc".
                    if (poolName == null || poolName.trim().length() < 3) {
                        // The close button here dismisses the name dialog itself, not only this
                        // message.
                        new MaterialAlertDialogBuilder(this)
                                .setMessage(R.string.profile_pool_name_missing_error)
                                .setPositiveButton(R.string.close, (d, w) -> dialog.dismiss())
                                .show();
                        return;
                    }

                    // Turning the buttons off prevents a second create or join from starting while
                    // this one runs. createPoolFailed turns them back on.
                    showProgress(true);
                    createOrJoinPoolPresenter.create(poolName.trim());
                })
                .onNegative((dialog, which) -> {
                    // Cancelling only records an analytics event and sends nothing to the
                    // presenter.
                    createOrJoinPoolPresenter.getAnalyticsService().getAnalytic().createPoolCancelled();
                })
                .show();
    }

    @OnClick(R.id.joinPoolButton)
    void onJoinClicked() {
        createOrJoinPoolPresenter.setScreenName(this, AnalyticScreenName.JOIN_POOL);

        View popup = getLayoutInflater().inflate(R.layout.join_pool_popup, null, false);
        TextView title = popup.findViewById(R.id.title);
        TextView description = popup.findViewById(R.id.description);
        TextInputEditText input = popup.findViewById(R.id.input);

        title.setText(R.string.join_pool_alert_title);
        description.setText(R.string.join_pool_alert_subtitle);
        input.setHint(R.string.join_pool_alert_placeholder);

        new MaterialDialog.Builder(this)
                .customView(popup, true)
                .positiveText(R.string.join_pool_alert_create_button)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.buttonDisabled)
                .positiveColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) -> {
                    Editable inputText = input.getText();
                    String sharingCode = inputText != null ? inputText.toString() : null;

                    // Only a null text is refused here. An empty or blank code is still sent, and
                    // any rejection comes back through joinPoolFailed.
                    if (sharingCode == null) {
                        new MaterialAlertDialogBuilder(this)
                                .setMessage(R.string.join_pool_error)
                                .setPositiveButton(R.string.close, (d, w) -> dialog.dismiss())
                                .show();
                        return;
                    }

                    showProgress(true);
                    // Locale.ROOT keeps the upper-casing independent of the device language, so
                    // "ab12cd" becomes "AB12CD".
                    createOrJoinPoolPresenter.join(sharingCode.toUpperCase(Locale.ROOT));
                })
                .onNegative((dialog, which) -> {
                    createOrJoinPoolPresenter.getAnalyticsService().getAnalytic().joinPoolCancelled();
                })
                .show();
    }

    @Override
    public void poolCreated(Pool pool) {
        animatedBackground.resetBackgroundTint();
        Intent intent = MainActivity.getStartIntent(this);
        // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the main screen
        // cannot return to this form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        nextViewTransition();
        finish();
    }

    @Override
    public void createPoolFailed() {
        // Undoes the showProgress(true) from the create dialog so the user can try again.
        showProgress(false);
        new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.create_pool_error)
                .setPositiveButton(R.string.close, (d, w) -> d.dismiss())
                .show();
    }

    @Override
    public void joinPoolFailed() {
        showProgress(false);
        new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.join_pool_error)
                .setPositiveButton(R.string.close, (d, w) -> d.dismiss())
                .show();
    }

    @Override
    public void poolJoined(Pool pool) {
        // Same hand-off as poolCreated. By the time this runs, the presenter has already handled
        // the device and MQTT reconnection for the joined pool.
        animatedBackground.resetBackgroundTint();
        Intent intent = MainActivity.getStartIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        nextViewTransition();
        finish();
    }

    /**
     * The loader's visibility and both buttons' enabled state change together here.
     */
    protected void showProgress(boolean value) {
        loader.setVisibility(value ? View.VISIBLE : View.GONE);
        createPoolButton.setEnabled(!value);
        joinPoolButton.setEnabled(!value);
    }

    /**
     * onCreate installs this layout, and it must contain loader, createPoolButton and
     * joinPoolButton for binding to succeed.
     */
    public int getLayout() {
        return R.layout.activity_create_or_join_pool;
    }
}
