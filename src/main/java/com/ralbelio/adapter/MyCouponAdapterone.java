/*
 * Lists the user's own coupons in a RecyclerView. Each row shows the amount, the optional name and
 * shop, the validity dates and a label. Which amount views show depends on bentype. The row
 * background is set in layers: uctype first, then status and the canbeselected flag, each later
 * check overriding the earlier one. The selected flag toggles a check marker.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class MyCouponAdapterone extends VitoRecycleAdapter<MyCouponBean,MyCouponAdapterone.ViewHolder> {

    public MyCouponAdapterone(ArrayList<MyCouponBean> list, Context context,View.OnClickListener onClickListener) {
        super(list, context ,onClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_view_my_coupon, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * Every field is found once in the constructor; bindView only sets text, visibility and
     * backgrounds.
     */
    public class ViewHolder extends VitoViewHolder<MyCouponBean> {


        TextView benType;
        TextView text_view_cname;
        TextView coupon_discount;
        TextView coupon_num;
        TextView money;
        TextView start_time;
        TextView end_time;
        TextView text_view_shop_name;
        LinearLayout ll_coupon;
        TextView text_get_coupon;
        TextView reduceprice;

        public ViewHolder(View itemView) {
            super(itemView);
            benType = (TextView) itemView.findViewById(R.id.tv_bentype);
            text_view_cname = (TextView)itemView.findViewById(R.id.text_view_cname);
            coupon_discount = (TextView) itemView.findViewById(R.id.coupon_discount);
            coupon_num = (TextView) itemView.findViewById(R.id.coupon_num);
            money = (TextView) itemView.findViewById(R.id.money);
            start_time = (TextView)itemView.findViewById(R.id.start_time);
            end_time = (TextView) itemView.findViewById(R.id.end_time);
            text_view_shop_name= (TextView) itemView.findViewById(R.id.text_view_shop_name);
            ll_coupon= (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            text_get_coupon= (TextView) itemView.findViewById(R.id.text_get_coupon);
            reduceprice = (TextView) itemView.findViewById(R.id.reduceprice);

        }

        @Override
        public void bindView(MyCouponBean mycouponbean) {

            coupon_num.setText(mycouponbean.getBenprice());
            // A null name or shop name hides its view rather than showing empty text; the else
            // branches restore visibility state on recycled rows.
            if (mycouponbean.getCname()!=null) {
                text_view_cname.setVisibility(View.VISIBLE);
                text_view_cname.setText(mycouponbean.getCname());
            }else {
                text_view_cname.setVisibility(View.GONE);
            }
            // Keeps the first ten characters of each time string, so the times must be at least
            // ten characters long or substring throws.
            start_time.setText(mycouponbean.getStime().substring(0,10));
            end_time.setText(mycouponbean.getEtime().substring(0,10));
            // Hidden by default; only status 0 below shows it again with a fixed label.
            text_get_coupon.setVisibility(View.GONE);

            reduceprice.setText(mycouponbean.getCouponname()+"("+mycouponbean.getCoupondetail()+")");
            if (mycouponbean.getShopname()!=null) {
                text_view_shop_name.setVisibility(View.VISIBLE);
                text_view_shop_name.setText(mycouponbean.getShopname());
            }else {
                text_view_shop_name.setVisibility(View.GONE);
            }
            benType.setText(mycouponbean.getBenname());
            // bentype "4" shows money and amount, "5" shows amount and discount, and "6" hides all
            // three; any other value leaves whatever visibility the view already had.
            if (mycouponbean.getBentype()!=null) {
                if (mycouponbean.getBentype().equals("4")) {
                    money.setVisibility(View.VISIBLE);
                    coupon_num.setVisibility(View.VISIBLE);
                    coupon_discount.setVisibility(View.GONE);
                }
                if (mycouponbean.getBentype().equals("5")) {
                    coupon_num.setVisibility(View.VISIBLE);
                    coupon_discount.setVisibility(View.VISIBLE);
                    money.setVisibility(View.GONE);
                }
                if (mycouponbean.getBentype().equals("6")) {
                    money.setVisibility(View.GONE);
                    coupon_discount.setVisibility(View.GONE);
                    coupon_num.setVisibility(View.GONE);
                }
            }
            // The base background is sq_198 for uctype "1" and sq_197 for any other non-null
            // value; a null uctype keeps the current background.
            if (mycouponbean.getUctype()!=null) {
                if (mycouponbean.getUctype().equals("1")){
                    ll_coupon.setBackgroundResource(R.drawable.sq_198);
                }else {
                    ll_coupon.setBackgroundResource(R.drawable.sq_197);
                }
            }
            if (mycouponbean.getStatus()!=null) {
                // Status is parsed as an integer, so a non-numeric value throws
                // NumberFormatException. Status 1 and 2 replace the uctype background, and other
                // numbers leave it and the hidden label as they are.
                switch (Integer.valueOf(mycouponbean.getStatus())){
                    case 0:
                        text_get_coupon.setText("使用");
                        text_get_coupon.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ll_coupon.setBackgroundResource(R.drawable.sq_199);
                        text_get_coupon.setVisibility(View.GONE);
                        break;
                    case 2:
                        ll_coupon.setBackgroundResource(R.drawable.sq_200);
                        text_get_coupon.setVisibility(View.GONE);
                        break;
                }
            }
            // Runs after the status switch, so any nonzero canbeselected value wins: uctype "1"
            // with status "1" and canbeselected "2" ends on sq_200, not sq_199.
            if (mycouponbean.getCanbeselected()!=null&&Integer.valueOf(mycouponbean.getCanbeselected())!=0){
                ll_coupon.setBackgroundResource(R.drawable.sq_200);
            }
            if (mycouponbean.getSelected()!=null){
                // A nonzero selected value hides the iv_select marker and zero shows it; a null
                // value leaves the marker as it was.
                if (Integer.valueOf(mycouponbean.getSelected())!=0){
                    mItemView.findViewById(R.id.iv_select).setVisibility(View.GONE);
                }else {
                    mItemView.findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
