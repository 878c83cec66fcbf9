/*
 * Screen where the user types a pin code to connect to a ConnectorDevice passed in the start
 * intent. The activity attaches itself to a PinCodePresenter and hands it the device and code when
 * the save button or the keyboard's Done action fires. The presenter answers through the
 * PinCodeView callbacks. Error callbacks hide the loader and show a toast so the user can retry.
 * Success callbacks set RESULT_OK and then open Wi-Fi setup, start a firmware update or close;
 * back and close return RESULT_CANCELED.
 */
package com.calbera.app.ui.connect.pincode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.playmoweb.android.utils.KeyboardUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.observers.BluetoothStateObserver;
import com.calbera.app.ui.connect.theconnect.wifi.TheConnectWifiActivity;
import com.calbera.app.ui.dfu.ble.DfuActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

public class PinCodeActivity extends CalberaBaseActivity implements PinCodeView, BluetoothStateObserver {

	private static final String DEVICE_EXTRA = "DEVICE_EXTRA";
	/**
	 * Identifies the DfuActivity result in onActivityResult.
	 */
	private static final int DFU_REQUEST_CODE = 2654;

	/**
	 * The device is wrapped with Parceler under DEVICE_EXTRA, and onCreate unwraps it with the
	 * same key.
	 */
	public static Intent getStartIntent(Context context, ConnectorDevice device) {
		Intent intent = new Intent(context, PinCodeActivity.class);
		intent.putExtra(DEVICE_EXTRA, Parcels.wrap(device));
		return intent;
	}

	@BindView(R.id.pinCodeInput)
	EditText pinCodeInput;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;

	@BindView(R.id.saveButton)
	View saveButton;

	@BindView(R.id.loader)
	View loader;

	@Inject
	PinCodePresenter pinCodePresenter;

	private ConnectorDevice device;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pin_code);

		animatedBackground = new CalberaAnimatedBackground(this);
		addContentView(animatedBackground, animatedBackground.getLayoutParams());

		// Injection supplies pinCodePresenter and ButterKnife supplies the views, so both must run
		// before attachView and before any bound view is used below.
		getActivityComponent().inject(this);
		ButterKnife.bind(this);
		pinCodePresenter.attachView(this);
		pinCodePresenter.setScreenName(this, AnalyticScreenName.PIN_CODE);

		device = Parcels.unwrap(getIntent().getParcelableExtra(DEVICE_EXTRA));

		// Setup toolbar
		setToolbar(toolbar, false);
		toolbarTitle.setText(null);

		// Focus plus a forced soft keyboard let the user type straight away; getSystemService may
		// return null, hence the check.
		pinCodeInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		/*
		 * Set on editor action (Event when user click Done)
		 */
		pinCodeInput.setOnEditorActionListener((v, actionId, event) -> {
			// Only the Done action saves; returning false for other actions leaves them to the
			// default handling.
			if(actionId == EditorInfo.IME_ACTION_DONE) {
				saveButtonClicked();
				return true;
			}
			return false;
		});
	}

	@Override
	protected void onDestroy() {
		pinCodePresenter.detachView();
		super.onDestroy();
	}

	@OnClick(R.id.saveButton)
	void saveButtonClicked() {

		// The analytics event is recorded on every tap, including taps whose code is rejected
		// below.
		pinCodePresenter.getAnalyticsService().getAnalytic().pinContinueButtonTapped();

		final String code = pinCodeInput.getText().toString();
		// If SIZE_CODE were 4, "123" would show the invalid toast while "1234" or "12345" would go
		// to the presenter; this check sets a minimum length only.
		if (!TextUtils.isEmpty(code)
		 && code.length() >= PinCodePresenter.SIZE_CODE) {
			KeyboardUtils.closeKeyboard(this);
			// The loader stays visible until a presenter callback hides it or the screen closes.
			showLoader(true);
			pinCodePresenter.connectToDeviceWithCode(device, code);
		}else{
			Toast.makeText(this, R.string.pincode_invalid, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Marks the flow as cancelled for the caller before the default back handling finishes the
		// activity.
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}

	@OnClick(R.id.closeButton)
	void cancelButtonClicked() {
		setResult(Activity.RESULT_CANCELED);
		finish();
		previousViewTransition();
	}

	/**************************************************************************
	 * PinCodeView
	 **************************************************************************/

	@Override
	public void connected(ConnectorDevice device, DeviceType type) {
		// Only logs; the screen changes in later callbacks such as updateFound or
		// checkVersionFailed.
		Timber.d("Device is now connected, checking for update....");
	}

	@Override
	public void failedToConnect() {
		showLoader(false);
		Toast.makeText(this, R.string.android_connect_device_invalid_pincode, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void electrolyzerIsOffline() {
		showLoader(false);
		Toast.makeText(this, R.string.android_connect_device_electro_offline, Toast.LENGTH_LONG).show();
	}

	@Override
	public void pumpIsOffline() {
		showLoader(false);
		Toast.makeText(this, R.string.android_connect_device_pump_offline, Toast.LENGTH_LONG).show();
	}

	@Override
	public void invalidCalberaDevice(ConnectorDevice device) {
		showLoader(false);
		Toast.makeText(this, R.string.connect_device_invalid_calbera_device, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void deviceIsAlreadyAttachedToAPool() {
		showLoader(false);
		Toast.makeText(this, R.string.connect_device_error_already_paired, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void checkVersionFailed(DeviceType type) {
		// A failed version check still reports RESULT_OK, and the flow continues as if no update
		// were needed.
		setResult(RESULT_OK);
		// For the Connect type, Wi-Fi setup opens without finishing this screen, so this screen
		// stays in the back stack.
		if(type == DeviceType.CONNECT) {
			startActivity(TheConnectWifiActivity.getStartIntent(this));
			nextViewTransition();
		}else{
			previousViewTransition();
			finish();
		}
	}

	@Override
	public void updateFound(boolean newer, DeviceType type, DfuRecord record) {
		setResult(RESULT_OK);
		if(type == DeviceType.CONNECT) {
			startActivity(TheConnectWifiActivity.getStartIntent(this));
			nextViewTransition();
		}else{
			// Only newer firmware opens DfuActivity for a result; otherwise the screen closes.
			if(newer) {
				startActivityForResult(DfuActivity.getStartIntent(this), DFU_REQUEST_CODE);
				nextViewTransition();
			}else{
				previousViewTransition();
				finish();
			}
		}
	}

	/**************************************************************************
	 * Result
	 **************************************************************************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result from the update screen, a cancel included, closes this screen with RESULT_OK.
		if(requestCode == DFU_REQUEST_CODE) {
			// Close screen
			setResult(RESULT_OK);
			finish();
		}
	}

	/**************************************************************************
	 * Loader
	 **************************************************************************/

	private void showLoader(boolean value) {
		// The button becomes INVISIBLE rather than GONE so the layout keeps its space. It is also
		// disabled, so a second tap cannot start another connection while one is pending.
		loader.setVisibility(value ? View.VISIBLE : View.GONE);
		saveButton.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
		saveButton.setEnabled(!value);
	}
}
