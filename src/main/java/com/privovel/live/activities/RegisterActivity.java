/*
 * Collects a registration form, checks it on the device, posts it as form fields to a users
 * endpoint, and on success signs in with the same email and password to get a token before handing
 * over to SplashActivity. ButterKnife binds the form views in onCreate and wires the submit, terms
 * and back buttons. submitForm runs checkForm, checkPassword and checkChecked in that order and
 * stops at the first failure, which shows its own toast. The spinner appears when the registration
 * request starts. It stays visible across the register-then-login chain and is hidden on the error
 * path of either request or after the login response is handled.
 */
package com.privovel.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.models.User;
import com.tumblr.remember.Remember;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, and unbind sets them back to null. They
     * must not be private, because RegisterActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.text_firstname) public TextView textFistname;
    @BindView(R.id.text_lastname) public TextView textLastname;
    @BindView(R.id.text_email) public TextView textEmail;
    @BindView(R.id.text_password) public TextView textPassword;
    @BindView(R.id.text_password_repeat) public TextView textPasswordRepeat;
    @BindView(R.id.check_age) public CheckBox checkAge;
    @BindView(R.id.check_conditions) public CheckBox checkCondition;
    /**
     * A plain View used only through setVisibility, as a busy indicator while network calls run.
     */
    @BindView(R.id.spinner) public View spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView so the bound ids exist in the inflated layout. Each
        // required lookup throws if its id is missing.
        ButterKnife.bind(this);

        loadStates();
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Reads the whole US_states.json asset into one buffer sized by available(), decodes it as
     * UTF-8, then takes the name field of each object in the top-level array. Read and parse
     * failures are only printed, so the method returns normally either way.
     */
    public void loadStates() {

        List<String> states = new ArrayList<String>();
        String json = null;
        try {
            InputStream is = getAssets().open("US_states.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            JSONArray jsonArray = new JSONArray(json);
            // Each element must be an object with a string name. The first element without one
            // ends the loop through the catch, and the names added so far are kept.
            for (int i = 0; i < jsonArray.length(); i ++){
                states.add(jsonArray.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The three checks are joined with &&, so only the first failing one shows a toast. For
     * example, an empty last name stops inside checkForm, and the password and checkbox checks
     * never run. When all three pass, the spinner is shown and a POST with first_name, last_name,
     * email and password is queued.
     */
    @OnClick(R.id.submit)
    public void submitForm() {
        if (checkForm() && checkPassword() && checkChecked()) {

            spinner.setVisibility(View.VISIBLE);

            SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, "https://api.host.example/api/v1/v1_1/users",
                    new Response.Listener<String>() {
                        // Any 2xx reply counts as success whatever its body holds. The spinner is
                        // left visible because login() carries the flow on and hides it when done.
                        @Override public void onResponse(String resp) {
                            Toast.makeText(RegisterActivity.this, "Registered successfully.", Toast.LENGTH_LONG).show();
                            login();
                        }
                    }, new Response.ErrorListener() {
                // Only a reply that carries body data is parsed. An error without one shows no
                // toast and only hides the spinner.
                @Override public void onErrorResponse(VolleyError vError) {
                    NetworkResponse response = vError.networkResponse;
                    if (response != null && response.data != null) {
                        try {
                            String error = new String(response.data);
                            JSONObject jobj = new JSONObject(error);
                            // Expects a body shaped like {"errors":[{"messages":["..."]}]} and
                            // shows one toast per entry, using only the first message of each. Any
                            // other shape falls to the catch and a generic toast.
                            JSONArray errors = jobj.getJSONArray("errors");

                            for (int i = 0; i < errors.length(); i ++) {
                                Toast.makeText(RegisterActivity.this, errors.getJSONObject(i).getJSONArray("messages").getString(0), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RegisterActivity.this, "Something happen, try again", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Runs after both parse outcomes, so the form is usable again after any
                    // failure.
                    spinner.setVisibility(View.GONE);
                }
            }) {
                // Volley form-encodes this map as the POST body, and the field values are read
                // when Volley asks for it.
                @Override protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("first_name", textFistname.getText().toString());
                    params.put("last_name", textLastname.getText().toString());
                    params.put("email", textEmail.getText().toString());
                    params.put("password", textPassword.getText().toString());
                    return params;
                }
            });
        }
    }

    /**
     * Posts the email and password just registered to the auth endpoint. A JSON reply with a token
     * is stored through User.setToken, and SplashActivity is started, which then loads the profile
     * with that token. A reply without a token shows a generic toast and leaves the user on the
     * form.
     */
    public void login() {
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, "https://api.host.example/api/v1/v1_1/auth",
                new Response.Listener<String>() {
                    @Override public void onResponse(String resp) {
                        try {
                            JSONObject object = new JSONObject(resp);
                            // Only the presence of token decides success here, not any other field
                            // of the reply.
                            if (object.has("token")) {
                                User.setToken(object.getString("token"));
                                startActivity(new Intent(RegisterActivity.this, SplashActivity.class));
                                finish();
                            } else {
                                Toast.makeText(RegisterActivity.this, "Something happen, try again", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed: no toast appears, and the spinner is
                            // still hidden below.
                            e.printStackTrace();
                        }

                        spinner.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError vError) {
                // Only the AuthFailureError and TimeoutError branches do anything.
                // AuthFailureError clears what is stored through Remember and restarts at
                // SplashActivity. The body parsing below still runs after it, so a message from
                // the body may also be shown.
                if (vError instanceof NetworkError) {
                } else if (vError instanceof ServerError) {
                } else if (vError instanceof AuthFailureError) {
                    Remember.clear();
                    startActivity(new Intent(RegisterActivity.this, SplashActivity.class));
                    finish();
                } else if (vError instanceof ParseError) {
                } else if (vError instanceof NoConnectionError) {
                } else if (vError instanceof TimeoutError) {
                    Toast.makeText(RegisterActivity.this, "Time out, try again", Toast.LENGTH_LONG).show();
                }

                // Shows a top-level message string from the error body. A body without one only
                // prints the exception.
                NetworkResponse response = vError.networkResponse;
                if (response != null && response.data != null) {
                    try {
                        String error = new String(response.data);
                        JSONObject jobj = new JSONObject(error);
                        Toast.makeText(RegisterActivity.this, jobj.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                spinner.setVisibility(View.GONE);
            }
        }) {
            // Sends only email and password, read from the same fields the registration request
            // used.
            @Override protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", textEmail.getText().toString());
                params.put("password", textPassword.getText().toString());
                return params;
            }
        });

    }

    /**
     * Checks the fields top to bottom and returns at the first failure, so at most one toast
     * appears. Only emptiness is tested, so a single space passes as a name. The email must also
     * pass isValidEmail.
     */
    public boolean checkForm() {
        if (textFistname.getText().toString().length() == 0) {
            Toast.makeText(RegisterActivity.this, "Please provide your first name", Toast.LENGTH_LONG).show();
            return false;
        }

        if (textLastname.getText().toString().length() == 0) {
            Toast.makeText(RegisterActivity.this, "Please provide your last name", Toast.LENGTH_LONG).show();
            return false;
        }

        if (textEmail.getText().toString().length() == 0 || !isValidEmail(textEmail.getText().toString())) {
            Toast.makeText(RegisterActivity.this, "Please provide a valid email", Toast.LENGTH_LONG).show();
            return false;
        }

        if (textPassword.getText().toString().length() == 0) {
            Toast.makeText(RegisterActivity.this, "Please provide your password", Toast.LENGTH_LONG).show();
            return false;
        }

        // Only emptiness is checked here. Whether it matches the first password is left to
        // checkPassword, which submitForm calls next.
        if (textPasswordRepeat.getText().toString().length() == 0) {
            Toast.makeText(RegisterActivity.this, "Please repeat your password", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Compares the two passwords exactly, including case and spaces. On a mismatch it shows a
     * toast and also sets an error marker on the repeat field.
     */
    public boolean checkPassword() {
        if (!textPassword.getText().toString().equals(textPasswordRepeat.getText().toString())) {
            Toast.makeText(RegisterActivity.this, "Passwords do not match", Toast.LENGTH_LONG).show();
            textPasswordRepeat.setError("does not match");
            return false;
        }

        return true;
    }

    /**
     * Terms are checked before age, so with both boxes unchecked only the terms toast appears.
     */
    public boolean checkChecked() {
        if (!checkCondition.isChecked()) {
            Toast.makeText(RegisterActivity.this, "Please, accept the terms", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!checkAge.isChecked()) {
            Toast.makeText(RegisterActivity.this, "You need to be over 18", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Opens TermsActivity without finishing this screen, so Back returns to the form as it was
     * filled.
     */
    @OnClick(R.id.btn_terms)
    public void onTermsClicked() {
        startActivity(new Intent(RegisterActivity.this, TermsActivity.class));
    }

    /**
     * Closes this screen without sending anything.
     */
    @OnClick(R.id.btn_goback)
    public void onGoBackClicked() {
        finish();
    }
}
