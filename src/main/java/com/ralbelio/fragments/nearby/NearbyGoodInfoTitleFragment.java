/*
 * Builds a horizontally scrolling row of category tabs for one shop and reports the selected
 * category. The constructor adds the layout to mRoot and requests the titles. initView sizes the
 * grid and fills the adapter from the response. It selects tab 0 and reports it at once through
 * ChangeOrderCallback, and each tap marks the tapped tab and reports its shop id, category id and
 * position.
 */
package com.ralbelio.fragments.nearby;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbelio.adapter.NearbyGoodInfoAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.data.NearbyGoodsTitleBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.NearbyGoodInfoTitleService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BaseCtrller;

import java.util.ArrayList;

public class NearbyGoodInfoTitleFragment extends BaseCtrller {


    Activity mActivity;
    NearbyGoodInfoAdapter mGridadapter;
    GridView mGridView;
    HorizontalScrollView mHorizontalScrollView;



    /**
     * Receives the shop id, category id and tab position of the selected tab.
     */
    public interface ChangeOrderCallback{
        void  onChangeOrder(String shopId, String id, int posion);

    }
    TextView mGroupNameView;
    ChangeOrderCallback mCallback;

    public NearbyGoodInfoTitleFragment(final Activity activity, ViewGroup mRoot, ChangeOrderCallback callback,String shopId) {

        super(activity, mRoot);
        mActivity = activity;
        RelativeLayout mScrollLay = (RelativeLayout) View.inflate(activity, R.layout.list_view_home_title, null);
        mRoot.addView(mScrollLay);
        mCallback=callback;

        mGridView = (GridView) mScrollLay.findViewById(R.id.quick_lv);
        mHorizontalScrollView = (HorizontalScrollView) mScrollLay.findViewById(R.id.horizontal_scrollView);
        mGridView.setFocusable(false);
        mGridadapter = new NearbyGoodInfoAdapter(mContext, R.layout.view_order_title_item);
        mGridadapter.setmLoadLocalImg(true);
        // The grid only gets its adapter, size and click handling when this response arrives; a
        // failure just shows the error and leaves the grid empty.
        requestOrderStatusList(shopId);

    }

    private void requestOrderStatusList(String shopId) {
        RequestCenter.get().create(NearbyGoodInfoTitleService.class).queryTitle(shopId).enqueue(new BaseCallback<ArrayList<NearbyGoodsTitleBean>>() {
            @Override
            public void success(@NonNull ArrayList<NearbyGoodsTitleBean> response, @Nullable String msg) {
                initView(response);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<NearbyGoodsTitleBean> response, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    private void initView(final ArrayList<NearbyGoodsTitleBean> datas) {
        if (datas==null){
            return;
        }
        final DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float density = dm.density;
        final int size=datas.size();
        // With three tabs or fewer the scroll view consumes its own touches, so the row cannot
        // scroll; with more tabs it scrolls normally.
        mHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (size<=3){
                    return true;
                }else {
                    return false;
                }

            }
        });
        int width = DensityUtils.getScreenWidth(mContext)/3;
        // Columns are 100 dp converted to pixels; the grid is four columns wide for up to three
        // tabs and one column per tab otherwise. For example, at density 2 with 5 tabs it is 1000
        // px wide, and with 2 tabs 800 px.
        int columnW = (int) (100 * density);
        LinearLayout.LayoutParams params = size <= 3 ?
                new LinearLayout.LayoutParams(columnW * 4, RelativeLayout.LayoutParams.MATCH_PARENT) :
                new LinearLayout.LayoutParams(columnW * size, RelativeLayout.LayoutParams.MATCH_PARENT);
        mGridView.setColumnWidth(columnW);
        mGridView.setLayoutParams(params);
        mGridView.setHorizontalSpacing(3);
        mGridView.setStretchMode(GridView.NO_STRETCH);
        // One column per tab keeps every tab in a single row.
        mGridView.setNumColumns(size);
        mGridView.setAdapter(mGridadapter);
        mGridadapter.setData(datas);
        mGridadapter.setindex(0);
        mGridadapter.notifyDataSetChanged();
        if (datas!=null&&datas.size()>0){

            // Reporting the first tab right away lets the host load its goods without a tap.
            mCallback.onChangeOrder(datas.get(0).getShopId(),datas.get(0).getCategoryId(),0);
        }
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter is told the tapped position and the grid is invalidated so that the
                // selection redraws before the host is notified.
                mGridadapter.setCallbackData("",position);
                mGridadapter.notifyDataSetInvalidated();
                mCallback.onChangeOrder(datas.get(position).getShopId(),datas.get(position).getCategoryId(),position);
            }
        });

    }

}
