package com.calbera.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.calbera.app.R;
import com.calbera.app.data.dao.calbera.rtower.models.UpdateUser;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.splash.SplashActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import javax.inject.Inject;

/**
 * "My account": the user's name and, for professionals, company and SIREN, which can be edited and
 * saved; sign-out restarts the app from the splash screen.
 */
public class AccountActivity extends CalberaBaseActivity implements AccountView {

    @Inject
    AccountPresenter accountPresenter;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.firstname)
    TextInputEditText firstname;
    @BindView(R.id.lastname)
    TextInputEditText lastname;
    @BindView(R.id.professionalCheckbox)
    CheckBox professionalCheckbox;
    @BindView(R.id.professionalCompanyLayout)
    View professionalCompanyLayout;
    @BindView(R.id.professionalSiretLayout)
    View professionalSiretLayout;
    @BindView(R.id.professionalCompany)
    TextInputEditText professionalCompany;
    @BindView(R.id.professionalSiret)
    TextInputEditText professionalSiret;
    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.saveButton)
    View saveButton;
    @BindView(R.id.logoutButton)
    View logoutButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        toolbarTitle.setText(R.string.account_title);
        professionalCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> showProLayout(isChecked));
        showProLayout(false);
        showLoader(true);

        accountPresenter.attachView(this);
        accountPresenter.setScreenName(this, AnalyticScreenName.MY_ACCOUNT);
    }

    @Override
    protected void onDestroy() {
        accountPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void closeButtonClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.saveButton)
    void saveButtonClicked() {
        Editable first = firstname.getText();
        Editable last = lastname.getText();
        if (first == null || last == null || first.toString().trim().isEmpty() || last.toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.account_form_invalid, Toast.LENGTH_SHORT).show();
            return;
        }

        UpdateUser updateUser = new UpdateUser();
        updateUser.firstName = first.toString().trim();
        updateUser.lastName = last.toString().trim();
        updateUser.accountType = User.UserAccountType.INDIVIDUAL;
        // Company data is sent only while the box is checked, as at signup
        if (professionalCheckbox.isChecked()) {
            updateUser.accountType = User.UserAccountType.PROFESSIONAL;
            Editable companyName = professionalCompany.getText();
            Editable companySiren = professionalSiret.getText();
            if (companyName != null) updateUser.companyName = companyName.toString();
            if (companySiren != null) updateUser.companySiren = companySiren.toString();
        }

        showLoader(true);
        accountPresenter.updateUser(updateUser);
    }

    @OnClick(R.id.logoutButton)
    void logoutButtonClicked() {
        showLoader(true);
        logoutButton.setEnabled(false);
        accountPresenter.logout();
    }

    @Override
    public void updateUser(User user) {
        showLoader(false);
        if (user == null) {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
            return;
        }
        email.setText(user.email);
        firstname.setText(user.firstName);
        lastname.setText(user.lastName);
        professionalCheckbox.setChecked(user.isPro());
        professionalCompany.setText(user.companyName);
        professionalSiret.setText(user.companySiren);
    }

    @Override
    public void userUpdated(boolean success) {
        showLoader(false);
        Toast.makeText(this, success ? R.string.account_saved : R.string.error_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loggedOut() {
        Intent intent = SplashActivity.getStartIntent(this, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        nextViewTransition();
        finish();
    }

    private void showProLayout(boolean isPro) {
        professionalCompanyLayout.setVisibility(isPro ? View.VISIBLE : View.GONE);
        professionalSiretLayout.setVisibility(isPro ? View.VISIBLE : View.GONE);
    }

    private void showLoader(boolean loading) {
        loader.setVisibility(loading ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
