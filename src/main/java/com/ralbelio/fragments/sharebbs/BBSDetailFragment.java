/*
 * Shows one forum post (author, avatar, text, like and comment counts, image grid) and its
 * comments, and lets the user like the post, comment on it, and reply to, report, copy or delete a
 * comment. initContent reads the post id from the arguments and starts two independent
 * asynchronous requests. The detail response fills the header views and sets the reply target to
 * the post author with floor "0". The comment response drops deleted rows and rebuilds the list.
 * mReplyUserId, mReplyUserName and mFloor are shared state: the detail load and a comment's Reply
 * option both overwrite them, and the send button posts whatever they last held. Each successful
 * write re-requests data instead of patching local lists, and the like result is handed to the
 * previous screen in onDestroy.
 */
package com.ralbelio.fragments.sharebbs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.account.LoginResult;
import com.ralbelio.adapter.RecycleAdapters.BBSCommentAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.AllShowGridView;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.bbs.BBSCommentsData;
import com.ralbelio.data.bbs.BBSDetailData;
import com.ralbelio.data.bbs.BBSListData;
import com.ralbelio.data.bbs.GIveLikeData;
import com.ralbelio.fragments.PhotoViewActivity;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.bbs.BBSCommentsListService;
import com.ralbelio.net.bbs.BBSCommentsService;
import com.ralbelio.net.bbs.BBSDetailService;
import com.ralbelio.net.bbs.DeleteCommentService;
import com.ralbelio.net.bbs.GiveLikeService;
import com.ralbelio.net.bbs.ReportCommentService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringFormat;
import com.ralbelio.widget.ChooseDialog;
import com.ralbelio.widget.CommentDialog;
import com.ralbelio.widget.GlideCircleTransform;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * findViews must fill the view fields before initContent runs, because initContent and every
 * network callback write straight into them.
 */
public class BBSDetailFragment extends BaseFragment {
    private AllShowGridView mGridView;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle, mTvTime, mTvContent;
    private ImageView mIvImage, mIvAgree;
    private TextView mTvDiscuss, mTvAgree;
    private TextView mTvNum;
    private EditText mEtComment;
    private TextView mTvSend;
    private LinearLayout llComment; // 点击评论按钮，出现的评论框
    private LinearLayout mLikeLayout, mDiscussLayout; // 点赞、点评按钮

    private BBSListData mBbsListData;
    private LayoutInflater mInflater;
    /**
     * Full image URLs for the grid. The same list instance backs MyGridAdapter and is passed to
     * the photo viewer, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    /**
     * Comment rows from the latest successful list request with deleted rows removed; adapter
     * positions index into this list. It stays null when the server returns no rows.
     */
    private ArrayList<BBSCommentsData> mCommentList;
    /**
     * Id from the fragment arguments, used for the detail, comment, like, report and send
     * requests.
     */
    private String mBBSId; // 帖子详情ID

    private static final int QUERY_DATA = 1001;
    private static final int GIVE_LIKE = 1002;
    private static final int QUERY_COMMENT = 1003;
    private static final int SEND_COMMENT = 1004;
    private static final int REPORT_COMMENT = 1005;
    private static final int DELETE_COMMENT = 1006;
    private static final int DELETE_REPLY = 1007;
    private static final int REQUEST_PREVIEW_CODE = 1008;

    /**
     * Together with mReplyUserName and mFloor this is the target of the next sent comment. A
     * detail load points it at the post author with floor "0"; a comment's Reply option points it
     * at that comment.
     */
    private String mReplyUserId; // 被回复人ID
    private String mReplyUserName; // 被回复人昵称
    /**
     * Also passed as the user id in the like and report requests, and compared with the logged-in
     * user to decide whether the post may be deleted.
     */
    private String mCurrentId; // 帖子详情返回的用户ID
    private String mFloor; // item的楼层
    private boolean isEditMode; // 编辑模式
    private String mLikeResult; // 在Fragment被销毁时，返回点赞的结果
    /**
     * Post id taken from the detail response and used only for deleting the post; it stays null
     * until the detail has loaded.
     */
    private String bbsId;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_bbs_detail, null);
    }

    @Override
    public void findViews() {
        mGridView = (AllShowGridView) ViewFindUtils.find(rootView, R.id.all_show_grid);
        mRecyclerView = (RecyclerView) ViewFindUtils.find(rootView, R.id.recycler_view);
        mTvTitle = (TextView) ViewFindUtils.find(rootView, R.id.tv_title);
        mTvTime = (TextView) ViewFindUtils.find(rootView, R.id.tv_time);
        mTvContent = (TextView) ViewFindUtils.find(rootView, R.id.mention_text_view);
        mIvImage = (ImageView) ViewFindUtils.find(rootView, R.id.iv_image);
        mIvAgree = (ImageView) ViewFindUtils.find(rootView, R.id.iv_agree);
        mTvDiscuss = (TextView) ViewFindUtils.find(rootView, R.id.tv_discuss);
        mTvAgree = (TextView) ViewFindUtils.find(rootView, R.id.tv_agree);
        mTvNum = (TextView) ViewFindUtils.find(rootView, R.id.tv_num);
        mEtComment = (EditText) ViewFindUtils.find(rootView, R.id.et_comment);
        mTvSend = (TextView) ViewFindUtils.find(rootView, R.id.tv_send);
        llComment = (LinearLayout) ViewFindUtils.find(rootView, R.id.ll_comment);
        mLikeLayout = (LinearLayout) ViewFindUtils.find(rootView, R.id.ll_like);
        mDiscussLayout = (LinearLayout) ViewFindUtils.find(rootView, R.id.ll_discuss);
    }

    @Override
    public void initHeader() {
        header.setTitle("详情");
        // canDeleteBBS is evaluated on each tap, so before the detail arrives mCurrentId is null,
        // equals returns false and the dialog is built without delete.
        header.showRightBtn("操作", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDialog dialog = new ChooseDialog(mContext, canDeleteBBS(), new ChooseDialog.ChooseDialogListener() {
                    @Override
                    public void onReply() {
                        llComment.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void delete() {
                        deleteDetail(bbsId);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 删除帖子
     */
    private void deleteDetail(String id) {
        // Covers the case where the detail has not loaded yet and bbsId is still null; no request
        // is sent then.
        if (TextUtils.isEmpty(id)) {
            ToastShow.toastShort("网络异常，请稍后再试！");
            return;
        }

        RequestCenter.get().create(DeleteCommentService.class).deleteDetail(id).enqueue(new BaseCallback<BBSDetailData>() {
            @Override
            public void success(@NonNull BBSDetailData bean, @Nullable String msg) {
                // On success the page closes first and the server message is shown afterwards.
                closePage();
                ToastShow.toastShort(msg);
            }

            @Override
            public void fail(int code, @Nullable BBSDetailData bean, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    @Override
    public void initContent() {
        Bundle bundle = getArguments();
        // Without arguments no request is made and the page stays empty.
        if (bundle == null) {
            ToastShow.toastShort("帖子ID不存在");
            return;
        }
        mBBSId = bundle.getString("bbsId");
        String discuss = bundle.getString("discuss");
        mBbsListData = (BBSListData) bundle.getSerializable("BBSListData");

        // 点击评论跳转，显示评论框
        if ("isDiscuss".equals(discuss)) {
            llComment.setVisibility(View.VISIBLE);
        }
        mInflater = LayoutInflater.from(getContext());

        // The two requests run in parallel and may finish in either order. They write different
        // views, so the order does not matter.
        requestDetailData();
        requestCommentsList();
    }

    /**
     * 1. 从帖子列表传递过来的帖子ID，查询当前的帖子详情
     */
    private void requestDetailData() {
        Call<VitoJsonTemplateBean<BBSDetailData>> call = RequestCenter.get().create(BBSDetailService.class).getDetail(mBBSId);
        call.enqueue(new BaseCallback<BBSDetailData>() {
            @Override
            public void success(@NonNull BBSDetailData bean, @Nullable String msg) {
                // Resets the reply target to the post itself. This also runs after each successful
                // send, so a reply aimed at a comment falls back to the post author with floor
                // "0".
                mReplyUserId = bean.getUserId();
                mReplyUserName = bean.getName();
                bbsId = bean.getBbsId();
                mFloor = "0";
                mCurrentId = bean.getUserId();
                initView(bean);
            }

            @Override
            public void fail(int code, @Nullable BBSDetailData bean, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }


    /**
     * 2. 查询当前的帖子的评论列表
     */
    private void requestCommentsList() {
        RequestCenter.get().create(BBSCommentsListService.class).getCommentsList(mBBSId).enqueue(new BaseCallback<VitoListRootBean<BBSCommentsData>>() {
            @Override
            public void success(@NonNull VitoListRootBean<BBSCommentsData> bean, @Nullable String msg) {
                // 过滤掉被删除的评论
                ArrayList<BBSCommentsData> rows = bean.getRows();
                // Rows whose isDel is "1" are removed through the iterator, which avoids the
                // ConcurrentModificationException that removing inside a for-each loop would
                // throw. For example, isDel values "0","1","0" leave two rows, and the counter
                // shows 2.
                if (rows != null && rows.size() > 0) {
                    for (Iterator<BBSCommentsData> iterator = rows.iterator(); iterator.hasNext(); ) {
                        if ("1".equals(iterator.next().getIsDel()))
                            iterator.remove();
                    }
                }
                mCommentList = rows;

                // 设置评论数量
                if (mCommentList != null) {
                    // This counter shows the filtered list size, while mTvDiscuss shows the
                    // server's evaluateNumber from the detail.
                    mTvNum.setText(String.valueOf(mCommentList.size()));
                } else {
                    mTvNum.setText("0");
                }
                initRecyclerView();
            }

            @Override
            public void fail(int code, @Nullable VitoListRootBean<BBSCommentsData> bean, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * 3. 设置RecyclerView的显示，并设置回复的点击事件，设置listener
     */
    private void initRecyclerView() {
        // A new layout manager and adapter are built on every refresh, so the list returns to its
        // top after each reload.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BBSCommentAdapter adapter = new BBSCommentAdapter(mCommentList, mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the item's index into mCommentList. The reply target is set briefly
                // before the dialog opens because canDeleteComment compares the logged-in user
                // against it, then restored. Only Reply makes it the target of the next send.
                final int position = (int) v.getTag();
                final String lastReplyUserId = mReplyUserId;
                mReplyUserId = mCommentList.get(position).getReplyUserid();
                boolean canDelete = canDeleteComment();
                mReplyUserId = lastReplyUserId;
                // 评论点击事件，弹出dialog
                CommentDialog dialog = new CommentDialog(mContext, canDelete, new CommentDialog.CommentDialogListener() {
                    @Override
                    public void onReply() {
                        llComment.setVisibility(View.VISIBLE); // 显示输入框
                        // The target set here lasts until the next send or detail load, either of
                        // which resets it to the post.
                        mReplyUserId = mCommentList.get(position).getReplyUserid();
                        mReplyUserName = mCommentList.get(position).getReplyName();
                        mFloor = mCommentList.get(position).getFloor(); // 回复楼层
                        isEditMode = true; // 进入编辑模式
                        showKeyboard(mEtComment); // 自动弹出键盘
                    }

                    @Override
                    public void onReport() {// 举报
                        // Sends the post author id, the post id and the comment's repId. On
                        // success only the comment list is reloaded.
                        RequestCenter.get().create(ReportCommentService.class)
                                .reportComment(mCurrentId, mBBSId, mCommentList.get(position).getRepId())
                                .enqueue(new BaseCallback<BBSDetailData>() {
                                    @Override
                                    public void success(@NonNull BBSDetailData bean, @Nullable String msg) {
                                        requestCommentsList();
                                        ToastShow.toastShort(msg);
                                    }

                                    @Override
                                    public void fail(int code, @Nullable BBSDetailData bean, @Nullable String msg) {
                                        RequestCenter.showErrorInfo(msg);
                                    }
                                });
                    }

                    @Override
                    public void onCopy() {
                        // 得到剪贴板管理器
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The first argument is the clip label; the copied text is the comment
                        // body.
                        cmb.setPrimaryClip(ClipData.newPlainText("simple text copy", mCommentList.get(position).getReplyComment()));
                        ToastShow.toastShort("内容已复制到剪贴板");
                    }

                    @Override
                    public void onDelete() {
                        // 删除评论
                        RequestCenter.get().create(DeleteCommentService.class)
                                .deleteComment(mCommentList.get(position).getRepId())
                                .enqueue(new BaseCallback<BBSDetailData>() {
                                    @Override
                                    public void success(@NonNull BBSDetailData bean, @Nullable String msg) {
                                        requestCommentsList(); // 重新刷新评论
                                        ToastShow.toastShort(msg);
                                    }

                                    @Override
                                    public void fail(int code, @Nullable BBSDetailData bean, @Nullable String msg) {
                                        RequestCenter.showErrorInfo(msg);
                                    }
                                });
                    }
                });
                dialog.show();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 给控件设置数据
     *
     * @param bean
     */
    private void initView(BBSDetailData bean) {
        mTvTitle.setText(bean.getName());
        mTvTime.setText(StringFormat.formatString(bean.getCreateTime()));
        mTvContent.setText(bean.getComment());
        // The icon reflects whether the post has any likes at all, not whether this user liked it:
        // a count of 3 shows zan1_sq and 0 shows zan0_sq.
        if (bean.getThumbsNumber() > 0) {
            mIvAgree.setImageResource(R.drawable.zan1_sq);
        } else {
            mIvAgree.setImageResource(R.drawable.zan0_sq);
        }

        // Both branches give the same text, the number itself. For example 5 gives "5" and 0 gives
        // "0"; the same holds for the comment count below.
        mTvAgree.setText(String.valueOf(bean.getThumbsNumber()).equals("0") ? "0" : String.valueOf(bean.getThumbsNumber()));
        mTvDiscuss.setText(String.valueOf(bean.getEvaluateNumber()).equals("0") ? "0" : String.valueOf(bean.getEvaluateNumber()));
        // The avatar path from the server is appended to a fixed host prefix. The same drawable is
        // used while loading and on error, and GlideCircleTransform crops it to a circle with the
        // gray10 colour.
        Glide.with(mContext)
                .load("http://property.example/" + bean.getUserImg())
                .placeholder(R.drawable.my_sign)
                .error(R.drawable.my_sign)
                .fitCenter()
                .crossFade()
                .transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.gray10)))
                .into(mIvImage);
        // initView runs again after every send, so the grid must handle being rebuilt.
        initImageGridView(bean.getPicture());
    }

    /**
     * 设置图片Grid显示
     *
     * @param images
     */
    private void initImageGridView(String images) {
        // 如果已经有图片了，删除旧的
        if (mImagePaths.size() > 0)
            mImagePaths.clear();
        // An empty string or "[]" means the post has no pictures, and the method returns before a
        // new adapter is set.
        if (TextUtils.isEmpty(images) || images.equals("[]"))
            return;
        // The string is split on commas, and substring(1) drops the first character of each piece
        // before the host prefix is added. For example "/a.jpg,/b.jpg" yields prefix+"a.jpg" and
        // prefix+"b.jpg".
        String path[] = images.split(",");
        int len = path.length;
        for (int i = 0; i < len; i++) {
            String p = "http://property.example/" + path[i].substring(1);
            mImagePaths.add(p);
        }

        mGridView.setNumColumns(3);
        MyGridAdapter adapter = new MyGridAdapter();
        mGridView.setAdapter(adapter);

        // 设置Grid的点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // 跳转到Activity查看大图
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                // The viewer receives the whole URL list plus the tapped index under "id", so it
                // can page through all images.
                intent.putExtra("list", mImagePaths);
                intent.putExtra("id", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void setListener() {
        // 点赞
        mLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveLike();
            }
        });

        // 点击评论
        mDiscussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reveals the input bar; the reply target keeps its current value, the post
                // author unless a comment's Reply set it.
                llComment.setVisibility(View.VISIBLE);
            }
        });

        // 点击发射按钮,添加新评论
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; text made only of spaces is sent as it is.
                if (TextUtils.isEmpty(mEtComment.getText().toString())) {
                    ToastShow.toastShort("请填写评论");
                } else {
                    // The reply target fields are read at send time, so they reflect the most
                    // recent detail load or Reply choice.
                    RequestCenter.get().create(BBSCommentsService.class).sendComment(mBBSId, mEtComment.getText().toString(), mReplyUserId, mReplyUserName, mFloor)
                            .enqueue(new BaseCallback<BBSDetailData>() {
                                @Override
                                public void success(@NonNull BBSDetailData bean, @Nullable String msg) {
                                    // Hides and clears the input, closes the keyboard, then
                                    // reloads both the detail (comment count and reply target
                                    // reset) and the comment list.
                                    llComment.setVisibility(View.GONE);
                                    mEtComment.setText("");
                                    closeSoftInput();
                                    requestDetailData(); // 重新刷新详情页获取回复次数
                                    requestCommentsList(); // 重新刷新评论列表
                                    ToastShow.toastShort(msg);
                                }

                                @Override
                                public void fail(int code, @Nullable BBSDetailData bean, @Nullable String msg) {
                                    RequestCenter.showErrorInfo(msg);
                                }
                            });
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void giveLike() {
        // 请求接口，点赞/取消点赞
        Call<GIveLikeData> call = RequestCenter.get().create(GiveLikeService.class).giveLike(mBBSId, mCurrentId);
        // Uses a plain Retrofit Callback because this service returns GIveLikeData directly rather
        // than a wrapped template bean.
        call.enqueue(new Callback<GIveLikeData>() {
            @Override
            public void onResponse(Call<GIveLikeData> call, Response<GIveLikeData> response) {
                GIveLikeData data = response.body();
                // A null body, as Retrofit gives for a non-2xx response, shows the HTTP status
                // message instead.
                if (data == null) {
                    RequestCenter.showErrorInfo(response.message());
                    return;
                }
                String msg = data.getMsg();
                // The server toggles the like, and this branch decides the direction from the
                // exact message text; any other message counts as an unlike. The count is taken
                // from the displayed text: with 4 shown, a like shows 5 and stores "1_5", while an
                // unlike shows 3 and stores "0_3".
                if ("已成功点赞!".equals(msg)) {
                    mIvAgree.setImageResource(R.drawable.zan1_sq);
                    int count = Integer.parseInt(mTvAgree.getText().toString());
                    mTvAgree.setText(String.valueOf(count + 1));
                    mLikeResult = "1_" + String.valueOf(count + 1);
                } else {
                    mIvAgree.setImageResource(R.drawable.zan0_sq);
                    int count = Integer.parseInt(mTvAgree.getText().toString());
                    mTvAgree.setText(String.valueOf(count - 1));
                    mLikeResult = "0_" + String.valueOf(count - 1);
                }
                ToastShow.toastShort(msg);
            }

            @Override
            public void onFailure(Call<GIveLikeData> call, Throwable t) {
                // Transport failures, such as no network, show the exception message.
                ToastShow.toastShort(t.getMessage());
            }
        });
    }


    // 自动弹出键盘
    public void showKeyboard(final View view) {
        // The 200 ms delay gives the input bar, which has just been made visible, time to be laid
        // out before focus and the soft keyboard are requested.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    view.requestFocus();
                    inputMethodManager.showSoftInput(view, 0);
                }
            }
        }, 200); // 延迟一定时间
    }

    /**
     * 是否可以删除评论
     */
    private boolean canDeleteComment() {
        // Compares the logged-in user id with whatever mReplyUserId holds at call time. The
        // comment click handler briefly points it at the tapped row before calling this. A null
        // mReplyUserId yields false.
        return LoginResult.getInstance().getLoginData().getUserId().equals(mReplyUserId);
    }

    /**
     * 是否可以删除帖子
     */
    private boolean canDeleteBBS() {
        // mCurrentId is null until the detail loads, so this returns false before then.
        return LoginResult.getInstance().getLoginData().getUserId().equals(mCurrentId);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 当前Fragment被销毁时，通知上一个Fragment点赞数量
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even if the like button was never used, in which case null is delivered.
        if (mCustomDialogEventListener != null) {
            // mLikeResult is "1_N" after a like, "0_N" after an unlike, or null if the like button
            // was never used. The previous fragment receives it together with 0 and RESULT_OK.
            mCustomDialogEventListener.OnFragmentBackDataEvent(0, Activity.RESULT_OK, mLikeResult);
        }
    }

    // MyGridAdapter
    public class MyGridAdapter extends BaseAdapter {
        /**
         * The holder is stored in the row's tag so that recycled rows skip findViewById.
         */
        class ViewHolder {
            ImageView image, delete;
        }

        @Override
        public int getCount() {
            return mImagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mImagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_image, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                holder.delete = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The shared item layout has a delete icon; it is hidden because this grid only views
            // images.
            holder.delete.setVisibility(View.GONE);
            final String path = mImagePaths.get(position);
            // The click listener is reset on each bind so that a recycled row reports its current
            // position, not the one it was first created for.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against clicks before setOnItemClickListener has been called.
                    if (listener != null)
                        listener.onClick(position);
                }
            });

            Glide.with(holder.image.getContext()).load(path).placeholder(R.drawable.sq_loading).error(R.drawable.sq_loading).fitCenter().crossFade().into(holder.image);
            return convertView;
        }

        /**
         * 点击事件
         */
        private void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Set once per adapter by initImageGridView and read on every image click.
         */
        OnItemClickListener listener;
    }

    /**
     * 图片点击回调
     */
    public interface OnItemClickListener {
        /**
         * The position is an index into mImagePaths.
         */
        void onClick(int position);
    }
}
