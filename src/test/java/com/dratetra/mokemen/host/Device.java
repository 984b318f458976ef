/*
 * Plays the part of the Android system around the app inside a Robolectric test. A list of
 * ActivityControllers stands for the back stack, and a parallel list holds their request codes.
 * Every public action (open, tap, type, swipe, pull, back, launch) ends in idle(), which moves the
 * main looper's clock with real time and calls step() until nothing has happened for 400 ms.
 * step() handles started Activities and services, finished Activities, permission requests, toasts
 * and background work. The constructor first clears statics that would otherwise carry over from
 * an earlier test in the same class loader. Views are found through the window manager's list of
 * root views, limited to the top Activity's windows.
 */
package com.dratetra.mokemen.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.internal.InternalRequestOperation;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.http.provider.IDjyHttpService;
import com.dratetra.djylib.provider.ProviderManger;
import com.dratetra.mokemen.userInfo.UserInfoManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.encode.QRCodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of running the app under Robolectric, as Android would: starts the launcher
 * Activity and every Activity the app starts, keeps the back stack, delivers results, answers
 * permission requests as a user who allows them, runs the main looper (its clock following real
 * time) until the app is idle, and finds, taps and types into views of the windows on screen
 * (activities, dialogs, popups). Used by the start command (AppShell) and by the tests.
 */
public class Device {
    /**
     * The current test's Application; lookups of the package manager, system services and shadows
     * all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    public Device() {
        // These resets run before any screen is started, so the first Activity already sees this
        // test's ARouter context, no upload helper and a new event bus.
        pointARouterAtThisApp();
        forgetUploadHelper();
        forgetEventBus();
        countRxTasks();
        // A device's shared storage is there (Robolectric starts with it "removed").
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The device plays any sound the app has (Robolectric's player knows none by itself). At
        // its end a looping sound starts over once: Robolectric's own restart leaves two timers
        // each time round, which double until the main looper does nothing else.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // A fresh MediaInfo carries default events; clearing them leaves only the end-of-sound
            // event added at its duration.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo();
            info.events.clear();
            info.scheduleEventAtOffset(info.duration, (player, shadow) -> {
                // Stopping first ends the current run, so a looping restart schedules a single new
                // end event rather than stacking another.
                shadow.doStop();
                if (player.isLooping()) {
                    shadow.setCurrentPosition(0);
                    shadow.doStart();
                } else {
                    shadow.invokeCompletionListener();
                }
            });
            return info;
        });
        // A new process holds no user in memory (the app's user cache is a static).
        UserInfoManager.getInstance().clear();
    }

    /**
     * ARouter keeps its context in statics and initialises once per process; Robolectric gives
     * each test a new Application in the same class loader. Points ARouter at this test's
     * Application (what a new process would have), as the application's own ARouter.init did.
     */
    private void pointARouterAtThisApp() {
        try {
            // ARouter's internal class keeps the context captured at init in the private static
            // mContext.
            Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field context = inner.getDeclaredField("mContext");
            context.setAccessible(true);
            // Already pointed at this Application, so nothing is set again and afterInit is not
            // run a second time for the same test.
            if (context.get(null) == app) {
                return;
            }
            context.set(null, app);
            // LogisticsCenter keeps its own static copy of the context, which is set to the same
            // Application.
            Field logistics = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredField("mContext");
            logistics.setAccessible(true);
            logistics.set(null, app);
            // afterInit is the private step that ARouter's own init runs once its context is set,
            // so it is invoked here by reflection after the new context is in place.
            Method afterInit = inner.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            // A member missing from either class makes the constructor fail rather than go on with
            // a context left over from an earlier test.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new process's event bus holds no subscribers from an earlier test's screens (still
     * registered, as those screens were never destroyed).
     */
    private static void forgetEventBus() {
        try {
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With defaultInstance set to null, the next EventBus.getDefault() builds a new bus
            // with no subscribers.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's upload helper is a static too: a new process has none yet, so the next upload
     * takes its OSS key from this test's backend rather than from the last one's.
     */
    private static void forgetUploadHelper() {
        try {
            Field instance = AliyunUploadHelper.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The back stack, bottom first. requestCodes holds the request code for each entry at the same
     * index (-1 for a plain start), and start() and finished() always change both lists together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** What happened beside the screen since the last call of events(): toasts, permissions. */
    private final List<String> events = new ArrayList<>();
    /**
     * The number of toasts that step() has already reported, compared with Robolectric's running
     * count to spot new ones.
     */
    private int toastsSeen;
    /**
     * The request last answered, compared by identity, so step() answers each request once even
     * though the shadow keeps returning the last one.
     */
    private ShadowActivity.PermissionsRequest answered;

    /**
     * The phone number behind a one-key login token of the ShanYan stand-in (its setting
     * shanyan.phone gives the number), as the carrier's server would tell the backend.
     */
    public static String oneKeyMobile(String accessToken) {
        // A token made of the prefix followed by 123 gives 123; any other token, and null, gives
        // null.
        return accessToken != null && accessToken.startsWith("shanyan-stub:")
                ? accessToken.substring("shanyan-stub:".length()) : null;
    }

    public Application app() {
        return app;
    }

    /** The Activity on top, or null when the app shows nothing. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            list.add(c.get());
        }
        return list;
    }

    public List<String> events() {
        // Returns a copy and empties the list, so each event is reported once; AppShell prints
        // them before every screen.
        List<String> copy = new ArrayList<>(events);
        events.clear();
        return copy;
    }

    /** Taps the app's launcher icon: a new task from the launcher Activity, or the running one. */
    public void launch() {
        if (stack.isEmpty()) {
            // The package manager resolves the manifest's MAIN/LAUNCHER Activity into this Intent.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher Activity");
            }
            start(intent, -1);
        } else {
            // With a task already running, the top Activity goes through restart and resume and
            // regains focus, as coming back to a running app does; nothing new is started.
            stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
        }
        idle();
    }

    /**
     * Opens a screen as another module or `am start` would: an ARouter path ("/app/login") or an
     * Activity class name, with extras.
     */
    public void open(String target, Map<String, String> extras) {
        // Each extra is typed by putExtra from its text before the target is chosen, so ARouter
        // paths and class names get the same Bundle.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : extras.entrySet()) {
            putExtra(bundle, e.getKey(), e.getValue());
        }
        // A leading slash marks an ARouter path. ARouter starts the Activity itself, so the start
        // is picked up by step() during idle() rather than by start() here.
        if (target.startsWith("/")) {
            Activity from = top();
            // The top Activity is the caller context when there is one; otherwise the Application
            // is.
            Object result = ARouter.getInstance().build(target).with(bundle).navigation(from != null ? from : app);
            // A null result with no recorded start means the path matched nothing; peek leaves the
            // recorded start in place for step() to take.
            if (result == null && shadowOf(app).peekNextStartedActivity() == null) {
                throw new IllegalArgumentException("no route " + target);
            }
        } else {
            // A leading dot is short for the app's package: ".MainActivity" becomes the package
            // name followed by ".MainActivity".
            String name = target.startsWith(".") ? app.getPackageName() + target : target;
            Intent intent = new Intent().setComponent(new ComponentName(app, name)).putExtras(bundle);
            start(intent, -1);
        }
        idle();
    }

    private static void putExtra(Bundle bundle, String key, String value) {
        // One to nine digits with an optional minus become an int, so the value always fits in an
        // int: "9" gives int 9, while the ten-digit "1234567890" stays a String. "true" and
        // "false" become booleans, and anything else is a String.
        if (value.matches("-?\\d{1,9}")) {
            bundle.putInt(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            bundle.putBoolean(key, Boolean.parseBoolean(value));
        } else {
            bundle.putString(key, value);
        }
    }

    /**
     * Starts an Activity as the system would: the one below loses focus and pauses, the new one is
     * set up and gains focus, and the one below is then stopped. requestCode is stored beside the
     * new entry so that finished() can later return a result.
     */
    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        // An implicit Intent is resolved through the package manager; an unresolved Intent or a
        // missing class is reported as an event, not thrown, and the stack stays unchanged.
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null) {
            events.add("no Activity answers " + intent.toUri(0));
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            events.add("no class " + component.getClassName());
            return;
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.windowFocusChanged(false).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // Pushed before setup(), so an Activity that finishes itself in onCreate is still on the
        // stack and is removed by the next step() like any other.
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        // An Activity that finished during setup (a splash or router screen) is given no focus.
        if (!controller.get().isFinishing()) {
            controller.windowFocusChanged(true);
        }
        // The one below is stopped only if it has not finished; one that finished meanwhile is
        // taken down by step() through finished().
        if (previous != null && !previous.get().isFinishing()) {
            previous.stop();
        }
    }

    /**
     * Runs the app until it is idle: the main looper's due tasks (its clock follows real time),
     * started and finished Activities, permission requests; idle once nothing is due and nothing
     * happened for a while, or after timeoutMillis. The clock moves a frame at a time, the deadline
     * checked in between, so a timer that keeps posting itself (an animation, a list that scrolls
     * by itself) cannot hold it past timeoutMillis.
     */
    public void idle(long timeoutMillis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // start bounds the whole wait, last marks how far the looper clock has been moved, and
        // quietSince is when something last happened.
        long start = System.currentTimeMillis();
        long last = start;
        long quietSince = start;
        while (System.currentTimeMillis() - start < timeoutMillis) {
            long now = System.currentTimeMillis();
            // Moves the looper clock by the real time passed since the last round, at least 1 ms,
            // in steps of at most 16 ms (about one frame). With 50 ms passed, the steps are 16,
            // 16, 16 and 2, and the deadline is checked before each.
            for (long due = Math.max(1, now - last); due > 0 && System.currentTimeMillis() - start < timeoutMillis; due -= 16) {
                looper.idleFor(Duration.ofMillis(Math.min(16, due)));
            }
            last = now;
            // The non-short-circuit | makes step() run every round, even while the looper still
            // has tasks due.
            boolean busy = step() | !looper.isIdle();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                break;
            }
            try {
                // The 20 ms sleep lets real time pass for network and Rx threads; the looper clock
                // catches up with it in the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is set on the thread again and ends the wait at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void idle() {
        // 15 seconds, the same default that AppShell's idle command uses.
        idle(15000);
    }

    /**
     * The next Activity the app started (from an Activity or the application context), with its
     * request code (-1 without). Robolectric logs each start in two lists; both are taken from.
     */
    private ShadowActivity.IntentForResult nextStarted() {
        try {
            // getNextStartedActivityForResult is private, so it is called by reflection on the
            // shadow of the current Instrumentation; it returns null once every start has been
            // taken.
            Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Method method = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
            method.setAccessible(true);
            ShadowActivity.IntentForResult next = (ShadowActivity.IntentForResult) method.invoke(instrumentation);
            if (next != null) {
                // The same start also sits in the Application shadow's list; removing it there too
                // keeps open()'s peek from seeing a start that has already been handled.
                shadowOf(app).getNextStartedActivity();
            }
            return next;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pictures put in the device's gallery, and before its camera, not yet taken by the app. */
    private final List<File> gallery = new ArrayList<>();
    /**
     * pickPictures empties each list once a picker takes its pictures; the camera frame handed to
     * ScannerView is not removed with it.
     */
    private final List<File> camera = new ArrayList<>();

    /** Puts a picture in the device's gallery: the app's next picture picker picks it. */
    public void putInGallery(File picture) {
        gallery.add(picture);
    }

    /**
     * Puts a picture before the device's camera: the QR scanner sees it, the app's next photo is it.
     */
    public void putBeforeCamera(File picture) {
        // The picture is also decoded into a Bitmap and given to ScannerView as its current frame;
        // idle() then lets a scanner on screen react to it.
        camera.add(picture);
        byte[] bytes;
        try {
            // from bytes: decoding from a file wants java.io's internals (native graphics)
            bytes = java.nio.file.Files.readAllBytes(picture.toPath());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        ScannerView.setCameraFrame(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        idle();
    }

    /** Puts text on the device's clipboard, as the user copying it in another app would. */
    public void putOnClipboard(String text) {
        ((android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText(null, text));
    }

    /**
     * Writes a PNG of a QR code of text made by the app's QRCodeUtils (400 px, a plain white logo
     * in its middle), to put before the camera.
     */
    public static void writeQrCode(String text, File file) throws Exception {
        // A plain white 80 by 80 bitmap serves as the logo inside a 400 by 400 code; PNG is
        // lossless, so the quality of 100 has no effect.
        Bitmap logo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.WHITE);
        Bitmap code = QRCodeUtils.makeQRImage(logo, text, 400, 400);
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The device's part of PictureSelector's picker (the gallery and camera screens): the user picks
     * the pictures put in the gallery, or takes the one before the camera; with none, cancels.
     */
    private void pickPictures(ShadowActivity.IntentForResult request) {
        // The picker's class name picks the source: a name containing Camera takes from the camera
        // list, and any other takes from the gallery.
        boolean fromCamera = request.intent.getComponent().getClassName().contains("Camera");
        List<File> source = fromCamera ? camera : gallery;
        // The result goes to the top Activity, which started the picker; the picker itself is
        // never put on the stack.
        Activity caller = top();
        if (caller == null) {
            return;
        }
        if (source.isEmpty()) {
            events.add((fromCamera ? "camera" : "gallery") + ": nothing to pick, cancelled");
            // With nothing put in, the caller gets RESULT_CANCELED and a null Intent, as if the
            // user had backed out of the picker.
            shadowOf(caller).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        List<LocalMedia> picked = new ArrayList<>();
        // Every file put in is picked at once, with all its paths set to its absolute path. The
        // MIME type comes from the suffix: a.mp4 is video/mp4, b.png is image/png, and anything
        // else is image/jpeg.
        for (File file : source) {
            String path = file.getAbsolutePath();
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setRealPath(path);
            media.setAndroidQToPath(path);
            media.setCompressPath(path);
            media.setCutPath(path);
            media.setMimeType(path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg");
            picked.add(media);
            events.add((fromCamera ? "camera" : "gallery") + ": picked " + path);
        }
        // Emptied so that the next picker of the same kind finds nothing unless more is put in.
        source.clear();
        // PictureSelector.putIntentResult wraps the picked list in the result Intent that the
        // caller's onActivityResult reads.
        shadowOf(caller).callOnActivityResult(request.requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** The services the app started and that still run, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Starts a service the manifest declares, as Android would: created once, then each start. */
    private void startService(Intent intent) {
        // Only an explicit Intent to a service that the manifest declares is started; anything
        // else becomes an event.
        if (intent.getComponent() == null || app.getPackageManager().resolveService(intent, 0) == null) {
            events.add("no service declared for " + intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        try {
            // A service is created once per class name and kept in the map, and later starts reuse
            // it, just as a running service only gets onStartCommand again.
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, controller);
            }
        } catch (ClassNotFoundException e) {
            events.add("no class " + name);
            return;
        }
        controller.startCommand(0, services.size());
    }

    /** The system notifications the app posted and that were not cancelled. */
    public List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps a posted notification, by its title or text: its content intent is sent. */
    public void tapNotification(String text) {
        for (Notification n : notifications()) {
            // The first notification whose title or text equals the argument is tapped;
            // String.valueOf turns a missing field into the text "null".
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                try {
                    // Sending the content intent records a start, and idle() then lets step()
                    // start the Activity it names.
                    n.contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                idle();
                return;
            }
        }
        throw new IllegalArgumentException("no notification \"" + text + "\"");
    }

    /** Whether the app's http client (the one all its requests share) has a request under way. */
    private static boolean requestsRunning() {
        try {
            // The shared client is reached through ProviderManger; an IllegalStateException on the
            // way counts as no request running.
            OkHttpClient client = ProviderManger.getInstance().build(IDjyHttpService.class).getBaseOkHttpClient();
            // runningCallsCount counts the calls that the dispatcher is executing now, both
            // asynchronous and synchronous.
            return client != null && client.dispatcher().runningCallsCount() > 0;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * The app's work off the main thread through RxJava's schedulers: tasks running now, and tasks
     * scheduled (with the time) that have not run yet. A task still waiting after two seconds (a
     * timer, or one disposed before it ran) no longer counts.
     */
    private static final AtomicInteger rxTasksRunning = new AtomicInteger();
    /**
     * Keyed by the wrapper Runnable and holding the time it was scheduled; a concurrent map
     * because Rx threads add and remove entries while the main thread reads them.
     */
    private static final Map<Runnable, Long> rxTasksWaiting = new ConcurrentHashMap<>();

    private static void countRxTasks() {
        // Every Runnable handed to an Rx scheduler is wrapped. Building the wrapper records it as
        // waiting, and run() moves it to running until the task returns or throws. The handler is
        // static and set again by each new Device.
        RxJavaPlugins.setScheduleHandler(task -> new Runnable() {
            {
                rxTasksWaiting.put(this, System.currentTimeMillis());
            }

            @Override
            public void run() {
                rxTasksWaiting.remove(this);
                rxTasksRunning.incrementAndGet();
                try {
                    task.run();
                } finally {
                    rxTasksRunning.decrementAndGet();
                }
            }
        });
    }

    private static boolean rxTasksBusy() {
        long now = System.currentTimeMillis();
        // Waiting entries older than two seconds are dropped: a 5-second timer scheduled at time t
        // stops counting from t plus 2001 ms, so long timers do not hold idle() until its timeout.
        rxTasksWaiting.values().removeIf(since -> now - since > 2000);
        return rxTasksRunning.get() > 0 || !rxTasksWaiting.isEmpty();
    }

    /** Whether the OSS client of the app's upload helper has an upload under way. */
    private static boolean uploadsRunning() {
        try {
            // The chain runs field by field from the helper to its OSS client, the client's
            // implementation and its request operation; a helper not yet built or an OSS client
            // not yet set means no upload.
            Object helper = read(AliyunUploadHelper.class, null, "mInstance");
            Object oss = helper == null ? null : read(AliyunUploadHelper.class, helper, "oss");
            if (oss == null) {
                return false;
            }
            Object impl = read(OSSClient.class, oss, "mOss");
            Object operation = read(impl.getClass(), impl, "internalRequestOperation");
            // The dispatcher of the operation's inner OkHttp client counts the uploads in flight.
            return ((InternalRequestOperation) operation).getInnerClient().dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * The display's part: draws the windows the app invalidated, as a frame would, which runs the
     * scrolls and animations that move on when drawn (a ViewPager turning its page).
     */
    private void drawFrame() {
        // Only dirty windows that have a size are drawn, into a Picture that is then thrown away,
        // because the drawing itself is what moves animations and scrolls along.
        for (View root : windows()) {
            if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                Picture frame = new Picture();
                root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
                frame.endRecording();
            }
        }
    }

    /** One round of the host's work; true when something happened. */
    private boolean step() {
        drawFrame();
        boolean busy = false;
        ShadowActivity.IntentForResult next;
        // Every start recorded since the last round is taken in turn, including those recorded
        // while earlier ones were started.
        while ((next = nextStarted()) != null) {
            // A permission request is answered below, as the system's dialog would.
            if (next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().startsWith("com.luck.picture.lib.")) {
                // Picker screens are never started; pickPictures answers them with the pictures
                // put in, or with a cancel.
                pickPictures(next);
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                // Permission dialogs are not started either; the top Activity's last permission
                // request is answered further down.
                start(next.intent, next.requestCode);
            }
            busy = true;
        }
        Intent service;
        // Services started since the last round are handed to startService one by one.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
            busy = true;
        }
        // Walked from the top down, so removing entry i leaves the lower indices valid; an
        // Activity that has finished or been destroyed is taken off through finished().
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                finished(i);
                busy = true;
            }
        }
        Activity top = top();
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            // A new request is granted to the Application, and the Activity gets
            // PERMISSION_GRANTED for every permission it asked for, under the request's own code.
            if (request != null && request != answered) {
                answered = request;
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                events.add("permission asked and allowed: " + String.join(", ", request.requestedPermissions));
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                busy = true;
            }
        }
        // Network calls, OSS uploads and Rx tasks keep the round busy, which pushes back the 400
        // ms quiet period in idle().
        if (requestsRunning() || uploadsRunning() || rxTasksBusy()) {
            busy = true;
        }
        // the app's "please wait" (its uploads go through the OSS client, not the app's own)
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A showing ProgressDialog also counts as work not yet done.
        if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) {
            busy = true;
        }
        int shown = ShadowToast.shownToastCount();
        // shownToastCount only grows. Each round with new toasts adds one event carrying the
        // latest text, so two toasts shown in the same round give a single event.
        if (shown > toastsSeen) {
            toastsSeen = shown;
            events.add("toast: " + lastToast());
            busy = true;
        }
        return busy;
    }

    /** The text of the last toast shown. */
    public static String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built with a custom view has no text of its own, so the texts of its TextViews
        // are joined with spaces and trimmed.
        if (text == null && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            StringBuilder sb = new StringBuilder();
            collectText(ShadowToast.getLatestToast().getView(), sb);
            text = sb.toString().trim();
        }
        return text;
    }

    private static void collectText(View view, StringBuilder sb) {
        // A TextView's text is taken whole and the search stops there; leaves that are neither
        // TextView nor ViewGroup are skipped.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private void finished(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity activity = controller.get();
        // After the remove, an index equal to the new size means the removed Activity was the one
        // on top.
        boolean wasTop = index == stack.size();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            // A result goes back only for a start with a request code of 0 or more; the one below
            // gets the code and data that the finished Activity set.
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            // The finished top is paused before the one below restarts, resumes and gains focus,
            // which keeps the order the system follows when an Activity on top finishes.
            if (!activity.isDestroyed()) {
                controller.pause();
            }
            below.restart();
            below.resume();
            below.windowFocusChanged(true);
        }
        // Wherever it was on the stack, an Activity not yet destroyed is taken through pause, stop
        // and destroy.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The back key: to the window on top (a dialog, a focusable popup) or the top Activity. */
    public void back() {
        // The top window decides where back goes. A focusable popup is dismissed and a dialog
        // handles back itself; any other window sends the key to the top Activity.
        Object window = topWindowOwner();
        if (window instanceof PopupWindow && ((PopupWindow) window).isFocusable()) {
            ((PopupWindow) window).dismiss();
        } else if (window instanceof android.app.Dialog) {
            ((android.app.Dialog) window).onBackPressed();
        } else if (top() != null) {
            // Down and up, as the key comes: the Activity's onKeyDown sees it before onBackPressed.
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle();
    }

    // ---------------------------------------------------------------- windows and views

    /** The root views of the windows on screen, bottom first. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            // WindowManagerGlobal is hidden API. Its mViews list holds the root view of each
            // window in the order the windows were added, which gives the bottom-first order.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list = new ArrayList<>();
            for (View v : (List<View>) views.get(instance)) {
                // Only roots that are attached, visible, have a context and belong to the current
                // top Activity are kept.
                if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && v.getContext() != null
                        && belongsToStack(v)) {
                    list.add(v);
                }
            }
            return list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Windows of Activities no longer shown (below the top), their popups and dialogs too, are left out. */
    private boolean belongsToStack(View root) {
        Activity top = top();
        // With no Activity on the stack, no window counts as shown.
        if (top == null) {
            return false;
        }
        for (ActivityController<? extends Activity> c : stack) {
            // An Activity's own window (its context is no Activity) once another is on top of it.
            if (c.get() != top && c.get().getWindow() != null && c.get().getWindow().peekDecorView() == root) {
                return false;
            }
        }
        Context context = root.getContext();
        // The context is unwrapped until an Activity or a non-wrapper is reached, so a dialog or
        // popup made with a wrapped Activity context still resolves to its Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Windows whose context leads to no Activity are kept, while those of any other Activity
        // than the top one are left out.
        return !(context instanceof Activity) || context == top;
    }

    private Object topWindowOwner() {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return null;
        }
        // The last root is the top window. It is matched against the top Activity's decor view,
        // then the latest popup, then the latest dialog; an unmatched root is returned as is,
        // which back() treats like the Activity.
        View root = windows.get(windows.size() - 1);
        Activity top = top();
        if (top != null && root == top.getWindow().getDecorView()) {
            return top;
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null
                && popup.getContentView().getRootView() == root) {
            return popup;
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView() == root) {
            return dialog;
        }
        return root;
    }

    /** A view shown on screen with this id name or text, searched from the top window down. */
    public View find(String target) {
        List<View> windows = windows();
        // Each pass looks through all windows, top window first, before the next pass begins. An
        // id match anywhere wins over a whole-text match, which wins over a partial text or hint
        // match, so "OK" in a lower window beats "OK?" in the top one.
        for (int pass = 0; pass < 3; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View found = find(windows.get(i), target, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** pass 0: id name; 1: the whole text; 2: part of a text or a hint. */
    private View find(View view, String target, int pass) {
        // Views not shown and ViewPager pages out of sight are skipped along with all their
        // children.
        if (!view.isShown() || offPage(view)) {
            return null;
        }
        if (pass == 0 && target.equals(idName(view))) {
            return view;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            CharSequence hint = ((TextView) view).getHint();
            // && binds tighter than ||, so pass 1 wants the whole text equal, while pass 2 accepts
            // the target anywhere in the text or the hint.
            if (pass == 1 && text.equals(target)
                    || pass == 2 && (text.contains(target) || hint != null && hint.toString().contains(target))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last first, starting with the ones drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), target, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A page of a ViewPager scrolled out of sight (the pages kept beside the current one). */
    private static boolean offPage(View view) {
        // A page is out of sight when its edges lie outside the pager's visible span. With width
        // 360 and scrollX 360, a page at 0 to 360 is off, while one at 360 to 720 is on. A pager
        // not yet laid out (width 0) hides nothing.
        if (!(view.getParent() instanceof ViewPager) || ((ViewPager) view.getParent()).getWidth() == 0) {
            return false;
        }
        ViewPager pager = (ViewPager) view.getParent();
        return view.getRight() <= pager.getScrollX() || view.getLeft() >= pager.getScrollX() + pager.getWidth();
    }

    public View require(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("nothing on screen is \"" + target + "\"");
        }
        return view;
    }

    /**
     * Taps a view by id name or text: a link (ClickableSpan) with that text inside a text, else the
     * view or the nearest ancestor that takes clicks.
     */
    public void tap(String target) {
        // A target like grid[2] taps the second clickable view inside grid, counting from 1; this
        // applies only when no view is literally named grid[2].
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)\\[(\\d+)]").matcher(target);
        if (nth.matches() && find(target) == null) {
            // "name[n]": the n-th view that takes clicks inside it (a grid's pictures, which have no id)
            List<View> clickables = new ArrayList<>();
            collectClickables(require(nth.group(1)), clickables);
            // An n past the number of clickables found makes get throw an
            // IndexOutOfBoundsException.
            clickables.get(Integer.parseInt(nth.group(2)) - 1).performClick();
            idle();
            return;
        }
        View view = require(target);
        // A TextView found by its text rather than its id may hold links. The first ClickableSpan
        // whose linked text contains the target, or lies within it, is clicked instead of the
        // view.
        if (view instanceof TextView && !target.equals(idName(view))) {
            CharSequence text = ((TextView) view).getText();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    String linked = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
                    if (linked.contains(target) || target.contains(linked)) {
                        span.onClick(view);
                        idle();
                        return;
                    }
                }
            }
        }
        View clickable = view;
        // Walks up to the first clickable ancestor; a row met on the way that sits directly in an
        // AdapterView is clicked as a list item instead.
        while (clickable != null && !clickable.isClickable()) {
            if (clickable.getParent() instanceof AdapterView) {
                // a row of a list (ListView, GridView): the list takes the tap as an item click
                AdapterView<?> list = (AdapterView<?>) clickable.getParent();
                int position = list.getPositionForView(clickable);
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        View tapped = clickable != null ? clickable : view;
        // A disabled view is not clicked, and the tap is reported as an event instead.
        if (tapped.isEnabled()) {
            tapped.performClick();
        } else {
            events.add("tap: " + target + " is disabled");
        }
        idle();
    }

    /**
     * Swipes a finger across a view (by id name or text) from its middle: left, right, up or down,
     * by most of its width or height, in a few moves, as a person drags a card away.
     */
    public void swipe(String target, String direction) {
        View view = require(target);
        // Starts at the view's middle in its own coordinates and moves 80% of its width or height
        // in ten moves 30 ms apart, lifting 300 ms after the last move. For a 300 px wide card
        // swiped left, x goes from 150 to -90.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        float dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("swipe left, right, up or down");
        }
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            float f = 0.8f * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 30L * i, MotionEvent.ACTION_MOVE,
                    x + dx * f * view.getWidth(), y + dy * f * view.getHeight(), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 30L * steps + 300, MotionEvent.ACTION_UP,
                x + dx * 0.8f * view.getWidth(), y + dy * 0.8f * view.getHeight(), 0));
        idle();
    }

    /**
     * Swipes a view (by id name or text) with one finger across most of its width: toNext from
     * right to left (a pager's next page), else from left to right.
     */
    public void swipe(String target, boolean toNext) {
        View view = require(target);
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Goes from 90% to 10% of the width for the next page, or the reverse. On a 360 px pager
        // to the next page, x runs from 324 to 36 in ten moves 20 ms apart, with the up at 220 ms.
        float from = view.getWidth() * (toNext ? 0.9f : 0.1f);
        float to = view.getWidth() * (toNext ? 0.1f : 0.9f);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }

    private static void collectClickables(View view, List<View> list) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // A shown clickable child is collected without looking inside it, and other
                // children are searched deeper, so only the outermost clickables count, in layout
                // order.
                if (child.isShown() && child.isClickable()) {
                    list.add(child);
                } else {
                    collectClickables(child, list);
                }
            }
        }
    }

    /**
     * Pulls a view down with a finger (pull to refresh): a drag from its top, half the screen
     * long, through its window.
     */
    public void pull(String target) {
        pull(require(target));
    }

    public void pull(View view) {
        int[] at = new int[2];
        // Events go through the root view, so the coordinates are in the window. The drag starts 1
        // px below the view's top at its horizontal middle and runs half the display height: 960
        // px on a 1920 px display, in ten moves 16 ms apart.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 1;
        float length = view.getResources().getDisplayMetrics().heightPixels / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + length * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + length, 0));
        // A SwipeRefreshLayout let go of far enough spins and tells its listener once its spinner's
        // animation ends, which Robolectric never ends: the host tells it then.
        View layout = view;
        // Finds the nearest SwipeRefreshLayout at or above the pulled view.
        while (layout != null && !(layout instanceof SwipeRefreshLayout)) {
            layout = layout.getParent() instanceof View ? (View) layout.getParent() : null;
        }
        if (layout != null && ((SwipeRefreshLayout) layout).isRefreshing()) {
            try {
                Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
                if (refresh != null) {
                    refresh.onRefresh();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** Types into a field (by id name or hint), as the keyboard would: the field's text becomes text. */
    public void type(String target, String text) {
        View view = require(target);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(target + " is no text field");
        }
        // Focus is given first so focus listeners run before the text changes, and the selection
        // then puts the cursor after the last character, as typing would leave it.
        view.requestFocus();
        ((EditText) view).setText(text);
        ((EditText) view).setSelection(text.length());
        idle();
    }

    public String idName(View view) {
        // A view without an id, or with an id of zero or below, has no name, and an id not found
        // in the resources gives null too.
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- what the screen shows

    /** The screen as text: the top Activity, its fragments, and each window's visible views. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        // Posted notifications come first, then the top Activity, its added fragments as a tree,
        // and each window's views.
        for (Notification n : notifications()) {
            sb.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        Activity top = top();
        if (top == null) {
            // With no Activity, only the notifications and a closed-app line are returned.
            return sb + "(no screen: the app is closed)\n";
        }
        sb.append("Activity: ").append(top.getClass().getName()).append('\n');
        if (top instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                describeFragment(f, sb, "  ");
            }
        }
        List<View> windows = windows();
        for (View root : windows) {
            sb.append(root == top.getWindow().getDecorView() ? "window: activity" : "window: " + windowKind(root)).append('\n');
            describeView(root, sb, 1);
        }
        return sb.toString();
    }

    private String windowKind(View root) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.getContentView() != null && popup.getContentView().getRootView() == root) {
            return "popup";
        }
        // A root that is not the latest popup's is named a dialog when its window type is
        // TYPE_APPLICATION, and a popup otherwise.
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION
                ? "dialog" : "popup";
    }

    private void describeFragment(Fragment f, StringBuilder sb, String indent) {
        if (!f.isAdded()) {
            return;
        }
        // A fragment is marked hidden when it is hidden or not visible, and its child fragments
        // are indented two more spaces.
        sb.append(indent).append("fragment: ").append(f.getClass().getName())
                .append(f.isHidden() || !f.isVisible() ? " (hidden)" : "").append('\n');
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            describeFragment(child, sb, indent + "  ");
        }
    }

    private void describeView(View view, StringBuilder sb, int depth) {
        if (view.getVisibility() != View.VISIBLE || offPage(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A view gets a line only when it tells something: an id name, non-empty text, a text
        // field, a clickable image or a checkable. Views skipped this way still have their
        // children printed at the same depth, for example as #tv_test TextView "6".
        boolean shown = id != null || text != null && !text.isEmpty() || view instanceof EditText
                || view instanceof ImageView && view.isClickable() || view instanceof Checkable;
        if (shown) {
            sb.append("  ".repeat(depth)).append(id != null ? "#" + id + " " : "").append(view.getClass().getSimpleName());
            if (text != null && !text.isEmpty()) {
                // Line breaks are escaped so that each view stays on one output line.
                sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            }
            // The hint is printed only while the field is empty, as the field itself would show
            // it.
            if (view instanceof EditText && ((EditText) view).getHint() != null && text.isEmpty()) {
                sb.append(" hint=\"").append(((EditText) view).getHint()).append('"');
            }
            if (view instanceof Checkable) {
                sb.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (view.isSelected()) {
                sb.append(" [selected]");
            }
            if (!view.isEnabled()) {
                sb.append(" [disabled]");
            }
            if (view.isFocused()) {
                sb.append(" [focused]");
            }
            sb.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describeView(group.getChildAt(i), sb, shown ? depth + 1 : depth);
            }
        }
    }

    /** Draws the windows on screen, bottom first, into a PNG file. */
    public void screenshot(File file) throws IOException {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            throw new IllegalStateException("nothing on screen");
        }
        // The bottom window sets the picture size, at least 1 by 1, and later windows are drawn
        // over it at positions taken from their layout params.
        View base = windows.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            // When the bottom window's alpha is below 1, the second window is taken for a popup
            // that dims it: an alpha of 0.5 draws a black layer of alpha 127 before that window.
            if (root != base && base.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) base.getLayoutParams()).alpha < 1f && root == windows.get(1)) {
                // a popup that dims the screen behind it (its Activity's window made translucent)
                canvas.drawColor(Color.argb((int) (255 * (1 - ((WindowManager.LayoutParams) base.getLayoutParams()).alpha)), 0, 0, 0));
            }
            int x = 0;
            int y = 0;
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                // A window with FLAG_DIM_BEHIND darkens everything drawn so far by its dimAmount;
                // 0.6 gives a black layer of alpha 153.
                if (root != base && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
                }
                int gravity = lp.gravity;
                // A horizontally centred window sits at half the leftover width plus lp.x, and any
                // other at lp.x. Vertically, a centred window is placed the same way, and a bottom
                // one at the height minus its own height minus lp.y. A 300 px wide centred dialog
                // on a 1080 px screen starts at x = 390.
                x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                        ? (width - root.getWidth()) / 2 + lp.x : lp.x;
                y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
                        ? (height - root.getHeight()) / 2 + lp.y
                        : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? height - root.getHeight() - lp.y : lp.y;
            }
            // save and restore bound the translation to this window, so the next one starts from
            // the origin again.
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
