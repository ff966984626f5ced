/*
 * Starts the app against the sample server and prints the title of the dialog opened at launch. It
 * then prints the rows of the all-games tab and of today's tab, and saves a drawing of the window
 * to target/screenshot.png. It asserts nothing; the output is for reading.
 */
package com.bravelin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** The README's start: mvn -B -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = Games.serve(Games.USER, Games.PASSWORD);
        MainActivity_ activity = Robolectric.setupActivity(MainActivity_.class);
        // After setup, the latest alert dialog is the one the activity opened at launch. Closing
        // it lets the tabs be drawn without it.
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("About dialog: " + shadowOf(about).getTitle());
        about.dismiss();
        ActionBar bar = activity.getSupportActionBar();
        // Going from tab 1 to tab 0 prints the all-games list first and leaves today's tab on
        // screen for the screenshot.
        for (int tab = 1; tab >= 0; tab--) {
            bar.selectTab(bar.getTabAt(tab));
            ShadowLooper.idleMainLooper();
            // Looked up again for each tab, because the tab listener replaces the content fragment
            // and with it the list.
            ListView list = (ListView) activity.findViewById(R.id.gameList);
            // The result is ignored, so a tab whose list stays empty prints just its heading.
            Games.waitFor(() -> list.getChildCount() > 0);
            System.out.println("Tab " + bar.getTabAt(tab).getText() + ":");
            for (int row = 0; row < list.getChildCount(); row++) {
                System.out.println(" " + text(list.getChildAt(row)));
            }
        }
        server.stop(0);
        View screen = activity.getWindow().getDecorView();
        // GraphicsMode NATIVE makes draw produce real pixels. The bitmap matches the window's
        // decor view in size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screenshot.png"));
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static String text(View view) {
        // Each TextView adds a space and its text, and each group adds its children's text in
        // order. For example, a row holding TextViews 1 and O gives " 1 O".
        String text = view instanceof TextView ? " " + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
