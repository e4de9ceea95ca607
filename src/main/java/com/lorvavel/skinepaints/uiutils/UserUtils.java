/*
 * Reads and writes the signed-in user's details in the shared preferences file named by
 * Constant.MY_PREFS_NAME. setUserData stores a login reply, and the getters read single keys back
 * with their own defaults. clearUserData wipes the whole file, which is how logout makes "user_id"
 * empty again.
 */
package com.lorvavel.skinepaints.uiutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvavel.skinepaints.constant.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUtils {

    /**
     * Copies fields from the reply's "data" object, plus the top-level "url", into preferences.
     * Each getString throws if its key is missing, and commit is reached only after all of them
     * succeed. A reply missing any one key therefore leaves the stored values unchanged and only
     * prints the stack trace.
     */
    public static void setUserData(JSONObject jsonObject,Context context) {
        try {
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

            SharedPreferences settings = context.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("user_id", jsonObjectData.getString("id"));
            editor.putString("mobile", jsonObjectData.getString("mobile"));
            editor.putString("name", jsonObjectData.getString("name"));
            editor.putString("username", jsonObjectData.getString("username"));
            editor.putString("address", jsonObjectData.getString("address"));
            editor.putString("ob_type", jsonObjectData.getString("ob_type"));
            editor.putString("deleted", jsonObjectData.getString("deleted"));
            editor.putString("url", jsonObject.getString("url"));
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrieves userID from the shared preference
     * @return retrieved userID
     */
    public static String getUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to null, unlike the "" the activities use when they read the same key.
        return pref.getString("user_id", null);
    }
    /**
     * Retrieves user name from the shared preference
     * @return retrieved user name
     */
    public static String getUserName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString("name", "");
    }

    public static String getEmail(Context context){
        SharedPreferences pref = context.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString("email", "");
    }

    /**
     * Clear all user data
     */
    public static void clearUserData(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Constant.MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Clears every key in the file, including "url", not only the user fields; commit writes
        // synchronously.
        settings.edit().clear().commit();
    }


}
