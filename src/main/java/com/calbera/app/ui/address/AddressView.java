/*
 * Callbacks AddressPresenter uses to drive the address screen: showing results, reporting errors,
 * the permission level, the location spinner and the final choice.
 */
package com.calbera.app.ui.address;

import android.location.Address;

import com.calbera.app.data.model.calbera.ResultPoolAddress;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.base.BaseMvpView;

import java.util.List;

interface AddressView extends BaseMvpView {
  void updateListOfAddresses(List<Address> lines);

  void errorSearching();

  void poolAddressChanged(ResultPoolAddress address);

  /**
   * May receive null when the permission lookup fails.
   */
  void updatePoolPermission(PoolPermission permission);

  void showLocationProgress(boolean isShowing);
}
