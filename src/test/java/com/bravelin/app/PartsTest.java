/*
 * Checks parts that need no server: the bet dialog's amount buttons and its ok and cancel paths,
 * the pay action provider's view and default action, and that both share callback activities are
 * declared and close themselves on start.
 */
package com.bravelin.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.widget.TextView;

import com.bravelin.app.wxapi.WXEntryActivity;
import com.bravelin.app.yxapi.YXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by the doWhenOk override, so the test can tell whether, and when, it ran.
     */
    boolean ok;

    @Test
    public void betDialogSetsTheAmountAndRunsDoWhenOkOnceDismissed() {
        HemaBuyDialog dialog = new HemaBuyDialog(context) {
            @Override
            public void doWhenOk() {
                // This is true only when the dialog was already dismissed as doWhenOk ran, which
                // proves the dismissal came first.
                ok = !isShowing();
            }
        };
        dialog.show();
        TextView money = (TextView) dialog.findViewById(R.id.money);
        dialog.findViewById(R.id.button_20).performClick();
        assertEquals("投注额:20.0", money.getText().toString());
        dialog.findViewById(R.id.button_50).performClick();
        assertEquals("投注额:50.0", money.getText().toString());
        dialog.findViewById(R.id.button_allin).performClick();
        // All-in shows 100 with no decimal, unlike the 20.0 and 50.0 of the fixed amounts.
        assertEquals("投注额:100", money.getText().toString());
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(ok);
        // The expected order is the all-in event, then the page end from dismissal, then the buy
        // event.
        assertTrue(Games.analytics().endsWith("event btnuseallin\npage end HemaBuyDialog\nevent btnbuy\n"));

        ok = false;
        dialog.show();
        dialog.findViewById(R.id.dialog_button_cancel).performClick();
        // Cancel must close the dialog without calling doWhenOk.
        assertFalse(dialog.isShowing() || ok);
    }

    @Test
    public void payActionProviderGivesItsViewAndHandlesTheDefaultAction() {
        MenuBuilder menu = new MenuBuilder(context);
        MenuItem item = MenuItemCompat.setActionProvider(menu.add("pay"), new PayActionProvider(context));
        assertEquals(R.id.pay, MenuItemCompat.getActionView(item).getId());
        // performItemAction returns true only when something handled the item's action.
        assertTrue(menu.performItemAction(item, 0));
    }

    @Test
    public void shareCallbackEntriesStartFromTheManifestAndClose() throws Exception {
        for (Class<? extends Activity> entry : Arrays.asList(WXEntryActivity.class, YXEntryActivity.class)) {
            // Throws NameNotFoundException, and so fails the test, when the activity is not
            // declared in the manifest.
            context.getPackageManager().getActivityInfo(new ComponentName(context, entry), 0);
            // The callback stubs call finish in onCreate, so a declared entry is finishing
            // straight after setup.
            assertTrue(Robolectric.setupActivity(entry).isFinishing());
        }
    }
}
