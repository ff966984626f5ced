/*
 * Loads the game list a page at a time. initView wires the adapter and the scroll listener, then
 * loads the page at APIConstant.START. Each answer that parses to at least one game moves offset
 * on by APIConstant.MAX and appends its rows. onScroll starts the next load only when the last row
 * is visible and no load is running. loading is set before the request and cleared in the
 * callback.
 */
package com.bravelin.app;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.bravelin.app.config.APIConstant;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import java.util.List;

/**
 * All games from the game API server, a page at a time: scrolled to its last row, the list fetches
 * the next page, one fetch at a time.
 */
@EFragment(R.layout.fragment_games)
public class AllGameFragment extends Fragment implements AbsListView.OnScrollListener {
    @ViewById(R.id.gameList)
    ListView lv;
    AQuery aq;
    MyAdapter adapter;
    /**
     * Offset of the next page to ask for. An empty or unparsable answer leaves it unchanged, so
     * the next scroll to the end asks for the same page again.
     */
    int offset;
    boolean loading;

    @AfterViews
    void initView() {
        aq = new AQuery(getView());
        adapter = new MyAdapter(getActivity(), aq);
        offset = APIConstant.START;
        lv.setAdapter(adapter);
        lv.setOnScrollListener(this);
        load();
    }

    void load() {
        loading = true;
        APIConstant.aQuery_auth(aq).ajax(APIConstant.getURL_LIVE(offset, APIConstant.MAX), String.class, new AjaxCallback<String>() {
            @Override
            public void callback(String url, String answer, AjaxStatus status) {
                loading = false;
                List<JSONObject> games = APIConstant.parseGames(answer);
                // With START 900 and the sample's 945 games, offset goes 900, then 900 + MAX. A
                // later page that comes back empty stops moving it.
                if (games != null && !games.isEmpty()) {
                    offset += APIConstant.MAX;
                    adapter.addData(games);
                }
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is reached when first plus visible reaches total; for example, first 15 and
        // visible 5 with total 20 triggers a load. Because of totalItemCount > 0, an empty list
        // never fetches from here, so only initView's load can fill it.
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            load();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
