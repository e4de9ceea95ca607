/*
 * Signs a user in against the login web service and sends them to HomeActivity, skipping the form
 * when a user id is already stored. Fields are bound in init before anything reads them. A click
 * on the sign-in button runs both field checks, posts the trimmed values through VolleyHelper, and
 * gets the reply back through the VollyListner.Response callbacks implemented here. On a success
 * status, UserUtils saves the reply into the shared preferences file, and the same stored
 * "user_id" check used at start-up decides whether to move on.
 */
package com.lorvavel.skinepaints.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.lorvavel.skinepaints.R;
import com.lorvavel.skinepaints.constant.Constant;
import com.lorvavel.skinepaints.networkcall.VolleyHelper;
import com.lorvavel.skinepaints.networkcall.VollyListner;
import com.lorvavel.skinepaints.uiutils.UiUtils;
import com.lorvavel.skinepaints.uiutils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener,VollyListner.Response {
    private EditText inputUsername, inputPassword;
    private TextInputLayout inputLayoutUsername, inputLayoutPassword;
    /**
     * Handle to the app-wide preferences file named by Constant.MY_PREFS_NAME; read here for
     * "user_id" and "url".
     */
    private SharedPreferences pref;

    /**
     * Shown while a login request is in flight and closed in both onSucess and onError.
     */
    ProgressDialog progress ;
    private Button btnSignIn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // init must run first, because redirectOnHomePage below reads pref, which init assigns.
        init();
        setListner();

        // A returning user with a stored user id goes straight to HomeActivity, and this screen is
        // finished.
        redirectOnHomePage();
    }
    private void init(){
        pref = getApplicationContext().getSharedPreferences(Constant.MY_PREFS_NAME, MODE_PRIVATE);

        progress = new ProgressDialog(this);
        inputLayoutUsername = findViewById(R.id.input_layout_email);
        inputLayoutPassword = findViewById(R.id.input_layout_password);

        inputUsername = findViewById(R.id.input_email);
        inputPassword = findViewById(R.id.input_password);
        btnSignIn = findViewById(R.id.btn_signin);
        // Hiding the keyboard is deferred by 100 ms so it runs after the rest of onCreate has
        // completed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtils.hideSoftKeyboard(LoginActivity.this);
            }
        }, 100);
    }
    private void setListner(){
        btnSignIn.setOnClickListener(this);
    }
    /**
     * Returns true when the username field holds non-blank text after trimming, so "  " fails. On
     * failure it shows the error on the surrounding layout, moves focus to the field and attaches
     * a MyTextWatcher so the check re-runs as the user types. On success it removes the error
     * space.
     */
    private boolean validateUsername() {
        boolean isValid = false;
        String email = inputUsername.getText().toString().trim();

        if (email.isEmpty()) {
            inputLayoutUsername.setError(getString(R.string.err_msg_username));
            requestFocus(inputUsername);
            inputUsername.addTextChangedListener(new MyTextWatcher(inputUsername));
        } else {
            inputLayoutUsername.setErrorEnabled(false);
            isValid=true;
        }
        return isValid;
    }

    private boolean validatePassword() {
        boolean isValid = false;
        if (inputPassword.getText().toString().trim().isEmpty()) {
            inputLayoutPassword.setError(getString(R.string.err_msg_password));
            requestFocus(inputPassword);
            inputPassword.addTextChangedListener(new MyTextWatcher(inputPassword));
        } else {
            inputLayoutPassword.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }
    /**
     * Forces the soft keyboard visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onSucess(String response) {
        UiUtils.closeProgressDialog(progress);
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.getString("status").equalsIgnoreCase("SUCCESS")) {
                UiUtils.showToastMessage(LoginActivity.this,"Login Successfull");
                UserUtils.setUserData(jObj, LoginActivity.this);
                redirectOnHomePage();
            } else {
                UiUtils.showToastMessage(LoginActivity.this, "Invalid username and password");
            }
        } catch (JSONException e) {
            // A body that is not JSON or has no "status" ends here, with no message shown to the
            // user.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        UiUtils.closeProgressDialog(progress);
        UiUtils.showToastMessage(LoginActivity.this,"Invalid Username or Password");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_signin:
                loginUser();
                break;
            default:
                break;
        }

    }

    private void loginUser() {

        // && short-circuits, so the password is checked and flagged only once the username passes.
        if (validateUsername() && validatePassword()) {
            Map<String, String> mParams = new HashMap<>();
            // The username field's text is sent as the "mobile" parameter.
            mParams.put("mobile", inputUsername.getText().toString().trim());
            mParams.put("password", inputPassword.getText().toString().trim());
            UiUtils.hideSoftKeyboard(this);
            UiUtils.showProgress(progress);
            // The reply comes back through onSucess or onError on this activity.
            VolleyHelper.getInstance(LoginActivity.this).callWebservice(Constant.DO_LOGIN_URL, Request.Method.POST, mParams, LoginActivity.this);
        }
    }
    private void redirectOnHomePage() {
        String userId = pref.getString("user_id", "");
        if (!userId.isEmpty()) {
            redirectToPage(HomeActivity.class);
        }

    }

    /**
     * Opens the given activity, passing the stored "url" preference as the "news_url" extra (""
     * when unset), then finishes this one so Back does not return to it.
     */
    private void redirectToPage(Class classRedirect){
        Intent intent = new Intent(this, classRedirect);
        intent.putExtra("news_url",pref.getString("url",""));
        this.startActivity(intent);
        overridePendingTransition(R.anim.in, R.anim.out);
        this.finish();
    }
    /**
     * Re-validates the field it was created for after every edit, choosing the check by the view's
     * id; any other id is ignored.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_email:
                    validateUsername();
                    break;
                case R.id.input_password:
                    validatePassword();
                    break;
            }
        }
    }

}
