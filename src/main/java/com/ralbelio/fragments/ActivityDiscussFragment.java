/*
 * Lists all replies for one activity and posts new replies. The activity id comes from the
 * "activetyId" argument in initHeader; with it the fragment loads the activity detail and shows
 * its reply list. After a successful post it clears the input and fetches again, so the list
 * includes the new reply. It never reads a "list" argument; the replies always come from a fresh
 * request.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelio.adapter.ActivityReplyAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ActivityDetailBean;
import com.ralbelio.data.ActivityDetailReplyBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.SocialActivityService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class ActivityDiscussFragment extends BaseFragment {
    EditText mEtReply;
    TextView mSendView,mNodataView;
    RecyclerView mRvView;
    ArrayList<ActivityDetailReplyBean> mReplyList;
    ActivityReplyAdapter mAdapter;
    String mActivityId;

    @Override
    public View getContentView()
    {
        return LayoutInflater.from(this.mContext).inflate(R.layout.fg_activity_discuss,null);
    }

    @Override
    public void findViews() {
        mRvView= (RecyclerView) this.contentView.findViewById(R.id.rv_activity_discuss);
       mEtReply= (EditText) this.contentView.findViewById(R.id.ev_reply_data);
        mSendView= (TextView) this.contentView.findViewById(R.id.tv_send);
        mNodataView=(TextView) this.contentView.findViewById(R.id.tv_no_data);
    }

    @Override
    public void initHeader() {
        header.setTitle("活动讨论");
        // getArguments() is not null-checked, so the fragment must be created with arguments; both
        // callers in ActivityDetailFragment set "activetyId".
        mActivityId=getArguments().getString("activetyId");
    }

    @Override
    public void initContent() {

        mRvView.setLayoutManager(new LinearLayoutManager(mContext));
        getData(mActivityId);

    }

    private void getData(final String activetyId) {

        RequestCenter.get().create(SocialActivityService.class).queryActivityDatail(activetyId).enqueue(new BaseCallback<ActivityDetailBean>() {
            @Override
            public void success(@NonNull ActivityDetailBean s, @Nullable String s1) {
                // A null body or an empty reply list shows the first-comment prompt; a non-empty
                // list shows the "没有更多了" footer together with the rows.
                if(s==null)
                {
                    mNodataView.setText("快来发表第一条评论吧");
                    return;
                }
                mReplyList = s.getReplyList();
                   if(mReplyList!=null&&mReplyList.size()!=0) {
                       mNodataView.setText("没有更多了");
                       setReply(mReplyList);
                   }else {
                       mNodataView.setText("快来发表第一条评论吧");
                   }
            }

            @Override
            public void fail(int i, @Nullable ActivityDetailBean s, @Nullable String s1) {
                RequestCenter.showErrorInfo(s1);
            }
        });

    }

    private void setReply(ArrayList<ActivityDetailReplyBean> list) {
        // The first load creates the adapter. Later loads, such as the reload after a post, clear
        // its data, add the new list and redraw instead of creating another adapter.
        if(mAdapter==null) {
            mAdapter = new ActivityReplyAdapter(list, mContext, null);
            mRvView.setAdapter(mAdapter);
        }else {
            mAdapter.clearData();
            mAdapter.addData(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setListener() {
        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is refused; text made only of whitespace is still
                // sent.
                if(mEtReply.getText().toString().equals(""))
                {
                    ToastShow.toastLong("请先输入评论内容");
                }else {
                    sendDiscuss(mActivityId,mEtReply.getText().toString());
                }
            }
        });
    }

    private void sendDiscuss(final String id,final String reply) {
        RequestCenter.get().create(SocialActivityService.class).queryActivitySend(id,reply).enqueue(new BaseCallback<Object>() {
            @Override
            public void success(@NonNull Object o, @Nullable String s) {
                // The server message is shown on success too, then the input is cleared and the
                // list is reloaded from the server.
                RequestCenter.showErrorInfo(s);
                mEtReply.setText("");
                getData(mActivityId);
            }

            @Override
            public void fail(int i, @Nullable Object o, @Nullable String s) {
                RequestCenter.showErrorInfo(s);
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }
}
