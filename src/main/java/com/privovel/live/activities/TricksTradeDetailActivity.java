/*
 * Shows one trick chosen on the list screen. onCreate reads fullTitle, fullDescription and item
 * from the intent extras, renders the description as HTML under a white title, and picks a header
 * image from the item position. select_image turns the position string into a drawable name, and
 * set_image resolves that name through reflection on R.drawable.
 */
package com.privovel.live.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privovel.live.R;

import java.lang.reflect.Field;

public class TricksTradeDetailActivity extends AppCompatActivity {

    @BindView(R.id.fullDescription)
    public TextView fullDescription;
    @BindView(R.id.title_triks_trade)
    public TextView title_triks_trade;
    /**
     * Not filled by ButterKnife; it is looked up directly in onCreate.
     */
    ImageView head_img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tricks_trade_detail);
        head_img = findViewById(R.id.img_tricks_trade);
        ButterKnife.bind(this);
        Bundle extra = getIntent().getExtras();
        // An empty or missing description makes the activity finish.
        if (extra.getString("fullDescription", "").equals("")) {
            finish();
        }
        title_triks_trade.setText(extra.getString("fullTitle", ""));
        title_triks_trade.setTextColor(Color.parseColor("#ffffff"));
        fullDescription.setText(Html.fromHtml(extra.getString("fullDescription", "")));
        String imagename = select_image(extra.getString("item", ""));
        set_image(imagename);

    }

    /**
     * Positions "0" to "3" each have their own image; any other value, including the empty
     * default, falls back to bg_trick_trade.
     */
    private String select_image(String ch) {
        String name = "";
        switch (ch) {
            case "0": {
                name = "preparing";
                break;
            }
            case "1": {
                name = "now_that";
                break;
            }
            case "2": {
                name = "once_wrapped";
                break;
            }
            case "3": {
                name = "your_model";
                break;
            }
            default: {
                name = "bg_trick_trade";
                break;
            }
        }
        return name;
    }

    // Looks up the drawable id by its resource name; unknown names are ignored.
    private void set_image(String name) {
        try {
            Class res = R.drawable.class;
            Field field = res.getField(name);
            int drawableId = field.getInt(null);
            head_img.setImageResource(drawableId);
            // The same drawable is set as both the image and the background.
            head_img.setBackgroundResource(drawableId);
        } catch (Exception e) {
        }
    }


}
