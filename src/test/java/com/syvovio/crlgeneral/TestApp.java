package com.syvovio.crlgeneral;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.views.activities.LoginActivity;
import com.syvovio.crlgeneral.views.activities.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        long end = System.currentTimeMillis() + waitMillis;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle();
            sleep(50);
        }
        assertNotNull("no screen was started, expected " + expected.getSimpleName(), intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent, beforeCreate);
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

    /** Lays the list out and gives the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Clicks the row of a RecyclerView at the position, as a tap on it does. */
    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
