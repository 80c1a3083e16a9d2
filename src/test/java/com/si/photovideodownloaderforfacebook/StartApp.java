/*
 * Walks the app's screens in Robolectric, starting from the launcher intent and printing each
 * activity's class name and its visible, non-empty texts. After each screen is set up, the main
 * looper is advanced 1.5 s so delayed posts such as a splash timer fire. The activity that screen
 * started becomes the next one, and the loop ends when a screen starts none.
 */
package com.si.photovideodownloaderforfacebook;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (mvn -q test -Dtest=StartApp), not a test: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            // Class.forName gives Class<?>, so the cast to an Activity class is unchecked, hence
            // the suppressed warning.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
            System.out.println(screen.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // Depth-first over the view tree; isShown skips views that are hidden themselves or sit
        // under a hidden parent.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
