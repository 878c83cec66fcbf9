/*
 * Screen where the user picks a security timer length in minutes on a seek bar and saves it
 * through the injected presenter. The seek bar's bounds depend on the pool volume. The presenter
 * is injected in onCreate, attached in onCreateView and detached in onDestroy. A confirm tap shows
 * the loader, hides the button and sends the chosen minutes as seconds. onConfigurationSaved then
 * hides the loader and either calls confirm(0) or brings the button back for another try.
 */
package com.calbera.app.ui.ph.timer;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.measure.Seconds;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.utils.CalberaSeekBar;

import javax.inject.Inject;

public class SecurityTimerConfigurationFragment extends BaseBottomFragment implements
    SecurityTimerConfigurationView {

  /**
   * Argument keys written by newInstance and read in onCreateView. When arguments exist but a key
   * is absent, it falls back to 0.
   */
  private static final String POOL_VOLUME = "POOL_VOLUME";
  private static final String ACTUAL_VALUE = "ACTUAL_VALUE";

  @Inject SecurityTimerConfigurationPresenter presenter;

  @BindView(R.id.securityTimerSeekBar) CalberaSeekBar securityTimerSeekBar;

  @BindView(R.id.loader) View loader;
  @BindView(R.id.confirmButton) View confirmButton;

  public static SecurityTimerConfigurationFragment newInstance(int poolVolume, int actualValue) {

    Bundle args = new Bundle();
    args.putInt(ACTUAL_VALUE, actualValue);
    args.putInt(POOL_VOLUME, poolVolume);

    SecurityTimerConfigurationFragment fragment = new SecurityTimerConfigurationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getActivityComponent().inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_security_timer_configuration, container, false);
    ButterKnife.bind(this, view);

    presenter.attachView(this);

    // Without arguments the seek bar keeps its layout defaults, with no range, titles or starting
    // value.
    if(getArguments() == null) {
      return view;
    }

    int value = getArguments().getInt(ACTUAL_VALUE, 0);
    // The allowed range comes from the pool volume. Its float bounds are truncated to whole
    // numbers, so a bound of 12.7 becomes 12, and the start and end titles show those same
    // truncated values as minutes.
    Pair<Float, Float> range = PhMeSecurityTimer.getRange(getArguments().getInt(POOL_VOLUME, 0));
    int min = (int)((float) range.first);
    int max = (int)((float) range.second);

    securityTimerSeekBar.setMinMax(min, max);
    securityTimerSeekBar.setStartTitle(getString(R.string.android_minutes, String.valueOf(min)));
    securityTimerSeekBar.setEndTitle(getString(R.string.android_minutes, String.valueOf(max)));
    securityTimerSeekBar.setValue(value);

    return view;
  }

  @Override public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @OnClick(R.id.confirmButton) void valueConfirmed() {
    loader.setVisibility(View.VISIBLE);
    confirmButton.setVisibility(View.GONE);

    // The progress is taken as minutes and multiplied by 60, so 15 on the seek bar is saved as 900
    // seconds.
    presenter.saveConfiguration(new Seconds(securityTimerSeekBar.getProgress() * 60));
  }

  @Override public void onConfigurationSaved(boolean success) {
    loader.setVisibility(View.GONE);
    // The button stays hidden on success while confirm(0) runs. On failure it comes back so the
    // user can retry.
    confirmButton.setVisibility(success ? View.GONE : View.VISIBLE);
    if (success) {
      confirm(0);
    }
  }
}
