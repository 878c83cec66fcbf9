/*
 * Shows the invitation codes of one pool, lets the user share or delete each code and create a new
 * one with a chosen permission, and links the legal notice to the terms and privacy screens. The
 * pool id arrives as an intent extra and is handed to the presenter on the first load. Every
 * create or delete ends with a full reload of the list. While any request runs, the loader is
 * shown and the create button is disabled, and the presenter's callbacks hide it again.
 */
package com.calbera.app.ui.pool.invites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.PoolInvitation;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.infos.cgu.CguActivity;
import com.calbera.app.ui.main.infos.privacy.PrivacyActivity;
import com.calbera.app.ui.pool.invites.adapter.PoolInvitationListItem;
import com.calbera.app.ui.pool.users.authorization.ChangeUserAuthorizationFragment;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PoolInvitationsActivity extends CalberaBaseActivity implements PoolInvitationsView {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.invitationList)
    RecyclerView invitationList;

    @BindView(R.id.loader)
    View loader;

    @Inject
    PoolInvitationsPresenter poolPresenter;

    @BindView(R.id.createInvite)
    View createInvite;
    @BindView(R.id.createInviteDisclaimer)
    TextView createInviteDisclaimer;

    /**
     * Key under which getStartIntent stores the pool id and onCreate reads it back.
     */
    private static final String POOL_ID_EXTRA = "POOL_ID_EXTRA";
    /**
     * Fragment tag for the permission picker opened by onCreateInvite.
     */
    private static final String SELECT_PERMISSION = "SELECT_PERMISSION";

    /**
     * Starts empty and is filled by replacing its whole data set each time the presenter delivers
     * invitations.
     */
    private final FlexibleAdapter<PoolInvitationListItem> invitesAdapter = new FlexibleAdapter<>(new ArrayList<>());
    /**
     * Sends the invitation code as plain text with a fixed subject through the system chooser, so
     * the user picks the app that shares it.
     */
    private final PoolInvitationListItem.OnUserShareClickListener shareInvitation = invitation -> {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invitation_codes_share_subject));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, invitation.code);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
    };

    /**
     * Read once in onCreate, and 0 when the intent carries no extra.
     */
    private int poolId;

    public static Intent getStartIntent(Context context, int poolId) {
        Intent intent = new Intent(context, PoolInvitationsActivity.class);
        intent.putExtra(POOL_ID_EXTRA, poolId);
        return intent;
    }

    /**
     * Asks for confirmation before deleting: only the positive button shows the loader and starts
     * the removal, while cancel just closes the dialog.
     */
    private final PoolInvitationListItem.OnUserDeleteClickListener onInvitationClicked = invitation -> new MaterialDialog.Builder(this)
                    .title(R.string.invitation_codes_delete_alert_title)
                    .content(R.string.invitation_codes_delete_alert_message)
                    .positiveText(R.string.invitation_codes_delete_alert_button)
                    .positiveColorRes(R.color.colorDanger)
                    .negativeColorRes(R.color.primaryText)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        showLoader(true);
                        poolPresenter.removeInvitation(invitation);
                        dialog.dismiss();
                    })
                    .show();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pool_invitations);

        // The animated background is added as an extra content view on top of the inflated layout
        // rather than being part of it.
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        // Injection must come before attachView so that poolPresenter is set, and binding must
        // come before setupLegal and loadInvitations, which touch the bound views.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        // Attaching also makes the presenter start loading the current user, which the terms link
        // needs later.
        poolPresenter.attachView(this);
        poolPresenter.setScreenName(this, AnalyticScreenName.INVITATION_CODES);

        setupLegal();

        toolbarTitle.setText("");

        invitationList.setLayoutManager(new LinearLayoutManager(this));
        invitationList.setAdapter(invitesAdapter);

        // The pool id must be read before loadInvitations because the presenter remembers it for
        // later create and remove calls.
        poolId = getIntent().getIntExtra(POOL_ID_EXTRA, 0);
        loadInvitations();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super releases the presenter's hold on this view while the activity is
        // torn down.
        poolPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        onBackPressed();
    }

    @OnClick(R.id.createInvite)
    void onCreateInvite() {
        // Opens the permission picker with no preselected value; a positive answer carries the
        // chosen PoolPermission under the "SELECT_ONLY_RESULT_VALUE" extra.
        ChangeUserAuthorizationFragment userAuthorizationFragment = ChangeUserAuthorizationFragment.newInstance(poolId, null);
        userAuthorizationFragment.setOnConfirmListener((which, extras) -> {
            if (which == DialogInterface.BUTTON_POSITIVE && extras != null) {
                // If the extra can't be read or cast, the exception is dropped before showLoader
                // runs, so the screen stays idle and nothing is created.
                try {
                    PoolPermission selectedPermission = (PoolPermission) extras.getSerializable("SELECT_ONLY_RESULT_VALUE");
                    showLoader(true);
                    poolPresenter.createInvitation(selectedPermission);
                } catch (Exception ignored) {
                }
            }
        });
        userAuthorizationFragment.show(getSupportFragmentManager(), SELECT_PERMISSION);
    }

    @Override
    public void poolInvitationsLoaded(List<PoolInvitation> invites) {
        showLoader(false);

        // Each invitation becomes a row wired to the share and delete listeners, and these rows
        // replace all previous ones.
        invitesAdapter.updateDataSet(ListUtils.map(invites, user -> new PoolInvitationListItem(user, shareInvitation, onInvitationClicked)));
    }

    /**
     * Also called with null on failure; either way the list is fetched again through the presenter
     * rather than patched locally.
     */
    @Override
    public void invitationCreated(PoolInvitation invitation) {
        showLoader(false);
        loadInvitations();
    }

    @Override
    public void invitationRemoved(PoolInvitation invitation) {
        showLoader(false);
        loadInvitations();
    }

    /**
     * Every load goes through here so that the loader and the disabled create button always cover
     * the request.
     */
    private void loadInvitations() {
        showLoader(true);
        poolPresenter.loadInvitations(poolId);
    }

    private void showLoader(boolean show) {
        // Disabling the button while loading keeps a second create from starting before the
        // previous request has answered.
        createInvite.setEnabled(!show);
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Makes the CGU and privacy parts of the legal text clickable; falls back to plain text if they can't be found
    private void setupLegal() {
        // Matches are searched in lower-cased copies so that case differences between the full
        // text and the link strings don't matter, but the spans are set on the original text at
        // those offsets.
        String text = getString(R.string.invitation_codes_legal_text);
        String fullText = text.toLowerCase();
        String cguText = getString(R.string.invitation_codes_legal_text_cgu_link).toLowerCase();
        String confidentialityText = getString(R.string.invitation_codes_legal_text_confidentiality_link).toLowerCase();

        // indexOf returns -1 when a link string is absent from the full text.
        int firstLinkStart = fullText.indexOf(cguText);
        int sndLinkStart = fullText.indexOf(confidentialityText);

        SpannableString spannableString = new SpannableString(text);
        // Both spans open their screen on tap and are drawn in the primary colour without an
        // underline.
        ClickableSpan cgu = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The user may still be null if the presenter's load hasn't finished; it is passed
                // on as is.
                User user = poolPresenter.getUser();
                startActivity(CguActivity.getStartIntent(PoolInvitationsActivity.this, user));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(PoolInvitationsActivity.this, R.color.colorPrimary));
            }
        };
        ClickableSpan confidentiality = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(PrivacyActivity.getStartIntent(PoolInvitationsActivity.this));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(PoolInvitationsActivity.this, R.color.colorPrimary));
            }
        };

        // A -1 start makes setSpan throw, which lands in the catch and shows the unlinked text.
        // For example, if only the privacy string is missing, the terms span is already set but
        // setText never runs, so neither link appears.
        try {
            spannableString.setSpan(cgu, firstLinkStart, firstLinkStart + cguText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(confidentiality, sndLinkStart, sndLinkStart + confidentialityText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            createInviteDisclaimer.setText(spannableString);
            // Without LinkMovementMethod the TextView would not deliver taps to the
            // ClickableSpans.
            createInviteDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
            // The transparent highlight hides the colour the link movement method would otherwise
            // paint over a tapped link.
            createInviteDisclaimer.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            createInviteDisclaimer.setText(text);
        }
    }
}
