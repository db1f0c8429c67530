/*
 * Search screen that carries a shop id from its arguments, keeps recent keywords in shared
 * preferences and opens a result fragment when a past keyword is tapped. History moves in a cycle:
 * onResume reloads the stored comma-split string into mHistoryList and rebuilds one row per entry,
 * onPause writes the current keyword to the front of the stored list, and the clear dialog wipes
 * the list, the rows and the stored value. A tapped row fills the search bar, fetches results and
 * passes them, with the shop id, to SearchResultComFragment in the child container.
 */
package com.ralbelio.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.utils.SharedPreferenceUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.property.R;
import com.ralbelio.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchComFragment extends SearchComBarFragment {
    /**
     * Cap on stored keywords: saveSearchHistory keeps the new keyword plus at most
     * MAX_HISTORY_COUNT - 1 older ones, so at most ten.
     */
    private static final int MAX_HISTORY_COUNT = 10;
    private RecyclerView recyclerView;
    private LinearLayout mLLSearchHistory;
    private Button mBtnClearHistory;
    private ImageView mLeft_view;
    private EditText mEditText;
    /**
     * In-memory copy of the stored history, refilled by initSearchHistory on every resume;
     * saveSearchHistory also removes a repeated keyword from it.
     */
    List<String> mHistoryList = new ArrayList<>();
    /**
     * Preference file name used for every read, write and clear of the "search_histroy" key.
     */
    private String PREFRENCEFILE="PREFRENCEFILE";//preferenceFile
    private TextView mTvHotWords;

    public SearchComFragment() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onClickActionbarRightBtn(View v){
        this.onClickActionbarLeftBtn(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up what onPause saved, so a keyword searched before
        // leaving appears first on return.
        initSearchHistory();
    }

    @Override
    public void initContent() {
        super.initContent();
        // getArguments() must be non-null here or this throws; the "shop_id" value read here is
        // forwarded as "shop_id" to the result fragment.
        id=getArguments().getString("shop_id");
        mLeft_view.setVisibility(View.VISIBLE);
        mEditText.setHint(R.string.search_commodity);
        header.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a non-empty keyword is saved, so leaving without searching leaves the stored
        // history unchanged.
        if(!TextUtils.isEmpty(keyword)){
            saveSearchHistory(keyword);
        }
    }

    /**
     * 保存历史记录
     * @param keyword
     */
    void saveSearchHistory(String keyword){
        // The new list always starts with the keyword, followed by older entries in their stored
        // order.
        List<String> keyWords = new ArrayList<>();
        if (mHistoryList.contains(keyword)){
            keyWords.add(keyword);
            // Removing the repeat keeps a keyword from appearing twice; remove(Object) drops only
            // its first match.
            mHistoryList.remove(keyword);
        }else{
            keyWords.add(keyword);
        }
        // The size > 8 check guarantees get(i) stays in range for i from 0 to 8. Example: ten
        // stored entries and a new keyword gives the keyword plus the first nine, dropping the
        // tenth; a repeat among nine leaves eight, which are all copied, giving nine.
        if (mHistoryList.size() > MAX_HISTORY_COUNT-2) {
            for (int i=0;i<MAX_HISTORY_COUNT-1;i++) {
                keyWords.add(mHistoryList.get(i));
            }
        }else{
            keyWords.addAll(mHistoryList);
        }
        // Only keyWords is written; mHistoryList keeps its changed state until the next resume
        // rebuilds it from storage.
        SharedPreferenceUtil.setStringListFromSharedPreferences(getActivity(), PREFRENCEFILE, "search_histroy", keyWords);
    }

    //加载历史词标签
    private void initSearchHistory() {
        // Clearing first stops entries and rows from doubling on each resume.
        mHistoryList.clear();
        mLLSearchHistory.removeAllViews();
        loadHistory();
        for(String str: mHistoryList){
            // Each row is inflated without a parent and shares mOnClickListener, which reads the
            // keyword back from the row's history_item text.
            View item = getActivity().getLayoutInflater().inflate(R.layout.search_history_list_item,null);
            item.setOnClickListener(mOnClickListener);
            TextView tv = (TextView)item.findViewById(R.id.history_item);
            tv.setText(str);
            mLLSearchHistory.addView(item);
        }
    }
    private void loadHistory() {
        String historyStr = SharedPreferenceUtil.getStringInfoFromSharedPreferences(getActivity(), PREFRENCEFILE, "search_histroy");
        // An empty stored value, as the clear dialog writes, yields no rows.
        if(TextUtils.isEmpty(historyStr)){
            return;
        }
        // Entries are recovered by splitting on commas, and empty pieces are skipped.
        String[] history = historyStr.split(",");
        for(String his : history){
            if(!TextUtils.isEmpty(his)){
                mHistoryList.add(his);
            }
        }
    }
    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_search_com,null);
    }

    @Override
    public void findViews() {
        recyclerView=(RecyclerView) contentView.findViewById(R.id.recycler_view);
        mEditText= (EditText) contentView.findViewById(R.id.et_input);
        mLLSearchHistory = (LinearLayout)contentView.findViewById(R.id.ll_search_history);
        mBtnClearHistory = (Button)contentView.findViewById(R.id.btn_clear_history);
        mTvHotWords=(TextView) contentView.findViewById(R.id.hot_search_title);
        mLeft_view = (ImageView) contentView.findViewById(R.id.left_view);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        mLeft_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mBtnClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
                        SharedPreferenceUtil.setStringInfoFromSharedPreferences(getActivity(), PREFRENCEFILE, "search_histroy", "");
                    }
                });
                builder.create().show();
            }
        });
    }

    @Deprecated
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tv = (TextView)view;
            keyword = tv.getText().toString();
            mSearchBar.setText(keyword);
            GetData(1, 10, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
                @Override
                public void success(@NonNull SearchPageBean<SearchGoodsBean> response, @Nullable String msg) {

                }

                @Override
                public void fail(int errorType, @Nullable SearchPageBean<SearchGoodsBean> response, @Nullable String msg) {

                }
            });
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The click arrives on the whole row, so the keyword is read from its history_item
            // child.
            TextView tv = (TextView)view.findViewById(R.id.history_item);
            keyword = tv.getText().toString();
            mSearchBar.setText(keyword);
            GetData(1, 10, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
                @Override
                public void success(@NonNull SearchPageBean<SearchGoodsBean> response, @Nullable String msg) {
                    hideWaitDialog();
                    Bundle bundle=new Bundle();
                    ArrayList<SearchGoodsBean>  list=response.getSearchResultList();
                    Bundle args= new Bundle();
                    // The result fragment receives the goods list, the keyword, the shop id from
                    // initContent, and fixed values 204 for "type" and 1 for "spinner".
                    args.putInt("type",204);
                    args.putParcelableArrayList("goods",list);
                    args.putString("keyword",keyword);
                    args.putInt("spinner",1);
                    args.putString("shop_id",id);
                    // The result fragment is created by package and class name through
                    // FragmentFactory, then shown in place of this one in the child container.
                    Fragment fragment= FragmentFactory.getInstance().createFragment("com.ralbelio.fragments","SearchResultComFragment");
                    fragment.setArguments(args);
                    replaceChildContainer(fragment, true);
                }

                @Override
                public void fail(int errorType, @Nullable SearchPageBean<SearchGoodsBean> response, @Nullable String msg) {
                    // The failure toast shows the message returned by the callback.
                    ToastShow.toastShort(msg);
                }
            });
        }
    };

}
