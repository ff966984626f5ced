package com.bravelin.app.config;

import com.androidquery.AQuery;
import com.androidquery.auth.BasicHandle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class APIConstant {

    /**
     * The game API server; the system property hema.api points the app at another one.
     */
    public static final String URL_HOST = System.getProperty("hema.api", "http://203.0.113.10:1818/api");
    public static final String URL_LIVE = URL_HOST + "/live?offset=%s&max=%s&cb=jsonp";
    public static final String URL_LIVE_BASE = URL_HOST + "/live";
    public static final String URL_LIVE_TODAY = URL_HOST + "/live?type=today&cb=jsonp";

    /**
     * START and MAX are offset and page size used with getURL_LIVE.
     */
    public static final int START = 900,
            MAX = 30;

    /**
     * Fills offset then max into URL_LIVE, e.g. (900, 30) gives offset=900&max=30.
     */
    public static String getURL_LIVE(int start, int max) {
        return String.format(URL_LIVE, start, max);
    }

    private static final String RES_TYPE = "cb=jsonp";

    /**
     * Attaches HTTP Basic credentials to the given AQuery and returns it for chaining.
     */
    public static AQuery aQuery_auth(AQuery aq) {
        BasicHandle handle = new BasicHandle("YOUR_USERNAME", "YOUR_PASSWORD");
        return aq.auth(handle);
    }

    /**
     * The games of a JSONP answer such as jsonp([...]), or null when the answer is missing or holds
     * no JSON array of games.
     */
    public static List<JSONObject> parseGames(String jsonp) {
        int start = jsonp == null ? -1 : jsonp.indexOf('['), end = start < 0 ? -1 : jsonp.lastIndexOf(']');
        if (end < 0) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(jsonp.substring(start, end + 1));
            List<JSONObject> games = new ArrayList<JSONObject>();
            for (int i = 0; i < array.length(); i++) {
                games.add(array.getJSONObject(i));
            }
            return games;
        } catch (JSONException e) {
            return null;
        }
    }
}
