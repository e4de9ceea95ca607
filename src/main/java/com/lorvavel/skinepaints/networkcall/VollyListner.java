/*
 * Declares the callback pair a network caller implements to receive either the response body or an
 * error message.
 */
package com.lorvavel.skinepaints.networkcall;

public class VollyListner {
    public interface Response {
        void onSucess(String result);
        void onError(String errMessage);

    }
}
