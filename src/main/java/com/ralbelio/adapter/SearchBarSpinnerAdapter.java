/*
 * Builds the drop-down rows of a search spinner from a CharSequence array: the first row gets one
 * icon and a top background, the second another icon and a bottom background, and any later row
 * gets neither. A row view's original top and bottom padding is saved in its tag when the view is
 * created and restored on each bind, because the first row changes that padding and a recycled
 * view would otherwise keep it.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbelio.property.R;

public class SearchBarSpinnerAdapter extends ArrayAdapter<CharSequence> {

    Context mContext;
    CharSequence[] mData;

    public SearchBarSpinnerAdapter(Context context, int textViewResourceId,
                                   CharSequence[] objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mData = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = super.getDropDownView(position, convertView, parent);
            convertView.setTag(new int[] {convertView.getPaddingTop(), convertView.getPaddingBottom()});
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView_id);
        // Both stay null for rows after the second, which clears any icon or background a recycled
        // view carried.
        Drawable img = null;
        Drawable background = null;
        int[] basePadding = (int[]) textView.getTag();
        // Restores the saved padding before the position-specific changes, so a view last used for
        // row 0 loses its 20-pixel top and zero bottom padding.
        textView.setPadding(textView.getPaddingLeft(), basePadding[0], textView.getPaddingRight(), basePadding[1]);
        if (position == 0) {
            textView.setPadding(textView.getPaddingLeft(), 20, textView.getPaddingRight(), 0);
            img = mContext.getResources().getDrawable(R.drawable.search_spinner_good);
            background = mContext.getResources().getDrawable(R.drawable.search_spinner_bg_top);
        } else if (position == 1) {
            img = mContext.getResources().getDrawable(R.drawable.search_spinner_shop);
            background = mContext.getResources().getDrawable(R.drawable.search_spinner_bg_bottom);
        }
        textView.setText(mData[position]);
        textView.setBackgroundDrawable(background);
        textView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        return textView;
    }

}
