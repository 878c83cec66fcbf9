/*
 * Shows the information menu as a bottom fragment, with links to the report, terms, privacy,
 * legal, notices and support screens, and an entry to enter or leave demo mode. Once the views are
 * bound, InformationsPresenter is attached and asked for the demo state and for the pool
 * permission plus the current user. Its answers come back through the InformationsView callbacks,
 * which toggle buttons and relabel the demo entry. Switching demo mode shows a blocking loader;
 * when the presenter reports completion, the task is restarted from the splash screen.
 */
package com.calbera.app.ui.main.infos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.assistance.AssistanceActivity;
import com.calbera.app.ui.assistance.details.AssistanceDetailsActivity;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.dfu.ble.DfuActivity;
import com.calbera.app.ui.dfu.connect.DfuConnectActivity;
import com.calbera.app.ui.main.infos.cgu.CguActivity;
import com.calbera.app.ui.main.infos.legal.LegalActivity;
import com.calbera.app.ui.main.infos.notices.NoticesActivity;
import com.calbera.app.ui.main.infos.privacy.PrivacyActivity;
import com.calbera.app.ui.main.infos.support.SupportActivity;
import com.calbera.app.ui.report.ReportActivity;
import com.calbera.app.ui.splash.SplashActivity;
import com.calbera.app.ui.utils.BottomFragmentItem;

import javax.inject.Inject;

import timber.log.Timber;

public class InformationsFragment extends BaseBottomFragment implements InformationsView {

    /**
     * Set by updatePoolPermission; stays null until that callback arrives and is set back to null
     * when loading fails.
     */
    private User user = null;

    public static InformationsFragment newInstance() {
        return new InformationsFragment();
    }

    @Inject
    InformationsPresenter presenter;

    @BindView(R.id.reportButton)
    BottomFragmentItem reportButton;

    @BindView(R.id.demoButton)
    BottomFragmentItem demoButton;

    @BindView(R.id.dfuButton)
    BottomFragmentItem dfuButton;

    @BindView(R.id.dfuConnectButton)
    BottomFragmentItem dfuConnectButton;

    @BindView(R.id.assistanceButton)
    BottomFragmentItem assistanceButton;

    @BindView(R.id.versionInfos)
    TextView versionInfos;

    /**
     * Built once in onCreateView and reused for every demo switch; shown on confirmation and
     * dismissed in demoIsReady.
     */
    private MaterialDialog demoDialogLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be injected here, before onCreateView uses it.
        getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_informations, container, false);
        ButterKnife.bind(this, view);
        // Views are bound before attaching, since the presenter's callbacks write to the bound
        // buttons.
        presenter.attachView(this);

        presenter.setScreenName(requireActivity(), AnalyticScreenName.INFORMATION_MENU);

        // The user cannot cancel this loader; it stays up until demoIsReady dismisses it.
        demoDialogLoader = new MaterialDialog.Builder(requireActivity())
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .customView(inflater.inflate(R.layout.demo_loader_view, null, false), false)
                .build();

        // Asynchronous; the answer arrives in demoIsEnabled and also sets the presenter's demo
        // flag, which the demo button reads when clicked.
        presenter.checkDemo();

        reportButton.getTitle().setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

        assistanceButton.setTitleStickyIcon(R.drawable.ic_wrench, R.color.colorDanger);

        // The version label is formatted from fixed literals, not read from the package info.
        versionInfos.setText(getString(R.string.android_home_information_version, "1.12.25", Integer.valueOf(1132)));

        // Asynchronous; answered by updatePoolPermission, which decides which buttons stay
        // visible.
        presenter.getPoolPermissionAndUser();

        return view;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void updatePoolPermission(PoolPermission poolPermission, User user) {
        this.user = user;
        // A failed load arrives as two nulls; the menu is then dismissed instead of showing
        // buttons whose visibility cannot be decided.
        if (poolPermission == null || user == null) {
            Timber.e("Invalid permission or user");
            dismiss();
        } else {
            // Both firmware update entries appear only for ADVANCED permission, and the assistance
            // entry only for professional accounts. For example, a professional user without
            // ADVANCED permission sees assistance but neither update button.
            dfuButton.setVisibility(poolPermission == PoolPermission.ADVANCED ? View.VISIBLE : View.GONE);
            dfuConnectButton.setVisibility(poolPermission == PoolPermission.ADVANCED ? View.VISIBLE : View.GONE);
            assistanceButton.setVisibility(user.accountType == User.UserAccountType.PROFESSIONAL ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.reportButton)
    void reportButtonClicked() {
        startActivity(ReportActivity.getStartIntent(requireActivity()));
    }

    @OnClick(R.id.cguButton)
    void cguButtonClicked() {
        // Passes the stored user, which is still null if this is tapped before
        // updatePoolPermission has run.
        startActivity(CguActivity.getStartIntent(requireActivity(), user));
    }

    @OnClick(R.id.privacyButton)
    void privacyButtonClicked() {
        startActivity(PrivacyActivity.getStartIntent(requireActivity()));
    }

    @OnClick(R.id.legalButton)
    void legalButtonClicked() {
        startActivity(LegalActivity.getStartIntent(requireActivity()));
    }

    @OnClick(R.id.usageButton)
    void usageButtonClicked() {
        startActivity(NoticesActivity.getStartIntent(requireActivity()));
    }

    @OnClick(R.id.dfuButton)
    void onDfuButtonClicked() {
        startActivity(DfuActivity.getStartIntent(requireActivity()));
    }

    @OnClick(R.id.dfuConnectButton)
    void onDfuConnectButton() {
        startActivity(DfuConnectActivity.getStartIntent(requireActivity()));
    }

    @OnClick(R.id.supportButton)
    void supportButtonClicked() {
        // The support screen opens only after the user confirms; cancelling leaves the menu as it
        // is.
        new MaterialDialog.Builder(requireActivity())
                .content(R.string.home_informations_support_confirm)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) -> startActivity(SupportActivity.getStartIntent(requireContext())))
                .show();
    }

    @OnClick(R.id.demoButton)
    void demoButtonClicked() {
        // The flag is read at click time. If checkDemo has not answered yet, it is still false, so
        // the dialog offers to enter demo mode.
        final boolean isRemoveDemoMode = presenter.isModeDemoActive();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(requireActivity())
                .title(isRemoveDemoMode ? R.string.home_informations_demonstration_leave_warning_title : R.string.home_informations_demonstration_warning_title)
                .content(isRemoveDemoMode ? R.string.home_informations_demonstration_leave_warning_description : R.string.home_informations_demonstration_warning_description)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) -> {
                    // The loader blocks the screen until demoIsReady runs; createDemo removes or
                    // creates the demo according to the same flag read above.
                    demoDialogLoader.show();
                    presenter.createDemo();
                });
        builder.show();
    }

    @OnClick(R.id.assistanceButton)
    void onAssistanceButtonClicked() {
        final Intent activityIntent;
        // An active assistance session opens its details; otherwise the screen to start a session
        // opens.
        if (presenter.getAssistanceSessionState())
            activityIntent = AssistanceDetailsActivity.getStartIntent(requireActivity());
        else
            activityIntent = AssistanceActivity.getStartIntent(requireActivity());
        startActivity(activityIntent);
    }

    @Override
    public void demoIsReady(boolean isReady, boolean isRemoveDemoMode) {
        // isReady is not read: success and failure both restart from the splash screen, which is
        // told whether demo mode was being left.
        demoDialogLoader.dismiss();
        Intent intent = SplashActivity.getStartIntent(requireActivity(), isRemoveDemoMode);
        // Clearing the task leaves the splash screen as the only activity, so pressing back cannot
        // return to screens from the previous mode.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ((CalberaBaseActivity)requireActivity()).nextViewTransition();
        requireActivity().finish();
    }

    @Override
    public void demoIsEnabled(boolean isEnabled) {
        // While demo mode is on, the entry reads as an exit action in the danger colour; otherwise
        // it shows the normal label and text colour.
        demoButton.getTitle().setText(isEnabled ? R.string.exit_demo : R.string.home_informations_demonstration);
        demoButton.getTitle().setTextColor(ContextCompat.getColor(requireActivity(), isEnabled ? R.color.colorDanger : R.color.primaryText));
    }

}
