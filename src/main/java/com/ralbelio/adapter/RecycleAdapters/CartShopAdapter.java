/*
 * Binds each shop in the shopping cart to a row with its name, a whole-shop check box, a nested
 * list of benefit groups, price totals and a checkout button. Each CartShopHolder keeps the
 * ShoppingCartBean it last bound and reads it in every click listener. On the first bind that has
 * groups, the holder creates its own CartGroupAdapter, and later binds swap that adapter's data.
 * Check clicks leave through two callbacks the owner sets after construction:
 * mShoppingCartGoodsSumChangeCallBack outside edit mode and mGoodsEditCheckCallBack in edit mode.
 * Edit mode is read from each bean's flag, so one row changes behaviour with that flag.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.adapter.GoodsListAdapter;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.Util;
import com.ralbelio.data.ShopAndGoods.ShopCartGoodsBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.SummaryRoot;
import com.ralbelio.fragments.GoodsInfoFragment;
import com.ralbelio.fragments.ShopFragment;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.SpaceItemDecoration;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.ShopPayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车店铺
 */
public class CartShopAdapter extends VitoRecycleAdapter<ShoppingCartBean, CartShopAdapter.CartShopHolder> {
    /**
     * Receives shop-level check changes and order requests. Listeners read it at click time, and
     * each bind with groups passes it to the group adapter, so set it before rows are bound.
     */
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;

    public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack) {
        this.mShoppingCartGoodsSumChangeCallBack = mShoppingCartGoodsSumChangeCallBack;
    }



    /**
     * Receives edit-mode check changes. It reaches a holder's group adapter only when that adapter
     * is first created, so it must be set before the first bind.
     */
    GoodsListAdapter.GoodsEditCheckCallBack mGoodsEditCheckCallBack;

    public void setmGoodsEditCheckCallBack(GoodsListAdapter.GoodsEditCheckCallBack mGoodsEditCheckCallBack) {
        this.mGoodsEditCheckCallBack = mGoodsEditCheckCallBack;
    }

    public CartShopAdapter(ArrayList<ShoppingCartBean> mList, Context mContext, View.OnClickListener mOnClickListener) {
        super(mList, mContext, mOnClickListener);

    }

    @Override
    public void clearData() {
        mList.clear();
    }

    @Override
    public ArrayList getData() {
        return mList;
    }

    @Override
    public CartShopHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_list, parent, false);

        return new CartShopHolder(v);
    }

    /**
     * 编辑状态-获取checked的数量
     */
    public int getEditCheckedCount(){
        // Sums each shop's edit-mode checked count: shops with 2 and 3 checked goods give 5, and
        // an empty cart gives 0.
        int count=0;
        for (int i=0;i<mList.size();i++){
            count+=mList.get(i).getEditAllCheckedCount();
        }
        return count;
    }


    /**
     * 编辑状态的-checked的商品
     */
    public List<ShopCartGoodsBean> getEditCheckedGoods(){
        // Collects the checked goods of every shop, shop by shop, in list order.
        List<ShopCartGoodsBean> goods=new ArrayList<>();
        for (int i=0;i<mList.size();i++){
            goods.addAll(mList.get(i).getEditAllCheckedGoods());
        }
        return goods;
    }

    public int getGoodsCount() {
        // Counts all goods in all shops, whatever their check state.
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            count += mList.get(i).getGoods().size();
        }

        return count;
    }




    /**
     * One shop row. Views are looked up once here and reused on every bind as the RecyclerView
     * recycles the holder.
     */
    public class CartShopHolder extends VitoViewHolder<ShoppingCartBean> {

        private TextView mShopNameView,mSumPriceView,mGoodsSumView,mBenefitView,mSheepFeeView,mBenefitDesc,mSheepDesc;
        private TextView mGoBuyView,mTvMoneyCart;
        private ImageView mShopCheckBox;
        private RecyclerView mGroupsView;

        public CartShopHolder(View itemView) {
            super(itemView);
            mShopCheckBox = (ImageView)itemView. findViewById(R.id.iv_check);
            mShopNameView = (TextView)itemView. findViewById(R.id.tv_shpwname);
            mGroupsView = (RecyclerView)itemView. findViewById(R.id.lv_group);

            mBenefitDesc = (TextView)itemView. findViewById(R.id.tv_benefit_desc);
            mSheepDesc = (TextView)itemView. findViewById(R.id.tv_sheepdesc);

            mGoBuyView = (TextView)itemView. findViewById(R.id.tv_statement);
            mTvMoneyCart = (TextView)itemView. findViewById(R.id.tv_money_cart);

            mSumPriceView = (TextView)itemView.findViewById(R.id.tv_sumprice);

            mGoodsSumView = (TextView)itemView.findViewById(R.id.tv_goodssum);
            mBenefitView = (TextView)itemView.findViewById(R.id.tv_benefit);

            mSheepFeeView = (TextView)itemView.findViewById(R.id.tv_sheep);



        }

        /**
         * The bean last bound. Every listener reads it, so a click acts on the shop the row
         * currently shows.
         */
        ShoppingCartBean mShopBean;

        @Override
        public void bindView(ShoppingCartBean mBean) {
            this.mShopBean = mBean;
            mGoBuyView.setOnClickListener(mGobuyListener);

            mShopNameView.setText(mShopBean.getShop_name());
            mShopNameView.setOnClickListener(mViewShopListener);

            // In edit mode the box is drawn full when every goods item is edit-checked. Otherwise
            // it is full when the checked id count equals the total id count, e.g. 3 of 3. A shop
            // with no goods (0 of 0) also shows as checked.
            if (mShopBean.ismIsEditState()){
                if (mShopBean.getEditAllCheckedCount() == mShopBean.getGoods().size()) {
                    mShopCheckBox.setImageResource(R.drawable.shopping_check);
                } else {
                    mShopCheckBox.setImageResource(R.drawable.shopping_no_check);
                }
            }else{
                if (mShopBean.getGoodsIds().length == mShopBean.getCheckedGoodsIds().length) {
                    mShopCheckBox.setImageResource(R.drawable.shopping_check);
                } else {
                    mShopCheckBox.setImageResource(R.drawable.shopping_no_check);
                }
            }


            mShopCheckBox.setOnClickListener(mOnCheckedChangeListener);


            // Starts gray. changeCartState runs at the end of the bind and turns the button red
            // when goods are checked outside edit mode.
            updateBtnState(false);//初始设置为未选择状态



            if (mShopBean.getBenefitGroups().size() > 0) {

                // The group adapter, its layout manager and its spacing decoration are set up once
                // per holder. Adding the decoration on every bind would stack another 15 dp gap
                // each time.
                if (mGroupAdapter==null) {
                    //策略组
                    mGroupAdapter = new CartGroupAdapter((ArrayList) mShopBean.getBenefitGroups(), mContext, mViewGoodsDetailListener);
                    mGroupsView.setAdapter(mGroupAdapter);
                    mGroupAdapter.setIsFirst(true);
                    mGroupAdapter.setmGoodsEditCheckCallBack(mGoodsEditCheckCallBack);

                    mGroupsView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mGroupsView.addItemDecoration(new SpaceItemDecoration(Util.dpToPx(mContext.getResources(), 15)));
                }
                // Refreshed on every bind because a recycled holder may still show the groups of a
                // different shop.
                mGroupAdapter.setData((ArrayList) mShopBean.getBenefitGroups());
                mGroupAdapter.notifyDataSetChanged();

                mGroupAdapter.setmShoppingCartGoodsSumChangeCallBack(mShoppingCartGoodsSumChangeCallBack);
            } else if (mGroupAdapter != null) {
                // With no groups, a reused adapter still gets the empty list, so the previous
                // shop's groups disappear.
                mGroupAdapter.setData((ArrayList) mShopBean.getBenefitGroups());
                mGroupAdapter.notifyDataSetChanged();
            }


            if (mShopBean.getShop_summary() != null) {
                SummaryRoot mSummaryBean = mShopBean.getShop_summary();
                // Each description line is shown only when its text is non-empty, and it is
                // prefixed with its tip string.
                if (mSummaryBean.getShipping_fee_desc() != null
                        && !mSummaryBean.getShipping_fee_desc().isEmpty()) {
                    mSheepDesc.setText(mContext.getString(R.string.sheep_tip)+mSummaryBean.getShipping_fee_desc());
                    mSheepDesc.setVisibility(View.VISIBLE);
                }else {
                    mSheepDesc.setVisibility(View.GONE);
                }
                if (mSummaryBean.getDiscount_desc() != null
                        && !mSummaryBean.getDiscount_desc().isEmpty()) {
                    mBenefitDesc.setText(mContext.getString(R.string.benefit_tip)+mSummaryBean.getDiscount_desc());
                    mBenefitDesc.setVisibility(View.VISIBLE);
                }else {
                    mBenefitDesc.setVisibility(View.GONE);
                }



                // Sets isPay for the checkout click. If the first fee item's threshold is above
                // the goods amount (e.g. 99 against 80), isPay becomes false. With no fee item, or
                // 60 against 80, it becomes true. Without a shipping description, isPay keeps its
                // earlier value.
                if (mSummaryBean.getShipping_fee_desc() != null
                        && !mSummaryBean.getShipping_fee_desc().isEmpty()) {
                    Float f_full_price = null;
                    if (mShopBean.getSheepfeeitems().size() > 0) {
                        f_full_price = Float.valueOf(mShopBean.getSheepfeeitems().get(0).getF_full_price());
                    }

                    Float amount = mSummaryBean.getGoods_amount();

                    if (f_full_price != null && f_full_price > amount) {
                        mShopBean.setPay(false);
                    }else {
                        mShopBean.setPay(true);
                    }

                }


                mSumPriceView.setText(""+StringUtil.floatTotwo(mSummaryBean.getReal_amount()));

                String sheep = mContext.getResources().getString(R.string.order_shoppingfee)
                        + mContext.getString(R.string.renminbi_sign)
                        + " " + StringUtil.floatTotwo(mSummaryBean.getShipping_fee());
                String benefit = mContext.getResources().getString(R.string.order_benfit)
                        + mContext.getString(R.string.renminbi_sign)+" "+
                        StringUtil.floatTotwo(mSummaryBean.getDiscount());



                // The goods line joins the goods amount, the shipping fee text and the discount
                // text, separated by the tv_zhanwei string, each amount formatted by floatTotwo.
                mGoodsSumView.setText(mContext.getString(R.string.renminbi_sign) + " " +
                                StringUtil.floatTotwo(mSummaryBean.getGoods_amount())
                                + mContext.getString(R.string.tv_zhanwei) + sheep
                                + mContext.getString(R.string.tv_zhanwei) + benefit
                );

            } else {
                // Without a summary, both descriptions are hidden and every amount shows 0.
                mSheepDesc.setVisibility(View.GONE);
                mBenefitDesc.setVisibility(View.GONE);

                mSumPriceView.setText(" 0");
                mGoodsSumView.setText(mContext.getString(R.string.renminbi_sign) + " " +
                                0
                );

                mBenefitView.setText(mContext.getString(R.string.renminbi_sign)+" 0");
                mSheepFeeView.setText(mContext.getString(R.string.renminbi_sign)+" 0");
            }

            // Runs last, so the button colour it sets overrides the gray set earlier in the bind.
            changeCartState(mShopBean.ismIsEditState());
        }

        /**
         * Created on the first bind with groups and kept for the life of this holder.
         */
        CartGroupAdapter mGroupAdapter;

        /**
         * Outside edit mode the toggle is delegated: it sends 1 when every goods id is already
         * checked and 0 otherwise, and the callback updates the cart. In edit mode the bean's edit
         * check is cleared if all goods are checked and set for all otherwise. The edit callback
         * is then told of the change.
         */
        View.OnClickListener mOnCheckedChangeListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mShopBean.ismIsEditState()){
                    if (mShopBean.getGoodsIds().length == mShopBean.getCheckedGoodsIds().length) {
                        mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsCheckChangedByShop(mShopBean.getShop_id(), 1);
                    } else {
                        if (mShopBean.getCheckedGoodsIds().length >= 0)
                            mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsCheckChangedByShop(mShopBean.getShop_id(), 0);
                    }
                }else{
                    if (mShopBean.getGoodsIds().length == mShopBean.getEditAllCheckedCount()){
                        mShopBean.setEditAllChecked(false);
                    }else{
                        mShopBean.setEditAllChecked(true);
                    }
                    mGoodsEditCheckCallBack.ShoppingCartEditCheckChanged();

                }
            }

        };



        /**
         * 跳转到商品详情
         */
        View.OnClickListener mViewGoodsDetailListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // v is a goods row of a group's nested list, tagged with its position there.
                ShopCartGoodsBean goods = ((GoodsListAdapter) ((RecyclerView) v.getParent()).getAdapter()).getItem((Integer) v.getTag());
                // Replaces the root content container with GoodsInfoFragment, passing the goods
                // id, and adds the change to the back stack so back returns to the cart. mContext
                // must be a FragmentActivity, or the cast fails.
                Fragment fragment = new GoodsInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goods.getGoods_id());
                fragment.setArguments(bundle);
                FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.rootfragcontent, fragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }


        };

        /**
         * 跳转到店铺
         */
        View.OnClickListener mViewShopListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A shop with status "1" only shows a toast and is not opened. A null status
                // counts as open.
                if (mShopBean.getShopstatus()!=null&&
                        mShopBean.getShopstatus().equals("1")){
                    ToastShow.toastShow("该店铺暂时未开放销售哦", Toast.LENGTH_SHORT);
                    return;
                }

                Fragment fragment = new ShopFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("shop_id", mShopBean.getShop_id());
                fragment.setArguments(bundle);
                // Same navigation as the goods detail: the shop id is passed as a Serializable
                // argument, and the change goes on the back stack.
                FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.rootfragcontent, fragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();


            }

        };


        View.OnClickListener mGobuyListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checkout needs at least one checked goods id. If the bind set isPay to false, a
                // dialog showing the free-shipping threshold appears first and the order request
                // is sent from its callback. Otherwise the request is sent at once.
                if (mShopBean.getCheckedGoodsIds().length == 0) {
                    ToastShow.toastShow(R.string.please_choose_goods, Toast.LENGTH_SHORT);
                    return;
                }

                if (!mShopBean.isPay()){
                    // In this class isPay is set false only when a first fee item exists, so
                    // get(0) has an element here.
                    final ShopPayDialog mDialog = new ShopPayDialog(mContext, "满" + mShopBean.getSheepfeeitems().get(0).getF_full_price() + "元免运费", new ShopPayDialog.ShopCallBack() {
                        @Override
                        public void callBack() {
                            mShoppingCartGoodsSumChangeCallBack.ShoppingCartGenOrder(mShopBean.getShop_id(),mShopBean.getCheckedGoodsIds());

                        }
                    });
                    // The title feature is requested before show, so the dialog has no title bar.
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialog.show();
                }else {
                    mShoppingCartGoodsSumChangeCallBack.ShoppingCartGenOrder(mShopBean.getShop_id(),mShopBean.getCheckedGoodsIds());
                }
            }
        };




        /**
         * 切换编辑状态
         */
        void changeCartState(boolean IsEditState){
            // Stores the mode on the bean and redraws the groups so the nested rows follow it.
            mShopBean.setmIsEditState(IsEditState);
            if (mGroupAdapter!=null) {
                mGroupAdapter.notifyDataSetChanged();
            }

            // A non-zero balance_num replaces the checkout button with the balance text. With 0.0
            // the button shows. With no summary the button also shows, except in edit mode, where
            // it is hidden.
            if (mShopBean!=null&&mShopBean.getShop_summary()!=null){
                if (mShopBean.getShop_summary().getBalance_num()==0.0){
                    mGoBuyView.setEnabled(true);
                    mGoBuyView.setVisibility(View.VISIBLE);
                    mTvMoneyCart.setVisibility(View.GONE);
                }else{
                    mGoBuyView.setEnabled(false);
                    mGoBuyView.setVisibility(View.GONE);
                    mTvMoneyCart.setVisibility(View.VISIBLE);
                    mTvMoneyCart.setText(mShopBean.getShop_summary().getBalance());
                }
            }else{

                mGoBuyView.setEnabled(true);
                mTvMoneyCart.setVisibility(View.GONE);
                mGoBuyView.setVisibility(mShopBean.ismIsEditState() ? View.GONE : View.VISIBLE);

            }

            // The colour is refreshed only outside edit mode: red with any checked id, gray with
            // none.
            if (!mShopBean.ismIsEditState()){
                if (mShopBean.getCheckedGoodsIds().length == 0) {


                    updateBtnState(false);//未选择商品

                } else if(mShopBean.getCheckedGoodsIds().length > 0){

                    updateBtnState(true);
                }
            }
        }

        /**
         * 购买按钮状态
         */
        void updateBtnState(boolean isShow) {
            // false gives the dark gray background and true gives the light red one.
            if (!isShow) {
                mGoBuyView.setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.darker_gray));

            } else {
                mGoBuyView.setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.holo_red_light));
            }
        }

    }


}
