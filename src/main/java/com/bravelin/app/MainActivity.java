/*
 * The main screen: it sets up two action bar tabs that each switch to a fragment through
 * MyTabListener, starts a Umeng update check and shows the about dialog once the views are ready.
 * The about dialog's buttons and the options menu both lead to the same share and feedback
 * helpers. onResume and onPause pair Umeng page tracking with session tracking.
 */
package com.bravelin.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.update.UmengUpdateAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_main)
public class MainActivity extends ActionBarActivity {
    @ViewById(R.id.listView)
    ListView lv;
    private final String mPageName="MainActivity";
    @Pref
    Prefs_ prefs;
    @AfterViews
    void initView() {
        MobclickAgent.setDebugMode(true);
        // Automatic activity tracking is off, so page time for this screen comes only from the
        // onPageStart and onPageEnd calls in onResume and onPause.
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.updateOnlineConfig(this);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        ActionBar bar=getSupportActionBar();

        chaoot=bar.newTab().setText(R.string.todayGame);
        tabAllGame=bar.newTab().setText(R.string.allGame);


        // The fragments are built in field initialisers, so they already exist when the tab
        // listeners are created here.
        chaoot.setTabListener(new MyTabListener(fragmentChaoot));
        tabAllGame.setTabListener(new MyTabListener(fragmentTabAllGame));

        bar.addTab(chaoot);
        bar.addTab(tabAllGame);


        UmengUpdateAgent.update(this);
        // initView runs on every creation of the activity, so the about dialog appears each time.
        showAbout();
    }

    ActionBar.Tab tab3;
    Fragment fragmentChaoot=new FragmentChaoot_();
    Fragment fragmentTabAllGame=new AllGameFragment_();
    ActionBar.Tab chaoot;
    ActionBar.Tab tabAllGame;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The title is built from the constant 1000, not from any stored value.
        menu.findItem(R.id.action_feature1).setTitle("点数:" + 1000);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The item that shows the points title opens the share panel.
            case R.id.action_feature1:
                showShare();
                break;
            case R.id.action_feature2:
                showAbout();
                break;
            case R.id.action_feature3:
                feedback();
                break;
            default:
                break;
        }
        // Returns true for every id, including unknown ones, so the superclass never handles a
        // menu item.
        return true;
    }



    @Override
    protected void onPause() {
        super.onPause();
        // The page end comes before the session pause, in the opposite order to onResume.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    public void showAbout() {
        View v = getLayoutInflater().inflate(R.layout.aboutdialog, (ViewGroup) findViewById(R.id.dialog));
        // Positive button opens feedback and negative button opens sharing; both reuse the same
        // helpers as the options menu.
        new AlertDialog.Builder(this).setTitle(R.string.predemo).setView(v).setPositiveButton("反馈", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                feedback();
            }
        }).setNegativeButton("分享", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showShare();
            }
        }).show();
    }
    private void showShare() {
        // The share service is looked up by its descriptor on every call, and its content and
        // image are set before openShare.
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        mController.setShareContent(getResources().getString(R.string.share_content));
        mController.setShareMedia(new UMImage(this, R.drawable.ic_launcher));
        mController.openShare(this, false);
    }
    /**
     * Created on the first feedback request and reused afterwards.
     */
    FeedbackAgent agent;
    private void feedback() {
        if (agent==null)
            agent = new FeedbackAgent(this);
        agent.startFeedbackActivity();
    }

}
