/*
 * ButterKnife Unbinder for QualityStatusWidget. It assigns the container and the three option
 * views to the target's fields and routes clicks on all three options to the same
 * target.onGoodClicked(View) through DebouncingOnClickListener. It keeps each clickable view so
 * that unbind() can clear its listener; unbind() works once and throws if called again.
 */
package com.calbera.app.ui.utils;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

@SuppressWarnings("WeakerAccess")
public class QualityStatusWidget_ViewBinding implements Unbinder {
  private QualityStatusWidget target;

  private View goodClickView;

  private View mediocreClickView;

  private View badClickView;

  public QualityStatusWidget_ViewBinding(QualityStatusWidget target) {
    this(target, target);
  }

  public QualityStatusWidget_ViewBinding(final QualityStatusWidget target, View source) {
    this.target = target;

    View view;
    target.qualityStatusWidgetContainer = Utils.findRequiredView(source, R.id.qualityStatusWidgetContainer, "field 'qualityStatusWidgetContainer'");
    view = Utils.findRequiredView(source, R.id.good, "field 'good' and method 'onGoodClicked'");
    target.good = Utils.castView(view, R.id.good, "field 'good'", AppCompatTextView.class);
      goodClickView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession. The clicked view is
    // passed on, so the shared handler can tell the three options apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mediocre, "field 'mediocre' and method 'onGoodClicked'");
    target.mediocre = Utils.castView(view, R.id.mediocre, "field 'mediocre'", AppCompatTextView.class);
      mediocreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bad, "field 'bad' and method 'onGoodClicked'");
    target.bad = Utils.castView(view, R.id.bad, "field 'bad'", AppCompatTextView.class);
      badClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualityStatusWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.qualityStatusWidgetContainer = null;
    target.good = null;
    target.mediocre = null;
    target.bad = null;

    // Removing the listeners stops the option views from holding the widget through the anonymous
    // listener objects.
    goodClickView.setOnClickListener(null);
      goodClickView = null;

      mediocreClickView.setOnClickListener(null);
      mediocreClickView = null;

    badClickView.setOnClickListener(null);
      badClickView = null;
  }
}
