/*
 * Base activity that lays its content behind a transparent status bar with dark icons. It attaches
 * extra behaviors according to which observer interfaces the subclass implements, and passes
 * lifecycle calls on to them. It also drives a shared loading overlay: showLoadingState switches
 * views with fixed ids and starts a timer that moves the overlay to TIMEOUT with a retry button.
 * Clicking retry re-runs the presenter's initView, so subclasses using it must override
 * getPresenter, which otherwise throws.
 */
package com.calbera.app.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calbera.app.R;
import com.calbera.app.ui.base.behaviors.Behavior;
import com.calbera.app.ui.base.behaviors.BluetoothStateBehavior;
import com.calbera.app.ui.base.behaviors.ConnectStateBehavior;
import com.calbera.app.ui.base.behaviors.NetworkStateBehavior;
import com.calbera.app.ui.base.observers.BluetoothStateObserver;
import com.calbera.app.ui.base.observers.ConnectStateObserver;
import com.calbera.app.ui.base.observers.NetworkStateObserver;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class CalberaBaseActivity extends BaseActivity implements BaseMvpView {

  /**
   * Optional. If a subclass sets it, it is resumed and paused with the activity.
   */
  protected CalberaAnimatedBackground animatedBackground;
  /**
   * Filled once in onCreate and walked on every later lifecycle call.
   */
  private final List<Behavior> extraBehaviors = new ArrayList<>();

  /**
   * Seconds, so the default 60 gives a delay of 60 000 ms in showLoadingState.
   */
  protected int loadingTimeout = 60; // seconds
  /**
   * Replaced on every LOADING call.
   */
  Handler timeoutHandler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    // Allows to overlay the status bar
    Window w = getWindow();
    View decorView = w.getDecorView();
    WindowManager.LayoutParams attrs = w.getAttributes();
    w.setStatusBarColor(Color.TRANSPARENT);

    // Disable translucent status bar
    attrs.flags = attrs.flags &  ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

    // Set attributes
    w.setAttributes(attrs);

    // Layout behind the status bar, with dark icons and text
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


    // The checks run in this order, which fixes callback order: Bluetooth, then network, then
    // connect. A subclass implementing none gets no behaviors.
    if (this instanceof BluetoothStateObserver) extraBehaviors.add(new BluetoothStateBehavior(this, (BluetoothStateObserver) this));
    if (this instanceof NetworkStateObserver) extraBehaviors.add(new NetworkStateBehavior(this, (NetworkStateObserver) this));
    if (this instanceof ConnectStateObserver) extraBehaviors.add(new ConnectStateBehavior(this, (ConnectStateObserver) this));

    // ON CREATE EXTRA BEHAVIORS
    for (Behavior behavior : extraBehaviors) {
      behavior.onCreate();
    }
  }

  public CalberaBasePresenter<? extends BaseMvpView> getPresenter() {
    // This default throws at runtime, for example when retry is clicked on a subclass that did not
    // override it.
    throw new RuntimeException(this.getClass().getCanonicalName() + " must override getPresenter()");
  }

  @Override
  public void showLoadingState(LoadingState loadingState) {
    if (loadingState == LoadingState.LOADING) {
      // Reset and recreate handler
      if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
      // Clearing the old callbacks first means a repeated LOADING restarts the countdown instead
      // of stacking timeouts.
      timeoutHandler = new Handler();

      // Re-enters this method with TIMEOUT, which neither restarts nor cancels the timer and only
      // updates the overlay.
      Runnable handleTimeout = () -> {
        Timber.w("Loading timed out after %s seconds", loadingTimeout);
        showLoadingState(LoadingState.TIMEOUT);
      };

      // Int multiplication: loadingTimeout 60 gives 60 * 1000 = 60 000 ms.
      timeoutHandler.postDelayed(handleTimeout, loadingTimeout * 1000);
    }

    // Only LOADED cancels the pending timeout. TIMEOUT leaves it alone.
    if (loadingState == LoadingState.LOADED && timeoutHandler != null) {
      timeoutHandler.removeCallbacksAndMessages(null);
    }

    // DEFAULT public method
    View loadingViewContainer = findViewById(R.id.loadingView);
    // Layouts without loadingView get only the timer handling.
    if (loadingViewContainer != null) {
      // The default empty array means no content views are toggled.
      for (int i = 0; i < getLoadedViewsId().length; i++) {
        View view = findViewById(getLoadedViewsId()[i]);
        if (view != null)
          view.setVisibility(loadingState == LoadingState.LOADED ? View.VISIBLE : View.GONE);
      }

      // The overlay shows for LOADING and TIMEOUT and hides only for LOADED.
      loadingViewContainer.setVisibility(loadingState == LoadingState.LOADED ? View.GONE : View.VISIBLE);
      View progressbar = findViewById(R.id.loadingViewProgressBar);
      TextView textView = findViewById(R.id.loadingViewTextView);
      Button retryButton = findViewById(R.id.loadingViewRetryButton);

      // The progress bar, text view and retry button must exist in any layout that has
      // loadingView, or these calls throw a NullPointerException.
      textView.setText(loadingState == LoadingState.TIMEOUT ? R.string.loading_settings_error : R.string.loading_settings_loader);
      retryButton.setVisibility(loadingState == LoadingState.TIMEOUT ? View.VISIBLE : View.GONE);
      // The click listener is set again on every call.
      retryButton.setOnClickListener(v -> onRetryClicked());
      progressbar.setVisibility(loadingState == LoadingState.LOADING ? View.VISIBLE : View.GONE);
    }
  }

  protected int[] getLoadedViewsId() {
    return new int[0];
  }

  protected void onRetryClicked() {
    getPresenter().initView();
  }

  @Override
  protected void onResume() {
    // Behaviors resume after the framework and after the animated background.
    super.onResume();

    if (animatedBackground != null) animatedBackground.resume();

    // ON RESUME EXTRA BEHAVIORS
    for (Behavior behavior : extraBehaviors) {
      behavior.onResume();
    }
  }

  @Override
  protected void onPause() {

    // ON PAUSE EXTRA BEHAVIORS
    for (Behavior behavior : extraBehaviors) {
      // Behaviors pause before the animated background and the framework, the reverse of the
      // resume order.
      behavior.onPause();
    }

    // ON PAUSE PREDEFINED BEHAVIORS
    if (animatedBackground != null) animatedBackground.pause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Removes any pending timeout so TIMEOUT is not applied after destroy.
    if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);

    // ON DESTROY EXTRA BEHAVIORS
    for (Behavior behavior : extraBehaviors) {
      behavior.onDestroy();
    }

    super.onDestroy();
  }


  /***************** NAVIGATION EVENTS *********************/
  /*** HELPERS:
   * setResult with a result code
   * then call activityWillFinish() before calling finish()
   * **/

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // BaseFragmentActivity calls this method only on its fallback path, so the slide transition
    // does not run when back just moves to a parent fragment.
    previousViewTransition();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      // Sets RESULT_CANCELED, runs the activityWillFinish hook, then finishes, and returns true to
      // consume the event.
      setResult(Activity.RESULT_CANCELED);
      activityWillFinish();
      finish(); // close or backward
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  /***************** HELPERS *********************/
  protected void setToolbar(Toolbar toolbar, boolean displayBackButton) {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(displayBackButton);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  protected void setToolbarBackArrowColor(Toolbar toolBar, @ColorRes int colorRes) {
    // Does nothing when the toolbar has no navigation icon yet.
    if (toolBar.getNavigationIcon() != null)
      toolBar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_ATOP);
  }

  public void setToolbarTitle(String title) {
    // Does nothing when no support action bar is set.
    if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
  }


  // SIMPLE ANIMATIONS
  public void nextViewTransition() {
    // Slide-in from the right for forward navigation. previousViewTransition is its mirror.
    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  public void previousViewTransition() {
    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
  }


  /**
   * Should be called before calling finish();
   */
  protected void activityWillFinish() { }

}
