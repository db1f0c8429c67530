/*
 * Keeps a search history for a search screen built on SearchMapBarFragment. The history lives in
 * shared preferences. onResume reloads it and rebuilds one tappable row per entry, and onPause
 * stores the current keyword at the front, capped at MAX_HISTORY_COUNT entries. Tapping a row
 * reruns that keyword through the search bar and GetData. The clear button asks for confirmation
 * before wiping the stored and shown history.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.base.utils.SharedPreferenceUtil;
import com.ralbelio.property.R;
import com.ralbelio.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>充电桩搜索界面(已经废弃)</p>
 */
@Deprecated
public class TrafficSearchFragment extends SearchMapBarFragment {
    public static final int REQUEST_SEARCH = 1001;
    /**
     * Entries in display order, newest first as written by saveSearchHistory. Each resume rebuilds
     * it from preferences, and the save reads it.
     */
    private List<String> mHistoryList = new ArrayList<String>();

    private RecyclerView recyclerView;
    private LinearLayout mLLSearchHistory;
    private LinearLayout mSearch_com;
    private TextView mTvHotWords;
    private TextView mTvChangeHotWords;
    private Button mBtnClearHistory;
    /**
     * Preferences file name. Every read and write in this class uses the key "search_histroy" in
     * it, spelled the same way.
     */
    private String PREFRENCEFILE = "PREFRENCEFILE";
    private EditText inputView;
    private static final int GET_CHARGE_LIST = 1;
    /**
     * Upper bound on stored entries: saveSearchHistory keeps the new keyword plus at most
     * MAX_HISTORY_COUNT - 1 older ones.
     */
    private static final int MAX_HISTORY_COUNT = 10;

    @Override
    public boolean onBackPressed() {
        // The caller is told the screen closed with RESULT_CANCELED and no data before the
        // default back handling runs.
        if (mCustomDialogEventListener != null) {
            mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_CANCELED, null);
        }
        return false;
    }

    @Override
    public void onClickActionbarRightBtn(View v) {
        // Runs the left button's handler with a null view, so that handler must accept null.
        onClickActionbarLeftBtn(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        initSearchHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null or empty keyword is not saved.
        if (TextUtils.isEmpty(keyword)) {
        } else {
            saveSearchHistory(keyword);
        }
    }

    @Override
    void saveSearchHistory(String searchHistory) {
        // The new keyword always goes first, and any earlier copy is removed so it appears only
        // once.
        List<String> list = new ArrayList<String>();
        if (mHistoryList.contains(searchHistory)) {
            list.add(searchHistory);
            mHistoryList.remove(searchHistory);
        } else {
            list.add(searchHistory);
        }

        // Trace: with 9 older entries, 9 > 8, so indices 0 to 8 are copied, giving 10 in all. With
        // 8 or fewer, all are kept. If the keyword was among 9, removing it leaves 8 and the
        // result has 9.
        if (mHistoryList.size() > MAX_HISTORY_COUNT - 2) {
            for (int i = 0; i < MAX_HISTORY_COUNT - 1; i++) {
                list.add(mHistoryList.get(i));
            }
        } else {
            list.addAll(mHistoryList);
        }
        // The whole list overwrites the stored value. mHistoryList and the rows on screen stay as
        // they are until the next onResume.
        SharedPreferenceUtil.setStringListFromSharedPreferences(getActivity(), PREFRENCEFILE, "search_histroy", list);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TextView item = (TextView) v.findViewById(R.id.history_item);
            // The tapped row's text becomes the keyword, so onPause later moves it to the front of
            // the history.
            keyword = item.getText().toString();
            mSearchBar.setText(keyword);
            GetData(keyword);
        }
    };

    private void initSearchHistory() {
        // The list and the views are emptied first, so repeated resumes do not duplicate rows.
        mHistoryList.clear();
        mLLSearchHistory.removeAllViews();
        loadHistory();
        for (String history : mHistoryList) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.search_history_list_item, null);
            view.setOnClickListener(mOnClickListener);
            TextView item = (TextView) view.findViewById(R.id.history_item);
            item.setText(history);
            mLLSearchHistory.addView(view);
        }
    }

    // 读取搜索历史
    private void loadHistory() {
        String entries = SharedPreferenceUtil.getStringInfoFromSharedPreferences(getActivity(), PREFRENCEFILE,
                "search_histroy");
        // A missing value, or the empty string the clear button writes, leaves the list empty.
        if (TextUtils.isEmpty(entries)) {
            return;
        }
        // Stored text is split on commas and empty pieces are dropped, so a keyword containing a
        // comma comes back as several entries.
        for (String str : entries.split(",")) {
            if (!TextUtils.isEmpty(str)) {
                mHistoryList.add(str);
            }
        }
    }

    @Override
    public void initHeader() {
        super.initHeader();
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_search_com, null);
    }

    @Override
    public void findViews() {
        super.findViews();
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mLLSearchHistory = (LinearLayout) contentView.findViewById(R.id.ll_search_history);
        mSearch_com = (LinearLayout) contentView.findViewById(R.id.search_com);
        mBtnClearHistory = (Button) contentView.findViewById(R.id.btn_clear_history);
        mTvHotWords = (TextView) contentView.findViewById(R.id.hot_search_title);
        mTvChangeHotWords = (TextView) contentView.findViewById(R.id.tv_change_hotword);
        inputView = (EditText) contentView.findViewById(R.id.et_input);
    }

    @Override
    public void initContent() {
        inputView.setHint("请输入充电桩站点名");
        mBtnClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is cleared only from the positive button; cancel just dismisses the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.clear_search_history_tip);
                builder.setNegativeButton(R.string.str_cancel, new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.str_ok, new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mHistoryList.clear();
                        mLLSearchHistory.removeAllViews();
                        // An empty string is stored, which loadHistory treats as no history.
                        SharedPreferenceUtil.setStringInfoFromSharedPreferences(getActivity(), PREFRENCEFILE,
                                "search_histroy", "");
                    }
                });
                builder.create().show();
            }
        });
    }


}
