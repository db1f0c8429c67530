/*
 * Lets the user rate the goods of one order. It fetches the order's rating state from the server,
 * shows goods that are already rated as read-only rows, and shows one rating row for each goods
 * item not yet rated. It then uploads any chosen photos and posts all the ratings as one JSON
 * body. initContent loads the order, the query callback builds the screen, and the commit button
 * runs onClickCommit, which starts one upload per row and calls doCommitRates once every image URL
 * is back. Rows in mNotHasCommentLayout are matched to the unrated goods list by position. A
 * successful commit reloads the order, which closes the screen once nothing is left to rate.
 */
package com.ralbelio.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.GalleryFragment;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.data.ShopAndGoods.QueryRateRootBean;
import com.ralbelio.data.ShopAndGoods.RateGoodsContent;
import com.ralbelio.data.UpLoadReBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.NewUploadHelper;
import com.ralbelio.net.order.CommitOrderRateService;
import com.ralbelio.net.order.QueryOrderRateService;
import com.ralbelio.property.R;
import com.ralbelio.widget.GoodsRateItemView;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsRateFragment extends BaseFragment implements View.OnClickListener {

    private TextView mCommitView;
    private TextView mShopNameView;
    private LinearLayout mHasCommentLayout;
    private LinearLayout mNotHasCommentLayout;
    private ProperRatingBar mExpressRatingBar;
    private ProperRatingBar mGoodsRatingBar;
    private TextView mExpressResult;
    private TextView mGoodsRatingResult;
    private TextView mExpressResultHas;
    private TextView mGoodsRatingResultHas;
    String mOrderId;

    /**
     * Holds the last query result. It is set by the query callback and read by every later step,
     * so initContentView, onClickCommit and doCommitRates all need a completed query first.
     */
    QueryRateRootBean mQueryRateRootBean;
    /**
     * Holds one view per unrated goods entry, in the same order as the unrated list; the slot for
     * a null goods entry stays null.
     */
    GoodsRateItemView[] goodsRateItemView = null;

    /**
     * Holds a text colour for each star count, read at index stars minus one: 1 and 2 stars share
     * rate_color_1, 3 stars use rate_color_2, and 4 and 5 stars share rate_color_3.
     */
    int[] rate_colors = {R.color.rate_color_1, R.color.rate_color_1,
            R.color.rate_color_2, R.color.rate_color_3, R.color.rate_color_3};
    int mSelectPicIndex = 0;
    /**
     * Created once, on the first photo tap, and reused after that. It is registered with the local
     * broadcast manager on every tap and unregistered in onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Collects uploaded images as maps holding goodsId and imgUrl. It is cleared at the start of
     * each commit and filled by the upload callbacks.
     */
    List<Map<String, String>> mUploadedImageList = new ArrayList<>();
    private static int GET_RATE_INFO = 0;
    private static int COMMIT_RATE_INFO = 1;
    private static final int REQUEST_CAMERA_CODE = 10;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext)
                .inflate(R.layout.fg_good_rate, null);
    }

    @Override
    public void findViews() {
        mCommitView = (TextView) contentView.findViewById(R.id.tv_commit);
        mShopNameView = (TextView) contentView.findViewById(R.id.tv_shopname);
        mHasCommentLayout = (LinearLayout)
                contentView.findViewById(R.id.ll_hascommity);
        mNotHasCommentLayout = (LinearLayout)
                contentView.findViewById(R.id.ll_nothascommity);
        mExpressRatingBar = (ProperRatingBar)
                contentView.findViewById(R.id.ratingBar_express);
        mGoodsRatingBar = (ProperRatingBar)
                contentView.findViewById(R.id.ratingBar_goods);
        mExpressResult = (TextView) contentView.findViewById(R.id.tv_rate_express);
        mGoodsRatingResult = (TextView) contentView.findViewById(R.id.tv_rate_goods);
        mExpressResultHas = (TextView) contentView.findViewById(R.id.tv_hasrate_express);
        mGoodsRatingResultHas = (TextView) contentView.findViewById(R.id.tv_hasrate_goods);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.rate_good);
    }

    @Override
    public void initContent() {
        Bundle bundle = getArguments();
        // Without an orderid argument a fixed order id is used, so the query always has an id to
        // send.
        if (bundle == null || bundle.getString("orderid") == null) {
            mOrderId = "16072515430200009936";
        } else {
            mOrderId = bundle.getString("orderid");
        }
        // 根据不同的订单号从服务端获取不同的商家中需要评价的商品
        quaryOrderRate();
    }

    @Override
    public void setListener() {
        // The commit button gets its own listener, so the fragment's own onClick is not used for
        // it.
        contentView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCommit();
            }
        });
    }


    /**
     * Asks the server for the rating state of mOrderId. On success the result is stored before
     * initContentView runs, because that method reads it, and the wait dialog is hidden
     * afterwards. On failure only the error message is shown.
     */
    void quaryOrderRate() {

        RequestCenter.get().create(QueryOrderRateService.class).query(mOrderId)
                .enqueue(new BaseCallback<QueryRateRootBean>() {
                    @Override
                    public void success(@NonNull QueryRateRootBean queryRateRootBean, @Nullable String msg) {
                        mQueryRateRootBean = queryRateRootBean;
                        initContentView();
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int code, @Nullable QueryRateRootBean queryRateRootBean, @Nullable String msg) {
                        RequestCenter.showErrorInfo(msg);
                    }
                });
    }

    /**
     * Shows the label and colour for a star count from 1 to 5; both are read at index star - 1.
     * For example, 4 stars gives the fourth rate_text entry, drawn in rate_color_3.
     */
    void rateResultShow(TextView view, int star) {
        String[] rate_texts = getResources().getStringArray(R.array.rate_text);
        view.setText(rate_texts[star - 1]);
        view.setTextColor(ContextCompat.getColor(mContext, rate_colors[star - 1]));
    }

    private void initContentView() {

        mShopNameView.setText(mQueryRateRootBean.getObj().getShop_name());
        // Picking stars on either bar updates that bar's label right away through rateResultShow.
        mGoodsRatingBar.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBarView) {
                rateResultShow(mGoodsRatingResult, ratingBarView.getRating());
            }
        });
        mExpressRatingBar.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBarView) {
                rateResultShow(mExpressResult, ratingBarView.getRating());
            }
        });

        // If goods are still waiting to be rated, the unrated section is shown and the commit
        // button is enabled. If none are left, a success toast is shown and the screen closes,
        // which is also how a reload after a commit ends.
        if (mQueryRateRootBean.getObj().getNocommentgoods().size() > 0) {
            contentView.findViewById(R.id.ll_notrate).setVisibility(View.VISIBLE);
            mCommitView.setText("提交评价");
            mCommitView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.actionbar_back_bg_color));
            mCommitView.setClickable(true);
        } else {
            contentView.findViewById(R.id.ll_notrate).setVisibility(View.GONE);
            ToastShow.toastShow(R.string.good_rated_success, Toast.LENGTH_SHORT);
            getActivity().onBackPressed();
        }
        if (mQueryRateRootBean.getObj().getCommentgoods().size() > 0) {
            contentView.findViewById(R.id.ll_rated).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.ll_rated).setVisibility(View.GONE);
        }
        // 显示已评价的评分和评价内容
        if (mQueryRateRootBean.getCommentList() != null &&
                mQueryRateRootBean.getCommentList().size() > 0) {
            // The earlier shop ratings come from the first comment entry. The int cast drops any
            // fractional part, so 4.5 shows as 4 stars. Both bars are then made unclickable.
            mExpressRatingBar.setRating((int) mQueryRateRootBean.getCommentList().get(0).getExpressPoint());
            mGoodsRatingBar.setRating((int) mQueryRateRootBean.getCommentList().get(0).getServicePoint());
            rateResultShow(mExpressResult, mExpressRatingBar.getRating());
            rateResultShow(mGoodsRatingResult, mGoodsRatingBar.getRating());
            mExpressRatingBar.setClickable(false);
            mGoodsRatingBar.setClickable(false);
            mExpressResultHas.setVisibility(View.GONE);
            mGoodsRatingResultHas.setVisibility(View.VISIBLE);

            List<RateGoodsContent> rateGoodsContents = mQueryRateRootBean.
                    getCommentList().get(0).getGoodCommdityList();

            // Each earlier goods comment is paired with its goods in the commented list by goods
            // id; a comment with no matching goods is skipped.
            for (int i = 0; i < rateGoodsContents.size(); i++) {
                RateGoodsContent rateGoodsContent = rateGoodsContents.get(i);
                GoodsBean goodsBean = findObjectFromGoodsList(
                        mQueryRateRootBean.getObj().getCommentgoods(), rateGoodsContent.getGoodsId());
                if (goodsBean == null || rateGoodsContent == null) {
                    continue;
                }
                GoodsRateItemView view = new GoodsRateItemView(mContext, i);
                mHasCommentLayout.addView(view);
                view.initWithData(rateGoodsContent, goodsBean);
            }
        }
        // Holds the tapped row index under key 1. The map is final, so the tap listeners and the
        // broadcast receiver share it, and the receiver reads the index stored by the latest tap.
        final Map<Integer, Integer> selectedIndexMap = new HashMap<>();

        if (mQueryRateRootBean.getObj().getNocommentgoods() != null &&
                mQueryRateRootBean.getObj().getNocommentgoods().size() > 0) {
            List<GoodsBean> goodsBeanList =
                    mQueryRateRootBean.getObj().getNocommentgoods();
            // Sized to the unrated list, so slot i matches goods entry i.
            goodsRateItemView = new GoodsRateItemView[goodsBeanList.size()];
            for (int i = 0; i < goodsBeanList.size(); i++) {
                GoodsBean goodsBean = goodsBeanList.get(i);
                if (goodsBean == null) {
                    continue;
                }
                goodsRateItemView[i] = new GoodsRateItemView(mContext, i);
                // The row index is stored as the tag; the tap listener reads it back to learn
                // which row asked for photos.
                goodsRateItemView[i].setTag(i);
                goodsRateItemView[i].setId(i);
                goodsRateItemView[i].initWithData(null, goodsBean);
                goodsRateItemView[i].setOnSelectClicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        selectedIndexMap.clear();
                        selectedIndexMap.put(1, index);
                        Log.e("zk", "position===========" + index);
                        // Opens the gallery for this row. The chosen images come back as a local
                        // broadcast with the action select-action.
                        GalleryFragment.openGallery(GoodsRateFragment.this, true, 4, true);
                        IntentFilter intentFilter = new IntentFilter("select-action");
                        if (broadcastReceiver == null) {
                            broadcastReceiver = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    // Turns the returned Image list into file paths and sets them
                                    // on the row at the stored index.
                                    if ("select-action".equals(intent.getAction())) {
                                        ArrayList<GalleryFragment.Image> result
                                                = intent.getParcelableArrayListExtra("select-result");
                                        ArrayList<String> paths = new ArrayList<>();
                                        for (GalleryFragment.Image image : result) {
                                            paths.add(image.getPath());
                                        }
                                        Log.e("zk", "position2====" + selectedIndexMap.get(1));
                                        ((GoodsRateItemView) mNotHasCommentLayout.getChildAt(selectedIndexMap.get(1)))
                                                .setmImagesPaths(paths);
                                    }
                                }

                            };
                        }
                        LocalBroadcastManager.getInstance(mContext)
                                .registerReceiver(broadcastReceiver, intentFilter);
                    }
                });
                mNotHasCommentLayout.addView(goodsRateItemView[i]);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver and drops it, so the next tap on a new view creates a fresh
        // one.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Searches the list in order by goods id and returns the first match, or null when nothing
     * matches or the list is empty.
     */
    private GoodsBean findObjectFromGoodsList(ArrayList<GoodsBean> goodsBeanArrayList, String goodsId) {
        for (int i = 0; i < goodsBeanArrayList.size(); i++) {
            GoodsBean goodsBean = goodsBeanArrayList.get(i);
            if (goodsBean.getGoods_id().equals(goodsId)) {
                return goodsBean;
            }
        }
        return null;
    }

    private void onClickCommit() {
        // 调取多图片上传接口

        int totalPictureCount = 0;
        // Counts the chosen images over all unrated rows, to decide between uploading first and
        // committing at once.
        for (int i = 0; i < mNotHasCommentLayout.getChildCount(); i++) {
            GoodsRateItemView itemView = ((GoodsRateItemView) mNotHasCommentLayout.getChildAt(i));
            totalPictureCount = totalPictureCount + itemView.getmImagesPaths().size();

        }
        showWaitDialog();
        // Cleared here so that URLs from an earlier attempt are not sent again.
        mUploadedImageList.clear();
        // 如果图片数量大于0
        if (totalPictureCount > 0) {
            // Each row with images starts its own upload; the uploads run independently, and their
            // callbacks may finish in any order.
            for (int i = 0; i < mNotHasCommentLayout.getChildCount(); i++) {
                GoodsRateItemView itemView = ((GoodsRateItemView) mNotHasCommentLayout.getChildAt(i));

                // 如果当前评价内容对应的商品的图片数大于0
                if (itemView.getmImagesPaths().size() > 0) {
                    // 图片上传
                    ArrayList<File> fileList = new ArrayList<>();
                    ArrayList<String> pathproArrayList = itemView.getmImagesPaths();

                    for (int j = 0; j < pathproArrayList.size(); j++) {
                        fileList.add(new File(pathproArrayList.get(j)));
                    }
                    // Copied into final locals so the callback knows which unrated goods entry its
                    // URLs belong to.
                    final int itemIndex = i;
                    final List<File> mFileList = fileList;
                    NewUploadHelper.upload(fileList, new NewUploadHelper.MultiUploadCallback() {
                        @Override
                        public void sucess(VitoJsonTemplateBean<ArrayList<UpLoadReBean>> upLoadReBean) {
                            // Tags every returned URL with the goods id of this row's unrated
                            // goods entry.
                            GoodsBean goodsBean =
                                    mQueryRateRootBean.getObj().getNocommentgoods().get(itemIndex);

                            for (int i = 0; i < upLoadReBean.getData().size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("goodsId", goodsBean.getGoods_id());
                                map.put("imgUrl", upLoadReBean.getData().get(i).getFileUrl());
                                Log.e("imgUrl",upLoadReBean.getData().get(i).getFileUrl());
                                mUploadedImageList.add(map);
                            }

                            // Recounts the image paths of all rows and commits only when the
                            // collected URLs reach that total. For example, rows with 2 and 3
                            // images commit when the list reaches 5, on whichever upload finishes
                            // last.
                            int requiredCount = 0;
                            for (int i = 0; i < mNotHasCommentLayout.getChildCount(); i++) {
                                GoodsRateItemView itemView = ((GoodsRateItemView) mNotHasCommentLayout.getChildAt(i));
                                requiredCount = requiredCount + itemView.getmImagesPaths().size();
                            }
                            if (mUploadedImageList.size() == requiredCount) {
                                doCommitRates();
                            }
                            if (mUploadedImageList.size() >= mFileList.size()) {
                                hideWaitDialog();
                            }
                        }

                        @Override
                        public void fail(Throwable throwable) {
                            // A failed upload stops the flow: the dialog is hidden, a toast asks
                            // the user to leave and try again, and the screen closes if the
                            // fragment is still attached.
                            hideWaitDialog();
                            ToastShow.toastShow("图片上传失败，请退出重试", Toast.LENGTH_SHORT);
                            if (isAdded()) {
                                getActivity().onBackPressed();
                            }
                        }
                    });

                }
            }
            // 如果一张图片都没有
        } else {
            // With no images, the ratings are posted at once with an empty image list.
            doCommitRates();
        }
    }

    private void upload(File file) {
    }

    /**
     * Builds the request body from the current screen state: the shop ratings from both bars, one
     * goods entry per unrated row, and the uploaded image list.
     */
    private void doCommitRates() {
        // 调取提交接口
        Map<String, Object> rate_shop = new HashMap<>();
        rate_shop.put("orderId", mOrderId);
        rate_shop.put("shopId", mQueryRateRootBean.getObj().getShop_id());
        rate_shop.put("expressPoint", mExpressRatingBar.getRating());
        rate_shop.put("servicePoint", mGoodsRatingBar.getRating());

        List<Map<String, Object>> goodsMapList = new ArrayList<>();
        // Row i is paired with unrated goods entry i, so the rows must stay in the order they were
        // added.
        for (int i = 0; i < mNotHasCommentLayout.getChildCount(); i++) {
            GoodsRateItemView itemView = ((GoodsRateItemView) mNotHasCommentLayout.getChildAt(i));
            Map<String, Object> rate_goods = new HashMap<>();
            rate_goods.put("orderId", mOrderId);
            rate_goods.put("shopId", mQueryRateRootBean.getObj().getShop_id());
            rate_goods.put("goodsId", mQueryRateRootBean.getObj().getNocommentgoods().get(i)
                    .getGoods_id());
            rate_goods.put("goodsPoint", itemView.getRateStartNum());
            String[] rate_texts = getResources().getStringArray(R.array.rate_text);

            // Empty text is replaced by the label for the star count; for example, 3 stars gives
            // the third rate_text entry. A star count outside 1 to 5 adds no goodsContent.
            if (itemView.getRateContent().equals("")) {
                switch ((int) itemView.getRateStartNum()) {
                    case 1:
                        rate_goods.put("goodsContent", rate_texts[0]);
                        break;
                    case 2:
                        rate_goods.put("goodsContent", rate_texts[1]);
                        break;
                    case 3:
                        rate_goods.put("goodsContent", rate_texts[2]);
                        break;
                    case 4:
                        rate_goods.put("goodsContent", rate_texts[3]);
                        break;
                    case 5:
                        rate_goods.put("goodsContent", rate_texts[4]);
                        break;
                }
            } else {
                rate_goods.put("goodsContent", itemView.getRateContent());
            }
            goodsMapList.add(rate_goods);
        }

        // Serialised to JSON with the top-level keys shop, comment and imgList. On an IOException
        // the stack trace is printed.
        commitRateData mCommmitData = new commitRateData();
        mCommmitData.shop = rate_shop;
        mCommmitData.comment = goodsMapList;
        mCommmitData.imgList = mUploadedImageList;
        StringWriter writer = new StringWriter();
        ObjectMapper mapper = JsonUtils.createObjectMapper();
        try {
            mapper.writeValue(writer, mCommmitData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i(TAG, writer.toString());
        // On success the order is queried again to refresh the screen, and that query's callback
        // hides the dialog. On failure the dialog is hidden here.
        RequestCenter.get().create(CommitOrderRateService.class)
                .commitData(writer.toString())
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object o, @Nullable String msg) {
                        // 重新请求刷新页面
                        quaryOrderRate();
                    }

                    @Override
                    public void fail(int code, @Nullable Object o, @Nullable String msg) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(msg);
                    }
                });
    }


    /**
     * Defines the shape of the request body; its public fields become the JSON keys the mapper
     * writes.
     */
    public class commitRateData {
        public Map<String, Object> shop;
        public List<Map<String, Object>> comment;
        public List<Map<String, String>> imgList;
    }
}
