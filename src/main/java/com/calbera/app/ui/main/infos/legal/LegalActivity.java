/*
 * Shows the localized legal-information page in a web view, with a close button and no presenter.
 * onCreate injects dependencies first, then sets the layout before ButterKnife.bind so the views
 * exist. It then records the LEGALS analytics screen and loads the page.
 */
package com.calbera.app.ui.main.infos.legal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.infos.WebViewConstant;
import com.calbera.app.ui.utils.WebViewContainer;

import javax.inject.Inject;

public class LegalActivity extends CalberaBaseActivity
{
	/**
	 * Injected in onCreate through getActivityComponent().inject. This screen has no presenter, so
	 * the activity uses this service directly.
	 */
	@Inject
	AnalyticsService analyticsService;

	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;

	@BindView(R.id.webView)
	WebView webView;

	/**
	 * No extras are needed because the page is fixed.
	 */
	public static Intent getStartIntent(Context context)
	{
		final Intent intent = new Intent(context, LegalActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActivityComponent().inject(this);
		setContentView(R.layout.activity_legal);
		ButterKnife.bind(this);
		toolbarTitle.setText(R.string.legal_title);
		analyticsService.getAnalytic().setScreenName(this, AnalyticScreenName.LEGALS);
		new WebViewContainer(webView, false, null).loadUrl(WebViewConstant.legalInformation.getLocalizedURLString());
	}

	@OnClick(R.id.closeButton)
	void onCloseClicked()
	{
		// The activity finishes first and then applies the base activity's back transition, in the
		// same order as CguActivity.
		finish();
		previousViewTransition();
	}
}
