/*
 * Shows one social activity's details, loaded by a single detail request. getData fetches the
 * activity by the id read from the arguments in initHeader. Its success callback hands the bean to
 * initView, which fills the title, text, image, status badge, participant avatars and reply
 * preview. initContent does the first load with isFirst true, so the eight fixed info rows are
 * built once; refreashPage reloads with false and leaves those rows as they are. Fields set in
 * initView (mActivityId, mTitle, mActivityContent, mShareBitmap, partList, mReplyList) are read
 * later by the share button and the click listeners, so those act on whatever the latest response
 * held.
 */
package com.ralbelio.fragments;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.ActivityReplyAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.Util;
import com.ralbelio.data.ActivityDetailBean;
import com.ralbelio.data.ActivityDetailReplyBean;
import com.ralbelio.data.SocialPartyLsitBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.SocialActivityService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.DensityUtils;
import com.ralbelio.utils.ExpandableTextView;
import com.ralbelio.utils.ShareUtil;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.widget.CustomShareListener;

import java.util.ArrayList;

public class ActivityDetailFragment extends BaseFragment {
    RecyclerView mPeopleRView;
    RecyclerView mPeopleImageRView;
    TextView mPartyNumView, mTvContent, mTvContentMore, mTvClick, mDiscussNumView;
    TextView mSignUpView;
    TextView mImageMore;
    ImageView mImageView;
    ImageView mATypeImageView, mIsNewView;
    TextView mTitleView;
    TextView mExpandCollapseView, mCoolapseView;
    LinearLayout mAcontentView, mMorePeopleView, mMoreDiscussView;
    /**
     * True while the full content and the info rows are shown; the mTvClick listener flips it on
     * every click.
     */
    boolean isShow = true;
    /**
     * Full participant list from the last response. The avatar row shows at most five of it, but
     * the participant page receives all of it.
     */
    ArrayList<SocialPartyLsitBean> partList;
    ActivityReplyAdapter mAdapter;
    /**
     * Id from the "id" argument. It is used for the detail request and passed as "activetyId" to
     * the sign-up and discussion pages, while sharing uses mActivityId from the response instead.
     */
    String mId;
    ArrayList<ActivityDetailReplyBean> mReplyList;
    String mActivityId;
    ExpandableTextView expandableTextView;
    Bitmap mShareBitmap;//分享缩略图
    String mTitle;
    String mActivityContent;
    /**
     * Created by initShare at the end of initHeader, and given the activity id and the type
     * "activity" before each share.
     */
    private       CustomShareListener mShareListener;
    @Override
    public View getContentView()
    {
        // Inflated with a null parent, so the layout_* attributes on the root element of
        // fg_activity_detail are not applied here.
        return LayoutInflater.from(this.mContext).inflate(R.layout.fg_activity_detail,null);
    }

    @Override
    public void findViews() {
        mPeopleRView = (RecyclerView) this.contentView.findViewById(R.id.rv_activity_comment);
        mPeopleImageRView = (RecyclerView) this.contentView.findViewById(R.id.rv_activity_image);
        mPartyNumView = (TextView) this.contentView.findViewById(R.id.tv_party_num);
       mTvContentMore= (TextView) this.contentView.findViewById(R.id.tv_content_more);
        mSignUpView = (TextView) this.contentView.findViewById(R.id.tv_sign_up);
        mDiscussNumView = (TextView) this.contentView.findViewById(R.id.tv_discuss_num);
        mImageMore = (TextView) this.contentView.findViewById(R.id.tv_image_more);
        mImageView = (ImageView) this.contentView.findViewById(R.id.iv_activity);
        mTitleView = (TextView) this.contentView.findViewById(R.id.tv_activity_title);
        mTvClick= (TextView) this.contentView.findViewById(R.id.tv_click);
        mATypeImageView = (ImageView) this.contentView.findViewById(R.id.iv_activity_type);
        mIsNewView= (ImageView) this.contentView.findViewById(R.id.iv_is_new);
       mTvContent= (TextView) this.contentView.findViewById(R.id.tv_content);
        mMoreDiscussView= (LinearLayout) this.contentView.findViewById(R.id.ll_more_discuss);
        mMorePeopleView= (LinearLayout) this.contentView.findViewById(R.id.ll_more_people);
        mAcontentView= (LinearLayout) this.contentView.findViewById(R.id.ll_activity_content);
        mExpandCollapseView= (TextView) this.contentView.findViewById(R.id.expand_collapse);
        mSignUpView.setClickable(true);
        // Gives every avatar except the last a negative right offset of 15dp, so the next avatar
        // overlaps it. For example, with three items, positions 0 and 1 get -15dp and position 2
        // gets no offset.
        mPeopleImageRView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if( parent.getChildLayoutPosition(view) != state.getItemCount()-1 )
                outRect.right = -DensityUtils.dppx(mContext,15);
            }
        });
    }

    @Override
    public void initHeader() {
        header.setTitle("活动详情");
        // initContent and refreashPage pass mId to getData, so without arguments mId stays null
        // and the request is made with it.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("id");
        }
        header.showRightImageView(getResources().getDrawable(com.ralbelio.base.R.drawable.shop_share), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link uses mActivityId from the last response, not mId from the arguments.
                String shareUrl = "http://app.service.example/MC/module/activity/activity.html?activityId="+mActivityId;
                if (mShareListener != null) {
                    mShareListener.setDate(mActivityId, "activity");
                }
                // mShareBitmap is filled by a background thread started in initView. A click made
                // before that thread ends shares a null bitmap.
                ShareUtil.shareAction(getActivity(), shareUrl, mTitle, mActivityContent, mShareBitmap, mShareListener);
            }
        });
        // The click handler reads mShareListener only when clicked, so creating it after the
        // handler is attached still lets clicks see this instance.
        initShare();
    }
    private void initShare() {
        this.mShareListener = new CustomShareListener(getActivity());
    }
    @Override
    public void initContent()
    {
          // Reply preview runs vertically; the avatar row runs horizontally and is not reversed.
          mPeopleRView.setLayoutManager(new LinearLayoutManager(mContext));
      mPeopleImageRView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // First load: isFirst true makes initActivityInfo build the info rows.
        getData(mId,true);
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // Reloads with isFirst false so the info rows from the first load are not appended a
        // second time.
        getData(mId,false);
    }

    private void getData(String id, final boolean isfirst) {
        // The request runs asynchronously. On success the bean goes to initView; on failure only
        // the server message is shown, and the page keeps what it last drew.
        RequestCenter.get().create(SocialActivityService.class).queryActivityDatail(id).enqueue(new BaseCallback<ActivityDetailBean>() {
        @Override
        public void success(@NonNull ActivityDetailBean activityDetailBean, @Nullable String s) {
            initView(activityDetailBean, isfirst);
        }

        @Override
        public void fail(int i, @Nullable ActivityDetailBean activityDetailBean, @Nullable String s) {
            RequestCenter.showErrorInfo(s);
        }
    });
}

    private void initView(final ActivityDetailBean activityDetailBean,boolean isFirst) {
        // Returns before any field is touched, so a null body keeps earlier share data and lists.
        if (activityDetailBean==null)
        {
            return;
        }
        //活动详情
        mActivityId = activityDetailBean.getActivityId();
        initActivityInfo(activityDetailBean, isFirst);
        // The new badge shows only for the exact string "1"; null or any other value hides it.
        if("1".equals(activityDetailBean.getIsNew()))
        {
            mIsNewView.setVisibility(View.VISIBLE);
        }else {
            mIsNewView.setVisibility(View.GONE);
        }
        // Statuses "1" to "3" set a badge drawable and make sign-up non-clickable; "4" only makes
        // it non-clickable. Any other value changes neither, so on a refresh a badge or
        // non-clickable state from an earlier response stays.
        switch (activityDetailBean.getStatusText())
        {
            case "1":
                mATypeImageView.setBackground(getResources().getDrawable(R.drawable.activity_end));
                mSignUpView.setClickable(false);
                break;
            case "2":
                mATypeImageView.setBackground(getResources().getDrawable(R.drawable.activity_stop));
                mSignUpView.setClickable(false);
                break;
            case "3":
                mATypeImageView.setBackground(getResources().getDrawable(R.drawable.activity_full));
                mSignUpView.setClickable(false);
                break;
            case "4":
                mSignUpView.setClickable(false);
                break;
        }
        // The button label is looked up with the same status string, including values the switch
        // above does not handle.
        mSignUpView.setText(Comments2.activityTypeMap.get(activityDetailBean.getStatusText()));
        mActivityContent = activityDetailBean.getActivityContent();
        mTvContent.setText(activityDetailBean.getActivityContent());
        mTitle = activityDetailBean.getActivityTitle();
        mTitleView.setText(mTitle);
        // The image path is appended to a fixed host; if loading fails, Glide shows bg_activity
        // instead.
        Glide.with(mContext).load("http://app.service.example/"+activityDetailBean.getActivityImg()).error(R.drawable.bg_activity).centerCrop().crossFade().into(mImageView);
        //获取大图
        new Thread(new Runnable() {
            @Override
            public void run() {
                mShareBitmap = StringUtil.getBitmap(mContext, activityDetailBean.getActivityImg());
            }
        }).start();
        //活动信息
        setView(activityDetailBean);
        //活动参加人
        partList= activityDetailBean.getPartList();
        // Avatars and the reply preview are rebuilt only for non-empty lists. An empty or null
        // list on a refresh leaves the previous adapter on screen.
        if(partList!=null&&partList.size()>0)
        {
            setPeopleImage(partList);
        }
        //回复人
       mReplyList = activityDetailBean.getReplyList();

        if(mReplyList!=null&&mReplyList.size()>0)
        {
            setReply(mReplyList);
        }




    }
    /**
     * Adds eight label/value rows to mAcontentView. The isFirst guard stops each refresh from
     * appending another eight, which also means the rows keep their first-load values.
     */
    private void initActivityInfo(ActivityDetailBean activityDetailBean, boolean isFirst) {
        if(!isFirst)
        {
            return;
        }
        // Index i selects the label and value in the switch, so rows appear in order 0 to 7: begin
        // time, end time, place, number of people, price, contact, phone, sign-up deadline.
        for(int i=0;i<8;i++)
        {
            LinearLayout linearLayout= new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(Util.dpToPx(getResources(),15),Util.dpToPx(getResources(),15),Util.dpToPx(getResources(),15),Util.dpToPx(getResources(),15));
            TextView mIntroContent=new TextView(mContext);
            TextView mImtroTitle=new TextView(mContext);
            mImtroTitle.setTextColor(ContextCompat.getColor(mContext,android.R.color.darker_gray));
            // Weight 1 lets the value take the width left over after the label.
            LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.white));
            linearLayout.addView(mImtroTitle);
            linearLayout.addView(mIntroContent,weight);
            String introTitle="";
            String introContent="";
            switch (i)
            {
                case 0:
                    introTitle="开始时间:";
                    introContent = activityDetailBean.getBeginTime();
                    break;
                case 1:
                    introTitle="结束时间:";
                    introContent = activityDetailBean.getEndTime();
                    break;
                case 2:
                    introTitle="活动地点:";
                    introContent=activityDetailBean.getActivityPlace();
                    break;
                case 3:
                    introTitle="参加人数:";
                    introContent=String.valueOf(activityDetailBean.getActivityNum());
                    break;
                case 4:
                    introTitle="活动费用:";
                    // A null price reads "0元"; for example, "30" reads "30元".
                    introContent=(activityDetailBean.getActivityPrice()==null?"0":activityDetailBean.getActivityPrice())+"元";
                    break;
                case 5:
                    introTitle=mContext.getResources().getString(R.string.activity_people);
                    introContent=activityDetailBean.getActivityContacts();
                    break;
                case 6:
                    introTitle=mContext.getResources().getString(R.string.activity_phone);
                    introContent=activityDetailBean.getActivityMoblie();
                    break;
                case 7:
                    introTitle="报名截止:";
                    introContent = activityDetailBean.getSignEndTime();
                    break;
            }
            mImtroTitle.setText(introTitle);
            mIntroContent.setText(introContent);
            // 20dp of left padding separates the value from its label.
            mIntroContent.setPadding(Util.dpToPx(getResources(),20),0,0,0);
            mAcontentView.addView(linearLayout);
        }

    }


    private void setView(ActivityDetailBean activityDetailBean) {

        // For example, a count of 12 reads "已有12人参加".
        mPartyNumView.setText("已有"+String.valueOf(activityDetailBean.getPartCounts())+"人参加");


    }

    /**
     * Shows at most the first five participants, and shows the more label only when there are more
     * than five. For example, seven participants give five avatars plus the label, and five give
     * all five without it.
     */
    private void setPeopleImage(final ArrayList<SocialPartyLsitBean> partList) {
        if(partList!=null&&partList.size()>5)
        {
            mImageMore.setVisibility(View.VISIBLE);
        }else {
            mImageMore.setVisibility(View.GONE);
        }
        ArrayList<SocialPartyLsitBean> list = new ArrayList<SocialPartyLsitBean>();
        // For an int size, >=6 is the same test as >5 above, so the more label shows exactly when
        // the list is cut.
        if(partList.size()>=6) {
            for (int i = 0; i < 5; i++) {
                list.add(partList.get(i));
            }
        }else {
            for (int i = 0; i <partList.size() ; i++) {
                list.add(partList.get(i));
            }
        }
        // The listener handed to the adapter opens MoreParticipantFragment with the whole list,
        // not just the five shown. It passes false to replaceChildContainer, unlike the other page
        // changes here, which use the one-argument form.
        ActivityImageAdapter   adapter= new ActivityImageAdapter(list, mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(partList!=null&&partList.size()!=0) {
                    Fragment fragment = new MoreParticipantFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("arraylist", partList);
                    fragment.setArguments(bundle);
                    replaceChildContainer(fragment, false);
                }
            }
        });
        mPeopleImageRView.setAdapter(adapter);
    }

    /**
     * Keeps the first two replies as the preview while the count uses the full size. For example,
     * five replies show two rows and "已有5条评论".
     */
    private void setReply(final ArrayList<ActivityDetailReplyBean> list) {
        ArrayList<ActivityDetailReplyBean> previewList = new ArrayList<ActivityDetailReplyBean>();
        if(list.size()>2) {
            for (int i = 0; i < 2; i++) {
                previewList.add(list.get(i));
            }
        }else {
            for (int i = 0; i < list.size(); i++) {
                previewList.add(list.get(i));
            }
        }
        if(list!=null&&previewList.size()>0)
        {
            mDiscussNumView.setText("已有"+list.size()+"条评论");
        }else {
            mDiscussNumView.setText("");
        }

            // The click opens the discussion page with mReplyList, which initView set just before
            // this call, and with mId under "activetyId".
            mAdapter = new ActivityReplyAdapter(previewList, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new ActivityDiscussFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", mReplyList);
                    bundle.putString("activetyId",mId);
                    fragment.setArguments(bundle);
                    replaceChildContainer(fragment);
                }
            });
            mPeopleRView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        // The sign-up page receives only the argument id, under "activetyId".
        mSignUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment= new ActivitySignUpFragment();
                Bundle bundle = new Bundle();
                bundle.putString("activetyId",mId);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment);
            }
        });
        // Same target page and arguments as a click on the reply preview in setReply.
        mMoreDiscussView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new ActivityDiscussFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", mReplyList);
                bundle.putString("activetyId",mId);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment);
            }
        });

        // Toggles between the full and collapsed views. Collapsing sets the label to "展开", caps
        // the text at three lines when it has more and shows the more hint, then hides the info
        // rows; a five-line text becomes three lines with the hint, and a two-line text stays two
        // lines without it. Expanding hides the hint, sets max lines to the current line count and
        // shows the info rows again.
        mTvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShow) {
                   mTvClick.setText("展开");
                    if(mTvContent.getLineCount()>3) {
                        mTvContent.setMaxLines(3);
                        mTvContentMore.setVisibility(View.VISIBLE);
                    }else {
                        mTvContent.setMaxLines(mTvContent.getLineCount());
                        mTvContentMore.setVisibility(View.GONE);
                    }
                   mAcontentView.setVisibility(View.GONE);
                    isShow=false;
                }else {
                    mTvContentMore.setVisibility(View.GONE);
                    mTvClick.setText("收起");
                    mTvContent.setMaxLines(mTvContent.getLineCount());
                    mAcontentView.setVisibility(View.VISIBLE);
                    isShow=true;
                }

            }
        });
        mMorePeopleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a response with participants has filled partList.
                if(partList!=null&&partList.size()!=0) {
                    Fragment fragment = new MoreParticipantFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("arraylist", partList);
                    fragment.setArguments(bundle);
                    replaceChildContainer(fragment, false);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
