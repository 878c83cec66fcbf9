/*
 * Binds a PrivacyActivity's web view and title fields and its close-button click to
 * onCloseClicked, and releases them again. The constructor performs required lookups in the source
 * view and installs a debouncing listener. unbind nulls the fields, detaches the listener and
 * refuses a second call.
 */
package com.calbera.app.ui.main.infos.privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the flag that marks the bindings as cleared.
     */
    private PrivacyActivity target;

    /**
     * The close button, retained so its listener can be removed in unbind.
     */
    private View target1374;

    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        // Falls back to the window's decor view, so it works only once the activity's layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has the wrong type, rather than leaving a null
        // field behind.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
        target1374 = view;
        // Clicks that arrive too quickly after a previous one are ignored, so the activity is not
        // finished twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind fail fast at the check above.
        this.target = null;

        target.webView = null;
        target.toolbarTitle = null;

        target1374.setOnClickListener(null);
        target1374 = null;
    }
}
