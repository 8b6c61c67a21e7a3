package com.privovel.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.privovel.live.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import stubs.backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh backend stand-in on a free port for each test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("privovel.api.url", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // Runs what a last click posted, such as ButterKnife's re-enabling of clicks, before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Calls the backend directly, as another client would; answers the body (error bodies too). */
    protected String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/v1_1/" + path).openConnection();
        c.setRequestMethod(method);
        if (!User.getToken().isEmpty()) c.setRequestProperty("Authorization", "Bearer " + User.getToken());
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes("UTF-8")); }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) { return s.hasNext() ? s.next() : ""; }
    }

    /** Signs in as a seeded user (password "secret") and loads the profile, as the splash screen does. */
    protected void signIn(String email) throws Exception {
        User.setToken(new JSONObject(call("POST", "auth", "email=" + email + "&password=secret")).getString("token"));
        User.loadFromJSON(new JSONObject(call("GET", "profile", null)));
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads), at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }

    /** Waits for the screen that `from` starts, checks its class and starts it as Android would. */
    protected static <T extends Activity> T next(final Activity from, Class<T> screen) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until a toast with this text has been shown. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }
}
