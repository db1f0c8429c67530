/*
 * Implements a search screen for charging-pile sites: the user types or picks a site name, the
 * fragment queries a remote traffic service, and the matching stations appear in a list. A query
 * starts from the keyboard's search action or a history row, goes through GetData, and comes back
 * in onJsonDataGetSuccess, which swaps the history panel for the result panel. Tapping a result
 * sends that item back through the custom dialog listener and closes the fragment. Recent keywords
 * are kept in shared preferences: they are saved in onPause and the history rows are rebuilt in
 * onResume. The keyword field is shared state: both search paths set it, and onPause reads it when
 * saving.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ralbelio.adapter.RecycleAdapters.SearchMapResultAdapter;
import com.ralbelio.adapter.SearchBarSpinnerAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.base.utils.SharedPreferenceUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.SearchCtrller;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.data.traffic.ChargeInfo;
import com.ralbelio.data.traffic.ChargeListInfo;
import com.ralbelio.data.traffic.TrafficChargeList;
import com.ralbelio.data.traffic.TrafficRoot;
import com.ralbelio.encrypt.Base64Coder;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.traffic.BaseTraffficService;
import com.ralbelio.property.R;
import com.ralbelio.update.MD5Confirm;
import com.ralbelio.widget.AlertDialog;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMapBarFragment extends BaseFragment {
    EditText mSearchBar;
    Spinner mSpinner;
    private RecyclerView recyclerView;
    private LinearLayout mSearch_com;
    String accurateWord;
    String keyword;
    /**
     * Caps the stored history: a save writes at most this many keywords, with the newest first.
     */
    private static final int MAX_HISTORY_COUNT = 10;
    private List<String> mHistoryList = new ArrayList<>();
    private LinearLayout mLLSearchHistory;
    private Button mBtnClearHistory;
    private TextView mTvHotWords;
    private TextView mTvChangeHotWords;
    private RelativeLayout mResultView;
    public static final int REQUEST_SEARCH = 1001;
    String id;
    private RecyclerView mRecyclerView;
    private LinearLayout mHistoryView;
    private SearchMapResultAdapter mSearchMapAdapter;
    private TextView mTvNoData;
    private static final int GET_CHARGE_LIST = 1;

    /**
     * Preferences file name used by loading, saving and clearing history, all under the
     * "search_histroy" key.
     */
    private String PREFRENCEFILE = "PREFRENCEFILE";

    /**
     * One listener is shared by every history row, so it reads the text from the clicked row
     * instead of holding a value. Setting keyword here also means onPause will move this entry to
     * the front of the history.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v.findViewById(R.id.history_item);
            keyword = textView.getText().toString();
            mSearchBar.setText(keyword);
            GetData(keyword);
        }
    };

    /**
     * Reacts only to the IME search action and returns true to consume it. Any other action
     * returns false, so the editor's default handling still runs.
     */
    private TextView.OnEditorActionListener mOnEditorSearchListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.getText().toString();
                // Clears the old result and hides the keyboard before the new query starts. The
                // wait dialog stays up until GetData's callback hides it.
                clearSearchResult();
                hideKeyboard(v);
                showWaitDialog();
                GetData(keyword);
                // accurateWord is reset after each free-text search, so a later accurate search
                // does not reuse an earlier term.
                accurateWord = "";
                return true;
            }

            return false;
        }
    };

    protected void clearSearchResult() {
    }

    @Deprecated
    void doRefreshOrLoadMore(int pageNo, int totlePageSize) {
        SearchCtrller.getInstance().doRefreshOrLoadMore(accurateWord, keyword, mSpinner.getSelectedItem().toString(), pageNo, totlePageSize, new BaseCallback<SearchPageBean<SearchShopBean>>() {
            @Override
            public void success(@NonNull SearchPageBean<SearchShopBean> searchPageBeanSearchShopBean, @Nullable String tag) {
            }

            @Override
            public void fail(int code, @Nullable SearchPageBean<SearchShopBean> errData, @Nullable String msg) {
            }
        }, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
            @Override
            public void success(@NonNull SearchPageBean<SearchGoodsBean> searchPageBeanSearchProdBean, @Nullable String tag) {
            }

            @Override
            public void fail(int code, @Nullable SearchPageBean<SearchGoodsBean> errData, @Nullable String msg) {
            }
        });
    }

    @Deprecated
    void doAccurateSearch(String sortType, int pageNo, int totlePageSize) {
        SearchCtrller.getInstance().doAccurateSearch(accurateWord, keyword, sortType, pageNo, totlePageSize, new BaseCallback<SearchPageBean<SearchShopBean>>() {
            @Override
            public void success(@NonNull SearchPageBean<SearchShopBean> searchPageBeanSearchShopBean, @Nullable String tag) {
            }

            @Override
            public void fail(int code, @Nullable SearchPageBean<SearchShopBean> errData, @Nullable String msg) {
            }
        }, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
            @Override
            public void success(@NonNull SearchPageBean<SearchGoodsBean> searchPageBeanSearchProdBean, @Nullable String tag) {
            }

            @Override
            public void fail(int code, @Nullable SearchPageBean<SearchGoodsBean> errData, @Nullable String msg) {
            }
        });
    }

    /**
     * Builds a signed request for charge piles whose colony name matches spotName and sends it off
     * the calling thread with enqueue; both callbacks hide the wait dialog. The payload is a small
     * JSON object, Base64-encoded, sent with the app id, the current date and an MD5 signature.
     */
    void GetData(String spotName){
        showWaitDialog();
        TypeReference<TrafficRoot<TrafficChargeList<ChargeInfo<ChargeListInfo>>>> rootReference
                = new TypeReference<TrafficRoot<TrafficChargeList<ChargeInfo<ChargeListInfo>>>>() {
        };
        Map<String, String> clientParams = new HashMap<>();
        String appId = "YOUR_APP_ID";
        clientParams.put("appId", appId);
        String key = "YOUR_APP_KEY";
        // JSONObject.quote escapes and wraps the site name, so quotes or backslashes typed by the
        // user cannot break the JSON payload.
        String data = "{\"type\":\"chargePiles\",\"colonyName\":" + JSONObject.quote(spotName) + "}";
        data = Base64Coder.encode(data);
        clientParams.put("data", data);
        // The date is formatted as yyyy-MM-dd, so the signature input changes only once per day.
        // The same string is sent as dateTime and used in the hash, and both must match.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        clientParams.put("dateTime", dateTime);
        // request signature: MD5 of appId + key + date + encoded data
        String d = appId + key + dateTime + data;
        String um = MD5Confirm.getStringMD5(d, "UTF-8");
        clientParams.put("u", um);
        RequestCenter.get().create(BaseTraffficService.class).query(
                "http://www.traffic-service.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do"
                        , clientParams).enqueue(new CommonCallback<TrafficRoot>() {
            @Override
            public void success(@NonNull TrafficRoot info, @Nullable String msg) {
                hideWaitDialog();
                // 按 rootReference 解析：分区的充电站列表
                onJsonDataGetSuccess((TrafficRoot) JsonUtils.createObjectMapper().convertValue(info, rootReference));
            }

            @Override
            public void fail(int code, @Nullable TrafficRoot root, @Nullable String msg) {
                hideWaitDialog();
                // The server's message is shown as given. The panels are left as they are, so the
                // history view stays visible after a failed request.
                RequestCenter.showErrorInfo(msg);
            }
        });
    }
    /**
     * Flattens the per-county lists into one list. For example, counties with 2, 0 and 3 stations
     * give 5 rows. Null or empty county lists are skipped. A null root or one that does not report
     * success gives only a toast, and the panels are not changed.
     */
    private void onJsonDataGetSuccess(TrafficRoot root) {
        hideWaitDialog();
        ArrayList<ChargeListInfo> mList = new ArrayList<>();
        if(root != null && root.root_success){
            TrafficChargeList<ChargeInfo<ChargeListInfo>> data = ((TrafficRoot<TrafficChargeList<ChargeInfo<ChargeListInfo>>>) root).root_data;
            List<ChargeInfo<ChargeListInfo>> mChargeList = data.queryCountyList;
            Bundle mBundle = new Bundle();
            for (ChargeInfo<ChargeListInfo> info : mChargeList) {
                ArrayList<ChargeListInfo> list = info.getQueryList();
                if (list != null && list.size() != 0) {
                    mList.addAll(list);
                }
            }

            // The history panel is hidden and the result panel is shown only on a successful
            // response, even when that response has no stations.
            mHistoryView.setVisibility(View.GONE);
            mResultView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created for every result, so nothing from the
            // previous query remains.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mSearchMapAdapter = new SearchMapResultAdapter(
                    mList
                    , mContext
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked row's tag is parsed as its position to fetch the item. The item
                    // is handed back with the fragment's request code and RESULT_OK before the
                    // back press closes the screen. With no listener set, the screen still closes
                    // and nothing is returned.
                    if (null != mCustomDialogEventListener) {
                        mCustomDialogEventListener.OnFragmentBackDataEvent(
                                mRequestCode, Activity.RESULT_OK, mSearchMapAdapter.getItem(Integer.valueOf(v.getTag().toString())));
                    }
                    getActivity().onBackPressed();
                }
            });
            mRecyclerView.setAdapter(mSearchMapAdapter);
            // The "no data" label shows only when the successful response had no stations.
            if (null != mSearchMapAdapter && mSearchMapAdapter.getItemCount()>0){
                mTvNoData.setVisibility(View.GONE);
            }else {
                mTvNoData.setVisibility(View.VISIBLE);
            }
        }else{
            ToastShow.toastShow(R.string.search_no_data, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The right action bar button does the same thing as the left one.
     */
    public void onClickActionbarRightBtn(View view) {
        onClickActionbarLeftBtn(null);
    }

    /**
     * The list and the row views are cleared first, so calling this on each onResume rebuilds the
     * rows instead of adding duplicates.
     */
    private void initSearchHistory() {
        mHistoryList.clear();
        mLLSearchHistory.removeAllViews();
        loadHistory();
        for (String str : mHistoryList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_history_list_item, null);
            view.setOnClickListener(mOnClickListener);
            TextView textView = (TextView) view.findViewById(R.id.history_item);
            textView.setText(str);
            mLLSearchHistory.addView(view);
        }
    }

    /**
     * Reads the stored history as one comma-separated string and skips empty pieces. An empty or
     * missing value leaves mHistoryList empty.
     */
    private void loadHistory() {
        String historyStr = SharedPreferenceUtil.getStringInfoFromSharedPreferences(mContext, PREFRENCEFILE, "search_histroy");
        if (TextUtils.isEmpty(historyStr)) {
            return;
        }
        String[] h = historyStr.split(",");
        for (String item : h) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            mHistoryList.add(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initSearchHistory();
    }

    /**
     * Only a non-empty keyword is saved. A screen left without any search or prefill adds nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(keyword)) {
            saveSearchHistory(keyword);
        }
    }

    /**
     * The keyword is always placed first, and an earlier copy is removed so it is not listed
     * twice. For example, with 12 stored entries and a new keyword, it writes the keyword plus
     * entries 0 to 8, which is 10 in total. Only the stored value changes; onResume reloads
     * mHistoryList from it.
     */
    void saveSearchHistory(String keyword) {
        List<String> list = new ArrayList<String>();
        if (mHistoryList.contains(keyword)) {
            list.add(keyword);
            mHistoryList.remove(keyword);
        } else {
            list.add(keyword);
        }
        // The loop copies MAX_HISTORY_COUNT - 1 older entries, which together with the keyword
        // fills the cap exactly.
        if (mHistoryList.size() > MAX_HISTORY_COUNT - 1) {
            for (int i = 0; i <= MAX_HISTORY_COUNT - 2; i++) {
                list.add(mHistoryList.get(i));
            }
        } else {
            list.addAll(mHistoryList);
        }
        SharedPreferenceUtil.setStringListFromSharedPreferences(mContext, PREFRENCEFILE, "search_histroy", list);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_search_com, null);
    }

    /**
     * Binds the views from contentView. The other methods here use these fields, so they stay null
     * until this runs.
     */
    @Override
    public void findViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mLLSearchHistory = (LinearLayout) contentView.findViewById(R.id.ll_search_history);
        mSearch_com = (LinearLayout) contentView.findViewById(R.id.search_com);
        mBtnClearHistory = (Button) contentView.findViewById(R.id.btn_clear_history);
        mTvHotWords = (TextView) contentView.findViewById(R.id.hot_search_title);
        mTvChangeHotWords = (TextView) contentView.findViewById(R.id.tv_change_hotword);
        mResultView = (RelativeLayout) contentView.findViewById(R.id.rl_result);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mTvNoData = (TextView) contentView.findViewById(R.id.tv_no_data);
        mHistoryView = (LinearLayout) contentView.findViewById(R.id.history_content);
        mSearchBar = (EditText) contentView.findViewById(R.id.et_input);
    }

    @Override
    public void initHeader() {
        header.setTitle("搜索");
    }


    @Override
    public void initContent() {
        CharSequence[] strs = mContext.getResources().getTextArray(R.array.search_type);
        SearchBarSpinnerAdapter adapter = new SearchBarSpinnerAdapter(mContext
                , R.layout.search_spinner_dropdown, strs);
        adapter.setDropDownViewResource(R.layout.search_spinner);

        mSearchBar.setOnEditorActionListener(mOnEditorSearchListener);
        // A "keyword" argument fills the search bar and sets keyword but does not start a query.
        // Because keyword is set, onPause will still save it to history.
        Bundle args = getArguments();
        if (args != null) {
            if (args.getString("keyword") != null) {
                keyword = args.getString("keyword");
                mSearchBar.setText(keyword);
            }
        }
        mSearchBar.setHint("请输入充电桩站点名");
    }

    @Override
    public void setListener() {
        // Clearing history first asks for confirmation. Cancel only closes the dialog.
        mBtnClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.clear_search_history_tip);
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
                        // Clears the in-memory list, the rows on screen and the stored value. The
                        // stored empty string makes loadHistory return no entries the next time it
                        // runs.
                        mHistoryList.clear();
                        mLLSearchHistory.removeAllViews();
                        SharedPreferenceUtil.setStringInfoFromSharedPreferences(mContext, PREFRENCEFILE, "search_histroy", "");
                    }
                });
                builder.create().show();
            }
        });
    }
}
