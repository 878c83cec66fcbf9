/*
 * Base for screens that let the user change the pool address: it opens AddressActivity for a
 * result, or shows a toast when UpdatableAddressPresenter refuses the edit.
 */
package com.calbera.app.ui.address;

import android.content.Intent;
import android.widget.Toast;

import com.calbera.app.R;
import com.calbera.app.ui.base.CalberaBaseActivity;

public abstract class UpdatableAddressActivity extends CalberaBaseActivity implements UpdatableAddressView {
  protected static final int UPDATE_ADDRESS_REQUEST_CODE = 1248;

  @Override
  public void showAddressUpdateView() {
    Intent addressIntent = AddressActivity.getStartIntent(this);
    // The chosen address comes back under AddressActivity.ADDRESS_RESULT with this request code,
    // for the subclass to handle.
    startActivityForResult(addressIntent, UPDATE_ADDRESS_REQUEST_CODE);
    nextViewTransition();
  }

  @Override
  public void showAddressCantBeUpdateError() {
    Toast.makeText(this, R.string.search_place_address_not_editable, Toast.LENGTH_LONG).show();
  }
}
