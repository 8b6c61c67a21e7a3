/*
 * Shows the user's stored profile in nine editable fields and sends them back with a PUT. onCreate
 * fills each field from User's getters once, so the screen shows User's values as they were when
 * it opened. save reads the fields' current text when Volley builds the request body, adds stored
 * values this screen does not edit, and on a parseable reply hands the JSON to User.loadFromJSON.
 * The spinner is shown before the request and hidden by either listener; the error path goes
 * through BaseActivity.onRequestError.
 */
package com.privovel.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.models.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile: the nine contact fields that User.checkProfile() requires, saved
 * with the same PUT as MainActivity.updateFCM().
 */
public class AccountActivity extends BaseActivity {

    /**
     * Bound in onCreate and read again in getParams, so the body carries whatever the user has
     * typed when the request is built.
     */
    EditText textFirstname, textLastname, textEmail, textPhone, textCountry, textState, textCity, textAddress, textZipcode;
    View spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        textFirstname = fill(R.id.text_firstname, User.getFirst_name());
        textLastname = fill(R.id.text_lastname, User.getLast_name());
        textEmail = fill(R.id.text_email, User.getEmail());
        textPhone = fill(R.id.text_phone, User.getPhone());
        textCountry = fill(R.id.text_country, User.getCountry());
        textState = fill(R.id.text_state, User.getState());
        textCity = fill(R.id.text_city, User.getCity());
        textAddress = fill(R.id.text_address, User.getAdress());
        textZipcode = fill(R.id.text_zipcode, User.getZipcode());
        spinner = findViewById(R.id.spinner);
    }

    /**
     * Looks up one field, sets its starting text and returns it, so onCreate can store each
     * reference in one line. The id must exist in activity_account, or findViewById returns null
     * and setText throws.
     */
    private EditText fill(int id, String value) {
        EditText text = findViewById(id);
        text.setText(value);
        return text;
    }

    /** Reached from the save button's layout onClick. */
    public void save(View v) {
        spinner.setVisibility(View.VISIBLE);
        // Volley takes a PUT's body from getParams, so the values below travel form-encoded rather
        // than as JSON.
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.PUT, "https://app.backend.example/api/v1/v1_1/profile", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    User.loadFromJSON(new JSONObject(response));
                    Toast.makeText(AccountActivity.this, "Profile saved", Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged: no toast appears, but the spinner
                    // is still hidden below.
                    e.printStackTrace();
                }
                spinner.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRequestError(error, spinner);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Besides the nine edited fields, the id, the two question answers and the avatar
                // URL are sent from User unchanged, and the current Firebase token is sent with
                // them.
                Map<String, String> params = new HashMap<>();
                params.put("id", User.getId());
                params.put("first_name", textFirstname.getText().toString());
                params.put("last_name", textLastname.getText().toString());
                params.put("phone", textPhone.getText().toString());
                params.put("email", textEmail.getText().toString());
                params.put("city", textCity.getText().toString());
                params.put("country", textCountry.getText().toString());
                params.put("state", textState.getText().toString());
                params.put("address", textAddress.getText().toString());
                params.put("zip_code", textZipcode.getText().toString());
                params.put("question_experience", User.getQuestionExperience());
                params.put("question_photo", User.getQuestionPhoto());
                params.put("avatar_file_url", User.getAvatar());
                params.put("fcm", FirebaseInstanceId.getInstance().getToken());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The stored token from BaseActivity.bearer() authenticates the PUT.
                return bearer();
            }
        });
    }
}
