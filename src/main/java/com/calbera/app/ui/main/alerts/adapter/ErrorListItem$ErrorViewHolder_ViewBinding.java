/*
 * Binds an error row's ViewHolder to its layout: the constructor looks up the title text and the
 * coloured pastille image in the row view and assigns them to the holder, and unbind clears them
 * again. Calling unbind a second time throws, because the target reference is dropped on the first
 * call.
 */
package com.calbera.app.ui.main.alerts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class ErrorListItem$ErrorViewHolder_ViewBinding implements Unbinder {
  private ErrorListItem.ErrorViewHolder target;

  public ErrorListItem$ErrorViewHolder_ViewBinding(ErrorListItem.ErrorViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pastille = Utils.findRequiredViewAsType(source, R.id.pastille, "field 'pastille'", ImageView.class);
  }

  @Override
  public void unbind() {
    ErrorListItem.ErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.pastille = null;
  }
}
