/*
 * Feeds a grid of menu entries from two parallel lists, one of drawable resource ids and one of
 * titles, and renders each entry as a text view with its icon drawn above the text.
 */
package com.velvaro.masterwifikey.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaro.masterwifikey.R;

import java.util.List;

public class MeGvAdapter extends BaseAdapter {
    private List<Integer> mGvIcons;
    private List<String> mGvTitles;

    private Context context;

    public MeGvAdapter(List<Integer> mGvIcons, List<String> mGvTitles, Context context) {
        this.mGvIcons = mGvIcons;
        this.mGvTitles = mGvTitles;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from the icons list while getView also indexes the titles, so both lists
        // must hold a matching entry at each position.
        return mGvIcons.size();
    }

    @Override
    public Object getItem(int position) {
        return mGvTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it comes and only a missing one is inflated; the title and
        // icon are rebound in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_me_gv, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_title);
        textView.setText(mGvTitles.get(position));
        Drawable drawable = ContextCompat.getDrawable(context, mGvIcons.get(position));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        return convertView;
    }
}
