/*
 * Actions a screen offers when a pool address edit is allowed or refused.
 */
package com.calbera.app.ui.address;

import com.calbera.app.ui.base.BaseMvpView;

public interface UpdatableAddressView extends BaseMvpView {
  void showAddressUpdateView();

  void showAddressCantBeUpdateError();
}
