/*
 * Shows the user's cart in a pull-to-refresh list grouped by shop, and sends every cart change to
 * the server through the ShoppingCartHelper singleton. Loads, quantity changes, check changes and
 * deletions all report back to the one callback, mShoppingCartHelperCallBack. On success it
 * replaces mCartDataList and rebuilds the list through initView. The header's right button
 * switches edit mode, which clears every goods' edit check and slides the ll_edit bar in or out.
 * While in edit mode, check-all and delete act on the edit-checked goods. Generating an order
 * opens ShoppingCartGenOrderFragment with the chosen shop's bean.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.action.Action;
import com.ralbelio.adapter.GoodsListAdapter;
import com.ralbelio.adapter.RecycleAdapters.CartShopAdapter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.ShopAndGoods.ShopCartGoodsBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.SpaceItemDecoration;
import com.ralbelio.utils.VisitorUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment implements ShoppingCartGoodsChangeCallBack
        , CanRefreshLayout.OnRefreshListener, GoodsListAdapter.GoodsEditCheckCallBack {
    /**
     * Replaced as a whole by each successful server response. genOrder also reads it to find a
     * shop's bean by shop_id.
     */
    private ArrayList<ShoppingCartBean> mCartDataList = new ArrayList<ShoppingCartBean>();
    private CartShopAdapter mCartShopAdapter;
    private RecyclerView mContentRecycleView;
    private RelativeLayout mTittleLayout;
    private ImageView mCheckAllView;
    private CanRefreshLayout mRefreshLayout;
    private LinearLayout ll_del;

    /**
     * Does nothing when there is no adapter or the cart is empty, so no animation plays then.
     * Otherwise it copies the edit flag onto each shop and resets iseditChecked on every goods in
     * every benefit group, so entering or leaving edit mode always starts with nothing selected.
     */
    void changeCartState(boolean is_edit) {
        if (mCartShopAdapter == null || mCartShopAdapter.getItemCount() == 0)
            return;
        this.editInOutAni(is_edit);
        for (int i = 0; i < mCartShopAdapter.getItemCount(); i++) {
            mCartShopAdapter.getItem(i).setmIsEditState(is_edit);
            for (int j = 0; j < mCartShopAdapter.getItem(i).getBenefitGroups().size(); j++) {
                for (int k = 0; k < mCartShopAdapter.getItem(i).getBenefitGroups().get(j).getGoods().size(); k++) {
                    mCartShopAdapter.getItem(i).getBenefitGroups().get(j).getGoods().get(k).iseditChecked = false;
                }
            }
        }
        // One full refresh after all beans are changed, rather than a refresh per item.
        mCartShopAdapter.notifyDataSetChanged();
    }

    /**
     * Fragment-wide edit mode. changeCartState copies it onto each shop bean, and the adapter
     * reads the per-shop flag.
     */
    boolean mIsEditState = false;
    View.OnClickListener mRightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The check-all icon is reset to unchecked because changeCartState then clears every
            // edit check.
            mIsEditState = !mIsEditState;
            changeRightBtnText();
            mCheckAllView.setImageResource(R.drawable.shopping_no_check);
            changeCartState(mIsEditState);
        }
    };

    void getData() {
        // The empty shop id asks for the whole cart. The result arrives in
        // mShoppingCartHelperCallBack.
        ShoppingCartHelper.getInstance().RequestCartData("", mShoppingCartHelperCallBack);
    }

    private View ll_edit;

    void initView() {
        // The adapter, layout manager and item decoration are set up only once. Each added
        // decoration adds its own spacing, so calling addItemDecoration on every reload would
        // stack the gaps.
        if (mCartShopAdapter == null) {
            mCartShopAdapter = new CartShopAdapter(mCartDataList, mContext, null);
            mCartShopAdapter.setIsFirst(true);
            mCartShopAdapter.setmGoodsEditCheckCallBack(this);
            mContentRecycleView.setAdapter(mCartShopAdapter);
            mContentRecycleView.setLayoutManager(new LinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL, false));
            mContentRecycleView.addItemDecoration(new SpaceItemDecoration(60));
        }
        // Copies the edit flag from the previous list onto each new shop bean with the same
        // shop_id. A shop that was in edit mode therefore stays in edit mode after a quantity
        // update reloads the cart. Example: old shop "A" has the flag true, so the new bean for
        // "A" gets true. A new shop with no match keeps the flag it came with.
        ArrayList<ShoppingCartBean> oldData = mCartShopAdapter.getData();
        if (oldData != null && oldData.size() > 0) {
            // keep each shop's edit state across reloads
            for (ShoppingCartBean bean : mCartDataList) {
                for (ShoppingCartBean b : oldData) {
                    if (bean.getShop_id().equals(b.getShop_id())) {
                        bean.setmIsEditState(b.ismIsEditState());
                        break;
                    }
                }
            }
        }
        // The sum-change callback is registered on every call, after the data swap. The empty view
        // shows only when the list has no shops.
        mCartShopAdapter.setData(mCartDataList);
        mCartShopAdapter.notifyDataSetChanged();
        mCartShopAdapter.setmShoppingCartGoodsSumChangeCallBack(this);
        if (mCartDataList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private View mEmptyView;
    /**
     * One callback shared by the load, update and delete requests. Each of them answers with the
     * full cart. The failure path only stops the spinner and the dialog and leaves the list as it
     * was.
     */
    ShoppingCartHelper.ShoppingCartHelperCallBack mShoppingCartHelperCallBack = new ShoppingCartHelper.ShoppingCartHelperCallBack() {
        @Override
        public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> data) {
            mRefreshLayout.refreshComplete();
            hideWaitDialog();
            // The helper must deliver an ArrayList here, because the list is cast rather than
            // copied.
            mCartDataList = (ArrayList<ShoppingCartBean>) data;
            changeRightBtnText();
            // On an empty cart the edit button and the delete bar are hidden, since there is
            // nothing to edit.
            if (mCartDataList.size() == 0) {
                header.hideRightTxtBtn();
                ll_del.setVisibility(View.GONE);
            }
            initView();
        }

        @Override
        public void GetShoppingCartFail(String shopId) {
            mRefreshLayout.refreshComplete();
            hideWaitDialog();
        }
    };

    public void onClickDeleteCheck() {
        // Builds one array from the uu_id of each edit-checked goods and sends a single delete
        // request. For example, 3 checked goods give an array of 3 ids. An empty selection returns
        // before the wait dialog is shown.
        if (mCartShopAdapter == null)
            return;
        List<ShopCartGoodsBean> checkedList = mCartShopAdapter.getEditCheckedGoods();
        if (checkedList == null || checkedList.size() == 0)
            return;
        String[] deleteId = new String[checkedList.size()];
        for (int i = 0; i < checkedList.size(); i++) {
            deleteId[i] = checkedList.get(i).getUu_id();
        }
        showWaitDialog();
        ShoppingCartHelper.getInstance().DeleteShoppingCartGoods(deleteId, mShoppingCartHelperCallBack);
    }


    /**
     * 全选
     */
    public void onClickAllCheck() {
        // Works as a toggle. If every goods is already edit-checked (checked count equals total
        // goods count), it clears them all. Otherwise it selects them all. Example: with 2 of 5
        // checked it selects all 5, and with 5 of 5 it clears them. The icon follows the new
        // state.
        if (mCartShopAdapter == null)
            return;

        if (mCartShopAdapter.getEditCheckedCount() == mCartShopAdapter.getGoodsCount()) {
            for (int i = 0; i < mCartShopAdapter.getItemCount(); i++) {
                mCartShopAdapter.getItem(i).setEditAllChecked(false);
                mCheckAllView.setImageResource(R.drawable.shopping_no_check);
            }
        } else {
            for (int i = 0; i < mCartShopAdapter.getItemCount(); i++) {
                mCartShopAdapter.getItem(i).setEditAllChecked(true);
                mCheckAllView.setImageResource(R.drawable.shopping_check);
            }
        }
        mCartShopAdapter.notifyDataSetChanged();
    }

    @Override
    public void ShoppingCartGoodsSumChanged(String goodsId, int sum, String uuIdFlag, String uuId) {
        // Called by the adapter when a goods quantity changes. The wait dialog stays up until the
        // shared callback hides it.
        showWaitDialog();
        ShoppingCartHelper.getInstance().UpdateShoppingCartGoodsSum("", goodsId, sum,
                mShoppingCartHelperCallBack, uuIdFlag, uuId);
    }

    @Override
    public void ShoppingCartGoodsCheckChanged(String goodsId, int check, String uuIdFlag, String uuId) {
        // Sends a single goods' checked state. The reloaded cart comes back through the shared
        // callback.
        showWaitDialog();
        ShoppingCartHelper.getInstance().UpdateShoppingCartGoodsCheck(goodsId, check,
                mShoppingCartHelperCallBack, uuIdFlag, uuId);
    }

    @Override
    public void ShoppingCartGoodsCheckChangedByShop(String shopId, int check) {
        // Sets the checked state for all goods of one shop in a single request.
        showWaitDialog();
        ShoppingCartHelper.getInstance().UpdateShoppingCartGoodsCheckByShop(shopId, check,
                mShoppingCartHelperCallBack);
    }

    @Override
    public void ShoppingCartGoodsTypeChanged(String shopId, String[] ids) {
        // A type change is handled by deleting the given ids.
        showWaitDialog();
        ShoppingCartHelper.getInstance().DeleteShoppingCartGoods(ids, mShoppingCartHelperCallBack);
    }

    @Override
    public void ShoppingCartGenOrder(String shopIdkey, String[] key) {
        genOrder(shopIdkey, key);
    }

    @Override
    public void ShoppingGoodSize(String sid, String uid, String size, String stock) {

    }

    /**
     * Opens the order screen for the first shop whose shop_id matches, passing its bean under
     * "shop_data" and its id under "shop_id". If no shop matches, nothing opens.
     */
    void genOrder(String shop_id, String[] key) {
        Fragment cartOrdeFragment = new ShoppingCartGenOrderFragment();
        Bundle bundle = new Bundle();
        for (int i = 0; i < mCartDataList.size(); i++) {
            if (mCartDataList.get(i).getShop_id().equals(shop_id)) {
                bundle.putSerializable("shop_data", mCartDataList.get(i));
                bundle.putString("shop_id", shop_id);
                cartOrdeFragment.setArguments(bundle);
                replaceChildContainer(cartOrdeFragment, new boolean[]{true});
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Visitors get no request, only the refresh spinner and the dialog are stopped.
        if (VisitorUtil.isVisitior()) {
            hideWaitDialog();
            mRefreshLayout.refreshComplete();
            return;
        }
        getData();
    }

    @Override
    public void ShoppingCartEditCheckChanged() {
        // Keeps the check-all icon in step with whether every goods is edit-checked after a single
        // check changes.
        if (mCartShopAdapter.getEditCheckedCount() == mCartShopAdapter.getGoodsCount()) {
            mCheckAllView.setImageResource(R.drawable.shopping_check);
        } else {
            mCheckAllView.setImageResource(R.drawable.shopping_no_check);
        }
        if (mCartShopAdapter != null)
            mCartShopAdapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setSwipeBackEnable(false);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_shoppingcart_list, null);
    }

    @Override
    public void findViews() {
        // Caches the views of the inflated layout. The other methods use these fields without null
        // checks, except where noted.
        mContentRecycleView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mTittleLayout = (RelativeLayout) contentView.findViewById(R.id.actionbar_head);
        ll_del = (LinearLayout) contentView.findViewById(R.id.ll_del);
        mRefreshLayout = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        mCheckAllView = (ImageView) contentView.findViewById(R.id.iv_all_check);
        mEmptyView = contentView.findViewById(R.id.tv_no_data);
        ll_edit = contentView.findViewById(R.id.ll_edit);
    }

    @Override
    public void initHeader() {
        // The right button starts as "edit" and drives mRightBtnClickListener. The back view is
        // hidden unless the argument showBackView is true. Swipe-back ends up enabled in every
        // branch.
        header.setTitle(R.string.shop_cart_tittle);
        header.showRightBtn(R.string.str_edit, mRightBtnClickListener);
        if (getArguments() != null) {
            boolean showBack = getArguments().getBoolean("showBackView", false);
            if (showBack) {
                this.setSwipeBackEnable(true);
            } else {
                header.hideBackView();
                this.setSwipeBackEnable(true);
            }
        } else {
            header.hideBackView();
            this.setSwipeBackEnable(true);
        }
    }

    @Override
    public void initContent() {
        // Load-more is off, and autoRefresh starts the first load through onRefresh.
        mRefreshLayout.setLoadMoreEnabled(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.autoRefresh();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Boolean.valueOf gives false for a missing or non-"true" string, so the back view is
            // hidden unless the "show_left" argument is exactly "true" (case ignored).
            if (!Boolean.valueOf(bundle.getString(HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr()))) {
                header.hideBackView();
            }
        }
    }

    @Override
    public void setListener() {
        // tv_statement deletes the goods that are edit-checked.
        contentView.findViewById(R.id.tv_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDeleteCheck();
            }
        });
        contentView.findViewById(R.id.iv_all_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAllCheck();
            }
        });

        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoHomeClick();
            }
        });
    }

    /**
     * Holds the argument key strings read in initContent.
     */
    public enum HEADER_TYPES {
        SHOW_LEFT_VIEW_KEY("show_left");

        private String msg;

        HEADER_TYPES(String msg) {
            this.msg = msg;
        }

        public String getStr() {
            return msg;
        }
    }

    public interface getHideCallback {
        void getHide(boolean isHide);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the cart each time the fragment becomes visible. The null check skips this
        // before findViews has run.
        if (isVisibleToUser && mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();
    }

    @Override
    public void refreashMainPage() {
        super.refreashMainPage();
        mRefreshLayout.autoRefresh();
    }


    private void onGoHomeClick() {
        // Posts a "MoveToFirstPage" Action on the default EventBus, and subscribers elsewhere do
        // the navigation.
        Action action = new Action();
        action.setmActionType("MoveToFirstPage");
        EventBus.getDefault().post(action);
        Log.e(TAG, "点击了去首页逛逛");
        getArguments();
    }

    void changeRightBtnText() {
        // The right button reads "completed" while in edit mode and "edit" otherwise.
        if (mIsEditState) {
            header.showRightBtn(R.string.str_completed);
        } else {
            header.showRightBtn(R.string.str_edit);
        }
    }

    void editInOutAni(final boolean is_in) {
        // The bar is made visible when either animation starts. It is hidden only when the out
        // animation ends, so the slide-out stays visible while it plays.
        Animation inOutAnimation = AnimationUtils.loadAnimation(mContext, is_in ? R.anim.cart_edit_in : R.anim.cart_edit_out);
        ll_edit.startAnimation(inOutAnimation);
        inOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ll_edit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!is_in) {
                    ll_edit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

}
