/*
 * Shows a bar chart of owner complaint counts per user, fetched for a chosen time range and a
 * user-entered count. The spinner listener stores the range as "0", "1" or "2" in mSpinner_type,
 * and the search action on the number field passes that value and the typed text to getData.
 * getData rejects text that is not an integer and values above 50, then shows a wait dialog and
 * sends the request. On success doThingsByJsonOk builds index-aligned labels and bar entries and
 * draws them through the shared MPChartUtils instance. The first load uses type "0" and amount
 * "10", matching the field's preset text.
 */
package com.ralbelio.fragments.statistics;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.OwnerBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.CustomAxisValueFormatter;
import com.ralbelio.utils.MPChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主投诉量
 */
public class OwnerComplaintsFragment extends BaseFragment {
    BarChart mBarChart;
    private static final int REQUEST_DATA = 1000;
    private String mTitle;
    Spinner mSpinner;//时间
    /**
     * Holds null until the spinner listener first runs, and a search made before then sends that
     * null as the type.
     */
    String mSpinner_type;//时间解析后的数字
    EditText mEditText;


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_owner_complaint, null);
    }

    @Override
    public void findViews() {
        mBarChart = (BarChart) contentView.findViewById(R.id.bar_chart);
        mSpinner = (Spinner) contentView.findViewById(R.id.ll_spinner);
        mEditText = (EditText) contentView.findViewById(R.id.et_search_communid);
        // Number-only input keeps the keyboard numeric, and the preset "10" matches the amount
        // that initContent requests first.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setText("10");
    }


    @Override
    public void initHeader() {
        // Requires an arguments bundle carrying "tText"; if the fragment has no arguments bundle,
        // this call throws.
        mTitle = getArguments().getString("tText");
        header.setTitle(mTitle);
        header.setTitleSize(16, true);
    }

    /**
     * 加载初始化数据
     */
    @Override
    public void initContent() {

        mBarChart.setNoDataText("暂无可展示数据");
        mBarChart.setDescription(null);
        // The first request uses type "0", the spinner's first position, and amount "10", so the
        // chart fills before any user input.
        getData("0", "10");

    }

    /**
     * 监听事件
     */
    @Override
    public void setListener() {

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A position beyond 2 leaves mSpinner_type unchanged, so the previous selection
                // carries over.
                switch (position) {
                    case 0:
                        mSpinner_type = "0";
                        break;
                    case 1:
                        mSpinner_type = "1";
                        break;
                    case 2:
                        mSpinner_type = "2";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                mSpinner_type = "0";
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search IME action sends a request, using the current spinner value, so
                // changing the spinner alone does not reload the chart; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(mSpinner_type, v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 校验数量后按类型和数量请求投诉数据
     */
    private void getData(String type,String amount) {

        //数字校验
        try {
            // The parsed value is discarded here because this call only checks the format; for
            // example "abc" or an empty field shows a toast and sends no request.
            Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            ToastShow.toastShort("请输入正确的整数");
            return;
        }

        // Only an upper bound is checked: "50" passes and "51" is rejected, while "0" or "-3"
        // still reach the server.
        if(Integer.parseInt(amount)>50){
            ToastShow.toastShort("请输入50以内的整数");
            return ;
        }

        // The dialog opened here is closed in doThingsByJsonOk on success, and in both fail and
        // doThingsByJsonFail on failure.
        showWaitDialog();

        RequestCenter.get().create(SystemUseService.class).checkOwnerComplaint(type,amount).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String desc) {
                doThingsByJsonOk(data, REQUEST_DATA);
            }

            @Override
            public void fail(int errorCode, @Nullable Object data, @Nullable String msg) {
                hideWaitDialog();
                doThingsByJsonFail(errorCode, msg, errorCode);
            }
        });
    }

    /**
     * json请求成功回调
     *
     * @param obj
     * @param requestCode
     */
    public void doThingsByJsonOk(Object obj, int requestCode) {
        hideWaitDialog();
        // Unchecked cast, so the callback data must be an ArrayList of OwnerBean. Null elements
        // are skipped: a response [A, null, B] gives two bars, labelled A and B, at x positions 0
        // and 1.
        ArrayList<OwnerBean> result = (ArrayList<OwnerBean>) obj;
        List<String> nameList = new ArrayList<>();
        ArrayList<ListInfo> listInfos = new ArrayList();
        List list2 = new ArrayList();
        // Each loop pass adds one entry to both nameList and listInfos, or none for a null element, so they
        // stay index-aligned and the axis label at position i names bar i.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i) == null) {
                continue;
            }
            //新建自定义对象
            ListInfo listInfo = new ListInfo();
            String s_user = "";
            if (result.get(i) != null) {
                s_user = result.get(i).getS_user();
            }
            // A null or empty s_user still gets an empty label, so the bar keeps its slot and the
            // labels after it stay aligned.
            if (!TextUtils.isEmpty(s_user)) {
                listInfo.setName(s_user);
                nameList.add(s_user);
            } else {
                nameList.add("");
                listInfo.setName("");
            }
            listInfo.setNum(result.get(i).getRanking());
            listInfos.add(listInfo);
            list2.add(String.valueOf(result.get(i).getRanking()));
        }

        // If the fragment is detached when the response arrives, nothing is drawn, because loading
        // the font asset needs the activity.
        if (getActivity() == null) {
            return;
        }
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        // Binds mBarChart to the shared instance first, because the three calls that follow take
        // no chart argument.
        MPChartUtils.getInstance().setBarChart(mBarChart);
        MPChartUtils.getInstance().setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, nameList));
        MPChartUtils.getInstance().setBarChartXYAxisType(tf, listInfos.size());
        MPChartUtils.getInstance().setBarChartData(listInfos, "业主投诉数量", tf);
    }

    /**
     * json请求失败回调
     *
     * @param msg
     * @param retCode
     */
    public void doThingsByJsonFail(int errorCode, String msg, int retCode) {
        // Only closes the dialog; the error code and message are not shown to the user.
        hideWaitDialog();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
