/*
 * Screen where the user picks a place for the active pool, either by typing a query or by asking
 * for the device's current position, and hands the choice back to the caller. Typed text and
 * location fixes go to AddressPresenter, which answers through the AddressView callbacks here to
 * fill the list, toggle the location spinner or finish with the result. The presenter is injected
 * and attached in onCreate before any click or text change can reach it. In onDestroy the pending
 * location request is cancelled before the presenter is detached.
 */
package com.calbera.app.ui.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.ResultPoolAddress;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

public class AddressActivity extends CalberaBaseActivity implements AddressView {

  /**
   * Extra key under which poolAddressChanged returns the chosen address, wrapped with Parcels,
   * alongside RESULT_OK.
   */
  public static final String ADDRESS_RESULT = "ADDRESS_RESULT";
  // Constant name for the extra providing true or false when the view is used for first device onboarding
  public static final String IS_FOR_FIRST_DEVICE_EXTRA = "IS_FOR_FIRST_DEVICE_EXTRA";

  @SuppressWarnings("WeakerAccess")
  @Inject
  AddressPresenter addressPresenter;

  @BindView(R.id.addresses)
  RecyclerView addresses;
  @BindView(R.id.search)
  TextInputEditText search;
  @BindView(R.id.emptyView)
  TextView emptyView;
  @BindView(R.id.locationImageView)
  View locationImageView;
  @BindView(R.id.locationProgressView)
  View locationProgressView;
  @BindView(R.id.helpTextView)
  View helpTextView;
  @BindView(R.id.toolbarTitle)
  TextView toolbarTitle;

  /**
   * Matched in onRequestPermissionsResult so that only the location permission request made by
   * onLocationClicked triggers a retry.
   */
  private static final int REQUEST_PERMISSION_CODE = 3567;

  /**
   * Starts empty; updateListOfAddresses replaces its whole data set on every result.
   */
  private final FlexibleAdapter<AddressListItem> addressAdapter = new FlexibleAdapter<>(new ArrayList<>());
  /**
   * Shared by every getCurrentLocation call so onDestroy can cancel any fix still pending.
   */
  private final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();

  /**
   * Defaults to the non-onboarding case, which hides the help text.
   */
  public static Intent getStartIntent(@NonNull Context context) {
    return getStartIntent(context, false);
  }

  public static Intent getStartIntent(@NonNull Context context, boolean isForFirstDevice) {
    Intent intent = new Intent(context, AddressActivity.class);
    intent.putExtra(IS_FOR_FIRST_DEVICE_EXTRA, isForFirstDevice);
    return intent;
  }

  @Override
  protected void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.activity_address);
    animatedBackground = new CalberaAnimatedBackground(this);
    this.addContentView(animatedBackground, animatedBackground.getLayoutParams());

    // Injection must come before the presenter is used below, and binding before any bound view is
    // touched.
    getActivityComponent().inject(this);
    ButterKnife.bind(this);

    toolbarTitle.setText(R.string.search_place_title);

    // Attached before any request is issued so the presenter's callbacks always find a view.
    addressPresenter.attachView(this);
    addressPresenter.setScreenName(this, AnalyticScreenName.SEARCH_ADDRESS);

    addresses.setLayoutManager(new LinearLayoutManager(this));
    addresses.setAdapter(addressAdapter);

    // Maps the tapped row back to its Address and asks the presenter to store it; a successful
    // change ends in poolAddressChanged. Returning false leaves the row unactivated by the
    // adapter.
    addressAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
      AddressListItem addressListItem = addressAdapter.getItem(position);
      if (addressListItem != null) {
        addressPresenter.selectAddress(ResultPoolAddress.fromAddress(addressListItem.address));
      }
      return false;
    });
    // The answer arrives in updatePoolPermission, which decides whether the search field accepts
    // input.
    addressPresenter.getPoolPermission();
    boolean isForFirstDevice = getIntent().getBooleanExtra(IS_FOR_FIRST_DEVICE_EXTRA, false);
    helpTextView.setVisibility(isForFirstDevice ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onDestroy() {
    // Cancelled first so a location fix arriving after destruction does not reach the detached
    // presenter.
    cancellationTokenSource.cancel();
    addressPresenter.detachView();
    super.onDestroy();
  }

  @OnTextChanged(R.id.search)
  void onSearchChanged() {
    // getText can return null, in which case nothing is searched; blank text is filtered by the
    // presenter.
    Editable text = search.getText();
    if (text != null) {
      addressPresenter.search(text.toString());
    }
  }

  @OnClick(R.id.closeButton)
  void onCloseInToolbarClicked() {
    finish();
    previousViewTransition();
  }

  @Override
  public void updateListOfAddresses(List<Address> addresses) {
    this.addressAdapter.updateDataSet(ListUtils.map(addresses, AddressListItem::new));
    // An empty list, whether from a search, a location lookup or a location failure, shows the
    // empty message.
    this.emptyView.setVisibility(addresses.size() == 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void errorSearching() {
    Toast.makeText(this, R.string.search_place_no_result, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void poolAddressChanged(ResultPoolAddress address) {
    Intent intent = new Intent();
    intent.putExtra(ADDRESS_RESULT, Parcels.wrap(address));
    // The caller receives RESULT_OK with the address under ADDRESS_RESULT; leaving through the
    // close button sets no result here.
    setResult(Activity.RESULT_OK, intent);
    finish();
    previousViewTransition();
  }

  @Override
  public void updatePoolPermission(PoolPermission permission) {
    // Only ADVANCED unlocks typing; any other value, including the null the presenter sends when
    // the lookup fails, makes the field neither clickable nor focusable.
    boolean isAdvanced = permission == PoolPermission.ADVANCED;
    this.search.setClickable(isAdvanced);
    this.search.setFocusable(isAdvanced);
  }

  @Override
  public void showLocationProgress(boolean isShowing) {
    // The two views swap so that exactly one of the location icon or the spinner is visible.
    locationImageView.setVisibility(isShowing ? View.GONE : View.VISIBLE);
    locationProgressView.setVisibility(isShowing ? View.VISIBLE : View.GONE);
  }

  @OnClick({ R.id.locationImageView, R.id.locationTextView })
  void onLocationClicked() {
    // Permission is requested only when neither fine nor coarse location is granted; having either
    // one is enough to ask for a fix.
    if (ActivityCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION,
          android.Manifest.permission.ACCESS_COARSE_LOCATION }, REQUEST_PERMISSION_CODE);
    } else {
      // The spinner is hidden again by searchByLocation when the fix is null or the lookup ends,
      // or by the failure listener below.
      showLocationProgress(true);

      FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
      Task<Location> currentLocationRequest = client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY,
          cancellationTokenSource.getToken());

      // Listeners are bound to this activity so they are dropped when it stops. A null location is
      // passed on, and the presenter then only hides the spinner.
      currentLocationRequest.addOnSuccessListener(this, location -> addressPresenter.searchByLocation(location))
          .addOnFailureListener(this, e -> {
            Timber.w(e);
            showLocationProgress(false);
            // Clearing the list also shows the empty message through updateListOfAddresses.
            updateListOfAddresses(new ArrayList<>());
          });
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // An empty result array, as when the request is interrupted, is ignored. A denial also does
    // nothing, so the user must tap again.
    if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
      // Either fine or coarse location being granted is enough to retry the lookup.
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED
          || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
        // Reenters the click path, which now passes the permission check and requests a fix.
        onLocationClicked();
      }
    }
  }
}
