package com.privovel.live.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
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
import com.privovel.live.adapters.PhotoAdapter;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.models.User;
import com.tumblr.remember.Remember;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The contest's photos of one day (today at first), optionally filtered by a search text. */
public class ContestActivity extends BaseActivity {

    @BindView(R.id.spinner)
    View spinner;
    @BindView(R.id.gv_photos)
    GridView gvPhotos;
    @BindView(R.id.btn_date)
    Button btnDate;
    @BindView(R.id.text_query)
    EditText textQuery;
    Calendar date = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        textQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadPhotos();
                    return true;
                }
                return false;
            }
        });
        loadPhotos();
    }

    @OnClick(R.id.btn_date)
    void onDateClick() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                date.set(year, month, day);
                loadPhotos();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void loadPhotos() {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
        btnDate.setText(day);
        spinner.setVisibility(View.VISIBLE);
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, "https://app.votes.example/api/v1/v1_1/contest?date=" + day + "&query=" + Uri.encode(textQuery.getText().toString()),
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
                    startActivity(new Intent(ContestActivity.this, SplashActivity.class));
                    finish();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(ContestActivity.this, "Time out, try again", Toast.LENGTH_LONG).show();
                }
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    try {
                        Toast.makeText(ContestActivity.this, new JSONObject(new String(response.data)).getString("message"), Toast.LENGTH_LONG).show();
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
