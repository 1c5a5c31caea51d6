/*
 * A Robolectric walk through the app using TestApp helpers: splash, login with the test account,
 * home, and then the personal page. Each step uses the activity reached by the step before it, so
 * the order matters. At each stop, show lays out the window at a fixed size, then records its
 * texts and a rendered picture.
 */
package com.syvovio.crlgeneral;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvovio.crlgeneral.views.activities.LoginActivity;
import com.syvovio.crlgeneral.views.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a user does: `mvn -B test -Dtest=AppStart`. It prints what each screen shows
 * on the way from the splash to the home screen and saves a picture of each in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        StartActivity start = TestApp.start();
        show(start, "splash");
        // The splash moves on by itself; TestApp.next waits for LoginActivity to start, with 6000
        // as its limit.
        LoginActivity login = TestApp.next(LoginActivity.class, 6000);
        show(login, "login");
        MainActivity main = TestApp.login(login, TestApp.USER, TestApp.PASSWORD);
        show(main, "home");
        // The personal page opens inside the same MainActivity. idle runs the queued work before
        // that activity is shown again.
        main.findViewById(R.id.personalPage).performClick();
        TestApp.idle();
        show(main, "personal");
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly 720×1280 gives the window the bitmap's size, so the
        // picture covers the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ": " + TestApp.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "app-start-" + name + ".png");
        // Creates target/ when it does not exist yet, so the stream below can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] picture: " + file.getAbsolutePath());
    }
}
