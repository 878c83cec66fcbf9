/*
 * Screen listing history events for the date, device type and measure subtype passed in the start
 * intent. onCreate injects the presenter, binds the views, seeds the HistoryHeader from the intent
 * extras and registers the header callbacks, then asks the presenter to load history. The loaded
 * History goes through showHistoryData to the header, and the header's data-changed callback
 * refreshes the list and the empty view. Closing or pressing back returns the header's current
 * selection as a RESULT_OK result.
 */
package com.calbera.app.ui.history.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.History;
import com.calbera.app.data.model.calbera.HistoryMeasureType;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.history.HistoryHeader;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class HistoryEventActivity extends CalberaBaseActivity implements HistoryEventView {
  /**
   * getStartIntent writes these keys and onCreate reads them; the RESULT_ keys below carry the
   * same three values back to the caller.
   */
  private static final String SELECTED_DATE_EXTRA = "SELECTED_DATE_EXTRA";
  private static final String SELECTED_DEVICE_EXTRA = "SELECTED_DEVICE_EXTRA";
  private static final String SELECTED_SUBTYPE_DEVICE_EXTRA = "SELECTED_SUBTYPE_DEVICE_EXTRA";

  public static final String RESULT_DATE_EXTRA = "RESULT_DATE_EXTRA";
  public static final String RESULT_TYPE = "RESULT_TYPE";
  public static final String RESULT_SUBTYPE = "RESULT_SUBTYPE";

  @BindView(R.id.events) RecyclerView events;
  @BindView(R.id.topBar) HistoryHeader header;
  @BindView(R.id.noEvents) View noEvents;

  @Inject HistoryEventPresenter presenter;
  private final FlexibleAdapter<HistoryEventListItem> eventsAdapter =
      new FlexibleAdapter<>(new ArrayList<>());

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_history_event);
    // Injection must come before attachView below, because presenter stays null until this call.
    getActivityComponent().inject(this);
    ButterKnife.bind(this);
    presenter.attachView(this);

    header.showButton(false);
    header.showRefresh(false);

    header.setSelectedDate(getIntent().getStringExtra(SELECTED_DATE_EXTRA));
    // Missing extras fall back to ELECTROLYZER and CURRENT; the date has no default, so a missing
    // date extra passes null to setSelectedDate.
    header.setSelectedType(
        DeviceType.forValue(
            getIntent().getIntExtra(SELECTED_DEVICE_EXTRA, DeviceType.ELECTROLYZER.value)));
    header.setSubType(
        HistoryMeasureType.getTypeFor(
            getIntent().getIntExtra(SELECTED_SUBTYPE_DEVICE_EXTRA, HistoryMeasureType.CURRENT.value)));
    header.onDataChanged(() -> {
      // The empty view follows the header's event list: an empty list shows noEvents, and any
      // event hides it.
      noEvents.setVisibility(header.getEvents().size() > 0 ? View.GONE : View.VISIBLE);
      eventsAdapter.updateDataSet(ListUtils.map(header.getEvents(), HistoryEventListItem::new));
      return null;
    });
    header.onClose(() -> {
      onCloseClicked();
      return null;
    });

    events.setLayoutManager(new LinearLayoutManager(this));
    events.setAdapter(eventsAdapter);

    // Called last, once the header callbacks and the adapter are in place to receive the result.
    presenter.getHistoryData();
  }

  @Override
  protected void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back is routed through onCloseClicked, so it also returns a RESULT_OK result instead of the
    // default cancelled finish.
    onCloseClicked();
  }

  private void onCloseClicked() {
    final Intent result = new Intent();
    // The date is sent as toString text, the same form getStartIntent writes into
    // SELECTED_DATE_EXTRA.
    result.putExtra(RESULT_DATE_EXTRA, header.getSelectedDate().toString());
    result.putExtra(RESULT_TYPE, header.getSelectedType().value);
    result.putExtra(RESULT_SUBTYPE, header.getSubType().value);
    setResult(RESULT_OK, result);

    previousViewTransition();
    finish();
  }

  @Override
  public void showHistoryData(History history) {
    header.setHistory(history);
  }

  /**
   * Builds the launch intent from a header's current selection; the header's date, type and
   * subtype must be non-null because each one is dereferenced.
   */
  public static Intent getStartIntent(Context context, HistoryHeader header) {
    final Intent intent = new Intent(context, HistoryEventActivity.class);
    intent.putExtra(SELECTED_DATE_EXTRA, header.getSelectedDate().toString());
    intent.putExtra(SELECTED_DEVICE_EXTRA, header.getSelectedType().value);
    intent.putExtra(SELECTED_SUBTYPE_DEVICE_EXTRA, header.getSubType().value);
    return intent;
  }
}
