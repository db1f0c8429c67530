/*
 * Shows the server's goods ranking as a bar chart. initContent asks for "10", and a search action
 * on the input field asks again with the typed text as the num argument. doThingsByJsonOk turns
 * each PayRankBean into a ListInfo name/number pair. It then sets up the chart through
 * BarChartUtil and labels each x position with the matching goods name. A failure only hides the
 * wait dialog.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.PayRankBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BarChartUtil;

import java.util.ArrayList;

public class GoodsPayPowerFragment extends BaseFragment{
    /**
     * Tag passed to doThingsByJsonOk so it treats the object as the rank list.
     */
    private final static int PAY_GOOD_RANK = 1000;

    private BarChart mBarChart;
    private EditText mEditText;
    private String mTitle;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_good_pay_power, null);
    }

    @Override
    public void findViews() {
        mBarChart = (BarChart) contentView.findViewById(R.id.bar_chart);
        mEditText = (EditText) contentView.findViewById(R.id.et_search_rank);
    }

    @Override
    public void initHeader() {
        // The title comes from the "tText" argument, so the fragment must be created with
        // arguments holding it.
        mTitle = getArguments().getString("tText");
        header.setTitle(mTitle);
        header.setTitleSize(16, true);
    }

    @Override
    public void initContent() {
        mBarChart.setNoDataText("暂无可展示数据");
        mBarChart.setDescription(null);
        // The first load requests "10"; later searches pass the typed text unchanged, with no
        // check that it is numeric.
        getData("10");
    }

    private void getData(String num) {
        showWaitDialog();
        RequestCenter.get().create(SystemUseService.class).checkGoodPayPower(num).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object object, @Nullable String msg) {
                GoodsPayPowerFragment.this.doThingsByJsonOk(object, GoodsPayPowerFragment.PAY_GOOD_RANK);
            }

            @Override
            public void fail(int result, @Nullable Object object, @Nullable String msg) {
                hideWaitDialog();
                GoodsPayPowerFragment.this.doThingsByJsonFail(result, msg, result);
            }
        });
    }

    @Override
    public void setListener() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(v.getText().toString());
                    return true;
                }
                else return false;
            }
        });
    }

    public void doThingsByJsonOk(Object object, int tag) {
        hideWaitDialog();
        if (tag == GoodsPayPowerFragment.PAY_GOOD_RANK) {
            // The callback object is cast to an ArrayList of PayRankBean; it is final so the
            // formatter below can read the names.
            final ArrayList<PayRankBean> arrayList = (ArrayList<PayRankBean>)object;
            ArrayList<ListInfo> list = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); ++i) {
                ListInfo l = new ListInfo();
                l.setName(arrayList.get(i).getGoodsname());
                l.setNum(arrayList.get(i).getGoodsnum());
                list.add(l);
            }
            BarChartUtil u = new BarChartUtil(mBarChart, null);
            u.setBarChartXYAxisType(list.size());
            u.setXScaleRate(2.0F);
            u.setYScaleRate(1.0F);
            u.setBarChartFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The axis value is truncated to an index: 2.0 and 2.7 both label position 2
                    // with the third entry's name, and values at or past the list size get null.
                    int i = (int)value;
                    if (i < arrayList.size())
                        return arrayList.get(i).getGoodsname();
                    return null;
                }
            });
            u.setBarChartData(list, "点击量(以月为单位)");
            u.invalidate();
        }
    }

    public void doThingsByJsonFail(int error, String errMsg, int tag) {
        // Error and tag are ignored, so a failed load leaves the previous chart in place.
        hideWaitDialog();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
