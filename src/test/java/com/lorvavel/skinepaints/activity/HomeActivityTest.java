/*
 * Robolectric tests of HomeActivity: which URL its WebView loads, and what the page's
 * Android.logoutUser bridge does. Both tests read the WebView through its Robolectric shadow,
 * which records the last URL loaded and the JavaScript interfaces added.
 */
package com.lorvavel.skinepaints.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.lorvavel.skinepaints.R;
import com.lorvavel.skinepaints.constant.Constant;
import com.lorvavel.skinepaints.uiutils.WebViewJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static ShadowWebView webView(HomeActivity home) {
        return shadowOf((WebView) home.findViewById(R.id.webView));
    }

    @Test
    public void showsTheGivenUrlElseTheSavedOne() {
        Context context = RuntimeEnvironment.getApplication();
        // A url is saved before either activity starts, so the first case proves the extra wins
        // even when a saved url exists, and the second has something to fall back to.
        context.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putString("url", "http://saved.example/").commit();
        Intent intent = new Intent(context, HomeActivity.class).putExtra("news_url", "http://given.example/");

        assertEquals("http://given.example/", webView(Robolectric.buildActivity(HomeActivity.class, intent).setup().get()).getLastLoadedUrl());
        // setupActivity starts the activity with a default intent that has no news_url extra, so
        // HomeActivity falls back to the saved preference.
        assertEquals("http://saved.example/", webView(Robolectric.setupActivity(HomeActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void pageLogoutClearsUserAndOpensLogin() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putString("user_id", "1").putString("url", "http://saved.example/").commit();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        ((WebViewJavaScriptInterface) webView(home).getJavascriptInterface("Android")).logoutUser();

        // logoutUser is expected to remove every key in the preferences file, not only user_id,
        // and then to start LoginActivity and finish this activity.
        assertTrue(context.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
