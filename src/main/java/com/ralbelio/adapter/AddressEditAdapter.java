/*
 * Spinner adapter for maps whose "text" entry is shown as the label. Items are kept in its own
 * mData list, which getCount and getItem read, while addAll and clear also update ArrayAdapter's
 * storage. The closed spinner shows the label in black with a down arrow on the right. Drop-down
 * rows show it in black with 20 px vertical padding and no arrow.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AddressEditAdapter extends ArrayAdapter<Map<String, String>> {

    private int mResource;
    private int mDropDownResource;
    List<Map<String, String>> mData = new ArrayList<>();

    public AddressEditAdapter(Context context, int resource) {
        super(context, resource);
        mDropDownResource = resource;
        mResource = resource;
    }

    /**
     * Stored here rather than passed to ArrayAdapter, because getDropDownView below inflates
     * mDropDownResource itself.
     */
    @Override
    public void setDropDownViewResource(@LayoutRes int resource) {
        mDropDownResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView text;
        if (null == convertView) {
            view = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        } else {
            view = convertView;
        }
        // The view returned is the TextView with id text1 found in the inflated or recycled
        // layout.
        text = view.findViewById(android.R.id.text1);
        text.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        text.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), R.drawable.spinner_arrow_down), null);

        if (null != getItem(position)) {
            text.setText(getItem(position).get("text"));
        }
        return text;
    }

    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View view;
        TextView text;
        if (null == convertView) {
            view = LayoutInflater.from(getContext()).inflate(
                    mDropDownResource, parent, false);
        } else {
            view = convertView;
        }
        text = view.findViewById(android.R.id.text1);
        // Only the top and bottom padding are forced to 20 px; the left and right padding keep the
        // layout's values.
        text.setPadding(text.getPaddingLeft(), 20, text.getPaddingRight(), 20);
        text.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        text.setCompoundDrawables(null, null, null, null);

        if (null != getItem(position)) {
            text.setText(getItem(position).get("text"));
        }
        return text;
    }

    @Override
    public void addAll(Collection<? extends Map<String, String>> collection) {
        // Adds the items to both lists so that mData and ArrayAdapter's storage hold the same
        // items.
        mData.addAll(collection);
        super.addAll(collection);
    }

    /**
     * Replaces only mData and keeps the caller's list rather than a copy. A later clear() empties
     * that list too, ArrayAdapter's storage is left as it was, and no change notification is sent.
     */
    public void setData(List<Map<String, String>> data) {
        mData = data;
    }

    @Override
    public void clear() {
        mData.clear();
        super.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Positions at or past the end return null, which both view methods treat as leaving the text
     * unchanged; a negative position still reaches List.get and throws.
     */
    @Override
    public Map<String, String> getItem(int position) {
        if (position < mData.size())
            return mData.get(position);
        else
            return null;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
