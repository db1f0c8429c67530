/*
 * Shows a coupon list in a dialog and reports the tapped coupon to a listener. The constructor
 * only stores the list, listener and title. onCreate builds the views and then calls setmDataList,
 * which creates the adapter on first use and afterwards only refreshes it. A tap dismisses the
 * dialog after returning either an empty id or the coupon's id and bean.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.adapter.MyCouponAdapterone;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：优惠劵对话框
 */
public class BenefitSelectDialog extends Dialog {
    private MyCouponAdapterone mListAdapter;
    private RecyclerView mListView;
    private BenefitSelectDialogListener mListener;
    private TextView mTitleView;
    private List<MyCouponBean> mDataList;
    String mTittleStr;

    /**
     * Must run after onCreate, since it uses mListView. mDataList must be an ArrayList because of
     * the casts, and a repeat call hands the same list back to the existing adapter and notifies
     * it.
     */
    public void setmDataList() {
        if (mListAdapter == null) {
            mListAdapter = new MyCouponAdapterone((ArrayList<MyCouponBean>)mDataList, getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's tag must hold its Integer position in mDataList, or the
                    // unboxing cast fails.
                    int pos = (int) v.getTag();
                    // A coupon whose selected flag is "0" reports an empty id and skips
                    // ReturnMoney; a null flag or any other value reports the ucid and the bean.
                    if(mDataList.get(pos).getSelected()!=null&&mDataList.get(pos).getSelected().equals("0")){
                        mListener.ReturnData("");
                        dismiss();
                    }else{
                        mListener.ReturnData(mDataList.get(pos).getUcid());
                        mListener.ReturnMoney(mDataList.get(pos));
                        dismiss();
                    }

                }
            });
            mListView.setAdapter(mListAdapter);
        } else {
            mListAdapter.setData((ArrayList<MyCouponBean>)mDataList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    public BenefitSelectDialog(Context context, List<MyCouponBean> dataList, BenefitSelectDialogListener listener,String tittleStr) {
        super(context);
        mListener = listener;
        mDataList = dataList;
        mTittleStr = tittleStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recyclerview);

        // Resets the height of the inflated layout's root to WRAP_CONTENT so the dialog sizes to
        // the title and list.
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View layoutView = contentView.getChildAt(0);
        ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutView.setLayoutParams(layoutParams);

        mTitleView=(TextView)findViewById(R.id.title);
        mTitleView.setText(mTittleStr);
        mListView = (RecyclerView) findViewById(R.id.dataList);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.left_view).setVisibility(View.GONE);
        setmDataList();
    }

    public interface BenefitSelectDialogListener {
        void ReturnData(String store_hy_id);
        void ReturnMoney(MyCouponBean coupon);
    }

}
