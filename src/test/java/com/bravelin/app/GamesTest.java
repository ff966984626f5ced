/*
 * Runs the main activity against the sample server from Games and checks both game lists. Today's
 * tab should get the games dated today, and the all-games tab should get the page at
 * APIConstant.START. Selecting that tab's last row should add the next page. Wrong credentials
 * should leave both lists empty. Each test starts the server itself, and stop closes it
 * afterwards.
 */
package com.bravelin.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.app.config.APIConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    HttpServer server;
    MainActivity_ activity;

    @After
    public void stop() {
        // Games.PORT is fixed for the whole run, so the server must close at once for the next
        // test's serve to bind the same port.
        server.stop(0);
    }

    private AllGameFragment startOnAllGames(String user, String password) throws Exception {
        server = Games.serve(user, password);
        activity = Robolectric.setupActivity(MainActivity_.class);
        ActionBar bar = activity.getSupportActionBar();
        // Tab 1 is all games. Idling the main looper runs the pending fragment transaction, so the
        // fragment's view exists and its first load has started.
        bar.selectTab(bar.getTabAt(1));
        ShadowLooper.idleMainLooper();
        return (AllGameFragment) activity.fragmentTabAllGame;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The drawable resource that an ImageView shows, 0 for none. */
    private static int imageId(View row, int id) {
        Drawable image = ((ImageView) row.findViewById(id)).getDrawable();
        // A null drawable or one with no intrinsic width counts as none. Otherwise Robolectric's
        // shadow reports the resource the drawable was loaded from.
        return image == null || image.getIntrinsicWidth() <= 0 ? 0 : shadowOf(image).getCreatedFromResId();
    }

    @Test
    public void todayTabListsTheGamesDatedToday() throws Exception {
        server = Games.serve(Games.USER, Games.PASSWORD);
        activity = Robolectric.setupActivity(MainActivity_.class);
        FragmentChaoot today = (FragmentChaoot) activity.fragmentChaoot;
        assertTrue(Games.waitFor(() -> today.adapter.getCount() > 0));
        assertEquals(Games.TODAY, today.adapter.getCount());
        // Row 1 is game 1 of the sample, whose hImg is IC_LAUNCHER and whose aImg is none.
        View row = today.adapter.getView(1, null, today.lv);
        assertEquals("1", text(row, R.id.gameId));
        assertEquals("小球 1.7  0.55  大球 1.7", text(row, R.id.info));
        assertEquals("信心:67%", text(row, R.id.confidence));
        assertEquals(R.drawable.ic_launcher, imageId(row, R.id.imgHome));
        assertEquals(0, imageId(row, R.id.imgRoad));
    }

    @Test
    public void allGamesTabShowsThePageAtStartAndAppendsTheNextAtTheEnd() throws Exception {
        AllGameFragment all = startOnAllGames(Games.USER, Games.PASSWORD);
        assertTrue(Games.waitFor(() -> all.adapter.getCount() > 0));
        assertEquals(APIConstant.MAX, all.adapter.getCount());
        // Game 900: 900 % 3 == 0 gives lean O and result Win, and its Total is 180 + 900 % 50 =
        // 180.
        View win = all.adapter.getView(0, null, all.lv);
        assertEquals(String.valueOf(APIConstant.START), text(win, R.id.gameId));
        assertEquals("O", text(win, R.id.ou_lean));
        assertEquals("最终比分:" + (180 + APIConstant.START % 50), text(win, R.id.total));
        assertEquals("Win", text(win, R.id.result));
        assertEquals(activity.getResources().getColor(R.color.win), ((TextView) win.findViewById(R.id.result)).getCurrentTextColor());
        // Game 901: 901 % 3 == 1 gives a null Total and Lose. Passing the Win row as convertView
        // checks that a recycled row drops the old total.
        View lose = all.adapter.getView(1, win, all.lv);
        assertEquals("", text(lose, R.id.total));
        assertEquals(activity.getResources().getColor(R.color.lose), ((TextView) lose.findViewById(R.id.result)).getCurrentTextColor());
        // Game 902: 902 % 3 == 2 gives lean P, which should show as N/A, and Push, which should
        // show as an empty result.
        View push = all.adapter.getView(2, lose, all.lv);
        assertEquals("N/A", text(push, R.id.ou_lean));
        assertEquals("", text(push, R.id.result));

        // Selecting the last row of the first page makes onScroll see the end and load the page at
        // START + MAX.
        all.lv.setSelection(APIConstant.MAX - 1);
        assertTrue(Games.waitFor(() -> all.adapter.getCount() > APIConstant.MAX));
        // Both pages together hold every game from 900 on, which is 945 - 900 = 45 rows.
        assertEquals(Games.COUNT - APIConstant.START, all.adapter.getCount());
        assertEquals(String.valueOf(APIConstant.START + APIConstant.MAX),
                all.adapter.items.get(APIConstant.MAX).optString("gameId"));
    }

    @Test
    public void wrongCredentialsLeaveTheListsEmpty() throws Exception {
        AllGameFragment all = startOnAllGames("someone", "else");
        // The condition never holds, so the loop runs its full ten seconds, giving the refused
        // (401) answers time to arrive before emptiness is checked.
        Games.waitFor(() -> false);
        assertEquals(0, ((FragmentChaoot) activity.fragmentChaoot).adapter.getCount());
        assertEquals(0, all.adapter.getCount());
    }
}
