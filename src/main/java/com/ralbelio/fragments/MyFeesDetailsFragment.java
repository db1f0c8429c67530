/*
 * Shows the payment detail of one bill order. initContent reads the "title" and "order_no"
 * arguments, puts the title in the month label and requests that order from PayFeesDetailsService
 * with the source "APP". On success only the first returned bean is used: its charge list becomes
 * mArrayList, which the inner adapter renders as one money and standard-name row per charge, and
 * initView fills the order fields from the same bean. The business type string decides which
 * caption the house field gets and whether the real-amount row is made visible. A wait dialog
 * covers the request and is hidden in both the success and the failure callback.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.MyFeesDetailsBean;
import com.ralbelio.data.MyFeesDetailsInfoBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.PayFeesDetailsService;
import com.ralbelio.property.R;
import com.ralbelio.view.AllShowListView;

import java.util.ArrayList;

/*
 * 我的账单 的 缴费详情
 */
public class MyFeesDetailsFragment extends BaseFragment {


    private AllShowListView list_view;
    /**
     * Charge lines of the first returned bean; null until a request succeeds, which is why
     * getCount checks it before reading the size.
     */
    ArrayList<MyFeesDetailsInfoBean> mArrayList;
    private TextView mTv_water_money;
    private TextView tv_money;
    private LinearLayout ll_real_money;
    private LinearLayout ll_name;
    private TextView tv_month;
    private TextView mTvNameType;
    private TextView mTv_house_name;
    private TextView mTv_houseid;
    private TextView mTv_fees_people;
    private TextView mTv_num;
    private TextView mTv_order_status;
    private TextView mTv_note;


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_fees_details, null);
    }

    @Override
    public void findViews() {
        mTv_note = ((TextView) contentView.findViewById(R.id.tv_note));
        tv_month = ((TextView) contentView.findViewById(R.id.tv_month));
        mTv_house_name = ((TextView) contentView.findViewById(R.id.tv_house_name));
        mTv_houseid = ((TextView) contentView.findViewById(R.id.tv_house_id));
        mTv_num = ((TextView) contentView.findViewById(R.id.tv_num));
        mTv_fees_people = ((TextView) contentView.findViewById(R.id.tv_fees_people));
        mTv_order_status = ((TextView) contentView.findViewById(R.id.tv_order_status));
        mTv_water_money = ((TextView) contentView.findViewById(R.id.tv_water_money));
        tv_money = ((TextView) contentView.findViewById(R.id.tv_money));
        mTvNameType = ((TextView) contentView.findViewById(R.id.tv_namne_type));
        ll_real_money = ((LinearLayout) contentView.findViewById(R.id.ll_real_money));
        ll_name = ((LinearLayout) contentView.findViewById(R.id.ll_name));
        list_view = ((AllShowListView) contentView.findViewById(R.id.list_view));
    }

    @Override
    public void initHeader() {
        header.setTitle("缴费详情");
    }

    @Override
    public void initContent() {

        // The fragment must be created with arguments, because both the title and the order number
        // are read from this Bundle with no fallback.
        Bundle bundle = getArguments();
        tv_month.setText(bundle.getString("title"));
        // The order number is passed as it stands; a null key value is sent to the service
        // unchanged.
        getData(bundle.getString("order_no"));


    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }


    private static int MY_PAY_FEES_DETAILS;

    /**
     * Called after the adapter is set, so the charge rows and the order fields are filled from the
     * same bean.
     */
    private void initView(MyFeesDetailsBean bean) {
        // Only null hides the name row; an empty hou_sn still shows the row, with empty text.
        if(bean.getHou_sn() != null){
            ll_name.setVisibility(View.VISIBLE);
            mTvNameType.setText(bean.getHou_sn());
        }else {
            ll_name.setVisibility(View.GONE);
        }
        mTv_houseid.setText(bean.getFsh());
        mTv_fees_people.setText(bean.getPayuser());
        mTv_order_status.setText(bean.getOrderstatusname());
        mTv_num.setText(bean.getOrder_no());
        // map the business type to the label layout
        int typeIndex;
        // A switch on a String needs a non-null buss_type, or it throws NullPointerException; any
        // unlisted value becomes -1.
        switch (bean.getBuss_type()) {
            case "WATER":
                typeIndex = 0;
                break;
            case "PRO":
                typeIndex = 1;
                break;
            case "HEAT":
                typeIndex = 2;
                break;
            case "GD":
                typeIndex = 3;
                break;
            case "ELE":
                typeIndex = 4;
                break;
            case "CM":
                typeIndex = 5;
                break;
            case "CU":
                typeIndex = 6;
                break;
            default:
                typeIndex = -1;
                break;
        }
        // Indexes 0 to 2 caption the field as a room number; 3 and 4 as a payment account number
        // with the real amount shown; 5 and 6 as a phone number with the real amount shown; -1
        // changes nothing. For example "ELE" gives 4, so the caption is 缴费户号 and tv_money gets the
        // real amount through str_maohao.
        switch (typeIndex) {
            case 0:
                mTv_house_name.setText("房间号");
                break;
            case 1:
                mTv_house_name.setText("房间号");
                break;
            case 2:
                mTv_house_name.setText("房间号");
                break;
            case 3:
                mTv_house_name.setText("缴费户号");
                ll_real_money.setVisibility(View.VISIBLE);
                tv_money.setText(String.format(getContext().getString(R.string.str_maohao), bean.getReal_amont()));
                break;
            case 4:
                mTv_house_name.setText("缴费户号");
                ll_real_money.setVisibility(View.VISIBLE);
                tv_money.setText(String.format(getContext().getString(R.string.str_maohao), bean.getReal_amont()));
                break;
            case 5:
                ll_real_money.setVisibility(View.VISIBLE);
                tv_money.setText(String.format(getContext().getString(R.string.str_maohao), bean.getReal_amont()));
                mTv_house_name.setText("手机号");
                break;
            case 6:
                ll_real_money.setVisibility(View.VISIBLE);
                tv_money.setText(String.format(getContext().getString(R.string.str_maohao), bean.getReal_amont()));
                mTv_house_name.setText("手机号");
                break;
            default:
                break;
        }
    }


    private void getData(String order_no) {
        // Shown before the call is queued; each callback hides it first.
        showWaitDialog();

        RequestCenter.get().create(PayFeesDetailsService.class).query(order_no, "APP")
                .enqueue(new BaseCallback<ArrayList<MyFeesDetailsBean>>() {
            @Override
            public void success(@NonNull ArrayList<MyFeesDetailsBean> myFeesDetailsBeen, @Nullable String message) {

                hideWaitDialog();
                // A null or empty result hides the dialog and leaves the list without an adapter
                // and the order fields unfilled.
                if (myFeesDetailsBeen != null && myFeesDetailsBeen.size() > 0) {

                    // Any beans after index 0 are ignored.
                    mArrayList = myFeesDetailsBeen.get(0).getChargelist();
                    list_view.setAdapter(new MyAdapter());
                    initView(myFeesDetailsBeen.get(0));

                }

            }

            @Override
            public void fail(int code, @Nullable ArrayList<MyFeesDetailsBean> myFeesDetailsBeen, @Nullable String message) {
                hideWaitDialog();
                // On failure nothing is drawn, and the server message goes to RequestCenter's
                // error display.
                RequestCenter.showErrorInfo(message);
            }
        });

    }

    /**
     * Reads the fragment's mArrayList directly each time a row is drawn, rather than holding its
     * own list.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list gives zero rows, so the adapter is harmless before data arrives.
            return mArrayList ==null? 0:mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder ;
            // A view is inflated only when there is no recycled one; its two TextViews are cached
            // in a ViewHolder kept in the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
               convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_fees_details,null);
                holder.mTextView = ((TextView) convertView.findViewById(R.id.tv_water_money));
                holder.mTextName = ((TextView) convertView.findViewById(R.id.tv_name));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Position 2 shows the third charge: its money formatted through str_maohao and its
            // standard name below.
            holder.mTextView.setText(String.format(getContext().getString(R.string.str_maohao), mArrayList.get(position).getMoney()));
            holder.mTextName.setText(mArrayList.get(position).getStandardname());
            return convertView;
        }

        class ViewHolder {
              TextView mTextView;
              TextView mTextName;
        }
    }


}
