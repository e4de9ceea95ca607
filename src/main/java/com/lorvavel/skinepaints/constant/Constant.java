/*
 * Builds the web service addresses by concatenation, so the login address is the server root plus
 * "user/" plus "login". Also names the shared preferences file that every screen uses.
 */
package com.lorvavel.skinepaints.constant;

public class Constant {

    public static final String URL = "https://app.backend.example";
    public static final String SERVER_ROOT = URL+"/api/public/index.php/api/";
    public static final String USER = "user/";
    public static final String DO_LOGIN_URL= SERVER_ROOT+USER+"login";
    public static final String MY_PREFS_NAME = "MyPrefsFile";
}
