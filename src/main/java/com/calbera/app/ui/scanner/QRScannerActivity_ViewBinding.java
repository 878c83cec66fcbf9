/*
 * Binds contentFrame to the view with that id under the window's decor view, failing at bind time
 * if the view is missing or is not a FrameLayout; unbind clears the field again.
 */
package com.calbera.app.ui.scanner;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class QRScannerActivity_ViewBinding implements Unbinder {
  private QRScannerActivity target;

  public QRScannerActivity_ViewBinding(QRScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRScannerActivity_ViewBinding(QRScannerActivity target, View source) {
    this.target = target;

    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'contentFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QRScannerActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrame = null;
  }
}
