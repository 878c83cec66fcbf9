/*
 * Presenter for the event screen that fetches history through HistoryService and hands it to the
 * attached view. The fetch is subscribed on the io scheduler and delivered on the Android main
 * thread, and the subscription is added to the base class's disposables.
 */
package com.calbera.app.ui.history.events;

import com.calbera.app.data.service.HistoryService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class HistoryEventPresenter extends CalberaBasePresenter<HistoryEventView> {
  private final HistoryService historyService;
  private final AnalyticsService analyticsService;

  @Inject
  HistoryEventPresenter(HistoryService historyService,
      AnalyticsService analyticsService) {
    this.historyService = historyService;
    this.analyticsService = analyticsService;
  }

  @Override
  public AnalyticsService getAnalyticsService() {
    return analyticsService;
  }

  /**
   * Loads History data and passes it to the view, or null on error
   */
  public void getHistoryData() {
    final Disposable disposable = historyService.getHistory()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            history -> mvpView.showHistoryData(history),
            error -> mvpView.showHistoryData(null));
    disposables.add(disposable);
  }
}
