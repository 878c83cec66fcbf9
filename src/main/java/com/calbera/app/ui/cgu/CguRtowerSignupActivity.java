/*
 * Full-screen page that shows terms and conditions supplied by the caller. getStartIntent wraps
 * the TermsAndConditions with Parceler into the intent. onCreate sets the layout, binds views,
 * injects the analytics service, records the terms screen name and unwraps the same extra to
 * render its HTML content. The close button finishes the activity and plays the back transition.
 */
package com.calbera.app.ui.cgu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBaseActivity;

import javax.inject.Inject;

import org.parceler.Parcels;

@Deprecated
public class CguRtowerSignupActivity extends CalberaBaseActivity {
	private static final String TERMS_EXTRA = "TERMS_EXTRA";

	public static Intent getStartIntent(Context context, TermsAndConditions termsAndConditions) {
		Intent intent = new Intent(context, CguRtowerSignupActivity.class);
		intent.putExtra(TERMS_EXTRA, Parcels.wrap(termsAndConditions));
		return intent;
	}

	@Inject
	AnalyticsService analyticsService;

	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;
	@BindView(R.id.terms)
	TextView terms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cgu2);
		// Injection has to happen before the next line, which uses analyticsService.
		ButterKnife.bind(this);
		getActivityComponent().inject(this);
		analyticsService.getAnalytic().setScreenName(this, AnalyticScreenName.TERMS);
		toolbarTitle.setText(R.string.cgu_title);

		// If the extra is missing this yields null, and showTerms then leaves the terms view
		// untouched.
		TermsAndConditions termsAndConditions = Parcels.unwrap(getIntent().getParcelableExtra(TERMS_EXTRA));

		showTerms(termsAndConditions);
	}

	@OnClick(R.id.closeButton)
	void onCloseClicked() {
		finish();
		previousViewTransition();

	}

	private void showTerms(TermsAndConditions termsAndConditions) {
		if (termsAndConditions == null) return;
		// content is parsed as HTML markup, and the view shows the resulting styled text.
		terms.setText(Html.fromHtml(termsAndConditions.content));
	}
}
