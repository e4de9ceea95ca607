/*
 * Static helpers for the screens: one-second slide-in and fade-in animations, hiding the soft
 * keyboard, short toasts, and showing or closing a progress dialog that the user cannot cancel.
 */
package com.lorvavel.skinepaints.uiutils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class UiUtils {

    /**
     * Moves a view in from the right edge of its parent to its place
     */
    public static Animation inFromRightAnimation() {
        // Offsets are fractions of the parent's size, so X runs from 1.0 (one full parent width to
        // the right) to 0 while Y stays at 0, and the view slides in horizontally over 1000 ms.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(1000);
        return inFromRight;
    }

    public static Animation fadInAnimation() {
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000);
        return fadeIn;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The keyboard is hidden through the focused view's window token; with nothing focused
        // there is no token and the call is skipped.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgress(ProgressDialog progress) {
        progress.setMessage("Please wait...");
        // Back cannot dismiss this dialog, so closeProgressDialog must be called on every outcome
        // or the dialog stays on screen.
        progress.setCancelable(false);
        progress.show();
    }

    public static void closeProgressDialog(ProgressDialog progress) {
        // The isShowing check makes a second close, or a close before any show, do nothing.
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }
}
