/*
 * Builds a life-services screen with two parts: a grid of top-up amounts read from a bundled JSON
 * asset, and a four-column menu of service modules fetched from the server for the moduleType
 * passed in the arguments. Picking an amount marks it as the only checked row in list, asks for
 * confirmation, and then queries the typed phone number with the carrier service chosen by the
 * radio button. A successful query opens a URLFragment payment page. Tapping a menu cell routes
 * through toNextPage, which checks visitor and community authorisation before it runs an Action or
 * opens a fragment. mArrayList, list and PhoneType are shared between the network callbacks and
 * the click handlers.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.MoneyGridViewAdapter;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.controller.HomeMoreFunHelper;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.data.overdue.CUOverdueBean;
import com.ralbelio.data.overdue.MobileOverdueBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetHomeMenuService;
import com.ralbelio.net.QueryCMService;
import com.ralbelio.net.QueryCUService;
import com.ralbelio.property.R;
import com.ralbelio.utils.PhoneAddressUtil;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.AlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lifecycle hooks come from BaseFragment: initHeader runs before initContent, because
 * initContent's menu request needs the moduleType that initHeader reads.
 */
public class HomeInfoLifeFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    GridView mGridView;
    EditText mEditText;
    ImageView mImageViewPeople;
    private LinearLayout mLlMore;
    Button mBtnNext;
    TextView mTvNum;
    /**
     * Half the screen width in pixels, set in initHeader; menu cells size their icons from it.
     */
    int imgLen;
    /**
     * Menu category sent to GetHomeMenuService; stays null until initHeader runs.
     */
    String moduleType;
    /**
     * Menu entries from the last successful getData call; toNextPage treats a null value as "not
     * loaded yet" and does nothing.
     */
    ArrayList<Subs> mArrayList;
    /**
     * Carrier label set just before a balance query; it is passed on as the payment page's "tText"
     * argument, and Consts also sets it.
     */
    String PhoneType = "";
    VitoAdBean.VitoAdData mAdData;
    private ArrayList<VitoAdBean.VitoAdData.VitoADBean> mAdBeanList;
    /**
     * Amount rows from the local JSON; the grid, its click handler and the confirm dialog all read
     * and mutate the same list objects through their check flags.
     */
    private List<VitoAdBean.VitoAdData.VitoADBean> list;
    /**
     * When checked, the mobile query (checkCM) is used; otherwise the CU query (checkCN) runs.
     */
    private RadioButton mRadYd;

    @Override
    public View getContentView() {
        // Inflated without a parent, so root layout params in the XML are not applied until
        // BaseFragment attaches the view.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_home_info_life, null);
    }

    @Override
    public void findViews() {
        mRecyclerView =(RecyclerView) contentView.findViewById(R.id.recycler_life);
        mGridView = (GridView) contentView.findViewById(R.id.grid_view);
        mEditText = (EditText) contentView.findViewById(R.id.edit_text);
        mTvNum = (TextView) contentView.findViewById(R.id.tv_num_info);
        mLlMore = (LinearLayout) contentView.findViewById(R.id.ll_more);
        mImageViewPeople = (ImageView) contentView.findViewById(R.id.image_view_people);
        mBtnNext = (Button) contentView.findViewById(R.id.btn_next_step);
        mRadYd = (RadioButton) contentView.findViewById(R.id.rad_yd);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initHeader() {
        // getArguments must be non-null here, or reading moduleType throws a NullPointerException.
        Bundle bundle = getArguments();
        header.setTitle("生活服务");
        moduleType = bundle.getString("moduleType");
        // Worked example: on a 1080 px wide screen imgLen is 540, and bindView then sizes each
        // icon to 540 / 5 - 10 = 98 px.
        int widht = DensityUtils.getScreenWidth(mContext);
        imgLen = widht / 2;
    }

    @Override
    public void initContent() {
        // The local amount grid is filled synchronously first; the server menu then arrives
        // asynchronously, and listeners are wired last.
        getGridGata();
        getData(moduleType);
        onClick();
    }

    private void onClick() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mImageViewPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system contact picker with request code 0; the picked contact comes
                // back through the fragment's activity-result callback.
                Intent it = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(it, 0);
            }
        });
        mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the menu entry at index 7 of mArrayList, so this tap has no effect until
                // getData has filled the list.
                toNextPage(7);
            }
        });
    }

    /**
     * Reached only from a grid item click, after that item has been marked as the single checked
     * amount.
     */
    private void onClickGridView() {
        // Visitors are stopped here, and VisitorUtil decides how they are told.
        if (VisitorUtil.visitor(mContext))
            return;
        // Only an empty field is rejected; the number's length and format are left to the query
        // service.
        if (mEditText.getText().toString().isEmpty()) {
            ToastShow.toastShort("请先输入11位电话号码");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确认充值");
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Order matters: the dialog is dismissed and the wait indicator shown before the async
        // query starts, and each callback of that query hides the indicator.
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showWaitDialog();
                String title = "";
                // Takes the last checked row's title; because the grid click clears every flag
                // before setting one, that is the amount the user just tapped, and it stays "" if
                // none is checked.
                for (int i = 0; i < list.size(); i++){
                    if (list.get(i).isCheck()){
                        title = list.get(i).getAdTitle();
                    }
                }
                // The radio button picks both the label stored in PhoneType and which carrier
                // service is queried.
                if (mRadYd.isChecked()){
                    PhoneType = "移动";
                    checkCM(title);
                } else {
                    PhoneType = "联通";
                    checkCN(title);
                }

            }
        });
        builder.create().show();
    }

    /**
     * Queries the typed number; on success, builds the payment URL from the phone number the
     * server returns and from the amount title with its "元" suffix removed, so "50元" becomes
     * paymentAmout=50, with bussType=CM.
     */
    private void checkCM(final String title) {
        RequestCenter.get().create(QueryCMService.class).query(mEditText.getText().toString())
                .enqueue(new BaseCallback<MobileOverdueBean>() {
                    @Override
                    public void success(@NonNull MobileOverdueBean bean, @Nullable String message) {
                        hideWaitDialog();
                        Fragment fragment = new URLFragment();
                        Bundle bundle = new Bundle();
                        String wholeUrl = "http://wy.vendor.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + bean.getPhoneNo() + "&paymentAmout=" + title.replace("元", "") + "&paytype=SMK&bussType=CM";
                        bundle.putString("WholeUrl", wholeUrl);
                        bundle.putString("tText", PhoneType);
                        bundle.putString("returnType","myfees");
                        fragment.setArguments(bundle);
                        // The URL, carrier label and return marker "myfees" all travel in the
                        // arguments bundle, which URLFragment reads to load and title the page.
                        replaceChildContainer(fragment, new boolean[]{true});
                    }

                    @Override
                    public void fail(int code, @Nullable MobileOverdueBean bean, @Nullable String message) {
                        hideWaitDialog();
                        // No payment page opens on failure; only the server message is shown.
                        RequestCenter.showErrorInfo(message);
                    }
                });
    }

    /**
     * Same flow as checkCM but through QueryCUService, and the URL carries bussType=CU.
     */
    private void checkCN(final String title) {
        RequestCenter.get().create(QueryCUService.class).query(mEditText.getText().toString())
                .enqueue(new BaseCallback<CUOverdueBean>() {
                    @Override
                    public void success(@NonNull CUOverdueBean bean, @Nullable String message) {
                        hideWaitDialog();
                        Fragment fragment = new URLFragment();
                        Bundle bundle = new Bundle();
                        String wholeUrl = "http://wy.vendor.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + bean.getPhoneNo() + "&paymentAmout=" + title.replace("元", "") + "&paytype=SMK&bussType=CU";
                        bundle.putString("WholeUrl", wholeUrl);
                        bundle.putString("tText", PhoneType);
                        bundle.putString("returnType","myfees");
                        fragment.setArguments(bundle);
                        replaceChildContainer(fragment, new boolean[]{true});
                    }

                    @Override
                    public void fail(int code, @Nullable CUOverdueBean bean, @Nullable String message) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(message);
                    }
                });
    }

    /**
     * Derives the carrier label from the number with PhoneAddressUtil, stores it in PhoneType and
     * shows it prefixed with "中国-".
     */
    public void Consts(String phoneNo) {
        PhoneType = PhoneAddressUtil.execute(phoneNo);

        mTvNum.setText("中国-" + PhoneType);
    }

    /**
     * Loads menu modules for numType with the fixed version "v1" and installs a fresh adapter on
     * each success; on failure the grid keeps its previous state.
     */
    private void getData(String numType) {
        RequestCenter.get().create(GetHomeMenuService.class).get(numType, "v1")
                .enqueue(new CommonCallback<JsonRootBean<Subs>>() {
                    @Override
                    public void success(@NonNull JsonRootBean<Subs> bean, @Nullable String message) {
                        // The cast assumes the parsed data list is an ArrayList, because the
                        // adapter constructor and toNextPage index into mArrayList.
                        mArrayList = (ArrayList<Subs>) bean.getData();
                        HomeGridAdapter homeGridAdapter = new HomeGridAdapter(mArrayList,
                                mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The clicked cell's tag is read as an Integer index into
                                // mArrayList, so this relies on VitoRecycleAdapter tagging each
                                // cell with its position.
                                toNextPage((Integer) view.getTag());
                            }
                        });

                        homeGridAdapter.setData(mArrayList);
                        // Four columns, matching the cell icon size of imgLen / 5 per cell.
                        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
                        mRecyclerView.setAdapter(homeGridAdapter);
                    }

                    @Override
                    public void fail(int code, @Nullable JsonRootBean<Subs> bean, @Nullable String message) {
                        // The failure is only logged; the user sees no message.
                        Log.i(TAG, message);
                    }
                });
    }

    /**
     * Reads the amount list from a packaged JSON asset instead of the network, so it needs no
     * request and shows up straight away.
     */
    private void getGridGata() {

        String json = FileUtils.convertLocalJson2Str("json/vito_money.json");
        if (TextUtils.isEmpty(json))
            return;
        // JsonUtils supplies the mapper configuration; a parse failure is printed and leaves the
        // grid empty.
        ObjectMapper mapper = JsonUtils.createObjectMapper();
        try {
            VitoAdBean data = mapper.readValue(json, new TypeReference<VitoAdBean>() {
            });
            initViews(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in initViews; the item click handler refreshes it after changing check flags.
     */
    private MoneyGridViewAdapter adapter;

    /**
     * Installs the grid only when the response code is the common success code and rows exist;
     * otherwise the grid stays without an adapter.
     */
    private void initViews(VitoAdBean data) {
        if (data != null) {
            if (data.getCode() != ResponceCode.CODE_COMMON_SUCESS)
                return;
            mAdData = data.getAdDataList();
            mAdBeanList = new ArrayList<>();
            if (mAdData == null || mAdData.getRows() == null)
                return;
            list = mAdData.getRows();

            adapter = new MoneyGridViewAdapter(mContext,list);
            mGridView.setAdapter(adapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears every row first so that exactly one amount is checked after each tap;
                    // the confirm dialog depends on this.
                    for (int i = 0; i < list.size(); i++){
                        list.get(i).setCheck(false);
                    }
                    list.get(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                    // Tapping an amount is itself the recharge trigger, so the number must be
                    // typed before choosing.
                    onClickGridView();
                }
            });

        }
    }

    @Override
    public void setListener() {

    }

    /**
     * Routes a tapped menu index to its destination, in this order: express modules with their own
     * auth check, visitor gate for listed modules, URL paths, the "gengduo" more page, then a
     * general auth check before running the helper's Action.
     */
    private void toNextPage(int postion) {
        // Index 0 never navigates.
        if (postion == 0) {
            return;
        }
        Action action = null;
        if (mArrayList == null) {
            return;
        }
        // The helper maps a module URL tag to a prebuilt Action; null means no built-in mapping,
        // which is handled further down.
        action = HomeMoreFunHelper.getInstance().getActionByTag(mArrayList.get(postion).getModuleurl());
        // 快递查询实名认证
        String modeurul = mArrayList.get(postion).getModuleurl();
        // These two modules always open OrderMessageListFragment, with an empty parameter map, no
        // matter which Action the helper returned.
        if (modeurul.equals("kuaidichaxun") || modeurul.equals("kuaidiwuliu")) {

            if (VisitorUtil.visitor(mContext)) {
                return;
            }
            // When the user is not yet allowed, the intended action is handed to
            // AbthCommunityHelper and MyCommunityFragment opens instead.
            if (!AbthCommunityHelper.getInstance().isCanUser(mArrayList.get(postion).getModulename())) {
                AbthCommunityHelper.getInstance().setmSavedAction(action);
                ToastShow.toastShow(R.string.please_auth_first, Toast.LENGTH_SHORT);
                Action actionab = new Action();
                actionab.setmActionType("Fragment");
                actionab.setContentName("rootfragcontent");
                actionab.setFragmentName(MyCommunityFragment.class.getName());
                ActionParser.getInstance().parseAction((Activity) mContext, actionab, true);
                return;
            }
            Action miaoshaaction = new Action();
            miaoshaaction.setmActionType("Fragment");
            miaoshaaction.setContentName("rootfragcontent");
            miaoshaaction.setFragmentName(OrderMessageListFragment.class.getName());
            miaoshaaction.setmParameters(new HashMap<String, String>());
            ActionParser.getInstance().parseAction((Activity) mContext, miaoshaaction, true);
            return;
        }

        // Listed modules only add the visitor gate and then fall through to the common routing;
        // any other URL skips it.
        switch (mArrayList.get(postion).getModuleurl()) {
            case "menjin":
            case "tingchefei":
            case "dianfeichongzhi"://电费充值
            case "wuyejiaofei"://物业缴费
            case "shebeibaoxiu"://设备报修
            case "tousujianyi"://投诉建议
            case "wupinbanchuguanli"//物品搬出管理
                :
            case "xitongxiaoxi"://系统消息
            case "shenghuojiaofei"://生活缴费
            case "shequgonggao": {//社区公告
                if (VisitorUtil.visitor(getContext())) {
                    return;
                }
                break;
            }
        }
        // A module without a mapped Action can still open if its URL is a server path: a value
        // such as "/x" becomes URLFragment's BaseUrl.
        if (action == null) {
            if (mArrayList.get(postion).getModuleurl().startsWith("/")) {
                action = new Action();
                action.setmActionType("Fragment");
                action.setContentName("rootfragcontent");
                action.setFragmentName(URLFragment.class.getName());
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("BaseUrl", mArrayList.get(postion).getModuleurl());
                action.setmParameters(map);
                ActionParser.getInstance().parseAction((Activity) mContext, action, true);
                return;
            }
            // Any other unmapped module only shows the "empty function" toast.
            ToastShow.toastShow(R.string.empty_fun, Toast.LENGTH_SHORT);
        } else {
            // "gengduo" opens the more-modules page in the child container and passes on this
            // entry's moduletype, so it skips the auth check below.
            if (mArrayList.get(postion).getModuleurl().equals("gengduo")) {
                Fragment fragment = new NavigationinfoMoreFragment();
                Bundle bundle = new Bundle();
                bundle.putString("moduleType", mArrayList.get(postion).getModuletype());
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, new boolean[]{true});
                return;
            }
            // Same redirect as for the express modules: keep the pending action and send the user
            // to MyCommunityFragment.
            if (!AbthCommunityHelper.getInstance().isCanUser(mArrayList.get(postion).getModulename())) {
                AbthCommunityHelper.getInstance().setmSavedAction(action);
                ToastShow.toastShow(R.string.please_auth_first, Toast.LENGTH_SHORT);
                action = new Action();
                action.setmActionType("Fragment");
                action.setContentName("rootfragcontent");
                action.setFragmentName(MyCommunityFragment.class.getName());
                ActionParser.getInstance().parseAction((Activity) mContext, action, true);
                return;
            }
            // Every gate has passed, so the mapped Action runs against the hosting activity.
            ActionParser.getInstance().parseAction((Activity) mContext, action, true);
        }
    }

    /**
     * Binds Subs menu entries into grid cells; the list, context and click listener all go
     * straight to VitoRecycleAdapter.
     */
    class HomeGridAdapter extends VitoRecycleAdapter<Subs, HomeGridAdapter.HomeGridHolder> {

        public HomeGridAdapter(ArrayList<Subs> arrayList, Context context, View.OnClickListener onClickListener) {
            super(arrayList, context, onClickListener);
        }

        @Override
        public HomeGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for correct layout params but does not attach, as
            // RecyclerView requires.
            View v = LayoutInflater.from(mContext).inflate(R.layout.grid_view_home_life, parent, false);
            return new HomeGridHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Each cell shows one module as either a styled top-up cell or an icon with its name.
         */
        public class HomeGridHolder extends VitoViewHolder<Subs> {
            ImageView mImageView;
            TextView mTextView;
            ImageView mImageView_bg;
            ImageView gv_iv_bg;
            LinearLayout mLinearLayout;
            LinearLayout mLinearLayout_bg;

            public HomeGridHolder(View itemView) {
                super(itemView);
                mImageView = (ImageView) itemView.findViewById(R.id.gv_iv);
                gv_iv_bg = (ImageView) itemView.findViewById(R.id.gv_iv_bg);
                mTextView = (TextView) itemView.findViewById(R.id.gv_tv);
                mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_recycler);
                mLinearLayout_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            }

            @Override
            public void bindView(Subs obj) {
                mTextView.setText(obj.getModulename());
                // When the icon has params they are resized in place to imgLen / 5 - 10; on a 1080
                // px screen that is 98 px square.
                ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(imgLen, imgLen);
                } else {
                    layoutParams.height = imgLen / 5 - 10;
                    layoutParams.width = imgLen / 5 - 10;
                }

                if (obj.getModulename().equals("话费充值")) {
                    mLinearLayout_bg.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    gv_iv_bg.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.VISIBLE);
                    mLinearLayout_bg.setVisibility(View.GONE);
                    gv_iv_bg.setVisibility(View.GONE);
                    // White is set again here because recycled holders may have shown the top-up
                    // styling before.
                    mLinearLayout.setBackgroundColor(getResources().getColor(R.color.white));

                    if (obj.getModulename().equals("更多")) {
                        mLinearLayout.setVisibility(View.GONE);
                    } else {
                        mLinearLayout.setVisibility(View.VISIBLE);
                    }
                    // Icons load from the fixed server host plus the relative modulepic path; on
                    // error a loading drawable is shown, and the memory cache is skipped, so each
                    // bind fetches again.
                    if (obj.getModulepic() != null) {
                        Glide.with(mContext)
                                .load("http://wy.vendor.example/" + obj.getModulepic())
                                .error(R.drawable.sq_loading)
                                .skipMemoryCache(true)
                                .crossFade()
                                .into(mImageView);
                    }

                }
            }
        }
    }
}
