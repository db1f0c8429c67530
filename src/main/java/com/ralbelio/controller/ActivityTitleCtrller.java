/*
 * Builds a horizontally scrolling row of activity category tabs and reports the chosen category
 * through ChangeOrderCallback. The constructor inflates the tab layout into the given container
 * and requests the categories at once. When they arrive, initView sizes the grid, selects and
 * reports the first tab, and then reports each tapped tab.
 */
package com.ralbelio.controller;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralbelio.adapter.ActivityTitleAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.data.SociaActivitylTitlebean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.SocialActivityService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BaseCtrller;

import java.util.ArrayList;

public class ActivityTitleCtrller extends BaseCtrller {
    GridView mGridView;
    HorizontalScrollView mHorizontalScrollView;
    ActivityTitleAdapter mGridadapter;
    ChangeOrderCallback mCallback;
    Activity mActivity;

    public interface ChangeOrderCallback {
        /**
         * Both calls in this class pass an empty order string, the tab's type id and the tab's
         * position.
         */
        void onChangeOrder(String order, String Id,int index);
    }

    public ActivityTitleCtrller(Activity activity, ViewGroup viewGroup, ChangeOrderCallback callback,String str) {
        super(activity, viewGroup);
        mActivity = activity;
        RelativeLayout root = (RelativeLayout) View.inflate(activity, R.layout.list_view_home_title, null);
        viewGroup.addView(root);
        mCallback = callback;
        mGridView = (GridView) root.findViewById(R.id.quick_lv);
        mHorizontalScrollView = (HorizontalScrollView) root.findViewById(R.id.horizontal_scrollView);
        mGridView.setFocusable(false);
        mGridadapter = new ActivityTitleAdapter(mContext, R.layout.view_order_title_item);
        mGridadapter.setmLoadLocalImg(true);
        // The request starts inside the constructor, so the callback may fire with the first
        // category soon after construction, once the response arrives.
        requestOrderStatusList();
    }

    private void requestOrderStatusList() {
        SocialActivityService service = RequestCenter.get()
                .create(SocialActivityService.class);
        service.queryActivityTitle().enqueue(new BaseCallback<ArrayList<SociaActivitylTitlebean>>() {
            @Override
            public void success(@NonNull ArrayList<SociaActivitylTitlebean> response, @Nullable String responseMsg) {
                initView(response);
            }

            @Override
            public void fail(int errorCode, @Nullable ArrayList<SociaActivitylTitlebean> response, @Nullable String responseMsg) {
                // On failure only an error message is shown: no tab is selected and the callback
                // is not called.
                RequestCenter.showErrorInfo(responseMsg);
            }
        });
    }

    private void initView(final ArrayList<SociaActivitylTitlebean> category) {
        if (category == null) {
            return;
        }

        final DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Column width is 80 dp turned into pixels with the display density; for example, at
        // density 2.0 each column is 160 px wide.
        float density = dm.density;

        int x = DensityUtils.getScreenWidth(mContext);
        // The grid gets the full screen width, and NO_STRETCH keeps every column at its fixed
        // width inside the horizontal scroll view.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                x, LinearLayout.LayoutParams.MATCH_PARENT);
        mGridView.setLayoutParams(lp);
        mGridView.setColumnWidth((int) (80 * density));
        mGridView.setHorizontalSpacing(3);
        mGridView.setStretchMode(GridView.NO_STRETCH);

        mGridView.setAdapter(mGridadapter);

        mGridadapter.setData(category);
        // 选中第几个选项卡
        mGridadapter.setindex(0);
        mGridadapter.notifyDataSetChanged();

        // 默认会进行执行第一个选项卡
        if (category != null && category.size() > 0) {
            // Selecting tab 0 and reporting it at once makes the first category load without a
            // tap. An empty category list selects nothing.
            mCallback.onChangeOrder("", category.get(0).getTypeId(),0);
        }


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The adapter marks the tapped position before the callback runs, so the highlight
                // moves together with the loaded category.
                mGridadapter.setCallbackData("", position);
                mGridadapter.notifyDataSetInvalidated();

                mCallback.onChangeOrder("", category.get(position).getTypeId(),position);
            }

        });
    }

}
