/*
 * Loads platform-recommended goods and shows them in a horizontal looping list under a block whose
 * height is a quarter of the screen width plus 20 dp. An empty or missing list shows placeholder
 * text instead. With more than four items, a MyScrollManager drives the list and scrollRunnable,
 * posted on mHandler, advances it by one cell width every three seconds until onStop removes it.
 * Otherwise a horizontal manager that cannot scroll vertically shows the items without
 * auto-scroll. Tapping a cell opens GoodsInfoFragment for that item's goods id.
 */
package com.ralbelio.controller.nearby;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.adapter.NearbyRecommendAdapter;
import com.ralbelio.adapter.RLoopRecyclerView;
import com.ralbelio.adapter.RecycleAdapters.AutoPollRecyclerView;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.data.NearbyBeans.RecommendShopBean;
import com.ralbelio.fragments.GoodsInfoFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryPlatformRecomService;
import com.ralbelio.property.R;
import com.ralbelio.utils.MyScrollManager;
import com.ralbelio.utils.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;

/**
 * 平台推荐控制器
 */

public class NearbyRecommendCtrller extends BaseRefreshableCtrller {
    private static final int HOME_NEARBY_PT_RECOMM = 1;
    ArrayList<RecommendShopBean> mRecommendBeans;
    LinearLayout mRootLayout;
    TextView tv_temp;
    LinearLayout ll_hight;
    /**
     * Field initializers run after the super constructor returns, so mContext here is whatever
     * BaseRefreshableCtrller assigned; this manager is used only for four items or fewer.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false){
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    ScrollSpeedLinearLayoutManger linearLayoutManager;
    AutoPollRecyclerView mGridView;
    NearbyRecommendAdapter mGridadapter;
    RLoopRecyclerView mRLoopRecyclerView;
    /**
     * Posts scrollRunnable on the thread that created the controller; it is the only handler the
     * auto-scroll uses.
     */
    private Handler mHandler = new Handler();
    private Handler mHandler_end = new Handler();
    private int delayMillis = 3000;
    private int MeasuredWidth;
    private MyScrollManager myScrollManager;
    /**
     * Screen width, divided by four in each bind to size a cell.
     */
    int mManageWidth;
    public NearbyRecommendCtrller(Context context, ViewGroup parent, PullRefreshParentCallBack pullRefreshParentCallBack){
        super(context,parent,pullRefreshParentCallBack);
        // View.inflate with parent as root returns parent, which must be a LinearLayout for this
        // cast; the list, height block and placeholder text are then looked up inside ll_shop_lay.
        mRootLayout = (LinearLayout) ((LinearLayout) View.inflate(context,R.layout.nearby_pt_recommend, parent)).findViewById(R.id.ll_shop_lay);
        mRLoopRecyclerView = (RLoopRecyclerView)mRootLayout.findViewById(R.id.RLoopRecyclerView);
        ll_hight = (LinearLayout)mRootLayout.findViewById(R.id.ll_hight);
        mRLoopRecyclerView.getLayoutManager();
        tv_temp = (TextView)mRootLayout.findViewById(R.id.tv_temp);
        mManageWidth = DensityUtils.getScreenWidth(context);
        setHight();
        getData();
    }

    /**
     * Example: a 1080 px wide screen gives 270 px plus 20 dp converted to pixels, matching one
     * square cell plus room for its label.
     */
    private void setHight() {
        int screenWidth = DensityUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ll_hight.getLayoutParams();
        lp.height = screenWidth/4 + DensityUtils.dppx(mContext,20);
        ll_hight.setLayoutParams(lp);
    }
    /**
     * The only place the auto-scroll stops; without it the runnable keeps reposting itself.
     */
    public void onStop(){
        mHandler.removeCallbacks(scrollRunnable);
    }
    /**
     * A failed request is ignored, leaving the views as inflated.
     */
    private void getData() {
        RequestCenter.get().create(QueryPlatformRecomService.class)
                .query()
                .enqueue(new BaseCallback<ArrayList<RecommendShopBean>>() {
                    @Override
                    public void success(@NonNull ArrayList<RecommendShopBean> recommendBeans, @Nullable String msg) {
                        dealResult(recommendBeans);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable ArrayList<RecommendShopBean> recommendBeans, @Nullable String msg) {

                    }
                });
    }

    private void dealResult(@NonNull ArrayList<RecommendShopBean> recommendBeans) {
        this.mRecommendBeans = recommendBeans;
        // An empty or null list shows the placeholder text and hides the list, so no adapter or
        // scroll timer is set up.
        if (mRecommendBeans == null || mRecommendBeans.size() == 0){
            tv_temp.setVisibility(View.VISIBLE);
            mRLoopRecyclerView.setVisibility(View.GONE);
            return;
        }else {
            tv_temp.setVisibility(View.GONE);
            mRLoopRecyclerView.setVisibility(View.VISIBLE);
        }
        // Five or more items get the scroll manager and start the timer, whose first tick comes
        // delayMillis (3000 ms) later.
        if (mRecommendBeans != null && mRecommendBeans.size() > 4){
            myScrollManager = new MyScrollManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            mRLoopRecyclerView.setLayoutManager(myScrollManager);
            MyAdapter adapter = new MyAdapter();
            adapter.setDatas(mRecommendBeans);
            mRLoopRecyclerView.setAdapter(adapter);
            // Each successful response posts another runnable, so repeated loads would add
            // parallel scroll chains.
            mHandler.postDelayed(scrollRunnable, delayMillis);
        }else {
            mRLoopRecyclerView.setLayoutManager(layoutManager);
            MyAdapter adapter = new MyAdapter();
            adapter.setDatas(mRecommendBeans);
            mRLoopRecyclerView.setNestedScrollingEnabled(true);
            mRLoopRecyclerView.setAdapter(adapter);
        }
    }
    int padding = 1;
    /**
     * Cell width in pixels, set during binding; it is 0 until the first cell binds, so an earlier
     * tick scrolls by 0.
     */
    int width;
    /**
     * Sets the scroll manager's flag just around the programmatic scrollBy and resets it after,
     * then reposts itself every delayMillis regardless.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRLoopRecyclerView != null){
                padding++;
                myScrollManager.setmCanVerticalScroll(true);
                mRLoopRecyclerView.scrollBy(width,0);
                myScrollManager.setmCanVerticalScroll(false);
            }
            mHandler.postDelayed(scrollRunnable, delayMillis);
        }
    };



    /**
     * Loop adapter over the datas list given by setDatas in dealResult; each cell is sized to a
     * quarter of the screen.
     */
    public class MyAdapter extends RLoopRecyclerView.LoopAdapter<MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View viewitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_nearby_recomm, parent, false);
            ViewGroup.LayoutParams layoutParams = viewitem.getLayoutParams();
            // Stores the width declared by the item layout; the cell is resized later in bind.
            MeasuredWidth = layoutParams.width;
            Log.e("zk", "layoutParams1" + parent.getWidth());
            return new MyViewHolder(viewitem);
        }

        @Override
        public void onBindLoopViewHolder(MyViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.image_recommend);
            LinearLayout fl_root = (LinearLayout) holder.itemView.findViewById(R.id.fl_root);
            ViewGroup.LayoutParams cellParams = fl_root.getLayoutParams();
            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            // Example: with 1080 px, a cell is 270 px wide and its image 250 px wide by 270 px
            // high.
            cellParams.width = mManageWidth / 4;
            imageParams.width = cellParams.width - 20;
            imageParams.height = cellParams.width;
            // Shares the cell width with scrollRunnable so each tick advances exactly one cell.
            NearbyRecommendCtrller.this.width = cellParams.width;
            TextView textView = (TextView) holder.itemView.findViewById(R.id.text_recommend);
            textView.setText(datas.get(position).getGoodsName());
            Glide.with(imageView.getContext())
                    .load("http://images.example/" + datas.get(position).getGoodsImg())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .crossFade()
                    .into(imageView);
            // The bound position is kept as the view tag so the click handler reads the item this
            // view currently shows.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    Fragment fragment = new GoodsInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id",String.valueOf(datas.get(tag).getGoodsId()));
                    fragment.setArguments(bundle);
                    changeMainFragment(fragment, true);
                }
            });
        }

        @Override
        protected int getLoopItemViewType(int position) {
            return super.getLoopItemViewType(position);
        }

        /**
         * Defers to LoopAdapter for the count of real items.
         */
        @Override
        public int getItemRawCount() {
            return super.getItemRawCount();
        }
    }
    /**
     * Plain holder; child views are looked up again on each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Pull gestures do nothing here and the parent callback is not notified.
     */
    @Override
    public void onPullDownToRefresh() {

    }

    @Override
    public void onPullUpToRefresh() {

    }

    public void onResume(){

    }
}
