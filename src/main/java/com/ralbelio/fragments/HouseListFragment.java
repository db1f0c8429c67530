/*
 * Lists communities and lets the user narrow them by name. A server search by name fills arrayList
 * with all returned rows and resultList with the rows shown. Typing filters arrayList locally into
 * resultList. Pressing the keyboard search action clears the rows and queries the server again.
 * Tapping a row opens either a water fee statistics screen or a company fees screen, chosen by the
 * "type" argument, and passes the row's community id and name along.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelio.adapter.HouseAdapter;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.HouseBean;
import com.ralbelio.fragments.statistics.CommunityidWaterFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class HouseListFragment extends BaseFragment {
    private static final int REQUEST_DATA = 1001;

    EditText mEditText;
    RecyclerView mRecyclerView;
    HouseAdapter mHouseAdapter;
    /**
     * Holds the last full server result, and local text filtering always starts from it.
     */
    private ArrayList<HouseBean> arrayList;
    /**
     * Holds the rows currently handed to the adapter: either a copy of arrayList or a filtered
     * subset of it.
     */
    private ArrayList<HouseBean> resultList;
    String title, mType;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_list_house, null);
    }

    @Override
    public void findViews() {
        mEditText = (EditText) contentView.findViewById(R.id.et_search_company);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        // Limits the search box to 10 characters.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    @Override
    public void initHeader() {
        Bundle arguments = getArguments();
        // Requires an arguments bundle. "type" must also be present, because the row click handler
        // calls equals on mType.
        title = arguments.getString("tText");
        mType = arguments.getString("type");
        header.setTitle(title);
        header.setTitleSize(16, true);
    }

    @Override
    public void initContent() {
        // The first load searches with an empty name. The result is stored and shown when it
        // arrives.
        getData("");
    }

    @Override
    public void setListener() {


        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is skipped until a non-empty result has loaded, so text typed before
                // then leaves the list as it is.
                if (arrayList != null && !arrayList.isEmpty()) {
                    resultList = new ArrayList<HouseBean>();
                    for (HouseBean dt : arrayList) {
                        // The match is a case-sensitive substring test. Empty text matches every
                        // row, so clearing the box restores the full arrayList; for example,
                        // typing "园" keeps only names containing that character.
                        if (dt.getCommunityname() != null && dt.getCommunityname().contains(s)) {
                            resultList.add(dt);
                        }
                    }
                    showHouseList();
                } else {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Pressing search clears the shown rows and reloads by the typed name. The new
                    // result is shown when it arrives.
                    if (mHouseAdapter != null) {
                        // The shown rows are cleared at once, so stale rows do not stay visible
                        // while the new request runs.
                        mHouseAdapter.clearData();
                    }
                    // A successful reply replaces arrayList, so later typing filters within this
                    // server result rather than the earlier one.
                    getData(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void getData(String communityName) {
        // The wait dialog is hidden again in both doThingsByJsonOk and the fail path.
        showWaitDialog();
        RequestCenter.get().create(SystemUseService.class).checkCommunNameSearch("appCommunity", communityName).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object o, @Nullable String message) {
                // The untyped callback passes the raw body on, and doThingsByJsonOk casts it to a
                // list of HouseBean.
                doThingsByJsonOk(o, REQUEST_DATA);
            }

            @Override
            public void fail(int code, @Nullable Object o, @Nullable String message) {
                hideWaitDialog();
                doThingsByJsonFail(code, message, code);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    public void doThingsByJsonOk(Object result, int requestCode) {
        hideWaitDialog();
        arrayList = (ArrayList<HouseBean>) result;
        // The shown list starts as a separate copy holding every loaded row.
        resultList = new ArrayList<HouseBean>(arrayList);
        showHouseList();
    }

    public void doThingsByJsonFail(int failCode, String error, int requestCode) {

        hideWaitDialog();
    }

    private void showHouseList() {
        // A new layout manager is set on every call, including calls made on each keystroke.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter and its click listener are created once. Later calls only swap in the new
        // resultList and refresh.
        if (mHouseAdapter == null) {
            mHouseAdapter = new HouseAdapter(resultList, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position comes from the clicked view's tag and is looked up in the
                    // adapter's current data, so it matches the filtered rows on screen rather
                    // than arrayList.
                    int pos = (int) v.getTag();
                    // Only the exact type "count_water" opens the water statistics screen, and it
                    // also forwards that type. Every other type opens the company fees screen.
                    if (mType.equals("count_water")) {
                        BaseFragment fg = (BaseFragment) FragmentFactory.getInstance().createFragment(CommunityidWaterFragment.class);
                        Bundle b = new Bundle();
                        b.putString("tText", "水电燃气费用缴纳统计");
                        b.putString("communityId", mHouseAdapter.getData().get(pos).getCommunityid());
                        b.putString("communityName", mHouseAdapter.getData().get(pos).getCommunityname());
                        b.putString("type", "count_water");
                        fg.setArguments(b);
                        replaceChildContainer(fg, true);
                    } else {
                        BaseFragment fg = (BaseFragment) FragmentFactory.getInstance().createFragment(CompanyFeesFragment.class);
                        Bundle b = new Bundle();
                        b.putString("tText", "小区物业费缴费标准");
                        b.putString("communityId", mHouseAdapter.getData().get(pos).getCommunityid());
                        b.putString("communityName", mHouseAdapter.getData().get(pos).getCommunityname());
                        fg.setArguments(b);
                        replaceChildContainer(fg, true);
                    }
                }
            });
            mRecyclerView.setAdapter(mHouseAdapter);
        } else {
            mHouseAdapter.setData(resultList);
            mHouseAdapter.notifyDataSetChanged();
        }
    }
}
