/*
 * Sends a user's acceptance of the terms through UserService and tells the attached view whether
 * it succeeded.
 */
package com.calbera.app.ui.main.infos.cgu;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class CguPresenter extends CalberaBasePresenter<CguView>
{
	private final UserService userService;
	private final AnalyticsService analyticsService;

	@Inject
	public CguPresenter(UserService userService, AnalyticsService analyticsService)
	{
		this.userService = userService;
		this.analyticsService = analyticsService;
	}

	@Override
	public AnalyticsService getAnalyticsService()
	{
		return analyticsService;
	}

	void acceptTerms(User user)
	{
		// The work runs on the io scheduler and the result arrives on the Android main thread, so
		// onTermsAccepted can safely touch views. Completion reports true. Any error is logged
		// with Timber and reported as false.
		Disposable disposable = userService.acceptTermsAndConditions(user)
		                                   .subscribeOn(Schedulers.io())
		                                   .observeOn(AndroidSchedulers.mainThread())
		                                   .subscribe(() -> mvpView.onTermsAccepted(true), e -> {
			                                   Timber.e(e);
			                                   mvpView.onTermsAccepted(false);
		                                   });
		// The subscription is added to the base presenter's disposables so this request can be
		// cancelled along with the others.
		disposables.add(disposable);
	}
}
