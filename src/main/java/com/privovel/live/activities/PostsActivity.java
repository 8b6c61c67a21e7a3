package com.privovel.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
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
import com.privovel.live.adapters.PhotoAdapter;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.models.User;
import com.tumblr.remember.Remember;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Portfolio: the photos of the category given by the extras catId (its id) and cat (its name). */
public class PostsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("cat"));
        final GridView gvPhotos = (GridView) findViewById(R.id.gv_photos);
        final View spinner = findViewById(R.id.spinner);
        spinner.setVisibility(View.VISIBLE);
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, "https://app.backend.example/api/v1/v1_1/categories/" + getIntent().getIntExtra("catId", -1) + "/posts",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            PhotoAdapter.show(gvPhotos, response);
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
                    startActivity(new Intent(PostsActivity.this, SplashActivity.class));
                    finish();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(PostsActivity.this, "Time out, try again", Toast.LENGTH_LONG).show();
                }
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    try {
                        Toast.makeText(PostsActivity.this, new JSONObject(new String(response.data)).getString("message"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                spinner.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + User.getToken());
                return headers;
            }
        });
    }
}
