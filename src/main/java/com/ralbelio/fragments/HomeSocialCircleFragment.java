/*
 * Hosts the social circle page. It hides the header, builds a HomeSocialCtrller inside the content
 * layout and, for non-visitors, loads the user's community list. On success the first community
 * becomes current: its name is shown, the controller (and neighborsShare when set) reloads for its
 * id, and a dropdown popup is built for switching communities. communityId is the shared current
 * selection, used by the popup, the failure path and refreashPage.
 */
package com.ralbelio.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.data.CommunitySelectBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryCommunitySevice;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.widget.CommunityPopupWindow;

import java.util.List;

public class HomeSocialCircleFragment extends BaseFragment {
    LinearLayout mContentLayout;
    HomeSocialCtrller mHomeSocialCtrller;
    NeighborsShare neighborsShare;
    LinearLayout linearLayout;
    TextView mTvName;
    Spinner mSpCommunity;
    /**
     * Empty until a community list arrives, so a failed first load refreshes with "".
     */
    String communityId = "";
    /**
     * Null until the community list loads, and it is never built for visitors; the anchor click
     * handler returns early while it is null.
     */
    CommunityPopupWindow mPopupWindow;
    List<CommunitySelectBean> mlistCommunity;
    /**
     * Records whether the anchor click handler last showed the popup. An item pick resets it to
     * false.
     */
    private boolean isShow = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns off swipe-back for this page.
        setSwipeBackEnable(false);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_social_circle, null);
    }

    @Override
    public void findViews() {
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
        linearLayout = (LinearLayout) contentView.findViewById(R.id.spinner_community);
        mTvName = (TextView) contentView.findViewById(R.id.tv_name);
    }

    @Override
    public void initHeader() {
        // The page hides the shared header and uses its own community selector row instead.
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {

        if (!VisitorUtil.isVisitior()) {
            // getShareData only enqueues the request. Its callbacks dereference
            // mHomeSocialCtrller, which is assigned on the next statement of this method.
            getShareData();
        }
        mHomeSocialCtrller = new HomeSocialCtrller((FragmentActivity) mContext, mContentLayout, null);
    }

    /**
     * 得到可以社区列表
     */
    private void getShareData() {
        RequestCenter.get().create(QueryCommunitySevice.class).query().enqueue(new BaseCallback<List<CommunitySelectBean>>() {
            @Override
            public void success(@NonNull List<CommunitySelectBean> data, @Nullable String desc) {
                if (!data.isEmpty()) {
                    // HASHOUSE is a global flag that is set true when the user has at least one
                    // community and false when the list is empty.
                    Comments2.HASHOUSE = true;
                    setCommunityData(data);
                } else {
                    Comments2.HASHOUSE = false;
                }
            }

            @Override
            public void fail(int code, @Nullable List<CommunitySelectBean> data, @Nullable String desc) {
                // A failed query still loads activities, using the current communityId ("" on the
                // first load).
                mHomeSocialCtrller.onRefresh(communityId);
                if (neighborsShare != null) {
                    neighborsShare.onRefresh(communityId);
                }
            }
        });
    }

    /**
     * 设置社区数据并创建社区选择弹窗
     */
    private void setCommunityData(List<CommunitySelectBean> data) {
        if (data != null && data.size() > 0) {
            mlistCommunity = data;
            // The first community is the default selection.
            mTvName.setText(mlistCommunity.get(0).getTEXT());
            communityId = mlistCommunity.get(0).getID();
            if (neighborsShare != null) {
                neighborsShare.onRefresh(mlistCommunity.get(0).getID());
            }
            mHomeSocialCtrller.onRefresh(mlistCommunity.get(0).getID());
            // Each successful query builds a new popup over the returned list. A pick updates
            // communityId and the label, reloads both lists for that id, then closes the popup.
            mPopupWindow = new CommunityPopupWindow(mContext, mlistCommunity, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    communityId = mlistCommunity.get(position).getID();
                    mTvName.setText(mlistCommunity.get(position).getTEXT());
                    if (neighborsShare != null) {
                        neighborsShare.onRefresh(mlistCommunity.get(position).getID());
                    }
                    mHomeSocialCtrller.onRefresh(mlistCommunity.get(position).getID());
                    mPopupWindow.dismiss();
                    isShow = false;
                }
            });
            // Popup width is half the screen width, for example 540 px on a 1080 px screen.
            mPopupWindow.setWidth((int) (DensityUtils.getScreenWidth(mContext) * 0.5));
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//要为popWindow设置一个背景，这样way点击外部才可以使其消失
            //设置popupWindow外部可点击
            mPopupWindow.setOutsideTouchable(true);
        }
    }


    @Override
    public void refreashPage() {
        super.refreashPage();
        // NOREFLASH is set true by HomeSocialCtrller's "more" link before it opens
        // ActivityTabFragment. While it is true, each page refresh reloads the lists for the
        // current community; nothing in this method resets it.
        if (Comments2.NOREFLASH) {
            if (neighborsShare != null) {
                neighborsShare.onRefresh(communityId);
            }
            mHomeSocialCtrller.onRefresh(communityId);
        }
        if (mHomeSocialCtrller != null) {
            // Fetches the banner image again on every page refresh.
            mHomeSocialCtrller.onResume();
        }
    }

    @Override
    public void setListener() {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow == null) {
                    return;
                }
                // When the popup is hidden, it is shown and isShow is cleared, so the following
                // check takes the else branch and ends with isShow true. When the popup is showing
                // and isShow is true, it is dismissed.
                if (!mPopupWindow.isShowing()) {
                    mPopupWindow.showAsDropDown(linearLayout);
                    isShow = false;
                }
                if (isShow) {
                    mPopupWindow.dismiss();
                    isShow = false;
                } else {
                    mPopupWindow.showAsDropDown(linearLayout);
                    isShow = true;
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }


}
