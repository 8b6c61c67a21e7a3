package com.privovel.live.activities;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.privovel.live.R;
import com.privovel.live.adapters.PhotoAdapter;
import com.privovel.live.components.BaseActivity;

/** Portfolio: the photos of the category given by the extras catId (its id) and cat (its name). */
public class PostsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("cat"));
        PhotoAdapter.load(this, "https://app.backend.example/api/v1/v1_1/categories/" + getIntent().getIntExtra("catId", -1) + "/posts",
                (GridView) findViewById(R.id.gv_photos), findViewById(R.id.spinner));
    }
}
