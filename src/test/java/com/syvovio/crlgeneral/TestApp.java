package com.syvovio.crlgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.azure.sdk.iot.service.LocalIotHub;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.views.activities.AppSettingActivity;
import com.syvovio.crlgeneral.views.activities.LoginActivity;
import com.syvovio.crlgeneral.views.activities.ScanBleDeviceActivity;
import com.syvovio.crlgeneral.views.activities.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the app as its user does under Robolectric: the launcher StartActivity first, then each
 * screen that the previous one starts.
 */
public final class TestApp {

    public static final String USER = "admin";
    public static final String PASSWORD = "PASSWORD_PLACEHOLDER_5";

    /** Screens created so far; the app keeps static state, so the next test ends them first. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private TestApp() {
    }

    /** Destroys the screens a test left, so that none of them answers the next test's events. */
    public static void closeAll() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (Throwable alreadyGone) {
                // destroyed by the app itself
            }
        }
        screens.clear();
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return launch(screen, intent, null);
    }

    /**
     * Creates a screen as Android does: the screen below it stops, or ends if it has finished.
     * beforeCreate, if any, sees the screen before its onCreate.
     */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent, Consumer<T> beforeCreate) {
        if (!screens.isEmpty()) {
            ActivityController<?> below = screens.get(screens.size() - 1);
            if (below.get().isFinishing()) {
                below.pause().stop().destroy();
                screens.remove(below);
            } else {
                below.pause().stop();
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        if (beforeCreate != null) {
            beforeCreate.accept(controller.get());
        }
        screens.add(controller.setup());
        idle();
        return controller.get();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher with the app's runtime permissions granted. */
    public static StartActivity start() {
        shadowOf(app()).grantPermissions(Constant.needPermissions);
        return launch(StartActivity.class, null);
    }

    /**
     * Waits for the next screen that the app starts (timers run on their own threads), then
     * creates it as the system would.
     */
    public static <T extends Activity> T next(Class<T> expected, long waitMillis) {
        return next(expected, waitMillis, null);
    }

    public static <T extends Activity> T next(Class<T> expected, long waitMillis, Consumer<T> beforeCreate) {
        return launch(expected, started(expected, waitMillis), beforeCreate);
    }

    /**
     * Waits up to waitMillis for the next screen that the app starts and gives its intent, or null
     * if none; with an expected screen, checks that one was started and that it is that one.
     */
    public static Intent started(Class<? extends Activity> expected, long waitMillis) {
        long end = System.currentTimeMillis() + waitMillis;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle();
            sleep(50);
        }
        if (expected != null) {
            assertNotNull("no screen was started, expected " + expected.getSimpleName(), intent);
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    public static <T extends Activity> T next(Class<T> expected) {
        return next(expected, 2000);
    }

    /** From the launcher to the home screen, logging in as the admin account. */
    public static MainActivity toMain() {
        start();
        LoginActivity login = next(LoginActivity.class, 6000);
        return login(login, USER, PASSWORD);
    }

    public static MainActivity login(LoginActivity login, String user, String password) {
        ((TextView) login.findViewById(R.id.username)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idle();
        return next(MainActivity.class);
    }

    /**
     * Home row (1 scan, 2 serviceMode, 3 QueryLog) → the 5 s scan → connects the first listed
     * device → next step; gives the screen that next step starts, which beforeCreate, if any,
     * sees before its onCreate.
     */
    public static <T extends Activity> T throughScan(MainActivity main, int homeRow, Class<T> screen) {
        return throughScan(main, homeRow, screen, null);
    }

    public static <T extends Activity> T throughScan(MainActivity main, int homeRow, Class<T> screen,
                                                     Consumer<T> beforeCreate) {
        clickRow(main.findViewById(R.id.application_list), homeRow);
        ScanBleDeviceActivity scan = next(ScanBleDeviceActivity.class, 5000);
        idleFor(6000);
        click(row(scan.findViewById(R.id.ble_list), 0).findViewById(R.id.connect_btn));
        idleFor(1000);
        scan.findViewById(R.id.start_configure).performClick();
        idleFor(1000);
        return next(screen, 5000, beforeCreate);
    }

    /** The personal tab, then its settings row. */
    public static AppSettingActivity openAppSettings(MainActivity main) {
        main.findViewById(R.id.personalPage).performClick();
        idle();
        main.findViewById(R.id.setting_area).performClick();
        return next(AppSettingActivity.class);
    }

    /** Lays the list out on a 1080 px wide screen. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Lays the list out and gives the row at the position. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = layOut(list).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of the view of this id in each row that has one, in the list's order. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TextView text = row(list, i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the row of a RecyclerView at the position, as a tap on it does. */
    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** A tap on the view of this id; ButterKnife takes the next click only after the main looper has run. */
    public static void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void tap(View view, int id) {
        click(view.findViewById(id));
    }

    /** A tap on the view, then the main looper runs. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The app's string of this resource id. */
    public static String str(int id) {
        return app().getString(id);
    }

    /** Runs the main looper until the condition holds; the app's own threads get the time they need. */
    public static void waitFor(String what, BooleanSupplier done) {
        waitFor(what, 5000, done);
    }

    public static void waitFor(String what, long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            sleep(20);
        }
    }

    /** Every text the view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The Wi-Fi networks the phone's scan finds. */
    public static void wifiScanResults(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            results.add(result);
        }
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
    }

    /** The messages the app sent to the device through the hub stand-in, in order. */
    public static List<LocalIotHub.SentMessage> sentTo(String deviceId) {
        List<LocalIotHub.SentMessage> sent = LocalIotHub.getSentMessages();
        sent.removeIf(message -> !message.deviceId.equals(deviceId));
        return sent;
    }

    /** Waits for the count-th message to the device through the hub stand-in. */
    public static LocalIotHub.SentMessage awaitSent(String deviceId, int count) {
        waitFor(count + " message(s) to " + deviceId, () -> sentTo(deviceId).size() >= count);
        return sentTo(deviceId).get(count - 1);
    }

    /** How many times the app logged this message (tag "info"). */
    public static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("info")) {
            count += message.equals(item.msg) ? 1 : 0;
        }
        return count;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
