/*
 * Turns a list of Tricks into list rows. Rows are inflated through the given activity's inflater,
 * and each row's two text views are filled from one trick.
 */
package com.privovel.live.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privovel.live.R;
import com.privovel.live.models.Tricks;

import java.util.List;

/** Rows of the tricks list: each shows a trick's title and short description. */
public class TricksAdapter extends ArrayAdapter<Tricks> {
    private final Activity activity;

    public TricksAdapter(Context context, List<Tricks> data, Activity activity) {
        super(context, R.layout.item_trick, data);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled row is reused when offered; otherwise a new one is inflated through the
        // activity passed in, not through the adapter's context.
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_trick, parent, false);
        Tricks trick = getItem(position);
        ((TextView) row.findViewById(R.id.trick_title)).setText(trick.getTitle());
        ((TextView) row.findViewById(R.id.trick_short)).setText(trick.getShortDescription());
        return row;
    }
}
