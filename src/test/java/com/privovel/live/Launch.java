/*
 * Drives the app by hand instead of asserting. It starts the launcher activity, replays the steps
 * from the steps property, and after each step runs the main looper until nothing new happens for
 * a while, following every screen the app starts and printing the visible views as text. A stack
 * of open screens decides which activity the next step acts on, and finished screens are popped
 * from it. The printed toast count and the last intent sent to another program are kept between
 * steps, so each toast is printed once and a pick step can answer that intent.
 */
package com.privovel.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the backend stand-in started, the app pointed at it, the launcher activity taken
 * from the manifest and started as Android would, then followed from screen to screen, printing what each
 * shows. Steps a user takes, separated by ';', come in -Dsteps: type ID TEXT, click ID, search ID TEXT,
 * item ID N, ok (the dialog's positive button), pick FILE (answers the photo picker), back.
 */
public class Launch extends AppTest {
    /**
     * Open screens with the top first; peek() is the screen a step acts on, and the bottom screen
     * is never popped, even when it finishes.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * How many toasts have been printed so far; settle prints only the ones shown since.
     */
    private int toasts;
    /**
     * The last intent aimed at another program, such as the photo picker; a pick step answers it
     * with a file.
     */
    private Intent outside;

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.privovel.live");
        // The activity class named in the launch intent is loaded by reflection and built with
        // that intent, so it sees the same extras as on a device.
        screens.push(Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get());
        System.out.println("== " + screens.peek().getClass().getSimpleName());
        print(screens.peek().getWindow().getDecorView(), "  ");
        settle(true);
        // With no steps property the split gives one empty string, which is skipped, so only the
        // launch is printed.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("> " + step.trim());
            // Splitting into at most three words lets typed or searched text contain spaces; for
            // example "type text_city New York" gives text_city and "New York".
            String[] w = step.trim().split(" ", 3);
            Activity screen = screens.peek();
            Dialog dialog = ShadowDialog.getLatestDialog();
            try {
            switch (w[0]) {
                // A type step with no text clears the field.
                case "type": ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "search": ((TextView) find(w[1])).setText(w[2]); ((TextView) find(w[1])).onEditorAction(EditorInfo.IME_ACTION_SEARCH); break;
                case "click": find(w[1]).performClick(); break;
                // An item N step builds row N's view from the adapter and clicks it with N as both
                // position and id.
                case "item": AdapterView<?> list = (AdapterView<?>) find(w[1]); int n = Integer.parseInt(w[2]);
                    list.performItemClick(list.getAdapter().getView(n, null, list), n, n); break;
                // The dialog is the latest one taken before the step; a dialog of another class
                // fails the cast and is printed as a step that can't be done.
                case "ok": ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick(); break;
                case "pick": shadowOf(screen).receiveResult(outside, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(w[1])))); break;
                // A back step only finishes the screen; settle then pops it off the stack.
                case "back": screen.finish(); break;
                default: System.out.println("  unknown step");
            }
            } catch (RuntimeException e) {
                // A failing step, such as one with an id that matches no view, is printed and the
                // run goes on with the next step.
                System.out.println("  can't: " + e);
            }
            // After a type step the screen is not printed again, since only the field changed;
            // toasts and new screens are still reported.
            settle(!w[0].equals("type"));
        }
    }

    private View find(String id) {
        // A showing dialog is searched first, so an id found in an open dialog wins over the same
        // id on the screen behind it.
        int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "com.privovel.live");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(res) : null;
        return view != null ? view : screens.peek().findViewById(res);
    }

    /** Runs the app until it is quiet, following each screen it opens, and prints what has changed. */
    private void settle(boolean show) throws Exception {
        long quiet = System.currentTimeMillis();
        // The loop ends once nothing new has opened for 800 ms, or 3000 ms while a splash screen
        // is on top, which gives it longer to move on.
        while (System.currentTimeMillis() - quiet < (screens.peek().getClass().getSimpleName().startsWith("Splash") ? 3000 : 800)) {
            // waitFor with a condition that is already true runs the main looper once, delivering
            // answers that worker threads have posted.
            waitFor(() -> true);
            Intent next = shadowOf(screens.peek()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("  opens " + next.getComponent().getShortClassName());
                // Each screen the top one starts is built and pushed, and the quiet timer starts
                // again.
                screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
                quiet = System.currentTimeMillis();
            } else if (next != null) {
                outside = next;
                // A chooser wraps the real intent in EXTRA_INTENT, so the wrapped one is printed:
                // its data, or else its type and text.
                Intent shown = next.hasExtra(Intent.EXTRA_INTENT) ? (Intent) next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                System.out.println("  opens another program: " + shown.getAction() + " " + (shown.getData() != null ? shown.getData()
                        : shown.getType() + " " + shown.getStringExtra(Intent.EXTRA_TEXT)));
            }
            while (screens.peek().isFinishing() && screens.size() > 1) screens.remove(screens.peek());
            Thread.sleep(50);
        }
        // Prints one line for each toast shown since the last settle.
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (!show) return;
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + screens.peek().getClass().getSimpleName() + (screens.peek().isFinishing() ? " (finished)" : ""));
        print(screens.peek().getWindow().getDecorView(), "  ");
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  == dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
    }

    /** The drawable's resource name, or what Glide loaded from the server. */
    private static String picture(ImageView view) {
        if (view.getDrawable() == null) return "none";
        int res = shadowOf(view.getDrawable()).getCreatedFromResId();
        // Resource ids are never 0, so a positive id means a drawable from resources and its entry
        // name is shown; any other drawable, such as one Glide loaded, shows only its intrinsic
        // size.
        return res > 0 ? view.getResources().getResourceEntryName(res) : "picture " + view.getDrawable().getIntrinsicWidth() + "x" + view.getDrawable().getIntrinsicHeight();
    }

    private void print(View view, String indent) {
        // Hidden views and everything under them are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String line = null;
        // CompoundButton and EditText are tested before TextView because both extend it; a
        // TextView with no text prints nothing, and an ImageView is printed only when it has an
        // id.
        if (view instanceof CompoundButton) line = "[" + (((CompoundButton) view).isChecked() ? "x" : " ") + "] " + ((TextView) view).getText();
        else if (view instanceof EditText) line = "field " + id + ": \"" + ((TextView) view).getText() + "\" (" + ((TextView) view).getHint() + ")";
        else if (view instanceof TextView && ((TextView) view).length() > 0) line = (view.isClickable() ? "button " + id + ": " : "") + ((TextView) view).getText()
                + (view.isEnabled() ? "" : " (disabled)");
        else if (view instanceof ImageView && id.length() > 0) line = "image " + id + ": " + picture((ImageView) view);
        else if (view instanceof WebView) line = "web page " + (shadowOf((WebView) view).getLastLoadedUrl() != null
                ? shadowOf((WebView) view).getLastLoadedUrl() : shadowOf((WebView) view).getLastLoadData().data);
        else if (view instanceof ProgressBar) line = "progress " + id;
        // Line breaks are flattened so each view stays on one output line.
        if (line != null) System.out.println(indent + line.replace('\n', ' '));
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Rows are built from the adapter, so every item is printed, not only the rows the
            // list holds as child views.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "item " + id + " " + i + ":");
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
