/*
 * Signs a user in with email and password. The login button is enabled only while both fields hold
 * text. A tap posts them, and a reply holding a token stores it through User.setToken and replaces
 * this screen with SplashActivity. A reply without a token shows a retry toast and keeps the
 * screen, while request errors go through BaseActivity.onRequestError. Two more buttons open
 * registration and, in a browser, the password-reset page.
 */
package com.privovel.live.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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

import org.json.JSONException;
import org.json.JSONObject;

/** Sign-in screen: posts email and password, stores the token and hands off to the splash screen. */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.text_email) public TextView textEmail;
    @BindView(R.id.text_password) public TextView textPassword;
    @BindView(R.id.spinner) public View spinner;
    @BindView(R.id.btn_login) public Button btnLogin;
    @BindView(R.id.btn_google_login) public View googleLogin;
    @BindView(R.id.btn_facebook_login) public View facebookLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Runs the enable check once by hand, because the text-change binding fires only on later
        // edits; with empty fields the button starts disabled.
        onTextChanged();
    }

    @OnTextChanged({R.id.text_email, R.id.text_password})
    public void onTextChanged() {
        // Only emptiness is checked: one character in each field already enables the button.
        btnLogin.setEnabled(textEmail.getText().length() > 0 && textPassword.getText().length() > 0);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        spinner.setVisibility(View.VISIBLE);
        // No bearer header is sent here, because this request is the one that obtains the token
        // the other requests send.
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, "https://api.host.example/api/v1/v1_1/auth",
                new Response.Listener<String>() {
                    @Override public void onResponse(String resp) {
                        try {
                            JSONObject object = new JSONObject(resp);
                            if (object.has("token")) {
                                User.setToken(object.getString("token"));
                                // finish removes the login screen from the back stack, so Back
                                // from the next screen does not return here.
                                startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, "Something happen, try again", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A non-JSON reply is only logged; the spinner is still hidden below.
                            e.printStackTrace();
                        }

                        spinner.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError vError) {
                onRequestError(vError, spinner);
            }
        }) {
            @Override protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", textEmail.getText().toString());
                params.put("password", textPassword.getText().toString());
                return params;
            }
        });
    }

    @OnClick(R.id.btn_create_account)
    public void onCreateAccountClick() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.btn_reset_password)
    public void onResetClicked() {
        // Opens the reset page in whatever app handles web links, outside this app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.host.example/password/reset")));
    }
}
