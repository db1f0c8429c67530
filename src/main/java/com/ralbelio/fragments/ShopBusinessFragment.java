/*
 * Loads shop occupancy counts from SystemUseService.checkShopBusiness and draws them as a
 * two-slice pie chart. initContent loads type "0", and the two buttons reload with type "0" or "1"
 * and choose the chart's center title. A wait dialog is shown before each request and hidden on
 * both success and failure. The header title comes from the "tText" argument.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.github.mikephil.charting.charts.PieChart;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.ShopBusinessBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.PieChartUtil;

import java.util.ArrayList;

/**
 * 商家，平台入住率
 */

public class ShopBusinessFragment extends BaseFragment {

    /**
     * Task id passed to doThingsByJsonOk; only this id leads to drawing the chart.
     */
    private static final int SHOP_BUSINESS = 1000;
    private PieChart mPieChart;
    private Button mButton_good;
    private Button mButton_pc;
    private String mTitle;
    /**
     * Stays null until one of the buttons is tapped, so the chart drawn after initContent gets a
     * null center text.
     */
    private String mShopTitle;
    /**
     * Request codes: index 0 is sent by initContent and the good button, index 1 by the pc button.
     */
    String[] type = new String[]{"0","1"};
    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_shop_business,null);
    }

    @Override
    public void findViews() {
        mPieChart = (PieChart) contentView.findViewById(R.id.pie_chart);
        mButton_good = (Button) contentView.findViewById(R.id.btn_good);
        mButton_pc = (Button) contentView.findViewById(R.id.btn_pc);
    }

    @Override
    public void initHeader() {
        // getArguments() must be non-null, or this throws NullPointerException.
        mTitle = getArguments().getString("tText");
        header.setTitle(mTitle);
        header.setTitleSize(16,true);
    }

    @Override
    public void initContent() {
        getCommunData(type[0]);
    }

    @Override
    public void setListener() {
        mButton_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommunData(type[0]);
                // Assigned after the request is enqueued; the chart reads it only when the
                // response reaches doThingsByJsonOk.
                mShopTitle = "商家入住率";
            }
        });
        mButton_pc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommunData(type[1]);
                mShopTitle = "平台入驻率";
            }
        });
    }

    private void getCommunData(String type) {
        showWaitDialog();
        RequestCenter.get().create(SystemUseService.class)
                .checkShopBusiness(type)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object data, @Nullable String message) {
                        doThingsByJsonOk(data, SHOP_BUSINESS);
                    }

                    @Override
                    public void fail(int code, @Nullable Object data, @Nullable String error) {
                        hideWaitDialog();
                        // The code is passed as both error code and task id; the fail handler only
                        // hides the dialog.
                        doThingsByJsonFail(code, error, code);
                    }
                });
    }

    public void doThingsByJsonOk(Object data, int taskId) {
        hideWaitDialog();
        if (taskId == SHOP_BUSINESS) {
            // The success payload must be a ShopBusinessBean, or the cast throws
            // ClassCastException.
            ShopBusinessBean shopBusinessBean = (ShopBusinessBean) data;
            ArrayList<ListInfo> listInfos = new ArrayList<>();
            // Slice order is fixed: the not-checked-in count first, then the checked-in count.
            ListInfo listInfo1 = new ListInfo();
            listInfo1.setName("未入住数量");
            listInfo1.setNum(shopBusinessBean.getNotcheck());
            listInfos.add(listInfo1);

            ListInfo listInfo2 = new ListInfo();
            listInfo2.setName("已入住数量");
            listInfo2.setNum(shopBusinessBean.getYetcheck());
            listInfos.add(listInfo2);

            // A new PieChartUtil reinitializes the same chart on every response, so a button tap
            // replaces the previous data instead of adding to it.
            PieChartUtil pieChartUtil = new PieChartUtil(mPieChart,null);
            pieChartUtil.initChart();
            pieChartUtil.setPieChartCenterText(mShopTitle);
            pieChartUtil.setPieChartData(listInfos,"");
            pieChartUtil.invalidate();
        }
    }

    public void doThingsByJsonFail(int errCode, String errMsg, int taskId) {
        hideWaitDialog();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
