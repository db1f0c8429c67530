/*
 * Lists neighbourhood posts in a RecyclerView, one row per BBSListData, with the author's avatar,
 * text, time, like count and discussion count. The adapter inflates each row and hands it to an
 * inner holder, whose bindView fills the views and wires two click areas. Tapping the like area
 * sends a Retrofit request. On reply, the post's like flag and count are updated, and the row is
 * redrawn only if it still shows that post. Taps on the discussion area go to a listener supplied
 * by the caller, which can read the post from the clicked view's tag.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.bbs.BBSListData;
import com.ralbelio.data.bbs.GIveLikeData;
import com.ralbelio.net.bbs.GiveLikeService;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.GlideRoungImg;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NeighShareAdapter extends VitoRecycleAdapter<BBSListData,NeighShareAdapter.OrderListHolder>{

    /**
     * Shared by the discussion area of every row; each row sets its post as that view's tag before
     * attaching the listener, so one listener serves all rows.
     */
    private final View.OnClickListener mDiscussListener;


    public NeighShareAdapter(ArrayList<BBSListData> list, Context context, View.OnClickListener listener,View.OnClickListener disscussListener) {
        super(list, context, listener);
        mDiscussListener = disscussListener;
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_neigh_share_list, parent, false);
        return new OrderListHolder(view,mContext);
    }

    /**
     * An inner class, so each holder can reach the adapter's discussion listener.
     */
    public class OrderListHolder extends VitoViewHolder<BBSListData> {

        private ImageView mIvIcon;
        private TextView mentionextView;
        private TextView tv_time;
        private TextView tv_agree;
        private TextView tv_discuss;
        private Context mContext;
        private ImageView mIvLike;
        private LinearLayout mLikeLayout;
        /**
         * The post most recently bound to this row; it changes when the holder is recycled for
         * another item, and the like callback compares against it.
         */
        BBSListData mBBSListData;
        private LinearLayout mDiscussLayout;

        public OrderListHolder(View itemView, Context context) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_image);
            mentionextView = (TextView) itemView.findViewById(R.id.mention_text_view);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_agree = (TextView) itemView.findViewById(R.id.tv_agree);
            tv_discuss = (TextView) itemView.findViewById(R.id.tv_discuss);
            mIvLike = (ImageView) itemView.findViewById(R.id.iv_like);
            mLikeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);
            mDiscussLayout = (LinearLayout) itemView.findViewById(R.id.ll_discuss);
            mContext = context;
        }

        /**
         * 绑定视图
         *
         * @param post
         */
        @Override
        public void bindView(final BBSListData post) {
            mBBSListData = post;
            // The row view's tag carries the post, so a click handler on the row can read which
            // post was tapped.
            mItemView.setTag(post);
            mentionextView.setText(post.getComment());
            tv_time.setText(post.getTimeText());
            tv_agree.setText(String.valueOf(post.getThumbsNumber()).equals("0") ?"0" :String.valueOf(post.getThumbsNumber()));
            tv_discuss.setText(String.valueOf(post.getEvaluateNumber()).equals("0") ? "0" :String.valueOf(post.getEvaluateNumber()));

            // The avatar path from the post is appended to a fixed host prefix and passed through
            // the GlideRoungImg transform; the default drawable shows while loading and on error.
            Glide.with(mContext)
                    .load("http://app.example/" + post.getUserImg())
                    .placeholder(R.drawable.my_sign)
                    .error(R.drawable.my_sign)
                    .fitCenter().crossFade()
                    .transform(new GlideRoungImg(mContext))
                    .into(mIvIcon);
            // A like flag of "0" shows the empty icon; any other value, null included, shows the
            // filled one.
            mIvLike.setImageResource("0".equals(post.getIsLike()) ? R.drawable.zan0_sq : R.drawable.zan1_sq);

            mLikeLayout.setTag(post);
            mLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giveLike(post.getBbsId(),post.getUserId());
                }
            });
            mDiscussLayout.setTag(post);
            mDiscussLayout.setOnClickListener(mDiscussListener);
        }

        /**
         * 点赞接口调用
         */
        private void giveLike(String bbsId, String userId) {
            // Captured before the request starts, so if the row is rebound while the call is
            // pending, the reply still updates the post that was tapped and not the one now shown.
            final BBSListData liked = mBBSListData;
            Call<GIveLikeData> call = RequestCenter.get().create(GiveLikeService.class).giveLike(bbsId,userId);
            call.enqueue(new Callback<GIveLikeData>() {
                @Override
                public void onResponse(Call<GIveLikeData> call, Response<GIveLikeData> response) {
                    GIveLikeData gIveLikeData = response.body();
                    String msg = null;
                    if(gIveLikeData != null){
                        msg = gIveLikeData.getMsg();
                    }
                    // Only a reply whose message equals this exact text counts as a new like; any
                    // other reply, including a null body, takes the else branch. The post keeps
                    // the new state; this row is redrawn only if it still shows that post.
                    if("已成功点赞!".equals(msg)){
                        liked.setIsLike("1");
                        liked.setThumbsNumber(liked.getThumbsNumber() + 1);
                    }else{
                        liked.setIsLike("0");
                        liked.setThumbsNumber(liked.getThumbsNumber() - 1);
                    }
                    if(liked == mBBSListData){
                        mIvLike.setImageResource("0".equals(liked.getIsLike()) ? R.drawable.zan0_sq : R.drawable.zan1_sq);
                        tv_agree.setText(String.valueOf(liked.getThumbsNumber()));
                    }
                    // The server message is shown whether or not the like succeeded; with a null
                    // body the toast is given null.
                    ToastShow.toastShort(msg);
                }

                @Override
                public void onFailure(Call<GIveLikeData> call, Throwable t) {
                    // On a network or conversion failure only the error message is shown, and the
                    // post's flag and count stay unchanged.
                    ToastShow.toastShort(t.getMessage());
                }
            });
        }
    }
}
