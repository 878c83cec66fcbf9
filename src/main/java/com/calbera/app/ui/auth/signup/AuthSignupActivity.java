/*
 * Signup form that collects a name, an optional email and password, optional company details and a
 * mandatory terms acceptance, validates them, and hands a CreateUser to AuthSignupPresenter.
 * Whether an email extra was passed decides the mode: no email means a full signup with email and
 * password fields, and an email means those fields are hidden and only the profile is sent. The
 * presenter answers through signupError, poolIsSetup and connectIsSetup. The loader stays shown
 * from submit until signupError or connectIsSetup hides it. The privacy and terms texts get
 * tappable spans that open their screens.
 */
package com.calbera.app.ui.auth.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.calbera.app.R;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.auth.AuthActivity;
import com.calbera.app.ui.main.infos.cgu.CguActivity;
import com.calbera.app.ui.main.infos.privacy.PrivacyActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaRequireBle;
import com.calbera.app.ui.utils.CalberaRequireLocationBle;

import javax.inject.Inject;

public class AuthSignupActivity extends AuthActivity implements AuthSignupView {

    /**
     * Intent extra key; a non-null value under it selects the partial signup mode.
     */
    private static final String EMAIL_SIGNUP_EXTRA = "EMAIL_SIGNUP_EXTRA";

    @Inject
    AuthSignupPresenter authPresenter;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.closeButton)
    View closeButton;
    @BindView(R.id.emailContainer)
    View emailContainer;
    @BindView(R.id.passwordContainer)
    View passwordContainer;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.password)
    TextInputEditText password;
    @BindView(R.id.firstname)
    TextInputEditText firstname;
    @BindView(R.id.lastname)
    TextInputEditText lastname;

    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.signupButton)
    View signupButton;

    @BindView(R.id.professionalCheckbox)
    CheckBox professionalCheckbox;
    @BindView(R.id.professionalCompanyLayout)
    View professionalCompanyLayout;
    @BindView(R.id.professionalSiretLayout)
    View professionalSiretLayout;
    @BindView(R.id.professionalSiret)
    TextInputEditText professionalSiret;
    @BindView(R.id.professionalCompany)
    TextInputEditText professionalCompany;

    @BindView(R.id.rgpdInfos)
    TextView rgpdInfos;
    @BindView(R.id.termsAndConditionsCheckbox)
    CheckBox termsAndConditionsCheckbox;
    @BindView(R.id.termsAndConditionsTitle)
    TextView termsAndConditionsTitle;

    /**
     * True when no email extra was given. It selects full signup with a password and is passed to
     * the presenter as isFullSignup.
     */
    private boolean isNotSignedUp;

    /**
     * True once the terms link span has handled a tap, so the view click of the same tap is skipped.
     */
    private boolean termsSpanClicked;

    /**
     * Pass null for a brand-new account; pass an email to skip email and password entry.
     */
    public static Intent getStartIntent(Context context, String email) {
        Intent intent = new Intent(context, AuthSignupActivity.class);
        intent.putExtra(EMAIL_SIGNUP_EXTRA, email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_signup);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        // Paired with detachView() in onDestroy.
        authPresenter.attachView(this);
        authPresenter.setScreenName(this, AnalyticScreenName.SIGNUP);

        toolbarTitle.setText(R.string.account_signup_title);
        setupTextLinks();

        String emailAddress = getIntent().getStringExtra(EMAIL_SIGNUP_EXTRA);
        // For example, the start intent from LoginOrSignupActivity carries null, which gives
        // isNotSignedUp = true and makes both containers VISIBLE.
        isNotSignedUp = emailAddress == null;

        email.setText(emailAddress);
        emailContainer.setVisibility(isNotSignedUp ? View.VISIBLE : View.GONE);
        passwordContainer.setVisibility(isNotSignedUp ? View.VISIBLE : View.GONE);

        professionalCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showProLayout(isChecked);
        });

        termsAndConditionsTitle.setOnClickListener(v -> {
            // Consumes the flag that the terms span set for this tap and resets it, so only the
            // span's launch happens. A later tap on the plain title text opens the terms screen
            // here.
            if (termsSpanClicked) {
                termsSpanClicked = false;
                return;
            }
            // The professional checkbox state is forwarded, so the terms screen receives the
            // account type currently picked.
            startActivity(CguActivity.getStartIntent(this, professionalCheckbox.isChecked()));
            nextViewTransition();
        });
    }

    @Override
    protected void onDestroy() {
        authPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void closeButtonClicked() {
        super.onBackPressed();
    }

    @OnClick(R.id.signupButton)
    void signupButtonClicked() {
        // The password text is required only when isNotSignedUp; in partial mode the hidden
        // password field is ignored.
        if (email.getText() != null && (password.getText() != null || !isNotSignedUp)
                && firstname.getText() != null && lastname.getText() != null) {

            // Terms acceptance is checked before the password rules, so a missing tick is reported
            // first.
            if (!termsAndConditionsCheckbox.isChecked()) {
                Toast.makeText(this, R.string.account_login_or_signup_error_missing_terms, Toast.LENGTH_SHORT).show();
                return;
            }

            String emailAddress = this.email.getText().toString();
            // Stays null in partial mode, and that null is what the presenter receives as pwd.
            String pwd = null;
            String firstname = this.firstname.getText().toString();
            String lastname = this.lastname.getText().toString();

            if (isNotSignedUp) {
                pwd = this.password.getText().toString();

                // A password equal to its own uppercase has no lowercase letter; one equal to its
                // own lowercase has no uppercase letter.
                boolean matchCasePassword = pwd.equals(pwd.toUpperCase());
                boolean lowerCasePassword = pwd.equals(pwd.toLowerCase());
                boolean digitInPassword = pwd.matches(".*\\d.*");

                // Requires at least 8 characters, both letter cases and a digit. For example,
                // "abcdefg1" equals its lowercase and is rejected, "Abcdefgh" has no digit and is
                // rejected, and "Abcdefg1" passes all four tests.
                if (pwd.length() < 8 || lowerCasePassword || matchCasePassword || !digitInPassword) {
                    Toast.makeText(this, "Le mot de passe est invalide", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The loader replaces the signup button from here on, so the form cannot be submitted
            // again until signupError or connectIsSetup restores the button.
            showLoader(true);

            CreateUser user = new CreateUser();
            user.email = emailAddress;
            user.firstName = firstname;
            user.lastName = lastname;
            // Individual is the default; the checkbox below switches it to professional.
            user.accountType = User.UserAccountType.INDIVIDUAL;

            if (professionalCheckbox.isChecked()) {
                user.accountType = User.UserAccountType.PROFESSIONAL;

                Editable companyName = professionalCompany.getText();
                Editable companySiren = professionalSiret.getText();

                // A null text leaves that company field unset on CreateUser instead of storing an
                // empty string.
                if (companyName != null) user.companyName = companyName.toString();
                if (companySiren != null) user.companySiren = companySiren.toString();
            }

            // In full mode both email and pwd go to the auth service; in partial mode pwd is null
            // and only user is used.
            authPresenter.signup(emailAddress, pwd, user, isNotSignedUp);
        } else {
            Toast.makeText(this, R.string.account_form_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void signupError(boolean emailExists) {
        // Restores the signup button so the user can correct the form and retry.
        showLoader(false);
        // The presenter passes true only for a FirebaseAuthUserCollisionException; that case gets
        // a long toast, and any other error gets the generic short one.
        if (emailExists) {
            Toast.makeText(this, R.string.account_login_or_signup_error_existing_email, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.account_signup_default_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void poolIsSetup(User user, Pool pool) {
        // The base class handles the pool first; device connection starts here only for a non-null
        // pool.
        super.poolIsSetup(user, pool);

        if (pool != null) {
            if (pool.hasOnlyBleDevices()) {
                // Bluetooth first, then location; devices are connected whatever the answers
                CalberaRequireLocationBle locationBle = new CalberaRequireLocationBle(this,
                        () -> authPresenter.connectToDevices(),
                        () -> authPresenter.connectToDevices());
                new CalberaRequireBle(this, locationBle::checkPermissions, locationBle::checkPermissions)
                        .checkPermissions();
            } else {
                // Otherwise the devices are connected without any permission prompt.
                authPresenter.connectToDevices();
            }
        }
    }

    @Override
    public void connectIsSetup(boolean allBle, boolean oneBle) {
        // Hides the loader before the base class continues, ending the loading state begun in
        // signupButtonClicked.
        showLoader(false);
        super.connectIsSetup(allBle, oneBle);
    }

    private void showProLayout(boolean isPro) {
        this.professionalCompanyLayout.setVisibility(isPro ? View.VISIBLE : View.GONE);
        this.professionalSiretLayout.setVisibility(isPro ? View.VISIBLE : View.GONE);
    }

    private void showLoader(boolean loading) {
        this.loader.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.signupButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void setupTextLinks() {
        // Setup del lien de confidentialité
        String ctaText = getString(R.string.account_signup_confidentiality);
        // Both the sentence and the link phrase are lowercased so the match ignores case; the
        // index found is then applied to the original-case text.
        String ctaTextLowercase = ctaText.toLowerCase();
        String linkText = getString(R.string.account_signup_confidentiality_link).toLowerCase();
        // indexOf returns -1 when the link phrase is absent. setSpan then throws, and the catch
        // below falls back to plain text.
        int linkStartIndex = ctaTextLowercase.indexOf(linkText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(PrivacyActivity.getStartIntent(AuthSignupActivity.this));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Removes the default underline and applies the primary color, keeping the other
                // paint settings from super.
                textPaint.setUnderlineText(false);
                textPaint.setColor(ContextCompat.getColor(AuthSignupActivity.this, R.color.colorPrimary));
            }
        };

        try {
            SpannableString spanString = new SpannableString(ctaText);
            // The span covers exactly the link phrase; for example, start 10 and length 8 cover
            // characters 10 to 17.
            spanString.setSpan(clickableSpan, linkStartIndex, (linkStartIndex + linkText.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            rgpdInfos.setText(spanString);
            // LinkMovementMethod routes taps to ClickableSpan.onClick; the transparent highlight
            // prevents a colored flash on the tapped phrase.
            rgpdInfos.setMovementMethod(LinkMovementMethod.getInstance());
            rgpdInfos.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            rgpdInfos.setText(ctaText);
        }

        // Setup du lien des CGUs
        String ctaTextTC = getString(R.string.account_signup_terms);
        String ctaTextLowercaseTC = ctaTextTC.toLowerCase();
        String linkTextTC = getString(R.string.account_signup_terms_link).toLowerCase();
        int linkStartIndexTC = ctaTextLowercaseTC.indexOf(linkTextTC);

        ClickableSpan clickableSpanTC = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Set before launching, so the title's own click listener skips its duplicate
                // launch for this tap.
                termsSpanClicked = true;
                startActivity(CguActivity.getStartIntent(AuthSignupActivity.this, professionalCheckbox.isChecked()));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(ContextCompat.getColor(AuthSignupActivity.this, R.color.colorPrimary));
            }
        };

        try {
            SpannableString spanStringTC = new SpannableString(ctaTextTC);
            spanStringTC.setSpan(clickableSpanTC, linkStartIndexTC, (linkStartIndexTC + linkTextTC.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            termsAndConditionsTitle.setText(spanStringTC);
            termsAndConditionsTitle.setMovementMethod(LinkMovementMethod.getInstance());
            termsAndConditionsTitle.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            // In this fallback the terms text has no link, but the title's click listener still
            // opens the terms screen.
            termsAndConditionsTitle.setText(ctaTextTC);
        }
    }
}
