/*
 * Butter Knife binding that fills HomeButtonWidget's three view fields from source by id and nulls
 * them on unbind. The one-argument constructor searches the widget itself, while
 * HomeButtonWidget's own bind call passes its inflated child view.
 */
package com.calbera.app.ui.main.widget.utils;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class HomeButtonWidget_ViewBinding implements Unbinder {
  private HomeButtonWidget target;

  public HomeButtonWidget_ViewBinding(HomeButtonWidget target) {
    this(target, target);
  }

  public HomeButtonWidget_ViewBinding(HomeButtonWidget target, View source) {
    this.target = target;

    target.homeButtonButton = Utils.findRequiredViewAsType(source, R.id.homeButtonButton, "field 'homeButtonButton'", AppCompatImageView.class);
    target.homeButtonTitle = Utils.findRequiredViewAsType(source, R.id.homeButtonTitle, "field 'homeButtonTitle'", AppCompatTextView.class);
    target.homeButtonButtonContent = Utils.findRequiredViewAsType(source, R.id.homeButtonButtonContent, "field 'homeButtonButtonContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HomeButtonWidget target = this.target;
    // target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeButtonButton = null;
    target.homeButtonTitle = null;
    target.homeButtonButtonContent = null;
  }
}
