/*
 * Lists the contest photos of a chosen day in a grid. The list reloads on three triggers: opening
 * the screen, picking a date, and pressing the keyboard's search action. The chosen day is kept in
 * the date field, which starts at today. loadPhotos formats it, shows it on the date button, and
 * passes the day and the query text to PhotoAdapter.load, which fills the grid.
 */
package com.privovel.live.activities;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privovel.live.R;
import com.privovel.live.adapters.PhotoAdapter;
import com.privovel.live.components.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The contest's photos of one day (today at first), optionally filtered by a search text. */
public class ContestActivity extends BaseActivity {

    @BindView(R.id.spinner)
    View spinner;
    @BindView(R.id.gv_photos)
    GridView gvPhotos;
    @BindView(R.id.btn_date)
    Button btnDate;
    @BindView(R.id.text_query)
    EditText textQuery;
    /**
     * Shared by the date picker and loadPhotos; only its year, month and day are used.
     */
    Calendar date = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        ButterKnife.bind(this);
        // Keeps the keyboard closed when the screen opens, even if the query field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        textQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the field keeps its default handling for
                // them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadPhotos();
                    return true;
                }
                return false;
            }
        });
        loadPhotos();
    }

    @OnClick(R.id.btn_date)
    void onDateClick() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's month is zero-based, like Calendar's, so it is stored unchanged;
                // for example, picking March gives month 2.
                date.set(year, month, day);
                loadPhotos();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void loadPhotos() {
        // Locale.US keeps the digits ASCII whatever the device language, so the server gets a
        // plain yyyy-MM-dd string.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
        btnDate.setText(day);
        // The query is URL-encoded, so spaces or ampersands cannot break the parameters; an empty
        // field sends query= with nothing after it.
        PhotoAdapter.load(this, "https://app.votes.example/api/v1/v1_1/contest?date=" + day + "&query=" + Uri.encode(textQuery.getText().toString()), gvPhotos, spinner);
    }
}
