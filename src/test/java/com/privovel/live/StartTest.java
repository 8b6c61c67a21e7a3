package com.privovel.live;

import android.content.Intent;
import android.os.Looper;

import com.privovel.live.activities.*;
import com.privovel.live.models.User;
import com.privovel.live.services.MyFirebaseInstanceIDService;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void startFollowsToken() throws Exception {
        next(launch(SplashActivity.class), LoginActivity.class);
        signIn("ann@example.com");
        User.setCity("");
        next(launch(SplashActivity.class), MainActivity.class);
        assertEquals("Miami", User.getCity());
        User.setToken("refused");
        next(launch(SplashActivity.class), LoginActivity.class);
        waitForToast("Invalid token, try again");
    }

    @Test
    public void profileThatIsNotJsonOpensLogin() throws Exception {
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("not json".getBytes("UTF-8"));
            exchange.close();
        });
        broken.start();
        try {
            System.setProperty("privovel.api.url", "http://127.0.0.1:" + broken.getAddress().getPort());
            User.setToken("any");
            next(launch(SplashActivity.class), LoginActivity.class);
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void profileRules() throws Exception {
        signIn("bob@example.com");
        assertEquals("", User.getPhone());
        assertEquals("null", User.getGender());
        assertFalse(User.checkProfile());
        User.loadFromJSON(new JSONObject("{\"city\":\"Reno\",\"phone\":null}"));
        assertEquals("Reno", User.getCity());
        assertEquals("Bob", User.getFirst_name());
        signIn("ann@example.com");
        assertTrue(User.checkProfile());
    }

    @Test
    public void homeButtonsOpenTheirScreens() throws Exception {
        signIn("ann@example.com");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> click(main, R.id.btn_portfolio) != null);
        Intent posts = shadowOf(main).getNextStartedActivity();
        assertEquals(2, posts.getIntExtra("catId", -1));
        assertEquals("Fashion", posts.getStringExtra("cat"));
        int[] ids = {R.id.btn_profile, R.id.btn_ask_mentor, R.id.btn_tricks_trade, R.id.btn_be_feature, R.id.btn_portfolio,
            R.id.btn_contest_vote, R.id.btn_submit_photos, R.id.btn_tutorial, R.id.btn_succes_stories};
        Class<?>[] screens = {AccountActivity.class, AskMentorActivity.class, TricksTradeActivity.class, BeFeaturedActivity.class,
            PostsActivity.class, ContestActivity.class, NewPaidEntryActivity.class, TutorialActivity.class, SuccessStorie.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).peekNextStartedActivity();
    }

    @Test
    public void refreshedPushTokenIsSent() throws Exception {
        signIn("ann@example.com");
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        assertTrue(User.getFCMUpdated());
        launch(MainActivity.class);
        waitFor(() -> !User.getFCMUpdated());
    }

    @Test
    public void refusedTokenOnHomeClearsStorage() throws Exception {
        signIn("ann@example.com");
        User.setToken("refused");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", User.getEmail());
        assertTrue(main.isFinishing());
    }
}
