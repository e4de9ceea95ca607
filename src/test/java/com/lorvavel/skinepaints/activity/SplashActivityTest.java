/*
 * Robolectric test that SplashActivity, once its logo animation ends, saves the site URL in the
 * preferences and opens HomeActivity.
 */
package com.lorvavel.skinepaints.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lorvavel.skinepaints.constant.Constant;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void logoAnimationEndOpensHomeWithTheSiteSaved() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advancing the main looper's clock by three seconds lets the animation finish without
        // real waiting; this assumes the animation ends within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("http://www.paintshop.example/painters/index.php?d_id=app",
                splash.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE).getString("url", null));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
