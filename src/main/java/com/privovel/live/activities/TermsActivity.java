/*
 * Shows the terms page, bundled as an HTML asset, in a WebView bound by ButterKnife.
 */
package com.privovel.live.activities;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;

public class TermsActivity extends BaseActivity {

    @BindView(R.id.html) WebView html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);
        // The android_asset path reads from the app's own assets folder, so no network is needed.
        html.loadUrl("file:///android_asset/terms.html");
    }
}
