/*
 * An adapter item that shows one HistoryEvent as a row with date, title and value. FlexibleAdapter
 * inflates the row from getLayoutRes, gets a holder from createViewHolder, and calls
 * bindViewHolder to fill it from the wrapped event.
 */
package com.calbera.app.ui.history.events;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.calbera.HistoryEvent;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class HistoryEventListItem extends AbstractFlexibleItem<HistoryEventListItem.HistoryEventViewHolder> {

  private final HistoryEvent event;

  public HistoryEventListItem(HistoryEvent event) {
    this.event = event;
  }

  @Override
  public HistoryEventViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> flexibleAdapter) {
    return new HistoryEventViewHolder(view, flexibleAdapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> flexibleAdapter, HistoryEventViewHolder holder, int position, List<Object> payloads) {
    final Context context = holder.title.getContext();
    // The timestamp is in seconds and DateTime takes milliseconds, in the default time zone; for
    // example, 60 becomes 60000 ms. The 1000L factor makes the product long, so an int timestamp
    // cannot overflow.
    final DateTime date = new DateTime(event.sourceEvent.timestamp * 1000L);
    holder.date.setText(date.toString(context.getString(R.string.history_event_list_item_date_format)));
    // With a null type the title is cleared, so a recycled holder does not keep the previous row's
    // title.
    if (event.sourceEvent.type != null) {
      if (event.sourceEvent.type == LogEvent.EventType.UNKNOWN) {
        // Unknown types show their label followed by the raw bit value in parentheses; for
        // example, a bitValue of 12 appends " (12)".
        holder.title.setText(String.format("%s (%d)", context.getString(event.sourceEvent.type.stringRes), event.sourceEvent.type.bitValue));
      } else {
        holder.title.setText(event.sourceEvent.type.stringRes);
      }
    } else {
      holder.title.setText(null);
    }
    holder.value.setText(event.getValue(context));
  }

  @Override
  public boolean equals(Object o) {
    // Compares the wrapped events by identity, so two items are equal only when they wrap the very
    // same event object.
    return o instanceof HistoryEventListItem && ((HistoryEventListItem) o).event == event;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.list_item_history_event;
  }

  /**
   * Holder for one row. ButterKnife binds the three text views in the constructor, so they are set
   * before any bindViewHolder call.
   */
  static class HistoryEventViewHolder extends FlexibleViewHolder {

    @BindView(R.id.date) TextView date;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.value) TextView value;

    HistoryEventViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }
  }
}
