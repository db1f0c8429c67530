/*
 * Shows a feed of posts in a RecyclerView, where each row shows the poster's avatar, name, text,
 * time, like and comment counts, and an optional picture grid. OrderListHolder.bindView loads the
 * avatar with Glide, wires the like area to giveLike and the comment area to the discuss listener
 * given to the constructor, and turns the item's picture string into URLs for a three-column
 * MyGridAdapter grid. A like tap sends a Retrofit request, and its reply rewrites the item's like
 * state and count. Tapping a picture adds a PhotoViewActivity fragment over the screen, carrying
 * the whole URL list and the tapped index.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.bumptech.glide.Glide;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.widget.AllShowGridView;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.bbs.BBSListData;
import com.ralbelio.data.bbs.GIveLikeData;
import com.ralbelio.fragments.PhotoViewActivity;
import com.ralbelio.net.bbs.GiveLikeService;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.GlideRoungImg;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BBSListAdapter extends VitoRecycleAdapter<BBSListData, BBSListAdapter.OrderListHolder> {
    /**
     * Set on every row's comment area, which carries the row's post as its tag, so this listener
     * can read which post was tapped from the clicked view.
     */
    private final View.OnClickListener mDiscussListener;

    public BBSListAdapter(ArrayList<BBSListData> mList, Context mContext, View.OnClickListener mOnClickListener, View.OnClickListener mDiscussListener) {
        super(mList, mContext, mOnClickListener);
        this.mDiscussListener = mDiscussListener;
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bbs_list, parent, false);
        return new OrderListHolder(itemView, mContext);
    }

    /**
     * Appends a page of posts and redraws all rows; a null or empty page is ignored, so no refresh
     * runs for it.
     */
    public void addMoreList(List<BBSListData> moreList) {
        if (moreList != null && !moreList.isEmpty()) {
            mList.addAll(moreList);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the backing list in place without a notify call, so the shown rows change only at
     * the next refresh.
     */
    public void clearList() {
        mList.clear();
    }

    /**
     * Takes the caller's list object itself as the new backing list, so later changes the caller
     * makes to it show at the next refresh; its elements are bound as BBSListData.
     */
    public void setDataList(ArrayList list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one post row; the holder is reused for different posts as the list
     * scrolls, so bindView sets every view it touches on each bind.
     */
    public class OrderListHolder extends VitoViewHolder<BBSListData> {
        private TextView mTvName;
        private ImageView mIvIcon;
        private ImageView mIvLike;
        private MentionTextView mTvContent;
        private AllShowGridView mGridView;
        private TextView mTvAgree;
        private TextView mTvDiscuss;
        private TextView mTvTime;
        private LinearLayout mLikeLayout;
        private LinearLayout mDiscussLayout;
        private Context mContext;

        public OrderListHolder(View itemView, Context context) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_image);
            mIvLike = (ImageView) itemView.findViewById(R.id.iv_like);
            mTvContent = (MentionTextView) itemView.findViewById(R.id.mention_text_view);
            mGridView = (AllShowGridView) itemView.findViewById(R.id.all_show_grid);

            mTvAgree = (TextView) itemView.findViewById(R.id.tv_agree);
            mTvDiscuss = (TextView) itemView.findViewById(R.id.tv_discuss);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);

            mLikeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);
            mDiscussLayout = (LinearLayout) itemView.findViewById(R.id.ll_discuss);
            mContext = context;
        }

        /**
         * The post this holder currently shows; giveLike's reply compares against it to tell
         * whether the row was rebound in the meantime.
         */
        BBSListData mBBSListData;

        @Override
        public void bindView(final BBSListData item) {
            mBBSListData = item;
            // Tagging the row with its post lets a listener that receives the row view read the
            // post from it.
            mItemView.setTag(item);
            // The avatar URL is the image host prefix plus the stored image path; my_sign shows
            // while loading and when loading fails, and GlideRoungImg transforms the loaded image.
            Glide.with(mContext).load("http://images.example/" + item.getUserImg()).placeholder(R.drawable.my_sign)
                    .error(R.drawable.my_sign).fitCenter()
                    .crossFade().transform(new GlideRoungImg(mContext)).into(mIvIcon);
            mTvName.setText(item.getName());
            mTvContent.setText(item.getComment());
            mTvTime.setText(item.getTimeText());
            mTvAgree.setText(String.valueOf(item.getThumbsNumber()).equals("0") ? "0" : String.valueOf(item.getThumbsNumber()));
            mTvDiscuss.setText(String.valueOf(item.getEvaluateNumber()).equals("0") ? "0" : String.valueOf(item.getEvaluateNumber()));
            // An isLike value of "0" shows the unliked icon; any other value, null included, shows
            // the liked one.
            mIvLike.setImageResource("0".equals(item.getIsLike()) ? R.drawable.zan0_sq : R.drawable.zan1_sq);
            mLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new listener is made at each bind, so the ids sent are always those of the
                    // post bound last.
                    giveLike(item.getBbsId(), item.getUserId());
                }
            });
            // The shared discuss listener finds the post through this tag.
            mDiscussLayout.setTag(item);
            mDiscussLayout.setOnClickListener(mDiscussListener);
            initImageGridView(item.getPicture());
        }

        View.OnClickListener mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        };

        /**
         * Sends the like request asynchronously. The response stores the new like state and count
         * in the item and updates this row only if it still shows that item.
         */
        private void giveLike(String bbsId, String userId) {
            // Captured at click time because the holder may be rebound to another post before the
            // reply arrives; the reply then updates this post and not whatever the row shows by
            // then.
            final BBSListData likedItem = mBBSListData;
            RequestCenter.get().create(GiveLikeService.class).giveLike(bbsId, userId).enqueue(new Callback<GIveLikeData>() {
                @Override
                public void onResponse(Call<GIveLikeData> call, Response<GIveLikeData> response) {
                    GIveLikeData data = response.body();
                    String msg = null;
                    if (data != null) {
                        msg = data.getMsg();
                    }
                    // A reply whose message equals this fixed string counts as a successful like:
                    // the item becomes liked and its count goes up by one, so 5 becomes 6. Any
                    // other message, or a missing body, marks it unliked and lowers the count,
                    // with Math.max keeping 0 at 0.
                    if ("已成功点赞!".equals(msg)) {
                        likedItem.setIsLike("1");
                        likedItem.setThumbsNumber(likedItem.getThumbsNumber() + 1);
                    } else {
                        likedItem.setIsLike("0");
                        likedItem.setThumbsNumber(Math.max(likedItem.getThumbsNumber() - 1, 0));
                    }
                    // Identity check: the views change only when the row still holds this same
                    // object, so a recycled row never shows another post's like state.
                    if (mBBSListData == likedItem) {
                        mIvLike.setImageResource("0".equals(likedItem.getIsLike()) ? R.drawable.zan0_sq : R.drawable.zan1_sq);
                        mTvAgree.setText(String.valueOf(likedItem.getThumbsNumber()));
                    }
                    // The message is shown in both outcomes; with a missing body it is null.
                    ToastShow.toastShort(msg);
                }

                @Override
                public void onFailure(Call<GIveLikeData> call, Throwable t) {
                    // A failed request leaves the item and the row as they were and only shows the
                    // error text.
                    ToastShow.toastShort(t.getMessage());
                }
            });

        }

        /**
         * Hides the grid when the picture string is null, empty or "[]"; otherwise each
         * comma-separated entry becomes one URL, so three entries give three URLs that fill one
         * row of the three-column grid.
         */
        private void initImageGridView(String picPath) {
            // Final because the tap listener below hands this list to the viewer; the grid adapter
            // keeps its own copy.
            final ArrayList<String> photoList = new ArrayList<>();
            if (!TextUtils.isEmpty(picPath) && !picPath.equals("[]")) {
                mGridView.setVisibility(View.VISIBLE);
                String[] photodir = picPath.split(",");
                for (String s : photodir) { // drop the leading character of each entry
                    photoList.add("http://images.example/" + s.substring(1));
                }
                mGridView.setNumColumns(3);
                // A fresh grid adapter at each bind, so a recycled row never keeps the previous
                // post's pictures.
                final MyGridAdapter adapter = new MyGridAdapter();
                adapter.setmPhotoList(photoList);
                mGridView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        Fragment p = new PhotoViewActivity();
                        Bundle b = new Bundle();
                        b.putSerializable("list", photoList);
                        b.putInt("id", position);
                        p.setArguments(b);
                        // The cast requires mContext to be a FragmentActivity whose layout
                        // contains rootfragcontent, the container the viewer is added to below.
                        FragmentManager fragmentManager = ((FragmentActivity) mContext)
                                .getSupportFragmentManager();
                        FragmentTransaction tran = fragmentManager.beginTransaction();
                        tran.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                                R.anim.pop_in, R.anim.pop_out);
                        // add keeps the list underneath, addToBackStack lets Back remove the
                        // viewer, and commitAllowingStateLoss lets the commit run even after the
                        // activity saved its state, at the cost of the transaction being lost if
                        // that state is restored.
                        tran.add(R.id.rootfragcontent, p).addToBackStack(null)
                                .commitAllowingStateLoss();

                    }
                });

            } else {
                mGridView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Reports the grid position of a tapped picture from MyGridAdapter to the code that opens the
     * viewer.
     */
    public interface OnItemClickListener {
        public void onClick(int position);
    }

    /**
     * Feeds the picture grid of one post row: it hides the delete icon of the item_image layout
     * and forwards image taps, by position, to the listener set in initImageGridView.
     */
    public class MyGridAdapter extends BaseAdapter {
        private ArrayList<String> mPhotoList = new ArrayList<String>();

        @Override
        public int getCount() {
            return mPhotoList.size();
        }

        @Override
        public Object getItem(int index) {
            return mPhotoList.get(index);
        }

        @Override
        public long getItemId(int id) {
            // The position serves as the id, since the URL list has no other key.
            return id;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // Child views are looked up only when a cell is first inflated; a reused cell gets its
            // ViewHolder back from the tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_image,
                        parent, false);
                viewHolder.image = (ImageView) view.findViewById(R.id.imageView);
                viewHolder.delete = (ImageView) view.findViewById(R.id.delete);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.delete.setVisibility(View.GONE);
            String photoPath = mPhotoList.get(position);
            // Set again on every call because a reused cell may now stand at another position.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            Glide.with(viewHolder.image.getContext()).load(photoPath).placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading).fitCenter()
                    .crossFade().into(viewHolder.image);
            return view;
        }

        /**
         * Copies the URLs into this adapter's own list, so later changes to the passed list leave
         * the grid unchanged.
         */
        public void setmPhotoList(ArrayList<String> mPhotoList) {
            this.mPhotoList.clear();
            this.mPhotoList.addAll(mPhotoList);
        }

        class ViewHolder {
            ImageView image;
            ImageView delete;
        }

        OnItemClickListener listener;

        /**
         * Private, yet callable from OrderListHolder because both are nested in the same outer
         * class.
         */
        private void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }
}
