/*
 * Shows the sub-modules of one home-menu category as a grid. initContent takes the category name
 * from the "target_cate" argument, puts it in the header title and requests the whole menu through
 * getMore. The success callback hands the result to MoretOk, which picks the entry whose type
 * equals that name and calls initView. initView switches the empty view, picks a background from
 * the item count and binds the grid. A grid tap resolves the item's moduleurl to an Action and
 * then opens it, opens a URL page, sends the user to community authentication first, or shows a
 * toast.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.NavigationAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.AllShowGridView;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.controller.HomeMoreFunHelper;
import com.ralbelio.controller.MoreHelper;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.MoreBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetHomeMenuService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeSecondCateFragment extends BaseFragment implements MoreHelper.MoreHelperCallBack{

    /**
     * Category name read from the arguments. It stays null when the argument is missing or empty;
     * then equals(null) is false for every MoreBean type, so MoretOk never reaches initView.
     */
    String mTargetCate;

    NavigationAdapter mGridadapter;

    private ArrayList<Subs> mSubsList;

    private TextView mEmptyView;

    private ScrollView mScrollView;

    private LinearLayout mContentView;

    private AllShowGridView mGridView;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes community authentication info on every resume. The grid click asks the same
        // helper, through isCanUser, whether a module may be opened.
        AbthCommunityHelper.getInstance().refreshAuthInfo();
    }

    @Override
    public void MoreFail() {

    }

    @Override
    public void MoretOk(Object obj) {
        // This assumes getMore delivers a JsonRootBean whose data is a list of MoreBean; any
        // other payload throws ClassCastException.
        List<MoreBean> moreBeanList = (List<MoreBean>) ((JsonRootBean) obj).getData();
        // If several entries share the target type, initView runs once for each and the last one's
        // subs remain. If none match, initView is not called and the layout keeps its inflated
        // state.
        for (MoreBean moreBean : moreBeanList) {
            if (moreBean.getType().equals(mTargetCate)) {
                mSubsList = moreBean.getSubs();
                initView();
            }
        }
    }

    /**
     * Relies on findViews having assigned mEmptyView, mContentView and mGridView. A null or empty
     * list shows the empty text and stops before the grid is touched.
     */
    private void initView(){
        if (null == mSubsList || mSubsList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        //根据条目数量设置背景
        if (mSubsList != null && mSubsList.size() > 0) {
            // Background is chosen by item count: 3 items give bg_more_item_2, 6 give
            // bg_more_item, and 9 or more give bg_more_item_3.
            if (mSubsList.size() <= 4) {
                mContentView.setBackgroundResource(R.drawable.bg_more_item_2);
            } else if (mSubsList.size() <= 8) {
                mContentView.setBackgroundResource(R.drawable.bg_more_item);
            } else {
                mContentView.setBackgroundResource(R.drawable.bg_more_item_3);
            }

            // The adapter is created on the first non-empty result and reused afterwards. Later
            // results replace its data and notify it instead of setting a new adapter.
            if (mGridadapter == null){
                mGridadapter = new NavigationAdapter(getContext(), R.layout.grid_item_layout);
                mGridadapter.setData(mSubsList);
                mGridView.setAdapter(mGridadapter);
            } else {
                mGridadapter.setData(mSubsList);
                mGridadapter.notifyDataSetChanged();
                // Requests a new layout pass so the grid is measured again for the new item count.
                mGridView.requestLayout();
            }
            // The listener is replaced on each call. It reads mSubsList when a tap happens, so it
            // always indexes the latest list by the tapped position.
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Action action = HomeMoreFunHelper.getInstance().getActionByTag(mSubsList.get(position).getModuleurl());
                    if (action == null) {
                        // A moduleurl starting with "/" opens in URLFragment as BaseUrl; any other
                        // unknown url only shows the empty_fun toast.
                        if (mSubsList.get(position).getModuleurl().startsWith("/")) {
                            Action urlAction = new Action();
                            urlAction.setmActionType("Fragment");
                            urlAction.setContentName("rootfragcontent");
                            urlAction.setFragmentName("com.ralbelio.fragments.URLFragment");
                            HashMap<String, String> parameters = new HashMap<String, String>();
                            parameters.put("BaseUrl", mSubsList.get(position).getModuleurl());
                            urlAction.setmParameters(parameters);
                            ActionParser.getInstance().parseAction(((FragmentActivity) mContext), urlAction, true);
                        } else {
                            ToastShow.toastShow(R.string.empty_fun, Toast.LENGTH_SHORT);
                        }
                        return;
                    }

                    // Permission is checked with the item's modulename, while the action was
                    // looked up by its moduleurl.
                    if (!AbthCommunityHelper.getInstance().isCanUser(mSubsList.get(position).getModulename())) {
                        //需要认证
                        AbthCommunityHelper.getInstance().setmSavedAction(action);
                        // The resolved action is kept in the helper through setmSavedAction while
                        // the user is sent to MyCommunityFragment to authenticate.
                        ToastShow.toastShow(R.string.please_auth_first, Toast.LENGTH_SHORT);
                        Action authAction = new Action();
                        authAction.setmActionType("Fragment");
                        authAction.setContentName("rootfragcontent");
                        authAction.setFragmentName("com.ralbelio.fragments.MyCommunityFragment");
                        ActionParser.getInstance().parseAction(((FragmentActivity) mContext), authAction, true);
                    } else {
                        ActionParser.getInstance().parseAction((FragmentActivity) mContext, action, true);
                    }
                }
            });
        }
    }

    @Override
    public void initHeader() {

    }

    @Override
    public View getContentView() {
        // Inflated without a parent; BaseFragment receives the view through this method.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_home_second_categories, null);
    }

    @Override
    public void findViews() {
        mContentView = (LinearLayout) contentView.findViewById(R.id.naviga_list_view);
        mScrollView = (ScrollView) contentView.findViewById(R.id.sv);
        mEmptyView = (TextView) contentView.findViewById(R.id.tv_empty);
        mGridView = (AllShowGridView) contentView.findViewById(R.id.gird_view);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initContent() {
        // A null bundle, a null string or an empty string each leave mTargetCate null and the
        // header title unchanged.
        if (null != getArguments() && null != getArguments().getString("target_cate") && getArguments().getString("target_cate").length() > 0) {
            mTargetCate = getArguments().getString("target_cate");
            header.setTitle(mTargetCate);
        }
        // The result comes back in MoretOk; MoreFail does nothing, so a failed load leaves the
        // page as it is.
        // 分类及其子模块从 getMore 取得
        RequestCenter.get().create(GetHomeMenuService.class).getMore("").enqueue(new CommonCallback<JsonRootBean<MoreBean<Subs>>>() {
            @Override
            public void success(@NonNull JsonRootBean<MoreBean<Subs>> bean, @Nullable String msg) {
                // Passes the whole JsonRootBean to MoretOk, which casts it back to read the
                // MoreBean list.
                MoretOk(bean);
            }

            @Override
            public void fail(int code, @Nullable JsonRootBean<MoreBean<Subs>> bean, @Nullable String msg) {
                MoreFail();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }
}
