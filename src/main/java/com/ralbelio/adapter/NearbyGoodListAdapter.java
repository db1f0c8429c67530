/*
 * Binds nearby goods into RecyclerView rows through the CommonAdapter library. convert fills the
 * title, unit, brief, thumbnail and price pair, and wires the buy button. A row shows either a
 * struck-through shop price next to a promotional price, or a single price. That choice starts
 * from whether a promote price exists and is then overridden by the ISPROMOTE flag and the
 * promotion time window. A buy tap first goes through VisitorUtil and then to the cart callback,
 * which must be set before a row is tapped.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.NearbyGoodsListBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.utils.TextViewDel;
import com.ralbelio.utils.VisitorUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NearbyGoodListAdapter<T> extends CommonAdapter<NearbyGoodsListBean>{

    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;

    public NearbyGoodListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }
    public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack) {
        this.mShoppingCartGoodsSumChangeCallBack = mShoppingCartGoodsSumChangeCallBack;
    }
    /**
     * Neither clearData nor addData notifies the RecyclerView, so the shown rows change only when
     * a notify call follows. Both do nothing while the list is null.
     */
    public  void clearData(){
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    public void addData(ArrayList<NearbyGoodsListBean> goodsListBean) {
        if (mDatas != null) {
            mDatas.addAll(goodsListBean);
        }
    }
    @Override
    protected void convert(ViewHolder holder, final NearbyGoodsListBean nearbyGoodsListBean, int position) {

        holder.setText(R.id.tv_title, nearbyGoodsListBean.getGoodsName());
        holder.setText(R.id.tv_unit, nearbyGoodsListBean.getGoodsUnit());
        holder.setText(R.id.tv_describe, nearbyGoodsListBean.getGOODSBRIEF());
        // The thumbnail path is appended unchanged to the server base and cropped to fill the
        // image view.
        Glide.with(mContext)
                .load("http://server.example/"+nearbyGoodsListBean.getGOODSTHUMB())
                .placeholder(R.drawable.sq_loading)
                .centerCrop()
                .dontAnimate()
                .crossFade()
                .into((ImageView) holder.getView(R.id.imageView));

        // This first block sets a starting state; the ISPROMOTE block below then resets the
        // visibility of at least one of the two price views.
        if (nearbyGoodsListBean.getPromotePrice()!=null){
            // With a promote price, TextViewDel shows the shop price struck through and the
            // promote price is shown beside it.
            holder.getConvertView().findViewById(R.id.tv_money_sale).setVisibility(View.VISIBLE);
            ((TextViewDel)holder.getConvertView().findViewById(R.id.tv_money_sale)).setTv(true,R.color.black);
            holder.setText(R.id.tv_money_sale,mContext.getResources().getString(R.string.renminbi_sign)+nearbyGoodsListBean.getShopPrice());
            holder.setText(R.id.tv_money, mContext.getResources().getString(R.string.renminbi_sign)+nearbyGoodsListBean.getPromotePrice());
        }else {
            holder.setText(R.id.tv_money, mContext.getResources().getString(R.string.renminbi_sign)+nearbyGoodsListBean.getPromotePrice());
            // Without a promote price the main price view is hidden, unless a later branch makes
            // it visible again.
            holder.getConvertView().findViewById(R.id.tv_money).setVisibility(View.GONE);
        }

        //判断促销商品，如果是当前时间在促销时间内，就显示划线价格
        if ("1".equals(nearbyGoodsListBean.getISPROMOTE())){
            // ISPROMOTE "1" shows only the promote price. Putting the literal first in equals
            // treats a null flag as not promoted.
            holder.setText(R.id.tv_money, mContext.getResources().getString(R.string.renminbi_sign)+nearbyGoodsListBean.getPromotePrice());
            holder.getConvertView().findViewById(R.id.tv_money).setVisibility(View.VISIBLE);
            holder.getConvertView().findViewById(R.id.tv_money_sale).setVisibility(View.GONE);
        }else {
            // With the show flag "1", the promotion applies only strictly between the start and
            // end times, both parsed as yyyy-MM-dd HH:mm:ss. For example, with a start of 10:00
            // and an end of 12:00, the sale pair shows at 11:00 but not at exactly 12:00.
            if (nearbyGoodsListBean.getPromteShow().equals("1")){
                //得到现在的时间
                long currentTimeMillis = System.currentTimeMillis();
                //把结束时间转化成时间戳
                long dataToCurrentTimeMillis = StringUtil.DataToCurrentTimeMillis(nearbyGoodsListBean.getPromoteEndTime(), "yyyy-MM-dd HH:mm:ss");
                //判断促销开始时间
                if (currentTimeMillis > StringUtil.DataToCurrentTimeMillis(nearbyGoodsListBean.getPromoteStartTime(), "yyyy-MM-dd HH:mm:ss")&&currentTimeMillis<dataToCurrentTimeMillis){
                    // Inside the window, the struck shop price and the promote price are both set.
                    // The main price view keeps whatever visibility the first block gave it.
                    holder.getConvertView().findViewById(R.id.tv_money_sale).setVisibility(View.VISIBLE);
                    ((TextViewDel)holder.getConvertView().findViewById(R.id.tv_money_sale)).setTv(true,R.color.black);
                    holder.setText(R.id.tv_money_sale,mContext.getResources().getString(R.string.renminbi_sign)+nearbyGoodsListBean.getShopPrice());
                    holder.setText(R.id.tv_money,mContext.getResources().getString(R.string.renminbi_sign)+ nearbyGoodsListBean.getPromotePrice());
                }else {
                    // Outside the window, including exactly at the start or end time, only the
                    // shop price shows.
                    holder.getConvertView().findViewById(R.id.tv_money_sale).setVisibility(View.GONE);
                    holder.setText(R.id.tv_money, mContext.getResources().getString(R.string.renminbi_sign)+nearbyGoodsListBean.getShopPrice());
                    holder.getConvertView().findViewById(R.id.tv_money).setVisibility(View.VISIBLE);
                }
            }else {
                // Any other show flag shows the struck shop price and the promote price without
                // checking the time.
                holder.getConvertView().findViewById(R.id.tv_money_sale).setVisibility(View.VISIBLE);
                ((TextViewDel)holder.getConvertView().findViewById(R.id.tv_money_sale)).setTv(true,R.color.black);
                holder.setText(R.id.tv_money_sale,mContext.getResources().getString(R.string.renminbi_sign)+nearbyGoodsListBean.getShopPrice());
                holder.setText(R.id.tv_money, mContext.getResources().getString(R.string.renminbi_sign)+nearbyGoodsListBean.getPromotePrice());
            }
        }


        // The listener is set on every bind and captures this row's bean, so a recycled row buys
        // the item it currently shows.
        holder.getView(R.id.tv_good_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When visitor returns true, the tap ends without any cart call.
                if (VisitorUtil.visitor(mContext)){
                    return;
                }
                // A null or empty group id is passed as null. Both calls pass an empty string and
                // "1" as the last two arguments.
                if (nearbyGoodsListBean.getGroid()!=null&&!nearbyGoodsListBean.getGroid().equals("")){
                    mShoppingCartGoodsSumChangeCallBack.ShoppingGoodSize(nearbyGoodsListBean.getGoodsId(),nearbyGoodsListBean.getGroid(),"","1");
                }else {
                    mShoppingCartGoodsSumChangeCallBack.ShoppingGoodSize(nearbyGoodsListBean.getGoodsId(),null,"","1");
                }

            }
        });

    }
}
