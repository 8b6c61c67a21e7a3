/*
 * Lists tricks read from the bundled tricks.json asset and opens a detail screen for the tapped
 * one. loadTricks turns each array entry into a Tricks object with title, shortDescription and
 * fullDescription, then hands the list to TricksAdapter. The click listener reads the same data
 * list, so row positions match list indexes. After filling, the ListView height is set by hand and
 * the outer ScrollView is moved to the top.
 */
package com.privovel.live.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privovel.live.R;
import com.privovel.live.adapters.TricksAdapter;
import com.privovel.live.models.Tricks;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TricksTradeActivity extends AppCompatActivity {

    @BindView(R.id.tricks)
    public ListView tricks;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    /**
     * Filled once by loadTricks; the click listener indexes it by row position.
     */
    List<Tricks> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tricks_trade);
        ButterKnife.bind(this);
        loadTricks();
    }

    private void loadTricks() {
        data = new ArrayList<>();
        String json = null;
        try {
            InputStream is = this.getAssets().open("tricks.json");
            // The buffer is sized by available() and filled by one read call before being decoded
            // as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        int count = 0;
        try {
            JSONArray jArray = new JSONArray(json);
            count = jArray.length();
            // A JSONException on any entry ends the loop, keeping the entries already added, while
            // count still holds the full array length.
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                data.add(new Tricks(jObject.getString("title"), jObject.getString("shortDescription"), jObject.getString("fullDescription")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TricksAdapter tricksAdapter = new TricksAdapter(this, data, this);

        tricks.setAdapter(tricksAdapter);
        tricks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detail = new Intent(TricksTradeActivity.this, TricksTradeDetailActivity.class);
                detail.putExtra("fullDescription", data.get(position).getFullDescription());
                // The position is sent as a string; the detail screen maps "0" to "3" to their own
                // header images.
                detail.putExtra("item", String.valueOf(position));
                detail.putExtra("fullTitle", data.get(position).getTitle());
                startActivity(detail);
            }
        });
        resizeListView(160, count);
        scrollview.fullScroll(ScrollView.FOCUS_UP);
    }

    public int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public void resizeListView(int heightListItem, int itemsCount) {
        // Height is (item count minus one) times the row height in pixels: at density 2.0, 160 dp
        // is 320 px, so 5 items give 320 * 4 = 1280 px.
        int totalHeight = dpToPx(heightListItem) * (itemsCount - 1);
        tricks.getLayoutParams().height = totalHeight;
    }
}
