package com.calbera.app;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.calbera.app.injection.component.ApplicationComponent;
import com.calbera.app.injection.component.DaggerApplicationComponent;
import com.calbera.app.injection.module.ApplicationModule;
import com.calbera.app.ui.utils.CrashlyticsTree;
import com.calbera.app.ui.utils.FontUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import timber.log.Timber;

/**
 * Holds the application component, and starts what every screen relies on: error logs sent to
 * Crashlytics, the default font applied at view inflation, and Firebase.
 */
public class CalberaApplication extends Application {

    private ApplicationComponent mApplicationComponent;

    public static CalberaApplication get(Context context) {
        return (CalberaApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase keeps its apps for the whole process, so a second application object in the
        // same process finds the default app already there.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }

        Timber.plant(new CrashlyticsTree());

        // BaseActivity wraps every activity context with ViewPump; text views without a font of
        // their own get the regular font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(FontUtils.getRegularFont())
                        .build()))
                .build());

        getComponent().inject(this);
    }

    public ApplicationComponent getComponent() {
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return mApplicationComponent;
    }
}
