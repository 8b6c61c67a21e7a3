package com.privovel.live.components;

import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;

/**
 * The activity every screen of the app extends. TAG names the screen in the log.
 */
public class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    /** True when the text has the form of an email address. */
    public boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
