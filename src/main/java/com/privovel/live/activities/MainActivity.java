/*
 * Shows the home screen, where each button opens another activity, and at start fetches the
 * category list to find the id of the category named by name_category. That lookup runs
 * asynchronously through the shared request queue and fills category, which stays -1 until a
 * matching entry arrives. The portfolio button reads category and refuses to open the posts screen
 * while it is still -1. When the user's FCM flag is set, onCreate also sends the full profile with
 * the current push token and clears the flag on success. Both requests authenticate with the
 * stored token as a bearer header.
 */
package com.privovel.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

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
import com.google.firebase.iid.FirebaseInstanceId;
import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.models.User;
import com.tumblr.remember.Remember;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Id of the matched category; it stays -1 while the list has not loaded, if the request
     * failed, or if the list held no match.
     */
    int category =-1;
    /**
     * Sent as "cat" with the portfolio intent. It is never changed; loadcategory searches for
     * this name.
     */
    String name_category="Fashion";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks up the buttons in the layout just set.
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loadcategory();
        // The flag marks a pending token upload. It is reset only in updateFCM's success callback,
        // so a failed upload is tried again on the next onCreate.
        if (User.getFCMUpdated()) updateFCM();
    }

    @OnClick(R.id.btn_profile)
    public void onProfileClicked(){
        startActivity(new Intent(this, AccountActivity.class));
    }

    @OnClick(R.id.btn_ask_mentor)
    public void onAskMentorClicked(){
        startActivity(new Intent(this, AskMentorActivity.class));
    }

    @OnClick(R.id.btn_tricks_trade)
    public void onTricksTradeClicked(){
        startActivity(new Intent(this, TricksTradeActivity.class));
    }

    @OnClick(R.id.btn_be_feature)
    public void onBeFeatureClicked(){
        startActivity(new Intent(this, BeFeaturedActivity.class));
    }

    @OnClick(R.id.btn_portfolio)
    public void onBePortfolioClicked(){
        Intent intent = new Intent(this, PostsActivity.class);
        intent.putExtra("catId",category);
        intent.putExtra("cat",name_category);
        // A tap before the categories response arrives, or after it found no match, shows the fail
        // toast instead.
        if (category != -1){
            startActivity(intent);
        }else {
            Toast.makeText(MainActivity.this,"fail", Toast.LENGTH_LONG).show();

        }
    }

    @OnClick(R.id.btn_contest_vote)
    public void onContestVoteClicked(){
        startActivity(new Intent(this, ContestActivity.class));
    }

    @OnClick(R.id.btn_submit_photos)
    public void onSubmitPhotosClicked(){
        startActivity(new Intent(this, NewPaidEntryActivity.class));
    }

    @OnClick(R.id.btn_tutorial)
    public void onBeTutorialClicked() {
        startActivity(new Intent(this, TutorialActivity.class));
    }

    @OnClick(R.id.btn_succes_stories)
    public void onBeSuccesStoriesClicked() {
        startActivity(new Intent(this, SuccessStorie.class));
    }

    private void updateFCM() {
        // Sends a PUT with form parameters from getParams; the whole stored profile is resent
        // along with the token.
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.PUT, "https://app.backend.example/api/v1/v1_1/profile", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "UPDATED FCM");
                User.setFCMUpdated(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, "ERROR WHEN UPDATING FCM");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id", User.getId());
                params.put("first_name", User.getFirst_name());
                params.put("last_name", User.getLast_name());
                params.put("phone", User.getPhone());
                params.put("email", User.getEmail());
                params.put("city", User.getCity());
                params.put("country", User.getCountry());
                params.put("state", User.getState());
                params.put("address", User.getAdress());
                params.put("zip_code", User.getZipcode());
                params.put("question_experience", User.getQuestionExperience());
                params.put("question_photo", User.getQuestionPhoto());
                params.put("avatar_file_url", User.getAvatar());
                // The token is read when the request body is built, not when updateFCM is called.
                params.put("fcm", FirebaseInstanceId.getInstance().getToken());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Bearer token from the stored user; loadcategory sends the same header.
                headers.put("Authorization", "Bearer " + User.getToken());
                return headers;
            }
        });
    }
    private void  loadcategory(){
        StringRequest request = new StringRequest(Request.Method.GET, "https://app.backend.example/api/v1/v1_1/categories",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject rootObject = new JSONObject(response);
                            // Expects a top-level object with a data array. Anything else throws
                            // JSONException, which is printed and leaves category unchanged.
                            JSONArray dataArray = rootObject.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {

                                // getString turns a JSON null into the text null, so entries with
                                // no parent are skipped and only child categories can match.
                                if (!(dataArray.getJSONObject(i).getString("parent_id").equals("null"))) {
                                    if(dataArray.getJSONObject(i).getString("category").equals(name_category)) {
                                        // The loop has no break, so the last matching child wins:
                                        // if children with id 4 and id 9 are both named Fashion,
                                        // category ends as 9.
                                        category = dataArray.getJSONObject(i).getInt("id");
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {

                } else if (error instanceof AuthFailureError) {
                    // A rejected token clears everything stored through Remember and restarts at
                    // SplashActivity. This screen is finished so that back does not return to it.
                    Remember.clear();
                    startActivity( new Intent(MainActivity.this,SplashActivity.class));
                    finish();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(MainActivity.this,
                            "Time out, try again", Toast.LENGTH_LONG).show();
                }

                // Runs for every error type, after the branches above. If the server sent a body,
                // its message field is shown as a toast; a body that is not JSON, or has no
                // message field, is only printed.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {

                    try {

                        String json = new String(response.data);
                        JSONObject jobj = new JSONObject(json);
                        Toast.makeText(MainActivity.this, jobj.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization"
                        , "Bearer " + User.getToken());
                return headers;
            }
        };
        // Queued on the app-wide queue, so onResponse or onErrorResponse runs later and category
        // is still -1 when onCreate returns.
        SApp.getInstance().addToRequestQueue(request);
    }
}
