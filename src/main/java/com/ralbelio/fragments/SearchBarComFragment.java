/*
 * Sets up a search box. initContent builds a spinner adapter from the search_type string array,
 * attaches the search action listener to mSearchBar and pre-fills the box from a "keyword"
 * argument. On the search key, the listener records the typed keyword, calls clearSearchResult,
 * hides the keyboard and shows a wait dialog. No request is issued from within this class.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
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
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

/**
 * 实现流程
 * <ol>
 *     <li>查找组件</li>
 *     <li>设置Spinner</li>
 *     <li>设置EditText的action监听</li>
 *     <li>获取传递过来是参数</li>
 * </ol>
 */
@Deprecated
public class SearchBarComFragment extends BaseFragment {

	/**
	 * XML钟的搜索框
	 */
	EditText mSearchBar;
	/**
	 * XML中的搜索类别下拉框
	 */
	Spinner mSpinner;
	Context mContext;

	/**
	 * 用户输入的搜索关键字
	 */
	String keyword;

	/**
	 * 用户点击列表时分类别详细搜索的关键字
	 */
	String accurateWord;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public View getContentView() {
		return null;
	}

	@Override
	public void findViews() {

	}

	@Override
	public void initHeader() {

	}

	/**
	 * 设置Spinner
	 */
	@Override
	public void initContent() {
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
		// Both checks are needed: getArguments returns null when no arguments were set, and
		// getString returns null for an absent key.
		if (bdl != null && bdl.getString("keyword") != null) {
			keyword = bdl.getString("keyword");
			mSearchBar.setText(keyword);
		}

	}

	private TextView.OnEditorActionListener mOnEditorSearchListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the search IME action is handled. Returning false for every action leaves the
			// editor's default handling in place.
			if (EditorInfo.IME_ACTION_SEARCH == actionId) {//点击查找时
				//记录用户输入到文本框的内容
				keyword = v.getText().toString();

				clearSearchResult();//清楚之前的搜索记录
				hideKeyboard(v);//隐藏键盘
				showWaitDialog();//等待窗口


				// Clearing accurateWord means a fresh keyword search carries no earlier category
				// refinement.
				accurateWord = "";
			}
			return false;
		}
	};

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void setListener() {

	}

	/**
	 * Protected so a subclass can drop earlier results before a new search; here it does nothing.
	 */
	protected void clearSearchResult() {
	}
}
