/*
 * Sends one free-text question to the mentor endpoint as a POST with the stored bearer token. send
 * checks the field first and then shows the spinner. The response listener shows the server's
 * "message" and clears the field. Failures go through BaseActivity.onRequestError, which also
 * hides the spinner.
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
import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a question to a mentor. An empty question is refused before anything is sent.
 */
public class AskMentorActivity extends BaseActivity {

    EditText textQuestion;
    View spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_mentor);
        textQuestion = findViewById(R.id.text_question);
        spinner = findViewById(R.id.spinner);
    }

    /** Reached from the send button's layout onClick. */
    public void send(View v) {
        // Only a length of zero is refused: a question made only of spaces passes this check and
        // is sent.
        if (textQuestion.getText().toString().length() == 0) {
            Toast.makeText(AskMentorActivity.this, "Please write your question", Toast.LENGTH_LONG).show();
            return;
        }
        spinner.setVisibility(View.VISIBLE);
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, "https://api.host.example/api/v1/v1_1/mentor", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Toast.makeText(AskMentorActivity.this, new JSONObject(response).getString("message"), Toast.LENGTH_LONG).show();
                    // The field is cleared only after "message" was read. If the reply is not JSON
                    // or lacks that key, getString throws first, and the typed question stays for
                    // another try.
                    textQuestion.setText("");
                } catch (JSONException e) {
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
                Map<String, String> params = new HashMap<>();
                // Read at request-build time, so the body holds the field's text as it is then.
                params.put("question", textQuestion.getText().toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return bearer();
            }
        });
    }
}
