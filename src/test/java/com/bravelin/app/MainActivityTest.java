/*
 * Checks the main activity's tabs, its menu and about dialog, and its analytics calls. The field
 * initialisers start the sample server and set the activity up through resume. JUnit builds a new
 * instance for each test, so each test gets a fresh server and activity.
 */
package com.bravelin.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    HttpServer server = Games.serve(Games.USER, Games.PASSWORD);
    ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
    MainActivity_ activity = controller.get();

    /**
     * The constructor is needed because Games.serve throws IOException from a field initialiser,
     * and Java then requires every constructor to declare that exception.
     */
    public MainActivityTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void startsWithTwoTabsAndShowsTheSelectedFragmentBelowTheBar() {
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(2, bar.getTabCount());
        assertEquals(activity.getString(R.string.todayGame), bar.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.allGame), bar.getTabAt(1).getText());
        // Tab 0 is selected at start, so today's fragment is the one in the content area.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentChaoot_);

        bar.selectTab(bar.getTabAt(1));
        ShadowLooper.idleMainLooper();
        // This must be the activity's own field instance, the one handed to the tab listener, not
        // a new fragment.
        assertSame(activity.fragmentTabAllGame, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        int[] at = new int[2];
        activity.fragmentTabAllGame.getView().getLocationOnScreen(at);
        // The fragment's top must lie at or below the action bar's bottom, so the bar covers none
        // of the list.
        assertTrue(at[1] >= activity.findViewById(R.id.action_bar_container).getBottom());
    }

    /** The intent that the chooser last started offers, after checking the chooser's title. */
    private Intent chosen(String title) {
        // Idling runs queued work so that the chooser start is recorded. getNextStartedActivity
        // consumes that record, so each call sees the next start.
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the intent it offers in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void menuAndAboutDialogShareShowAboutAndOpenFeedback() {
        // An about dialog is already open after setup, so it is closed before the menu is driven.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("点数:1000", menu.findItem(R.id.action_feature1).getTitle());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_feature1));
        Intent share = chosen("分享");
        assertEquals(activity.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
        // The share stub names its image by an android.resource address ending in the drawable id.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + R.drawable.ic_launcher));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_feature3));
        assertEquals(Intent.ACTION_SEND, chosen("反馈").getAction());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_feature2));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.predemo), shadowOf(about).getTitle());
        // The about dialog's positive button should open feedback and its negative button should
        // open share. Each is checked through the chooser it starts.
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        chosen("反馈");
        about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        chosen("分享");
    }

    @Test
    public void resumeAndPauseRecordThePage() {
        // setup resumed the activity, which recorded a page start. Pausing must record the page
        // end before the session pause, as the last two lines.
        assertTrue(Games.analytics().contains("page start MainActivity"));
        controller.pause();
        assertTrue(Games.analytics().endsWith("page end MainActivity\nsession pause\n"));
    }
}
