/*
 * Spinner adapter over a list of strings. The closed spinner reuses rows of the constructor's
 * layout and puts the string into tv_name, taking it from the same list given to ArrayAdapter.
 * Each drop-down row is inflated anew from spinner_item_activity_community, ignoring convertView,
 * and shows the string from getItem.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbelio.property.R;

import java.util.List;

public class CommunitySpinnerAdapter extends ArrayAdapter<String> {

    List<String> mArrayList;
    Context mContext;
    private int mResourceId;

    public CommunitySpinnerAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        // The same list object is given to ArrayAdapter, so getView's mArrayList and
        // getDropDownView's getItem see the same items.
        mArrayList = objects;
        mContext = context;
        mResourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(mResourceId, null);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.mTextView.setText(mArrayList.get(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        String province = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item_activity_community, null);
        // This id comes from com.ralbelio.base.R and must exist in spinner_item_activity_community.
        TextView textView = view.findViewById(com.ralbelio.base.R.id.text1);

        textView.setText(province);

        return view;
    }

    class ViewHolder {
        TextView mTextView;
    }
}
