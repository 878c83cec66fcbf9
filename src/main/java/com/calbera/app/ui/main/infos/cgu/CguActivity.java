/*
 * Shows the terms and conditions in a web view and, when the screen was opened with a User, lets
 * that user accept them. onCreate picks the standard or professional terms page from the intent
 * extras, records the screen for analytics and loads the page. The action button hands the stored
 * user to the presenter, which reports back through onTermsAccepted. The presenter is attached in
 * onCreate and detached in onDestroy, and a successful acceptance restarts the app at the splash
 * screen.
 */
package com.calbera.app.ui.main.infos.cgu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.infos.WebViewConstant;
import com.calbera.app.ui.splash.SplashActivity;
import com.calbera.app.ui.utils.WebViewContainer;

import javax.inject.Inject;

import org.parceler.Parcels;

public class CguActivity extends CalberaBaseActivity implements CguView
{
	/**
	 * USER_PROFILE carries a parcel-wrapped User and makes the accept button visible.
	 * USER_PROFILE_STATE carries only a pro flag, which selects the page.
	 */
	private static final String USER_PROFILE = "USER_PROFILE";
	private static final String USER_PROFILE_STATE = "USER_PROFILE_STATE";

	@Inject
	CguPresenter presenter;

	@BindView(R.id.webView)
	WebView webView;

	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;

	@BindView(R.id.actionButton)
	View actionButton;

	@BindView(R.id.loader)
	View loader;

	private User user = null;

	public static Intent getStartIntent(Context context, User user)
	{
		final Intent intent = new Intent(context, CguActivity.class);
		intent.putExtra(USER_PROFILE, Parcels.wrap(user));
		return intent;
	}

	public static Intent getStartIntent(Context context, boolean isProUser)
	{
		final Intent intent = new Intent(context, CguActivity.class);
		intent.putExtra(USER_PROFILE_STATE, isProUser);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActivityComponent().inject(this);
		setContentView(R.layout.activity_cgu);
		ButterKnife.bind(this);
		presenter.attachView(this);
		toolbarTitle.setText(R.string.cgu_title);

		// The standard terms are the default. A pro User switches to the professional page, and so
		// does a true USER_PROFILE_STATE when no User was passed. For example, getStartIntent(ctx,
		// true) loads termsAndConditionProfessional.
		WebViewConstant urlType = WebViewConstant.termsAndCondition;
		Parcelable parcelable = getIntent().getParcelableExtra(USER_PROFILE);
		if(parcelable != null)
		{
			user = Parcels.unwrap(parcelable);
			actionButton.setVisibility(View.VISIBLE);
			if(user.isPro())
				urlType = WebViewConstant.termsAndConditionProfessional;
		}
		else if(getIntent().getBooleanExtra(USER_PROFILE_STATE, false))
			urlType = WebViewConstant.termsAndConditionProfessional;

		presenter.getAnalyticsService().getAnalytic().setScreenName(this, AnalyticScreenName.TERMS);
		new WebViewContainer(webView, false, null).loadUrl(urlType.getLocalizedURLString());
	}

	@OnClick(R.id.closeButton)
	void onCloseClicked()
	{
		finish();
		previousViewTransition();
	}

	@Override
	protected void onDestroy()
	{
		presenter.detachView();
		super.onDestroy();
	}

	@OnClick(R.id.actionButton)
	void onActionButtonClicked()
	{
		// The button is hidden while the request runs so it cannot be submitted twice.
		// onTermsAccepted hides the loader on either outcome, and it shows the button again only
		// on failure so the user can retry.
		loader.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);
		presenter.acceptTerms(user);
	}

	@Override
	public void onTermsAccepted(boolean accepted)
	{
		loader.setVisibility(View.GONE);
		if(accepted)
		{
			startActivity(SplashActivity.getStartIntent(this, false));
			finish();
		}
		else
		{
			Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
			actionButton.setVisibility(View.VISIBLE);
		}
	}
}
