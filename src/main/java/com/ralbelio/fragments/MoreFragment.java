/*
 * Shows the sub-entries of one service category, passed as "more_data", in a two-column grid, and
 * routes a tapped entry to an action. The header background comes from the category type, and a
 * back icon returns through the activity. The click listener first looks up a registered action by
 * the entry's module URL. With no action, a URL starting with "/" opens a URLFragment and anything
 * else shows a toast. With an action, the entry's module name must pass the
 * community-authorization check; if it does not, the action is saved and the community fragment
 * opens.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.RecycleAdapters.MoreAdapter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.controller.HomeMoreFunHelper;
import com.ralbelio.data.more.MoreBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.property.R;
import com.ralbelio.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreFragment extends BaseFragment {
    MoreBean<Subs> mCategoryBean;
    LinearLayout mLinearLayout;
    TextView mTitle;
    ArrayList<Subs> mMoreBean;
    RelativeLayout titleView;
    ImageView ivBack;
    private RecyclerView mRecyclerView;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_more_detail, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        mTitle = (TextView) contentView.findViewById(top.zibin.luban.R.id.title);
        mLinearLayout = (LinearLayout) contentView.findViewById(R.id.linear_ad_detail);
        titleView = (RelativeLayout) contentView.findViewById(R.id.relayout_module);
        ivBack = (ImageView) contentView.findViewById(R.id.iv_back);

    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {

        Bundle bundle = getArguments();
        mCategoryBean = (MoreBean<Subs>) bundle.getSerializable("more_data");
        mMoreBean=mCategoryBean.getSubs();
        // Each known category type picks its own header drawable; any other type leaves the
        // background from the layout.
        switch (mCategoryBean.getType()) {
            case "物业服务": {
                titleView.setBackgroundResource(R.drawable.wuye_02);
                break;
            }

            case "出行服务": {
                titleView.setBackgroundResource(R.drawable.chuxing);
                break;
            }

            case "便民查询": {
                titleView.setBackgroundResource(R.drawable.bianming_02);
                break;
            }

            case "生活服务": {
                titleView.setBackgroundResource(R.drawable.shenghuo_02);
                break;
            }

            case "网上办事": {
                titleView.setBackgroundResource(R.drawable.banshi_02);
                break;
            }
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check guards against calling getActivity after the fragment has been
                // detached.
                if(isAdded()){
                    getActivity().onBackPressed();
                }
            }
        });
        // The adapter receives mOnClickListener, which reads each clicked view's tag as an index
        // into mMoreBean, so item views must carry their position as the tag.
        MoreAdapter moreAdapter = new MoreAdapter(mMoreBean, mContext, mOnClickListener);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adds spacing between grid items, using the value 5 passed to SpaceItemDecoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerView.setAdapter(moreAdapter);
    }

    @Override
    public void setListener() {

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Example: a view tagged "2" resolves to mMoreBean.get(2), and that entry's module URL
            // is the key for the helper lookup.
            Action action = HomeMoreFunHelper.getInstance().getActionByTag(mMoreBean.get(Integer.valueOf(view.getTag().toString())).getModuleurl());
            if (action == null) {
                // Module URLs starting with "/" are treated as paths and passed as "BaseUrl" to a
                // URLFragment in the root content container.
                if (mMoreBean.get(Integer.valueOf(view.getTag().toString())).getModuleurl().startsWith("/")) {
                    Action urlAction = new Action();
                    urlAction.setmActionType("Fragment");
                    urlAction.setContentName("rootfragcontent");
                    urlAction.setFragmentName("com.ralbelio.fragments.URLFragment");
                    HashMap<String , String> hashMap=new HashMap<String, String>();
                    hashMap.put("BaseUrl",mMoreBean.get(Integer.valueOf(view.getTag().toString())).getModuleurl());
                    urlAction.setmParameters(hashMap);
                    ActionParser.getInstance().parseAction((Activity) mContext, urlAction, true);
                } else {
                    ToastShow.toastShow(R.string.empty_fun, Toast.LENGTH_SHORT);
                }
            } else {
                // The permission check uses the entry's module name, not its URL. When it fails,
                // the resolved action is stored in the helper before the community fragment opens
                // in its place.
                if (!AbthCommunityHelper.getInstance().isCanUser(mMoreBean.get(Integer.valueOf(view.getTag().toString())).getModulename())) {
                    AbthCommunityHelper.getInstance().setmSavedAction(action);
                    ToastShow.toastShow(R.string.please_auth_first, Toast.LENGTH_SHORT);
                    Action authAction = new Action();
                    authAction.setmActionType("Fragment");
                    authAction.setContentName("rootfragcontent");
                    authAction.setFragmentName("com.ralbelio.fragments.MyCommunityFragment");
                    ActionParser.getInstance().parseAction((FragmentActivity) mContext, authAction, true);
                } else {

                    ActionParser.getInstance().parseAction((FragmentActivity) mContext, action, true);
                }
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
