/*
 * Sends form-encoded HTTP requests through one Volley RequestQueue shared by the whole process.
 * getInstance builds the helper on its first call, and callWebservice queues a StringRequest whose
 * text answer or error goes to a VollyListner.Response callback.
 */
package com.lorvavel.skinepaints.networkcall;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class VolleyHelper {
    private static VolleyHelper instance;
    private final RequestQueue requestQueue;

    private VolleyHelper(Context context) {
        // The queue keeps the application context, not the caller's, so the singleton never holds
        // on to a short-lived Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * The method is synchronized so that two threads calling it at once cannot build two queues;
     * after the first call the context argument is ignored.
     */
    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHelper(context);
        }
        return instance;
    }

    /**
     * Sends params as the form body of a request to url and hands its answer to listener
     */
    public void callWebservice(String url, int method, final Map<String, String> params, final VollyListner.Response listener) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onSucess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(String.valueOf(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map form-encoded as the request body only for methods that
                // carry a body, such as POST; a GET request does not send it.
                return params;
            }
        };
        requestQueue.add(request);
    }
}
