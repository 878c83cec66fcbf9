/*
 * Connects CguActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. Each required lookup throws if the id is missing or the view
 * has the wrong type. Clicks on actionButton and closeButton go through debouncing listeners to
 * onActionButtonClicked and onCloseClicked.
 */
package com.calbera.app.ui.main.infos.cgu;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class CguActivity_ViewBinding implements Unbinder {
  private CguActivity target;

  /**
   * These clicked views are kept only so that unbind can remove their listeners. view2131230774
   * holds the action button and view2131230910 holds the close button.
   */
  private View view2131230774;

  private View view2131230910;

  public CguActivity_ViewBinding(CguActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CguActivity_ViewBinding(final CguActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'onActionButtonClicked'");
    target.actionButton = view;
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClicked();
      }
    });
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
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
    CguActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbarTitle = null;
    target.actionButton = null;
    target.loader = null;

    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
