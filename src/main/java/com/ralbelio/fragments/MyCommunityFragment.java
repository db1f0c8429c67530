/*
 * Shows the signed-in user's communities in two lists: authenticated houses from
 * QueryUserHouseSevice and unauthenticated ones from GetMyCommunityService. getMyCommunity shows a
 * wait dialog, starts both requests, and makes the "auth community" row open
 * AuthCommunityFragment; initContent, refreashPage and onResume all call it. Each request's
 * callback hides the wait dialog and then either fills its list or hides that section's title.
 * Authenticated rows can be made default or deleted through the adapter's control callbacks, which
 * reload data when the request succeeds. Tapping an unauthenticated row opens
 * AuthCommunityFragment with that house's ids as arguments.
 */
package com.ralbelio.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ralbelio.adapter.MyCommunityAdapter;
import com.ralbelio.adapter.MyUnAuthCommunityAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.view.AllShowListView;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.QueryUserHouseSevice;
import com.ralbelio.net.community.DeleteCommunityService;
import com.ralbelio.net.community.GetMyCommunityService;
import com.ralbelio.net.community.SetDefaultCommunityService;
import com.ralbelio.property.R;
import com.ralbelio.widget.AlertDialog;

import java.util.List;

public class MyCommunityFragment extends BaseFragment {
    private AllShowListView mAuthListView;
    private AllShowListView mUnAuthListView;
    private LinearLayout mLLAuthCommunity;
    /**
     * Holds the rows of the last successful unauthenticated request that had rows, and is cleared
     * when that request fails; item clicks index into it by position.
     */
    List<CommunityBean> mUnAuthCommunityList;
    MyCommunityAdapter mAuthAdapter;
    MyUnAuthCommunityAdapter mUnAuthAdapter;
    /**
     * Replaced wholesale by each successful house query; the adapter callbacks look rows up in it
     * by position when they run, so they always read the latest list.
     */
    List<CommunityBean> mAuthCommunityList;
    private LinearLayout mLLAuthTitle;
    private LinearLayout mLLUnAuthTitle;


    @Override
    public View getContentView() {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container here.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_my_community, null);
    }

    @Override
    public void findViews() {
        mAuthListView = (AllShowListView) contentView.findViewById(R.id.auth_listView);
        mUnAuthListView = (AllShowListView) contentView.findViewById(R.id.unauth_listView);
        mLLAuthCommunity = (LinearLayout) contentView.findViewById(R.id.auth_community);
        mLLAuthTitle = (LinearLayout) contentView.findViewById(R.id.authed_title)  ;
        mLLUnAuthTitle = (LinearLayout) contentView.findViewById(R.id.unauth_title)  ;

    }

    @Override
    public void initHeader() {
        // Only the string "no" under "hasTitle" hides the header; the title is set in every case,
        // so it is ready if the header is shown again.
        Bundle bundle = getArguments();
        if(bundle != null){
            String hasTitle = bundle.getString("hasTitle");
            if(hasTitle != null) {
                if (hasTitle.equals("no"))
                    header.setVisibility(View.GONE);
            }
        }
        header.setTitle(getString(R.string.my_community));
    }

    @Override
    public void initContent() {
        getMyCommunity();
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        getMyCommunity();
    }

    private void getMyCommunity() {
        showWaitDialog();
        queryUserHouses();
        // Setting the listener again on every refresh replaces the previous one, so only one
        // navigation happens per click.
        mLLAuthCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthCommunityFragment fragment = new AuthCommunityFragment();
                replaceChildContainer(fragment, true);
            }
        });
        getUnAuthCommunity();
    }

    private void queryUserHouses() {
        // Success hides the wait dialog and rebuilds the authenticated list; failure hides only
        // that section's title and reports the server message.
        RequestCenter.get().create
                (QueryUserHouseSevice.class)
                .query()
                .enqueue(new BaseCallback<List<CommunityBean>>() {
                    @Override
                    public void success(@NonNull List<CommunityBean> data, @Nullable String rawJson) {
                        hideWaitDialog();
                        initMyCommunity(data);
                    }

                    @Override
                    public void fail(int code, @Nullable List<CommunityBean> data, @Nullable String errorMsg) {
                        // Only the title is hidden, so the list keeps the rows from the previous
                        // successful query.
                        mLLAuthTitle.setVisibility(View.GONE);
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(errorMsg);
                    }
                });
    }



    private void getUnAuthCommunity() {
        RequestCenter.get().create
                (GetMyCommunityService.class)
                .getData()
                .enqueue(new BaseCallback<VitoListJsonTempBean<CommunityBean>>() {

                    @Override
                    public void success(@NonNull VitoListJsonTempBean<CommunityBean> data, @Nullable String rawJson) {
                        // The list is filled before the dialog is hidden, so the wait dialog stays
                        // up while the rows are prepared.
                        initUnAuthCommunity(data);
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int code, @Nullable VitoListJsonTempBean<CommunityBean> data, @Nullable String errorMsg) {
                        // Hides the whole unauthenticated section, both title and list, which
                        // matches what initUnAuthCommunity does when no rows come back.
                        mLLUnAuthTitle.setVisibility(View.GONE);
                        mUnAuthListView.setVisibility(View.GONE);
                        if (mUnAuthCommunityList != null) {
                            mUnAuthCommunityList.clear();
                        }
                        hideWaitDialog();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // mLLAuthCommunity is null until findViews has run, so a resume before the views exist
        // skips the full reload; the unauthenticated list is requested either way.
        if (mLLAuthCommunity != null) {
            getMyCommunity();
        }
        getUnAuthCommunity();
    }

    /**
     * Records the row confirmed for deletion, so the success callback removes that exact object
     * rather than whatever sits at the same position once the list has been replaced.
     */
    CommunityBean itemToBeDelete;

    private void initMyCommunity(List<CommunityBean> data) {
        Log.d(logTag, "initMyCommunity");
        mAuthCommunityList = data;
        // An empty result does not hide the title here; it keeps its current visibility, and only
        // the delete path hides it when the list becomes empty.
        if (!data.isEmpty()) {
            mLLAuthTitle.setVisibility(View.VISIBLE);
        }

        // The adapter and its control callbacks are created once; later queries only swap its
        // data, and the callbacks read the mAuthCommunityList field each time they run.
        if (mAuthAdapter == null) {
            mAuthAdapter = new MyCommunityAdapter(mContext, R.layout.item_my_community, new MyCommunityAdapter.ICommunityControl() {
                @Override
                public void onSetDef(int position) {
                    showWaitDialog();
                    // Uses the house and community ids of the tapped row; on success the houses
                    // are queried again so the list shows the new default.
                    RequestCenter.get().create(SetDefaultCommunityService.class)
                            .setDefault(
                                    mAuthCommunityList.get(position).getHouseId(),
                                    mAuthCommunityList.get(position).getCommunityId(), "0")
                            .enqueue(new CommonCallback<VitoJsonTemplateBean>() {
                                @Override
                                public void success(@NonNull VitoJsonTemplateBean data, @Nullable String rawJson) {
                                    queryUserHouses();
                                    hideWaitDialog();
                                }

                                @Override
                                public void fail(int code, @Nullable VitoJsonTemplateBean data, @Nullable String errorMsg) {
                                    hideWaitDialog();
                                    RequestCenter.showErrorInfo(errorMsg);
                                }
                            });
                }

                @Override
                public void onDelete(final int position) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(R.string.ask_delete_community_tip);
                    builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Captured before the request is sent, because the list may be
                            // replaced by another query while the delete is still running.
                            itemToBeDelete = mAuthCommunityList.get(position);
                            showWaitDialog();
                            RequestCenter.get().create(DeleteCommunityService.class)
                                    .delete(mAuthCommunityList.get(position).getHouseId(), mAuthCommunityList.get(position).getCommunityId())
                                    .enqueue(new CommonCallback<VitoJsonTemplateBean>() {
                                        @Override
                                        public void success(@NonNull VitoJsonTemplateBean data, @Nullable String rawJson) {
                                            hideWaitDialog();
                                            if (itemToBeDelete != null) {
                                                // Removes the row by object identity, not by index,
                                                // and the adapter is then told to redraw.
                                                mAuthCommunityList.remove(itemToBeDelete);
                                            }
                                            mAuthAdapter.notifyDataSetChanged();
                                            // The unauthenticated section is also reloaded after a
                                            // successful delete, and the authenticated title is
                                            // hidden once no rows are left.
                                            getUnAuthCommunity();
                                            if (mAuthCommunityList.isEmpty()) {
                                                mLLAuthTitle.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void fail(int code, @Nullable VitoJsonTemplateBean data, @Nullable String errorMsg) {
                                            hideWaitDialog();
                                            RequestCenter.showErrorInfo(errorMsg);
                                        }
                                    });

                        }
                    });
                    builder.create().show();

                }
            });
            mAuthAdapter.setData(mAuthCommunityList);
            mAuthListView.setAdapter(mAuthAdapter);
        } else {
            // Clearing and then setting the data, then assigning the adapter again, rebuilds the
            // list view from the new rows.
            mAuthAdapter.clearData();
            mAuthAdapter.setData(mAuthCommunityList);
            mAuthListView.setAdapter(mAuthAdapter);
        }
    }

    private void initUnAuthCommunity(VitoListJsonTempBean<CommunityBean> data) {
        Log.d("qh", "initUnAuthCommunity");
        // Both views are made visible first so that a success after an earlier failure shows the
        // section again; the check below hides them again when there are no rows.
        mLLUnAuthTitle.setVisibility(View.VISIBLE);
        mUnAuthListView.setVisibility(View.VISIBLE);
        // With no rows, the section is hidden, as it is after a failed request.
        if (data == null || data.getRows() == null || data.getRows().isEmpty()) {
            mLLUnAuthTitle.setVisibility(View.GONE);
            mUnAuthListView.setVisibility(View.GONE);
            return;
        }

        mUnAuthCommunityList = data.getRows();
        // Builds each row's display text from its community name and the unauthenticated house
        // name; rows with no house name keep whatever house message they already had.
        for (CommunityBean cb : mUnAuthCommunityList) {
            String houseMsg = cb.getUnAuthHouseName();
            if (houseMsg == null) continue;
            // For example, the house name "3-2" splits into "3" and "2", giving the community name
            // followed by "3号楼2单元3-2"; the full unsplit string is appended at the end.
            String[] house = houseMsg.split("-");
            cb.setHouseMsg(cb.getName() + house[0] + "号楼" +
                    house[1] + "单元" + houseMsg);
        }

        // A new adapter is created for each successful request, so the list never shows rows left
        // from an earlier adapter.
        mUnAuthAdapter = new MyUnAuthCommunityAdapter(mContext, R.layout.item_unauth_community);
        mUnAuthAdapter.setData(mUnAuthCommunityList);
        mUnAuthListView.setAdapter(mUnAuthAdapter);
        mUnAuthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AuthCommunityFragment fragment = new AuthCommunityFragment();
                // The position indexes mUnAuthCommunityList as it is when the click happens, which
                // is the same list that was given to the adapter.
                CommunityBean bean = mUnAuthCommunityList.get(position);
                Bundle bundle = new Bundle();
                // AuthCommunityFragment receives the display text along with the unauthenticated
                // house and community ids under these keys.
                bundle.putString("housemsg", bean.getHouseMsg());
                bundle.putString("houseid", bean.getUnauthHouseId());
                bundle.putString("communityid", bean.getUnAuthCommunityid());
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, true);
            }
        });

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
