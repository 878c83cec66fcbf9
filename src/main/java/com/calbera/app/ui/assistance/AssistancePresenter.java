/*
 * Links AssistanceService to the assistance view. It shows the accessibility prompt when the
 * service reports false, starts a session, and relays operator state and the stored session code.
 * Rx results are delivered on the main thread, and subscriptions go into the base class's
 * disposables.
 */
package com.calbera.app.ui.assistance;

import com.calbera.app.data.service.AssistanceService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class AssistancePresenter extends CalberaBasePresenter<AssistanceView> {

  private final AssistanceService assistanceService;

  @Inject
  public AssistancePresenter(AssistanceService assistanceService) {
    this.assistanceService = assistanceService;
  }

  void checkAccessibilityService() {
    if (!this.assistanceService.checkAccessibilityService()) {
      mvpView.showAccessibilityServiceDialog();
    }
  }

  void startSession() {
    // Both subscription and delivery happen on the main thread, unlike observeOperator, which
    // subscribes on the io scheduler.
    Disposable d = assistanceService.start()
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((code) -> mvpView.codeGenerated(code),
                   (error) ->
                   {
                     Timber.e(error);
                     mvpView.errorGeneratingCode();
                   }
        );

    disposables.add(d);
  }

  void observeOperator() {
    Disposable d = assistanceService.observeOperatorState()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((connected) -> mvpView.operatorConnected(connected),
                   (error) ->
                   {
                     // An error is reported as not connected, which the activity ignores.
                     Timber.e(error);
                     mvpView.operatorConnected(false);
                   }
        );

    disposables.add(d);
  }

  void getSessionState() {
    // Synchronous call; a null code passes through and tells the view that no session is active.
    mvpView.showActiveSessionCode(assistanceService.getSessionCode());
  }
}
