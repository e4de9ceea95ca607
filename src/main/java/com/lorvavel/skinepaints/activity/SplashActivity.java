/*
 * Plays an entry animation on the logo, then stores a start page address under "url" in the shared
 * preferences file and opens HomeActivity. The splash finishes itself so that Back does not return
 * to it. The activity is its own animation listener, so the end of the logo animation is the only
 * thing that moves the flow on. The stored "url" is what LoginActivity later passes to
 * HomeActivity as its "news_url" extra.
 */
package com.lorvavel.skinepaints.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavel.skinepaints.R;
import com.lorvavel.skinepaints.constant.Constant;
import com.lorvavel.skinepaints.uiutils.UiUtils;

public class SplashActivity extends AppCompatActivity implements Animation.AnimationListener {
    private Animation logoAnimation;
    Animation tagLineAnimation;
    private ImageView imageView;
    private TextView txtView;
    private SharedPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // init binds imageView before startLogoAnimation uses it.
        init();
        startLogoAnimation();

    }

    private void init(){
        pref = getApplicationContext().getSharedPreferences(Constant.MY_PREFS_NAME, MODE_PRIVATE);
        imageView = findViewById(R.id.imageView);
        txtView = findViewById(R.id.txtView);
    }

    /**
     * Goes to HomeActivity only when a non-empty "user_id" is stored, with "" as the missing-value
     * default.
     */
    private void redirectOnHomePage() {
        String userId = pref.getString("user_id", "");
        if (!userId.isEmpty())
         {
            redirectToPage(HomeActivity.class);
        }

    }

    private void redirectToPage(Class classRedirect){
        Intent intent = new Intent(this, classRedirect);
        intent.putExtra("news_url",pref.getString("url",""));
        this.startActivity(intent);
        overridePendingTransition(R.anim.in, R.anim.out);
        this.finish();
    }
    /**
     * Slides the logo in with UiUtils.inFromRightAnimation and registers this activity, so
     * onAnimationEnd fires when the slide finishes.
     */
    public  void startLogoAnimation(){
        logoAnimation = UiUtils.inFromRightAnimation();
        logoAnimation.setAnimationListener(this);
        imageView.startAnimation(logoAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        SharedPreferences.Editor editor = getSharedPreferences(Constant.MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString("url","http://www.paintshop.example/painters/index.php?d_id=app").apply();
        Intent intent = new Intent(this, HomeActivity.class);
        this.startActivity(intent);
        overridePendingTransition(R.anim.in, R.anim.out);
        this.finish();

    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    /**
     * Makes the tagline visible before fading it in. Because this activity is also its listener,
     * the end of the fade would trigger onAnimationEnd as well.
     */
    private void startTagLineAnimation(){
        tagLineAnimation = UiUtils.fadInAnimation();
        tagLineAnimation.setAnimationListener(this);
        txtView.setVisibility(View.VISIBLE);
        txtView.startAnimation(tagLineAnimation);
    }
}
