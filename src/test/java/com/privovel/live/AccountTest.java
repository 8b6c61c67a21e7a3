/*
 * Tests the profile screen and the ask-a-mentor screen against the test backend. A seeded user
 * signs in, opens each screen from the main screen, edits and sends, and the result is checked on
 * screen, in User's stored state and by reading the profile back from the server as another client
 * would.
 */
package com.privovel.live;

import android.view.View;
import android.widget.EditText;

import com.privovel.live.activities.AccountActivity;
import com.privovel.live.activities.AskMentorActivity;
import com.privovel.live.activities.MainActivity;
import com.privovel.live.models.User;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {
    /**
     * FIELDS and KEYS are parallel arrays: the field at index i is saved under the profile key at
     * the same index, so both must keep the same length and order.
     */
    static final int[] FIELDS = {R.id.text_firstname, R.id.text_phone, R.id.text_country, R.id.text_state,
        R.id.text_city, R.id.text_address, R.id.text_zipcode};
    static final String[] KEYS = {"first_name", "phone", "country", "state", "city", "address", "zip_code"};

    @Test
    public void savedProfileComesBackFromServer() throws Exception {
        signIn("bob@example.com");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_profile).performClick();
        AccountActivity account = next(main, AccountActivity.class);
        assertEquals("Bob", ((EditText) account.findViewById(R.id.text_firstname)).getText().toString());
        // Writes v0 to v6 into the seven fields so each saved value shows which field it came
        // from; for example the phone field, index 1, gets v1 and must come back under phone.
        for (int i = 0; i < FIELDS.length; i++) ((EditText) account.findViewById(FIELDS[i])).setText("v" + i);
        account.findViewById(R.id.btn_save).performClick();
        waitForToast("Profile saved");
        assertTrue(User.checkProfile());
        JSONObject profile = new JSONObject(call("GET", "profile", null));
        for (int i = 0; i < FIELDS.length; i++) assertEquals("v" + i, profile.getString(KEYS[i]));
        assertEquals("bob@example.com", profile.getString("email"));
    }

    @Test
    public void mentorGetsOnlyRealQuestions() throws Exception {
        signIn("ann@example.com");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_ask_mentor).performClick();
        AskMentorActivity ask = next(main, AskMentorActivity.class);
        EditText question = ask.findViewById(R.id.text_question);
        // Sending with an empty question must be refused on the device: the toast is there at once
        // and the spinner stays hidden, so no request was started.
        ask.findViewById(R.id.btn_send).performClick();
        assertEquals("Please write your question", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ask.findViewById(R.id.spinner).getVisibility());
        question.setText("How do I pose?");
        ask.findViewById(R.id.btn_send).performClick();
        waitForToast("Your question was sent to a mentor");
        assertEquals("", question.getText().toString());
    }
}
