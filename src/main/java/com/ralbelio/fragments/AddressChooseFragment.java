/*
 * Lets the user pick a location, either by keyword POI search or from the device's current
 * position. The screen toggles between a location-select layout and a search layout whose list
 * shows saved search history or, after a search, POI results; the isSearch and isShowSearchResult
 * flags record which mode and which list content are active. A tapped result is stored in the
 * shared PoiSearchHelper, directly or after a reverse geocode, depending on the request code. The
 * fragment is then popped and the listener gets RESULT_OK. Search history is kept in shared
 * preferences, newest first, and capped at ten entries.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.SharedPreferenceUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.PoiSearchHelper;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.widget.AlertDialog;
import com.ralbelio.widget.PoiListDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseFragment extends BaseFragment implements AddressHelper.AddressHelperCallBack, View.OnClickListener, OnGetPoiSearchResultListener, OnGetGeoCoderResultListener {

    /**
     * Request code whose pick stores the tapped POI directly and returns at once.
     */
    public static int REQUEST_BACK_SEARCH_POI = 0x0000;
    /**
     * Request code whose pick first reverse-geocodes the tapped POI and returns only when that
     * lookup succeeds.
     */
    public static int REQUEST_BACK_SEARCH_DETAIL = 0x0001;
    private RelativeLayout mHeaderLayout;
    private TextView mGoLocView;
    private LinearLayout mSelectLocLayout;
    private LinearLayout mSearchResultLayout;
    private EditText mSearchInput;
    private List<String> mHistoryList = new ArrayList<>();
    private LinearLayout mLLSearchHistory;
    private Button mBtnClearHistroy;
    private PoiResult mPoiResult;
    /**
     * Name of the shared preferences file that holds the search history under the
     * "search_Loc_histroy" key.
     */
    private String PREFRENCEFILE = "PREFRENCEFILE";
    /**
     * True while the search layout is shown; the back handler uses it to leave search mode instead
     * of leaving the screen.
     */
    private boolean isSearch = false;
    /**
     * True once a POI search has filled the list, so row taps are read as result picks; false
     * means rows are history entries.
     */
    private boolean isShowSearchResult = false;
    private String mInCity; // 部分页面，需要在固定城市内搜索
    /**
     * Set from the "quit_soon" argument; when true, back always leaves at once without notifying
     * the listener.
     */
    private boolean isQuitSoon = false;

    @Override
    public boolean onBackPressed() {
        // Back leaves search mode first and returns true only in that case. Outside search mode,
        // the listener is told with Activity.RESULT_CANCELED before leaving.
        if (isQuitSoon) {
            return false;
        } else if (isSearch) {
            changeUiStatus(false);
            isSearch = false;
            return true;
        } else {
            if (null != mCustomDialogEventListener) {
                mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_CANCELED, null);
            }
            return false;
        }
    }

    /**
     * Entering search mode reloads history from preferences and resets isShowSearchResult, so the
     * list again holds history rows. Leaving clears the input and focus.
     */
    void changeUiStatus(boolean isSearch) {
        if (isSearch) {
            this.isSearch = true;
            mSelectLocLayout.setVisibility(View.GONE);
            mSearchResultLayout.setVisibility(View.VISIBLE);
            mSearchInput.requestFocus();
            initSearchHistory();
            isShowSearchResult = false;
        } else {
            mSearchInput.clearFocus();
            this.isSearch = false;
            mSearchInput.setText("");
            mSelectLocLayout.setVisibility(View.VISIBLE);
            mSearchResultLayout.setVisibility(View.GONE);
        }
    }

    public void goSearch(String key) {
        // Both overloads hide the keyboard and record the keyword in history before searching.
        // Results arrive in onGetPoiResult because this fragment is passed as the listener.
        closeSoftInput();
        SaveSearchHistroy(key);
        // Without a located position there is no city to search in; the keyword is still saved to
        // history, but only a failure toast is shown.
        if (AddressHelper.getInstance().getmBDLocation() != null) {
            PoiSearchHelper.getInstance().searchInCity(key, AddressHelper.getInstance().getmBDLocation().getCity(), this);
        } else {
            ToastShow.toastShow(R.string.search_fail, Toast.LENGTH_SHORT);
        }
    }

    public void goSearch(String key, String city) {
        closeSoftInput();
        SaveSearchHistroy(key);
        PoiSearchHelper.getInstance().searchInCity(key, city, this);
    }

    @Override
    public void getDeliveryAddressCallBack() {
        // The location callback can arrive after the fragment is detached, when getActivity()
        // would be null.
        if (!isAdded()) return;
        final BDLocation bdLocation = AddressHelper.getInstance().getmBDLocation();
        // Both a located position and a POI string must be present; otherwise only the location
        // failure toast is shown.
        if (AddressHelper.getInstance().getmBDLocation() != null && AddressHelper.getInstance().getmPoiStr() != null) {
            PoiListDialog poiListDialog = new PoiListDialog(getActivity(), bdLocation.getPoiList(), new PoiListDialog.PoiDialogListener() {
                @Override
                public void ReturnData(int index) {
                    ToastShow.toastShow(bdLocation.getPoiList().get(index).getName(), Toast.LENGTH_SHORT);
                    // Stores the picked POI's name, but the PoiInfo built below carries only the
                    // located latitude and longitude.
                    AddressHelper.getInstance().setmPoiStr(bdLocation.getPoiList().get(index).getName());
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    PoiSearchHelper.getInstance().setmPoiInfo(poiInfo);
                    Comments2.SHOW_LOCATING_POS = true;
                    Comments2.HOME_NEARBY_LIST = true;

                    if (isAdded()) {
                        // isSearch is cleared before the back press so that this fragment's
                        // onBackPressed, if consulted, does not take the search-mode branch and
                        // swallow it.
                        isSearch = false;
                        getActivity().onBackPressed();
                    }
                }
            });
            poiListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            poiListDialog.show();
        } else {
            ToastShow.toastShow(R.string.location_fail, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Moves the key to the front: it is removed if already present, then at most nine older
     * entries follow. For example, with ten saved entries and a new key, the key plus the first
     * nine give ten, and the oldest is dropped. An existing key among ten leaves nine after
     * removal, so all nine are kept.
     */
    void SaveSearchHistroy(String key) {
        List<String> tempList = new ArrayList<>();
        if (mHistoryList.contains(key)) {
            tempList.add(key);
            mHistoryList.remove(key);
        } else {
            tempList.add(key);
        }
        if (mHistoryList.size() > 8) {
            for (int i = 0; i < 9; i++) {
                tempList.add(mHistoryList.get(i));
            }
        } else {
            tempList.addAll(mHistoryList);
        }
        // Persists the new order before the in-memory list is replaced, so preferences and
        // mHistoryList hold the same entries.
        SharedPreferenceUtil.setStringListFromSharedPreferences(getActivity(), PREFRENCEFILE, "search_Loc_histroy", tempList);
        mHistoryList.clear();
        mHistoryList.addAll(tempList);
    }

    private void initSearchHistory() {
        loadHistory();
        // Old rows are removed first so that repeated entry into search mode does not stack
        // duplicate rows.
        mLLSearchHistory.removeAllViews();
        for (String histroy : mHistoryList) {
            View view;
            view = getActivity().getLayoutInflater().inflate(R.layout.search_history_list_item, null);
            TextView tv = (TextView) view.findViewById(R.id.history_item);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.sq_31);
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setText(histroy);
            mLLSearchHistory.addView(view);
            // Rows get no tag; onClick reads their text while isShowSearchResult is false.
            tv.setOnClickListener(this);
        }
    }

    private void loadHistory() {
        mHistoryList.clear();
        String historyStr = SharedPreferenceUtil.getStringInfoFromSharedPreferences(getActivity(), PREFRENCEFILE, "search_Loc_histroy");
        // An empty or missing value, as written by the clear-history dialog, leaves the list
        // empty.
        if (TextUtils.isEmpty(historyStr)) {
            return;
        }
        // The stored value is split on commas, and empty pieces are skipped.
        for (String history : historyStr.split(",")) {
            if (!TextUtils.isEmpty(history)) {
                mHistoryList.add(history);
            }
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        Log.i("AddressChooseFragment", String.valueOf(result.error));
        // "Not found" is checked before the general error test so that it gets its own toast.
        if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastShow.toastShow(R.string.search_no_data, Toast.LENGTH_SHORT);
            return;
        }
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastShow.toastShow(R.string.search_fail, Toast.LENGTH_SHORT);
            return;
        } else {
            // Set as soon as the search succeeds, before the empty-list check, so later row taps
            // are read as result picks.
            isShowSearchResult = true;
        }
        mLLSearchHistory.removeAllViews();
        List<PoiInfo> poiInfoList = result.getAllPoi();
        if (poiInfoList == null || poiInfoList.size() <= 0) {
            ToastShow.toastShow(R.string.search_no_data, Toast.LENGTH_SHORT);
            return;
        }
        // Hides the history title and clear button while results are shown; onTextChanged restores
        // them when the input is emptied.
        contentView.findViewById(R.id.history_search_title).setVisibility(View.GONE);
        contentView.findViewById(R.id.btn_clear_history).setVisibility(View.GONE);
        for (PoiInfo poiInfo : poiInfoList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_history_list_item, null);
            TextView tv = ViewFindUtils.find(view, R.id.history_item);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.sq_31);
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setText(poiInfo.name);
            // The tag holds the row's position in the result list, which onClick uses to fetch the
            // same PoiInfo from mPoiResult.
            tv.setTag(poiInfoList.indexOf(poiInfo));
            mLLSearchHistory.addView(view);
            // mPoiResult is assigned only when at least one row is built, so a tap never sees a
            // result without rows.
            mPoiResult = result;
            tv.setOnClickListener(this);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {

        } else {

        }
    }

    @Override
    public void onClick(View v) {
        // The same listener serves history rows and result rows; isShowSearchResult decides which
        // kind was tapped.
        if (isShowSearchResult) {
            if (mRequestCode == REQUEST_BACK_SEARCH_DETAIL) {
                // Detail mode keeps the tapped POI as a temporary pick and starts a reverse
                // geocode. The return to the caller happens in onGetReverseGeoCodeResult.
                PoiSearchHelper.getInstance().setmTempPoiInfo(mPoiResult.getAllPoi().get(((int) v.getTag())));
                PoiSearchHelper.getInstance().getAddress(mPoiResult.getAllPoi().get(((int) v.getTag())).location.latitude,
                        mPoiResult.getAllPoi().get(((int) v.getTag())).location.longitude, this);
            } else if (mRequestCode == REQUEST_BACK_SEARCH_POI) {
                PoiSearchHelper.getInstance().setmPoiInfo(mPoiResult.getAllPoi().get(((int) v.getTag())));
                Comments2.SHOW_LOCATING_POS = false;
                Comments2.HOME_NEARBY_LIST = true;
                // Cleared before the back press for the same reason as in the location dialog, so
                // the press leaves the screen rather than only leaving search mode.
                isSearch = false;
                if (isAdded()) {
                    getActivity().onBackPressed();
                }
                // RESULT_OK marks a successful pick, whereas RESULT_CANCELED is sent on a plain
                // back press.
                if (null != mCustomDialogEventListener) {
                    mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_OK, null);
                }
            }
        } else {
            // A history tap copies its text into the input and searches again. The city comes from
            // the "quit_city" argument when one is set, else from the located city.
            TextView textView = (TextView) v.findViewById(R.id.history_item);
            String history = textView.getText().toString();
            mSearchInput.setText(history);
            if (getArguments() != null && getArguments().getString("quit_city") != null && getArguments().getString("quit_city").length() > 0) {
                goSearch(history, getArguments().getString("quit_city"));
            } else {
                goSearch(history);
            }
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Only a successful reverse geocode stores the result and returns; on error the user stays
        // on the search screen with no message.
        Log.i("L_C", result.toString());
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            isSearch = false;
            PoiSearchHelper.getInstance().setmReverseGeoCodeResult(result);
            if (isAdded()) {
                getActivity().onBackPressed();
            }
            if (null != mCustomDialogEventListener) {
                mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_OK, null);
            }
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_address_choose, null);
    }

    @Override
    public void findViews() {
        mHeaderLayout = ViewFindUtils.find(contentView, R.id.actionbar_head);
        mGoLocView = ViewFindUtils.find(contentView, R.id.tv_toloc);
        mSearchInput = ViewFindUtils.find(contentView, R.id.tv_input);
        mSelectLocLayout = ViewFindUtils.find(contentView, R.id.ll_loc_select);
        mSearchResultLayout = ViewFindUtils.find(contentView, R.id.ll_loc_search);
        mLLSearchHistory = ViewFindUtils.find(contentView, R.id.ll_search_history);
        mBtnClearHistroy = ViewFindUtils.find(contentView, R.id.btn_clear_history);
    }

    @Override
    public void initHeader() {
        header.setTitle("选择地址");
    }

    @Override
    public void initContent() {
        // A non-empty "quit_city" argument fixes the search city. It also becomes the header title
        // in place of the located city.
        if (getArguments() != null && getArguments().getString("quit_city") != null && getArguments().getString("quit_city").length() > 0) {
            mInCity = getArguments().getString("quit_city");
        }
        if (mInCity != null) {
            header.setTitle(mInCity);
        } else {
            if (AddressHelper.getInstance().getmBDLocation() != null) {
                header.setTitle(AddressHelper.getInstance().getmBDLocation().getCity());
            } else {
                header.setTitle(R.string.location_fail);
            }
        }
        // Hot-search views in the shared layout are hidden; only history and results are used
        // here.
        contentView.findViewById(R.id.hot_search_title).setVisibility(View.GONE);
        contentView.findViewById(R.id.recycler_view).setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_change_hotword).setVisibility(View.GONE);
        initSearchHistory();

        if (getArguments() != null) {
            // changeUiStatus(false) runs when "show_search" is absent or false, resetting the
            // input and showing the location-select layout.
            isQuitSoon = getArguments().getBoolean("quit_soon");
            changeUiStatus(getArguments().getBoolean("show_search"));
        }
    }

    @Override
    public void setListener() {
        mBtnClearHistroy.setOnClickListener(new View.OnClickListener() {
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
                        mHistoryList.clear();
                        mLLSearchHistory.removeAllViews();
                        SharedPreferenceUtil.setStringInfoFromSharedPreferences(mContext, PREFRENCEFILE, "search_Loc_histroy", "");
                    }
                });
                builder.create().show();
            }
        });
        mSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus enters search mode; losing focus leaves the mode unchanged.
                if (hasFocus)
                    changeUiStatus(hasFocus);
            }
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the input while searching restores the history title and clear button
                // hidden by a result list, then reloads the history rows.
                if (s.length() == 0 && isSearch) {
                    contentView.findViewById(R.id.history_search_title).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.btn_clear_history).setVisibility(View.VISIBLE);
                    changeUiStatus(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false with an empty input leaves the action to the default handling,
                // so no empty keyword is searched or saved.
                if (TextUtils.isEmpty(mSearchInput.getText())) {
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mInCity != null) {
                        goSearch(mSearchInput.getText().toString(), mInCity);
                    } else {
                        goSearch(mSearchInput.getText().toString());
                    }
                }
                // Any action with non-empty input is consumed, but only IME_ACTION_SEARCH starts a
                // search.
                return true;
            }
        });
        contentView.findViewById(R.id.tv_toloc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is registered before the address request, so the result is
                // delivered to getDeliveryAddressCallBack.
                AddressHelper.getInstance().checkPermission((FragmentActivity) mContext);
                AddressHelper.getInstance().setmAddressHelperCallBack(AddressChooseFragment.this);
                AddressHelper.getInstance().getCurrentAddress(true);
            }
        });
    }
}
