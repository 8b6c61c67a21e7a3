/*
 * Tests sending contest entries: the free path and the monthly free-entry limit, the paid path
 * that posts only when the Billing class's paid flag is set, both exits of the thanks screens, and
 * the hand-off to the account screen when the profile is incomplete. Posts are checked afterwards
 * by reading category 2 straight from the server.
 */
package com.privovel.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.privovel.live.activities.AccountActivity;
import com.privovel.live.activities.BeFeaturedActivity;
import com.privovel.live.activities.MainActivity;
import com.privovel.live.activities.NewFreeEntryActivity;
import com.privovel.live.activities.NewPaidEntryActivity;
import com.privovel.live.activities.ThanksPaidActivity;
import com.privovel.live.activities.ThansFreeActivity;
import com.privovel.live.models.User;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import stubs.billing.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EntriesTest extends AppTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Picks a photo file through the picker's answer, then submits. */
    private void submitPhoto(NewFreeEntryActivity entry) throws Exception {
        // Each call makes a new file in the temporary folder, so repeated submissions in one test
        // use separate files that JUnit deletes after the test.
        File file = tmp.newFile();
        Files.write(file.toPath(), "photo-bytes".getBytes("UTF-8"));
        entry.findViewById(R.id.btn_pick).performClick();
        // Taking the picker intent off the shadow both checks what the app asked for and removes
        // it from the started queue, so a later next() sees only the screen opened after submit.
        Intent pick = shadowOf(entry).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answers the picker as Android would, with the file's URI, before submit is tapped.
        shadowOf(entry).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        entry.findViewById(R.id.btn_submit).performClick();
    }

    private JSONArray fashion() throws Exception {
        // Reads the category with the signed-in user's token; its data array holds the category's
        // posts.
        return new JSONObject(call("GET", "categories/2/posts", null)).getJSONArray("data");
    }

    @Test
    public void freeEntryThenPastTheLimit() throws Exception {
        signIn("ann@example.com");
        NewFreeEntryActivity entry = launch(NewFreeEntryActivity.class);
        // Submitting before any photo is chosen only shows a toast.
        entry.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please pick a photo", ShadowToast.getTextOfLatestToast());
        submitPhoto(entry);
        ThansFreeActivity thanks = next(entry, ThansFreeActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals("1", User.getFreePostCount());
        thanks.findViewById(R.id.btn_submit).performClick();
        entry = next(thanks, NewFreeEntryActivity.class);
        submitPhoto(entry);
        // The second free entry is refused, so the category holds 3 posts: the two there before
        // any entry, as the paid test's count shows, plus the first free one.
        waitForToast("You have used your free entries for this month");
        assertEquals(3, fashion().length());
    }

    @Test
    public void paidEntryPostsOnlyOncePaid() throws Exception {
        signIn("ann@example.com");
        BeFeaturedActivity featured = launch(BeFeaturedActivity.class);
        featured.findViewById(R.id.btn_enter).performClick();
        NewPaidEntryActivity entry = next(featured, NewPaidEntryActivity.class);
        submitPhoto(entry);
        // With the paid flag off the payment fails and nothing is posted, so the category still
        // holds its two posts.
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, fashion().length());
        // The flag is static, so the finally block turns it off again for later tests even if
        // next() fails.
        Billing.setPaid(true);
        try {
            entry.findViewById(R.id.btn_submit).performClick();
            next(entry, ThanksPaidActivity.class);
        } finally {
            Billing.setPaid(false);
        }
        // A paid entry leaves the free-entry count at 0.
        assertEquals("0", User.getFreePostCount());
        String url = fashion().getJSONObject(2).getString("file_url");
        // The URL is cut to its files/ part because call() adds the API prefix itself; the body
        // fetched must be the bytes submitPhoto wrote.
        assertEquals("photo-bytes", call("GET", url.substring(url.indexOf("files/")), null));
    }

    @Test
    public void thanksScreensExits() throws Exception {
        signIn("ann@example.com");
        // Both thanks screens have the same two buttons: submit opens a new free entry, goback
        // returns to the main screen, and each finishes the thanks screen.
        for (Class<? extends Activity> screen : Arrays.asList(ThansFreeActivity.class, ThanksPaidActivity.class)) {
            Activity thanks = launch(screen);
            thanks.findViewById(R.id.btn_submit).performClick();
            next(thanks, NewFreeEntryActivity.class);
            assertTrue(thanks.isFinishing());
            thanks = launch(screen);
            thanks.findViewById(R.id.btn_goback).performClick();
            next(thanks, MainActivity.class);
            assertTrue(thanks.isFinishing());
        }
    }

    @Test
    public void incompleteProfileOpensAccount() throws Exception {
        signIn("bob@example.com");
        NewFreeEntryActivity entry = launch(NewFreeEntryActivity.class);
        // This user's profile is incomplete, so the submission is refused with a toast and the
        // account screen opens.
        submitPhoto(entry);
        assertEquals("Please complete your profile first", ShadowToast.getTextOfLatestToast());
        next(entry, AccountActivity.class);
    }
}
