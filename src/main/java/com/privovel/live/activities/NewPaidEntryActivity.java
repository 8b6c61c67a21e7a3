package com.privovel.live.activities;

import android.widget.Toast;

import com.privovel.live.R;

import stubs.billing.Billing;

/**
 * The free entry with type "paid" and its own thanks screen; the entry is paid before it is sent.
 */
public class NewPaidEntryActivity extends NewFreeEntryActivity {
    {
        layout = R.layout.activity_new_paid_entry;
        type = "paid";
        thanks = ThanksPaidActivity.class;
    }

    @Override
    public void send() {
        Billing.pay(this, "paid_entry", new Billing.Listener() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    NewPaidEntryActivity.super.send();
                } else {
                    Toast.makeText(NewPaidEntryActivity.this, "Payment was not completed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
