/*
 * Robolectric tests of LoginActivity's field checks and sign-in against a local HTTP server from
 * BackendStub. Each test starts a fresh server and activity, and reads the outcome of a sign-in
 * from the latest toast, the saved preferences and the next activity started.
 */
package com.lorvavel.skinepaints.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import backend.BackendStub;
import com.lorvavel.skinepaints.R;
import com.lorvavel.skinepaints.constant.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private HttpServer backend;
    private LoginActivity login;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start();
        // These two properties route the app's https requests to the local server. The port is
        // read back from the server because start binds to a free port.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.getAddress().getPort()));
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    private void fill(String mobile, String password) {
        ((EditText) login.findViewById(R.id.input_email)).setText(mobile);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
    }

    private String signIn(String mobile, String password) throws InterruptedException {
        fill(mobile, password);
        login.findViewById(R.id.btn_signin).performClick();
        // Sign-in completes asynchronously, so the loop runs pending main-looper tasks and sleeps
        // 10 ms in turn until a toast appears. It gives up after 1000 rounds (about ten seconds)
        // and then returns null.
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyFieldShowsItsErrorUntilFilled() {
        TextInputLayout username = login.findViewById(R.id.input_layout_email);
        login.findViewById(R.id.btn_signin).performClick();
        assertEquals(login.getString(R.string.err_msg_username), String.valueOf(username.getError()));

        // Typing into the username field is expected to clear its error at once, before any click.
        fill("9876543210", "");
        assertNull(username.getError());
        login.findViewById(R.id.btn_signin).performClick();
        assertEquals(login.getString(R.string.err_msg_password),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.input_layout_password)).getError()));
        // Neither click shows a toast, so an empty field stops sign-in before any result is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void knownUserIsSavedAndOpensHomeWithTheirSite() throws Exception {
        // The test expects these credentials to match a row the server knows. The activity should
        // then store user_id and name but not the password, and pass the row's url both to
        // HomeActivity as news_url and to the preferences under url.
        assertEquals("Login Successfull", signIn("9876543210", "blue-wall"));

        SharedPreferences pref = login.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE);
        assertEquals("1", pref.getString("user_id", null));
        assertEquals("Ravi Kumar", pref.getString("name", null));
        assertNull(pref.getString("password", null));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("http://www.paintshop.example/painters/index.php?d_id=1", home.getStringExtra("news_url"));
        assertEquals(home.getStringExtra("news_url"), pref.getString("url", null));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The toast text differs from the server's FAILED message, so the activity shows its own
        // text for a refusal.
        assertEquals("Invalid username and password", signIn("9876543210", "red-door"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableBackendGivesAnError() throws Exception {
        backend.stop(0);
        // With the server stopped, the request fails, and the failure path shows a toast text
        // different from the refusal case.
        assertEquals("Invalid Username or Password", signIn("9876543210", "blue-wall"));
    }

    @Test
    public void savedUserGoesStraightHome() {
        // Only user_id is saved, and that key alone is expected to send a newly created
        // LoginActivity straight on to HomeActivity.
        login.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putString("user_id", "1").commit();
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
