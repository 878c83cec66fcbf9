/*
 * Binds LegalActivity's web view, toolbar title and close button to its layout, and releases them
 * on unbind. The one-argument constructor searches the window's decor view. A missing or mistyped
 * view raises an exception when binding happens. The close button gets a debouncing listener that
 * calls onCloseClicked.
 */
package com.calbera.app.ui.main.infos.legal;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  /**
   * Held only so that unbind can clear the close button's listener.
   */
  private View view2131230910;

  public LegalActivity_ViewBinding(LegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalActivity_ViewBinding(final LegalActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LegalActivity target = this.target;
    // Guards against unbinding twice, since the fields are already cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbarTitle = null;

    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
