/*
 * Decides whether the pool address may be edited, then tells the view to open the address screen
 * or show a refusal. It loads the active equipment and, only if there is some, the connected
 * devices, then reports the answer on the main thread.
 */
package com.calbera.app.ui.address;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public abstract class UpdatableAddressPresenter<T extends UpdatableAddressView> extends CalberaBasePresenter<T> {
  protected final DevicesManagerService devicesManagerService;
  protected final PoolService poolService;

  protected UpdatableAddressPresenter(DevicesManagerService devicesManagerService, PoolService poolService) {
    super();
    this.devicesManagerService = devicesManagerService;
    this.poolService = poolService;
  }

  public void checkIfAddressCanBeEdited() {
    Disposable disposable = poolService.getActiveEquipments(false)
        .flatMap(equipments -> {
          // No active equipment, or a null list, gives false without querying devices.
          if (ListUtils.isEmptyOrNull(equipments)) {
            return Single.just(false);
          } else {
            return devicesManagerService.getConnectedDevices()
                .map(devices -> !ListUtils.isEmptyOrNull(devices)
                    && ListUtils.getOne(devices, device -> device.getDeviceType() == DeviceType.CONNECT) == null);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addressCanBeEdited -> {
          if (addressCanBeEdited) {
            mvpView.showAddressUpdateView();
          } else {
            mvpView.showAddressCantBeUpdateError();
          }
        }, e -> Timber.e(e));
    disposables.add(disposable);
  }
}
