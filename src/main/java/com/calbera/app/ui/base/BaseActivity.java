/*
 * Base activity that lazily builds a Dagger ActivityComponent on top of the application's
 * component and caches it per activity. It also wraps the base context with ViewPump.
 */
package com.calbera.app.ui.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calbera.app.CalberaApplication;
import com.calbera.app.injection.component.ActivityComponent;
import com.calbera.app.injection.component.DaggerActivityComponent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
  private @Nullable ActivityComponent _activityComponent;

  public ActivityComponent getActivityComponent() {
    // The component is built on the first call and reused after that.
    if (_activityComponent == null) {
      _activityComponent = getActivityComponentFor(this);
    }
    return _activityComponent;
  }

  /**
   * Each call builds a new component. Use getActivityComponent to get the cached one.
   */
  public static ActivityComponent getActivityComponentFor(Activity activity) {
    return DaggerActivityComponent.builder()
        .applicationComponent(CalberaApplication.get(activity).getComponent())
        .build();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping has to happen here, before any view is inflated with this context.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
}
