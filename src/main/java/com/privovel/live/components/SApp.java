package com.privovel.live.components;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.tumblr.remember.Remember;

/**
 * The application: it sets up Remember's storage and holds the one request queue of the app.
 */
public class SApp extends Application {
    private static SApp instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Remember.init(getApplicationContext(), "com.privovel.live");
        requestQueue = new RequestQueue();
    }

    public static SApp getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
