package com.calbera.app.ui.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * Sets up a WebView for the information pages (terms, privacy, legal, notices, support form).
 * Pages run their scripts. Links open in the same WebView unless openLinksInBrowser is true, and
 * the optional loader is shown while a page loads.
 */
public class WebViewContainer {

    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewContainer(WebView webView, boolean openLinksInBrowser, @Nullable View loader) {
        this.webView = webView;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (openLinksInBrowser) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loader != null) loader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loader != null) loader.setVisibility(View.GONE);
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
