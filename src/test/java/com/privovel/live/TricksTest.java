package com.privovel.live;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privovel.live.activities.TricksTradeActivity;
import com.privovel.live.activities.TricksTradeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TricksTest extends AppTest {
    static int header(TricksTradeDetailActivity d) {
        return shadowOf(((ImageView) d.findViewById(R.id.img_tricks_trade)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listFromAssetOpensDetailWithHeader() throws Exception {
        TricksTradeActivity list = launch(TricksTradeActivity.class);
        ListView tricks = list.tricks;
        assertEquals(5, tricks.getAdapter().getCount());
        View row = tricks.getAdapter().getView(1, null, tricks);
        assertEquals("Confirm the details with the team.", ((TextView) row.findViewById(R.id.trick_short)).getText().toString());
        tricks.performItemClick(row, 1, 1);
        TricksTradeDetailActivity detail = next(list, TricksTradeDetailActivity.class);
        assertEquals("Now that you are booked", detail.title_triks_trade.getText().toString());
        assertEquals(R.drawable.now_that, header(detail));
    }

    @Test
    public void headerImageByPosition() {
        String[] items = {"0", "1", "2", "3", "7"};
        int[] images = {R.drawable.preparing, R.drawable.now_that, R.drawable.once_wrapped, R.drawable.your_model, R.drawable.bg_trick_trade};
        for (int i = 0; i < items.length; i++) {
            Intent intent = new Intent().putExtra("fullDescription", "<b>x</b>").putExtra("item", items[i]).putExtra("fullTitle", "T");
            assertEquals(items[i], images[i], header(Robolectric.buildActivity(TricksTradeDetailActivity.class, intent).setup().get()));
        }
    }
}
