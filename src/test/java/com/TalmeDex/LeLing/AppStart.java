/*
 * Starts the app at SplashActivity under Robolectric against the test server, optionally signing
 * in first. It then follows up to ten screens in turn. For each screen it lets timers and answers
 * settle, prints the class and visible texts, and writes a PNG of the window. It then moves on to
 * the activity TestSupport.next gives, and stops at ten screens or when that is null.
 */
package com.TalmeDex.LeLing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalmeDex.LeLing.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the app as Android would under Robolectric against the server
 * stand-in, follows each activity that gets started, prints its class and visible texts and
 * writes its picture to target/screens/. -Dleling.login=user:password starts with a stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        System.out.println("server stand-in: " + System.getProperty("leling.url"));
        String login = System.getProperty("leling.login");
        if (login != null && !login.isEmpty()) {
            // The property is split on ":", the first part being the user and the second the
            // password.
            TestSupport.signIn(login.split(":")[0], login.split(":")[1]);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int n = 1; activity != null && n <= 10; n++) {
            settle();
            // Files are numbered by step, so the first one is, for example, 1-SplashActivity.png.
            show(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            activity = TestSupport.next(activity);
        }
    }

    /** Lets timers run (the splash waits 3 s) and the server's answers arrive. */
    private static void settle() throws InterruptedException {
        // Forty rounds move the looper's clock 4 s in total, past the 3 s splash. The 25 ms real
        // sleep in each round gives about 1 s for answers handled on other threads to arrive.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void printTexts(View view) {
        // Hidden views and everything under them are skipped, so only text on screen is printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
