/*
 * Lets the user choose a community from a list of recommended addresses and earlier picks, or move
 * to a search screen. initContent makes sure the shared CommunityBean holds level-2 entries,
 * requesting the level list when it does not. getRecomList then resolves the stored history names
 * against those entries and requests the recommendations, and the adapter is created only when
 * that second request succeeds. Tapping a row stores its third name segment at the front of the
 * history and opens CommunityRadioButtonsFragment with the matching level-2 code. The clean action
 * empties both the in-memory history and the stored preferences.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.CommunityBean;
import com.ralbelio.data.RecommendCommunityBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.community.CommunityListService;
import com.ralbelio.net.community.RecomCommunityListService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunitySearchFragment extends BaseFragment implements OnClickListener, OnItemClickListener {

    private ListView lvList;
    private TextView tvClean;
    private Button btnSearch;
    private SharedPreferences mSharedPreferences;

    /**
     * Filled only by getRecomList's success callback; the adapter reads it live for its count and
     * rows.
     */
    ArrayList<String> mRecommendList = null;
    /**
     * History entries resolved from the stored names; MyAdapter and the clean action share this
     * one list object.
     */
    ArrayList<CommunityBean.CommunityData> mHistoryList = null;
    /**
     * LING equals the title view type 0 returned by getItemViewType and serves as that case in
     * getView.
     */
    public static final int LING = 0;
    public static final int WU =5;
    public static final int LIU =6;
    private MyAdapter mAdapter = null;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_community_search2, null);
    }

    @Override
    public void findViews() {
        lvList = (ListView) contentView.findViewById(R.id.lv_list);
        tvClean = (TextView) contentView.findViewById(R.id.tv_clean);
        btnSearch = (Button) contentView.findViewById(R.id.btn_search);
    }

    @Override
    public void initHeader() {
        header.setTitle("社区服务");
    }

    @Override
    public void initContent() {
        mRecommendList = new ArrayList<>();
        // The "data" key in these preferences holds the comma-separated history names, newest
        // first.
        mSharedPreferences = mContext.getSharedPreferences("CommunityData", Context.MODE_PRIVATE);
        btnSearch.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        lvList.setOnItemClickListener(this);
        // The success callback ignores its data and goes on to getRecomList, which reads the
        // CommunityBean singleton rather than the response.
        if (CommunityBean.getInstance() == null || CommunityBean.getInstance().getCommunityDataByLevel(2).size() == 0) {
            RequestCenter.get().create(CommunityListService.class).getData("http://www.community-service.example/sqpd/sqList/sqLevels.html").enqueue(
                    new CommonCallback<CommunityBean>() {
                        @Override
                        public void success(@NonNull CommunityBean data, @Nullable String msg) {
                            getRecomList();
                        }

                        @Override
                        public void fail(int errCode, @Nullable CommunityBean data, @Nullable String msg) {
                            RequestCenter.showErrorInfo(msg);
                        }
                    }
            );
        } else getRecomList();

    }

    private void getRecomList() {
        CommunityBean.getInstance().initData();
        // Stored names that match no level-2 entry are dropped, so mHistoryList holds only
        // resolvable communities.
        mHistoryList = getData(mSharedPreferences.getString("data", "").split(","));
        // The clean text turns black only when some history name resolved; otherwise it keeps its
        // layout color.
        if(mHistoryList.size()!=0){
            tvClean.setTextColor(getResources().getColor(R.color.black));
        }
        RequestCenter.get().create(RecomCommunityListService.class).getData(
                "http://www.community-service.example/sqpd/ajax/tjsq.html").enqueue(
                new BaseCallback<List<RecommendCommunityBean>>() {
                    @Override
                    public void success(@NonNull List<RecommendCommunityBean> data, @Nullable String msg) {
                        for (RecommendCommunityBean item : data) {
                            // Spaces become '-' so an address such as "A B C" reads "A-B-C", the
                            // shape onItemClick splits; its third segment C is then the name
                            // stored in history.
                            mRecommendList.add(item.getAddress().replaceAll(" ", "-"));
                        }
                        // Until this runs the list has no adapter, and if the request fails none
                        // is set.
                        mAdapter = new MyAdapter();
                        lvList.setAdapter(mAdapter);

                    }

                    @Override
                    public void fail(int errCode, @Nullable List<RecommendCommunityBean> data, @Nullable String msg) {
                        RequestCenter.showErrorInfo(msg);
                    }
                }
        );
    }


    /**
     * For each input string in order, every level-2 entry with an equal name is added, so one
     * string can yield several entries; with input {"X","Y"} and only Y among level-2 names the
     * result is [Y].
     */
    private ArrayList<CommunityBean.CommunityData> getData(String[] str) {
        ArrayList<CommunityBean.CommunityData> list = CommunityBean.getInstance().getCommunityDataByLevel(2);
        ArrayList<CommunityBean.CommunityData> mlist = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            for (CommunityBean.CommunityData data : list) {
                if (str[i].equals(data.getName())) {
                    mlist.add(data);
                }
            }
        }
        return mlist;
    }

    /**
     * Row layout: 0 is the "推荐社区" title, 1..n1 are recommended strings, n1+1 is the "历史记录" title,
     * and the rest are history entries. With 3 recommendations and 2 history items: count 7, rows
     * 1-3 recommended, row 4 title, and getItem(5) is mHistoryList.get(0).
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRecommendList.size() + mHistoryList.size() + 2;
        }

        @Override
        public Object getItem(int position) {
            if (position == 0 || position == mRecommendList.size() + 1) return null;
            if (position < mRecommendList.size() + 1) return mRecommendList.get(position - 1);
            return mHistoryList.get(position - mRecommendList.size() - 2);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // With two view types ListView recycles title rows only as titles and item rows only
            // as items, so each getTag cast below meets the holder it expects.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0 || position == mRecommendList.size() + 1) {
                return 0;
            }
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            ViewHolder holder = null;
            TitleHolder titleHolder = null;
            int type = getItemViewType(position);

            switch (type) {
                case LING:
                    if (convertView == null) {
                        view = View.inflate(mContext, R.layout.list_item_title, null);
                        titleHolder = new TitleHolder();
                        titleHolder.ivHistory = (ImageView) view.findViewById(R.id.iv_history);
                        titleHolder.tvName = (TextView) view.findViewById(R.id.tv_name);

                        view.setTag(titleHolder);
                    } else {
                        view = convertView;
                        titleHolder = (TitleHolder) convertView.getTag();
                    }
                    // Position 0 is the recommendations title; the other title sits at
                    // mRecommendList.size() + 1 and heads the history.
                    if (position == 0) {
                        titleHolder.ivHistory.setBackgroundResource(R.drawable.history1);
                        titleHolder.tvName.setText("推荐社区");
                    } else {
                        titleHolder.ivHistory.setBackgroundResource(R.drawable.history2);
                        titleHolder.tvName.setText("历史记录");
                    }
                    break;
                case 1:
                    if (convertView == null) {
                        view = View.inflate(mContext, R.layout.list_item_search, null);
                        holder = new ViewHolder();
                        holder.tvContent = (TextView) view.findViewById(R.id.tv_content);

                        view.setTag(holder);
                    } else {
                        view = convertView;
                        holder = (ViewHolder) convertView.getTag();
                    }
                    // Recommendation rows show the stored string; history rows show the
                    // grandparent, parent and entry names joined by '-', found by two
                    // findParentEntry lookups.
                    if (position > 0 && position < mRecommendList.size() + 1) {
                        holder.tvContent.setText((String) getItem(position));
                    } else {
                        CommunityBean.CommunityData lv3Data = (CommunityBean.CommunityData) getItem(position);
                        CommunityBean.CommunityData lv2Data = findParentEntry(lv3Data);
                        CommunityBean.CommunityData lv1Data = findParentEntry(lv2Data);
                        holder.tvContent.setText(lv1Data.getName() + "-" + lv2Data.getName() + "-" + lv3Data.getName());
                    }

                    break;

                default:
             break;
            }
            return view;
        }

        /**
         * Searches the entries one level above cd for the one whose code equals cd's parent id,
         * returning null when none matches.
         */
        private CommunityBean.CommunityData findParentEntry(CommunityBean.CommunityData cd) {

            CommunityBean.CommunityData data = null;

            // The level is stored as a string, so it is parsed before subtracting one; an entry at
            // level 2 is matched against level 1.
            ArrayList<CommunityBean.CommunityData> list = CommunityBean.getInstance().getCommunityDataByLevel(Integer.parseInt(cd.getLevel()) - 1);
            for (CommunityBean.CommunityData entry : list) {
                if (entry.getCode().equals(cd.getParentid())) {
                    data = entry;
                    break;
                }
            }
            return data;
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read before editing so the duplicate check sees what was stored before this tap.
        String history = mSharedPreferences.getString("data", "");
        Editor editor = mSharedPreferences.edit();

        // Title rows carry no community and are ignored.
        if (position == 0 || position == mRecommendList.size() + 1) {
            return;

        } else {
            // 把选中的item信息保存起来
           String content = ((ViewHolder) view.getTag()).tvContent.getText().toString();
            String[] str = content.split("-");
            // The row text must have at least three '-' separated parts; the third is the name
            // recorded in history.
            String communityName = str[2];
            // Each stored comma-separated name is compared whole, so a name already stored is not
            // added again.
            if (!Arrays.asList(history.split(",")).contains(communityName)) {
                // The new name is prepended, so with history "B,A" a tap on C stores "C,B,A".
                editor.putString("data", communityName + "," + history);
            }
            editor.commit();

            // 进入社区服务页面
            BaseFragment f = new CommunityRadioButtonsFragment();
            // Splitting the full text lets getData try every segment; the first segment in order
            // that names a level-2 entry decides which community opens, so "A-B-C" with only C at
            // level 2 opens C.
            str=((ViewHolder) view.getTag()).tvContent.getText().toString().split("-");
            // When no segment names a level-2 entry a toast is shown and nothing opens, though the
            // history has already been written.
            if(getData(str).size()==0){
                Toast.makeText(mContext, "打开社区页面失败", Toast.LENGTH_SHORT).show();
                return;
            }
            CommunityBean.CommunityData data=getData(str).get(0);

            Bundle bundle = new Bundle();
            // The key matches what CommunityRadioButtonsFragment reads in onCreate.
            bundle.putString("getCommunityCode",data.getCode());
            bundle.putString("actionBartitle", getData(str).get(0).getName());
            f.setArguments(bundle);
            replaceChildContainer(f, true);
        }

    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        switch (v.getId()) {
            case R.id.btn_search:
                // The search button opens CommunityFragment instead of filtering this list.
                replaceChildContainer(new CommunityFragment(), true);
                break;
            case R.id.tv_clean:
                // mHistoryList is cleared in place and the adapter reads it when drawing.
                // Re-setting the adapter leaves only the titles and recommendations.
                if (mHistoryList != null) {
                    mHistoryList.clear();
                }
                tvClean.setTextColor(getResources().getColor(R.color.gray02));
                // clear removes every key in the CommunityData preferences, not only the history.
                mSharedPreferences.edit().clear().commit();
                lvList.setAdapter(mAdapter);
                break;

            case R.id.iv_back:
                if (isAdded())
                    getActivity().onBackPressed();
            default:
                break;
        }
    }


    /**
     * Title rows store this holder as their view tag.
     */
    public static class TitleHolder {
        public ImageView ivHistory;
        public TextView tvName;
    }

    /**
     * Item rows store this holder; onItemClick reads the tapped row's text back through it.
     */
    public static class ViewHolder {
        public TextView tvContent;
    }
}
