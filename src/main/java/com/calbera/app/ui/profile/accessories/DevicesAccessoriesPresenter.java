/*
 * Loads the rows for the accessories screen and drives replacement of the electrolyzer electrode.
 * loadAccessories fetches the active pool, then the pool's accessories and the available card
 * types together, and builds one row per supported sensor. changeAccessory stores the serial and
 * starts the base class's change flow. The overridden hooks then check the install, remove the
 * accessory if the check fails, and report to the view.
 */
package com.calbera.app.ui.profile.accessories;

import android.util.Pair;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.PoolAccessory;
import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryPresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class DevicesAccessoriesPresenter extends BaseChangeAccessoryPresenter<DeviceAccessoriesView>{

    private final PoolService poolService;
    private final AccessoryService accessoryService;
    private final CardSelActionService cardSelActionService;
    private final DevicesManagerService devicesManagerService;
    private final AnalyticsService analyticsService;

    @Inject
    DevicesAccessoriesPresenter(PoolService poolService, AccessoryService accessoryService, CardSelActionService cardSelActionService, DevicesManagerService devicesManagerService, AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.accessoryService = accessoryService;
        this.cardSelActionService = cardSelActionService;
        this.devicesManagerService = devicesManagerService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    void loadAccessories() {
        // Pool accessories and card types are requested in parallel once the pool is known. The
        // work runs on the io scheduler and results arrive on the main thread; errors are only
        // logged.
        final Disposable disposable = poolService.getActivePool(false)
                .flatMap(pool -> Single.zip(
                        poolService.getPoolAccessories(pool),
                        devicesManagerService.getAvailableCardTypes(),
                        Pair<List<PoolAccessory>, List<DeviceType>>::new))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> createAccessories(pair.first, pair.second), Timber::e);
        // Kept in the base class's disposables collection rather than dropped.
        disposables.add(disposable);
    }

    void changeAccessory(UIAccessory accessory, String serial) {
        // Only electrolyzers are handled; any other type is logged and returns without calling the
        // view back.
        if(accessory.type != DeviceType.ELECTROLYZER) {
            Timber.e("THIS DEVICE IS NOT SUPPORTED HERE -> GO TO CALIBRATION INSTEAD");
            return;
        }
        // The serial must be stored before the base flow starts, since that flow reads it.
        setScannedSerial(serial);
        changeAccessory(poolService, accessoryService, cardSelActionService, accessory.type);
    }

    @Override
    protected void onChangeAccessoryInternalSuccess() {
        // A completed change is followed by a check of the installed electrolyzer; the check's
        // outcome arrives in the two hooks below.
        checkInstalledAccessory(DeviceType.ELECTROLYZER, cardSelActionService);
    }

    @Override
    protected void onCheckAccessoryFailed() {
        // A failed check removes the accessory before the view is told, so the list the view
        // reloads no longer shows it.
        removeAccessory(poolService, accessoryService, DeviceType.ELECTROLYZER);
        mvpView.accessoryUpdateFailed();
    }

    @Override
    protected void onCheckAccessorySuccess() {
        mvpView.accessoryChangedWithSuccess();
    }

    private void createAccessories(List<PoolAccessory> poolAccessories, List<DeviceType> availableCardTypes) {
        // Keeps each fixed candidate row only if some available card type matches it. For example,
        // with card types [PH_ON, REDOX], the pH and redox rows remain, and the electrolyzer and
        // temperature rows are dropped.
        final List<UIAccessory> accessories = ListUtils.<UIAccessory>filter(
                Arrays.asList(
                        // TODO ADD Your Sensor HERE !
                        new UIAccessory(R.string.accessory_electrolyzer_electrode,      DeviceType.ELECTROLYZER,    null),
                        new UIAccessory(R.string.accessory_ph_sensor,                   DeviceType.PH_ME,           null),
                        new UIAccessory(R.string.accessory_redox_sensor,                DeviceType.REDOX,           null),
                        new UIAccessory(R.string.accessory_temperature_sensor,          DeviceType.TEMPERATURE,     null)
                ),
                accessory -> ListUtils.getOne(availableCardTypes, o -> {
                    // A PH_ON card is matched to the PH_ME row, so the list shows at most one pH
                    // row.
                    if(o == DeviceType.PH_ON) {
                        // We show only one pH
                        return accessory.type == DeviceType.PH_ME;
                    }
                    return o == accessory.type;
                }) != null);

        // Attaches each installed accessory to the first row of the same type. Rows with nothing
        // installed keep a null attachedAccessory, and installed accessories with no row are
        // skipped.
        for (PoolAccessory accessory : poolAccessories) {
            final DeviceType type = accessory.getDeviceType();
            for (UIAccessory uiAccessory : accessories) {
                if (uiAccessory.type == type) {
                    uiAccessory.attachedAccessory = accessory;
                    break;
                }
            }
        }
        mvpView.updateAccessories(accessories);
    }
}
