/*
 * Lets the user pick an image, preview it and upload it as a contest entry. pick starts the system
 * content picker; onActivityResult keeps the returned Uri and shows it with Glide. submit sends
 * only when a photo is set and User.checkProfile passes, otherwise it points the user to the
 * profile screen. send reads the whole file into memory, Base64-encodes it, posts it with the type
 * and bearer token, and then opens the thanks screen. layout, type and thanks are plain fields, so
 * NewPaidEntryActivity reassigns them in an initializer, which runs before onCreate reads layout.
 */
package com.privovel.live.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.bumptech.glide.Glide;
import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.models.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contest entry: a photo picked with the system picker, posted in Base64 with its type. The
 * paid entry (NewPaidEntryActivity) changes the layout, the type and the thanks screen, and pays
 * before sending.
 */
public class NewFreeEntryActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult, so results from other launches are ignored.
     */
    static final int PICK_PHOTO = 1;

    int layout = R.layout.activity_new_free_entry;
    String type = "free";
    Class<?> thanks = ThansFreeActivity.class;
    /**
     * Null until a pick succeeds; submit refuses to send while it is null.
     */
    Uri photo;
    ImageView ivPhoto;
    View spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        ivPhoto = findViewById(R.id.iv_photo);
        spinner = findViewById(R.id.spinner);
    }

    /** Reached from the pick button's layout onClick; the picker is another app. */
    public void pick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves photo as it was, so an earlier choice survives.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            photo = data.getData();
            Glide.with(this).load(photo).into(ivPhoto);
        }
    }

    /** Reached from the submit button's layout onClick. */
    public void submit(View v) {
        if (photo == null) {
            Toast.makeText(this, "Please pick a photo", Toast.LENGTH_LONG).show();
        } else if (!User.checkProfile()) {
            Toast.makeText(this, "Please complete your profile first", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, AccountActivity.class));
        } else {
            send();
        }
    }

    public void send() {
        final String encoded;
        try {
            InputStream in = getContentResolver().openInputStream(photo);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8192-byte chunks until read stops returning a positive count.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            in.close();
            // NO_WRAP keeps the Base64 on one line with no inserted newlines. Every 3 bytes become
            // 4 characters, so a 3 MB photo becomes about 4 MB of text in the form body.
            encoded = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Toast.makeText(this, "The photo could not be read", Toast.LENGTH_LONG).show();
            return;
        }
        spinner.setVisibility(View.VISIBLE);
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, "https://api.host.example/api/v1/v1_1/posts", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    User.loadFromJSON(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                spinner.setVisibility(View.GONE);
                // The thanks screen opens whether or not the reply parsed; a non-JSON reply only
                // skips the User update.
                startActivity(new Intent(NewFreeEntryActivity.this, thanks));
                finish();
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
                params.put("photo", encoded);
                params.put("type", type);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return bearer();
            }
        });
    }
}
