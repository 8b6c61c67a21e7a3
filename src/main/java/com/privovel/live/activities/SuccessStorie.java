/*
 * Shows a screen with a toolbar whose navigation icon closes it, a video embedded in a WebView,
 * and images that open a dialog with a picture, title and description. showinfo receives the
 * clicked image and reads its tag. getinformation uses the tag to look up the title and
 * description, and viewstore uses it as the name of a drawable resolved by reflection. The dialog
 * last shown is kept in adialog so preview_cancel can dismiss it.
 */
package com.privovel.live.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovel.live.R;

import java.lang.reflect.Field;

public class SuccessStorie extends AppCompatActivity {

    Toolbar mActionBarToolbar;
    WebView video1;

    /**
     * Title and description pairs, chosen by tag in getinformation.
     */
    String emile = "Alice Sample";
    String emilede = "Signed by Wilhelmina models, first discovered by Sample Casting. Featured in TRILLIONAIRE, January 2016 issue.";

    String bryena="Bella Sample";
    String bryenade="Won a smokey eye contest and currently modeling in LA. Published in Ocean Drive May/June 2015 issue.";

    String ashley="Carla Sample";
    String ashleyde="Won a live casting call in New York, published in Ocean Drive June/July 2015. Model also invited to private party with Martha Hunt in Miami Beach.";

    String april="Dora Sample";
    String aprilde="Won a social media 'Nude look' contest. Featured in Virginia Bride magazine 2015.";

    AlertDialog adialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_storie);


        mActionBarToolbar=findViewById(R.id.storietoolbar);
        setSupportActionBar(mActionBarToolbar);

        getSupportActionBar().setTitle("SUCCESS STORIES");

        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The up arrow enabled above only closes this activity.
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        video1=findViewById(R.id.webviewstories);
        showvideo(video1,"https://www.youtube.com/embed/4DTv7iRPn7o?rel=0");
    }

    /**
     * Wraps the URL in a small HTML page with one iframe and loads it as inline data, with
     * JavaScript enabled for the embedded player page.
     */
    public void showvideo(WebView video,String path){
        String gameVideo = "<html><body align='center'> <iframe  src='" + path + "' frameborder='0' allowfullscreen></iframe></body></html>";
        video.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load each navigated URL itself rather than
                // passing it to another app.
                return false;
            }

        });
        video.getSettings().setJavaScriptEnabled(true);
        video.loadData(gameVideo, "text/html", "utf-8");
    }

    public void showinfo(View view){

        // Looks the view up again by its id, so each image needs a distinct id and a tag.
        ImageView img_view=findViewById(view.getId());
        String title=getinformation(img_view.getTag().toString())[0];
        String description=getinformation(img_view.getTag().toString())[1];
        viewstore(img_view.getTag().toString(),title,description);
    }

    /**
     * Builds a translucent dialog from view_image, fills it and shows it, replacing the reference
     * in adialog. The drawable is found by reading the static int field named viewid on
     * R.drawable. A tag equal to a case label in getinformation therefore loads the drawable field
     * of that same name. If no such field exists, the exception is swallowed and the remaining
     * steps are skipped, so the dialog still opens with the image, title and description views as
     * the layout defines them.
     */
    public void viewstore(String viewid,String title,String description){

        LayoutInflater li;
        View layout;
        AlertDialog.Builder dialog;

        dialog = new AlertDialog.Builder(this, R.style.Theme_Dialog_Translucent);
        li = getLayoutInflater();
        layout = li.inflate(R.layout.view_image, null);
        dialog.setView(layout);
        ImageView img=layout.findViewById(R.id.img_view);
        TextView desc=layout.findViewById(R.id.text_description_view);
        TextView ti=layout.findViewById(R.id.text_title_view);
        try {
            img.setPadding(5,0,5,30);
            // the image tag is the name of the drawable to show
            Class res = R.drawable.class;
            Field field = res.getField(viewid);
            int drawableId = field.getInt(null);
            img.setImageResource(drawableId);
            desc.setVisibility(View.VISIBLE);
            ti.setVisibility(View.VISIBLE);
            desc.setText(description);
            ti.setText(title);
        }
        catch (Exception e) {
        }
        adialog = dialog.create();
        adialog.show();

    }
    /**
     * Returns a two-element array of title then description. A tag matching no case leaves both as
     * empty strings.
     */
    public  String []getinformation(String rid){

        String info []=new String[]{"",""};

        switch (rid){

            case "alice_sample":
                info[0]=emile;
                info[1]=emilede;
                break;

            case "bella_sample":
                info[0]=bryena;
                info[1]=bryenade;
                break;

            case "carla_sample":

                info[0]=ashley;
                info[1]=ashleyde;
                break;

            case "dora_sample":

                info[0]=april;
                info[1]=aprilde;
                break;


        }
        return info;
    }



    /**
     * Needs viewstore to have run first, since adialog is only assigned there.
     */
    public void preview_cancel(View v){
        adialog.dismiss();

    }




}
