/*
 * Checks the first-run path: SplashView's timer, FirstView's once-only content guarded by the
 * ISDONE flag, and the buttons through SecondView and ThirdView. Its next and waitFor helpers are
 * shared with the other activity tests.
 */
package com.si.photovideodownloaderforfacebook.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.si.photovideodownloaderforfacebook.R;
import com.si.photovideodownloaderforfacebook.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    static String next(Activity activity) {
        // Pops the next started intent and returns its class name; it throws NullPointerException
        // when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 300 rounds, about 3 s of real sleep and 30 s of looper time, without
        // failing; the caller's next assertion then reports it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void splashOpensFirstViewAfterTheDelayAndFinishes() {
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        // Nothing starts within 1000 ms, but the next 500 ms do start it, so the splash delay lies
        // above 1000 and at most 1500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(FirstView.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchShowsContentOnceAndGoesToSecondView() {
        FirstView first = Robolectric.buildActivity(FirstView.class).setup().get();
        // The first launch sets ISDONE itself, so the content shows once and the next launch reads
        // the flag.
        assertTrue(SharedPref.getBoolean(first, "ISDONE", false));
        assertTrue(((ViewGroup) first.findViewById(R.id.lnadmobBanner)).getChildAt(0) instanceof AdView);

        first.findViewById(R.id.btn1).performClick();
        assertEquals(SecondView.class.getName(), next(first));
    }

    @Test
    public void laterLaunchGoesStraightToStartView() {
        // Robolectric gives each test fresh preferences, so the flag must be set here, before
        // FirstView is built.
        SharedPref.setBoolean(RuntimeEnvironment.getApplication(), "ISDONE", true);
        FirstView first = Robolectric.buildActivity(FirstView.class).setup().get();
        assertEquals(StartView.class.getName(), next(first));
        assertTrue(first.isFinishing());
        // On a later launch no banner is added at all.
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.lnadmobBanner)).getChildCount());
    }

    @Test
    public void secondViewShowsTheNativeSlotThenThirdViewOpensStartView() {
        SecondView second = Robolectric.buildActivity(SecondView.class).setup().get();
        assertTrue(((ViewGroup) second.findViewById(R.id.framelayout)).getChildAt(0) instanceof AdView);
        second.findViewById(R.id.btn2).performClick();
        assertEquals(ThirdView.class.getName(), next(second));

        // ThirdView is built directly, since the intent from SecondView is only inspected, never
        // launched.
        ThirdView third = Robolectric.buildActivity(ThirdView.class).setup().get();
        third.findViewById(R.id.btn3).performClick();
        assertEquals(StartView.class.getName(), next(third));
    }
}
