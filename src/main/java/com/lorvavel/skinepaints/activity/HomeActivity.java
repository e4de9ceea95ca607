/*
 * Shows a web page in a WebView with JavaScript turned on. It loads the news_url extra of the
 * starting intent, or the url saved in the app's shared preferences when that extra is missing or
 * empty, and it exposes a WebViewJavaScriptInterface to the page under the name Android.
 */
package com.lorvavel.skinepaints.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvavel.skinepaints.R;
import com.lorvavel.skinepaints.constant.Constant;
import com.lorvavel.skinepaints.uiutils.WebViewJavaScriptInterface;

public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page follows open inside this WebView rather
        // than being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // the site's page calls Android.logoutUser()
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this, this), "Android");

        String url = getIntent().getStringExtra("news_url");
        if (url == null || url.isEmpty()) {
            url = getSharedPreferences(Constant.MY_PREFS_NAME, MODE_PRIVATE).getString("url", "");
        }
        webView.loadUrl(url);
    }
}
