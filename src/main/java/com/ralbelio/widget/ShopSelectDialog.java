/*
 * Single-choice dialog over a list of maps. Each row shows the map's value under mKey, using the
 * dialog_poi_list layout and the listitem_poilist row. Tapping a row returns its index and that
 * value, then closes the dialog.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralbelio.property.R;

import java.util.List;
import java.util.Map;

/**
 * 单选
 */
public class ShopSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface StringSelectDialogListener {

        public void ReturnData(int index, String str);
    }

    private StringSelectDialogListener mListener;

    private TextView mTitleView;

    private ListView mListView;

    private SimpleAdapter mListAdapter;

    private List<Map<String, String>> mDataList;

    /**
     * Key whose value is shown in each row and returned on selection. A map without this key shows
     * an empty row and returns null.
     */
    String mKey;

    String mTittleStr;

    /**
     * Creates the SimpleAdapter only on the first call. The adapter wraps mDataList directly, so
     * the rows come from the list given to the constructor.
     */
    public void setmDataList() {
        mDataList = mDataList;

        if (mListAdapter == null) {
            // Maps the single key mKey to the row's poi_name text view.
            mListAdapter = new SimpleAdapter(getContext(), mDataList, R.layout.listitem_poilist, new String[] { mKey }, new int[] {
                    R.id.poi_name
            });
            mListView.setAdapter(mListAdapter);
        }

        mListView.setOnItemClickListener(this);
    }

    public ShopSelectDialog(Context context, List<Map<String, String>> datas, StringSelectDialogListener
            listener, String key, String tittle) {
        super(context);
        this.mListener = listener;
        this.mKey = key;
        this.mDataList = datas;
        mTittleStr = tittle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poi_list);

        // Shrinks the layout root to wrap its rows, in the same way as PoiListDialog.
        View contentLL = (ViewGroup) findViewById(android.R.id.content);
        View contentView = ((ViewGroup) contentLL).getChildAt(0);
        ViewGroup.LayoutParams parames = contentView.getLayoutParams();
        parames.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(parames);

        mTitleView = (TextView) findViewById(top.zibin.luban.R.id.title);
        mTitleView.setText(mTittleStr);

        mListView = (ListView) findViewById(R.id.dataList);
        findViewById(R.id.left_view).setVisibility(View.GONE);

        setmDataList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads the value from mDataList by position. It matches the tapped row because the
        // adapter is built on the same list.
        mListener.ReturnData(position, mDataList.get(position).get(mKey));
        dismiss();
    }

}
