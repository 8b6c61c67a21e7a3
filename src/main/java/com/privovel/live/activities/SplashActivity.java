/*
 * Shows a progress bar that fills from 0 to 100 over about two seconds, then routes the user. With
 * an empty stored token it goes straight to LoginActivity. Otherwise it first sends a GET for the
 * profile with the token as a Bearer header. A background thread drives the count and the
 * decision, posts each progress step to the main thread through a Handler, and queues the profile
 * request on the shared Volley queue. A parseable profile is loaded into User and leads to
 * MainActivity, while an error or an unparseable body leads to LoginActivity. Each of these paths
 * then finishes the splash.
 */
package com.privovel.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.models.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. The worker thread needs it to reach progressBar.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        new Thread(new Runnable() {
            // The counter lives in the outer Runnable so the posted Runnables can read it. They
            // read it when they run, so a step may show a later value than the one it was posted
            // for.
            int progressStatus = 0;

            @Override public void run() {
                // 100 steps with a 20 ms sleep each give roughly two seconds before routing. An
                // interrupt only cuts short the current sleep.
                while (progressStatus < 100) {
                    progressStatus ++;
                    handler.post(new Runnable() {
                        @Override public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });

                    try { Thread.sleep(20); }
                    catch (InterruptedException e) { e.printStackTrace(); }
                }

                // Runs on the worker thread once the loop ends. An empty token means there is no
                // signed-in user to check.
                if (User.getToken().equals("")) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                } else {
                    SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, "https://api.host.example/api/v1/v1_1/profile",
                            new Response.Listener<String>() {
                                @Override public void onResponse(String resp) {

                                    try {
                                        // If the body is not valid JSON, the user goes back to
                                        // login, as on an error.
                                        User.loadFromJSON(new JSONObject(resp));
                                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                        finish();
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                        finish();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override public void onErrorResponse(VolleyError vError) {
                            // Whatever the error type or body, the user is sent to LoginActivity
                            // with the same toast, including for failures that carry no response.
                            NetworkResponse response = vError.networkResponse;
                            if (response != null && response.data != null) {
                                try {
                                    String error = new String(response.data);
                                    JSONObject jobj = new JSONObject(error);
                                    JSONArray errors = jobj.getJSONArray("errors");

                                    for (int i = 0; i < errors.length(); i ++) {

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            Toast.makeText(SplashActivity.this, "Invalid token, try again", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }) {
                        // Headers are built when Volley sends the request, so the token used is
                        // the one stored at that moment.
                        @Override public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Authorization", "Bearer " + User.getToken());
                            return headers;
                        }
                    });
                }
            }
        }).start();
    }
}
