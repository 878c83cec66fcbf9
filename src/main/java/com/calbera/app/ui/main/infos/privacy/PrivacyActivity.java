/*
 * Shows the localized confidentiality page in a web view, with a toolbar title and a close button.
 * onCreate injects the analytics service, inflates the privacy layout, binds the views, sets the
 * title and logs the privacy screen before it loads the page. The close handler finishes the
 * activity and then runs the base class's back transition.
 */
package com.calbera.app.ui.main.infos.privacy;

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

public class PrivacyActivity extends CalberaBaseActivity {

    /**
     * Assigned once in onCreate and held for the activity's lifetime.
     */
    private WebViewContainer webViewContainer;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @Inject
    AnalyticsService analyticsService;

    /**
     * Plain explicit intent; the screen takes no extras.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_privacy);
        // Binding needs the inflated layout, so it must follow setContentView; the title and web
        // view are read right after.
        ButterKnife.bind(this);

        toolbarTitle.setText(R.string.confidentiality_title);
        analyticsService.getAnalytic().setScreenName(this, AnalyticScreenName.PRIVACY);

        // Created only after binding, since webView is null until ButterKnife.bind has run.
        webViewContainer = new WebViewContainer(webView, false, null);
        webViewContainer.loadUrl(WebViewConstant.confidentiality.getLocalizedURLString());
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        finish();
        previousViewTransition();
    }
}
