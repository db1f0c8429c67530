/*
 * Lists claimable coupons in a RecyclerView. Each row shows the coupon's type, names, validity
 * times and price text, plus a claim button. Tapping the button sends the coupon id through
 * GetCouponService. When the call returns success, or the data-error code, the bean is marked as
 * received and the row switches to its claimed look. Any other failure code only shows the
 * server's message.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.CouponBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.shop.GetCouponService;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

/**
 * Built without a click listener; the only interaction is the claim button inside each row.
 */
public class MyCouponAdaper extends VitoRecycleAdapter<CouponBean, MyCouponAdaper.ViewHolder> {

    public MyCouponAdaper(ArrayList<CouponBean> list, Context context) {
        super(list,context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_list_coupon, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends VitoViewHolder<CouponBean> {

        TextView bentype;
        TextView text_view_cname;
        TextView money;
        TextView coupon_discount;
        TextView coupon_num;
        TextView start_time;
        TextView end_time;
        TextView reduceprice;
        TextView tv_shop_name;
        TextView text_view_shop_name;
        TextView coupon_benname;
        TextView text_get_coupon;
        LinearLayout ll_coupon;
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            bentype = (TextView) itemView.findViewById(R.id.tv_bentype);
            text_view_cname = (TextView)itemView.findViewById(R.id.text_view_cname);
            money = (TextView) itemView.findViewById(R.id.money);
            coupon_discount = (TextView) itemView.findViewById(R.id.coupon_discount);
            coupon_num = (TextView)itemView.findViewById(R.id.coupon_num);
            start_time = (TextView)itemView.findViewById(R.id.start_time);
            end_time = (TextView) itemView.findViewById(R.id.end_time);
            reduceprice = (TextView) itemView.findViewById(R.id.reduceprice);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            mImageView= (ImageView) itemView.findViewById(R.id.imageView3);
            text_view_shop_name= (TextView) itemView.findViewById(R.id.text_view_shop_name);
            coupon_benname = (TextView) itemView.findViewById(R.id.coupon_benname);
            text_get_coupon= (TextView) itemView.findViewById(R.id.text_get_coupon);
            ll_coupon= (LinearLayout) itemView.findViewById(R.id.ll_coupon);
        }

        @Override
        public void bindView(final CouponBean mycouponbean) {
            // The claim button is shown for every coupon; its color and the row background tell
            // whether it was already claimed.
            text_get_coupon.setVisibility(View.VISIBLE);
            bentype.setText(mycouponbean.getTypename());
            text_view_cname.setText(mycouponbean.getCname());
            start_time.setText(mycouponbean.getStime());
            end_time.setText(mycouponbean.getEtime());
            // Joins the coupon name and its detail in parentheses, e.g. name "A" with detail "B"
            // becomes "A(B)".
            reduceprice.setText(mycouponbean.getCouponname()+"("+mycouponbean.getCoupondetail()+")");
            coupon_num.setText(mycouponbean.getReduceprice());
            // ctype "4" shows the money and amount views, and "5" shows the amount and discount
            // views; these branches only make views visible and never hide them.
            if (mycouponbean.getCtype().equals("4")){
                money.setVisibility(View.VISIBLE);
                coupon_num.setVisibility(View.VISIBLE);
            }
            if (mycouponbean.getCtype().equals("5")){
                coupon_num.setVisibility(View.VISIBLE);
                coupon_discount.setVisibility(View.VISIBLE);
            }
            if (mycouponbean.getCtype().equals("6")){
            }
            text_view_shop_name.setText(mycouponbean.getShopname());
            // Any isreceive value other than "0" counts as already claimed: gray background,
            // claimed image and gray claim text. A recycled row gets the unclaimed look of
            // item_list_coupon back otherwise.
            if (!mycouponbean.getIsreceive().equals("0")){
                ll_coupon.setBackgroundResource(R.drawable.sq_200);
                mImageView.setVisibility(View.VISIBLE);
                text_get_coupon.setTextColor(mContext.getResources().getColor(R.color.gray08));
            } else {
                ll_coupon.setBackgroundColor(Color.parseColor("#FFF3E0"));
                mImageView.setVisibility(View.GONE);
                text_get_coupon.setTextColor(Color.parseColor("#FF5757"));
            }

            // A new listener per bind captures this row's bean and views, so the response updates
            // the coupon that was tapped.
            text_get_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is asynchronous; the row changes only when the callback runs.
                    RequestCenter.get().create(GetCouponService.class).check(mycouponbean.getCid()).enqueue(new BaseCallback() {


                        @Override
                        public void success(@NonNull Object data, @Nullable String message) {

                            ToastShow.toastShow(R.string.success_coupon ,Toast.LENGTH_LONG);
                            // Setting isreceive to "1" on the bean means a later rebind of this
                            // coupon takes the claimed branch above.
                            mycouponbean.setIsreceive("1");
                            mImageView.setVisibility(View.VISIBLE);
                            text_get_coupon.setTextColor(mContext.getResources().getColor(R.color.gray08));
                            ll_coupon.setBackgroundResource(R.drawable.sq_200);
                        }


                        @Override
                        public void fail(int code, @Nullable Object data, @Nullable String message) {
                            // The data-error code is handled like success: the same toast, the
                            // bean marked received and the claimed look. This keeps a coupon the
                            // server already reports as claimed from staying claimable.
                            if (ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR==code){
                                ToastShow.toastShow(R.string.success_coupon ,Toast.LENGTH_LONG);
                                mycouponbean.setIsreceive("1");
                                mImageView.setVisibility(View.VISIBLE);
                                text_get_coupon.setTextColor(mContext.getResources().getColor(R.color.gray08));
                                ll_coupon.setBackgroundResource(R.drawable.sq_200);
                            }else {
                                // Every other failure leaves the bean and the row unchanged and
                                // just shows the returned message.
                                RequestCenter.showErrorInfo(message);
                            }


                        }
                    });
                }
            });
        }
    }
}
