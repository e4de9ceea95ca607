/*
 * Exposes a logout action to JavaScript running in a WebView. logoutUser empties the preferences
 * file, opens LoginActivity and finishes the hosting activity. Because "user_id" is then empty,
 * LoginActivity's start-up check keeps the user on the sign-in form.
 */
package com.lorvavel.skinepaints.uiutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lorvavel.skinepaints.R;
import com.lorvavel.skinepaints.activity.LoginActivity;

//this interface is used from web view
public class WebViewJavaScriptInterface {

    private final Context context;
    private final Activity activity;

    public WebViewJavaScriptInterface(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @JavascriptInterface
    public void logoutUser() {
        UserUtils.clearUserData(activity);
        Intent i = new Intent(activity, LoginActivity.class);
        context.startActivity(i);
        activity.finish();
        activity.overridePendingTransition(R.anim.in, R.anim.out);
    }
}
