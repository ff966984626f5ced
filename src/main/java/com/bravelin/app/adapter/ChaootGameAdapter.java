/*
 * Binds a list of game JSON objects to list rows inflated from cell2, showing teams, id, date, an
 * over/under line, a confidence percentage and two team images. setData swaps in a new list and
 * invalidates the view, while addData appends to the current list or falls back to setData when
 * that list is null or empty. getView reuses rows through a ViewHolder stored in the row's tag and
 * loads team images by drawable name through the shared AQuery.
 */
package com.bravelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bravelin.app.R;

import java.util.List;

import org.json.JSONObject;

public class ChaootGameAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setData runs; getCount reports 0 then, but getItem would throw on a null list.
     */
    public List<JSONObject> items;
    private AQuery aq;
    /**
     * One shared holder, overwritten on every getView call, so it is only valid within a single
     * call.
     */
    private ViewHolder holder;

    public ChaootGameAdapter(Context c, AQuery aq) {
        mContext = c;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.aq = aq;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public void setData(List<JSONObject> items) {
        this.items = items;
        notifyDataSetInvalidated();
    }

    public void addData(List<JSONObject> items) {
        if (this.items != null && this.items.size() > 0) {
            // Appends into the list object given to setData earlier, so the caller's list grows
            // too.
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            // An empty current list is replaced by the new one rather than appended to.
            setData(items);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater
                    .inflate(R.layout.cell2, parent, false);
            holder.home = (TextView) convertView.findViewById(R.id.home);
            holder.road = (TextView) convertView.findViewById(R.id.road);
            holder.gameId = (TextView) convertView.findViewById(R.id.gameId);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.info = (TextView) convertView.findViewById(R.id.info);
            holder.confidence = (TextView) convertView
                    .findViewById(R.id.confidence);

            holder.imgHome = (ImageView) convertView.findViewById(R.id.imgHome);
            holder.imgRoad = (ImageView) convertView.findViewById(R.id.imgRoad);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject jo = (JSONObject) getItem(position);

        // Points aq at this row before the id().image() calls below.
        aq.recycle(convertView);
        holder.home.setText(jo.optString("home"));
        holder.road.setText(jo.optString("away"));
        holder.gameId.setText(jo.optString("gameId"));
        holder.date.setText(jo.optString("date"));
        holder.info.setText(String.format("小球 1.7  %s  大球 1.7",
                jo.optString("OU_Cash")));
        // Rate scaled to a percent plus 5 and truncated: Rate 0.62 gives 67, shown as 信心:67%; a
        // missing Rate gives NaN, which casts to 0.
        holder.confidence.setText("信心:" + (int) (jo.optDouble("Rate") * 100 + 5)
                + "%");
        // Image keys are lowercased to match Android drawable resource names.
        aq.id(holder.imgHome).image(getDrawableId(jo.optString(
                "hImg").toLowerCase()));
        aq.id(holder.imgRoad).image(getDrawableId(jo.optString(
                "aImg").toLowerCase()));
        return convertView;
    }

    class ViewHolder {
        TextView home;
        TextView road;
        TextView gameId;
        TextView date;
        TextView info;
        TextView confidence;
        ImageView imgHome;
        ImageView imgRoad;
    }

    /**
     * Looks up a drawable by name in the app package; returns 0 when none has that name.
     */
    int getDrawableId(String drawableName) {
        return mContext.getResources().getIdentifier(drawableName, "drawable",
                mContext.getPackageName());
    }
}
