/*
 * Screen where the user picks a pH correction on a seek bar and saves it through the injected
 * presenter. The presenter is injected in onCreate, attached to this view in onCreateView and
 * detached in onDestroy. A confirm tap hides the button behind the loader and sends the seek bar
 * value as milli-pH. onConfigurationSaved then hides the loader and either calls confirm(0) or
 * shows the button again.
 */
package com.calbera.app.ui.ph.correction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.utils.CalberaSeekBar;

import javax.inject.Inject;

public class PhCorrectionConfigurationFragment extends BaseBottomFragment implements
    PhCorrectionConfigurationView {

  /**
   * Argument key for the starting seek bar value, written by newInstance and read in onCreateView.
   */
  public static final String INPUT_VALUE = "INPUT_VALUE";

  @Inject PhCorrectionConfigurationPresenter presenter;

  @BindView(R.id.correctionPhSeekBar) CalberaSeekBar correctionPhSeekBar;

  @BindView(R.id.loader) View loader;
  @BindView(R.id.confirmButton) View confirmButton;

  public static PhCorrectionConfigurationFragment newInstance(int level) {

    Bundle args = new Bundle();
    args.putInt(INPUT_VALUE, level);

    PhCorrectionConfigurationFragment fragment = new PhCorrectionConfigurationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getActivityComponent().inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_ph_correction_configuration, container, false);
    ButterKnife.bind(this, view);

    presenter.attachView(this);

    // Without arguments the seek bar is left unconfigured and the inflated view is returned as is.
    if(getArguments() == null) {
      return view;
    }

    // If arguments exist but lack the key, the seek bar starts at 0.
    int value = getArguments().getInt(INPUT_VALUE, 0);

    correctionPhSeekBar.setStep(100)
        .setValueDivider(1000,2)
        .setValue(value)
        .setOnProgressChangedListener(value1 -> {

        });

    return view;
  }

  @Override public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @OnClick(R.id.confirmButton) void valueConfirmed() {
    loader.setVisibility(View.VISIBLE);
    confirmButton.setVisibility(View.GONE);

    // The cast to int truncates getValue's result, which Ph.withMilliPh then reads as milli-pH.
    presenter.saveConfiguration(Ph.withMilliPh((int) correctionPhSeekBar.getValue()));
  }

  @Override public void onConfigurationSaved(boolean success) {
    loader.setVisibility(View.GONE);
    // On success the button stays hidden while confirm(0) runs. On failure it comes back so the
    // user can send the value again.
    confirmButton.setVisibility(success ? View.GONE : View.VISIBLE);
    if (success) {
      confirm(0);
    }
  }
}
