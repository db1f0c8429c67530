/*
 * Shows a paged list of goods for one shop category and lets the user add goods to the shopping
 * cart. changeData resets paging, advances mListGeneration and requests page 1; onLoadMore and
 * onRefresh post further requests through requestOrderStatusList. Its callback passes the rows to
 * initView, which then calls initViews to build the adapter chain once and afterwards replace or
 * append rows. Add-to-cart taps from the adapter arrive at ShoppingGoodSize, which either fetches
 * size options and shows a size dialog or saves the goods directly. Both paths store the first
 * returned cart and report its checked goods sum through GetOrderNumCallback.
 */
package com.ralbelio.fragments.nearby;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbelio.adapter.NearbyGoodListAdapter;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.GoodSizeBean;
import com.ralbelio.data.GoodSizeInfoBean;
import com.ralbelio.data.NearbyGoodsListBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.fragments.GoodsInfoFragment;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodSizeService;
import com.ralbelio.net.NearbyGoodInfoTitleService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BaseCtrller;
import com.ralbelio.utils.Comments2;
import com.ralbelio.widget.GoodSizeChooseDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class NearbyGoodInfoListFragment extends BaseCtrller implements OnLoadMoreListener, OnRefreshListener, ShoppingCartGoodsChangeCallBack, ShoppingCartHelper.ShoppingCartHelperCallBack {

    /**
     * Page number for the next request: changeData leaves it at 2 after asking for page 1, each
     * load-more sends the current value and then advances it, and a failed load-more of the
     * current category steps it back.
     */
    int mPageIndex = 1;
    /**
     * Advanced on every category change, so responses for an earlier category are ignored.
     */
    private int mListGeneration;
    private LoadMoreWrapper mLoadMoreWrapper;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private  NearbyGoodListAdapter<NearbyGoodsListBean> mAdapter;
    int mPosion;
    private String mStatus = "0";
    private String mShopId;
    private String mCategoryId;

    /**
     * First cart returned by the latest successful save, read by updateShopCart; an empty or null
     * cart list leaves the previous value in place.
     */
    ShoppingCartBean mShopCartData;


    /**
     * View.inflate with a non-null root attaches fg_track_list to mRoot and returns mRoot itself,
     * so mRoot must be a LinearLayout for the cast, and the lookups below search all of mRoot;
     * activit becomes the footer text and callback receives cart totals.
     */
    public NearbyGoodInfoListFragment(Activity activity, ViewGroup mRoot,GetOrderNumCallback callback,String activit) {
        super(activity, mRoot);
        mActivity = activity;
        mRootLayout = (LinearLayout) View.inflate(mActivity, R.layout.fg_track_list, mRoot);

        mRecyclerView = (RecyclerView) mRootLayout.findViewById(R.id.can_content_view);
        refresh= (SmartRefreshLayout) mRootLayout.findViewById(R.id.refresh);
        mTextView= (TextView) mRootLayout.findViewById(R.id.tv_empty);
        this.mRecTextActivity=activit;
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setEnableNestedScroll(true);
        mCallback=callback;

    }

    /**
     * 改变tab后立马置空数据
     */
    public void changeData(String shopId,String categoryId,int posion){
        mPageIndex=1;
        mPosion=posion;
        mShopId=shopId;
        mCategoryId=categoryId;
        // Requests still pending for the previous category captured the old generation, so their
        // rows are dropped instead of mixing into the freshly cleared adapter.
        mListGeneration++;
        if (mAdapter!=null){
            mAdapter.clearData();
        }
        // Page 1 is tagged "onRefresh" so that initViews replaces rather than appends, then the
        // index moves to 2 so the first load-more asks for page 2.
        requestOrderStatusList(shopId,categoryId, mPageIndex, "onRefresh");
        mPageIndex++;
    }


    private void requestOrderStatusList(String shopId,String categoryId, int pageIndex, final String refreshType) {
        // Captured at send time and compared in both callbacks against the live counter to detect
        // a category change in between.
        final int generation = mListGeneration;
        RequestCenter.get().create(NearbyGoodInfoTitleService.class).queryList(shopId,categoryId, pageIndex, Comments2.PAGE_SIZE).enqueue(new BaseCallback<VitoListJsonTempBean<NearbyGoodsListBean>>() {
            @Override
            public void success(@NonNull VitoListJsonTempBean<NearbyGoodsListBean> response, @Nullable String msg) {
                // The indicators are stopped before the generation check, so a stale response
                // still ends a running spinner.
                refresh.finishLoadMore();
                refresh.finishRefresh();
                if (generation != mListGeneration) {
                    return;
                }
                initView(response, refreshType);
            }

            @Override
            public void fail(int code, @Nullable VitoListJsonTempBean<NearbyGoodsListBean> response, @Nullable String msg) {
                refresh.finishLoadMore();
                refresh.finishRefresh();
                // Only a load-more undoes its page step, because onLoadMore advanced the index
                // before sending; e.g. a failed request for page 3 leaves the index at 4, and this
                // resets it to 3 so the next load-more asks for page 3 again. A stale failure
                // leaves the index alone because changeData has already reset it.
                if (generation == mListGeneration && refreshType.equals("onLoadMore")) {
                    mPageIndex--;
                }
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Rows of the latest response; the same list object is handed to the adapter on the first
     * build.
     */
    ArrayList<NearbyGoodsListBean> mGoodsList;
    private void initView(VitoListJsonTempBean<NearbyGoodsListBean> response, String refreshType) {
        if (response!=null){

             mGoodsList=response.getRows();
        }
        if (mGoodsList!=null&&mGoodsList.size()>0){

            refresh.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
            initViews(mGoodsList,refreshType);
        }else {
            if (mPageIndex==0){
                refresh.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
            }
            // An empty first page hides the list and shows the empty-state text.
            if (refreshType.equals("onRefresh")){
                refresh.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
            }

            // An empty later page keeps the list visible and only shows a toast saying there is no
            // more data.
            if (refreshType.equals("onLoadMore")){
                ToastShow.toastLong("没有更多数据了");
            }
        }
    }
    /**
     * The first call builds the adapter from this page, adds the footer and load-more wrappers and
     * installs them; later calls replace the rows on "onRefresh" and append them otherwise.
     */
    public void initViews(ArrayList<NearbyGoodsListBean> arrayList, String refreshType) {
        if (mAdapter==null){
            mAdapter = new NearbyGoodListAdapter<NearbyGoodsListBean>(mContext,R.layout.item_order_status_list, arrayList);
            mAdapter.setmShoppingCartGoodsSumChangeCallBack(this);
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Fragment goodsInfo=new GoodsInfoFragment();
                    Bundle bundle=new Bundle();
                    // The goods id comes from the adapter's current data at the clicked position
                    // and is passed to GoodsInfoFragment as "goods_id".
                    bundle.putString("goods_id",mAdapter.getDatas().get(position).getGoodsId());
                    goodsInfo.setArguments(bundle);
                    changeMainFragment(goodsInfo,true);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Must run before the LoadMoreWrapper is built, since that wrapper takes
            // mHeaderAndFooterWrapper as its inner adapter.
            initHeaderAndFooter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            // Pull-to-refresh is turned off once the list is first built; load-more stays enabled.
            refresh.setEnableRefresh(false);
        }else {
            if (refreshType.equals("onRefresh")){
                mAdapter.clearData();
                mAdapter.addData(arrayList);
            }else {
                mAdapter.addData(arrayList);
            }
            // The LoadMoreWrapper is the adapter attached to the RecyclerView and wraps the footer
            // wrapper around mAdapter, so the notification goes to the outermost layer.
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }
    String mRecTextActivity;
    TextView mTextView;
    /**
     * Requires mAdapter to exist; adds one footer TextView showing mRecTextActivity with 20 px of
     * left padding.
     */
    private void initHeaderAndFooter() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
            TextView textView = new TextView(mContext);
            textView.setPadding(20, 0, 0, 0);
            textView.setText(mRecTextActivity);
            mHeaderAndFooterWrapper.addFootView(textView);
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        refresh.getLayout().post(new Runnable() {
            @Override
            public void run() {


                    // Post-increment sends the current page and leaves the index pointing at the
                    // following one.
                    requestOrderStatusList(mShopId,mCategoryId, mPageIndex++, "onLoadMore");
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refresh.getLayout().post(new Runnable() {
            @Override
            public void run() {

                // Restarts at page 1 for the stored shop and category; the "onRefresh" tag makes
                // initViews replace the rows.
                mPageIndex = 1;
                requestOrderStatusList(mShopId,mCategoryId, mPageIndex, "onRefresh");

            }
        });
    }

    Activity mActivity;
    LinearLayout mRootLayout;
    RecyclerView mRecyclerView;
    SmartRefreshLayout refresh;
    /**
     * Host callback for cart totals; updateShopCart only calls the int overload.
     */
    public interface  GetOrderNumCallback{
         void onGetOrderNum(int num);
        void onGetOrderNum(String shopId, int size);
    }
    private GetOrderNumCallback mCallback;

    public void onResume() {
    }

    @Override
    public void ShoppingGoodSize(String goodsId, String groId, String sum, String count) {
        if (groId!=null){
            getGoosSizeData(goodsId,groId);
        }else {
            addGoodsToCart(goodsId,Integer.parseInt(count));
        }
    }

    @Override
    public void ShoppingCartGoodsSumChanged(String shop_id, int sum, String cart_id, String operate) {

    }

    @Override
    public void ShoppingCartGoodsCheckChanged(String shop_id, int sum, String cart_id, String operate) {

    }

    @Override
    public void ShoppingCartGoodsCheckChangedByShop(String shop_id, int sum) {

    }

    @Override
    public void ShoppingCartGoodsTypeChanged(String shop_id, String[] operate) {

    }

    @Override
    public void ShoppingCartGenOrder(String shop_id, String[] operate) {

    }


    /**
     * A null id is ignored; passing this as the callback sends the result to GetShoppingCartOk or
     * GetShoppingCartFail below.
     */
    public void addGoodsToCart(String good_id,int num){
        if (good_id==null){
            return;
        }
        ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum("",good_id,num,this,"","");
    }


    /**
     * On success the size options go to initGoodSize and then to the dialog; on failure only the
     * error message is shown.
     */
    private void getGoosSizeData(final String goodsId, final String groId) {
        RequestCenter.get().create(GoodSizeService.class).getInfo(
                goodsId,groId
        ).enqueue(new BaseCallback<GoodSizeBean>() {
            @Override
            public void success(@NonNull GoodSizeBean data, @Nullable String msg) {
                initGoodSize(data,goodsId);
            }

            @Override
            public void fail(int code, @Nullable GoodSizeBean data, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    private void initGoodSize(GoodSizeBean data, String goodsId) {
        if (goodsId==null){
            return;
        }
        chooseGoodSize(data.getGroAttrList(),goodsId);

    }

    /**
     * good_id receives the goods id from initGoodSize. mContext must be a FragmentActivity, or the
     * casts throw ClassCastException.
     */
    private void chooseGoodSize(List<GoodSizeInfoBean> groAttrList, final String good_id) {
        //获取窗口管理器
        WindowManager wm1 = ((FragmentActivity)mContext).getWindowManager();
        //获取屏幕
        Display display = wm1.getDefaultDisplay();
        // The chosen size and quantity are saved with their own callback, which mirrors
        // GetShoppingCartOk on success and does nothing on failure.
        GoodSizeChooseDialog dialog=new GoodSizeChooseDialog(mContext, "", good_id,groAttrList, new GoodSizeChooseDialog.GoodSizeCallBack() {
            @Override
            public void onClick(String size, int num) {
                ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum("",good_id,num, new ShoppingCartHelper.ShoppingCartHelperCallBack() {
                    @Override
                    public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> shoppingCartBeans) {
                        ToastShow.toastShort("商品已成功加入购物车");
                        if (shoppingCartBeans!=null&&shoppingCartBeans.size()>0){
                            mShopCartData=shoppingCartBeans.get(0);
                        }
                        updateShopCart();
                    }

                    @Override
                    public void GetShoppingCartFail(String shopId) {
                    }
                },"true",size);
            }
        });
        WindowManager.LayoutParams layoutParams =  dialog.getWindow().getAttributes();//获取对话框当前的参值
        // The dialog is sized from the default display before show; e.g. on a 1080 × 1920 display
        // it becomes 648 × 1536 px.
        layoutParams.width=(int)(((FragmentActivity)mContext).getWindowManager().getDefaultDisplay().getWidth() * 0.6);//宽度为屏幕的0.6
        layoutParams.height=(int)(((FragmentActivity)mContext).getWindowManager().getDefaultDisplay().getHeight() * 0.8);//高度为屏幕的0.8
        dialog.setCanceledOnTouchOutside(false);
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Result of the direct save from addGoodsToCart.
     */
    @Override
    public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> shoppingCartBeans) {
        ToastShow.toastShort("商品已成功加入购物车");
        if (shoppingCartBeans!=null&&shoppingCartBeans.size()>0){
            mShopCartData=shoppingCartBeans.get(0);
        }
        updateShopCart();
    }

    /**
     * Does nothing until a save has returned at least one cart; otherwise it forwards that cart's
     * checked goods sum to the host.
     */
    private void updateShopCart() {

        if (mShopCartData!=null){
            int checkedGoodsSum = mShopCartData.getCheckedGoodsSum();
            Log.e("zk","goodinfo+"+checkedGoodsSum);
            mCallback.onGetOrderNum(checkedGoodsSum);

        }

    }

    @Override
    public void GetShoppingCartFail(String shopId) {
        ToastShow.toastShort(shopId);
    }
}
