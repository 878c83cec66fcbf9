/*
 * Base fragment that sets the host activity's title from the string resource given by getTitle and
 * offers empty hooks for resume and loading-state notices.
 */
package com.calbera.app.ui.base;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.calbera.app.R;
import com.calbera.app.injection.component.ActivityComponent;

public abstract class BaseFragment extends Fragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivity().setTitle(getTitle());
  }

  /**
   * BaseFragmentActivity calls this after a fragment transaction commits and when the activity
   * resumes.
   */
  protected void onFragmentResumed() { }

  /**
   * Returns null when the host is not a BaseActivity.
   */
  protected ActivityComponent getActivityComponent() {
    if (getActivity() instanceof BaseActivity) {
      return ((BaseActivity) getActivity()).getActivityComponent();
    }
    return null;
  }

  public void showLoadingState(BaseMvpView.LoadingState loadingState) {}

  protected @StringRes int getTitle() {
    return R.string.app_name;
  }
}
