/*
 * Fetches lists of photos and shows them in a grid. load sends an authenticated GET, and on
 * success show parses the data array into Photo objects. show then installs a new adapter and a
 * click listener that opens VoteForMeActivity with every field of the tapped photo as extras.
 * getView fills one cell per photo, loading the thumbnail with Glide behind a placeholder. The
 * adapter and the click listener hold the same list, so a grid position indexes the same photo in
 * both.
 */
package com.privovel.live.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.bumptech.glide.Glide;
import com.privovel.live.R;
import com.privovel.live.activities.VoteForMeActivity;
import com.privovel.live.components.BaseActivity;
import com.privovel.live.components.SApp;
import com.privovel.live.models.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Cells of the photo grids (contest and portfolio): each shows a photo's thumbnail and username. */
public class PhotoAdapter extends ArrayAdapter<Photo> {

    public PhotoAdapter(Context context, List<Photo> data) {
        super(context, R.layout.item_photo, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid offers one. Inflating with parent and false takes
        // layout parameters from the grid without attaching the view to it.
        View cell = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_photo, parent, false);
        Photo photo = getItem(position);
        // The placeholder drawable is a thumbnail request, so it shows until the real image
        // arrives; fitCenter scales the image to fit the cell without cropping.
        Glide.with(getContext()).load(photo.getFile_thumbnail_url())
                .thumbnail(Glide.with(getContext()).load(R.drawable.imageplaceholder))
                .fitCenter().crossFade().into((ImageView) cell.findViewById(R.id.iv_thumbnail));
        ((TextView) cell.findViewById(R.id.tv_username)).setText(photo.getUsername());
        return cell;
    }

    /** GETs the {"data":[photo,...]} answer of the url with the bearer header and shows it in the grid. */
    public static void load(final BaseActivity activity, String url, final GridView grid, final View spinner) {
        // Shown before the request and hidden by whichever listener runs; the error path hides it
        // through onRequestError.
        spinner.setVisibility(View.VISIBLE);
        SApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            show(grid, response);
                        } catch (JSONException e) {
                            // A reply that fails to parse leaves the grid as it was, because show
                            // throws before setAdapter.
                            e.printStackTrace();
                        }
                        spinner.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.onRequestError(error, spinner);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return BaseActivity.bearer();
            }
        });
    }

    /**
     * Puts the photos of a {"data":[photo,...]} answer in the grid; a tapped one opens
     * VoteForMeActivity with the photo as extras.
     */
    private static void show(final GridView grid, String response) throws JSONException {
        final List<Photo> photos = new ArrayList<>();
        // Each item needs all eight keys with the right types. A missing key or a wrong type
        // throws, and the whole list is dropped, not just that item.
        JSONArray data = new JSONObject(response).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            photos.add(new Photo(o.getInt("id"), o.getString("created_at"), o.getString("file_url"), o.getString("file_thumbnail_url"),
                    o.getBoolean("voted"), o.getInt("votes"), o.getInt("post_id"), o.getString("username")));
        }
        // A new adapter replaces the old one on every load, so a new date or query fully replaces
        // the grid's contents.
        grid.setAdapter(new PhotoAdapter(grid.getContext(), photos));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Photo photo = photos.get(position);
                Intent intent = new Intent(grid.getContext(), VoteForMeActivity.class);
                // Each field goes as a separate extra under its JSON key name.
                intent.putExtra("id", photo.getId());
                intent.putExtra("created_at", photo.getCreated_at());
                intent.putExtra("file_url", photo.getFile_url());
                intent.putExtra("file_thumbnail_url", photo.getFile_thumbnail_url());
                intent.putExtra("voted", photo.isVoted());
                intent.putExtra("votes", photo.getVotes());
                intent.putExtra("post_id", photo.getPost_id());
                intent.putExtra("username", photo.getUsername());
                grid.getContext().startActivity(intent);
            }
        });
    }
}
