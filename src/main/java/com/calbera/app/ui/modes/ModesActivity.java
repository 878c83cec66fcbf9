/*
 * Shows the electrolyzer modes and lets the user pick one, set its duration in hours, choose an
 * inversion hardness, switch the debit sensor and, when present, redox regulation, then hands all
 * of it to ModesPresenter on save. The presenter drives the screen through the ModesView
 * callbacks, and the activity keeps the user's choices in currentSelectedMode,
 * currentSelectedHardness and redoxRegulation, which onSaveButtonClicked reads. onCreate must
 * inject, bind the views and attach the presenter before any callback arrives.
 * initHardnessSelectors must fill hardnessViews before updateHardness installs listeners on those
 * pairs.
 */
package com.calbera.app.ui.modes;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.measure.Minute;
import com.calbera.app.data.model.calbera.Mode;
import com.calbera.app.data.model.calbera.ModeType;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.BaseMvpView;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.modes.adapter.ModeListItem;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaSeekBar;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Triple;

public class ModesActivity extends CalberaBaseActivity implements ModesView {
    /**
     * Intent extra key written by getStartIntent and read in onCreate.
     */
    private static final String IS_MODE_BOOST_ENABLED = "IS_MODE_BOOST_ENABLED";

    @Inject
    ModesPresenter modesPresenter;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.modes)
    RecyclerView modes;

    @BindView(R.id.polarityTimeOfInversion)
    TextView polarityTimeOfInversion;

    @BindView(R.id.titleOptions)
    View titleOptions;

    @BindView(R.id.extraConfigurationSeekbar)
    CalberaSeekBar extraConfigurationSeekbar;

    @BindView(R.id.modeConfigurationContainer)
    View modeConfigurationContainer;

    @BindView(R.id.extraDebitTitle)
    View extraDebitTitle;

    @BindView(R.id.extraDebitContainer)
    View extraDebitContainer;

    @BindView(R.id.debitActiveButton)
    TextView debitActiveButton;

    @BindView(R.id.debitInactiveButton)
    TextView debitInactiveButton;

    @BindView(R.id.slaveContainer)
    View slaveContainer;

    @BindView(R.id.noSlave)
    AppCompatTextView noSlave;

    @BindView(R.id.yesSlave)
    AppCompatTextView yesSlave;

    @BindView(R.id.hardnessFirstTextView)
    TextView hardnessFirstTextView;

    @BindView(R.id.hardnessFirstRadioButton)
    RadioButton hardnessFirstRadioButton;

    @BindView(R.id.hardnessSecondTextView)
    TextView hardnessSecondTextView;

    @BindView(R.id.hardnessSecondRadioButton)
    RadioButton hardnessSecondRadioButton;

    @BindView(R.id.hardnessThirdTextView)
    TextView hardnessThirdTextView;

    @BindView(R.id.hardnessThirdRadioButton)
    RadioButton hardnessThirdRadioButton;

    @BindView(R.id.hardnessFourthTextView)
    TextView hardnessFourthTextView;

    @BindView(R.id.hardnessFourthRadioButton)
    RadioButton hardnessFourthRadioButton;

    @BindView(R.id.hardnessFifthTextView)
    TextView hardnessFifthTextView;

    @BindView(R.id.hardnessFifthRadioButton)
    RadioButton hardnessFifthRadioButton;

    /**
     * Starts empty; updateModes replaces its whole data set, and getModeListItemForMode searches
     * its current items by mode type.
     */
    private final FlexibleAdapter<ModeListItem> modesAdapter = new FlexibleAdapter<>(new ArrayList<>());
    /**
     * Null until updateModes adopts the presenter's mode or selectMode sets one; it is sent to
     * saveSettings as is, null included.
     */
    private Mode currentSelectedMode = null;
    /**
     * Set only by a hardness radio button becoming checked; stays null if none ever is, and is
     * saved that way.
     */
    private ElectrolyzerInversion.InversionHardness currentSelectedHardness = null;
    /**
     * Null means redox state not yet known; updateModes treats null like false, leaving every mode
     * enabled.
     */
    private Boolean redoxRegulation = null;
    /**
     * Decides only the boost item's enabled state; the redox rule in updateModes never applies to
     * boost.
     */
    private boolean isModeBoostEnabled = true;
    /**
     * Ties each hardness level to its radio button and label, in first-to-fifth row order;
     * listeners and the selected-hardness lookup both walk this list.
     */
    private final ArrayList<Triple<ElectrolyzerInversion.InversionHardness, RadioButton, TextView>> hardnessViews = new ArrayList<>();

    public static Intent getStartIntent(Context context, boolean isModeBoostEnabled) {
        Intent intent = new Intent(context, ModesActivity.class);
        intent.putExtra(IS_MODE_BOOST_ENABLED, isModeBoostEnabled);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);

        // Added with addContentView so the animated background sits in the window alongside the
        // inflated layout, using its own layout params.
        this.animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(this.animatedBackground, this.animatedBackground.getLayoutParams());

        // Injection must come before attachView, since modesPresenter is null until then, and
        // ButterKnife.bind must follow setContentView so the ids can be found.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        modesPresenter.attachView(this);

        modesPresenter.setScreenName(this, AnalyticScreenName.ELECTROLYZER_SETTINGS);

        toolbarTitle.setText(R.string.electrolyzer_modes_title);
        modes.setLayoutManager(new LinearLayoutManager(this));
        modes.setAdapter(modesAdapter);
        // A start intent without the extra leaves boost enabled.
        isModeBoostEnabled = getIntent().getBooleanExtra(IS_MODE_BOOST_ENABLED, true);
        initHardnessSelectors();
    }

    private void initHardnessSelectors() {
        hardnessViews.add(
                new Triple<>(ElectrolyzerInversion.InversionHardness.HARDNESS_0, hardnessFirstRadioButton, hardnessFirstTextView));
        hardnessViews.add(
                new Triple<>(ElectrolyzerInversion.InversionHardness.HARDNESS_1_4, hardnessSecondRadioButton, hardnessSecondTextView));
        hardnessViews.add(
                new Triple<>(ElectrolyzerInversion.InversionHardness.HARDNESS_5_14, hardnessThirdRadioButton, hardnessThirdTextView));
        hardnessViews.add(
                new Triple<>(ElectrolyzerInversion.InversionHardness.HARDNESS_15_25, hardnessFourthRadioButton, hardnessFourthTextView));
        hardnessViews.add(
                new Triple<>(ElectrolyzerInversion.InversionHardness.HARDNESS_25, hardnessFifthRadioButton, hardnessFifthTextView));
    }

    /**
     * Gives the five radio buttons mutual exclusion by hand: when one becomes checked its listener
     * unchecks every other entry, stores its hardness and shows the matching inversion time.
     * radialElectrode picks the radial or the bipolar shift time for all five. Calling it again
     * replaces each button's single listener rather than adding another.
     */
    private void initSelectorListeners(boolean radialElectrode) {
        for (Triple<ElectrolyzerInversion.InversionHardness, RadioButton, TextView> radioButtonTextIterator : hardnessViews) {
            radioButtonTextIterator.getSecond().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Unchecking the others fires their listeners with isChecked false, which do
                    // nothing, so this does not recurse.
                    ListUtils.filter(hardnessViews, other -> other.getFirst() != radioButtonTextIterator.getFirst())
                            .forEach(other -> other.getSecond().setChecked(false));
                    currentSelectedHardness = radioButtonTextIterator.getFirst();
                    Minute duration = radialElectrode ? radioButtonTextIterator.getFirst().radialShiftTime
                            : radioButtonTextIterator.getFirst().bipolarShiftTime;
                    int minutes = duration.getMinutes();
                    String duration_str = "";

                    // Under an hour the minutes are shown as is, e.g. 45 gives the minutes string
                    // with "45"; otherwise whole hours by integer division, so 150 minutes shows
                    // as 2 hours and the 30 extra minutes are dropped.
                    if (minutes < 60) {
                        duration_str = getString(R.string.android_minutes, String.valueOf(minutes));
                    } else {
                        duration_str = getString(R.string.android_hour, minutes / 60);
                    }
                    polarityTimeOfInversion.setText(duration_str);
                }
            });
            radioButtonTextIterator.getThird().setText(radioButtonTextIterator.getFirst().selectorTitle);

        }
    }

    @Override
    protected void onDestroy() {
        // Detached before the base teardown so the presenter stops calling back into a destroyed
        // view.
        modesPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public CalberaBasePresenter<? extends BaseMvpView> getPresenter() {
        return modesPresenter;
    }

    @Override
    protected int[] getLoadedViewsId() {
        return new int[] { R.id.scrollView, R.id.saveButton };
    }

    @Override
    public void showRedoxSettings(boolean redoxPresent) {
        // The yes/no listeners are attached only when redox is present; otherwise the section is
        // GONE and redoxRegulation keeps whatever value it had.
        slaveContainer.setVisibility(redoxPresent ? View.VISIBLE : View.GONE);
        if (redoxPresent) {
            noSlave.setOnClickListener(v -> setRedoxRegulation(false));
            yesSlave.setOnClickListener(v -> setRedoxRegulation(true));
        }
    }

    @Override
    public void showRedoxSlavenessEnabled(Boolean isEnabled) {
        // Null is shown and stored as false, so after this call the toggle always has a state.
        setRedoxRegulation(isEnabled != null ? isEnabled : false);
    }

    /**
     * Stores the choice and swaps the two buttons' colours: the chosen one gets the primary
     * background with accent text, the other the reverse. The mode list is then rebuilt because
     * whether MODE_24 and MODE_TIMER are enabled depends on redoxRegulation.
     */
    private void setRedoxRegulation(boolean isEnabled) {
        redoxRegulation = isEnabled;
        ColorStateList primaryColor = ContextCompat.getColorStateList(this, R.color.colorPrimary);
        ColorStateList accentColor = ContextCompat.getColorStateList(this, R.color.colorAccent);

        ViewCompat.setBackgroundTintList(this.yesSlave, isEnabled ? primaryColor : accentColor);
        ViewCompat.setBackgroundTintList(this.noSlave, isEnabled ? accentColor : primaryColor);
        this.yesSlave.setTextColor(ContextCompat.getColor(this, isEnabled ? R.color.colorAccent : R.color.colorPrimary));
        this.noSlave.setTextColor(ContextCompat.getColor(this, isEnabled ? R.color.colorPrimary : R.color.colorAccent));
        // Passing the current selection back keeps the chosen mode highlighted in the rebuilt
        // list.
        updateModes(modesPresenter.modes, currentSelectedMode);
    }

    @Override
    public void modeUpdated(Mode mode) {
        if (mode != null) {
            selectMode(mode);
        }
    }

    @Override
    public void savedNewMode(boolean wasSuccessful) {
        // On success the screen closes with the back transition; on failure it stays open with the
        // user's choices intact and a toast is shown.
        if (wasSuccessful) {
            finish();
            previousViewTransition();
        } else {
            Toast.makeText(this, R.string.android_electrolyzer_modes_error_cannot_change_yet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateHardness(ElectrolyzerInversion electrolyzerInversion, ElectrolyzerElectrode electrolyzerElectrode) {
        // Listeners go on first so that checking the stored hardness below also sets
        // currentSelectedHardness and the inversion time text.
        initSelectorListeners(electrolyzerElectrode.radialElectrode);
        // A null result leaves every radio button as it was.
        ElectrolyzerInversion.InversionHardness hardness = ElectrolyzerInversion.timeToHardness(electrolyzerInversion, electrolyzerElectrode);

        if (hardness != null) {
            hardnessViews.forEach(t -> t.getSecond().setChecked(false));
            RadioButton radioSelected = ListUtils.getOne(hardnessViews, t -> t.getFirst() == hardness).getSecond();

            radioSelected.setChecked(true);
        }
    }

    @Override
    public void updateSensors(ElectrolyzerSensors electrolyzerSensors) {
        if (electrolyzerSensors != null) {
            // A debitSensorPresence of 0 highlights the inactive button; any other value
            // highlights the active one.
            switchValueButton((electrolyzerSensors.debitSensorPresence == 0), debitInactiveButton, debitActiveButton);
        }
    }

    @Override
    public void updateModes(List<Mode> modeList, Mode mode) {
        // The mode argument is adopted only while nothing is selected, so a user's earlier choice
        // survives a rebuild; with an empty list the lambda never runs and the selection is
        // untouched.
        modesAdapter.updateDataSet(ListUtils.map(modeList, mode2 -> {

            if (currentSelectedMode == null) {
                currentSelectedMode = mode;
            }

            // Selection is matched by type, not by object, so a fresh Mode instance from the
            // presenter still shows as selected.
            final boolean isSelected = currentSelectedMode != null && mode2.type == currentSelectedMode.type;
            if (isSelected && mode2.duration != null) {
                configureSeekBar(extraConfigurationSeekbar, mode2.type.minimumTime);
                // The seek bar works in whole hours: a 150-minute duration sets it to 2.
                extraConfigurationSeekbar.setValue(mode2.duration.getMinutes() / 60);
            }
            // With redox regulation on, the 24h and timer modes are disabled
            final boolean isEnabled = redoxRegulation != null
                    ? redoxRegulation ? (mode2.type != ModeType.MODE_24 && mode2.type != ModeType.MODE_TIMER) : true
                    : true;
            // Boost follows isModeBoostEnabled; every other type follows the redox rule above.
            // Tapping an item calls selectMode with its mode.
            return new ModeListItem(mode2, isSelected, mode2.type == ModeType.MODE_BOOST ? isModeBoostEnabled : isEnabled,
                    selectedMode -> {
                        selectMode(selectedMode);
                    });
        }));
    }

    @OnClick(R.id.closeButton)
    void onCloseInToolbarClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick({ R.id.debitActiveButton, R.id.debitInactiveButton })
    void onDebitChanged(View v) {
        // Only the active button sends true; the inactive button is the left one in
        // switchValueButton, so it is highlighted when it was the one clicked.
        boolean active = v.getId() == R.id.debitActiveButton;

        switchValueButton((v.getId() == R.id.debitInactiveButton), debitInactiveButton, debitActiveButton);
        modesPresenter.setDebitActive(active);
    }

    @OnClick(R.id.saveButton)
    void onSaveButtonClicked() {
        // The seek bar holds hours, so a progress of 3 is saved as 180 minutes.
        Minute minutesDuration = new Minute(extraConfigurationSeekbar.getProgress() * 60);

        modesPresenter.saveSettings(currentSelectedMode, minutesDuration, currentSelectedHardness, redoxRegulation);
    }

    /**
     * The old item must be deselected before changeSelectedModeUI overwrites currentSelectedMode,
     * because its lookup uses that field's type. Items missing from the adapter are skipped.
     */
    private void selectMode(Mode mode) {
        if (currentSelectedMode != null) {
            ModeListItem modeListUnselected = getModeListItemForMode(currentSelectedMode.type);

            if (modeListUnselected != null) {
                modeListUnselected.setSelected(false);
                modesAdapter.updateItem(modeListUnselected);
            }
        }
        changeSelectedModeUI(mode);
        ModeListItem modeListSelected = getModeListItemForMode(mode.type);

        if (modeListSelected != null) {
            modeListSelected.setSelected(true);
            modesAdapter.updateItem(modeListSelected);
        }
    }

    private void changeSelectedModeUI(Mode mode) {
        currentSelectedMode = mode;
        // Options title and duration container show only when the mode has both a consigne and a
        // duration; the debit section is shown for every mode.
        boolean shouldShowExtraConfig = mode.hasConsigne() && mode.hasDuration();
        titleOptions.setVisibility(shouldShowExtraConfig ? View.VISIBLE : View.GONE);
        modeConfigurationContainer.setVisibility(shouldShowExtraConfig ? View.VISIBLE : View.GONE);
        extraDebitContainer.setVisibility(View.VISIBLE);
        extraDebitTitle.setVisibility(View.VISIBLE);

        // Without a duration the seek bar keeps its previous range and value.
        if (mode.duration != null) {
            configureSeekBar(extraConfigurationSeekbar, mode.type.minimumTime);
            extraConfigurationSeekbar.setValue(mode.duration.getMinutes() / 60);
        }
    }

    /**
     * Returns the first adapter item whose mode has this type, or null for a null type or no
     * match.
     */
    private ModeListItem getModeListItemForMode(ModeType modeType) {
        if (modeType != null) {

            List<ModeListItem> matchedItem = ListUtils.filter(modesAdapter.getCurrentItems(), item2 -> {
                return item2.mode.type == modeType;
            });

            if (!matchedItem.isEmpty()) {
                return matchedItem.get(0);
            }
        }
        return null;
    }

    /**
     * Range runs from the mode type's minimumTime up to 24 hours, with end titles built from the
     * same bounds and the "h" unit.
     */
    private void configureSeekBar(CalberaSeekBar seekbar, int min) {
        seekbar.setVisibility(View.VISIBLE);
        seekbar.setTitle(getString(R.string.duration));
        seekbar.setMinMax(min, 24);
        seekbar.setStartTitle(getString(R.string.android_value_of_type, min, "h"));
        seekbar.setEndTitle(getString(R.string.android_value_of_type, 24, "h"));
        seekbar.setType("h");
    }

    /**
     * The active side gets the primary background with accent text and the other side the reverse,
     * the same scheme setRedoxRegulation uses for the yes/no buttons.
     */
    private void switchValueButton(boolean isLeftActive, TextView leftValue, TextView rightValue) {
        ColorStateList primaryColor = ContextCompat.getColorStateList(this, R.color.colorPrimary);
        ColorStateList accentColor = ContextCompat.getColorStateList(this, R.color.colorAccent);
        leftValue.setBackgroundTintList(isLeftActive ? primaryColor : accentColor);
        rightValue.setBackgroundTintList(isLeftActive ? accentColor : primaryColor);
        leftValue.setTextColor(ContextCompat.getColor(this, isLeftActive ? R.color.colorAccent : R.color.colorPrimary));
        rightValue.setTextColor(ContextCompat.getColor(this, isLeftActive ? R.color.colorPrimary : R.color.colorAccent));
    }
}
