/*
 * Screen for the pool cover settings: automatic or manual mode, the contact type, whether the
 * cover is closed, and a setpoint percentage on a seek bar. onCreate shows a loader, attaches to
 * ShutterPresenter and then waits. The presenter pushes configuration, sensor, setpoint and state
 * values back through the ShutterView callbacks, and allDataReceived hides the loader. User
 * actions call presenter setters; Save sends the seek bar value and then asks the presenter to
 * save, closing the screen on success or keeping it open with a toast on failure. Mode and
 * open/closed choices show in two-button toggles coloured by switchValueButton.
 */
package com.calbera.app.ui.shutter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.BaseMvpView;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.profile.config.SelectionConfigFragment;
import com.calbera.app.ui.shutter.contact.ContactFragment;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaSeekBar;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * <p>
 * ShutterActivity extends {@link CalberaBaseActivity} to inherit a common behaviour and development.
 * Layout content is set in {@link R.layout#activity_shutter}.
 * <p>
 * It lets the user choose between manual and automatic shutter handling, the contact type,
 * the shutter state and the shutter setpoint, then save the configuration.
 * <p>
 */

public class ShutterActivity extends CalberaBaseActivity implements ShutterView {

/*
 **********************************************************
 *  Initialize views
 **********************************************************
 */

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * stateAuto and stateManual form one toggle; onStateChanged and updateSensors keep their
     * colours opposite.
     */
    @BindView(R.id.stateAuto)
    TextView stateAuto;

    @BindView(R.id.stateManual)
    TextView stateManual;

    /**
     * shutterCloseTitle and shutterCloseContainer are shown only in manual mode (see updateUI).
     */
    @BindView(R.id.shutterCloseTitle)
    View shutterCloseTitle;

    @BindView(R.id.shutterCloseContainer)
    View shutterCloseContainer;

    @BindView(R.id.shutterClosed)
    TextView shutterClosed;

    @BindView(R.id.shutterOpened)
    TextView shutterOpened;

    @BindView(R.id.shutterSeekbar)
    CalberaSeekBar shutterSeekbar;

    /**
     * Shown only in automatic mode; updateSensors sets its title to the name of the sensor contact
     * type.
     */
    @BindView(R.id.contactTypeConfig)
    BottomFragmentItem contactTypeConfig;

    /**
     * showLoader shows either loader or saveButton, never both, so Save can't be tapped while a
     * load or save is pending.
     */
    @BindView(R.id.loader)
    View loader;

    @BindView(R.id.saveButton)
    View saveButton;

/*
 **********************************************************
 *  Other variables
 **********************************************************
 */

    private static final String SELECT_CONTACT_TYPE = "SELECT_CONTACT_TYPE";

    /**
     * Fragment tags for the two bottom selection dialogs.
     */
    private static final String SELECT_POOL_COVER_FRAGMENT = "SELECT_POOL_COVER_FRAGMENT";

/*
 **********************************************************
 *  Initialize dependencies
 **********************************************************
 */

    @Inject
    ShutterPresenter shutterPresenter;

/*
 **********************************************************
 *  Static methods
 **********************************************************
 */

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ShutterActivity.class);
    }


/*
 **********************************************************
 *  Component lifecycle
 **********************************************************
 */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shutter);

        /*
         * Show calbera animated background gradient
         */
        animatedBackground = new CalberaAnimatedBackground(this);
        // The background is added next to the layout's own content instead of replacing it.
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        /*
         * Get dependencies
         */
        getActivityComponent().inject(this);
        // Views must be bound before the showLoader call below touches loader and saveButton.
        ButterKnife.bind(this);

        /*
         * Set toolbar title
         */
        toolbarTitle.setText(R.string.shutter_title);

        /*
         * Initialize loader in UI
         */
        showLoader(true);

        /*
         * Attach this view to the shutter presenter
         */
        shutterPresenter.attachView(this);

        /*
         * Log screen access
         */
        shutterPresenter.setScreenName(this, AnalyticScreenName.COVER_SETTINGS);
    }

    @Override
    protected void onDestroy() {
        // Undoes the attachView call made in onCreate.
        shutterPresenter.detachView();

        super.onDestroy();
    }

    @Override
    protected int[] getLoadedViewsId() {
        return new int[]{R.id.scrollView, R.id.saveButton};
    }

/*
 **********************************************************
 *  Butter knife bindings
 **********************************************************
 */

    @OnClick(R.id.closeButton)
    void onCloseInToolbarClicked() {
        // configurationSaved also calls this to leave the screen after a successful save.
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.contactTypeConfig)
    void changeContactType() {
        // Opened with forceManual false, so cancelling this dialog keeps the current mode.
        showContactFragment(false);
    }

    @OnClick(R.id.saveButton)
    void onSaveButtonClicked() {
        showLoader(true);

        // The (int) cast drops any fraction of the seek bar value, so 42.7 becomes 42.
        shutterPresenter.setShutterConsigne(new Percent((int) shutterSeekbar.getValue()));
        // The setpoint is set first so that saveConfiguration includes it; the outcome comes back
        // through configurationSaved or configurationNotSaved.
        shutterPresenter.saveConfiguration();
    }

    @OnClick({R.id.stateAuto, R.id.stateManual})
    void onStateChanged(View view) {
        // Any view other than stateAuto counts as manual; only the two ids bound to this method
        // reach it.
        boolean manual = view.getId() != R.id.stateAuto;

        // Colours and visibility change at once, before the user confirms the contact dialog in
        // automatic mode.
        switchValueButton(view.getId() == R.id.stateAuto, stateAuto, stateManual);
        updateUI(manual);

        if (manual) {
            shutterPresenter.setShutterManual();
        } else {
            // With forceManual true, cancelling or dismissing the dialog clicks stateManual, which
            // runs this method again as manual and calls setShutterManual, so choosing auto
            // without confirming a contact falls back to manual.
            showContactFragment(true);
        }
    }

    @OnClick({R.id.shutterClosed, R.id.shutterOpened})
    void onContactTypeChanged(View view) {
        // isClosed is true for shutterClosed and false for shutterOpened.
        boolean isClosed = view.getId() == R.id.shutterClosed;

        // shutterClosed is the left button, so it is highlighted when isClosed is true.
        switchValueButton(isClosed, shutterClosed, shutterOpened);

        shutterPresenter.closeCover(isClosed);
    }

/*
 **********************************************************
 *  BaseMvpView overrides
 **********************************************************
 */

    @Override
    public CalberaBasePresenter<? extends BaseMvpView> getPresenter() {
        return shutterPresenter;
    }

    /*
     **********************************************************
     *  ShutterView overrides
     **********************************************************
     */

    @Override
    public void updateConfigurationt(PoolConfiguration configuration) {
        // Only an UNKNOWN cover opens the cover picker; a known cover leaves the screen unchanged.
        if (configuration.cover == PoolConfiguration.PoolCover.UNKNOWN) {
            showCoverSelection();
        }
    }

    @Override
    public void updateSensors(ElectrolyzerSensors sensors, boolean update) {
        // A null sensors object or a null contact presence leaves the screen as it was.
        if (sensors != null && sensors.shutterSensorPresence != null) {

            // Only the MANUAL contact type means manual mode; every other ContactType value shows
            // automatic.
            boolean manual = sensors.shutterSensorPresence == ElectrolyzerSensors.ContactType.MANUAL;

            updateUI(manual);
            // The first argument is the inverse of manual, so stateAuto is highlighted for any
            // type that is not MANUAL.
            switchValueButton(
                    sensors.shutterSensorPresence != ElectrolyzerSensors.ContactType.MANUAL,
                    stateAuto, stateManual);

            // Sets the contact type name even in manual mode, when this item is hidden.
            contactTypeConfig.getTitleIcon().setText(sensors.shutterSensorPresence.nameRes);

            // Mirrors onStateChanged, so the presenter is set to manual whenever the screen shows
            // manual. The update flag is not read.
            if (manual) {
                shutterPresenter.setShutterManual();
            }
        }
    }

    @Override
    public void updateShutterProduction(Percent percent) {
        if (percent != null) {
            // A null percent keeps the seek bar's current value.
            shutterSeekbar.setValue(percent.getPercent());
        }
    }

    @Override
    public void updateShutterState(Boolean isClosed) {
        if (isClosed != null) {
            // Passes the received state to the presenter as if the user had chosen it, then
            // updates the toggle colours.
            shutterPresenter.closeCover(isClosed);
            switchValueButton(isClosed, shutterClosed, shutterOpened);
        }
    }

    @Override
    public void configurationSaved() {
        // Hides the loader, then closes the screen the same way the close button does.
        showLoader(false);
        onCloseInToolbarClicked();
    }

    @Override
    public void configurationNotSaved() {
        // The screen stays open with the user's choices, and the save button shows again.
        showLoader(false);
        Toast.makeText(this, R.string.connect_device_connection_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void allDataReceived() {
        // Ends the loader shown in onCreate.
        showLoader(false);
    }

/*
 **********************************************************
 *  Private method
 **********************************************************
 */

    private void showContactFragment(boolean forceManual) {
        // A new dialog is built on each call; its listeners capture this call's forceManual.
        ContactFragment fragment = ContactFragment.newInstance();
        fragment.setOnConfirmListener((item, bundle) -> {
            if (bundle != null) {
                // A bundle without this key gives false, which means open.
                boolean isClosed = bundle.getBoolean("POOL_IS_CLOSED_KEY");
                shutterPresenter.setShutterAuto(isClosed);
            }
        });
        fragment.setOnCancelListener(() -> {
            if (forceManual) {
                // performClick goes through the same click listener as a tap, so onStateChanged
                // handles the switch to manual.
                stateManual.performClick();
            }
        });
        // Same fallback as the cancel listener.
        fragment.setOnDismissListener(() -> {
            if (forceManual) {
                stateManual.performClick();
            }
        });
        fragment.show(getSupportFragmentManager(), SELECT_CONTACT_TYPE);
    }

    /**
     * The active button gets a colorPrimary background with colorAccent text and the other button
     * the reverse; with activateLeft true, left is primary/accent and right is accent/primary.
     */
    private void switchValueButton(boolean activateLeft, TextView left, TextView right) {
        ColorStateList colorPrimary = ContextCompat.getColorStateList(this, R.color.colorPrimary);
        ColorStateList colorAccent = ContextCompat.getColorStateList(this, R.color.colorAccent);
        left.setBackgroundTintList(activateLeft ? colorPrimary : colorAccent);
        right.setBackgroundTintList(activateLeft ? colorAccent : colorPrimary);

        left.setTextColor(ContextCompat.getColor(this, activateLeft ? R.color.colorAccent : R.color.colorPrimary));
        // !activateLeft gives the right button accent text when it is the active one.
        right.setTextColor(ContextCompat.getColor(this, !activateLeft ? R.color.colorAccent : R.color.colorPrimary));
    }

    /**
     * show means manual: the open/closed toggle and its title appear and the contact type item
     * hides; automatic does the reverse.
     */
    private void updateUI(boolean show) {
        shutterCloseContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        shutterCloseTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        contactTypeConfig.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showCoverSelection() {

        // Every PoolCover value is offered, UNKNOWN included, each labelled by its name string.
        List<PoolConfiguration.PoolCover> all = Arrays.asList(PoolConfiguration.PoolCover.values());
        // Each option's key is the cover's nameRes string id, which the confirm listener uses to
        // find the cover again.
        SelectionConfigFragment fragment = SelectionConfigFragment.newInstance(
                ListUtils.map(all, poolCover -> new SelectionConfigFragment.SelectableValue(getString(poolCover.nameRes), poolCover.nameRes))
        );
        fragment.setOnConfirmListener((item, bundle) -> {
            if (bundle != null) {
                SelectionConfigFragment.SelectableValue selection = Parcels.unwrap(bundle.getParcelable("SELECTED_ITEM"));
                if (selection != null) {
                    // Finds the cover whose nameRes equals the chosen key.
                    PoolConfiguration.PoolCover selected = ListUtils.getOne(all, poolCover -> poolCover.nameRes == selection.key);
                    // The choice is logged to analytics before it is sent to the presenter.
                    shutterPresenter.getAnalyticsService().getAnalytic().coverSelected(selected);
                    shutterPresenter.changePoolCover(selected);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), SELECT_POOL_COVER_FRAGMENT);
    }

    private void showLoader(boolean show) {
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
        // The save button is hidden while the loader shows, and shown again when the loader hides.
        saveButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }


}
