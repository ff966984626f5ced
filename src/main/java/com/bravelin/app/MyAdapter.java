/*
 * Binds a list of JSON game records to rows of R.layout.cell, using a view holder per row and one
 * shared AQuery to set text and images. Callers replace the data with setData or append with
 * addData. getView reads fixed keys from each record and normalises the over/under lean, the total
 * and the result before showing them, and resolves team logos by name to drawable ids.
 */
package com.bravelin.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.List;

import org.json.JSONObject;

public class MyAdapter extends BaseAdapter {


    /**
     * May be null until setData is called; getCount treats null as empty.
     */
    public List<JSONObject> items;


    private LayoutInflater mInflater;
    private Context mContext;


    public MyAdapter(Context context, AQuery aq) {
        super();
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.aq = aq;
    }


    public void setData(List<JSONObject> items) {
        this.items = items;
        // The caller's list is stored as given, not copied.
        notifyDataSetInvalidated();
    }

    public void addData(List<JSONObject> items) {
        // Appends to the current list only when it has entries, which changes the list given
        // earlier to setData; a null or empty current list is replaced by the new one instead.
        if (this.items != null && this.items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            setData(items);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // No bounds or null check; the list view asks only for positions below getCount.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * One holder field shared by all getView calls; it holds the holder of the row being bound.
     */
    private ViewHolder h;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            h = new ViewHolder();
            // Passing the parent with false uses its layout params without attaching the row.
            convertView = mInflater.inflate(R.layout.cell, parent, false);

            h.home = (TextView) convertView.findViewById(R.id.home);
            h.road = (TextView) convertView.findViewById(R.id.road);
            h.gameId = (TextView) convertView.findViewById(R.id.gameId);
            h.homeRest = (TextView) convertView.findViewById(R.id.homeRest);
            h.awayRest = (TextView) convertView.findViewById(R.id.awayRest);
            h.date = (TextView) convertView.findViewById(R.id.date);
            h.ou_lean = (TextView) convertView.findViewById(R.id.ou_lean);
            h.ou_cash = (TextView) convertView.findViewById(R.id.ou_cash);
            h.ou_predicted = (TextView) convertView.findViewById(R.id.ou_predicted);
            h.total = (TextView) convertView.findViewById(R.id.total);
            h.result = (TextView) convertView.findViewById(R.id.result);
            h.imgHome=(ImageView)convertView.findViewById(R.id.imgHome);
            h.imgRoad=(ImageView)convertView.findViewById(R.id.imgRoad);
            // The holder is stored as the tag so a recycled row skips the findViewById lookups.
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        JSONObject jo = (JSONObject) getItem(position);

        // Points the shared AQuery at this row before its id(...) calls.
        aq.recycle(convertView);
        aq.id(h.home).text(jo.optString("home"));
        aq.id(h.road).text(jo.optString("away"));
        aq.id(h.gameId).text(jo.optString("gameId"));
        aq.id(h.homeRest).text(jo.optString("home/rest"));
        aq.id(h.awayRest).text(jo.optString("away/rest"));
        aq .id(h.date).text(jo.optString("date"));
        String oulean = jo.optString("OU_Lean");
        // optString gives "" for a missing key, so the null test never fails; "O" or "U" is shown
        // as is, while "" or any other value such as "P" becomes "N/A".
        if (oulean != null && !("O".equals(oulean) || "U".equals(oulean))) {//如果不是大或者小
            oulean = "N/A";
        }


        aq.id(h.ou_lean).text(oulean);
        // optDouble gives NaN for a missing or non-numeric value, so the text reads "NaN"; 215.5
        // shows as "215.5".
        aq .id(h.ou_cash).text(jo.optDouble("OU_Cash") + "");
        aq .id(h.ou_predicted).text(jo.optDouble("OU_Predicted") + "");
        // Total is cleared when the key is missing or JSON null.
        if (!jo.isNull("Total")) {
            // A total of 210 is shown as "最终比分:210".
            aq .id(h.total).text("最终比分:" + jo.optInt("Total"));
        } else {
            aq .id(h.total).text("");
        }

        String result = jo.optString("result");
        // Only "Win" and "Lose" are shown, each with its own colour resource; any other result clears the text.
        if (result != null && ("Lose".equals(result) || "Win".equals(result))) {
            aq .id(h.result).text(result);

            if ("Win".equals(result)) {
                aq .id(h.result).textColorId(R.color.win);
            } else if ("Lose".equals(result)) {
                aq .id(h.result).textColorId(R.color.lose);
            }

        } else {
            aq .id(h.result).text("");
        }
        // Logo names are lowercased to match drawable resource names, e.g. "LAL" becomes "lal"; a
        // missing key gives "".
        aq.id(h.imgHome).image(getDrawableId(jo.optString("hImg").toLowerCase()));
        aq.id(h.imgRoad).image(getDrawableId(jo.optString("aImg").toLowerCase()));

        return convertView;
    }
    /**
     * Shared AQuery from the constructor, reused for every row.
     */
    private AQuery aq;



    /**
     * Resolves a drawable by name in this package at runtime; getIdentifier returns 0 when no
     * drawable has that name.
     */
    int getDrawableId(String str){
        return mContext.getResources().getIdentifier(str,"drawable",mContext.getPackageName());
    }

    /**
     * Caches the row's child views so each is found only once per inflated row.
     */
    class ViewHolder {
        TextView result;
        TextView home;
        TextView road;
        TextView gameId;
        TextView homeRest;
        TextView awayRest;
        TextView date;
        TextView ou_lean;
        TextView ou_cash;
        TextView ou_predicted;
        TextView total;
        ImageView imgHome;
        ImageView imgRoad;
    }


}
