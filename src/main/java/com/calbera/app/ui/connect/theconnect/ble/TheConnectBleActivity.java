/*
 * Screen that helps place a device by showing live signal strengths from a scan: a BLE device
 * list, a Wi-Fi device list, a rotating gauge and two direction arrows. onCreate reads the scanned
 * Wi-Fi device and the MAC from the start intent, hands them to the injected presenter and starts
 * the scans. Results then arrive through the TheConnectBleView callbacks, which rebuild the
 * adapters and move the gauge and arrows. Pressing save hides the button, shows a loader and asks
 * the presenter to install. connectIsSetup then either returns to MainActivity or restores the
 * button and reports the error.
 */
package com.calbera.app.ui.connect.theconnect.ble;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.playmoweb.android.utils.ListUtils;
import com.playmoweb.android.utils.StringUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;
import com.calbera.app.data.model.measure.Mac;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class TheConnectBleActivity extends CalberaBaseActivity implements TheConnectBleView
{

    // these values are used by this + by ProximityDeviceListItem
    public static final int MIN_DB = -100;
    /**
     * Readings are clamped to MIN_DB..MAX_DB before they drive the gauge or the row bars.
     */
    public static final int MAX_DB = -50;
    /**
     * Evaluates to 100 / 50 = 2 gauge percent per dB, which matches the 50 dB span from MIN_DB to
     * MAX_DB with the current values.
     */
    public static final float PERCENT_PER_DB = 100.0F / Math.abs(MAX_DB);
    /**
     * In the arrow checks, a reading above -65 counts as good, a reading above -100 as a warning,
     * and anything else as bad.
     */
    public static final int DB_LIMIT_MEDIUM = -65;
    public static final int DB_LIMIT_BAD = MIN_DB;
    private final static String EXTRA_CONNECT_MAC = "EXTRA_CONNECT_MAC";
    private static final String EXTRA_WIFI_DEVICE = "EXTRA_WIFI_NAME_1";
    /**
     * The gauge arrow swings between -90 and +90 degrees of rotation.
     */
    private static final int MIN_MAX_GAUGE_ABS = 90;
    @Inject
    TheConnectBlePresenter theConnectBlePresenter;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.contentContainer)
    ConstraintLayout contentContainer;
    @BindView(R.id.gaugeArrow)
    ImageView gaugeArrow;
    @BindView(R.id.bleDevices)
    RecyclerView bleDevices;
    @BindView(R.id.wifiDevices)
    RecyclerView wifiDevices;
    @BindView(R.id.arrowLeft)
    ImageView arrowLeft;
    @BindView(R.id.arrowRight)
    ImageView arrowRight;
    @BindView(R.id.progressWifi)
    ProgressBar progressWifi;
    @BindView(R.id.progressBle)
    ProgressBar progressBle;
    @BindView(R.id.connectStatus)
    AppCompatTextView connectStatus;
    @BindView(R.id.finishSetupProgress)
    ProgressBar finishSetupProgress;
    @BindView(R.id.connectGaugeContainer)
    View connectGaugeContainer;
    @BindView(R.id.informationPositionContainer)
    View informationPositionContainer;
    @BindView(R.id.saveButton)
    View saveButton;

    /**
     * Both adapters start empty, and each scan update replaces their whole data set through
     * updateDataSet.
     */
    private final FlexibleAdapter<ProximityDeviceListItem> bleDevicesAdapter = new FlexibleAdapter<>(new ArrayList<>());
    private final FlexibleAdapter<ProximityDeviceListItem> wifiDevicesAdapter = new FlexibleAdapter<>(new ArrayList<>());
    private final boolean transitionIsMade = false;


    /**
     * Both values are wrapped with Parceler, and onCreate unwraps them under the same keys.
     */
    public static Intent getStartIntent(Context context, ConnectScannedDevice device, Mac connectMac)
    {
        Intent intent = new Intent(context, TheConnectBleActivity.class);
        intent.putExtra(EXTRA_WIFI_DEVICE, Parcels.wrap(device));
        intent.putExtra(EXTRA_CONNECT_MAC, Parcels.wrap(connectMac));
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_connect_ble);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        // Injection must come before attachView and every other presenter call, because the
        // presenter field stays null until then. ButterKnife.bind must come before any bound view
        // is touched.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        theConnectBlePresenter.attachView(this);
        theConnectBlePresenter.setScreenName(this, AnalyticScreenName.CONNECT_LOCATION_HELPER);
        toolbarTitle.setText(R.string.calbera_connect_ble_title);

        final ConnectScannedDevice wifiDevice = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_WIFI_DEVICE));
        final Mac connectMac = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CONNECT_MAC));
        // The presenter gets the MAC and the Wi-Fi device, and both adapters are attached, all
        // before startScans, so scan results arriving through the update callbacks find the lists
        // ready.
        theConnectBlePresenter.setConnectMacAddress(connectMac);
        theConnectBlePresenter.setConnectedWifiDevice(wifiDevice);

        bleDevices.setLayoutManager(new LinearLayoutManager(this));
        bleDevices.setAdapter(bleDevicesAdapter);
        wifiDevices.setLayoutManager(new LinearLayoutManager(this));
        wifiDevices.setAdapter(wifiDevicesAdapter);
        // The status line stays hidden until updateWifiBleDevices receives a non-empty list.
        connectStatus.setVisibility(View.GONE);

        theConnectBlePresenter.startScans();
    }

    @Override
    protected void onDestroy()
    {
        // Undoes the attachView made in onCreate before the activity is torn down.
        theConnectBlePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void connectIsSetup(final boolean isSetup, final boolean isMqttError)
    {
        // On failure the save button reappears so the user can retry. An MQTT error opens a
        // blocking dialog and leaves the finish loader showing. Any other failure shows a toast
        // and brings back the gauge and information views.
        if (!isSetup)
        {
            saveButton.setVisibility(View.VISIBLE);
            if (isMqttError)
            {
                showErrorMqttAfterSetup();
            } else {
                Toast.makeText(this, R.string.calbera_connect_connection_error, Toast.LENGTH_SHORT).show();
                showFinishSetupLoader(false);
            }
        }
        else
        {
            // Success clears back to MainActivity in a new task and finishes this screen.
            Intent intent = MainActivity.getStartIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            nextViewTransition();
            finish();
        }
    }

    @Override
    public void attachingConnectFailed()
    {
        Toast.makeText(this, "Attaching connect failed $$", Toast.LENGTH_SHORT).show();
        // Handled as a plain setup failure, so the save button and the gauge come back.
        connectIsSetup(false, false);
    }

    @Override
    public void scanSetupFailed()
    {
        Toast.makeText(this, "Scan Setup Failed $$", Toast.LENGTH_SHORT).show();
    }

    private void showErrorMqttAfterSetup()
    {
        // The dialog cannot be cancelled or dismissed by an outside touch, so OK is the only way
        // out. OK leads to MainActivity, just as a successful setup does.
        new MaterialDialog.Builder(this)
                .content(R.string.calbera_connect_wifi_not_started_error_message)
                .title(R.string.calbera_connect_wifi_not_started_error_title)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) ->
                {
                    Intent intent = MainActivity.getStartIntent(this);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    nextViewTransition();
                    finish();
                })
                .show();
    }

    @OnClick(R.id.closeButton)
    void onCloseInToolbarClicked()
    {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.saveButton)
    void onValidateConnectPositionButtonClicked()
    {
        // The button stays hidden until connectIsSetup restores it, so no second install request
        // can be made while one is running.
        saveButton.setVisibility(View.GONE);
        showFinishSetupLoader(true);
        theConnectBlePresenter.installConnect();

    }

    @Override
    public void updateBleDevices(List<ConnectScannedDevice> devices)
    {
        // Sorts the caller's list in place, highest dB (strongest) first, then maps each device to
        // a row with no status.
        Collections.sort(devices, (o1, o2) -> Integer.compare(o2.db, o1.db));
        bleDevicesAdapter.updateDataSet(ListUtils.map(devices, ProximityDeviceListItem::new));
    }

    @Override
    public void updateWifiDevices(List<ConnectScannedDevice> devices, ConnectServerStatus connectServerStatus)
    {
        // The status string is resolved once and shared by every Wi-Fi row; a null wifiStatus
        // hides their status lines. connectServerStatus itself is dereferenced, so it must not be
        // null.
        final String status = connectServerStatus.wifiStatus != null ? getString(connectServerStatus.wifiStatus.nameRes) : null;

        wifiDevicesAdapter.updateDataSet(ListUtils.map(devices, (ConnectScannedDevice device) -> new ProximityDeviceListItem(device, status)));
    }

    @Override
    public void updateWifiBleDevices(List<ConnectScannedDevice> devices)
    {
        // An empty list leaves the spinners up and the status line hidden, but the gauge and
        // arrows below still update.
        if (devices.size() > 0)
        {
            progressWifi.setVisibility(View.GONE);
            progressBle.setVisibility(View.GONE);
            connectStatus.setVisibility(View.VISIBLE);
        }
        // All three start at 0 and can only fall through Math.min, so each ends as the weakest
        // reading of its group, or 0 when the group is empty. Example: a BLE device at -58 and a
        // Wi-Fi device at -80 give connectLevel -80, dbBle -58 and dbWifi -80.
        float connectLevel = 0;
        int dbWifi = 0;
        int dbBle = 0;

        for (ConnectScannedDevice device : devices)
        {
            connectLevel = Math.min(connectLevel, device.db);
            // Any type other than TYPE_BLE is counted as Wi-Fi.
            if (device.type == ConnectScannedDevice.TYPE_BLE)
            {
                dbBle = Math.min(device.db, dbBle);
            } else { // must be wifi
                dbWifi = Math.min(device.db, dbWifi);
            }
        }
        moveGaugeArrowToValue((int) connectLevel);

        // In the example, -80 is not above -65 but is above -100, so the right arrow shows the
        // warning image. A group with no devices stays at 0 and shows the empty image.
        if (dbWifi > DB_LIMIT_MEDIUM)
        {
            arrowRight.setImageResource(R.drawable.empty); // good
        }
        else if (dbWifi > DB_LIMIT_BAD)
        {
            arrowRight.setImageResource(R.drawable.connect_right_warn_arrow); // warn
        }
        else
        {
            arrowRight.setImageResource(R.drawable.connect_right_bad_arrow); // bad
        }

        // In the example, -58 is above -65, so the left arrow is blank.
        if (dbBle > DB_LIMIT_MEDIUM)
        {
            arrowLeft.setImageResource(R.drawable.empty);
        }
        else if (dbBle > DB_LIMIT_BAD)
        {
            arrowLeft.setImageResource(R.drawable.connect_left_warn_arrow);
        }
        else
        {
            arrowLeft.setImageResource(R.drawable.connect_left_bad_arrow);
        }

        int label;
        int color;
        // These comparisons are strict less-than, so -100 itself counts as medium and -65 as good,
        // whereas in the arrow checks -65 is already a warning. In the example, -80 picks the
        // medium colour and the correct label.
        if (connectLevel < DB_LIMIT_BAD)
        {
            color = R.color.connectProximityColorBad;
            label = R.string.calbera_connect_location_label_bad;
        }
        else if (connectLevel < DB_LIMIT_MEDIUM)
        {
            color = R.color.connectProximityColorMedium;
            label = R.string.calbera_connect_location_label_correct;
        }
        else
        {
            color = R.color.connectProximityColorGood;
            label = R.string.calbera_connect_location_label_good;
        }
        String labelString = getString(label);

        SpannableString modifiedText = StringUtils.span(new ForegroundColorSpan(ContextCompat.getColor(TheConnectBleActivity.this, color)), getString(R.string.android_calbera_connect_location_label, labelString), labelString);
        connectStatus.setText(modifiedText);
    }

    private void moveGaugeArrowToValue(int dB)
    {
        // The reading is clamped to -100..-50 and mapped linearly: gaugeWeight runs from 0 at -100
        // to 100 at -50, and rotation from -90 to +90 degrees. For -80: |2 * (-80 + 50)| = 60, so
        // the weight is 40 and the rotation is 0.4 * 180 - 90 = -18. An empty scan passes 0, which
        // clamps to -50 and turns the arrow fully to +90.
        int dbWithRang = Math.max(MIN_DB, Math.min(dB, MAX_DB));
        int gaugeWeight = 100 - Math.round(Math.abs(PERCENT_PER_DB * (dbWithRang - MAX_DB)));
        float rotation = ((float) gaugeWeight / 100) * (MIN_MAX_GAUGE_ABS * 2) - MIN_MAX_GAUGE_ABS;
        // Starting from the current rotation lets each update swing the arrow from its last
        // position over 250 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(gaugeArrow, "rotation", gaugeArrow.getRotation(), rotation);
        animator.setDuration(250);
        animator.start();
    }

    private void showFinishSetupLoader(boolean loading)
    {
        // The loader and the gauge and information views take turns, so they are never shown
        // together.
        finishSetupProgress.setVisibility(loading? View.VISIBLE : View.GONE);
        connectGaugeContainer.setVisibility(loading? View.GONE : View.VISIBLE);
        informationPositionContainer.setVisibility(loading? View.GONE : View.VISIBLE);
    }
}
