/*
 * Opens a support form in a web view and passes device details to it as query parameters. onCreate
 * injects, inflates the shared legal layout, binds views, sets the title and logs the screen. It
 * then appends the OS name, API level, model, manufacturer and an app version string to the
 * localized form URL and loads the result. getAndroidVersionName turns the running API level into
 * a version-code constant name by reflection.
 */
package com.calbera.app.ui.main.infos.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import java.lang.reflect.Field;

import javax.inject.Inject;

public class SupportActivity extends CalberaBaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @Inject
    AnalyticsService analyticsService;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, SupportActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_legal);
        ButterKnife.bind(this);

        toolbarTitle.setText(R.string.home_informations_support);
        analyticsService.getAnalytic().setScreenName(this, AnalyticScreenName.SUPPORT);

        // For example, on API 30 this becomes "Android R"; on a platform with no matching constant
        // it is "Android UNKNOWN".
        String osVersion = "Android " + getAndroidVersionName();
        // Concatenating with an empty string turns the int into its decimal text, for example 30
        // becomes "30".
        String osApiLevel = Build.VERSION.SDK_INT + "";
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;

        // Unlike the other information screens, the container is only a local here; the web view
        // keeps the loaded page.
        WebViewContainer webViewContainer = new WebViewContainer(webView, false, null);
        // With API 30 the parameters read osVersion=Android R&osApiLevel=30, followed by the
        // model, manufacturer and version values in that order.
        webViewContainer.loadUrl(
                WebViewConstant.supportForm.getLocalizedURLString() +
                        "?osVersion=" + osVersion +
                        "&osApiLevel=" + osApiLevel +
                        "&model=" + model +
                        "&manufacturer=" + manufacturer +
                        "&version=1.12.25 (1132)");
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        finish();
        previousViewTransition();
    }

    /**
     * Scans every public field of Build.VERSION_CODES and keeps the name of one whose int value
     * equals SDK_INT. The loop never breaks, so if several constants share the value, the last one
     * in getFields order wins. If none match, "UNKNOWN" is returned.
     */
    private String getAndroidVersionName() {
        String versionName = "UNKNOWN";
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            try {
                // The fields are static, so getInt ignores its argument; passing the Class object
                // is accepted.
                if (field.getInt(Build.VERSION_CODES.class) == Build.VERSION.SDK_INT) {
                    versionName = field.getName();
                }
            } catch (IllegalAccessException e) {
                // A failed read is only logged, so the scan goes on with the remaining fields.
                e.printStackTrace();
            }
        }
        return versionName;
    }
}
