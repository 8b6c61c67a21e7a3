package com.privovel.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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
        textQuestion = (EditText) findViewById(R.id.text_question);
        spinner = findViewById(R.id.spinner);
    }

    /** Reached from the send button's layout onClick. */
    public void send(View v) {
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
                    textQuestion.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                spinner.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                    Remember.clear();
                    startActivity(new Intent(AskMentorActivity.this, SplashActivity.class));
                    finish();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(AskMentorActivity.this, "Time out, try again", Toast.LENGTH_LONG).show();
                }
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    try {
                        JSONObject obj = new JSONObject(new String(response.data));
                        Toast.makeText(AskMentorActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                spinner.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("question", textQuestion.getText().toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + User.getToken());
                return headers;
            }
        });
    }
}
