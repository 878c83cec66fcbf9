package com.calbera.app;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Test
    public void pieces() throws Exception {
        CalberaApplication app = (CalberaApplication) RuntimeEnvironment.getApplication();
        final String[] got = {null};
        app.getComponent().demoService().demoIsEnabled().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(b -> got[0] = "ok " + b, t -> got[0] = "err " + t);
        for (int i = 0; i < 50 && got[0] == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
        System.out.println("GOT " + got[0] + " mainthread=" + Looper.getMainLooper().getThread() + " cur=" + Thread.currentThread());
        System.out.println("QUEUE " + shadowOf(Looper.getMainLooper()).isIdle() + " next=" + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
