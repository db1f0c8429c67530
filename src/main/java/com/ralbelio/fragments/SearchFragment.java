/*
 * General search screen that combines saved keyword history with a grid of hot words fetched for
 * the type chosen in the spinner. onResume rebuilds history rows from the comma-split string
 * stored under "search_histroy", onPause puts the current keyword at the front of that store, and
 * the clear dialog wipes memory, rows and storage. Picking a spinner entry sets mKType to "goods"
 * or "shop" and requests hot words; showHotWords turns the returned rows into strings for
 * ClassAdapter's four-column grid. Tapping a hot word or a history row fills the search bar and
 * runs doSearch, which hands shop and goods callbacks to the inherited search.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.base.BaseRecyclerViewAdapter;
import com.ralbelio.base.BaseViewHolder;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.SharedPreferenceUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.SearchResult.HotWord;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryHisKeywordService;
import com.ralbelio.property.R;
import com.ralbelio.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends SearchBarFragment {

    private static final int GET_HOTWORDS = 1;
    /**
     * Cap on stored keywords: saveSearchHistory keeps the new keyword plus at most
     * MAX_HISTORY_COUNT - 1 older ones, so at most ten.
     */
    private static final int MAX_HISTORY_COUNT = 10;
    private RecyclerView recyclerView;
    private LinearLayout mLLSearchHistory;
    private Button mBtnClearHistory;
    private LinearLayout mSearch_com;
    /**
     * Hot word type sent with each query; starts as "goods" and changes only on spinner selection.
     */
    private String mKType = "goods";
    private TextView mTvHotWords;
    private TextView mTvChangeHotWords;
    /**
     * Incremented by the change-word click before each reload.
     */
    int hotwordPageNo = 1;
    int hotwordPageSize = 12;
    private ClassAdapter classAdapter;
    /**
     * Strings currently shown in the grid; replaced by a new list on each non-empty hot word
     * response and read by position when a word is tapped.
     */
    private ArrayList<String>hotWordList;
    /**
     * In-memory copy of the stored history, refilled on every resume; saveSearchHistory also
     * removes a repeated keyword from it.
     */
    List<String> mHistoryList = new ArrayList<>();
    private String PREFRENCEFILE = "PREFRENCEFILE";


    public SearchFragment() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onClickActionbarRightBtn(View view) {
        onClickActionbarLeftBtn(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        initSearchHistory();
    }

    @Override
    public void initContent() {
        super.initContent();
        // The change-word text reloads hot words for the current type.
        mTvChangeHotWords.setOnClickListener(mChangeWordOnClickListener);
        mSearch_com.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        // hotWordList is still null here, so the grid stays empty until showHotWords calls
        // setList.
        classAdapter = new ClassAdapter(mContext,hotWordList);
        classAdapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int pos) {
                // pos indexes hotWordList, which lines up with the grid because showHotWords
                // passes this same list to setList.
                keyword = hotWordList.get(pos);
                mSearchBar.setText(keyword);
                doSearch();
            }
        });
        recyclerView.setAdapter(classAdapter);
    }

    private void getHotword(String type) {
        // Asynchronous query for hot words of the given type; success fills the grid, failure
        // hides it with its title.
        RequestCenter.get()
                .create(QueryHisKeywordService.class)
                .query(type)
                .enqueue(new BaseCallback<VitoListJsonTempBean<HotWord>>() {
                    @Override
                    public void success(@NonNull VitoListJsonTempBean<HotWord> response, @Nullable String msg) {
                        showHotWords(response);
                    }

                    @Override
                    public void fail(int errorType, @Nullable VitoListJsonTempBean<HotWord> response, @Nullable String msg) {
                        // Both views stay hidden until a later success, where showHotWords makes
                        // them visible again.
                        mTvHotWords.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a non-empty keyword is saved, so leaving without searching leaves the stored
        // history unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            saveSearchHistory(keyword);
        }
    }

    /**
     * 保存历史记录
     *
     * @param keyword
     */
    void saveSearchHistory(String keyword) {
        // The new list always starts with the keyword, followed by older entries in their stored
        // order.
        List<String> keyWords = new ArrayList<>();
        if (mHistoryList.contains(keyword)) {
            keyWords.add(keyword);
            // Removing the repeat keeps a keyword from appearing twice; remove(Object) drops only
            // its first match.
            mHistoryList.remove(keyword);
        } else {
            keyWords.add(keyword);
        }
        // The size > 8 check keeps get(i) in range for i from 0 to 8. Example: ten stored entries
        // and a new keyword gives the keyword plus the first nine; a repeat among nine leaves
        // eight, all copied, giving nine.
        if (mHistoryList.size() > MAX_HISTORY_COUNT - 2) {
            for (int i = 0; i < MAX_HISTORY_COUNT - 1; i++) {
                keyWords.add(mHistoryList.get(i));
            }
        } else {
            keyWords.addAll(mHistoryList);
        }
        // Only keyWords is written; mHistoryList keeps its changed state until the next resume
        // rebuilds it from storage.
        SharedPreferenceUtil.setStringListFromSharedPreferences(mContext, PREFRENCEFILE, "search_histroy", keyWords);
    }

    //加载历史词标签
    private void initSearchHistory() {
        // Clearing first stops entries and rows from doubling on each resume.
        mHistoryList.clear();
        mLLSearchHistory.removeAllViews();
        loadHistory();
        for (String str : mHistoryList) {
            // Each row is inflated without a parent and shares mOnClickListener, which reads the
            // keyword back from the row's history_item text.
            View item = LayoutInflater.from(mContext).inflate(R.layout.search_history_list_item, null);
            item.setOnClickListener(mOnClickListener);
            TextView tv = (TextView) item.findViewById(R.id.history_item);
            tv.setText(str);
            mLLSearchHistory.addView(item);
        }
    }

    private void loadHistory() {
        String historyStr = SharedPreferenceUtil.getStringInfoFromSharedPreferences(mContext, PREFRENCEFILE, "search_histroy");
        // An empty stored value, as the clear dialog writes, yields no rows.
        if (TextUtils.isEmpty(historyStr)) {
            return;
        }
        // Entries are recovered by splitting on commas, and empty pieces are skipped.
        String[] history = historyStr.split(",");
        for (String his : history) {
            if (!TextUtils.isEmpty(his)) {
                mHistoryList.add(his);
            }
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_search, null);
    }

    @Override
    public void findViews() {
        // The inherited findViews runs first, before this layout's own views are looked up.
        super.findViews();
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mLLSearchHistory = (LinearLayout) contentView.findViewById(R.id.ll_search_history);
        mSearch_com = (LinearLayout) contentView.findViewById(R.id.search_com);
        mBtnClearHistory = (Button) contentView.findViewById(R.id.btn_clear_history);
        mTvHotWords = (TextView) contentView.findViewById(R.id.hot_search_title);
        mTvChangeHotWords = (TextView) contentView.findViewById(R.id.tv_change_hotword);
    }

    @Override
    public void initHeader() {
        header.setTitle("搜索");
    }

    @Override
    public void setListener() {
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
                        // Confirming clears the in-memory list, the shown rows and the stored
                        // value together, so the next resume also shows nothing.
                        dialog.dismiss();
                        mHistoryList.clear();
                        mLLSearchHistory.removeAllViews();
                        SharedPreferenceUtil.setStringInfoFromSharedPreferences(mContext, PREFRENCEFILE, "search_histroy", "");
                    }
                });
                builder.create().show();
            }
        });
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 0 or 1 keeps the previous type but still reloads hot
                // words below.
                if (position == 0) {
                    mKType = "goods";
                } else if (position == 1) {
                    mKType = "shop";
                }
                // Every selection, even of the type already chosen, sends a new hot word request.
                getHotword(mKType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The click arrives on the whole row, so the keyword is read from its history_item
            // child.
            TextView tv = (TextView) view.findViewById(R.id.history_item);
            keyword = tv.getText().toString();
            mSearchBar.setText(keyword);
            doSearch();
        }
    };

    private void doSearch() {
        // Both shop and goods callbacks hide the wait dialog, on success and on failure. Failures
        // show the returned message through RequestCenter.
        doSearch(new BaseCallback<SearchPageBean<SearchShopBean>>() {
            @Override
            public void success(@NonNull SearchPageBean<SearchShopBean> response, @Nullable String msg) {
                // The result is handled before the wait dialog is hidden.
                dealShopSearchResultForSuccess(response);
                hideWaitDialog();
            }

            @Override
            public void fail(int errorType, @Nullable SearchPageBean<SearchShopBean> response, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        }, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
            @Override
            public void success(@NonNull SearchPageBean<SearchGoodsBean> response, @Nullable String msg) {
                dealGoodsSearchResultForSuccess(response);
                hideWaitDialog();
            }

            @Override
            public void fail(int errorType, @Nullable SearchPageBean<SearchGoodsBean> response, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    private View.OnClickListener mChangeWordOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The counter is raised first, then hot words are requested again for the current
            // mKType.
            hotwordPageNo++;
            getHotword(mKType);
        }
    };

    private void showHotWords(VitoListJsonTempBean<HotWord>data) {
        mTvHotWords.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // Title and grid are shown before the check; an empty page shows a long toast and returns
        // before setList, so the words already in the grid stay.
        if (data.getRows().size() == 0) {
            ToastShow.toastShow("没有更多热词了", Toast.LENGTH_LONG);
            return;
        }

        ArrayList<HotWord>datas =data.getRows();
        // A fresh list each time, so the item click listener always reads the list the adapter was
        // last given.
        hotWordList = new ArrayList<String>();
        for (HotWord w:datas){
            hotWordList.add(w.getHotWord());
        }
        classAdapter.setList(hotWordList);
    }

    /**
     * Adapter of plain strings for the hot word grid; being static, mContext in getViewHolder is
     * the adapter's inherited field, not the fragment's.
     */
    private static final class ClassAdapter extends BaseRecyclerViewAdapter<String,ClassViewholder> {

        public ClassAdapter(Context context,@Nullable List<String> list) {
            super(context, list);
        }

        @Override
        public ClassViewholder getViewHolder(ViewGroup parent, int viewType, BaseRecyclerViewAdapter.OnItemClickListener itemClickListener, BaseRecyclerViewAdapter.OnItemClickListener2 itemClickListener2) {
            // Inflated against the parent for its layout params but not attached, as the
            // RecyclerView attaches holders itself.
            return new ClassViewholder(LayoutInflater.from(mContext).inflate(R.layout.search_hotword_label,parent,false),
                    itemClickListener, itemClickListener2);
        }
    }
    /**
     * Holder for one hot word label; the click listeners are passed straight to BaseViewHolder.
     */
    private static final class  ClassViewholder extends BaseViewHolder<String> {
        public ClassViewholder(View root, BaseRecyclerViewAdapter.OnItemClickListener itemClickListener, BaseRecyclerViewAdapter.OnItemClickListener2 itemClickListener2) {
            super(root, itemClickListener,itemClickListener2);
        }

        /**
         * The label layout's root view must be a TextView, or this cast throws ClassCastException.
         */
        @Override
        public void setData(String str){
            ((TextView)itemView).setText(str);
        }
    }

}
