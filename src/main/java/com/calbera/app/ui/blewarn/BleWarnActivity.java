/*
 * Shows a warning for the current Bluetooth connector state and closes itself once the link is
 * back or the demo is on. States arriving through onBleStateChanged either close the screen or
 * redraw it through showState. The action button then acts on the state last shown. The presenter,
 * attached after the views are bound, only reports demo mode.
 */
package com.calbera.app.ui.blewarn;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.observers.BluetoothStateOverrideObserver;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaRequireBle;

import javax.inject.Inject;

/**
 * Tells the user why the cards cannot be reached (Bluetooth off, permission missing, card
 * disconnected) and offers to fix it. It closes itself as soon as Bluetooth is back.
 */
public class BleWarnActivity extends CalberaBaseActivity implements BleWarnView, BluetoothStateOverrideObserver {

    @Inject
    BleWarnPresenter bleWarnPresenter;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.actionButton)
    Button actionButton;

    /**
     * Starts as UNKNOWN, so the first showState draws the disconnected text with the action button
     * hidden.
     */
    private ConnectorState state = ConnectorState.UNKNOWN;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BleWarnActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_warn);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        // Injection and binding happen before showState and attachView, which need the bound views
        // and the presenter.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        showState(state);
        bleWarnPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        bleWarnPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.actionButton)
    void onActionClicked() {
        // Only the two states that show the button do anything; in any other state the click is
        // ignored.
        if (state == ConnectorState.DISABLED) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } else if (state == ConnectorState.PERMISSION_MISSING) {
            new CalberaRequireBle(this, null, null).checkPermissions();
        }
    }

    /**
     * Every state is handled here, so the behavior never opens a second warning screen.
     */
    @Override
    public boolean onBleStateChanged(ConnectorState state) {
        // ENABLED counts as recovered as well as CONNECTED. Every other state, including UNKNOWN,
        // stays on this screen with new text, and returning true keeps the behavior from opening
        // another warning.
        if (state == ConnectorState.CONNECTED || state == ConnectorState.ENABLED) {
            finish();
            previousViewTransition();
        } else {
            showState(state);
        }
        return true;
    }

    @Override
    public void demoIsEnabled() {
        // Closes without the back transition that the other exits use.
        finish();
    }

    private void showState(ConnectorState state) {
        this.state = state;
        if (state == ConnectorState.DISABLED) {
            title.setText(R.string.ble_warn_disabled_title);
            description.setText(R.string.ble_warn_disabled_description);
            actionButton.setText(R.string.ble_warn_disabled_button);
        } else if (state == ConnectorState.PERMISSION_MISSING) {
            title.setText(R.string.ble_warn_permission_title);
            description.setText(R.string.android_bluetooth_permission_description);
            actionButton.setText(R.string.ble_warn_permission_button);
        } else {
            // Any other state, such as UNKNOWN or a disconnect, uses the disconnected text and
            // keeps the button's old label, which is hidden below.
            title.setText(R.string.ble_warn_disconnected_title);
            description.setText(R.string.ble_warn_disconnected_description);
        }
        actionButton.setVisibility(state == ConnectorState.DISABLED || state == ConnectorState.PERMISSION_MISSING ? View.VISIBLE : View.GONE);
    }
}
