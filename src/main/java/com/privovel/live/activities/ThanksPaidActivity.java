/*
 * Confirmation screen with two buttons, and both finish it: submit opens NewFreeEntryActivity and
 * go back opens MainActivity. Since this screen is finished, Back from either one does not return
 * here.
 */
package com.privovel.live.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privovel.live.R;
import com.privovel.live.components.BaseActivity;

public class ThanksPaidActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks_paid);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        startActivity(new Intent(ThanksPaidActivity.this, NewFreeEntryActivity.class));
        finish();
    }

    @OnClick(R.id.btn_goback)
    public void onGoBackClicked() {
        startActivity(new Intent(ThanksPaidActivity.this, MainActivity.class));
        finish();
    }
}
