/*
 * Loads the service types for one community and shows each type that has entries as a radio button
 * paired with a page in a RadioButtonHostView pager. onCreate reads the community code from the
 * arguments and enqueues the type request. Its success callback fills two index-aligned lists, one
 * of buttons and one of entries, then attaches ConmunityNewsAdapter, which turns each entry into
 * either a web page fragment or a ConmunityInfoFragment. The callback uses fragmentHost, so
 * findViews must have run before the response arrives. initContent separately runs a two-tap
 * first-launch guide whose completion is kept in SharedPreferences.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.NewsRadioButtonItemInfo;
import com.ralbelio.data.NewsTypeBean;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.community.GetSqfwTypesService;
import com.ralbelio.property.R;
import com.ralbelio.widget.RadioButtonHostView;

import java.util.ArrayList;

public class CommunityRadioButtonsFragment extends BaseFragment implements RadioButtonHostView.RadioItemInterface {
    private final String mRequestURL = "http://www.community-service.example/sqpd/inforacq/getSqfwTypes.html";
    private RadioButtonHostView fragmentHost = null;
    private String mCommunityCode = null;
    private ImageView mGuide;
    private ConmunityNewsAdapter mAdapter = null;
    /**
     * Static, so the guide step is shared by every instance in the process rather than reset for
     * each new fragment.
     */
    private static int mGuideIndex = 0;

    private NewsTypeBean mTypeBean = null;
    /**
     * Holds one entry for each button in mRadioButtonList at the same index, so adapter position i
     * maps to button i and entry i.
     */
    private ArrayList<NewsRadioButtonItemInfo> mRadioButtonInfoList = new ArrayList<NewsRadioButtonItemInfo>();
    private ArrayList<RadioButton> mRadioButtonList = new ArrayList<RadioButton>();

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put the community code under this key; CommunitySearchFragment does so
        // when a row is tapped.
        mCommunityCode = this.getArguments().getString("getCommunityCode");
        RequestCenter.get().create(GetSqfwTypesService.class).getData(mRequestURL, mCommunityCode).enqueue(
                new CommonCallback<NewsTypeBean>() {

                    @Override
                    public void success(@NonNull NewsTypeBean data, @Nullable String msg) {
                        mTypeBean = data;

                        for (NewsTypeBean.ObjData objData : mTypeBean.getObjDataList())
                        {
                            // The count is parsed as a decimal integer, and only types with a
                            // count above zero get a button and a page; for counts 0, 3, 1 the
                            // second and third types appear, at positions 0 and 1.
                            if(Integer.parseInt(objData.getCount())>0) {
                                // Once the fragment is detached getActivity returns null, so the
                                // loop stops here and the remaining types are dropped.
                                if (isAdded() == false)
                                    return;
                                RadioButton radioButton =
                                        (RadioButton) View.inflate(getActivity(), R.layout.nav_radiogroup_item, null);
                                radioButton.setText(objData.getName());
                                mRadioButtonList.add(radioButton);

                                NewsRadioButtonItemInfo info = new NewsRadioButtonItemInfo(objData.getName(),
                                        "http://www.community-service.example/swcs/news/getNewsList.html?type=" + objData.getType());
                                // The whole ObjData is kept as the tag so getItem can read its
                                // type and name back by position.
                                info.setTag(objData);
                                mRadioButtonInfoList.add(info);
                            }
                        }
                        //社区没有可用的服务类型时提示并返回
                        if (mRadioButtonList.size() == 0){
                            if (isAdded()) {
                                hideWaitDialog();
                                Toast.makeText(getActivity(), "此社区尚未开通", Toast.LENGTH_SHORT).show();
                                getActivity().onBackPressed();
                            }
                            // Returns whether or not the fragment is attached, so no adapter is
                            // set when no type qualified.
                            return;
                        }
                        mAdapter = new ConmunityNewsAdapter(getChildFragmentManager());
                        // The host gets its buttons from this fragment through initRadioButton,
                        // which returns mRadioButtonList as filled above.
                        fragmentHost.setRadioItemInterface(CommunityRadioButtonsFragment.this);
                        fragmentHost.getmViewPager().setOffscreenPageLimit(0);
                        fragmentHost.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int errCode, @Nullable NewsTypeBean data, @Nullable String msg) {
                        // On failure the screen is left with a back press, but only while
                        // attached, because getActivity is needed for it.
                        if (isAdded())
                            getActivity().onBackPressed();
                    }
                }
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View getContentView() {
        // findViews later reads iv_Guide and rv_host from the view inflated here.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_news, null);
    }

    @Override
    public void findViews() {
        mGuide = (ImageView) contentView.findViewById(R.id.iv_Guide);
        fragmentHost = (RadioButtonHostView) contentView.findViewById(R.id.rv_host);
    }

    @Override
    public void initHeader() {
        header.setTitle("社区服务");
    }

    @Override
    public void initContent() {
        SharedPreferences sPre = getActivity().getSharedPreferences("_VITO_COMMUNITY_GUIDE_", Activity.MODE_PRIVATE);
        // The guide stays visible by default and is hidden only after the flag has been stored as
        // false.
        if (sPre.getBoolean("_VITO_KEY_COMMUNITY_FIRSTBOOT_", true) == false)
        {
            mGuide.setVisibility(View.GONE);
        }
        OnClickListener cl = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        if (isAdded())
                            getActivity().onBackPressed();
                        break;
                    case R.id.iv_Guide:
                        // The first tap swaps in the second guide image; the next tap hides the
                        // guide and stores the flag with commit, so later openings skip it.
                        if (mGuideIndex == 0) {
                            mGuideIndex = 1;
                            // setBackground exists from API 16 on; older releases fall back to
                            // setBackgroundDrawable.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                mGuide.setBackground(ContextCompat.getDrawable(mContext, R.drawable.news_ydpc1));
                            } else {
                                mGuide.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.news_ydpc1));
                            }
                        } else {
                            mGuide.setVisibility(View.GONE);
                            getActivity().getSharedPreferences("_VITO_COMMUNITY_GUIDE_", Activity.MODE_PRIVATE).edit()
                                    .putBoolean("_VITO_KEY_COMMUNITY_FIRSTBOOT_", false).commit();
                        }
                        break;
                }
            }
        };
        mGuide.setOnClickListener(cl);

    }

    @Override
    public void setListener() {

    }

    @Override
    public ArrayList<RadioButton> initRadioButton() {

        return mRadioButtonList;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Serves one page per entry in mRadioButtonInfoList, so pages and buttons stay in step.
     */
    public class ConmunityNewsAdapter extends FragmentPagerAdapter {
        public ConmunityNewsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            try {

                NewsTypeBean.ObjData obj = (NewsTypeBean.ObjData) mRadioButtonInfoList.get(position).getTag();

                String url = null;
                // Type codes are compared case-insensitively; SQJS, SQYY and SQJW each map to a
                // web page built around the community code, and any other type falls through to an
                // info fragment.
                if(obj.getType().equalsIgnoreCase("SQJS"))
                {
                    // The replace on the literal yields mCommunityCode itself, so the query value
                    // is the community code.
                    url = "http://www.community-service.example/swcs/html/community/profile.HTML?community="+
                    "getCommunityCode".replace("getCommunityCode",mCommunityCode);
                }
                else if(obj.getType().equalsIgnoreCase("SQYY"))
                {
                    url = "http://www.community-service.example/swcs/html/community/hospital.HTML?communtiy="+
                            mCommunityCode+"&code=SQYY";
                }
                else if(obj.getType().equalsIgnoreCase("SQJW"))
                {
                    url = "http://www.community-service.example/swcs/html/community/policingl.HTML?communtiy="+
                            mCommunityCode+"&code=SQJW";
                }
                if(url !=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showTitleBar", "false");
                    bundle.putString("goBackFromJS", "false");
                    // The page title is the name of the entry at the same position as the matching
                    // button.
                    bundle.putString("actionBartitle", mRadioButtonInfoList.get(position).getName());
                    bundle.putString("aURL", url);
                    f = new URLFragment();
                    f.setArguments(bundle);
                }
                else {
                    // Receives the community code plus this entry's type and name.
                    f = new ConmunityInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("getCommunityCode", mCommunityCode);
                    bundle.putString("getInfoCode", obj.getType());
                    bundle.putString("getCommunityName", obj.getName());
                    Log.d("objname", obj.getName());
                    f.setArguments(bundle);
                }
            }
            catch(Exception e)
            {
                // Any exception leaves f null after its stack trace is printed, and that null is
                // returned.
                e.printStackTrace();
            }
            return f;
        }

        @Override
        public int getCount() {
            return mRadioButtonInfoList.size();
        }
    }
}
