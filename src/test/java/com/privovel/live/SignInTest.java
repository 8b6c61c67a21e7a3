/*
 * Tests signing in and registering against the test backend: the login button's enabling, a failed
 * login, the reset-password link, the register form's checks and their order, the terms page, and
 * the way from a successful sign-in through the splash screen to the main screen, with User's
 * stored fields checked at the end.
 */
package com.privovel.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privovel.live.activities.*;
import com.privovel.live.models.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the main looper after each click so the work the click posted, including
        // ButterKnife's re-enabling of clicks, is done before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInGoesHome() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.text_email, "bob@example.com");
        type(login, R.id.text_password, "secret");
        click(login, R.id.btn_login);
        // Login opens the splash screen, which opens the main screen; by then User holds the
        // loaded profile.
        next(next(login, SplashActivity.class), MainActivity.class);
        assertEquals("Bob", User.getFirst_name());
    }

    @Test
    public void loginButtonAndErrors() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // The button stays disabled until both email and password hold text, and turns off again
        // when either is cleared.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.text_email, "bob@example.com");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.text_password, "wrong");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_reset_password);
        // Reset opens a web page through ACTION_VIEW rather than a screen of the app.
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reset.getAction());
        assertEquals("https://api.host.example/password/reset", reset.getDataString());
        click(login, R.id.btn_login);
        waitForToast("Invalid email or password");
        assertEquals(SplashActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        type(login, R.id.text_email, "");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void registerLogsInAndGoesHome() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_create_account);
        RegisterActivity reg = next(login, RegisterActivity.class);
        // A new email is used because the seeded one is already taken, as the last step of
        // registerFormChecksInOrder shows.
        fill(reg, "cat@example.com", "pw1");
        ((CheckBox) reg.findViewById(R.id.check_conditions)).setChecked(true);
        ((CheckBox) reg.findViewById(R.id.check_age)).setChecked(true);
        click(reg, R.id.submit);
        next(next(reg, SplashActivity.class), MainActivity.class);
        assertEquals("cat@example.com", User.getEmail());
        assertEquals("Cat", User.getFirst_name());
    }

    private static void fill(Activity reg, String email, String repeat) {
        type(reg, R.id.text_firstname, "Cat");
        type(reg, R.id.text_lastname, "Doe");
        type(reg, R.id.text_email, email);
        type(reg, R.id.text_password, "pw1");
        // The first password is always pw1, so passing pw1 as repeat makes the two match and any
        // other value does not.
        type(reg, R.id.text_password_repeat, repeat);
    }

    private static void submitShows(Activity reg, String toast) {
        click(reg, R.id.submit);
        // These checks run on the device, so the toast is already there right after the click,
        // with no waiting.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerFormChecksInOrder() throws Exception {
        RegisterActivity reg = launch(RegisterActivity.class);
        // Only the last name is filled, so the first check to fail is the first name.
        type(reg, R.id.text_lastname, "Doe");
        submitShows(reg, "Please provide your first name");
        // A bad email is reported before the empty repeat field, which shows the email is checked
        // first.
        fill(reg, "cat@", "");
        submitShows(reg, "Please provide a valid email");
        fill(reg, "ann@example.com", "");
        submitShows(reg, "Please repeat your password");
        fill(reg, "ann@example.com", "pw2");
        submitShows(reg, "Passwords do not match");
        fill(reg, "ann@example.com", "pw1");
        submitShows(reg, "Please, accept the terms");
        ((CheckBox) reg.findViewById(R.id.check_conditions)).setChecked(true);
        submitShows(reg, "You need to be over 18");
        ((CheckBox) reg.findViewById(R.id.check_age)).setChecked(true);
        // Once every check passes, the form goes to the server, which refuses the seeded email,
        // and no screen is started.
        click(reg, R.id.submit);
        waitForToast("The email has already been taken.");
        assertNull(shadowOf(reg).peekNextStartedActivity());
    }

    @Test
    public void termsShowTheirPage() throws Exception {
        RegisterActivity reg = launch(RegisterActivity.class);
        click(reg, R.id.btn_terms);
        WebView html = next(reg, TermsActivity.class).findViewById(R.id.html);
        // The terms are a bundled asset loaded into a WebView, not fetched from the server.
        assertEquals("file:///android_asset/terms.html", shadowOf(html).getLastLoadedUrl());
    }
}
