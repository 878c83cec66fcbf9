/*
 * Loads the active pool's configuration through the presenter and shows it in two switchable
 * panels, pool details and equipment. Number rows open an input sheet seeded with the current
 * value through formatNumber, and the typed text comes back through parseNumber. Choice rows open
 * a selection sheet whose keys are enum ordinals. The configuration field holds the object last
 * passed to updateConfiguration, and the sheets read their starting values from it. The permission
 * decides which rows can be edited and whether save is enabled. Demo mode hides the account and
 * pools rows and offers leaving the demo, which restarts the app at the splash screen.
 */
package com.calbera.app.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.ResultPoolAddress;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.account.AccountActivity;
import com.calbera.app.ui.address.AddressActivity;
import com.calbera.app.ui.address.UpdatableAddressActivity;
import com.calbera.app.ui.base.BaseMvpView;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.pool.users.PoolUsersActivity;
import com.calbera.app.ui.pools.PoolsActivity;
import com.calbera.app.ui.profile.accessories.DeviceAccessoriesActivity;
import com.calbera.app.ui.profile.config.FiltrationProcessTimeConfigFragment;
import com.calbera.app.ui.profile.config.InputConfigFragment;
import com.calbera.app.ui.profile.config.MinMaxDebitConfigFragment;
import com.calbera.app.ui.profile.config.SelectionConfigFragment;
import com.calbera.app.ui.profile.devices.DevicesActivity;
import com.calbera.app.ui.splash.SplashActivity;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * "My information" screen: the user's account and pools, the active pool (name, address, users,
 * devices, dimensions) and its equipment. Each row opens a bottom sheet whose result goes to the
 * matching change* method of the presenter; nothing is sent until save.
 */
public class ProfileActivity extends UpdatableAddressActivity implements ProfileView {

    /**
     * Used with startActivityForResult for PoolsActivity. A RESULT_OK answer with this code
     * reloads the whole screen.
     */
    private static final int POOLS_REQUEST_CODE = 3541;

    /**
     * The same tag is used for every sheet shown from this screen.
     */
    private static final String CONFIG_FRAGMENT = "CONFIG_FRAGMENT";

    /**
     * Digits accepted by the number sheets, decimals included.
     */
    private static final int DIMENSION_MAX_LENGTH = 4;
    /**
     * Surface and volume sheets accept one more character than the dimension sheets.
     */
    private static final int VOLUME_MAX_LENGTH = 5;
    /**
     * Used only by the single pump-debit sheet.
     */
    private static final int DEBIT_MAX_LENGTH = 7;

    /**
     * Package-visible so that injection can assign it.
     */
    @Inject
    ProfilePresenter profilePresenter;

    @BindView(R.id.leaveDemo)
    View leaveDemo;
    @BindView(R.id.myAccount)
    BottomFragmentItem myAccount;
    @BindView(R.id.myPools)
    BottomFragmentItem myPools;
    @BindView(R.id.titleMyPool)
    TextView titleMyPool;
    @BindView(R.id.address)
    BottomFragmentItem address;
    @BindView(R.id.poolName)
    BottomFragmentItem poolName;
    @BindView(R.id.owner)
    BottomFragmentItem owner;
    @BindView(R.id.manageDevices)
    BottomFragmentItem manageDevices;
    @BindView(R.id.manageAccessories)
    BottomFragmentItem manageAccessories;
    @BindView(R.id.manageUsers)
    BottomFragmentItem manageUsers;
    @BindView(R.id.permission)
    BottomFragmentItem permission;
    @BindView(R.id.myPoolContainer)
    View myPoolContainer;
    @BindView(R.id.equipmentContainer)
    View equipmentContainer;
    @BindView(R.id.myPoolButton)
    AppCompatTextView myPoolButton;
    @BindView(R.id.myEquipmentsButton)
    AppCompatTextView myEquipmentsButton;
    @BindView(R.id.poolDesign)
    BottomFragmentItem poolDesign;
    @BindView(R.id.poolLength)
    BottomFragmentItem poolLength;
    @BindView(R.id.poolWidth)
    BottomFragmentItem poolWidth;
    @BindView(R.id.poolSurface)
    BottomFragmentItem poolSurface;
    @BindView(R.id.poolVolume)
    BottomFragmentItem poolVolume;
    @BindView(R.id.depthLowBasin)
    BottomFragmentItem depthLowBasin;
    @BindView(R.id.depthHighBasin)
    BottomFragmentItem depthHighBasin;
    @BindView(R.id.poolStairs)
    BottomFragmentItem poolStairs;
    @BindView(R.id.equipmentFilterType)
    BottomFragmentItem equipmentFilterType;
    @BindView(R.id.poolPumpType)
    BottomFragmentItem poolPumpType;
    @BindView(R.id.equipmentPumpDebit)
    BottomFragmentItem equipmentPumpDebit;
    @BindView(R.id.equipmentMinMaxDebit)
    BottomFragmentItem equipmentMinMaxDebit;
    @BindView(R.id.equipmentUsageSchedule)
    BottomFragmentItem equipmentUsageSchedule;
    @BindView(R.id.equipmentCoverType)
    BottomFragmentItem equipmentCoverType;
    @BindView(R.id.saveButton)
    View saveButton;

    /**
     * The configuration last shown; the presenter edits this same object in its change* methods.
     */
    private PoolConfiguration configuration;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        // The pool panel is selected before the presenter is attached, so the first panel shown
        // never depends on presenter callbacks.
        showPoolDetails(true);
        profilePresenter.attachView(this);
        profilePresenter.setScreenName(this, AnalyticScreenName.MY_INFORMATION);
        // The presenter leaves LOADING only once the configuration is loaded
        profilePresenter.getPoolConfiguration();
    }

    @Override
    protected void onDestroy() {
        profilePresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for both request codes.
        if (resultCode != RESULT_OK) return;

        if (requestCode == UPDATE_ADDRESS_REQUEST_CODE && data != null) {
            // AddressActivity already saved the address on the active pool
            ResultPoolAddress result = Parcels.unwrap(data.getParcelableExtra(AddressActivity.ADDRESS_RESULT));
            // Only the shown address text changes; nothing is reloaded.
            if (result != null) address.getTitleIcon().setText(result.address);
        } else if (requestCode == POOLS_REQUEST_CODE) {
            // Another pool became active: everything on this screen is reloaded
            reload();
        }
    }

    @Override
    public CalberaBasePresenter<? extends BaseMvpView> getPresenter() {
        return profilePresenter;
    }

    @Override
    protected int[] getLoadedViewsId() {
        return new int[]{R.id.scrollView, R.id.saveButton};
    }

    @Override
    protected void onRetryClicked() {
        // A retry repeats the full reload, not just the configuration request.
        reload();
    }

    private void reload() {
        // The view is detached and attached again before the configuration is requested, in the
        // same order onCreate uses.
        profilePresenter.detachView();
        profilePresenter.attachView(this);
        profilePresenter.getPoolConfiguration();
    }

    // =============================================================================================
    // CLICKS

    @OnClick(R.id.closeButton)
    void onCloseInToolbarClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.leaveDemo)
    void leaveDemoClicked() {
        // The outcome comes back through demoLeft.
        profilePresenter.leaveDemo();
    }

    @OnClick(R.id.myAccount)
    void myAccountClicked() {
        startActivity(AccountActivity.getStartIntent(this));
        nextViewTransition();
    }

    @OnClick(R.id.myPools)
    void myPoolsClicked() {
        // Started for a result so that picking another pool brings this screen back through
        // onActivityResult.
        startActivityForResult(PoolsActivity.getStartIntent(this), POOLS_REQUEST_CODE);
        nextViewTransition();
    }

    @OnClick(R.id.address)
    void onAddressClicked() {
        profilePresenter.getAnalyticsService().getAnalytic().addressTapped();
        // The presenter decides whether the address can be edited; this handler only records the
        // tap.
        profilePresenter.checkIfAddressCanBeEdited();
    }

    @OnClick(R.id.manageDevices)
    void onManageDevicesClicked() {
        startActivity(DevicesActivity.getStartIntent(this));
        nextViewTransition();
    }

    @OnClick(R.id.manageAccessories)
    void onManageAccessoriesClicked() {
        startActivity(DeviceAccessoriesActivity.getStartIntent(this));
        nextViewTransition();
    }

    @OnClick(R.id.manageUsers)
    void onManageUsersClicked() {
        Pool pool = profilePresenter.getActivePool();
        // Without an active pool the tap does nothing.
        if (pool == null) return;
        startActivity(PoolUsersActivity.getStartIntent(this, pool.id));
        nextViewTransition();
    }

    @OnClick({R.id.myPoolButton, R.id.myEquipmentsButton})
    void switchEquipmentClicked(View view) {
        // Both tab buttons share this handler, and the clicked view's id picks the panel.
        boolean poolDetails = view.getId() == R.id.myPoolButton;
        if (poolDetails) {
            profilePresenter.getAnalyticsService().getAnalytic().showPoolDetails();
        } else {
            profilePresenter.getAnalyticsService().getAnalytic().showEquipments();
        }
        showPoolDetails(poolDetails);
    }

    @OnClick(R.id.poolDesign)
    void onPoolDesignClicked() {
        List<PoolConfiguration.PoolShape> all = Arrays.asList(PoolConfiguration.PoolShape.values());
        // Each value's key is the enum ordinal, and values()[key] turns the choice back into the
        // constant. For example, the third shape has key 2 and maps back to values()[2].
        showSelection(ListUtils.map(all, shape -> new SelectionConfigFragment.SelectableValue(getString(shape.stringRes), shape.ordinal())),
                key -> profilePresenter.changePoolShape(PoolConfiguration.PoolShape.values()[key]));
    }

    @OnClick(R.id.poolLength)
    void onPoolLengthClicked() {
        // Starts from the stored length in meters, formatted so that 12.0 shows as 12.
        showNumberInput(configuration.length, R.string.profile_unit_meter, R.string.profile_pool_length, DIMENSION_MAX_LENGTH,
                value -> profilePresenter.changePoolLength(value));
    }

    @OnClick(R.id.poolWidth)
    void onPoolWidthClicked() {
        showNumberInput(configuration.width, R.string.profile_unit_meter, R.string.profile_pool_width, DIMENSION_MAX_LENGTH,
                value -> profilePresenter.changePoolWidth(value));
    }

    @OnClick(R.id.poolSurface)
    void onPoolSurfaceClicked() {
        // The value shown is the configuration's derived getSurface(), and the entry goes to
        // changePoolSurface.
        showNumberInput(configuration.getSurface(), R.string.profile_unit_square_meter, R.string.profile_pool_surface, VOLUME_MAX_LENGTH,
                value -> profilePresenter.changePoolSurface(value));
    }

    @OnClick(R.id.poolVolume)
    void onPoolVolumeClicked() {
        // Like surface, volume starts from a derived getter and uses the longer VOLUME_MAX_LENGTH.
        showNumberInput(configuration.getVolume(), R.string.profile_unit_cubic_meter, R.string.profile_pool_volume, VOLUME_MAX_LENGTH,
                value -> profilePresenter.changePoolVolume(value));
    }

    @OnClick(R.id.depthLowBasin)
    void onDepthLowBasinClicked() {
        showNumberInput(configuration.depthLow, R.string.profile_unit_meter, R.string.profile_pool_depth_low, DIMENSION_MAX_LENGTH,
                value -> profilePresenter.changeDepthLowBasin(value));
    }

    @OnClick(R.id.depthHighBasin)
    void onDepthHighBasinClicked() {
        showNumberInput(configuration.depthHigh, R.string.profile_unit_meter, R.string.profile_pool_depth_high, DIMENSION_MAX_LENGTH,
                value -> profilePresenter.changeDepthHighBasin(value));
    }

    @OnClick(R.id.poolStairs)
    void onPoolStairsClicked() {
        // Key 1 means yes and 0 means no. The listener converts the key with key == 1.
        showSelection(Arrays.asList(
                new SelectionConfigFragment.SelectableValue(getString(R.string.profile_yes), 1),
                new SelectionConfigFragment.SelectableValue(getString(R.string.profile_no), 0)),
                key -> profilePresenter.changePoolStairs(key == 1));
    }

    @OnClick(R.id.equipmentFilterType)
    void onEquipmentFilterTypeClicked() {
        List<PoolConfiguration.PoolFilter> all = Arrays.asList(PoolConfiguration.PoolFilter.values());
        showSelection(ListUtils.map(all, filter -> new SelectionConfigFragment.SelectableValue(getString(filter.nameRes), filter.ordinal())),
                key -> profilePresenter.changePoolFilter(PoolConfiguration.PoolFilter.values()[key]));
    }

    @OnClick(R.id.poolPumpType)
    void onPoolPumpTypeClicked() {
        List<PoolConfiguration.PoolPumpType> all = Arrays.asList(PoolConfiguration.PoolPumpType.values());
        showSelection(ListUtils.map(all, pumpType -> new SelectionConfigFragment.SelectableValue(getString(pumpType.nameRes), pumpType.ordinal())),
                key -> profilePresenter.changePoolPumpType(PoolConfiguration.PoolPumpType.values()[key]));
    }

    /**
     * A constant-debit pump has a single debit, saved as both its minimum and maximum.
     */
    @OnClick(R.id.equipmentPumpDebit)
    void onEquipmentPumpDebitClicked() {
        // Seeded with maxDebit, since that is where a constant debit ends up. The input type
        // allows whole numbers only.
        InputConfigFragment fragment = InputConfigFragment.newInstance(String.valueOf(configuration.maxDebit),
                InputType.TYPE_CLASS_NUMBER, getString(R.string.profile_unit_liter_per_hour),
                getString(R.string.profile_equipment_pump_debit), DEBIT_MAX_LENGTH);
        fragment.setOnConfirmListener((type, bundle) -> {
            Float value = parseNumber(bundle);
            if (value != null) {
                // intValue drops any fraction, so a parsed 1500.9 is stored as 1500 for both
                // bounds.
                profilePresenter.changeMinDebit(value.intValue());
                profilePresenter.changeMaxDebit(value.intValue());
            }
        });
        fragment.show(getSupportFragmentManager(), CONFIG_FRAGMENT);
    }

    @OnClick(R.id.equipmentMinMaxDebit)
    void onEquipmentMinMaxDebitClicked() {
        // The sheet gets both current bounds and returns both as ints. A null bundle changes
        // nothing.
        MinMaxDebitConfigFragment fragment = MinMaxDebitConfigFragment.newInstance(configuration.minDebit, configuration.maxDebit);
        fragment.setOnConfirmListener((type, bundle) -> {
            if (bundle != null) {
                profilePresenter.changeMinDebit(bundle.getInt(MinMaxDebitConfigFragment.INPUT_VALUE_MIN));
                profilePresenter.changeMaxDebit(bundle.getInt(MinMaxDebitConfigFragment.INPUT_VALUE_MAX));
            }
        });
        fragment.show(getSupportFragmentManager(), CONFIG_FRAGMENT);
    }

    @OnClick(R.id.equipmentUsageSchedule)
    void onEquipmentUsageScheduleClicked() {
        // The sheet gets the current process time as an int, and the row shows it through the hour
        // format string.
        FiltrationProcessTimeConfigFragment fragment = FiltrationProcessTimeConfigFragment.newInstance(configuration.filteringProcessTime);
        fragment.setOnConfirmListener((type, bundle) -> {
            if (bundle != null) {
                profilePresenter.changeFiltrationProcessTime(bundle.getInt(FiltrationProcessTimeConfigFragment.INPUT_VALUE));
            }
        });
        fragment.show(getSupportFragmentManager(), CONFIG_FRAGMENT);
    }

    @OnClick(R.id.equipmentCoverType)
    void onEquipmentCoverTypeClicked() {
        List<PoolConfiguration.PoolCover> all = Arrays.asList(PoolConfiguration.PoolCover.values());
        showSelection(ListUtils.map(all, cover -> new SelectionConfigFragment.SelectableValue(getString(cover.nameRes), cover.ordinal())),
                key -> profilePresenter.changePoolCover(PoolConfiguration.PoolCover.values()[key]));
    }

    @OnClick(R.id.saveButton)
    void onSaveButtonClicked() {
        // The name is read from the row's text, so it reflects what is on screen rather than the
        // stored pool.
        CharSequence name = poolName.getTitleIcon().getText();
        // Same rule as when a pool is created: at least 3 characters once trimmed
        if (name == null || name.toString().trim().length() < 3) {
            new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.profile_pool_name_missing_error)
                    .setPositiveButton(R.string.close, (d, w) -> d.dismiss())
                    .show();
            return;
        }
        profilePresenter.saveConfiguration(name.toString().trim());
    }

    // =============================================================================================
    // PROFILE VIEW IMPLEMENTATION

    @Override
    public void updateActivePool(Pool pool, User user) {
        // A null pool is ignored and the previous texts stay.
        if (pool == null) return;
        titleMyPool.setText(pool.name);
        poolName.getTitleIcon().setText(pool.name);
        // Without an owner the owner row is cleared.
        owner.getTitleIcon().setText(pool.owner != null ? pool.owner.getFullName() : null);
        if (pool.address != null) {
            address.getTitleIcon().setText(pool.address);
        } else {
            // The placeholder is shown when the pool has no address.
            address.getTitleIcon().setText(R.string.profile_address_placeholder);
        }
    }

    @Override
    public void updateUser(User user) {
        // A null user clears the account row.
        myAccount.getTitleIcon().setText(user != null ? user.getFullName() : null);
    }

    /**
     * As with the devices' settings, only advanced users change the pool: its name, its
     * configuration and its users. Others see the configuration without editing it.
     */
    @Override
    public void updatePoolPermission(PoolPermission poolPermission, boolean isPoolOwner) {
        // A null permission counts as not advanced. The permission label keeps its previous text
        // in that case.
        boolean advanced = poolPermission == PoolPermission.ADVANCED;

        if (poolPermission != null) permission.getTitleIcon().setText(poolPermission.nameRes);
        // The name may already be shown in the other of the row's two value views
        CharSequence name = poolName.getTitleIcon().getText();
        poolName.setEditable(advanced);
        poolName.getTitleIcon().setText(name);
        manageUsers.setVisibility(advanced ? View.VISIBLE : View.GONE);
        // Save stays disabled for non-advanced users, so their local changes cannot be sent.
        saveButton.setEnabled(advanced);
        // Every configuration row is listed here. A new row must be added to this array to be
        // locked for non-advanced users.
        for (View row : new View[]{poolDesign, poolLength, poolWidth, poolSurface, poolVolume, depthLowBasin,
                depthHighBasin, poolStairs, equipmentFilterType, poolPumpType, equipmentPumpDebit,
                equipmentMinMaxDebit, equipmentUsageSchedule, equipmentCoverType}) {
            row.setEnabled(advanced);
        }
    }

    @Override
    public void configurationSaved() {
        Toast.makeText(this, R.string.profile_configuration_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorSavingConfiguration() {
        Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateConfiguration(PoolConfiguration configuration) {
        // A null configuration is ignored, so the previous object and texts stay in place.
        if (configuration == null) return;
        // Stored before display because the number and debit sheets read their starting values
        // from this field.
        this.configuration = configuration;

        // Null enums are replaced with UNKNOWN so that the resource lookups below always have a
        // constant.
        PoolConfiguration.PoolShape shape = configuration.shape != null ? configuration.shape : PoolConfiguration.PoolShape.UNKNOWN;
        PoolConfiguration.PoolFilter filter = configuration.filter != null ? configuration.filter : PoolConfiguration.PoolFilter.UNKNOWN;
        PoolConfiguration.PoolPumpType pumpType = configuration.pumpType != null ? configuration.pumpType : PoolConfiguration.PoolPumpType.UNKNOWN;
        PoolConfiguration.PoolCover cover = configuration.cover != null ? configuration.cover : PoolConfiguration.PoolCover.UNKNOWN;

        poolDesign.getTitleIcon().setText(shape.stringRes);
        poolLength.getTitleIcon().setText(valueWithUnit(configuration.length, R.string.profile_unit_meter));
        poolWidth.getTitleIcon().setText(valueWithUnit(configuration.width, R.string.profile_unit_meter));
        poolSurface.getTitleIcon().setText(valueWithUnit(configuration.getSurface(), R.string.profile_unit_square_meter));
        poolVolume.getTitleIcon().setText(valueWithUnit(configuration.getVolume(), R.string.profile_unit_cubic_meter));
        depthLowBasin.getTitleIcon().setText(valueWithUnit(configuration.depthLow, R.string.profile_unit_meter));
        depthHighBasin.getTitleIcon().setText(valueWithUnit(configuration.depthHigh, R.string.profile_unit_meter));
        poolStairs.getTitleIcon().setText(configuration.stairs ? R.string.profile_yes : R.string.profile_no);

        equipmentFilterType.getTitleIcon().setText(filter.nameRes);
        poolPumpType.getTitleIcon().setText(pumpType.nameRes);
        // The single debit row is for constant-debit pumps, the min/max row for variable ones
        equipmentPumpDebit.setVisibility(pumpType == PoolConfiguration.PoolPumpType.CONSTANT_DEBIT ? View.VISIBLE : View.GONE);
        // An UNKNOWN pump type matches neither constant, so both debit rows are hidden.
        equipmentMinMaxDebit.setVisibility(pumpType == PoolConfiguration.PoolPumpType.VARIABLE_DEBIT ? View.VISIBLE : View.GONE);
        // The constant-debit row shows maxDebit, matching the sheet that saves one value as both
        // bounds.
        equipmentPumpDebit.getTitleIcon().setText(valueWithUnit(configuration.maxDebit, R.string.profile_unit_liter_per_hour));
        equipmentMinMaxDebit.getTitleIcon().setText(getString(R.string.profile_equipment_min_max_debit_value,
                configuration.minDebit, configuration.maxDebit, getString(R.string.profile_unit_liter_per_hour)));
        equipmentUsageSchedule.getTitleIcon().setText(getString(R.string.android_hour, configuration.filteringProcessTime));
        equipmentCoverType.getTitleIcon().setText(cover.nameRes);
    }

    @Override
    public void demoIsEnabled(boolean enabled) {
        // The demo has no account and a single pool
        leaveDemo.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The account and pools rows are hidden in demo and shown otherwise.
        myAccount.setVisibility(enabled ? View.GONE : View.VISIBLE);
        myPools.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void demoLeft(boolean success) {
        if (success) {
            Intent intent = SplashActivity.getStartIntent(this, true);
            // CLEAR_TASK with NEW_TASK removes every screen of the task, so the splash screen
            // starts alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            nextViewTransition();
            finish();
        } else {
            // On failure the user stays on this screen and only a network error is shown.
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
        }
    }

    // =============================================================================================
    // HELPERS

    private interface OnKeySelected {
        /**
         * Receives the key of the chosen SelectableValue.
         */
        void onSelected(int key);
    }

    private interface OnNumberEntered {
        /**
         * Receives a number that parseNumber has already accepted.
         */
        void onEntered(float value);
    }

    /**
     * Shared by every choice row. The caller builds the values and decides what a key means.
     */
    private void showSelection(List<SelectionConfigFragment.SelectableValue> values, OnKeySelected onKeySelected) {
        SelectionConfigFragment fragment = SelectionConfigFragment.newInstance(values);
        fragment.setOnConfirmListener((type, bundle) -> {
            if (bundle != null) {
                SelectionConfigFragment.SelectableValue selection = Parcels.unwrap(bundle.getParcelable(SelectionConfigFragment.SELECTED_ITEM));
                // A confirmation without a selected item is ignored.
                if (selection != null) onKeySelected.onSelected(selection.key);
            }
        });
        fragment.show(getSupportFragmentManager(), CONFIG_FRAGMENT);
    }

    private void showNumberInput(float currentValue, int unitRes, int titleRes, int maxLength, OnNumberEntered onNumberEntered) {
        // Decimal input is allowed, and the sheet opens on the formatted current value.
        InputConfigFragment fragment = InputConfigFragment.newInstance(formatNumber(currentValue),
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                getString(unitRes), getString(titleRes), maxLength);
        fragment.setOnConfirmListener((type, bundle) -> {
            Float value = parseNumber(bundle);
            // Empty or unparsable text is dropped without a message, so the configuration keeps
            // its old value.
            if (value != null) onNumberEntered.onEntered(value);
        });
        fragment.show(getSupportFragmentManager(), CONFIG_FRAGMENT);
    }

    /**
     * The number typed in an InputConfigFragment, or null when it is empty or not a number.
     */
    private Float parseNumber(Bundle bundle) {
        if (bundle == null) return null;
        String text = bundle.getString(InputConfigFragment.INPUT_VALUE);
        if (text == null) return null;
        try {
            // Commas become dots first, so "12,5" parses as 12.5. An empty string throws
            // NumberFormatException and yields null.
            return Float.parseFloat(text.replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * "12" for a whole number, "12.5" otherwise, with '.' whatever the locale.
     */
    private String formatNumber(float value) {
        // For example, 12.0 rounds to 12 and compares equal, giving "12".
        if (value == Math.round(value)) return String.valueOf(Math.round(value));
        // Two decimals are formatted, then trailing zeros and a lone dot are removed. 12.5 gives
        // "12.50" and then "12.5", 12.004 gives "12.00" and then "12", and 3.456 gives "3.46".
        return String.format(Locale.US, "%.2f", value).replaceAll("\\.?0+$", "");
    }

    private String valueWithUnit(float value, int unitRes) {
        // The formatted number and the unit text are combined through the shared value format
        // string.
        return getString(R.string.android_value_of_type_string, formatNumber(value), getString(unitRes));
    }

    private void showPoolDetails(boolean poolDetails) {
        // The two panels always have opposite visibility, and the active tab's text gets the
        // primary color.
        myPoolContainer.setVisibility(poolDetails ? View.VISIBLE : View.GONE);
        equipmentContainer.setVisibility(poolDetails ? View.GONE : View.VISIBLE);
        myPoolButton.setTextColor(ContextCompat.getColor(this, poolDetails ? R.color.colorPrimary : R.color.secondaryText));
        myEquipmentsButton.setTextColor(ContextCompat.getColor(this, poolDetails ? R.color.secondaryText : R.color.colorPrimary));
    }
}
