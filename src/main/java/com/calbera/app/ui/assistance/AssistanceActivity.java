/*
 * Runs the assistance screen, where the user accepts the terms, asks for a session code and then
 * waits for an operator. Views are bound and fields injected in onCreate, after which the
 * presenter is attached and starts watching operator state. onResume checks the accessibility
 * service and restores any active session code. Presenter results come back through the
 * AssistanceView callbacks, which switch the checkbox, generate button, loader, code text and next
 * button between the idle and code-shown states. The first operator connection opens the details
 * screen and closes this one.
 */
package com.calbera.app.ui.assistance;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.calbera.app.R;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.assistance.details.AssistanceDetailsActivity;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import javax.inject.Inject;

import timber.log.Timber;

public class AssistanceActivity extends CalberaBaseActivity implements AssistanceView {

  @BindView(R.id.toolbarTitle)
  TextView toolbarTitle;

  @BindView(R.id.nextButton)
  View nextButton;

  @Inject
  AssistancePresenter assistancePresenter;

  @BindView(R.id.generatedCode)
  TextView generatedCode;

  @BindView(R.id.generateCodeButton)
  Button generateCodeButton;

  @BindView(R.id.acceptCgu)
  AppCompatCheckBox acceptCgu;

  @BindView(R.id.loaderGeneration)
  View loaderGeneration;

  private AlertDialog accessibilityDialog;
  /**
   * Set by the first connected signal, so later true emissions do not open the details screen
   * again.
   */
  private boolean alreadyMoved = false;

  @Inject
  AnalyticsService analyticsService;

  public static Intent getStartIntent(Context context) {
    return new Intent(context, AssistanceActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_assistance);
    animatedBackground = new CalberaAnimatedBackground(this);
    addContentView(animatedBackground, animatedBackground.getLayoutParams());

    ButterKnife.bind(this);
    // The presenter field is null until injection, so attachView must come after it, and
    // observeOperator after attachView because its callbacks reach mvpView and the bound views.
    getActivityComponent().inject(this);
    assistancePresenter.attachView(this);

    analyticsService.getAnalytic().setScreenName(this, AnalyticScreenName.ASSISTANCE);

    toolbarTitle.setText(R.string.assistance_main_title);
    assistancePresenter.observeOperator();
  }

  @Override
  protected void onResume() {
    super.onResume();
    assistancePresenter.checkAccessibilityService();
    assistancePresenter.getSessionState();
  }

  @Override
  protected void onDestroy() {
    assistancePresenter.detachView();
    // Closes a dialog that is still showing so its window does not outlive the activity.
    if (accessibilityDialog != null && accessibilityDialog.isShowing()) {
      accessibilityDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void codeGenerated(String code) {
    generateCodeButton.setEnabled(false);
    acceptCgu.setEnabled(false);
    loaderGeneration.setVisibility(View.GONE);
    generatedCode.setVisibility(View.VISIBLE);
    // Splits the code into two halves joined by a hyphen, with the odd character going to the
    // second half: "123456" gives "123-456", and "12345" gives 5/2 = 2, so "12-345". Codes of four
    // characters or fewer leave the text as it was.
    if (code.length() > 4) {
      generatedCode.setText(
          String.format("%s-%s", code.substring(0, code.length() / 2), code.substring(code.length() / 2)));
    }
    nextButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void errorGeneratingCode() {
    // Only the generate button is re-enabled here; the checkbox keeps the disabled state set in
    // generateCodeButtonClicked.
    generateCodeButton.setEnabled(true);
    loaderGeneration.setVisibility(View.GONE);
    Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showActiveSessionCode(String code) {
    // Checking the box fires acceptCguChanged, which enables the generate button, and
    // codeGenerated then disables it again, so this order leaves both controls locked. A null code
    // resets everything to the unaccepted, no-code state.
    if (code != null) {
      acceptCgu.setChecked(true);
      codeGenerated(code);
    } else {
      loaderGeneration.setVisibility(View.GONE);
      acceptCgu.setChecked(false);
      acceptCgu.setEnabled(true);
      generateCodeButton.setEnabled(false);
      generatedCode.setVisibility(View.GONE);
      generatedCode.setText(null);
      nextButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void operatorConnected(boolean connected) {
    // A false value is ignored, including the one the presenter sends on stream errors.
    if (connected && !alreadyMoved) {
      alreadyMoved = true;
      nextButtonClicked();
      // Closes this screen so that going back from the details screen skips it.
      finish();
    }
  }

  @OnClick(R.id.closeButton)
  void onCloseClicked() {
    finish();
    previousViewTransition();
  }

  @OnClick(R.id.phoneNumber)
  void phoneNumberClicked() {
    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
    dialIntent.setData(Uri.parse("tel:" + getString(R.string.assistance_method_phone_number)));
    startActivity(dialIntent);
  }

  @OnCheckedChanged(R.id.acceptCgu)
  void acceptCguChanged() {
    generateCodeButton.setEnabled(acceptCgu.isChecked());
  }

  @OnClick(R.id.generateCodeButton)
  void generateCodeButtonClicked() {
    // Locks both controls while the request is in flight so a second session cannot be started;
    // the success or error callback decides what gets re-enabled.
    generateCodeButton.setEnabled(false);
    acceptCgu.setEnabled(false);
    loaderGeneration.setVisibility(View.VISIBLE);
    assistancePresenter.startSession();
  }

  @OnClick(R.id.nextButton)
  void nextButtonClicked() {
    startActivity(AssistanceDetailsActivity.getStartIntent(this));
    nextViewTransition();
  }

  @Override
  public void showAccessibilityServiceDialog() {
    // Kept in a field so onDestroy can dismiss it. The positive button opens the system
    // accessibility settings, and the negative one only logs the refusal.
    accessibilityDialog =
        new MaterialAlertDialogBuilder(this).setMessage(R.string.assistance_accessibility_permission_description)
            .setPositiveButton(R.string.assistance_request_alert_allow, (dialog, which) ->
                                               {
                                                 Intent accessibilityIntent =
                                                     new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                                 accessibilityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                 startActivity(accessibilityIntent);
                                                 dialog.dismiss();
                                               }
                                           )
            .setNegativeButton(R.string.assistance_request_alert_deny, (dialog, which) ->
                                               {
                                                 Timber.w("User has refused to open accessibility settings");
                                                 dialog.dismiss();
                                               }
                                           )
            .show();
  }
}
