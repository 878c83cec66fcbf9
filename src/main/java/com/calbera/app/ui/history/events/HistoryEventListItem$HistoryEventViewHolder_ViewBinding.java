/*
 * Binds the date, title and value text views of one event row's holder, searching within the given
 * row view, and nulls them on unbind.
 */
package com.calbera.app.ui.history.events;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class HistoryEventListItem$HistoryEventViewHolder_ViewBinding implements Unbinder {
  private HistoryEventListItem.HistoryEventViewHolder target;

  /**
   * The only constructor takes the row view as the search root, since a view holder has no window
   * to search.
   */
  public HistoryEventListItem$HistoryEventViewHolder_ViewBinding(HistoryEventListItem.HistoryEventViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryEventListItem.HistoryEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.title = null;
    target.value = null;
  }
}
