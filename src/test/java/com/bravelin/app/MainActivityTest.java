package com.bravelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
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
    HttpServer server;

    @Before
    public void serve() throws Exception {
        server = Games.serve(Games.USER, Games.PASSWORD);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void startsWithTwoTabsAndShowsTheSelectedFragmentBelowTheBar() {
        MainActivity_ activity = Robolectric.setupActivity(MainActivity_.class);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(2, bar.getTabCount());
        assertEquals(activity.getString(R.string.todayGame), bar.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.allGame), bar.getTabAt(1).getText());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentChaoot_);

        bar.selectTab(bar.getTabAt(1));
        ShadowLooper.idleMainLooper();
        AllGameFragment_ all = (AllGameFragment_) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(all == activity.fragmentTabAllGame && all.isVisible());
        int[] fragmentAt = new int[2], barAt = new int[2];
        all.getView().getLocationOnScreen(fragmentAt);
        ((View) activity.findViewById(R.id.action_bar_container)).getLocationOnScreen(barAt);
        assertTrue(fragmentAt[1] >= barAt[1] + activity.findViewById(R.id.action_bar_container).getHeight());
    }

    /** The intent that the chooser last started by the activity offers, after checking its title. */
    private static Intent chosen(Activity activity, String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void menuAndAboutDialogShareShowAboutAndOpenFeedback() {
        MainActivity_ activity = Robolectric.setupActivity(MainActivity_.class);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("点数:1000", menu.findItem(R.id.action_feature1).getTitle());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_feature1));
        Intent share = chosen(activity, "分享");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + R.drawable.ic_launcher));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_feature3));
        assertEquals(Intent.ACTION_SEND, chosen(activity, "反馈").getAction());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_feature2));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.predemo), shadowOf(about).getTitle());
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        chosen(activity, "反馈");
        activity.showAbout();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        chosen(activity, "分享");
    }

    @Test
    public void resumeAndPauseRecordThePage() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        assertTrue(Games.analytics().contains("page start MainActivity"));
        controller.pause();
        assertTrue(Games.analytics().endsWith("page end MainActivity\nsession pause\n"));
    }
}
