/*
 * Binds shopping-cart goods to RecyclerView rows: each row shows name, promotion text, price,
 * thumbnail, a quantity stepper and a check mark. When a discount applies, the original price is
 * shown struck through. setEditState flips every bean's edit flag, and each bind reads that flag
 * to choose which check state to draw. Outside edit mode, quantity and check changes go to the
 * ShoppingCartGoodsChangeCallBack and the bean is left as it is. In edit mode, a tap flips the
 * bean's local flag and notifies the GoodsEditCheckCallBack.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ShopAndGoods.ShopCartGoodsBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.NumnberRegulationView;

import java.util.ArrayList;

public class GoodsListAdapter extends VitoRecycleAdapter<ShopCartGoodsBean, GoodsListAdapter.GoodsListHolder> {
    CompoundButton.OnCheckedChangeListener mParentCheckBoxListener;
    /**
     * Optional: the edit-mode click path checks it for null before calling it.
     */
    GoodsEditCheckCallBack mGoodsEditCheckCallBack;
    /**
     * Must be set before the user touches a row, because the stepper and non-edit check paths call
     * it without a null check.
     */
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;

    /**
     * Only the beans change here; rows show the new state the next time they are bound.
     */
    public void setEditState(boolean isedit) {
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setIsedit(isedit);
        }
    }

    public void setmGoodsEditCheckCallBack(GoodsEditCheckCallBack mGoodsEditCheckCallBack) {
        this.mGoodsEditCheckCallBack = mGoodsEditCheckCallBack;
    }

    public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack shoppingCartGoodsSumChangeCallBack) {
        this.mShoppingCartGoodsSumChangeCallBack = shoppingCartGoodsSumChangeCallBack;
    }

    public void setmParentCheckBoxListener(CompoundButton.OnCheckedChangeListener mParentCheckBoxListener) {
        this.mParentCheckBoxListener = mParentCheckBoxListener;
    }

    public GoodsListAdapter(Context context) {
        super(context);
    }

    public GoodsListAdapter(ArrayList<ShopCartGoodsBean> cartGoodsList, Context context, View.OnClickListener listener) {
        super(cartGoodsList, context, listener);
    }

    @Override
    public GoodsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_goods_list, parent, false);
        return new GoodsListHolder(view);
    }

    public class GoodsListHolder extends VitoViewHolder<ShopCartGoodsBean> {
        private TextView good_name;
        private TextView good_spec;
        private TextView good_price;
        private ImageView good_thumb;
        private NumnberRegulationView number_select;
        private ImageView good_check;
        private TextView good_orign_price;
        private Button button_status;
        private TextView tv_shop_lose;
        private LinearLayout ll_money_shop;
        private TextView tv_good_gro;

        public GoodsListHolder(View itemView) {
            super(itemView);
            good_name = (TextView) itemView.findViewById(R.id.tv_goodsname);
            good_spec = ViewFindUtils.find(itemView, R.id.tv_spec);
            good_price = ViewFindUtils.find(itemView, R.id.tv_price);
            good_thumb = ViewFindUtils.find(itemView, R.id.iv_goodspic);
            number_select = ViewFindUtils.find(itemView, R.id.nv_select);
            good_check = ViewFindUtils.find(itemView, R.id.iv_check);
            good_orign_price = ViewFindUtils.find(itemView, R.id.tv_orignprice);
            button_status = ViewFindUtils.find(itemView, R.id.btn_status);
            tv_shop_lose = ViewFindUtils.find(itemView, R.id.tv_shop_lose);
            ll_money_shop = ViewFindUtils.find(itemView, R.id.ll_money_shop);
            tv_good_gro = ViewFindUtils.find(itemView, R.id.tv_good_gro);
        }

        @Override
        public void bindView(final ShopCartGoodsBean cartGoodsBean) {
            good_name.setText(cartGoodsBean.getGoods_name());
            // Null promotion text becomes an empty string, so a recycled row does not keep the
            // previous item's text.
            if (cartGoodsBean.getGro_des() != null) {
                tv_good_gro.setText(cartGoodsBean.getGro_des());
            } else {
                tv_good_gro.setText("");
            }
            // The background is reset to white on every bind, which clears any other colour left
            // on a reused view.
            mItemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            // The discounted layout needs both values positive: the benefit price as given by
            // convertToFloat (0 is the fallback argument) and the goods price. For example,
            // benefit "8.5" with price 10 shows 8.5 plus the currency sign and 10 struck through.
            // A benefit of 0 or a price of 0 shows only the goods price.
            if (StringUtil.convertToFloat(cartGoodsBean.getBenefit_price(), 0) > 0 && cartGoodsBean.getGoods_price() > 0) {
                good_price.setText(String.valueOf(cartGoodsBean.getBenefit_price()));
                good_orign_price.setText(mContext.getString(R.string.renminbi_sign) + String.valueOf(cartGoodsBean.getGoods_price()));
                // The strike-through flag is OR-ed onto the existing paint flags; the other branch
                // hides the view instead of clearing the flag.
                good_orign_price.setPaintFlags(good_orign_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                good_orign_price.setVisibility(View.VISIBLE);
            } else {
                good_price.setText(String.valueOf(cartGoodsBean.getGoods_price()));
                good_orign_price.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cartGoodsBean.getGoods_thumb())) {
                // The thumbnail path is relative to the fixed server base. The loading drawable
                // serves as both placeholder and error image, and DiskCacheStrategy.ALL caches
                // both the source and the transformed image.
                Glide.with(itemView.getContext()).load("http://app.property.example/" + cartGoodsBean.getGoods_thumb())
                        .placeholder(R.drawable.sq_loading).error(R.drawable.sq_loading).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().crossFade().into(good_thumb);
            } else {
                // Clearing the Glide request before nulling the drawable stops a pending load for
                // a previous item from landing in this reused view.
                Glide.clear(good_thumb);
                good_thumb.setImageDrawable(null);
            }
            number_select.setmBottomLevel(cartGoodsBean.getGoods_bottomlevel());
            number_select.setmCurrentNum(cartGoodsBean.getGoods_number());
            // The callback is replaced on every bind, so a recycled stepper reports to the current
            // bean. The third argument is "true" when the item has promotion text and ""
            // otherwise; the check toggle below uses the same rule.
            number_select.setmOnNumberChangedCallBack(new NumnberRegulationView.OnNumberChangedCallBack() {
                @Override
                public void OnNumberChanged(int number) {
                    if (cartGoodsBean.getGro_des() != null) {
                        mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsSumChanged(cartGoodsBean.getGoods_id(), number, "true", cartGoodsBean.getUu_id());
                    } else {
                        mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsSumChanged(cartGoodsBean.getGoods_id(), number, "", cartGoodsBean.getUu_id());
                    }
                }
            });
            // A business status of "1" or an on-sale flag of "1" both give the unavailable layout:
            // status button and lose label shown, price block and stepper hidden. Only the last
            // branch makes the check mark visible; the first two leave its visibility unchanged.
            if (cartGoodsBean.getBusiness_status() != null && cartGoodsBean.getBusiness_status().equals("1")) {
                button_status.setVisibility(View.VISIBLE);
                ll_money_shop.setVisibility(View.GONE);
                number_select.setVisibility(View.GONE);
                tv_shop_lose.setVisibility(View.VISIBLE);
            } else if (cartGoodsBean.getIs_on_sale() != null && cartGoodsBean.getIs_on_sale().equals("1")) {
                button_status.setVisibility(View.VISIBLE);
                ll_money_shop.setVisibility(View.GONE);
                number_select.setVisibility(View.GONE);
                tv_shop_lose.setVisibility(View.VISIBLE);
            } else {
                button_status.setVisibility(View.GONE);
                good_check.setVisibility(View.VISIBLE);
                ll_money_shop.setVisibility(View.VISIBLE);
                number_select.setVisibility(View.VISIBLE);
                tv_shop_lose.setVisibility(View.GONE);
            }
            // In edit mode the mark follows the local iseditChecked flag. Otherwise it follows the
            // check status, where "0" draws checked and any other value draws unchecked.
            if (cartGoodsBean.isedit()) {
                if (cartGoodsBean.iseditChecked) {
                    good_check.setImageResource(R.drawable.shopping_check);
                } else {
                    good_check.setImageResource(R.drawable.shopping_no_check);
                }
            } else {
                if (cartGoodsBean.getCheck_status().equals("0")) {
                    good_check.setImageResource(R.drawable.shopping_check);
                } else {
                    good_check.setImageResource(R.drawable.shopping_no_check);
                }
            }
            good_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An edit-mode tap only flips the local flag and notifies the edit callback;
                    // this listener does not redraw the image.
                    if (cartGoodsBean.isedit()) {
                        cartGoodsBean.iseditChecked = !cartGoodsBean.iseditChecked;
                        if (mGoodsEditCheckCallBack != null) {
                            mGoodsEditCheckCallBack.ShoppingCartEditCheckChanged();
                        }

                    } else {
                        // The requested state is the inverse of the current status: "0" sends 1
                        // and any other number sends 0. A non-numeric status makes Integer.valueOf
                        // throw. The bean is not changed here.
                        if (cartGoodsBean.getGro_des() != null) {
                            mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsCheckChanged(cartGoodsBean.getGoods_id(),
                                    Integer.valueOf(cartGoodsBean.getCheck_status()) == 0 ? 1 : 0, "true", cartGoodsBean.getUu_id());
                        } else {
                            mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsCheckChanged(cartGoodsBean.getGoods_id(),
                                    Integer.valueOf(cartGoodsBean.getCheck_status()) == 0 ? 1 : 0, "", cartGoodsBean.getUu_id());
                        }

                    }
                }
            });
        }


    }

    /**
     * Takes no arguments, so the receiver reads the new edit flags from the beans itself.
     */
    public interface GoodsEditCheckCallBack {
        void ShoppingCartEditCheckChanged();
    }
}
