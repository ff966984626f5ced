package com.bravelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
