/*
 * Shows the replies to a post using the feed's row layout, but each row shows only the avatar, the
 * text, the time and an optional picture grid, since bindView hides the name, like and comment
 * areas. The list methods, the picture parsing and the grid adapter work as in BBSListAdapter.
 * Tapping a picture opens the PhotoViewActivity fragment with all the reply's picture URLs,
 * starting at the tapped index.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.ralbelio.base.ui.widget.AllShowGridView;
import com.ralbelio.data.bbs.BBSReviewListData;
import com.ralbelio.fragments.PhotoViewActivity;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.GlideRoungImg;

import java.util.ArrayList;
import java.util.List;

public class BBSReviewListAdapter extends VitoRecycleAdapter<BBSReviewListData, BBSReviewListAdapter.OrderListHolder> {
    private final View.OnClickListener mDiscussListener;

    public BBSReviewListAdapter(ArrayList<BBSReviewListData> mList, Context mContext, View.OnClickListener mOnClickListener, View.OnClickListener mDiscussListener) {
        super(mList, mContext, mOnClickListener);
        this.mDiscussListener = mDiscussListener;
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the feed layout item_bbs_list; bindView hides the parts this adapter fills with
        // no data.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bbs_list, parent, false);
        return new OrderListHolder(itemView, mContext);
    }

    /**
     * Appends a page of replies and refreshes; null or empty input leaves both the list and the
     * rows alone.
     */
    public void addMoreList(List<BBSReviewListData> moreList) {
        if (moreList != null && !moreList.isEmpty()) {
            mList.addAll(moreList);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the backing list in place without a notify call, so the rows change at the next
     * refresh.
     */
    public void clearList() {
        mList.clear();
    }

    /**
     * Takes the caller's list object as the new backing list; its elements are bound as
     * BBSReviewListData.
     */
    public void setDataList(ArrayList list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one reply row and is rebound to other replies as the list scrolls.
     */
    public class OrderListHolder extends VitoViewHolder<BBSReviewListData> {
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

        BBSReviewListData mBBSReviewListData;

        View.OnClickListener mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        };

        @Override
        public void bindView(final BBSReviewListData item) {
            // Hidden at every bind because this adapter sets no data for these views, and a
            // recycled holder would otherwise show them.
            mTvName.setVisibility(View.GONE);
            mDiscussLayout.setVisibility(View.GONE);
            mLikeLayout.setVisibility(View.GONE);
            mBBSReviewListData = item;
            // Tagging the row with its reply lets a listener that receives the row view recover
            // the reply.
            mItemView.setTag(item);
            // The avatar URL is the image host prefix plus the stored path; my_sign covers both
            // loading and failure.
            Glide.with(mContext).load("http://images.example/" + item.getUserImg()).placeholder(R.drawable.my_sign)
                    .error(R.drawable.my_sign).fitCenter()
                    .crossFade().transform(new GlideRoungImg(mContext)).into(mIvIcon);
            mTvContent.setText(item.getComment());
            mTvTime.setText(item.getTimeText());
            initImageGridView(item.getPicture());
        }

        /**
         * Hides the grid when the string is null, empty or "[]"; otherwise each comma-separated
         * entry becomes one URL, so two entries give two cells in the first row of the
         * three-column grid.
         */
        private void initImageGridView(String picPath) {
            // Final so the tap listener can pass it to the viewer; the grid adapter keeps its own
            // copy.
            final ArrayList<String> photoList = new ArrayList<>();
            if (!TextUtils.isEmpty(picPath) && !picPath.equals("[]")) {
                mGridView.setVisibility(View.VISIBLE);
                String[] photodir = picPath.split(",");
                for (String s : photodir) { // drop the leading character of each entry
                    photoList.add("http://images.example/" + s.substring(1));
                }
                mGridView.setNumColumns(3);
                // A new adapter at each bind, so a recycled row never shows the previous reply's
                // pictures.
                final MyGridAdapter adapter = new MyGridAdapter();
                adapter.setmPhotoList(photoList);
                mGridView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The viewer is a fragment, added over the list as in BBSListAdapter, with
                        // the URL list under "list" and the tapped index under "id". mContext must
                        // be a FragmentActivity whose layout contains rootfragcontent.
                        Fragment p = new PhotoViewActivity();
                        Bundle b = new Bundle();
                        b.putSerializable("list", photoList);
                        b.putInt("id", position);
                        p.setArguments(b);
                        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out)
                                .add(R.id.rootfragcontent, p).addToBackStack(null).commitAllowingStateLoss();
                    }
                });

            } else {
                // Hiding is enough here, since the next bind with pictures sets a new adapter
                // anyway.
                mGridView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Carries the grid position of a tapped picture from MyGridAdapter to initImageGridView's
     * listener.
     */
    public interface OnItemClickListener {
        public void onClick(int position);
    }

    /**
     * Feeds the picture grid of one reply row, with the delete icon hidden and image taps
     * forwarded by position.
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
            // The position doubles as the id, since the URL list has no other key.
            return id;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // Child views are looked up only for a newly inflated cell; a reused cell gets its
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
            // Set again on each call because a reused cell may now stand at another position.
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
         * Copies the URLs, so later changes to the passed list leave this grid unchanged.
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
         * Private, but reachable from OrderListHolder because both are nested in the same outer
         * class.
         */
        private void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }
}
