/*
 * Shows a titled list of delivery time options, reports the tapped row's index to a
 * DeliveryTimeSelectDialogListener and then dismisses. The constructor wraps each string in a
 * one-entry map under the key data, the form SimpleAdapter needs. onCreate builds the view and
 * then binds the list through setmDataList.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryTimeSelectDialog extends Dialog implements AdapterView.OnItemClickListener{

    private TextView mTitleView;

    private ListView mListView;
    private SimpleAdapter mListAdapter;

    private List<Map<String, String>> mDataList;

    private DeliveryTimeSelectDialogListener mListener;

    public DeliveryTimeSelectDialog(Context context,List<String> list, DeliveryTimeSelectDialogListener listener) {
        super(context);
        mListener = listener;
        this.mDataList = new ArrayList<>();
        // The list must be non-null, and an empty list gives an empty dialog. Order is kept, so
        // index i in the callback is index i in the caller's list.
        for (int i = 0; i < list.size() ; i++){
            Map<String, String> data =  new HashMap<String,String>();
            data.put("data",  list.get(i));
            mDataList.add(data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poi_list);

        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        View layoutView = contentView.getChildAt(0);
        ViewGroup.LayoutParams params = layoutView.getLayoutParams();
        // The dialog height follows the list.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutView.setLayoutParams(params);

        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(R.string.select_deliver_time_tittle);
        mListView = (ListView) findViewById(R.id.dataList);
        findViewById(R.id.left_view).setVisibility(View.GONE);

        setmDataList(); // 加载列表数据
    }

    /**
     * Needs mListView, which onCreate sets. The adapter is created only once, so a later call just
     * sets the click listener again.
     */
    public void setmDataList() {

        if (mListAdapter == null) {
            // The key data is mapped onto the poi_name TextView in each row.
            mListAdapter = new SimpleAdapter(getContext(), mDataList, R.layout.listitem_poilist,
                    new String[]{"data"}, new int[]{R.id.poi_name});
            mListView.setAdapter(mListAdapter);
        }
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The listener is called without a null check. The position equals the list index because
        // no header rows are added here.
        mListener.ReturnData( i);
        dismiss();
    }

    public interface DeliveryTimeSelectDialogListener{
        void ReturnData( int index);
    }
}
