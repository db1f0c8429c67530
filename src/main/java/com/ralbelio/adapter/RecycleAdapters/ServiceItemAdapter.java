/*
 * Lists service requests as rows inflated from tab_service_item, each showing order number, goods
 * name, quantity, creation time and status text exactly as the bean supplies them. The data
 * methods change the list without notifying, so callers must refresh the adapter after using them.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.data.ShopAndGoods.ServiceItemBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class ServiceItemAdapter extends VitoRecycleAdapter<ServiceItemBean, ServiceItemAdapter.ShopGoodsHolder> {

    /**
     * Same as the three-argument constructor, without a click listener.
     */
    public ServiceItemAdapter(ArrayList<ServiceItemBean> list, Context context) {
        super(list, context);
    }

    public ServiceItemAdapter(ArrayList<ServiceItemBean> list, Context context, View.OnClickListener clickListener) {
        super(list, context, clickListener);
    }

    @Override
    public void clearData() {
        // Clears without notifying; the caller must refresh the adapter.
        mList.clear();
    }

    @Override
    public ArrayList getData() {
        return mList;
    }

    @Override
    public void addData(ArrayList<ServiceItemBean> list) {
        // Appends without notifying, and a null list makes addAll throw NullPointerException.
        mList.addAll(list);
    }

    @Override
    public ServiceItemAdapter.ShopGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_service_item, parent, false);
        return new ShopGoodsHolder(view);
    }

    public class ShopGoodsHolder extends VitoViewHolder<ServiceItemBean> {

        private TextView mGoodTittleView;
        private TextView mServiceIdView;
        private TextView mSumOtherView;
        private TextView mCreateDateView;
        private TextView mStatusView;

        public ShopGoodsHolder(View itemView) {
            super(itemView);
            mGoodTittleView = (TextView) itemView.findViewById(R.id.good_name);
            mServiceIdView = (TextView) itemView.findViewById(R.id.tv_serviceid);
            mSumOtherView = (TextView) itemView.findViewById(R.id.tv_commit_num);
            mCreateDateView = (TextView) itemView.findViewById(R.id.tv_commit_date);
            mStatusView = (TextView) itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void bindView(ServiceItemBean data) {
            // Every field is overwritten on each bind, so no text from an earlier bean survives
            // recycling; the quantity goes through String.valueOf, while the date and status
            // strings are shown unformatted.
            mServiceIdView.setText(data.getOd_sn());
            mGoodTittleView.setText(data.getGoods_name());
            mSumOtherView.setText(String.valueOf(data.getGoods_number()));
            mCreateDateView.setText(data.getCreate_time());
            mStatusView.setText(data.getProcess_status_desc());
        }

    }
}
