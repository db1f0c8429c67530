/*
 * Shows a four-column grid of menu entries fetched for a module type, and runs each entry's action
 * when it is tapped. initHeader reads the module type from the fragment arguments, findViews works
 * out the icon size, and initContent sends the request. The success callback builds the adapter,
 * drops the dashujufenxi entry for users not in the mobiles list, and attaches the grid. A tap
 * looks up an Action by the entry's moduleurl. For the listed entries it stops early when
 * VisitorUtil.visitor reports true; otherwise it hands the action to ActionParser. The inner
 * adapter's holders size each icon to imgLen and load it with Glide.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.account.LoginInfoBean;
import com.ralbelio.account.LoginResult;
import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.controller.HomeMoreFunHelper;
import com.ralbelio.controller.MoreHelper;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetHomeMenuService;
import com.ralbelio.property.R;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class NavigationinfoMoreFragment extends BaseFragment implements MoreHelper.MoreHelperCallBack {
    private RecyclerView mRecyclerView;
    /**
     * Module key sent to GetHomeMenuService; it stays null when the fragment has no arguments or
     * the bundle has no moduleType.
     */
    String moduleType;
    /**
     * Side length in pixels of each grid icon, set in findViews and read by every
     * HomeGridHolder.bindView.
     */
    int imgLen;
    // only these mobiles may see the "dashujufenxi" entry
    private String[] mobiles = {"13800000001", "13800000002", "13800000003"};

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_navigation_more, null);
    }

    @Override
    public void findViews() {
        // One ninth of the screen width, rounded to the nearest pixel: a 1080-pixel-wide screen
        // gives 120 + 0.5, which the cast brings down to 120.
        double sWidth = DensityUtils.getScreenWidth(mContext) / 9;
        imgLen = (int) (sWidth + 0.5);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_navigation);
    }

    @Override
    public void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            moduleType = bundle.getString("moduleType");
        }
        header.setTitle("更多");
        Log.e(TAG, "moduleType" + moduleType);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }


    @Override
    public void initContent() {
        // Requests the menu entries for moduleType with the fixed version argument v1; nothing is
        // attached to the RecyclerView until this call succeeds.
        RequestCenter.get().create(GetHomeMenuService.class)
                .get(moduleType, "v1")
                .enqueue(new CommonCallback<JsonRootBean<Subs>>() {
                    @Override
                    public void success(@NonNull JsonRootBean<Subs> dataBean, @Nullable String detailInfo) {
                        // The cast assumes getData returns an ArrayList. The click listener
                        // indexes this same list after the filtering below, which is also the list
                        // setData hands to the adapter, so tag positions follow the filtered
                        // order.
                        final ArrayList<Subs> mArrayList = (ArrayList<Subs>) dataBean.getData();
                        HomeGridAdapter adapter = new HomeGridAdapter(mArrayList, mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read from the clicked view's tag, so the adapter
                                // must store each item's position there before any click.
                                int position = (int) v.getTag();
                                if (mArrayList != null) {
                                    // The action is looked up before the switch. For the listed
                                    // moduleurl values the switch ends the click when
                                    // VisitorUtil.visitor returns true; any other value, or a
                                    // false result, goes on to run the action.
                                    Action action = HomeMoreFunHelper.getInstance().getActionByTag(mArrayList.get(position).getModuleurl());
                                    switch (mArrayList.get(position).getModuleurl()) {
                                        case "xitongxiaoxi":
                                            //系统消息
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "wupinbanchuguanli":
                                            //物品搬出管理
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "tousujianyi":
                                            //我的投诉
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "shebeibaoxiu":
                                            //设备报修
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "shequgonggao":
                                            //社区公告
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "shenghuojiaofei":
                                            //生活缴费
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "tingchefei":
                                            //我的停车缴费
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "wuyejiaofei":
                                            //我的物业缴费
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "menjin":
                                            //门禁
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                        case "zhinengbiaojiaofei":
                                            //智能表缴费
                                            if (VisitorUtil.visitor(getContext())) return;
                                            break;
                                    }
                                    // Entries with no mapped Action do nothing, and mContext must
                                    // be an Activity for this cast.
                                    if (action != null) {
                                        ActionParser.getInstance().parseAction((Activity) mContext, action, true);
                                    }
                                }

                            }
                        });
                        // Keeps the dashujufenxi entry only when a logged-in user's mobile equals
                        // one of the three mobiles entries; with no login data the entry is
                        // removed as well.
                        for (int i = 0; i < mArrayList.size(); i++) {
                            if (mArrayList.get(i).getModuleurl().equals("dashujufenxi")) {
                                if (LoginResult.getInstance().getLoginData() != null) {
                                    LoginInfoBean loginInfoBean = LoginResult.getInstance().getLoginData();
                                    if (loginInfoBean.getMobile().equals(mobiles[0]) || loginInfoBean.getMobile().equals(mobiles[1]) ||
                                            loginInfoBean.getMobile().equals(mobiles[2])) {
                                    } else {
                                        mArrayList.remove(i);
                                    }
                                } else {
                                    mArrayList.remove(i);
                                }
                            }
                        }
                        // The filtering runs after the adapter is built, so setData gives it the
                        // final list before it is attached.
                        adapter.setData(mArrayList);
                        // The grid has four columns per row, and the layout manager and adapter
                        // are set again on each successful response.
                        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable JsonRootBean<Subs> dataBean, @Nullable String detailInfo) {
                        // A failure is only logged: the grid gets no adapter and no message is
                        // shown.
                        Log.i(TAG, "" + detailInfo);
                    }
                });

    }

    /**
     * Both MoreHelper callbacks are empty, so nothing in this fragment reacts to them.
     */
    @Override
    public void MoretOk(Object obj) {

    }

    @Override
    public void MoreFail() {

    }

    /**
     * This is an inner (non-static) class so that its holders can read the fragment's imgLen.
     */
    class HomeGridAdapter extends VitoRecycleAdapter<Subs, HomeGridAdapter.HomeGridHolder> {

        public HomeGridAdapter(ArrayList<Subs> data, Context context, View.OnClickListener listener) {
            super(data, context, listener);
        }

        @Override
        public HomeGridAdapter.HomeGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell inflates grid_view_home, which must contain gv_iv and gv_tv for the holder
            // below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.grid_view_home, parent, false);
            return new HomeGridAdapter.HomeGridHolder(view);
        }

        public class HomeGridHolder extends VitoViewHolder<Subs> {
            TextView mTextView;
            ImageView mImageView;

            public HomeGridHolder(View view) {
                super(view);
                mImageView = (ImageView) view.findViewById(R.id.gv_iv);
                mTextView = (TextView) view.findViewById(R.id.gv_tv);
            }

            @Override
            public void bindView(Subs subs) {
                mTextView.setText(subs.getModulename());//文字描述
                ViewGroup.LayoutParams params;
                // Existing layout params are reused so that their type matches the icon's parent;
                // a new LinearLayout.LayoutParams is made only when the view has none. Either way
                // the icon becomes an imgLen square.
                ViewGroup.LayoutParams imgParam = mImageView.getLayoutParams();
                if (imgParam == null) {
                    params = new LinearLayout.LayoutParams(imgLen, imgLen);
                } else {
                    params = imgParam;
                    params.height = imgLen;
                    params.width = imgLen;
                }
                mImageView.setLayoutParams(params);
                // Nothing is loaded when modulepic is null. Otherwise the relative path is added
                // to a fixed base URL, and the same loading drawable covers both pending and
                // failed loads. skipMemoryCache makes each bind bypass Glide's memory cache.
                if (subs.getModulepic() != null) {
                    Glide.with(mContext)
                            .load("http://files.example/" + subs.getModulepic())
                            .placeholder(R.drawable.sq_loading)//占位图
                            .error(R.drawable.sq_loading)//错误时用的图
                            .skipMemoryCache(true)//跳过内存
                            .fitCenter()
                            .crossFade()//淡入效果
                            .into(mImageView);
                }
            }
        }
    }
}
