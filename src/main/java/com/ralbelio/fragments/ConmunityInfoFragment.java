/*
 * Shows a paged list of a community's information items and opens a tapped item in a URLFragment.
 * onCreate reads the community code, info code and community name from the arguments, puts them
 * into the request URL and starts the first page request. The info code picks which service, bean
 * type and adapter are used. Each successful response either creates the adapter and attaches it
 * to the pull-to-refresh list or appends to the adapter's list, then advances mCurrentPage.
 * Pulling from the list end rewrites the page number in the URL and requests again, and a tap
 * builds a detail URL and swaps in a URLFragment.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbelio.action.Action;
import com.ralbelio.action.ActionTag;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.CustomLoadingDialog;
import com.ralbelio.data.CommunityInfoBean;
import com.ralbelio.data.PersonalInfoProxy;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.community.CommunityInfo2Service;
import com.ralbelio.net.community.CommunityInfoService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.view.ConmunityInfoListItemFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 小区详情页
 * ListItem 点击进入详情,嵌入 URLFragment 即webview
 */
public class ConmunityInfoFragment extends BaseFragment {
    private static final String TAG = ConmunityInfoFragment.class.getName();
    /**
     * Arguments for the most recently opened detail fragment, rebuilt on every item click.
     */
    private Bundle btag;
    /**
     * Next page to request, starting at 1; it is raised only after a successful response, so a
     * failed load is retried with the same number.
     */
    private int mCurrentPage = 1;
    /**
     * Request URL template; onCreate replaces the two placeholder words, and the page number is
     * rewritten before each load-more, e.g. page=1 becomes page=2 after the first page arrives.
     */
    private String mRequestURL = Comments2.COMMUNITYBASE + "?community=getCommunityCode&code=getInfoCode&limit=10&page=" + mCurrentPage;
    private PullToRefreshListView mListView = null;
    /**
     * Only one of the two adapters is ever created, chosen by the info code, and item clicks rely
     * on mAdapter being null to pick the second.
     */
    private CommunityViewAdaptor mAdapter = null;
    private CommunityViewAdaptor2 mAdapter2 = null;
    private View mFragmentView = null;
    private String comCode = null;
    private String infoCode = null;
    private String comName = null;
    /**
     * When set, it is asked to save its state in onSaveInstanceState.
     */
    private ActionTag mTag = null;
    private CustomLoadingDialog mLoadingDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry getCommunityCode, getInfoCode and getCommunityName; infoCode
        // must be present because it is compared below.
        Bundle b = getArguments();
        comCode = b.getString("getCommunityCode");
        infoCode = b.getString("getInfoCode");
        comName = b.getString("getCommunityName");
        // String.replace swaps every occurrence of each literal placeholder, so community code
        // "A1" with info code "DWGK" gives "...?community=A1&code=DWGK&limit=10&page=1".
        mRequestURL = mRequestURL.replace("getCommunityCode", comCode).replace("getInfoCode", infoCode);

        // The comparison ignores case, so "dwgk" also selects getData and the second adapter;
        // every other code goes through getData2 and the first adapter.
        if (infoCode.equalsIgnoreCase("DWGK") || infoCode.equalsIgnoreCase("JWGK")) {
            getData();
        } else {
            getData2();
        }
    }

    private void getData2() {
        // Sends the current URL asynchronously; results go to the first adapter, which holds
        // DataBean items.
        RequestCenter.get().create(CommunityInfo2Service.class)
                .getData(mRequestURL).enqueue(new CommonCallback<CommunityInfoBean<CommunityInfoBean.DataBean>>() {
            @Override
            public void success(@NonNull CommunityInfoBean<CommunityInfoBean.DataBean> bean, @Nullable String message) {
                List<CommunityInfoBean.DataBean> infoList = bean.getObjDataList();
                // The first page creates the adapter around the response list itself and looks the
                // list view up from contentView; later pages append to that same list.
                if (mAdapter == null) {
                    mAdapter = new CommunityViewAdaptor(getActivity(), infoList, "getListItemView");
                    mListView = (PullToRefreshListView) contentView.findViewById(R.id.communityinfo_list);
                    mListView.setAdapter(mAdapter);
                } else {
                    // Appending keeps earlier pages in place, so with a limit of 10 the third page
                    // brings the adapter to at most 30 rows.
                    mAdapter.getData().addAll(infoList);
                }
                mAdapter.notifyDataSetChanged();
                // Stops the pull indicator that was shown while the request ran.
                mListView.onRefreshComplete();
                // The page counter is raised only here, so the next pull asks for the following
                // page.
                mCurrentPage++;
            }

            @Override
            public void fail(int code, @Nullable CommunityInfoBean<CommunityInfoBean.DataBean> bean, @Nullable String message) {
                // mListView is set once findViews runs or a first page loads, so a failure before
                // either has no indicator to stop.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }
        });
    }

    private void getData() {
        // Same flow as getData2, but for the DWGK and JWGK codes, with DataBean2 items and the
        // second adapter.
        RequestCenter.get().create(CommunityInfoService.class)
                .getData(mRequestURL).enqueue(new CommonCallback<CommunityInfoBean<CommunityInfoBean.DataBean2>>() {
            @Override
            public void success(@NonNull CommunityInfoBean<CommunityInfoBean.DataBean2> bean, @Nullable String message) {
                List<CommunityInfoBean.DataBean2> infoList = bean.getObjDataList();
                if (mAdapter2 == null) {
                    mAdapter2 = new CommunityViewAdaptor2(getActivity(), infoList, "getListItemView");
                    mListView = (PullToRefreshListView) contentView.findViewById(R.id.communityinfo_list);
                    mListView.setAdapter(mAdapter2);
                } else {
                    mAdapter2.getData().addAll(infoList);
                }
                mAdapter2.notifyDataSetChanged();
                mListView.onRefreshComplete();
                mCurrentPage++;
            }

            @Override
            public void fail(int code, @Nullable CommunityInfoBean<CommunityInfoBean.DataBean2> bean, @Nullable String message) {
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the action tag add its state to the bundle before the base class saves.
        if (mTag != null) {
            mTag.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    private void initListView() {
        // Only pulling past the list's end triggers a refresh, and here a refresh loads the next
        // page instead of reloading.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The regex replaces whatever page number the URL holds with mCurrentPage, e.g.
                // "page=1" becomes "page=2" after one successful load; after a failed load the
                // number stays the same.
                mRequestURL = mRequestURL.replaceAll("page=\\d+", "page=" + mCurrentPage);
                Log.d("mRequestURL", "mRequestURL = " + mRequestURL);
                // Uses the same choice of request as onCreate, so each pull appends to the adapter
                // that the first load created.
                if (infoCode.equalsIgnoreCase("DWGK") || infoCode.equalsIgnoreCase("JWGK")) {
                    getData();
                } else {
                    getData2();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Action tag = null;
                try {
                    // A row's Action tag is rebuilt below on every click, since a recycled row
                    // may still carry the tag of another item.
                    tag = (Action) view.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                {
                    StringBuilder aURL;
                    Action action;
                    HashMap<String, String> _hashMap;
                    // mAdapter is non-null only when the info code is neither DWGK nor JWGK, so
                    // this branch serves the DataBean list and the else branch serves the
                    // DataBean2 list.
                    if (mAdapter != null) {
                        List<CommunityInfoBean.DataBean> data = (ArrayList<CommunityInfoBean.DataBean>) mAdapter.getData();
                        // The clicked position is one above the data index, e.g. position 1 reads
                        // the first item; that item's id and the info code fill the detail URL's
                        // placeholders.
                        aURL = new StringBuilder(Comments2.COMMUNITY_NEWS_DETAIL.replace("getNewsId", "" + data.get(position - 1).getId()).replace("getInfoCode", infoCode));
                        action = new Action();
                        _hashMap = new HashMap<>();
                        // The Action names URLFragment and the content container, and its map
                        // holds the same four values that the Bundle below passes as fragment
                        // arguments.
                        action.setContentName("rootfragcontent");
                        action.setFragmentName(URLFragment.class.getName());
                        _hashMap.put("showTitleBar", "true");
                        _hashMap.put("goBackFromJS", "false");
                        // For DataBean items the community name becomes the title.
                        _hashMap.put("actionBartitle", comName);
                        _hashMap.put("aURL", aURL.toString());
                        action.setTag(_hashMap);
                        view.setTag(action);
                        // The same four keys and values as in the map are copied into the Bundle
                        // that the URLFragment receives as its arguments.
                        btag = new Bundle();
                        btag.putString("showTitleBar", "true");
                        btag.putString("goBackFromJS", "false");
                        btag.putString("actionBartitle", comName);
                        btag.putString("aURL", aURL.toString());
                    } else {
                        List<CommunityInfoBean.DataBean2> data = (ArrayList<CommunityInfoBean.DataBean2>) mAdapter2.getData();
                        // DataBean2 items are identified by their index number, and each item's
                        // own title, not the community name, becomes the title.
                        aURL = new StringBuilder(Comments2.COMMUNITY_NEWS_DETAIL.replace("getNewsId", "" + data.get(position - 1).getIndexno()).replace("getInfoCode", infoCode));
                        action = new Action();
                        _hashMap = new HashMap<>();
                        action.setContentName("rootfragcontent");
                        action.setFragmentName(URLFragment.class.getName());
                        _hashMap.put("showTitleBar", "true");
                        _hashMap.put("goBackFromJS", "false");
                        _hashMap.put("actionBartitle", data.get(position - 1).getTitle());
                        _hashMap.put("aURL", aURL.toString());
                        action.setTag(_hashMap);
                        view.setTag(action);
                        btag = new Bundle();
                        btag.putString("showTitleBar", "true");
                        btag.putString("goBackFromJS", "false");
                        btag.putString("actionBartitle", data.get(position - 1).getTitle());
                        btag.putString("aURL", aURL.toString());
                    }
                }

                // A new URLFragment is created on every click and placed in the child container
                // with the Bundle just built.
                BaseFragment fragment = new URLFragment();
                fragment.setArguments(btag);
                replaceChildContainer(fragment, true);
            }
        });
    }

    @Override
    public View getContentView() {
        // Inflated without a parent view; the list and title views are looked up in this layout.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_community_style, null);
    }

    @Override
    public void findViews() {
        // The list is configured here even before any page has arrived; the success callbacks look
        // the view up again when they create their adapter.
        mListView = (PullToRefreshListView) contentView.findViewById(R.id.communityinfo_list);
        TextView tv = (TextView) contentView.findViewById(R.id.community_style);
        // comName comes from the arguments read in onCreate.
        tv.setText(comName);
        initListView();
        // If the view is rebuilt after the first adapter already holds data, the adapter is
        // reattached so the loaded rows show again.
        if (mAdapter != null) {
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initHeader() {
        header.setTitle("小区详情");
    }

    @Override
    public void initContent() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Adapter for DataBean items; it keeps the list passed in, so later pages appear by appending
     * to getData() and then notifying.
     */
    public class CommunityViewAdaptor extends BaseAdapter {
        private List<CommunityInfoBean.DataBean> mData = null;
        private Context mContext = null;
        private ConmunityInfoListItemFactory mFactory = null;
        /**
         * Name of the factory method that builds a new row; the fragment passes "getListItemView".
         */
        private String mInfoViewDescripter = null;

        public CommunityViewAdaptor(Context context, List<CommunityInfoBean.DataBean> data, String infoDesc) {
            mContext = context;
            mData = data;
            mInfoViewDescripter = infoDesc;
            mFactory = new ConmunityInfoListItemFactory(mContext);
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            Log.d("infofragment", position + ":" + mData.get(position).toString());
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // If the item is null, getView returns no view.
            CommunityInfoBean.DataBean info = (CommunityInfoBean.DataBean) getItem(position);
            if (info == null) {
                return null;
            }
            // A recycled row is refilled through the factory; otherwise a new row is built by
            // reflection, with the image path prefixed by Comments2.ROOT_URL.
            if (convertView != null) {
                mFactory.setViewInfo(convertView, info.getTitle(), info.getRelatesedate(), info.getImageurl());
                return convertView;
            } else {
                return getView(mInfoViewDescripter, info.getTitle(), info.getRelatesedate(), Comments2.ROOT_URL + info.getImageurl());
            }
        }

        // Builds the item view through the factory method named by the descriptor
        private View getView(String method, String s1, String s2, String s3) {
            if (mFactory == null) {
                return null;
            }
            Class<? extends ConmunityInfoListItemFactory> factroy = mFactory.getClass();
            Method declaredMethod;

            try {
                // getDeclaredMethod finds only methods declared on the factory's own runtime class
                // that take exactly three String parameters, so the descriptor must name such a
                // method.
                declaredMethod = factroy.getDeclaredMethod(method, String.class, String.class, String.class);
                return (View) declaredMethod.invoke(mFactory, s1, s2, s3);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            System.out.println(PersonalInfoProxy.class.getName() + "反射调用接口失败");
            return null;
        }

        public List<CommunityInfoBean.DataBean> getData() {
            return mData;
        }

        /**
         * Replaces the list reference; the caller must still notify the adapter for the list to
         * redraw.
         */
        public void setData(ArrayList<CommunityInfoBean.DataBean> data) {
            this.mData = data;
        }

    }


    /**
     * Same adapter for DataBean2 items, which supply a title and a posting date; no image path is
     * passed.
     */
    public class CommunityViewAdaptor2 extends BaseAdapter {
        private List<CommunityInfoBean.DataBean2> mData = null;
        private Context mContext = null;
        private ConmunityInfoListItemFactory mFactory = null;
        private String mInfoViewDescripter = null;

        public CommunityViewAdaptor2(Context context, List<CommunityInfoBean.DataBean2> data, String infoDesc) {
            mContext = context;
            mData = data;
            mInfoViewDescripter = infoDesc;
            mFactory = new ConmunityInfoListItemFactory(mContext);
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommunityInfoBean.DataBean2 info = (CommunityInfoBean.DataBean2) getItem(position);
            if (info == null) {
                return null;
            }
            if (convertView != null) {
                // An empty string is passed as the image argument for both recycled and new rows.
                mFactory.setViewInfo(convertView, info.getTitle(), info.getPostingdate(), "");
                return convertView;
            } else {
                return getView(mInfoViewDescripter, info.getTitle(), info.getPostingdate(), "");
            }
        }

        // Builds the item view through the factory method named by the descriptor
        private View getView(String method, String s1, String s2, String s3) {
            if (mFactory == null) {
                return null;
            }
            Class<? extends ConmunityInfoListItemFactory> factroy = mFactory.getClass();
            Method declaredMethod;

            try {
                // Same reflective lookup as in the first adapter, returning null on failure in the
                // same way.
                declaredMethod = factroy.getDeclaredMethod(method, String.class, String.class, String.class);
                return (View) declaredMethod.invoke(mFactory, s1, s2, s3);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            System.out.println(PersonalInfoProxy.class.getName() + "反射调用接口失败");
            return null;
        }

        public List<CommunityInfoBean.DataBean2> getData() {
            return mData;
        }

        public void setData(ArrayList<CommunityInfoBean.DataBean2> data) {
            this.mData = data;
        }

    }
}
