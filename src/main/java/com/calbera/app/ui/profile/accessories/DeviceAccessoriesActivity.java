/*
 * Shows the user's pool accessories grouped by device type and lets them replace one by scanning a
 * QR code or typing a serial number. The presenter loads the list and calls updateAccessories. A
 * tap opens the pH or redox calibration screen, or the scanner, whose result returns through
 * onActivityResult. Electrolyzer changes go to the presenter, which answers through the accessory*
 * callbacks. The isInstalling flag is set while a change is in flight and is shared by the back
 * handling, showLoading and those callbacks.
 */
package com.calbera.app.ui.profile.accessories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.playmoweb.android.utils.KeyboardUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.ph.calibration.PhSelectionCalibrationActivity;
import com.calbera.app.ui.profile.accessories.adapter.AccessoryListItem;
import com.calbera.app.ui.profile.accessories.adapter.TypeAndAccessoriesListItem;
import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryActivity;
import com.calbera.app.ui.redox.calibration.RedoxSelectionCalibrationActivity;
import com.calbera.app.ui.scanner.QRScannerActivity;
import com.calbera.app.ui.temperature.calibration.TemperatureManualCalibrationActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

public class DeviceAccessoriesActivity extends BaseChangeAccessoryActivity implements DeviceAccessoriesView {

    /**
     * Request code for the QR scanner; onActivityResult uses it to recognise the scanner's result
     * among any others.
     */
    private final static int READ_QR_CODE = 'I' << 8 | 'A';
    /**
     * Bundle key under which the tapped accessory travels to the scanner and back, so the result
     * knows which accessory it is for.
     */
    private final static String BUNDLE_ACCESSORY_SCAN = "BUNDLE_ACCESSORY_SCAN";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DeviceAccessoriesActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.accessories)
    RecyclerView accessories;
    @BindView(R.id.loader)
    View loader;
    @BindView(R.id.closeButton)
    View closeButton;

    @Inject
    DevicesAccessoriesPresenter devicesAccessoriesPresenter;

    /**
     * True from the moment an electrolyzer change is sent to the presenter until a result callback
     * clears it. While true, back presses are ignored and the loader cannot be hidden.
     */
    private boolean isInstalling = false;
    /**
     * One list item per device type, each holding that type's accessories; updateAccessories
     * replaces the whole data set.
     */
    private final FlexibleAdapter<TypeAndAccessoriesListItem> accessoriesAdapter = new FlexibleAdapter<>(new ArrayList<>());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_accessories);

        animatedBackground = new CalberaAnimatedBackground(this);
        this.addContentView(animatedBackground, animatedBackground.getLayoutParams());

        // Injection must run before attachView and setScreenName below, because both use the
        // injected presenter.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        devicesAccessoriesPresenter.attachView(this);
        devicesAccessoriesPresenter.setScreenName(this, AnalyticScreenName.MY_ACCESSORIES);

        setToolbar(toolbar, false);
        toolbarTitle.setText(R.string.accessory_my_accessories);

        accessories.setLayoutManager(new LinearLayoutManager(this));
        accessories.setAdapter(accessoriesAdapter);

        // The loader stays visible until updateAccessories calls showLoading(false).
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so it picks up changes made in the calibration or
        // scanner screens opened from here.
        devicesAccessoriesPresenter.attachView(this);
        devicesAccessoriesPresenter.loadAccessories();
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while an install is running, so its result callback still finds this
        // screen.
        if(!isInstalling){
            finish();
            previousViewTransition();
        }
    }

    @Override
    protected void onDestroy() {
        devicesAccessoriesPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled only when the scan succeeded, came from this screen's request, and
        // carries data.
        if(resultCode == Activity.RESULT_OK && requestCode == READ_QR_CODE && data != null) {
            final Bundle extraBundle = data.getBundleExtra("EXTRA_BUNDLE");
            final String readValue = data.getStringExtra("READ_VALUE");
            if(extraBundle != null && readValue != null){
                // Unwraps the accessory that the click listener put in the bundle before opening
                // the scanner.
                final UIAccessory accessory = Parcels.unwrap(extraBundle.getParcelable(BUNDLE_ACCESSORY_SCAN));
                // Logs the serial with the accessory's type, using UNKNOWN when no accessory came
                // back.
                devicesAccessoriesPresenter.getAnalyticsService().getAnalytic().accessoriesSerialTyped(readValue, accessory != null ? accessory.type : DeviceType.UNKNOWN);
                changeAccessory(accessory, readValue);
            }
        }
    }

    @OnClick(R.id.closeButton)
    void onCloseInToolbarClicked() {
        onBackPressed();
    }

    @Override
    public void updateAccessories(List<UIAccessory> accessories) {
        showLoading(false);
        // Groups the flat list by type. Each accessory's isEditable is recomputed here, so it is
        // true only for electrolyzer and temperature whatever the presenter set.
        final Map<DeviceType, List<UIAccessory>> temporaryMap = new HashMap<>();
        for (UIAccessory accessory : accessories) {
            List<UIAccessory> list = temporaryMap.get(accessory.type);
            if(list == null){
                list = new ArrayList<>();
                temporaryMap.put(accessory.type, list);
            }
            accessory.isEditable = accessory.type.isOneOf(DeviceType.ELECTROLYZER, DeviceType.TEMPERATURE);
            list.add(accessory);
        }
        final List<TypeAndAccessoriesListItem> accessoriesList = new ArrayList<>();
        for (Map.Entry<DeviceType, List<UIAccessory>> entry : temporaryMap.entrySet()) {
            accessoriesList.add(new TypeAndAccessoriesListItem(entry.getKey(), entry.getValue(), onAccessoryClickedListener, onAccessoryManualChangeListener));
        }
        // HashMap iteration order is unspecified, so the groups are sorted by enum order
        // (declaration order of DeviceType) to keep a stable row order.
        Collections.sort(accessoriesList, (o1, o2) -> o1.type.compareTo(o2.type)); // Sort Accessories
        accessoriesAdapter.updateDataSet(accessoriesList);
    }

    private void changeAccessory(UIAccessory accessory, String readValue) {
        // A temperature sensor is not installed here: its serial goes to the manual calibration
        // screen. Every other type starts an install through the presenter.
        if(accessory.type == DeviceType.TEMPERATURE) {
            startActivity(TemperatureManualCalibrationActivity.getStartIntent(this, readValue));
            nextViewTransition();
        }else {
            // Set before the presenter call so that a loading request arriving during the install
            // cannot be undone until a result callback clears the flag.
            isInstalling = true;
            devicesAccessoriesPresenter.changeAccessory(accessory, readValue);
        }
    }

    @Override
    public void showLoading(boolean showLoading) {
        // Showing always applies, but hiding is skipped during an install. For example, with
        // isInstalling true, showLoading(false) does nothing, which is why each result callback
        // clears the flag first. The close button is hidden whenever the loader shows.
        if(!isInstalling || showLoading) {
            loader.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            closeButton.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void accessoryUpdateFailed() {
        isInstalling = false;
        super.accessoryUpdateFailed();
        // After a failed change the list is reloaded; updateAccessories then hides the loader.
        devicesAccessoriesPresenter.loadAccessories();
    }

    @Override
    public void accessoryDoesNotExist() {
        isInstalling = false;
        super.accessoryDoesNotExist();
        showLoading(false);
    }

    @Override
    public void accessoryAlreadyUsed() {
        isInstalling = false;
        super.accessoryAlreadyUsed();
        showLoading(false);
    }

    @Override
    public void accessoryChangedWithSuccess() {
        // Reloads so the new serial appears in the list, and clears the flag before
        // showLoading(false) so the loader can actually hide.
        devicesAccessoriesPresenter.loadAccessories();
        isInstalling = false;
        new MaterialDialog.Builder(this)
                .title(R.string.accessory_my_accessories_valid_sensor_title)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.colorPrimary)
                .content(R.string.accessory_my_accessories_valid_sensor_description).show();
        showLoading(false);
    }

    private final AccessoryListItem.OnAccessoryClickedListener onAccessoryClickedListener = new AccessoryListItem.OnAccessoryClickedListener() {
        @Override
        public void onClick(UIAccessory accessory) {
            // pH and redox rows open their calibration screens instead of the scanner. Any other
            // type opens the scanner for a result, carrying the accessory in a bundle.
            if(DeviceType.isAPh(accessory.type)) {
                startActivity(PhSelectionCalibrationActivity.getStartIntent(DeviceAccessoriesActivity.this));
            }else if(accessory.type == DeviceType.REDOX) {
                startActivity(RedoxSelectionCalibrationActivity.getStartIntent(DeviceAccessoriesActivity.this, true));
            }else{
                final Bundle bundle = new Bundle();
                bundle.putParcelable(BUNDLE_ACCESSORY_SCAN, Parcels.wrap(accessory));
                startActivityForResult(QRScannerActivity.getStartIntent(DeviceAccessoriesActivity.this, bundle), READ_QR_CODE);
            }
            nextViewTransition();
        }
    };

    /**
     * A serial typed into an editable row goes through the same path as a scanned one, after the
     * keyboard is closed.
     */
    private final AccessoryListItem.OnAccessoryManualChangeListener onAccessoryManualChangeListener = new AccessoryListItem.OnAccessoryManualChangeListener() {
        @Override
        public void onChange(UIAccessory accessory, String newValue) {
            devicesAccessoriesPresenter.getAnalyticsService().getAnalytic().accessoriesSerialTyped(newValue, accessory.type);
            KeyboardUtils.closeKeyboard(DeviceAccessoriesActivity.this);
            changeAccessory(accessory, newValue);
        }
    };
}
