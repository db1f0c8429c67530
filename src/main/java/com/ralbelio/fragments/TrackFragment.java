/*
 * Shows the user's browsed-goods history as a paged list with pull-to-refresh and load-more, and
 * lets the user open a good or add it to the cart. Each onResume starts an auto refresh. onRefresh
 * resets the page counter, clears the adapter and requests page 1, while onLoadMore requests the
 * page after mPageIndex. getData's callback ends both animations, then shows the empty or no-more
 * message, or builds the adapter on the first non-empty page and appends later pages to it. A
 * row's cart action either adds the good directly or fetches its specs and opens a size dialog
 * whose choice is saved through ShoppingCartHelper.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbelio.adapter.MyTrackGoodAdapter;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.GoodSizeBean;
import com.ralbelio.data.GoodSizeInfoBean;
import com.ralbelio.data.MyTrackGoodBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodSizeService;
import com.ralbelio.net.MyTrackService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.widget.GoodSizeChooseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹-商品足迹
 */
public class TrackFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ShoppingCartHelper.ShoppingCartHelperCallBack {
    private TextView mTextEmpty;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Last page that returned rows, and 0 means none yet. Only getData's success path with rows
     * advances it, so an empty or failed page is requested again on the next load-more.
     */
    private int mPageIndex = 0;//当前页码
    /**
     * Rows of the most recent non-empty page: the first such page goes to the adapter constructor,
     * later ones to addData.
     */
    private ArrayList<MyTrackGoodBean> arrayList;
    /**
     * Created lazily on the first non-empty page and never reset here, so later refreshes clear
     * and refill the same adapter instead of replacing it.
     */
    private MyTrackGoodAdapter mMyTrackGoodAdapter;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_track_list, null);
    }

    @Override
    public void findViews() {
        mTextEmpty = (TextView) contentView.findViewById(R.id.tv_empty);
        mSmartRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);

    }

    @Override
    public void initHeader() {
        header.setVisibility(View.VISIBLE);
        header.setTitle("我的足迹");
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
    }

    @Override
    public void onResume() {
        // Every return to this screen reloads from page 1, because autoRefresh goes through
        // onRefresh below.
        super.onResume();
        // 自动刷新
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initContent() {

        // Both listeners must be set here, or neither autoRefresh nor the load-more gesture
        // reaches onRefresh and onLoadMore.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 获取我的足迹
     *
     * @param pageIndex
     * @param onRefreshStr <p>刷新的类型</p>
     */
    private void getData(final int pageIndex, int pageSize, final String onRefreshStr) {
        // pageIndex is 1-based and is sent with pageSize as strings. onRefreshStr must be exactly
        // "onRefresh" or "onLoadMore" to pick an empty-result message, and must not be null, since
        // a switch on a null String throws NullPointerException.
        Log.e(TAG, "getData");
        RequestCenter.get().create(MyTrackService.class).queryGood(String.valueOf(pageSize), String.valueOf(pageIndex)).enqueue(new BaseCallback<VitoListJsonTempBean<MyTrackGoodBean>>() {

            @Override
            public void success(@NonNull VitoListJsonTempBean<MyTrackGoodBean> bean, @Nullable String msg) {
                Log.e(TAG, "success");
                // Both animations are finished whichever gesture started the request, so callers
                // need not track which one is running.
                mSmartRefreshLayout.finishLoadMore();//结束加载更多
                mSmartRefreshLayout.finishRefresh();//结束刷新
                // A null body or an empty row list shows the toast for the action type.
                if (bean == null || bean.getRows() == null || bean.getRows().isEmpty()) {
                    switch (onRefreshStr) {
                        case "onRefresh":
                            // Only a refresh shows the empty view: onRefresh has just cleared the
                            // adapter, so the list is blank, whereas an empty load-more leaves
                            // earlier pages on screen.
                            mTextEmpty.setVisibility(View.VISIBLE);
                            ToastShow.toastShort(getResources().getString(R.string.datainfo_nodata));
                            break;
                        case "onLoadMore":
                            ToastShow.toastShort(getResources().getString(R.string.datanfo_nomore));
                            break;
                    }
                } else {
                    arrayList = bean.getRows();
                    if (arrayList != null && arrayList.size() > 0) {
                        // Example: with mPageIndex 2 a load-more requests page 3, and only a reply
                        // with rows stores 3 here; an empty reply keeps 2.
                        mPageIndex = pageIndex;
                        mTextEmpty.setVisibility(View.GONE);
                        // The first non-empty page creates the adapter with its click listener and
                        // cart callback. Later pages, including the first page after a refresh,
                        // take the else branch.
                        if (mMyTrackGoodAdapter == null) {

                            mMyTrackGoodAdapter = new MyTrackGoodAdapter(arrayList, mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The adapter must tag each clicked view with its Integer
                                    // position; a missing tag makes the unboxing cast throw.
                                    int position = (int) view.getTag();
                                    Fragment goodsInfoFragment = new GoodsInfoFragment();
                                    Bundle bundle = new Bundle();
                                    // The good is read from the adapter at click time, so the id
                                    // follows the data currently shown.
                                    bundle.putSerializable("goods_id", mMyTrackGoodAdapter.getItem(position).getGoodsId());
                                    goodsInfoFragment.setArguments(bundle);
                                    replaceChildContainer(goodsInfoFragment, true);

                                }
                            });
                            mMyTrackGoodAdapter.setmShoppingCartGoodsSumChangeCallBack(new ShoppingCartGoodsChangeCallBack() {
                                @Override
                                public void ShoppingCartGoodsSumChanged(String shopMessageID, int Position, String goodsId, String goodsSum) {

                                }

                                @Override
                                public void ShoppingGoodSize(String goodsid, String sizeId, String memberCartId, String sumCount) {
                                    // A non-null spec id means the good has specs, so they are
                                    // fetched and a size dialog opens. Otherwise the good goes
                                    // straight to the cart, and sumCount must then parse as a
                                    // decimal int or parseInt throws NumberFormatException.
                                    if (sizeId != null) {
                                        getGoosSizeData(goodsid, sizeId);

                                    } else {
                                        addGoodsToCart(goodsid, Integer.parseInt(sumCount));
                                    }
                                }

                                @Override
                                public void ShoppingCartGoodsCheckChangedByShop(String shopMessageID, int IsChecked) {

                                }

                                @Override
                                public void ShoppingCartGoodsCheckChanged(String goodsid, int Position, String message, String topic) {

                                }

                                @Override
                                public void ShoppingCartGoodsTypeChanged(String goodsids, String[] amounts) {

                                }

                                @Override
                                public void ShoppingCartGenOrder(String goodsids, String[] amounts) {

                                }
                            });
                            // The layout manager is attached together with the adapter, once,
                            // because this branch runs only while no adapter exists.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mRecyclerView.setAdapter(mMyTrackGoodAdapter);
                        } else {
                            // After a refresh, clearData has emptied the adapter, so this append
                            // becomes the whole list; on a load-more it extends the list.
                            mMyTrackGoodAdapter.addData(arrayList);
                            mMyTrackGoodAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void fail(int statusCode, @Nullable VitoListJsonTempBean<MyTrackGoodBean> errorBean, @Nullable String errorMessage) {
                Log.e(TAG, "fail");
                // Passing false marks the refresh or load as failed. mPageIndex and the rows stay
                // as they were, so the same page is requested again next time.
                mSmartRefreshLayout.finishLoadMore(false);//结束加载更多
                mSmartRefreshLayout.finishRefresh(false);//结束刷新

            }
        });
    }

    /**
     * 将商品加入购物车
     *
     * @param goodsId
     * @param sumCount
     */
    public void addGoodsToCart(String goodsId, int sumCount) {
        // A null id returns before any request, so no toast is shown.
        if (goodsId == null) {
            return;
        }

        // This fragment is the callback, so GetShoppingCartOk or GetShoppingCartFail below toasts
        // the outcome; the helper is called with a count of 1.
        ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum("", goodsId, 1, this, "", "");
    }

    /**
     * 获取商品尺寸规格
     *
     * @param good_id
     * @param sizeId
     */
    private void getGoosSizeData(final String good_id, String sizeId) {
        // A failed spec request shows its error and no dialog opens.
        RequestCenter.get().create(GoodSizeService.class).getInfo(good_id, sizeId).enqueue(new BaseCallback<GoodSizeBean>() {
            @Override
            public void success(@NonNull GoodSizeBean bean, @Nullable String msg) {

                // The dialog uses the goods id captured from the caller, not one from the
                // response.
                initGoodSize(bean, good_id);
            }

            @Override
            public void fail(int statusCode, @Nullable GoodSizeBean errorBean, @Nullable String errorMessage) {
                RequestCenter.showErrorInfo(errorMessage);
            }
        });
    }

    /**
     * 初始化商品规格
     *
     * @param bean
     */
    private void initGoodSize(GoodSizeBean bean, String mGoodsId) {
        // A null id ends the flow before any dialog is shown.
        if (mGoodsId == null) {
            return;
        }

        // Only the response's attribute group list reaches the dialog.
        chooseGoodSize(bean.getGroAttrList(), mGoodsId);
    }

    /**
     * 选择商品尺寸规格
     */
    private void chooseGoodSize(final List<GoodSizeInfoBean> goodSizeInfoBeanList, final String mGoodsId) {
        ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay();

        // The dialog opens for this good with its spec groups, and its callback returns the chosen
        // spec id and quantity.
        final GoodSizeChooseDialog mGoodSizeChooseDialog = new GoodSizeChooseDialog(mContext, "", mGoodsId, goodSizeInfoBeanList, new GoodSizeChooseDialog.GoodSizeCallBack() {
            @Override
            public void onClick(String sizeId, int sum) {
                // The chosen spec id and quantity are saved together. On success the dialog toasts
                // the first callback argument (the shop id) as is, and failure is silent.
                ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum("", mGoodsId, sum, new ShoppingCartHelper.ShoppingCartHelperCallBack() {
                    @Override
                    public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> results) {
                        ToastShow.toastShort(shopId);

                    }

                    @Override
                    public void GetShoppingCartFail(String shopId) {

                    }
                }, "true", sizeId);
            }
        });
        Window dialogWindow = mGoodSizeChooseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The size comes from the display: a 1080 by 1920 display gives a 648 by 1536 pixel
        // window. mContext must be a FragmentActivity or the cast throws ClassCastException.
        lp.width = (int) (((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getWidth() * 0.6); // 宽度
        lp.height = (int) (((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getHeight() * 0.8); // 高度
        mGoodSizeChooseDialog.setCanceledOnTouchOutside(false);//触摸屏幕外部是否可以退出dialog
        // Hands the edited width and height back to the dialog's window before it is shown.
        mGoodSizeChooseDialog.onWindowAttributesChanged(lp);

        mGoodSizeChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mGoodSizeChooseDialog.show();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Posted to the layout's view so it runs on the UI thread after the listener returns.
        // Resetting to 0 and then requesting mPageIndex + 1 always starts at page 1.
        mSmartRefreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                mPageIndex = 0;
                if (mMyTrackGoodAdapter != null) {
                    // Clearing before the request means the old rows disappear even if the request
                    // fails or returns nothing.
                    mMyTrackGoodAdapter.clearData();
                }
                getData(mPageIndex + 1, Comments2.PAGE_SIZE, "onRefresh");
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mSmartRefreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Requests the page after the last one that returned rows, e.g. 4 when mPageIndex
                // is 3.
                getData(mPageIndex + 1, Comments2.PAGE_SIZE, "onLoadMore");

            }
        });
    }

    /**
     * Only the direct add from addGoodsToCart reports here; the size dialog passes its own
     * callback.
     */
    @Override
    public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> results) {
        ToastShow.toastShort("加入购物车成功");
    }

    @Override
    public void GetShoppingCartFail(String shopId) {
        ToastShow.toastShort("加入购物车失败，请稍后重试");
    }
}
