/*
 * Shows one photo entry with its vote count and lets the signed-in user add or remove a vote.
 * onCreate rebuilds a Photo from the intent extras, draws the image and vote state, then calls
 * checkVoted to ask the server for the current voted flag. onVoteClicked asks for confirmation and
 * runs vote or delete, which send POST or DELETE to the photo's vote path and, on success, flip
 * the flag and change the shown count by one. All three requests share the photo object and the
 * spinner, shown while a request runs and hidden in both callbacks.
 */
package com.privovel.live.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.components.Utils;
import com.privovel.live.models.Photo;
import com.privovel.live.models.User;
import com.tumblr.remember.Remember;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteForMeActivity extends BaseActivity {

    /**
     * Set only when extras exist; the click handlers and requests all read it, so they assume it
     * is non-null.
     */
    Photo photo;
    @BindView(R.id.ic_heart)
    ImageView icHeart;
    @BindView(R.id.iv_count)
    TextView ivCount;
    @BindView(R.id.btn_vote)
    Button btnVote;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.spinner)
    View spinner;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_for_me);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Argument order is id, created_at, file_url, file_thumbnail_url, voted, votes,
            // post_id, username; a missing int extra reads as 0 and a missing boolean as false.
            photo = new Photo(extras.getInt("id"), extras.getString("created_at"), extras.getString("file_url"), extras.getString("file_thumbnail_url"),
                    extras.getBoolean("voted"), extras.getInt("votes"), extras.getInt("post_id"), extras.getString("username"));

            // The placeholder drawable loads as the thumbnail request, so it shows until the full
            // file_url image arrives and crossfades in.
            Glide.with(this).load(photo.getFile_url()).
                    thumbnail(Glide.with(this).load(R.drawable.imageplaceholder))
                    .fitCenter().crossFade().into(ivPhoto);

            // This first state comes from the extras and is replaced when checkVoted's response
            // parses.
            if (!photo.isVoted()) {
                icHeart.setImageResource(R.drawable.ic_heart_disable);
                btnVote.setText("VOTE FOR ME");
            } else {
                icHeart.setImageResource(R.drawable.ic_heart_active);
                btnVote.setText("REMOVE VOTE");
            }

            // Label format is "Votes: " plus the count, e.g. "Votes: 12"; every later update uses
            // the same format.
            ivCount.setText("Votes: " + String.valueOf(photo.getVotes()));
            toolbarTitle.setText(photo.getUsername());
            checkVoted();
        }
    }

    @OnClick(R.id.btn_vote)
    public void onVoteClicked() {
        // Dialog text and action follow the current flag: not voted leads to vote, voted to
        // delete. Only the positive button acts; cancelling does nothing.
        if (!photo.isVoted()) {
            AlertDialog.Builder builder;
            // The Material light dialog theme exists only from Lollipop on; older devices use the
            // default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(VoteForMeActivity.this, android.R.style.Theme_Material_Light_Dialog);
            } else {
                builder = new AlertDialog.Builder(VoteForMeActivity.this);
            }
            builder.setMessage("Are you sure to vote?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            vote();
                        }
                    })

                    .setCancelable(true).show();
        } else {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(VoteForMeActivity.this, android.R.style.Theme_Material_Light_Dialog);
            } else {
                builder = new AlertDialog.Builder(VoteForMeActivity.this);
            }
            builder.setMessage("Are you sure to delete your vote?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            delete();
                        }
                    })

                    .setCancelable(true).show();
        }

    }

    /**
     * In this code it runs only from the confirmation dialog's positive button.
     */
    public void vote() {
        spinner.setVisibility(View.VISIBLE);
        // The path is built from post_id and the photo id; the success body is not read.
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, "https://app.votes.example/api/v1/v1_1/posts/" + photo.getPost_id() + "/" + photo.getId() + "/vote", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Flag is set first so the next tap on the button offers removal.
                photo.setVoted(true);
                spinner.setVisibility(View.GONE);
                // The count is adjusted locally instead of taken from the server: 12 votes become
                // 13 and the label reads "Votes: 13".
                photo.setVotes(photo.getVotes() + 1);
                ivCount.setText("Votes: " + String.valueOf(photo.getVotes()));
                icHeart.setImageResource(R.drawable.ic_heart_active);
                btnVote.setText("REMOVE VOTE");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only AuthFailureError and TimeoutError get their own action; every kind still
                // reaches the message step below.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                }
                else if (error instanceof AuthFailureError) {
                    // An auth failure clears the stored values in Remember and restarts from
                    // SplashActivity, ending this screen.
                    Remember.clear();
                    startActivity(new Intent(VoteForMeActivity.this, SplashActivity.class));
                    finish();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    // Timeouts show their own toast before the message step.
                    Toast.makeText(VoteForMeActivity.this, "Time out, try again", Toast.LENGTH_LONG).show();
                }
                // Any error body is parsed as JSON and its "message" shown; a body that is not
                // JSON or lacks the key is only logged.
                NetworkResponse errorRes = error.networkResponse;
                if (errorRes != null && errorRes.data != null) {
                    try {
                        JSONObject obj = new JSONObject(new String(errorRes.data));
                        Toast.makeText(VoteForMeActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Hidden after all branches, so the spinner also clears on errors that show
                // nothing.
                spinner.setVisibility(View.GONE);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The token from User is sent as a bearer Authorization header, read each time the
                // headers are built.
                params.put("Authorization", "Bearer " + User.getToken());
                return params;
            }
        });
    }

    /**
     * In this code it runs only from the removal dialog's positive button.
     */
    public void delete() {
        spinner.setVisibility(View.VISIBLE);
        // Same path as vote, but the DELETE method removes the vote.
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.DELETE, "https://app.votes.example/api/v1/v1_1/posts/" + photo.getPost_id() + "/" + photo.getId() + "/vote", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // After success the next tap offers voting again.
                photo.setVoted(false);
                icHeart.setImageResource(R.drawable.ic_heart_disable);
                btnVote.setText("VOTE FOR ME");
                spinner.setVisibility(View.GONE);
                // Reverses the local change made by vote: 13 votes drop back to 12.
                photo.setVotes(photo.getVotes() - 1);
                ivCount.setText("Votes: " + String.valueOf(photo.getVotes()));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                }
                else if (error instanceof AuthFailureError) {
                    // As in vote, an auth failure clears Remember and returns to SplashActivity;
                    // the message step still runs afterwards.
                    Remember.clear();
                    startActivity(new Intent(VoteForMeActivity.this, SplashActivity.class));
                    finish();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(VoteForMeActivity.this, "Time out, try again", Toast.LENGTH_LONG).show();
                }
                NetworkResponse errorRes = error.networkResponse;
                if (errorRes != null && errorRes.data != null) {
                    try {
                        JSONObject obj = new JSONObject(new String(errorRes.data));
                        Toast.makeText(VoteForMeActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                spinner.setVisibility(View.GONE);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Same header as vote and checkVoted.
                params.put("Authorization", "Bearer " + User.getToken());
                return params;
            }
        });
    }

    @OnClick(R.id.btn_share)
    public void onShareClick() {
        // Passes the full-size file_url, not the thumbnail, to Utils.shareImage.
        Utils.shareImage(photo.getFile_url(), this);
    }


    private void checkVoted() {
        spinner.setVisibility(View.VISIBLE);
        // The response must be JSON with a data array whose first object holds a boolean voted.
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, "https://app.votes.example/api/v1/v1_1/posts/" + photo.getPost_id() + "/" + photo.getId() + "/question"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray data = obj.getJSONArray("data");
                    // An empty data array or a missing key throws JSONException, leaving the flag
                    // and views as set from the extras.
                    boolean voted = data.getJSONObject(0).getBoolean("voted");
                    if (voted) {
                        photo.setVoted(true);
                        // The count is not read from this response; the label is redrawn with the
                        // value already held.
                        ivCount.setText("Votes: " + String.valueOf(photo.getVotes()));
                        icHeart.setImageResource(R.drawable.ic_heart_active);
                        btnVote.setText("REMOVE VOTE");
                    } else {
                        photo.setVoted(false);
                        icHeart.setImageResource(R.drawable.ic_heart_disable);
                        btnVote.setText("VOTE FOR ME");
                        ivCount.setText("Votes: " + String.valueOf(photo.getVotes()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Placed after the try, so the spinner hides even when parsing fails.
                spinner.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                }
                else if (error instanceof AuthFailureError) {
                    // Same auth handling as vote and delete: stored values are cleared and
                    // SplashActivity is started.
                    Remember.clear();
                    startActivity(new Intent(VoteForMeActivity.this, SplashActivity.class));
                    finish();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(VoteForMeActivity.this, "Time out, try again", Toast.LENGTH_LONG).show();
                }
                NetworkResponse errorRes = error.networkResponse;
                if (errorRes != null && errorRes.data != null) {
                    try {
                        JSONObject obj = new JSONObject(new String(errorRes.data));
                        Toast.makeText(VoteForMeActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A failed check leaves the state set from the extras.
                spinner.setVisibility(View.GONE);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Same bearer header as the vote and delete requests.
                params.put("Authorization", "Bearer " + User.getToken());
                return params;
            }
        });
    }


}
