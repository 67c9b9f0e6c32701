/*
 * Adapter shared by the country and website lists. It shows each string of the list it was given
 * as a row. On a row tap it uses Mkuhn_Utils.last_activity to choose the next step: the country
 * progress dialog or the circle animation screen.
 */
package com.mitatro.hotsupervpnprank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Mkuhn_CountryAdapter extends BaseAdapter {

    PopupWindow pwindow;
    private Context mContext;
    private ArrayList<String> list_country;
    /**
     * Reused across getView calls; it is reassigned to the new or recycled row's holder before
     * each use.
     */
    ViewHolder holder;

    // Constructor
    public Mkuhn_CountryAdapter(Context c, ArrayList<String> list_country) {
        mContext = c;
        // Keeps the caller's list itself, so later changes to it show on the next getView.
        this.list_country = list_country;
    }

    @Override
    public int getCount() {
        return list_country.size();
    }

    /**
     * This returns null, and getItemId returns 0, for every position; row text is read straight
     * from list_country.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no recycled row is available. A new row is then inflated and
        // its holder is stored as the tag, so recycled rows can return that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            View row = inflater.inflate(R.layout.mkuhn_country_list_row_item, null);
            holder.tv_file_name = (TextView) row.findViewById(R.id.tv_file_name);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tv_file_name.setText(list_country.get(position));

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // last_activity holds the value set by the most recently created list screen:
                // "country" shows the progress dialog and "website" opens the animation.
                if (Mkuhn_Utils.last_activity.equals("country")) {
                    Mkuhn_CountryActivity.display_dialog();
                }

                if (Mkuhn_Utils.last_activity.equals("website")) {
                    // mContext is the application context, so FLAG_ACTIVITY_NEW_TASK is needed to
                    // start an activity from it.
                    Intent i = new Intent(mContext, Mkuhn_CircleAnimationActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(i);
                }
            }
        });


        return convertView;
    }

    /**
     * Caches the row's TextView so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tv_file_name;
        int position;
    }
}
