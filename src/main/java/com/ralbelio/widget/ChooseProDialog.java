/*
 * Shows a list of entries in a narrowed dialog and returns the tapped entry's dept id and name.
 * The constructor stores the list, listener, title and context. onCreate sets the window width,
 * binds the title and RecyclerView, and calls setmDataList. setmDataList creates the ProAdapter
 * once and afterwards only passes mDataList to it again and refreshes it.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.ProAdapter;
import com.ralbelio.data.PropertyBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明 选择项目对话框
 */
public class ChooseProDialog extends Dialog {
    private ProAdapter mListAdapter;
    private RecyclerView mListView;
    private BenefitSelectDialogListener mListener;
    private TextView mTitleView;
    /**
     * Kept for DensityUtils.dppx when the window width is computed in onCreate.
     */
    private Context context;
    private List<PropertyBean.DataBean> mDataList;
    String mTittleStr;

    /**
     * Callable only after onCreate has set mListView; mDataList must be an ArrayList for the casts
     * to succeed.
     */
    public void setmDataList() {
        if (mListAdapter == null) {
            mListAdapter = new ProAdapter((ArrayList<PropertyBean.DataBean>)mDataList, getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position from the clicked view's tag, which must be an Integer.
                    // The dialog dismisses even when no listener is set.
                    int pos = (int) v.getTag();
                    if (mListener != null) {
                        mListener.ReturnData(mDataList.get(pos).getDeptid(), mDataList.get(pos).getDeptname());
                    }
                    dismiss();

                }
            });
            mListView.setAdapter(mListAdapter);
        } else {
            mListAdapter.setData((ArrayList<PropertyBean.DataBean>)mDataList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    public ChooseProDialog(Context context, List<PropertyBean.DataBean> dataList, BenefitSelectDialogListener listener, String tittleStr) {
        super(context, R.style.mydialog);
        mListener = listener;
        this.context = context;
        mDataList = dataList;
        mTittleStr = tittleStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recyclerview_my);

        Display display =getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp =getWindow().getAttributes();
        // Width is the display width minus DensityUtils.dppx(context, 60); if that returns 180 on
        // a 1080-pixel display, the dialog is 900 wide.
        lp.width=display.getWidth()-DensityUtils.dppx(context, 60);
        getWindow().setAttributes(lp);

        mTitleView=(TextView)findViewById(R.id.title);
        mTitleView.setText(mTittleStr);
        mListView = (RecyclerView) findViewById(R.id.dataList);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        setmDataList();
    }

    public interface BenefitSelectDialogListener {
        void ReturnData(String id, String name);
    }

}
