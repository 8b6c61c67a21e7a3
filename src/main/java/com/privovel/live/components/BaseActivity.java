package com.privovel.live.components;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.privovel.live.activities.SplashActivity;
import com.privovel.live.models.User;
import com.tumblr.remember.Remember;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity every screen of the app extends. TAG names the screen in the log.
 */
public class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    /** True when the text has the form of an email address. */
    public boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The app's request error handling: an auth failure clears Remember and restarts at the splash
     * screen, a timeout says so; then the body's "message" is shown and the spinner hidden.
     */
    public void onRequestError(VolleyError error, View spinner) {
        if (error instanceof AuthFailureError) {
            Remember.clear();
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(this, "Time out, try again", Toast.LENGTH_LONG).show();
        }
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            try {
                Toast.makeText(this, new JSONObject(new String(response.data)).getString("message"), Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        spinner.setVisibility(View.GONE);
    }

    /** The request headers with the signed-in user's bearer token. */
    public static Map<String, String> bearer() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + User.getToken());
        return headers;
    }
}
