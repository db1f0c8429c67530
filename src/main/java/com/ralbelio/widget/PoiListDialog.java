/*
 * Shows a list of Poi entries in a dialog and reports which row was tapped to a PoiDialogListener,
 * then closes. The constructor only stores the list and the listener. onCreate inflates the
 * layout, shrinks its root to wrap the rows, finds the title and list views, and then calls
 * setmDataList to bind the stored list. onItemClick passes the row index rather than the Poi, so
 * the caller reads the chosen entry from its own list.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.Poi;
import com.ralbelio.adapter.BaseViewAdapter;
import com.ralbelio.property.R;

import java.util.List;

public class PoiListDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface InputDialogListener {

        public void Confirm(Object data);

        public void Cancel();
    }


    private PoiListAdapter mPoiListAdapter;

    /**
     * Must run after onCreate has found mListView, because the adapter is attached there. The
     * adapter is created once and reused, so a later call only rebinds mDataList and redraws the
     * rows.
     */
    public void setmDataList() {
        mDataList = mDataList;

        if (mPoiListAdapter == null) {
            mPoiListAdapter = new PoiListAdapter(getContext(), R.layout.listitem_poilist);
            mListView.setAdapter(mPoiListAdapter);
        }

        mPoiListAdapter.setData(mDataList);

        mListView.setOnItemClickListener(this);

        mPoiListAdapter.notifyDataSetChanged();
    }

    /**
     * No views exist yet, so datas and the listener are only held until onCreate binds them.
     */
    public PoiListDialog(Context context, List<Poi> datas, PoiDialogListener poiDialogListener) {
        super(context);
        this.mPoiDialogListener = poiDialogListener;
        this.mDataList = datas;
    }


    private ListView mListView;

    private TextView mTitleView;

    private List<Poi> mDataList;

    private PoiDialogListener mPoiDialogListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poi_list);

        // The first child of android.R.id.content is the inflated layout's root. Setting its
        // height to WRAP_CONTENT makes the dialog only as tall as its rows.
        View contentLL = (ViewGroup) findViewById(android.R.id.content);
        View contentView = ((ViewGroup) contentLL).getChildAt(0);
        ViewGroup.LayoutParams parames = contentView.getLayoutParams();
        parames.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(parames);

        mTitleView = (TextView) findViewById(top.zibin.luban.R.id.title);
        mTitleView.setText(R.string.please_select_poi);


        mListView = (ListView) findViewById(R.id.dataList);
        // ShopSelectDialog uses the same layout and hides left_view in the same way.
        findViewById(R.id.left_view).setVisibility(View.GONE);

        setmDataList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // No header rows are added, so position is also the index into the list given to the
        // constructor.
        mPoiDialogListener.ReturnData(position);
        dismiss();
    }


    public class PoiListAdapter extends BaseViewAdapter<Poi> {

        public PoiListAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            // Recycles rows. A new row comes from BaseViewAdapter.getView, and its poi_name view
            // is cached in a ViewHolder tag. A recycled row reuses that tag, so only the name text
            // is set again.
            ViewHolder holder = null;
            if (view == null) {
                view = super
                        .getView(position, view, viewgroup);
                holder = new ViewHolder();
                holder.textView1 = (TextView) view.findViewById(R.id.poi_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Poi item = getItem(position);

            holder.textView1.setText(item.getName());

            return view;
        }

        public final class ViewHolder {
            public TextView textView1;
        }

    }

    /**
     * Receives the zero-based index of the tapped row.
     */
    public interface PoiDialogListener {

        public void ReturnData(int index);
    }


}
