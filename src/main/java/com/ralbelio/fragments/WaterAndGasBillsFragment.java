/*
 * Shows one payment screen where a row of tiles switches between water, gas, electricity, cable-TV
 * and mobile-phone bills, then turns the entered account or phone number into a network query
 * whose reply opens the matching detail page. Tile clicks in onClick swap which input layout and
 * badge are visible, relabel the shared checkboxes and set payMode. The Next button runs
 * goNextPage, which switches on payMode (and, for electricity and mobile, on the checked box) to
 * pick the service. Water and cable TV share one input field, and so do electricity and mobile.
 * initContent must run after findViews because it uses the views that method looks up, and it sets
 * up the same electricity state that payMode starts in.
 */
package com.ralbelio.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.DianFeiInfoBean;
import com.ralbelio.data.Payment.DianFeiQueryBean;
import com.ralbelio.data.Payment.GasBillsBean;
import com.ralbelio.data.Payment.WaterBillsBean;
import com.ralbelio.data.overdue.CUOverdueBean;
import com.ralbelio.data.overdue.GDOverdueBean;
import com.ralbelio.data.overdue.MobileOverdueBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.ElectricityBillsService;
import com.ralbelio.net.GasBillsService;
import com.ralbelio.net.QueryCMService;
import com.ralbelio.net.QueryCUService;
import com.ralbelio.net.QueryEleInfoService;
import com.ralbelio.net.WaterBillsService;
import com.ralbelio.net.shop.QueryGDService;
import com.ralbelio.property.R;
import com.ralbelio.utils.CashierInputFilter;
import com.ralbelio.utils.StringUtil;

import java.util.ArrayList;

/**
 * 水费以及燃气费Fragment.
 */
public class WaterAndGasBillsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 水费.
     */
    public static final int WATER_BILLS = 0;

    /**
     * 燃气费.
     */
    public static final int GAS_BILLS = 1;

    /**
     * 电费缴费.
     */
    public static final int ELECTRICITY_BILLS = 2;

    public static final int ELECTRICITY_BILLS_YU = 10;

    /**
     *查询电费.
     */
    public static final int ELECTRICITY_INFO = 3;

    /**
     * 移动.
     */
    public static final int MOBILE_BILLS = 4;

    /**
     * 广电.
     */
    public static final int GD_BILLS = 5;

    /**
     * 联通.
     */
    public static final int UNICOM_BILLS = 6;

    /**
     * 付款模式(默认电费).
     */
    private Mode payMode = Mode.ELECTRYCITY;

    /**
     * 下一步.
     */
    private Button mBtnNext;

    /**
     * Clickable tile that selects water mode; its clicks reach onClick because this fragment is
     * registered as its listener.
     */
    private RelativeLayout waterPic;

    private RelativeLayout gasPic;

    private RelativeLayout electricityPic;

    /**
     * Tile that selects cable-TV mode, which reuses the water input layout and field instead of
     * having its own.
     */
    private RelativeLayout GDPic;

    /**
     * Tile that selects mobile-phone mode, which reuses the electricity layout and field with
     * relabeled text.
     */
    private RelativeLayout MobilePic;

    /**
     * Badges mark the selected tile. Each tile case in onClick shows its own badge and hides the
     * other four, so at most one badge is visible after any tile click.
     */
    private ImageView waterBadge;

    private ImageView gasBadge;

    private ImageView electricityBadge;

    private ImageView gdBadge;

    private ImageView mbBadge;

    /**
     * Holds the account number for water mode and also for cable-TV mode. Both the request and the
     * detail bundle read it, and a success callback clears it.
     */
    private EditText mEtWaterUser;

    private EditText mEtGasUser;

    /**
     * Gas amount, sent to GasBillsService together with the gas account number and passed on as
     * chargeAmount.
     */
    private EditText mEtGasAmount;

    /**
     * Shared by electricity mode, where it holds an account number, and mobile mode, where it
     * holds a phone number. onClick empties it on every switch into either mode, so a value typed
     * in one mode is not sent in the other.
     */
    private EditText mEtelectricityUser;

    /**
     * Hidden in electricity mode. In mobile mode it is shown and labeled for China Mobile, and
     * when it is checked goNextPage queries QueryCMService instead of QueryCUService.
     */
    private CheckBox mCbPay;

    /**
     * Electricity query option, relabeled for China Unicom in mobile mode.
     */
    private CheckBox mCbQuery;

    /**
     * Prepayment option, shown only in electricity mode. Checking it reveals the
     * ll_electricity_yujiao row that holds mEtEleYujiao.
     */
    private CheckBox mCbYuJiao;

    /**
     * 水费.
     */
    private LinearLayout waterLayout;

    /**
     * Electricity input layout; mobile mode shows it too, with the label and hint rewritten for a
     * phone number.
     */
    private  LinearLayout electricityLayout;
    /**
     * 燃气费.
     */
    private LinearLayout gasLayout;

    private TextView mTvPaymentNo;

    /**
     * 缴费户号/号码标签.
     */
    private TextView mTvPaymentPhoneNo;

    /**
     * Prepayment amount. initContent filters its input, goNextPage rejects an empty value, and the
     * text goes URL-encoded into the payment page address.
     */
    private EditText mEtEleYujiao;

    @Override
    public View getContentView() {
        // Inflated without a parent, so no layout params from a container are applied to the root
        // view.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_water_bills, null);
    }

    @Override
    public void findViews() {
        mBtnNext = (Button) contentView.findViewById(R.id.btn_next_step);
        mEtWaterUser = (EditText) contentView.findViewById(R.id.et_number);
        mEtGasUser = (EditText) contentView.findViewById(R.id.et_number2);
        mEtGasAmount = (EditText) contentView.findViewById(R.id.et_number3);
        mEtelectricityUser = (EditText) contentView.findViewById(R.id.et_electricity_number);
        waterLayout = (LinearLayout) contentView.findViewById(R.id.ll_water);
        gasLayout = (LinearLayout) contentView.findViewById(R.id.ll_gas);
        electricityLayout = (LinearLayout) contentView.findViewById(R.id.ll_electricity);
        waterPic = (RelativeLayout) contentView.findViewById(R.id.rl_pic_water);
        gasPic = (RelativeLayout) contentView.findViewById(R.id.rl_pic_gas);
        electricityPic = (RelativeLayout) contentView.findViewById(R.id.rl_pic_electricity);
        GDPic = (RelativeLayout) contentView.findViewById(R.id.rl_pic_gd);
        MobilePic = (RelativeLayout) contentView.findViewById(R.id.rl_pic_mb);
        waterBadge = (ImageView) contentView.findViewById(R.id.iv_water_badge);
        gasBadge = (ImageView) contentView.findViewById(R.id.iv_gas_badge);
        electricityBadge = (ImageView) contentView.findViewById(R.id.iv_electricity_badge);
        gdBadge = (ImageView) contentView.findViewById(R.id.iv_gd_badge);
        mbBadge = (ImageView) contentView.findViewById(R.id.iv_mb_badge);
        mCbPay = (CheckBox) contentView.findViewById(R.id.cb_pay);
        mCbQuery = (CheckBox) contentView.findViewById(R.id.cb_query);
        mCbYuJiao = (CheckBox) contentView.findViewById(R.id.cb_yujiao);
        mTvPaymentNo = (TextView) contentView.findViewById(R.id.tv_payment_no);
        mTvPaymentPhoneNo = (TextView) contentView.findViewById(R.id.tv_payment_phone_no);
        mEtEleYujiao = (EditText)contentView.findViewById(R.id.et_electricity_yujiao);
    }

    @Override
    public void initHeader() {
        // Only the title is set; the same header serves every mode.
        header.setTitle(R.string.photo_title);
    }

    @Override
    public void initContent() {
        // Puts the screen into electricity mode to match payMode's starting value, using the same
        // view states that the rl_pic_electricity case of onClick sets.
        mBtnNext.setOnClickListener(this);
        waterPic.setOnClickListener(this);
        waterLayout.setVisibility(View.GONE);
        gasLayout.setVisibility(View.GONE);
        electricityLayout.setVisibility(View.VISIBLE);
        waterBadge.setVisibility(View.INVISIBLE);
        gasBadge.setVisibility(View.INVISIBLE);
        // Pay is hidden in electricity mode, which leaves query and prepayment as the visible
        // options.
        mCbPay.setVisibility(View.GONE);
        electricityBadge.setVisibility(View.VISIBLE);
        gdBadge.setVisibility(View.INVISIBLE);
        mbBadge.setVisibility(View.INVISIBLE);
        mCbYuJiao.setVisibility(View.VISIBLE);
        mTvPaymentPhoneNo.setText("缴费户号");
        mEtelectricityUser.setText("");
        mEtelectricityUser.setHint("请在此输入缴费户号");
        // This box is checked before the listeners below are registered, so this call does not
        // fire the query listener. The same call in onClick does fire it.
        mCbQuery.setChecked(true);
        mCbPay.setText("电费缴费");
        mCbQuery.setText("电费查询");
        electricityPic.setOnClickListener(this);
        GDPic.setOnClickListener(this);
        MobilePic.setOnClickListener(this);
        // Together these three listeners make the boxes behave like a radio group: checking one
        // unchecks the other two. Unchecking calls the other listeners with isChecked false, which
        // they ignore, so the calls do not loop. If the user clears a box by hand, no box is left
        // checked.
        mCbPay.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCbQuery.setChecked(false);
                    mCbYuJiao.setChecked(false);
                    // Only the prepayment option needs the amount row, so the pay and query
                    // listeners hide it.
                    contentView.findViewById(R.id.ll_electricity_yujiao).setVisibility(View.GONE);
                }
            }
        });
        mCbQuery.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCbPay.setChecked(false);
                    mCbYuJiao.setChecked(false);
                    contentView.findViewById(R.id.ll_electricity_yujiao).setVisibility(View.GONE);
                }
            }
        });
        mCbYuJiao.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCbQuery.setChecked(false);
                    mCbPay.setChecked(false);
                    contentView.findViewById(R.id.ll_electricity_yujiao).setVisibility(View.VISIBLE);
                }
            }
        });
        // Applies CashierInputFilter to the prepayment amount as it is typed; what the field
        // accepts is defined by that filter.
        InputFilter[]filters = {new CashierInputFilter()};
        mEtEleYujiao.setFilters(filters);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        // The tile cases only change views and payMode. No request is made until the btn_next_step
        // case.
        switch (v.getId()){
            case R.id.rl_pic_water:
                // Clears the water and gas fields so a number typed in one of those modes is not
                // carried into the other.
                mEtWaterUser.setText("");
                mEtGasUser.setText("");
                waterLayout.setVisibility(View.VISIBLE);
                gasLayout.setVisibility(View.GONE);
                electricityLayout.setVisibility(View.GONE);
                waterBadge.setVisibility(View.VISIBLE);
                gasBadge.setVisibility(View.INVISIBLE);
                electricityBadge.setVisibility(View.INVISIBLE);
                gdBadge.setVisibility(View.INVISIBLE);
                mbBadge.setVisibility(View.INVISIBLE);
                mCbYuJiao.setVisibility(View.GONE);
                payMode = Mode.WATERBILLS;
                break;

            case R.id.rl_pic_gas:
                mEtWaterUser.setText("");
                mEtGasUser.setText("");
                waterLayout.setVisibility(View.GONE);
                gasLayout.setVisibility(View.VISIBLE);
                electricityLayout.setVisibility(View.GONE);
                waterBadge.setVisibility(View.INVISIBLE);
                gasBadge.setVisibility(View.VISIBLE);
                electricityBadge.setVisibility(View.INVISIBLE);
                gdBadge.setVisibility(View.INVISIBLE);
                mbBadge.setVisibility(View.INVISIBLE);
                mCbYuJiao.setVisibility(View.GONE);
                payMode = Mode.GASBILLS;
                break;

            case R.id.rl_pic_electricity:
                waterLayout.setVisibility(View.GONE);
                gasLayout.setVisibility(View.GONE);
                electricityLayout.setVisibility(View.VISIBLE);
                waterBadge.setVisibility(View.INVISIBLE);
                gasBadge.setVisibility(View.INVISIBLE);
                // Checking mCbQuery below fires its listener whenever the box was unchecked. The
                // listener clears the other two boxes and hides the prepayment row, so electricity
                // mode starts in query.
                mCbPay.setVisibility(View.GONE);
                electricityBadge.setVisibility(View.VISIBLE);
                gdBadge.setVisibility(View.INVISIBLE);
                mbBadge.setVisibility(View.INVISIBLE);
                mCbYuJiao.setVisibility(View.VISIBLE);
                mTvPaymentPhoneNo.setText("缴费户号");
                mEtelectricityUser.setText("");
                mEtelectricityUser.setHint("请在此输入缴费户号");
                mCbQuery.setChecked(true);
                mCbPay.setText("电费缴费");
                mCbQuery.setText("电费查询");
                payMode = Mode.ELECTRYCITY;
                break;
            // Cable TV borrows the water layout. Only the hint changes, and goNextPage reads
            // mEtWaterUser for GDBILLS.
            case R.id.rl_pic_gd:
                mEtWaterUser.setText("");
                mEtGasUser.setText("");
                waterLayout.setVisibility(View.VISIBLE);
                gasLayout.setVisibility(View.GONE);
                electricityLayout.setVisibility(View.GONE);
                waterBadge.setVisibility(View.INVISIBLE);
                gasBadge.setVisibility(View.INVISIBLE);
                electricityBadge.setVisibility(View.INVISIBLE);
                gdBadge.setVisibility(View.VISIBLE);
                mbBadge.setVisibility(View.INVISIBLE);
                mCbYuJiao.setVisibility(View.GONE);
                mEtWaterUser.setText("");
                mEtWaterUser.setHint("请在此输入缴费户号");
                payMode = Mode.GDBILLS;
                break;
            case R.id.rl_pic_mb:
                waterLayout.setVisibility(View.GONE);
                // Mobile mode borrows the electricity layout. The label and hint change to a phone
                // number, and the pay and query boxes become the China Mobile and China Unicom
                // choices.
                electricityLayout.setVisibility(View.VISIBLE);
                gasLayout.setVisibility(View.GONE);
                mCbPay.setVisibility(View.VISIBLE);
                waterBadge.setVisibility(View.INVISIBLE);
                gasBadge.setVisibility(View.INVISIBLE);
                electricityBadge.setVisibility(View.INVISIBLE);
                gdBadge.setVisibility(View.INVISIBLE);
                mbBadge.setVisibility(View.VISIBLE);
                mCbYuJiao.setVisibility(View.GONE);
                mEtelectricityUser.setText("");
                mTvPaymentPhoneNo.setText("缴费号码");
                mEtelectricityUser.setText("");
                mEtelectricityUser.setHint("请在此输入缴费号码");
                // Makes China Mobile the default carrier. If pay was unchecked, its listener also
                // clears the other two boxes and hides the prepayment row.
                mCbPay.setChecked(true);
                mCbPay.setText("中国移动");
                mCbQuery.setText("中国联通");
                payMode = Mode.MOBILEBILLS;
                break;
            case R.id.btn_next_step:
                goNextPage();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the request for the current payMode and navigates when the reply arrives. The wait
     * dialog opened first must be closed on every path: each success and fail callback, each early
     * return and the empty electricity branch call hideWaitDialog before doing anything else.
     */
    private void goNextPage() {
        showWaitDialog();
        switch (payMode) {
            case WATERBILLS:
                // Water sends only the account number. On success, the list of bills reaches the
                // detail page through setTag rather than the bundle.
                RequestCenter.get().create(WaterBillsService.class).query(
                        mEtWaterUser.getText().toString())
                        .enqueue(new BaseCallback<ArrayList<WaterBillsBean>>() {
                            @Override
                            public void success(
                                    @NonNull ArrayList<WaterBillsBean> d, @Nullable String message) {
                                hideWaitDialog();
                                Bundle bundle = new Bundle();
                                BaseFragment gasAndWaterBillsDetailFragment = new GasAndWaterBillsDetailFragment();
                                bundle.putString("payType", "水费");
                                // The field is read here, before it is cleared two lines below.
                                // Reversing these steps would put an empty paymentNo in the
                                // bundle.
                                bundle.putString("paymentNo", mEtWaterUser.getText().toString());
                                gasAndWaterBillsDetailFragment.setArguments(bundle);
                                gasAndWaterBillsDetailFragment.setTag(d);
                                mEtWaterUser.setText("");
                                replaceChildContainer(gasAndWaterBillsDetailFragment, true);
                            }

                            @Override
                            public void fail(int code, @Nullable ArrayList<WaterBillsBean> data, @Nullable String message) {
                                hideWaitDialog();
                                // On failure the input is kept so the user can retry, and the
                                // message is passed to RequestCenter.showErrorInfo.
                                RequestCenter.showErrorInfo(message);
                            }
                        });
                break;
            case GASBILLS:
                // Gas sends both the account and the amount. Both are copied into the bundle
                // before the fields are cleared.
                RequestCenter.get().create(GasBillsService.class).query(
                        mEtGasUser.getText().toString(), mEtGasAmount.getText().toString())
                        .enqueue(new BaseCallback<ArrayList<GasBillsBean>>() {
                            @Override
                            public void success(@NonNull ArrayList<GasBillsBean> data, @Nullable String msg) {
                                hideWaitDialog();
                                Bundle bundle = new Bundle();
                                BaseFragment gasAndWaterBillsDetailFragment = new GasAndWaterBillsDetailFragment();
                                // payType tells GasAndWaterBillsDetailFragment which bill it is
                                // showing; water, gas and electricity each pass a different label.
                                bundle.putString("payType", "燃气");
                                bundle.putString("paymentNo", mEtGasUser.getText().toString());
                                bundle.putString("chargeAmount", mEtGasAmount.getText().toString());
                                gasAndWaterBillsDetailFragment.setArguments(bundle);
                                gasAndWaterBillsDetailFragment.setTag(data);
                                mEtGasUser.setText("");
                                mEtGasAmount.setText("");
                                replaceChildContainer(gasAndWaterBillsDetailFragment, true);
                            }

                            @Override
                            public void fail(int code, @Nullable ArrayList<GasBillsBean> data, @Nullable String msg) {
                                hideWaitDialog();
                                RequestCenter.showErrorInfo(msg);
                            }
                        });
                break;
            case ELECTRYCITY:
                // In electricity mode, the first checked box in the order pay, query, prepay
                // chooses the call.
                if (mCbPay.isChecked()){
                    RequestCenter.get().create(ElectricityBillsService.class).query(
                            mEtelectricityUser.getText().toString())
                            .enqueue(new BaseCallback<DianFeiQueryBean>() {
                                @Override
                                public void success(@NonNull DianFeiQueryBean data, @Nullable String msg) {
                                    hideWaitDialog();
                                    Bundle bundle = new Bundle();
                                    // A retcode of "0001" stops here with a toast asking for a
                                    // prepayment first. The detail page is not opened, and the
                                    // account field keeps its text.
                                    if (data.getRetcode().equals("0001")){
                                        ToastShow.toastShow("请先进行电费预缴在执行此操作", Toast.LENGTH_LONG);
                                    }else {
                                        BaseFragment gasAndWaterBillsDetailFragment = new GasAndWaterBillsDetailFragment();
                                        bundle.putString("payType", "电费");
                                        // The whole reply bean is passed as a Serializable under
                                        // DianFeiBean. Unlike the water and gas paths, no
                                        // paymentNo is put in the bundle.
                                        bundle.putSerializable("DianFeiBean", data);
                                        gasAndWaterBillsDetailFragment.setArguments(bundle);
                                        mEtelectricityUser.setText("");
                                        replaceChildContainer(gasAndWaterBillsDetailFragment, true);
                                    }
                                }

                                @Override
                                public void fail(int code, @Nullable DianFeiQueryBean data, @Nullable String msg) {
                                    hideWaitDialog();
                                    RequestCenter.showErrorInfo(msg);
                                }
                            });
                }else if (mCbQuery.isChecked()){
                    RequestCenter.get().create(QueryEleInfoService.class).query(
                            mEtelectricityUser.getText().toString())
                            .enqueue(new BaseCallback<ArrayList<DianFeiInfoBean>>() {
                                @Override
                                public void success(@NonNull ArrayList<DianFeiInfoBean> dianFeiInfoBeans, @Nullable String msg) {
                                    hideWaitDialog();
                                    Bundle bundle = new Bundle();
                                    // Only the first element of the reply list is passed to
                                    // PaymentQueryFragment.
                                    bundle.putSerializable("DianFeiInfo",dianFeiInfoBeans.get(0));
                                    BaseFragment paymentQueryFragment = new PaymentQueryFragment();
                                    paymentQueryFragment.setArguments(bundle);
                                    mEtelectricityUser.setText("");
                                    replaceChildContainer(paymentQueryFragment, true);
                                }

                                @Override
                                public void fail(int code, @Nullable ArrayList<DianFeiInfoBean> dianFeiInfoBeans, @Nullable String msg) {
                                    hideWaitDialog();
                                    RequestCenter.showErrorInfo(msg);
                                }
                            });
                }else if (mCbYuJiao.isChecked()){
                    // Both checks run before any request, and the amount is checked first. With
                    // both fields empty, only the amount message appears.
                    if (mEtEleYujiao.getText().length() == 0){
                        hideWaitDialog();
                        ToastShow.toastShow("请输入预缴金额", Toast.LENGTH_SHORT);
                        return;
                    }else if (mEtelectricityUser.getText().length() == 0){
                        hideWaitDialog();
                        ToastShow.toastShow("缴费户号不能为空！", Toast.LENGTH_SHORT);
                        return;
                    }

                    // The account is queried first, and only a successful reply leads on. The
                    // reply's content is not read; the payment page is built from the two input
                    // fields.
                    RequestCenter.get().create(ElectricityBillsService.class).query(
                            mEtelectricityUser.getText().toString())
                            .enqueue(new BaseCallback<DianFeiQueryBean>() {
                                @Override
                                public void success(@NonNull DianFeiQueryBean data, @Nullable String msg) {
                                    hideWaitDialog();
                                    BaseFragment urlFragment = new URLFragment();
                                    Bundle bundle = new Bundle();
                                    // Both values are read when the reply arrives and are escaped
                                    // by Uri.encode, so characters such as & or spaces cannot
                                    // break the query string. For example, an amount of 12.50 is
                                    // appended as paymentAmout=12.50.
                                    bundle.putString("WholeUrl","https://pay.host.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo="+
                                            Uri.encode(mEtelectricityUser.getText().toString())+"&paymentAmout="+Uri.encode(mEtEleYujiao.getText().toString()) +"&paytype=SMK&bussType=ELE");
                                    bundle.putString("tText", "电费预缴");
                                    bundle.putString("payType", "PROPERTY");
                                    bundle.putString("returnType", "myfees");
                                    urlFragment.setArguments(bundle);
                                    replaceChildContainer(urlFragment,true);
                                }

                                @Override
                                public void fail(int code, @Nullable DianFeiQueryBean data, @Nullable String msg) {
                                    hideWaitDialog();
                                    RequestCenter.showErrorInfo(msg);
                                }
                            });
                } else {
                    // No box is checked, so nothing is sent and the dialog just closes.
                    hideWaitDialog();
                }

                break;
            case GDBILLS:
                // Cable TV reads the water field, where the GD tile shows its hint. The whole
                // reply list goes under GDInfo to MobileOverdueFragment, which the mobile carriers
                // also use; the payType label tells the cases apart.
                RequestCenter.get().create(QueryGDService.class).query(
                        mEtWaterUser.getText().toString())
                        .enqueue(new BaseCallback<ArrayList<GDOverdueBean>>(){
                            @Override
                            public void success(@NonNull ArrayList<GDOverdueBean> gdOverdueBean, @Nullable String message) {
                                hideWaitDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("payType", "广电");
                                bundle.putSerializable("GDInfo",gdOverdueBean);
                                BaseFragment mobileAOverdueFragment = new MobileOverdueFragment();
                                mobileAOverdueFragment.setArguments(bundle);
                                mEtWaterUser.setText("");
                                replaceChildContainer(mobileAOverdueFragment, true);
                            }

                            @Override
                            public void fail(int code, @Nullable ArrayList<GDOverdueBean> gdOverdueBean, @Nullable String message) {
                                hideWaitDialog();
                                RequestCenter.showErrorInfo(message);
                            }
                        });
                break;
            case MOBILEBILLS:
                // The phone number is checked with StringUtil.isMobileNO before either carrier is
                // queried, so a number that fails the check never reaches the network.
                if (!StringUtil.isMobileNO(mEtelectricityUser.getText().toString())) {
                    hideWaitDialog();
                    ToastShow.toastShow(R.string.mobile_no_error, Toast.LENGTH_SHORT);
                    return;
                }
                // Only a checked pay box selects China Mobile. Any other state, including no box
                // checked, falls through to the China Unicom query.
                if (mCbPay.isChecked()){
                    RequestCenter.get().create(QueryCMService.class).query(
                            mEtelectricityUser.getText().toString())
                            .enqueue(new BaseCallback<MobileOverdueBean>() {
                                @Override
                                public void success(@NonNull MobileOverdueBean mobileOverdueBean, @Nullable String message) {
                                    hideWaitDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("payType", "移动");
                                    bundle.putSerializable("MobileInfo",mobileOverdueBean);
                                    BaseFragment mobileAOverdueFragment = new MobileOverdueFragment();
                                    mobileAOverdueFragment.setArguments(bundle);
                                    // The phone field is not cleared on this path, while the
                                    // Unicom path below clears it.
                                    replaceChildContainer(mobileAOverdueFragment, true);
                                }

                                @Override
                                public void fail(int code, @Nullable MobileOverdueBean mobileOverdueBean, @Nullable String message) {
                                    hideWaitDialog();
                                    RequestCenter.showErrorInfo(message);
                                }
                            });
                }else {
                    RequestCenter.get().create(QueryCUService.class).query(
                            mEtelectricityUser.getText().toString())
                            .enqueue(new BaseCallback<CUOverdueBean>() {
                                @Override
                                public void success(@NonNull CUOverdueBean cuOverdueBean, @Nullable String message) {
                                    hideWaitDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("payType", "联通");
                                    bundle.putSerializable("CUInfo",cuOverdueBean);
                                    BaseFragment mobileAOverdueFragment = new MobileOverdueFragment();
                                    mobileAOverdueFragment.setArguments(bundle);
                                    mEtelectricityUser.setText("");
                                    replaceChildContainer(mobileAOverdueFragment, true);
                                }

                                @Override
                                public void fail(int code, @Nullable CUOverdueBean cuOverdueBean, @Nullable String message) {
                                    hideWaitDialog();
                                    RequestCenter.showErrorInfo(message);
                                }
                            });
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; there is no mode-specific back handling.
        return false;
    }

    /**
     * 缴费模式
     */
    enum Mode {
        /**
         * Each value is handled by its own case in goNextPage. A new value needs a case there and
         * a tile case in onClick that sets it.
         */
        WATERBILLS, GASBILLS, ELECTRYCITY, GDBILLS, MOBILEBILLS
    }
}
