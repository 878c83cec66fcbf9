/*
 * Base dialog fragment that, in onCreate, sets the host activity's title and injects itself from
 * the host's ActivityComponent. The host must be a BaseActivity, because onCreate casts without
 * checking, while getActivityComponent just returns null for other hosts.
 */
package com.calbera.app.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.calbera.app.R;
import com.calbera.app.injection.component.ActivityComponent;

public abstract class BaseDialogFragment extends AppCompatDialogFragment implements BaseMvpView {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requireActivity().setTitle(getTitle());

    ((BaseActivity) requireActivity()).getActivityComponent().inject(this);
  }

  @Override
  public void showLoadingState(LoadingState loadingState) {}

  protected ActivityComponent getActivityComponent() {
    if (getActivity() instanceof BaseActivity) {
      return ((BaseActivity) getActivity()).getActivityComponent();
    }
    return null;
  }

  public String getFragmentId() {
    return this.getClass().getName();
  }

  public String getTitle() {
    return getString(R.string.app_name);
  }

  /**
   * Returns true unless a subclass overrides it.
   */
  public boolean onBackPressed() {
    return true;
  }

}
