/*
 * Fills the five view fields of CalberaSeekBar by id from a source view, failing if a view is
 * missing or of the wrong type, and clears them again in unbind.
 */
package com.calbera.app.ui.utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class CalberaSeekBar_ViewBinding implements Unbinder {
  private CalberaSeekBar target;

  public CalberaSeekBar_ViewBinding(CalberaSeekBar target) {
    // Searches the seek bar itself for the views.
    this(target, target);
  }

  public CalberaSeekBar_ViewBinding(CalberaSeekBar target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AppCompatSeekBar.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.startPercent = Utils.findRequiredViewAsType(source, R.id.startPercent, "field 'startPercent'", TextView.class);
    target.endPercent = Utils.findRequiredViewAsType(source, R.id.endPercent, "field 'endPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    CalberaSeekBar target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progress = null;
    target.percent = null;
    target.startPercent = null;
    target.endPercent = null;
  }
}
