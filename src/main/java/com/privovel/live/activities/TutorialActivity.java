/*
 * Shows a tutorials screen with two embedded videos and an image preview dialog. onCreate sets up
 * the toolbar, whose navigation icon finishes the activity, then showvideo wraps each video URL in
 * an iframe page and loads it into its WebView. showimg takes a drawable name from a view's tag,
 * and showImage opens it in a dialog kept in adialog so preview_cancel can dismiss it;
 * preview_cancel is only valid after showImage has run.
 */
package com.privovel.live.activities;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.privovel.live.R;

import java.lang.reflect.Field;

public class TutorialActivity extends AppCompatActivity {

    Toolbar mActionBarToolbar;
    WebView video1, video2;
    AlertDialog adialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);
        mActionBarToolbar = findViewById(R.id.historytoolbar);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setTitle("TUTORIALS");
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        video1 = findViewById(R.id.webView1);
        video2 = findViewById(R.id.webView2);
        showvideo(video1, "https://www.youtube.com/embed/Hdoc9-yXWv8/?rel=0");
        showvideo(video2, "https://www.youtube.com/embed/KigBIOGQGmE/?rel=0");

    }

    public void showvideo(WebView view, String url) {
        String html = "<html><body align='center'> <iframe   " +
                " src='" + url + "' frameborder='0' allowfullscreen></iframe></body></html>";
        // Returning false lets the WebView load followed links itself instead of handing them to
        // another app.
        view.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Enabled before loadData so the loaded page can run scripts.
        view.getSettings().setJavaScriptEnabled(true);
        view.loadData(html, "text/html", "utf-8");
    }

    public void showimg(View view) {
        // The tag is read from the view this activity finds under the same id as the passed view,
        // and must hold a drawable resource name.
        String imagename = findViewById(view.getId()).getTag().toString();
        showImage(imagename);
    }

    public void showImage(String imagename) {

        final AlertDialog.Builder alt_bld = new AlertDialog.Builder(TutorialActivity.this, R.style.Theme_Dialog_Translucent);
        LayoutInflater factory = getLayoutInflater();
        View view = factory.inflate(R.layout.view_image, null);
        view.setBackgroundColor(Color.parseColor("#797676"));
        alt_bld.setView(view);
        ImageView image = view.findViewById(R.id.img_view);

        try {
            Class res = R.drawable.class;
            // A tag that names no drawable throws here and is swallowed, so no image is set from
            // it and the dialog still opens.
            Field field = res.getField(imagename);
            int drawableId = field.getInt(null);
            image.setImageResource(drawableId);
            image.setPadding(5, 0, 5, 0);
        } catch (Exception e) {
        }
        adialog = alt_bld.create();
        adialog.show();
    }

    public void preview_cancel(View v) {
        adialog.dismiss();
    }
}
