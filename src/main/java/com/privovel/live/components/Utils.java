package com.privovel.live.components;

import android.app.Activity;
import android.content.Intent;

public class Utils {
    /**
     * Shares the image's URL as text through the system chooser.
     */
    public static void shareImage(String url, Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(share, "Share image"));
    }
}
