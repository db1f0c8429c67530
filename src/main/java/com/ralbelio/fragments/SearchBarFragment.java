/*
 * Base for screens with a keyword box and a category spinner that search both shops and goods.
 * findViews binds both views, fills the spinner from the search_type array and restores "keyword"
 * and "spinner" from the arguments. Pressing the search key stores the keyword and calls doSearch
 * with one callback for shops and one for goods. The doSearch overloads narrow down to
 * SearchCtrller, using the keyword field and, unless a category is given, the spinner's selected
 * text. Each result is packed into a Bundle for a new SearchResultFragment that replaces the child
 * container, reusing the same argument keys this bar reads back.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralbelio.adapter.SearchBarSpinnerAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.SearchCtrller;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.property.R;

import java.util.ArrayList;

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
public abstract class SearchBarFragment extends BaseFragment {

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

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void findViews() {
        mSpinner = (Spinner) contentView.findViewById(R.id.search_type);//获取到XML文件中的Spinner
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
        // The adapter is configured fully, including its dropdown layout, before it is attached,
        // so the spinner shows the styled rows from the start.
        mSpinner.setAdapter(spAdapter);

        mSearchBar.setOnEditorActionListener(mOnEditorSearchListener);//设置搜索监听

        Bundle bdl = getArguments();
        if (bdl != null) {
            if (bdl.getString("keyword") != null) {
                keyword = bdl.getString("keyword");
                mSearchBar.setText(keyword);
            }
            // Without a "spinner" argument, getInt returns 0, so the first category is selected.
            // The result screens built below pass 0 for goods and 1 for shops, so the bar comes
            // back on the category the results came from.
            mSpinner.setSelection(bdl.getInt("spinner"));
        }
    }

    @Override
    public void initContent() {

    }

    private TextView.OnEditorActionListener mOnEditorSearchListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search IME action triggers a search. Returning false keeps the editor's
            // default behaviour for every action.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {//点击查找时
                //记录用户输入到文本框的内容
                keyword = v.getText().toString();


                clearSearchResult();//清楚之前的搜索记录
                hideKeyboard(v);//隐藏键盘
                showWaitDialog();//等待窗口


                // Both callbacks close the wait dialog. On success, the result screen is built
                // before the dialog is hidden; on failure, the error text goes to
                // RequestCenter.showErrorInfo.
                doSearch(10, 1, new BaseCallback<SearchPageBean<SearchShopBean>>() {
                    @Override
                    public void success(@NonNull SearchPageBean<SearchShopBean> bean, @Nullable String msg) {
                        dealShopSearchResultForSuccess(bean);
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int code, @Nullable SearchPageBean<SearchShopBean> bean, @Nullable String msg) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(msg);
                    }
                }, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
                    @Override
                    public void success(@NonNull SearchPageBean<SearchGoodsBean> bean, @Nullable String msg) {
                        dealGoodsSearchResultForSuccess(bean);
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int code, @Nullable SearchPageBean<SearchGoodsBean> bean, @Nullable String msg) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(msg);
                    }
                });

                // accurateWord is cleared once the request has started. doRefreshOrLoadMore and
                // doAccurateSearch read it later, so a new keyword search drops any earlier
                // category refinement.
                accurateWord = "";
            }
            return false;
        }
    };

    /**
     * 按照关键字和Spinner中类别搜索
     *
     * @param shopCallback  对店铺的回调
     * @param goodsCallback 对商品的回调
     */
    void doSearch(@NonNull BaseCallback<SearchPageBean<SearchShopBean>> shopCallback,
                  @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> goodsCallback) {
        doSearch(10, 1, shopCallback, goodsCallback);
    }

    /**
     * 按照关键字和Spinner中类别搜索
     *
     * @param page          加载回所有数据后是第几页数据
     * @param pageSize      每页显示多少条数据
     * @param shopCallback  对店铺的回调
     * @param goodsCallback 对商品的回调
     */
    void doSearch(int page, int pageSize,
                  @NonNull BaseCallback<SearchPageBean<SearchShopBean>> shopCallback,
                  @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> goodsCallback) {
        // The category is the text of the spinner's current item at call time, so a search follows
        // whatever the user has selected then.
        doSearch(mSpinner.getSelectedItem().toString(), page, pageSize, shopCallback, goodsCallback);
    }

    /**
     * 按照关键字和{@code searchType}搜索
     *
     * @param searchType    搜索类别
     * @param page          加载回所有数据后是第几页数据
     * @param pageSize      每页显示多少条数据
     * @param shopCallback  对店铺的回调
     * @param goodsCallback 对商品的回调
     */
    void doSearch(String searchType, int page, int pageSize,
                  @NonNull BaseCallback<SearchPageBean<SearchShopBean>> shopCallback,
                  @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> goodsCallback) {
        // keyword is read from the field at call time, so it holds either the last searched text
        // or the value restored from the arguments.
        SearchCtrller.getInstance().doSearch(keyword,
                searchType, page, pageSize, shopCallback, goodsCallback);
    }

    /**
     * 刷新或加载更多
     */
    void doRefreshOrLoadMore(int page, int pageSize,
                             @NonNull BaseCallback<SearchPageBean<SearchShopBean>> shopCallback,
                             @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> goodsCallback) {
        // Sends accurateWord, keyword and the current spinner text together, so a refresh or
        // further page keeps any category refinement made earlier.
        SearchCtrller.getInstance().doRefreshOrLoadMore(accurateWord, keyword, mSpinner.getSelectedItem().toString(), page, pageSize, shopCallback, goodsCallback);
    }

    /**
     * 按分类别详细搜索
     */
    void doAccurateSearch(String searchType, int page, int pageSize,
                          @NonNull BaseCallback<SearchPageBean<SearchShopBean>> shopCallback,
                          @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> goodsCallback) {
        // Unlike the refresh path, searchType comes from the caller here rather than from the
        // spinner.
        SearchCtrller.getInstance().doAccurateSearch(accurateWord, keyword, searchType, page, pageSize, shopCallback, goodsCallback);
    }

    protected void clearSearchResult() {
    }

    protected void dealShopSearchResultForSuccess(SearchPageBean<SearchShopBean> bean) {
        // The list goes into the Bundle as a parcelable list under "shop", together with the
        // keyword for the result screen's own bar.
        ArrayList<SearchShopBean> shopList = bean.getSearchResultList();

        Bundle bdl = new Bundle();
        // The shop path sets type 201 and spinner 1, while the goods path sets 200 and 0. This
        // gives SearchResultFragment distinct values for the two kinds and restores the matching
        // spinner entry.
        bdl.putInt("type", 201);
        bdl.putParcelableArrayList("shop", shopList);
        bdl.putString("keyword", keyword);
        bdl.putInt("spinner", 1);

        SearchResultFragment f = new SearchResultFragment();
        f.setArguments(bdl);
        replaceChildContainer(f, true);
    }

    protected void dealGoodsSearchResultForSuccess(SearchPageBean<SearchGoodsBean> bean) {
        ArrayList<SearchGoodsBean> goodsList = bean.getSearchResultList();

        Bundle bdl = new Bundle();
        // Goods counterpart of the shop path: type 200, list under "goods", spinner 0 for the
        // goods category.
        bdl.putInt("type", 200);
        bdl.putParcelableArrayList("goods", goodsList);
        bdl.putString("keyword", keyword);
        bdl.putInt("spinner", 0);

        SearchResultFragment f = new SearchResultFragment();
        f.setArguments(bdl);
        replaceChildContainer(f, true);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
