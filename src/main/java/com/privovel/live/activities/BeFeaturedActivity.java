package com.privovel.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;

/**
 * A short text on being featured through a contest entry, and a button to the paid entry.
 */
public class BeFeaturedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_featured);
    }

    /** Reached from the entry button's layout onClick. */
    public void enter(View v) {
        startActivity(new Intent(this, NewPaidEntryActivity.class));
    }
}
