/*
 * Mode picker that inflates modes_selection and binds an overlay, a settings button, and five mode
 * buttons with matching title texts. A click on a mode button is mapped from view id to ModeType
 * through a static table and reported to the mode listener, and the settings button reports to its
 * own listener. openSelection hides the current mode's button and title and shows the overlay,
 * closeSelection shows them all again, and isOpen reads the overlay's visibility as the open
 * state.
 */
package com.calbera.app.ui.main.widget.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.ModeType;

import java.util.HashMap;

public class ModesSelectionWidget extends ConstraintLayout {
	/**
	 * Static and shared by all instances; it is keyed by resource id, which is the same for every
	 * inflation of the layout.
	 */
	private static final HashMap<Integer, ModeType> viewIdToMode = new HashMap<>();

	static {
		viewIdToMode.put(R.id.modeSleep, ModeType.MODE_SLEEP);
		viewIdToMode.put(R.id.modeTimer, ModeType.MODE_TIMER);
		viewIdToMode.put(R.id.modeBoost, ModeType.MODE_BOOST);
		viewIdToMode.put(R.id.mode24, ModeType.MODE_24);
		viewIdToMode.put(R.id.modeNormal, ModeType.MODE_NORMAL);
	}

	@BindView(R.id.modeButtonOverlay)
	View modeButtonOverlay;
	@BindView(R.id.modeSettings)
	HomeButtonWidget modeSettings;

	@BindView(R.id.modeSleep)
	HomeButtonWidget modeSleep;
	@BindView(R.id.modeTimer)
	HomeButtonWidget modeTimer;
	@BindView(R.id.modeBoost)
	HomeButtonWidget modeBoost;
	@BindView(R.id.mode24)
	HomeButtonWidget mode24;
	@BindView(R.id.modeNormal)
	HomeButtonWidget modeNormal;

	@BindView(R.id.modeSleepTitle)
	TextView modeSleepTitle;
	@BindView(R.id.modeTimerTitle)
	TextView modeTimerTitle;
	@BindView(R.id.modeBoostTitle)
	TextView modeBoostTitle;
	@BindView(R.id.mode24Title)
	TextView mode24Title;
	@BindView(R.id.modeNormalTitle)
	TextView modeNormalTitle;

	public interface OnModeSelectedListener {
		void onModeSelected(ModeType mode);
	}

	public interface OnSettingsClickedListener {
		void onSettingsClicked();
	}

	/**
	 * Filled in the constructor from the bound views. modeSettings is not in either map, so it is
	 * never hidden or dimmed here.
	 */
	private final HashMap<ModeType, View> modeToView = new HashMap<>();
	private final HashMap<ModeType, View> modeToViewTitle = new HashMap<>();
	private OnModeSelectedListener onModeSelectedListener;
	private OnSettingsClickedListener onSettingsClickedListener;

	public ModesSelectionWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.modes_selection, this, false);
		ButterKnife.bind(this, view);
		addView(view);
		// This must come after ButterKnife.bind, or the maps would hold null views.
		modeToView.put(ModeType.MODE_SLEEP, modeSleep);
		modeToView.put(ModeType.MODE_TIMER, modeTimer);
		modeToView.put(ModeType.MODE_BOOST, modeBoost);
		modeToView.put(ModeType.MODE_24, mode24);
		modeToView.put(ModeType.MODE_NORMAL, modeNormal);

		modeToViewTitle.put(ModeType.MODE_SLEEP, modeSleepTitle);
		modeToViewTitle.put(ModeType.MODE_TIMER, modeTimerTitle);
		modeToViewTitle.put(ModeType.MODE_BOOST, modeBoostTitle);
		modeToViewTitle.put(ModeType.MODE_24, mode24Title);
		modeToViewTitle.put(ModeType.MODE_NORMAL, modeNormalTitle);

	}

	@OnClick(R.id.modeSettings)
	void onModeSettingsClicked() {
		if (onSettingsClickedListener != null) {
			onSettingsClickedListener.onSettingsClicked();
		}
	}

	@OnClick({R.id.modeSleep, R.id.modeTimer, R.id.modeBoost, R.id.mode24, R.id.modeNormal})
	void onModeClicked(View v) {
		if (onModeSelectedListener != null) {
			// The five ids in @OnClick match the five keys of viewIdToMode, so every click maps to
			// a mode.
			onModeSelectedListener.onModeSelected(viewIdToMode.get(v.getId()));
		}
	}

	public void setModeEnabled(ModeType modeType, boolean enabled) {
		View v = modeToView.get(modeType);
		if (v != null) {
			// A disabled button is dimmed to 40% opacity and stops taking clicks; a mode with no
			// button, such as MODE_UNKNOWN, is ignored.
			v.setAlpha(enabled ? 1f : 0.4f);
			v.setEnabled(enabled);
		}
	}

	public void openSelection(ModeType selected) {
		// A null mode, or one with no button, hides nothing but still opens the overlay.
		if (selected != null && modeToView.containsKey(selected)) {
			modeToView.get(selected).setVisibility(View.GONE);
		}
		if (selected != null && modeToViewTitle.containsKey(selected)) {
			modeToViewTitle.get(selected).setVisibility(View.GONE);
		}
		modeButtonOverlay.setVisibility(View.VISIBLE);
	}

	public void closeSelection() {
		modeButtonOverlay.setVisibility(View.GONE);
		// Shows every button and title, not only the one openSelection hid.
		for (View v : modeToView.values()) {
			v.setVisibility(View.VISIBLE);
		}
		for (View v : modeToViewTitle.values()) {
			v.setVisibility(View.VISIBLE);
		}
	}

	public boolean isOpen() {
		return modeButtonOverlay.getVisibility() == View.VISIBLE;
	}

	public void setOnModeSelectedListener(OnModeSelectedListener onModeSelectedListener) {
		this.onModeSelectedListener = onModeSelectedListener;
	}

	public void setOnSettingsClickedListener(OnSettingsClickedListener onSettingsClickedListener) {
		this.onSettingsClickedListener = onSettingsClickedListener;
	}
}
