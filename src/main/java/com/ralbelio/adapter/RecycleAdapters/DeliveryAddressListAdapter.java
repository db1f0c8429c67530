/*
 * Lists delivery addresses. Each row is a DeliveryAddressViewHolder that gets the adapter's
 * operation callback and context, so row actions go to the owner that built the adapter. The
 * adapter also supplies the paint that the flexible divider library uses between rows.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.base.utils.Util;
import com.ralbelio.data.address.DeliveryAddressBean;
import com.ralbelio.property.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;

@SuppressLint("UseSparseArrays")
public class DeliveryAddressListAdapter extends VitoRecycleAdapter<DeliveryAddressBean,DeliveryAddressViewHolder> implements FlexibleDividerDecoration.PaintProvider {

    DeliveryAddressViewHolder.DeliveryAddressViewHolderCallBack mOperCallBack;


    /**
     * Bound to the looper of the thread that builds the adapter. Posting refreshRunnable to it
     * redraws every row later on that thread.
     */
    Handler handler = new Handler();
    final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };


    public DeliveryAddressListAdapter(ArrayList<DeliveryAddressBean> mList, Context mContext,
                                      View.OnClickListener mOnClickListener,
                                      DeliveryAddressViewHolder.DeliveryAddressViewHolderCallBack mCallBack) {
        super(mList, mContext, mOnClickListener);

        this.mOperCallBack=mCallBack;
    }

    @Override
    public DeliveryAddressViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v= LayoutInflater.from(mContext).inflate(R.layout.listitem_deliveryaddr_new,parent,false);

        return new DeliveryAddressViewHolder(v,mOperCallBack,mContext);
    }

    @Override
    public Paint dividerPaint(int position,RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(mContext, R.color.content_bg_color));
        paint.setStrokeWidth(Util.dpToPx(mContext.getResources(),5));
        return paint;
    }

    public String getDefaultAddrId() {

        String mDefaultAddr = null;
        for (DeliveryAddressBean mBean : mList) {
        }
        return mDefaultAddr;
    }


}
