/*
 * Tests the photo grids and the vote screen, with the first seeded user signed in before each
 * test: the contest grid for a date and for a search, a category's portfolio grid, voting and
 * taking a vote back, sharing, and the server's refusals. The helpers wait for a grid to reach an
 * expected count, open a cell and check the extras the vote screen receives, and confirm a vote
 * through its dialog.
 */
package com.privovel.live;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.privovel.live.activities.ContestActivity;
import com.privovel.live.activities.PostsActivity;
import com.privovel.live.activities.VoteForMeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotosTest extends AppTest {
    @Before
    public void ann() throws Exception {
        signIn("ann@example.com");
    }

    private static GridView grid(Activity a, final int count) throws Exception {
        final GridView grid = a.findViewById(R.id.gv_photos);
        // Waits for both the adapter and the count, since the grid fills only after the server
        // answers; an expected count of 0 also waits for the adapter to be set.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the grid's cell (showing this username) and checks the vote screen's extras; waits for its vote check. */
    private static VoteForMeActivity open(Activity a, GridView grid, int pos, int id, String user) throws Exception {
        // The cell is built from the adapter so its username can be checked before the click
        // passes it as the item view.
        View cell = grid.getAdapter().getView(pos, null, grid);
        assertEquals(user, ((TextView) cell.findViewById(R.id.tv_username)).getText().toString());
        grid.performItemClick(cell, pos, pos);
        final VoteForMeActivity vote = next(a, VoteForMeActivity.class);
        Bundle e = vote.getIntent().getExtras();
        assertEquals(id, e.getInt("id"));
        assertEquals(id, e.getInt("post_id"));
        assertEquals(user, e.getString("username"));
        // The file name is the first word of the username in lower case; for example a username
        // "Xy Z" gives /files/xy.png.
        assertTrue(e.getString("file_url").endsWith("/files/" + user.split(" ")[0].toLowerCase() + ".png"));
        assertEquals(e.getString("file_url"), e.getString("file_thumbnail_url"));
        // The listed photos are dated today, so created_at starts with today's ISO date followed
        // by a space.
        assertTrue(e.getString("created_at").startsWith(LocalDate.now() + " "));
        assertEquals(0, e.getInt("votes"));
        assertFalse(e.getBoolean("voted"));
        assertEquals(user, text(vote, R.id.toolbar_title));
        // The vote screen checks the vote state with the server when it opens and shows the
        // spinner meanwhile; the test goes on only once the spinner is hidden.
        waitFor(() -> vote.findViewById(R.id.spinner).getVisibility() == View.GONE);
        return vote;
    }

    private static VoteForMeActivity contestPhoto() throws Exception {
        Activity contest = Robolectric.buildActivity(ContestActivity.class).setup().get();
        // In the contest grid the photo at position 1 has id 2.
        return open(contest, grid(contest, 2), 1, 2, "Bob Sample");
    }

    private static void confirmVote(final VoteForMeActivity vote, final String count, final String button) throws Exception {
        // Tapping vote opens a confirm dialog; its positive button sends the vote or takes it
        // back.
        vote.findViewById(R.id.btn_vote).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> vote.findViewById(R.id.spinner).getVisibility() == View.GONE);
        // The count and the button text show the state after the server has answered.
        assertEquals(count, text(vote, R.id.iv_count));
        assertEquals(button, text(vote, R.id.btn_vote));
    }

    @Test
    public void contestListsTodaysPhotosFiltersAndOpensVote() throws Exception {
        ContestActivity contest = launch(ContestActivity.class);
        GridView grid = grid(contest, 2);
        assertEquals(LocalDate.now().toString(), text(contest, R.id.btn_date));
        open(contest, grid, 1, 2, "Bob Sample");

        EditText query = contest.findViewById(R.id.text_query);
        query.setText("bob");
        // The search action filters by name: the query leaves one photo, now at position 0.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        grid = grid(contest, 1);
        open(contest, grid, 0, 2, "Bob Sample");

        contest.findViewById(R.id.btn_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // DatePicker months run from 0, so LocalDate's month value is reduced by one.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No photo is dated yesterday, so the grid empties and the date button shows the chosen
        // date.
        grid(contest, 0);
        assertEquals(yesterday.toString(), text(contest, R.id.btn_date));
    }

    @Test
    public void portfolioListsCategoryAndOpensVote() throws Exception {
        // PostsActivity takes the category's id and name as extras; the name becomes the toolbar
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsActivity.class)
                .putExtra("catId", 2).putExtra("cat", "Fashion");
        PostsActivity posts = Robolectric.buildActivity(PostsActivity.class, intent).setup().get();
        assertEquals("Fashion", text(posts, R.id.toolbar_title));
        open(posts, grid(posts, 2), 0, 1, "Ann Sample");
    }

    @Test
    public void voteTakeBackAndShare() throws Exception {
        VoteForMeActivity vote = contestPhoto();
        assertEquals("VOTE FOR ME", text(vote, R.id.btn_vote));
        confirmVote(vote, "Votes: 1", "REMOVE VOTE");
        // The question endpoint reports the vote stored on the server, which shows the vote
        // reached the server and not only the screen.
        assertTrue(call("POST", "posts/2/2/question", "").contains("\"voted\":true"));
        confirmVote(vote, "Votes: 0", "VOTE FOR ME");
        assertTrue(call("POST", "posts/2/2/question", "").contains("\"voted\":false"));

        vote.findViewById(R.id.btn_share).performClick();
        waitFor(() -> true); // lets ButterKnife's click debouncing re-enable clicks for later tests
        Intent chooser = shadowOf(vote).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser's EXTRA_INTENT and carries the photo's full
        // file URL as text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(vote.getIntent().getStringExtra("file_url"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusalsShowServerMessage() throws Exception {
        // voted elsewhere after the screen's check: the server refuses the second vote
        VoteForMeActivity vote = contestPhoto();
        // A vote sent directly to the server after the screen's check leaves the screen showing no
        // vote; its own vote is then refused, and the count and button stay as they were.
        call("POST", "posts/2/2/vote", "");
        confirmVote(vote, "Votes: 0", "VOTE FOR ME");
        waitForToast("You already voted for this photo");

        // a failed check leaves the state from the extras
        Intent unknown = new Intent().putExtra("id", 9).putExtra("post_id", 9).putExtra("voted", true).putExtra("votes", 3);
        VoteForMeActivity gone = Robolectric.buildActivity(VoteForMeActivity.class, unknown).setup().get();
        waitForToast("Photo not found");
        assertEquals("REMOVE VOTE", text(gone, R.id.btn_vote));
        assertEquals("Votes: 3", text(gone, R.id.iv_count));
    }
}
