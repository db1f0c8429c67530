/*
 * Searches goods within one shop. initContent binds the input box, pre-fills it from the "keyword"
 * argument and attaches the search listener. On the search key, GetData sends a map through
 * QueryGoodsBySearchService holding the id field as shopId, the keyword and the paging values. On
 * success, a SearchResultComFragment built by FragmentFactory receives the goods list, keyword and
 * shop id, and it replaces the child container. On failure, the wait dialog is hidden and the
 * message goes to RequestCenter.showErrorInfo.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralbelio.adapter.SearchBarSpinnerAdapter;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.SearchCtrller;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryGoodsBySearchService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 实现流程
 * <ol>
 * <li>查找组件</li>
 * <li>设置Spinner</li>
 * <li>设置EditText的action监听</li>
 * <li>获取传递过来是参数</li>
 * </ol>
 *
 */
public abstract class SearchComBarFragment extends BaseFragment {

    /**
     * XML钟的搜索框
     */
    protected EditText mSearchBar;
    /**
     * XML中的搜索类别下拉框
     */
    protected Spinner mSpinner;


    /**
     * 用户输入的搜索关键字
     */
    protected String keyword;

    /**
     * 用户点击列表时分类别详细搜索的关键字
     */
    protected String accurateWord;

    /**
     * Holds the shop id used for a search. GetData sends it as shopId, and the result screen
     * receives it as "shop_id".
     */
    protected String id;

    @Override
    public void initContent() {


        mSearchBar = (EditText) contentView.findViewById(R.id.et_input);//获取XML文件中的搜索框

        //获取到Spinner的内容数组
        CharSequence[] strs = getActivity().getResources().getTextArray(R.array.search_type);
        //Spinner的适配器
        SearchBarSpinnerAdapter spAdapter =
                new SearchBarSpinnerAdapter(
                        getActivity(),
                        R.layout.search_spinner_dropdown,
                        strs);//使用自定义的适配器
        //Spinner下拉列表
        spAdapter.setDropDownViewResource(R.layout.search_spinner);

        mSearchBar.setOnEditorActionListener(mOnEditorSearchListener);//设置搜索监听

        Bundle bdl = getArguments();
        // getArguments is null when no arguments were set, and getString is null for an absent
        // key, so both are checked before the box is filled.
        if (bdl != null && bdl.getString("keyword") != null) {
            keyword = bdl.getString("keyword");
            mSearchBar.setText(keyword);
        }
    }

    private TextView.OnEditorActionListener mOnEditorSearchListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {//点击查找时
                //记录用户输入到文本框的内容
                keyword = v.getText().toString();

                clearSearchResult();//清楚之前的搜索记录
                hideKeyboard(v);//隐藏键盘
                showWaitDialog();//等待窗口

                // Requests page 1 with 10 items per page, following GetData's page, pageSize
                // parameter order.
                GetData(1, 10, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
                    @Override
                    public void success(@NonNull SearchPageBean<SearchGoodsBean> bean, @Nullable String msg) {
                        hideWaitDialog();
                        Bundle bdl = new Bundle();
                        ArrayList<SearchGoodsBean> goodsList = bean.getSearchResultList();

                        Bundle bdl_goods = new Bundle();
                        // Type 204, spinner 1 and the shop id travel with the goods list. The
                        // result fragment is named by strings, so renaming SearchResultComFragment
                        // or its package is not caught by the compiler.
                        bdl_goods.putInt("type", 204);
                        bdl_goods.putParcelableArrayList("goods", goodsList);
                        bdl_goods.putString("keyword", keyword);
                        bdl_goods.putInt("spinner", 1);
                        bdl_goods.putString("shop_id", id);
                        Fragment f = FragmentFactory.getInstance().createFragment("com.ralbelio.fragments", "SearchResultComFragment");
                        f.setArguments(bdl_goods);
                        replaceChildContainer(f, true);

                    }

                    @Override
                    public void fail(int code, @Nullable SearchPageBean<SearchGoodsBean> bean, @Nullable String msg) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(msg);
                    }
                });
                // Resetting accurateWord means a later refresh starts from the plain keyword, not
                // from an earlier category refinement.
                accurateWord = "";
            }
            return false;
        }
    };

    /**
     * 刷新或加载更多
     */
    protected void doRefreshOrLoadMore(int page, int pageSize,
                                       @NonNull BaseCallback<SearchPageBean<SearchShopBean>> shopCallback,
                                       @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> goodsCallback) {
        // Sends accurateWord, keyword and the spinner's current text, so paging keeps the current
        // refinement and category.
        SearchCtrller.getInstance().doRefreshOrLoadMore(accurateWord, keyword, mSpinner.getSelectedItem().toString(), page, pageSize, shopCallback, goodsCallback);
    }

    /**
     * 按分类别详细搜索
     */
    @Deprecated
    void doAccurateSearch(String searchType, int page, int pageSize) {
        SearchCtrller.getInstance().doAccurateSearch(accurateWord, keyword, searchType, page, pageSize, null, null);
    }

    protected Call GetData(int page, int pageSize, @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("shopId", id);
        map.put("key", keyword);
        // Paging values go out as strings under searchPage and searchSize, alongside shopId and
        // key.
        map.put("searchPage", String.valueOf(page));
        map.put("searchSize", String.valueOf(pageSize));
        Call<VitoJsonTemplateBean<SearchPageBean<SearchGoodsBean>>> call =
                RequestCenter.get().create(QueryGoodsBySearchService.class).query(map);//发送请求

        // The request is queued asynchronously. The Call is returned so a caller could cancel it,
        // although the search listener ignores the return value.
        call.enqueue(callback);
        return call;
    }

    protected void clearSearchResult() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
