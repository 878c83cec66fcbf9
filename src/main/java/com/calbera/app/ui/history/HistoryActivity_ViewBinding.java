/*
 * Binds the view fields of a HistoryActivity to views found by id, and clears them again. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set; the two-argument form searches whatever root it is given. unbind nulls
 * every field it set and can succeed only once per binding.
 */
package com.calbera.app.ui.history;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, makes Utils throw
    // with the field name in the message instead of leaving the field null.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", ConstraintLayout.class);
    // The topBar id is bound to the header field as a HistoryHeader, so the layout's topBar view
    // must be of that class.
    target.header = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'header'", HistoryHeader.class);
    target.dayDisplay = Utils.findRequiredViewAsType(source, R.id.dayDisplay, "field 'dayDisplay'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", CustomLineChartView.class);
    target.progressSync = Utils.findRequiredViewAsType(source, R.id.progressSync, "field 'progressSync'", ProgressBar.class);
    target.progressSyncRemainingTime = Utils.findRequiredViewAsType(source, R.id.progressSyncRemainingTime, "field 'progressSyncRemainingTime'", TextView.class);
    target.highlightedValueXAxisLabel = Utils.findRequiredViewAsType(source, R.id.highlightedValueXAxisLabel, "field 'highlightedValueXAxisLabel'", TextView.class);
    target.highlightedValueYLeftAxisLabel = Utils.findRequiredViewAsType(source, R.id.highlightedValueYLeftAxisLabel, "field 'highlightedValueYLeftAxisLabel'", TextView.class);
    target.highlightedValueYRightAxisLabel = Utils.findRequiredViewAsType(source, R.id.highlightedValueYRightAxisLabel, "field 'highlightedValueYRightAxisLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above instead of
    // touching the activity again.
    this.target = null;

    target.drawerLayout = null;
    target.header = null;
    target.dayDisplay = null;
    target.chart = null;
    target.progressSync = null;
    target.progressSyncRemainingTime = null;
    target.highlightedValueXAxisLabel = null;
    target.highlightedValueYLeftAxisLabel = null;
    target.highlightedValueYRightAxisLabel = null;
  }
}
