/*
 * Same two-button flow as ThanksPaidActivity, but on AppCompatActivity with its own layout: submit
 * opens NewFreeEntryActivity, go back opens MainActivity, and each finishes this screen.
 * ButterKnife.bind in onCreate is what connects the two OnClick methods to their buttons.
 */
package com.privovel.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privovel.live.R;

public class ThansFreeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thans_free);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        startActivity(new Intent(ThansFreeActivity.this,NewFreeEntryActivity.class));
        finish();
    }

    @OnClick(R.id.btn_goback)
    public void onGoBackClicked() {
        startActivity(new Intent(ThansFreeActivity.this,MainActivity.class));
        finish();
    }



}
