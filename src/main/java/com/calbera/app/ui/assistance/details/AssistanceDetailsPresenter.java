/*
 * Bridges AssistanceService to the details view. Stopping and operator observation each subscribe
 * on the io scheduler, deliver on the main thread and add their Disposable to the inherited
 * disposables. Results reach the view only through sessionStopped and operatorConnected.
 * getSessionCode is a plain synchronous pass-through.
 */
package com.calbera.app.ui.assistance.details;

import com.calbera.app.data.service.AssistanceService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class AssistanceDetailsPresenter extends CalberaBasePresenter<AssistanceDetailsView> {

    private final AssistanceService assistanceService;

    @Inject
    public AssistanceDetailsPresenter(AssistanceService assistanceService) {
        this.assistanceService = assistanceService;
    }

    void stopSession() {
        Disposable sub = assistanceService.stop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> mvpView.sessionStopped(),
                        throwable -> {
                            Timber.e(throwable);
                            // A failed stop still reports the session stopped, so the screen
                            // closes either way.
                            mvpView.sessionStopped();
                        }
                );

        disposables.add(sub);
    }

    void observeOperator() {
        Disposable sub = assistanceService.observeOperatorState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        connected -> mvpView.operatorConnected(connected),
                        throwable -> {
                            Timber.e(throwable);
                            // An error in the operator stream is treated as a disconnect, which
                            // closes the details screen.
                            mvpView.operatorConnected(false);
                        }
                );

        disposables.add(sub);
    }

    String getSessionCode() {
        return assistanceService.getSessionCode();
    }
}
