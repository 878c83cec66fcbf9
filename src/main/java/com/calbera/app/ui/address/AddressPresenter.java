/*
 * Backs the address screen: typed queries go through a debounced stream to geocoding, a location
 * fix is turned into at most one address, and a chosen address is written to the active pool
 * before the view is told to close. Every subscription is added to the shared disposables so they
 * can be disposed together. Results are delivered on the main thread to mvpView, which must be
 * attached before any request completes.
 */
package com.calbera.app.ui.address;

import android.location.Location;

import androidx.annotation.Nullable;

import com.calbera.app.data.model.calbera.ResultPoolAddress;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class AddressPresenter extends CalberaBasePresenter<AddressView> {
  /**
   * Milliseconds of quiet needed after the last keystroke before a query is geocoded.
   */
  private static final int DELAY_BETWEEN_CALLS = 200;

  private final PoolService poolService;
  private final AnalyticsService analyticsService;
  private BehaviorSubject<String> userInputSubject;
  /**
   * Last non-blank query, reported to analytics when an address is chosen; it stays empty if
   * nothing was typed.
   */
  private String lastSearchValue = "";

  @Inject
  AddressPresenter(PoolService poolService, AnalyticsService analyticsService) {
    super();
    this.poolService = poolService;
    this.analyticsService = analyticsService;
    // Built in the constructor so search can push values as soon as the presenter exists.
    createAddressGeocodingSubject();
  }

  void getPoolPermission() {
    Disposable disposable = poolService.getPoolPermission()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(permission -> mvpView.updatePoolPermission(permission), e -> {
          Timber.e(e);
          // On failure the view gets null, which the activity treats like a non-advanced
          // permission.
          mvpView.updatePoolPermission(null);
        });
    disposables.add(disposable);
  }

  void search(@Nullable String value) {
    // Blank input such as "   " trims to length 0 and is dropped, keeping the current list and
    // lastSearchValue.
    if (value != null && value.trim().length() > 0) {
      lastSearchValue = value;
      userInputSubject.toSerialized().onNext(value);
    }
  }

  void selectAddress(ResultPoolAddress address) {
    analyticsService.getAnalytic()
        .addressSelected(lastSearchValue, address.latitude, address.longitude, address.address);
    // Looks up the active pool, then changes its address; the view closes only after both succeed,
    // and a failure is only logged, leaving the screen open.
    Disposable disposable = poolService.getActivePool(false)
        .flatMapCompletable(pool -> poolService.changePoolAddress(pool.id, address.address, address.latitude,
            address.longitude))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> mvpView.poolAddressChanged(address), e -> {
          Timber.e(e);
        });
    disposables.add(disposable);
  }

  private void createAddressGeocodingSubject() {
    userInputSubject = BehaviorSubject.create();
    // Typing "pa", "par", "paris" within 200 ms sends only "paris". A failing geocoding call
    // yields an empty list instead of ending the stream.
    Disposable disposable = userInputSubject.debounce(DELAY_BETWEEN_CALLS, TimeUnit.MILLISECONDS)
        .flatMap(userInput -> poolService.getLocations(userInput)
            .onErrorReturnItem(new ArrayList<>())
            .toObservable()
            .subscribeOn(Schedulers.io()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addresses -> mvpView.updateListOfAddresses(addresses), e -> {
          Timber.e(e);
          mvpView.errorSearching();
          // If the stream still ends with an error, a fresh subject and subscription replace the
          // dead ones so later search calls keep working.
          createAddressGeocodingSubject();
        });
    disposables.add(disposable);
  }

  void searchByLocation(Location location) {
    // A null fix, which getCurrentLocation can deliver when no location is available, only hides
    // the spinner.
    if (location == null) {
      this.mvpView.showLocationProgress(false);
      return;
    }
    this.mvpView.showLocationProgress(true);
    Disposable disposable = poolService.getFromLocation(location)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addresses -> {
          this.mvpView.showLocationProgress(false);
          // Keeps at most the first result: three addresses become one, and none stays an empty
          // list.
          this.mvpView.updateListOfAddresses(addresses.subList(0, Math.min(1, addresses.size())));
        }, e -> {
          this.mvpView.showLocationProgress(false);
          Timber.e(e);
          mvpView.errorSearching();
        });
    disposables.add(disposable);
  }
}
