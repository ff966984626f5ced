/*
 * Fetches today's games once, when the fragment's view is built, and hands the whole list to the
 * adapter. Nothing pages or reloads afterwards, so a failed fetch leaves the list empty.
 */
package com.bravelin.app;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.bravelin.app.adapter.ChaootGameAdapter;
import com.bravelin.app.config.APIConstant;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import java.util.List;

/**
 * Today's games, fetched from the game API server.
 */
@EFragment(R.layout.fragment_games)
public class FragmentChaoot extends Fragment {
    @ViewById(R.id.gameList)
    ListView lv;
    ChaootGameAdapter adapter;

    @AfterViews
    void initView() {
        // A local is enough here: the callback only needs adapter, not the AQuery.
        AQuery aq = new AQuery(getView());
        adapter = new ChaootGameAdapter(getActivity(), aq);
        lv.setAdapter(adapter);
        APIConstant.aQuery_auth(aq).ajax(APIConstant.URL_LIVE_TODAY, String.class, new AjaxCallback<String>() {
            @Override
            public void callback(String url, String answer, AjaxStatus status) {
                List<JSONObject> games = APIConstant.parseGames(answer);
                // A null parse leaves any earlier rows alone, while an empty list is still passed
                // to setData.
                if (games != null) {
                    adapter.setData(games);
                }
            }
        });
    }
}
