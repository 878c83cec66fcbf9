/*
 * Stand-in for the Android host around the app, written for this app: under Robolectric it plays the
 * system and the user. It launches the app's launcher activity as Android does, keeps the activity
 * stack (starting what the app starts, finishing what it finishes, handing results back), lets time
 * pass on the main looper while the app's threads talk to the servers of stubs/, and clicks, types
 * and reads what is on screen. Used by the tests and by the start command (StartApp).
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public class AndroidHost {
    private static final long STEP_MS = 50;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> requestIntents = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private int startId;
    private BleDevices ble;
    private final Map<String, Function<Intent, Instrumentation.ActivityResult>> otherApps = new HashMap<>();
    private final List<Intent> systemIntents = new ArrayList<>();
    private int toastsShown;

    /** The host as a user who installed the app: every permission the app asks for is granted. */
    public AndroidHost() throws Exception {
        FirebaseAuth.getInstance().signOut(); // the sign-in session is the device's: a new install has none
        RxJavaPlugins.setComputationSchedulerHandler(null); // the app's timers on real time (fastClock)
        ShadowChoreographer.setPaused(true); // frames follow the clock that run() advances
        // A new process: ButterKnife's click debouncer starts open (a test that stopped mid-click leaves it shut)
        Field debouncer = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debouncer.setAccessible(true);
        debouncer.setBoolean(null, true);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        installBackCamera(app);
        forgetPreviousInstallFiles();
        forgetPreviousInstallMqtt();
    }

    /**
     * A new process: the app's MQTT command queues, the acks it has seen and the Connect box's MAC,
     * static in its AbstractMqttActionDao, start empty (the previous install's would end with its process).
     */
    private static void forgetPreviousInstallMqtt() throws ReflectiveOperationException {
        Class<?> dao = Class.forName("com.calbera.app.data.dao.card.AbstractMqttActionDao");
        Field queues = dao.getDeclaredField("mqttCommandStackGlobal");
        queues.setAccessible(true);
        for (Object queue : ((Map<?, ?>) queues.get(null)).values()) ((Collection<?>) queue).clear();
        Field acks = dao.getDeclaredField("acksGlobal");
        acks.setAccessible(true);
        Field history = acks.getType().getDeclaredField("history");
        history.setAccessible(true);
        ((List<?>) history.get(acks.get(null))).clear();
        Field mac = dao.getDeclaredField("mqttMacAddress");
        mac.setAccessible(true);
        mac.set(null, "");
    }

    /**
     * Each test is a new install with its own data directory, in one JVM: FileProvider's static
     * cache of the app's directories would still name the previous install's.
     */
    private static void forgetPreviousInstallFiles() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** The phone's back camera (with a flash), as the camera service lists it. */
    private static void installBackCamera(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(1280, 960))
                .addOutputSize(ImageFormat.PRIVATE, new Size(320, 240))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 960))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(320, 240))
                .addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB: JPEG */, new Size(1280, 960))
                .build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
    }

    /** Another app installed on the device, with a launcher screen. */
    public AndroidHost installApp(String packageName) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        return this;
    }

    /** The BLE cards and the Connect box in range of the phone: the first call turns Bluetooth on and brings them. */
    public BleDevices ble() {
        if (ble == null) ble = new BleDevices(false).install();
        return ble;
    }

    /** The devices that the stand-ins keep from one run to the next, found anew as the start command's phone finds them. */
    public BleDevices keptBle() {
        return ble = new BleDevices(true).install();
    }

    /** Starts the app the way the launcher does. */
    public AndroidHost launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent, -1);
    }

    /** The user leaves the app (its screens close) and opens it again from the launcher. */
    public AndroidHost relaunch() {
        while (!stack.isEmpty()) remove(stack.size() - 1, false);
        return launch();
    }

    public AndroidHost start(Intent intent, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) remove(stack.size() - 1, false);
        } else if (!stack.isEmpty()) {
            top().pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
            requestIntents.add(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent, e);
        }
        return this;
    }

    /** Lets ms of time pass: the main looper runs what is due, the app starts and finishes screens. */
    public AndroidHost run(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            settle();
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return this;
    }

    /** Runs until the condition holds, up to timeoutMs; false if it never did. */
    public boolean runUntil(Predicate<AndroidHost> condition, long timeoutMs) {
        for (long t = 0; t <= timeoutMs; t += 4 * STEP_MS) {
            if (condition.test(this)) return true;
            run(4 * STEP_MS);
        }
        return condition.test(this);
    }

    public boolean waitFor(Class<? extends Activity> type, long timeoutMs) {
        return runUntil(h -> !h.stack.isEmpty() && type.isInstance(h.activity()), timeoutMs);
    }

    public boolean waitForText(String text, long timeoutMs) {
        return runUntil(h -> h.findText(text) != null, timeoutMs);
    }

    /**
     * The user waits a while: the app's timers made from now on (RxJava's computation scheduler:
     * interval, timer, delay, timeout) run factor times faster than real time; 1 puts them back.
     */
    public AndroidHost fastClock(int factor) {
        RxJavaPlugins.setComputationSchedulerHandler(factor == 1 ? null : real -> new FastScheduler(real, factor));
        return this;
    }

    /** A scheduler whose clock runs factor times faster than the real one it schedules on. */
    private static final class FastScheduler extends Scheduler {
        private final Scheduler real;
        private final long factor;
        private final long start = System.nanoTime();

        FastScheduler(Scheduler real, long factor) {
            this.real = real;
            this.factor = factor;
        }

        @Override
        public long now(TimeUnit unit) {
            return unit.convert(start + (System.nanoTime() - start) * factor, TimeUnit.NANOSECONDS);
        }

        @Override
        public Worker createWorker() {
            Worker worker = real.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    return worker.schedule(run, unit.toNanos(delay) / factor, TimeUnit.NANOSECONDS);
                }

                @Override
                public long now(TimeUnit unit) {
                    return FastScheduler.this.now(unit);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    private void settle() {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            // The shadow hands the started intents back last first: startActivities(...) starts them in order.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity()).getNextStartedActivityForResult()) != null; ) {
                started.add(0, next);
            }
            if (!started.isEmpty()) {
                for (ShadowActivity.IntentForResult next : started) {
                    if (isAppActivity(next.intent)) start(next.intent, next.requestCode);
                    else toOtherApp(next.intent, next.requestCode);
                }
                changed = true;
                continue;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
                continue;
            }
            for (int i = services.size() - 1; i >= 0; i--) {
                if (shadowOf(services.get(i).get()).isStoppedBySelf()) services.remove(i).destroy();
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    remove(i, true);
                    changed = true;
                    break;
                }
            }
        }
    }

    /**
     * Starts a service of the app's own code that the app started, as Android does (one instance, which
     * gets each start command, and runs until it stops itself). The bundled libraries' services are
     * not run here.
     */
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (!name.startsWith(RuntimeEnvironment.getApplication().getPackageName() + ".")) return;
        for (ServiceController<? extends Service> running : services) {
            if (running.get().getClass().getName().equals(name)) {
                running.withIntent(intent).startCommand(0, ++startId);
                return;
            }
        }
        try {
            Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, ++startId));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no service " + intent, e);
        }
    }

    /**
     * Plays another app of the phone (camera, mail, settings...): when the app starts an activity
     * with this action, the function does that app's work and gives its result, which goes back to
     * the activity that asked for it.
     */
    public AndroidHost otherApp(String action, Function<Intent, Instrumentation.ActivityResult> app) {
        otherApps.put(action, app);
        return this;
    }

    private void toOtherApp(Intent intent, int requestCode) {
        systemIntents.add(intent);
        Function<Intent, Instrumentation.ActivityResult> app = otherApps.get(intent.getAction());
        if (app == null) return;
        Instrumentation.ActivityResult result = app.apply(intent);
        if (requestCode >= 0 && result != null) {
            shadowOf(activity()).receiveResult(intent, result.getResultCode(), result.getResultData());
        }
    }

    private boolean isAppActivity(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    private void remove(int index, boolean deliverResult) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Intent request = requestIntents.remove(index);
        Activity gone = controller.get();
        boolean wasTop = index == stack.size();
        controller.pause().stop().destroy();
        if (!wasTop || stack.isEmpty()) return;
        ActivityController<? extends Activity> below = top();
        below.restart();
        if (deliverResult && requestCode >= 0) {
            ShadowActivity shadow = shadowOf(gone);
            shadowOf(below.get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        }
        below.resume().visible();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** The activity on screen. */
    public Activity activity() {
        return top().get();
    }

    /** The user presses back. */
    public AndroidHost back() {
        activity().onBackPressed();
        return run(300);
    }

    /** Root views of every window on screen: the activities' and the dialogs', the top one last. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : (List<?>) views.get(instance)) {
                View view = (View) v;
                Activity owner = owner(view.getContext());
                if (view.isShown() && (owner == null || owner == activity()) && !isDecorBelow(view)) roots.add(view);
            }
        } catch (ReflectiveOperationException e) {
            roots.add(activity().getWindow().getDecorView());
        }
        return roots;
    }

    /** The window of an activity under the top one (its decor's context is not the activity). */
    private boolean isDecorBelow(View view) {
        for (int i = 0; i < stack.size() - 1; i++) {
            if (stack.get(i).get().getWindow().peekDecorView() == view) return true;
        }
        return false;
    }

    /** Intents the app handed to the system for other apps (a share chooser, a browser...), oldest first. */
    public List<Intent> systemIntents() {
        return systemIntents;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view with this id name (R.id.name) or showing this text, searched from the top window down. */
    public View find(String idOrText) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = id != 0 ? findShown(roots.get(i), v -> v.getId() == id) : null;
            if (found == null) found = findText(roots.get(i), idOrText);
            if (found != null) return found;
        }
        return null;
    }

    public View findText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findText(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private View findText(View root, String text) {
        View exact = findShown(root, v -> v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString().trim()));
        return exact != null ? exact : findShown(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static View findShown(View view, Predicate<View> test) {
        if (!view.isShown()) return null;
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View require(String idOrText) {
        View view = find(idOrText);
        if (view == null) throw new AssertionError("nothing on screen named or showing \"" + idOrText + "\"\n" + screen());
        return view;
    }

    /** The user taps the view (or the nearest clickable view around it); a disabled view takes no tap. */
    public AndroidHost click(String idOrText) {
        View view = require(idOrText);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view.isEnabled()) view.performClick();
        return run(300);
    }

    public AndroidHost longClick(String idOrText) {
        View view = require(idOrText);
        while (!view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performLongClick();
        return run(300);
    }

    /** The user holds a finger on the view for ms. */
    public AndroidHost press(String idOrText, long ms) {
        View view = require(idOrText);
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        run(ms);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        return run(300);
    }

    /** The user drags a finger across the view through the points (x, y pairs in the view's pixels). */
    public AndroidHost drag(View view, float... points) {
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(view, action, points[i], points[i + 1]);
            run(50);
        }
        return run(300);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The user types text into the field. */
    public AndroidHost type(String idOrText, String text) {
        View view = require(idOrText);
        if (!(view instanceof EditText)) throw new AssertionError(idOrText + " is not a text field");
        view.requestFocus();
        ((EditText) view).setText(text);
        return run(100);
    }

    /** The user presses the keyboard's action key (Go, Done...) in the field. */
    public AndroidHost pressAction(String idOrText) {
        View view = require(idOrText);
        if (!(view instanceof EditText)) throw new AssertionError(idOrText + " is not a text field");
        ((EditText) view).onEditorAction(((EditText) view).getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return run(300);
    }

    /**
     * The camera sees a QR code: the scanner view on screen hands the decoded text to its result
     * handler on the main thread, once, as its decoder does.
     */
    public AndroidHost scanQrCode(String text) {
        View scanner = null;
        for (View root : windows()) {
            View found = findShown(root, v -> v instanceof ZXingScannerView);
            if (found != null) scanner = found;
        }
        if (scanner == null) throw new AssertionError("no QR code scanner on screen\n" + screen());
        ZXingScannerView view = (ZXingScannerView) scanner;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Field field = ZXingScannerView.class.getDeclaredField("mResultHandler");
                field.setAccessible(true);
                ZXingScannerView.ResultHandler handler = (ZXingScannerView.ResultHandler) field.get(view);
                field.set(view, null);
                view.stopCameraPreview();
                if (handler != null) handler.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return run(300);
    }

    /** What a user sees: the screen's class, then each visible text, top window last, and a toast shown since. */
    public String screen() {
        StringBuilder out = new StringBuilder("== ").append(activity().getClass().getSimpleName()).append('\n');
        for (View root : windows()) collectTexts(root, out);
        if (ShadowToast.shownToastCount() > toastsShown) out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toastsShown = ShadowToast.shownToastCount();
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (view instanceof CompoundButton) text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            if (!text.isEmpty()) out.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /** Draws every window on screen, top one last, into a PNG file. */
    public File screenshot(File file) throws Exception {
        View decor = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
