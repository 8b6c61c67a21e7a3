/*
 * Tests the full-size image dialogs. Tapping an image on the tutorial or success-story screen must
 * open a dialog showing the same drawable resource, with a close button that dismisses it; the
 * story dialog also shows a title and a description.
 */
package com.privovel.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovel.live.activities.SuccessStorie;
import com.privovel.live.activities.TutorialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTest {
    /** Taps the image, checks the dialog shows its drawable and closes it; answers the dialog. */
    static AlertDialog tapAndClose(Activity screen, int image, int drawable) {
        screen.findViewById(image).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // getCreatedFromResId checks the resource id the drawable was made from, so a dialog
        // showing any other drawable fails here.
        assertEquals(drawable, shadowOf(((ImageView) dialog.findViewById(R.id.img_view)).getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        // The dialog is returned so callers can still read its text views after it has been
        // dismissed.
        return dialog;
    }

    @Test
    public void tutorialImageOpensAndCloses() {
        tapAndClose(launch(TutorialActivity.class), R.id.img_tutorial_pose, R.drawable.tutorial_pose);
    }

    @Test
    public void storyShowsTitleAndDescription() {
        AlertDialog dialog = tapAndClose(launch(SuccessStorie.class), R.id.img_bella, R.drawable.bella_sample);
        assertEquals("Bella Sample", ((TextView) dialog.findViewById(R.id.text_title_view)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.text_description_view)).getText().toString().startsWith("Won a smokey eye"));
    }
}
