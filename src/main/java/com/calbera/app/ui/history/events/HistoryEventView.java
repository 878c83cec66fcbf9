/*
 * The view contract that the event presenter calls with loaded history, or with null.
 */
package com.calbera.app.ui.history.events;

import com.calbera.app.data.model.calbera.History;
import com.calbera.app.ui.base.BaseMvpView;

interface HistoryEventView extends BaseMvpView {
  void showHistoryData(History history);
}
