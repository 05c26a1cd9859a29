/*
 * Feeds a ListView of help entries in two row kinds: plain entries with a title and an icon, and
 * separator rows with a title only. Callers append entries with addItem or addSeparatorItem, and
 * the second also records the entry's index in a sorted set. getItemViewType checks that set, so
 * getView inflates the matching layout and the list recycles rows by kind. Each append calls
 * notifyDataSetChanged, so the list redraws after every single add.
 */
package com.app.appdominals.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.core.model.Help;

import com.app.appdominals.R;
import com.malinskiy.materialicons.widget.IconTextView;

import java.util.ArrayList;
import java.util.TreeSet;

public class HelpAndFeedbackAdapter extends BaseAdapter {

    ArrayList<Help> helpList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Indices into helpList of the separator entries; they stay valid only because entries are
     * appended here and never removed or reordered.
     */
    private TreeSet mSeparatorsSet = new TreeSet();

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    /**
     * Two row kinds, numbered 0 and 1; the list needs every view type to lie between 0 and
     * getViewTypeCount() - 1.
     */
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

    public HelpAndFeedbackAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItem(Help item) {
        helpList.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * Example: after addItem(a) and addSeparatorItem(b), b sits at index 1, the set holds 1, and
     * position 1 gets TYPE_SEPARATOR.
     */
    public void addSeparatorItem(Help item) {
        helpList.add(item);
        // save separator position
        mSeparatorsSet.add(helpList.size() - 1);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return helpList.size();
    }

    @Override
    public Help getItem(int position) {
        return helpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position; no stable id is kept per entry.
        return position;
    }

    public static class ViewHolder {
        public TextView textView;
        public IconTextView iconView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // A recycled convertView comes from a row of the same type, since the list keeps separate
        // scrap views per view type, so its tagged holder matches this position's layout.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.row_help_and_feedback_item, null);
                    holder.textView = (TextView) convertView.findViewById(R.id.planTitleEditText);
                    holder.iconView = (com.malinskiy.materialicons.widget.IconTextView) convertView.findViewById(R.id.introIcon);
                    convertView.setTag(holder);
                    break;
                case TYPE_SEPARATOR:
                    convertView = mInflater.inflate(R.layout.row_help_and_feedback_separator, null);
                    holder.textView = (TextView) convertView.findViewById(R.id.planTitleEditText);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(helpList.get(position).getTitle());
        // Separator rows have no icon view, so iconView stays null for them and is only set for
        // plain entries.
        if(type == TYPE_ITEM)
            holder.iconView.setText(helpList.get(position).getIcon());
        return convertView;
    }
}
