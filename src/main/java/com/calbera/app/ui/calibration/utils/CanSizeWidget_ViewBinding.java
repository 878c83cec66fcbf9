/*
 * Wires the size widget's fields and click handling. It looks up each required view by id in the
 * given source, casts it into the widget's package-private fields, and gives each of the four size
 * entries a debouncing click listener that forwards to onLitersSelected. The four clickable views
 * are kept here so unbind can detach their listeners. unbind clears the widget's fields and
 * listeners and drops its own references.
 */
package com.calbera.app.ui.calibration.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class CanSizeWidget_ViewBinding implements Unbinder {
  private CanSizeWidget target;

  private View liters5Clickable;
  private View liters10Clickable;
  private View liters25Clickable;
  private View litersOtherClickable;

  /**
   * Searches the widget's own view hierarchy for the bound ids.
   */
  public CanSizeWidget_ViewBinding(CanSizeWidget target) {
    this(target, target);
  }

  public CanSizeWidget_ViewBinding(final CanSizeWidget target, View source) {
    this.target = target;

    // findRequiredView throws with a message naming the field if the id is absent from source, so
    // a layout missing any of these ids makes binding fail.
    target.canSizeWidget = Utils.findRequiredViewAsType(source, R.id.canSizeWidget, "field 'canSizeWidget'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.liters5, "field 'liters5' and method 'onLitersSelected'");
    target.liters5 = Utils.castView(view, R.id.liters5, "field 'liters5'", AppCompatTextView.class);
    liters5Clickable = view;
    // The debouncing listener ignores further clicks until its reset is posted back to the main
    // thread, so a fast double tap reaches onLitersSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLitersSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.liters10, "field 'liters10' and method 'onLitersSelected'");
    target.liters10 = Utils.castView(view, R.id.liters10, "field 'liters10'", AppCompatTextView.class);
    liters10Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLitersSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.liters25, "field 'liters25' and method 'onLitersSelected'");
    target.liters25 = Utils.castView(view, R.id.liters25, "field 'liters25'", AppCompatTextView.class);
    liters25Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLitersSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.litersOther, "field 'litersOther' and method 'onLitersSelected'");
    target.litersOther = Utils.castView(view, R.id.litersOther, "field 'litersOther'", AppCompatTextView.class);
    litersOtherClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLitersSelected(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanSizeWidget target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canSizeWidget = null;
    target.liters5 = null;
    target.liters10 = null;
    target.liters25 = null;
    target.litersOther = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer call back into the widget.
    liters5Clickable.setOnClickListener(null);
    liters5Clickable = null;
    liters10Clickable.setOnClickListener(null);
    liters10Clickable = null;
    liters25Clickable.setOnClickListener(null);
    liters25Clickable = null;
    litersOtherClickable.setOnClickListener(null);
    litersOtherClickable = null;
  }
}
