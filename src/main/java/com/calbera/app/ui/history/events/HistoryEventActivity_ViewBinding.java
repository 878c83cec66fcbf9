/*
 * Looks up the events list, header and empty-state view of a HistoryEventActivity by id, and nulls
 * those fields on unbind, which succeeds only once.
 */
package com.calbera.app.ui.history.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.history.HistoryHeader;

public class HistoryEventActivity_ViewBinding implements Unbinder {
  private HistoryEventActivity target;

  public HistoryEventActivity_ViewBinding(HistoryEventActivity target) {
    // Uses the window decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryEventActivity_ViewBinding(HistoryEventActivity target, View source) {
    this.target = target;

    target.events = Utils.findRequiredViewAsType(source, R.id.events, "field 'events'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'header'", HistoryHeader.class);
    // noEvents is bound as a plain View, so unlike the two fields above, no class check is made.
    target.noEvents = Utils.findRequiredView(source, R.id.noEvents, "field 'noEvents'");
  }

  @Override
  public void unbind() {
    HistoryEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.events = null;
    target.header = null;
    target.noEvents = null;
  }
}
