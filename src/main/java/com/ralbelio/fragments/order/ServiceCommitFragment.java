/*
 * Collects and submits an after-sales (refund/return) request for one purchased item, which
 * arrives as a ServiceListBean in the "orderInfo" argument. InitContent sets up the views, shows
 * the item and loads the user's default return address. Changing the quantity through the +/-
 * buttons or the edit callback asks the server for the refund amount. Tapping the reason field
 * loads a reason list once and caches it. The picture picker sends its results back through a
 * local broadcast into mImagesPaths. Commit validates the form, uploads the images one at a time
 * from the end of the list, and then sends the save request with the uploaded URLs, the reason,
 * the address and the quantity.
 */
package com.ralbelio.fragments.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.adapter.RecycleAdapters.RateGoodsAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.GalleryFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.Util;
import com.ralbelio.data.ShopAndGoods.ServiceListBean;
import com.ralbelio.data.UpLoadReBean;
import com.ralbelio.data.address.DeliveryAddressBean;
import com.ralbelio.fragments.DeliveryAddressFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.DefaultUserAddressService;
import com.ralbelio.net.NewUploadHelper;
import com.ralbelio.net.QueryRefundItemService;
import com.ralbelio.net.SaveRefundService;
import com.ralbelio.net.order.CancelOrderTypeService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.widget.AlertDialog;
import com.ralbelio.widget.OrderEditTextView;
import com.ralbelio.widget.ShopSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ServiceCommitFragment extends BaseFragment {
    private static int GET_SERVICE_LIST = 0, GET_SERVICE_REFUND_MONEY = 1, CANCEL_ORDER_TYPE = 2;
    private static final int SERVICE_COMMIT = 3, REQUEST_CAMERA_CODE = 10;
    private static int GET_DEFAULT_ADDR = 4, REQUEST_BACK_ADDR;
    /**
     * Used as the grid's column count and as the row divisor in updatePicLayout's height formula.
     */
    private static int PIC_NUM_LINE = 5;

    /**
     * Stays null when the server reports no default address. isDataValid then blocks submission
     * until an address exists.
     */
    DeliveryAddressBean mDeliveryAddressBean;
    private TextView mNameView, mMobileView, mAddrView, mAddrChooseView;

    ImageView mImageView;
    TextView mTittleView, mCartSumView, mTipNumView, mPriceView, mRefundView, mReasonView, mReasonDescView;
    TextView mTvSpecification, mSelectView;
    OrderEditTextView mOrderEditTextView;

    private BroadcastReceiver broadcastReceiver;

    ServiceListBean mServiceListBean;

    private RelativeLayout mAddrLayout;
    /**
     * Filled by the first successful reason request and reused after that, so the reasons are
     * fetched at most once per successful load.
     */
    List<Map<String, String>> mReasonList;
    private static String good_num;

    RateGoodsAdapter mRateGoodsAdapter;
    RecyclerView mRecyclerView;
    /**
     * Local paths of the chosen pictures. The picker broadcast replaces this list, and the delete
     * dialog removes entries from it.
     */
    ArrayList<String> mImagesPaths = new ArrayList<>();
    private ArrayList<String> mUploadPaths = new ArrayList<>();

    /**
     * Handles both the add and the subtract buttons. Any view other than iv_add_sum counts as
     * subtract.
     */
    View.OnClickListener mGoodsSumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int currentNum = Integer.valueOf(mOrderEditTextView.getText());
            int newNum;
            if (v.getId() == R.id.iv_add_sum) {
                newNum = currentNum + 1;
            } else {
                newNum = currentNum - 1;
            }
            // Keeps the quantity within 1..left_num. For example, with left_num 3 and the field
            // showing 3, pressing add gives 4 and shows a toast. The field is left unchanged and
            // no refund request is sent.
            if (newNum < 1) {
                ToastShow.toastShow(R.string.service_goodsnum_tip0, Toast.LENGTH_SHORT);
            } else if (newNum > mServiceListBean.getLeft_num()) {
                ToastShow.toastShow(R.string.service_goodsnum_tip1, Toast.LENGTH_SHORT);
            } else {
                mOrderEditTextView.setText(String.valueOf(newNum));
                getRefundMoney(newNum);
            }
        }
    };

    /**
     * Asks for confirmation before removing a picture. The tapped view's tag is read as the index
     * of the picture to remove.
     */
    private View.OnClickListener mOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("确定删除图片");
            builder.setNegativeButton(R.string.str_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.str_ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Log.i("ch", "mImagesPaths.qian..." + mImagesPaths.size());
                            // Walks backwards so that a removal does not shift the indexes still
                            // to be checked. Only the entry whose index equals the tag is removed.
                            for (int i = mImagesPaths.size() - 1; i >= 0; i--) {
                                if (i == Integer.valueOf(v.getTag().toString())) {
                                    mImagesPaths.remove(i);
                                }
                            }
                            Log.i("ch", "shanchu_i..." + Integer.valueOf(v.getTag().toString()));
                            Log.i("ch", "mImagesPaths.hou..." + mImagesPaths.size());
                            mRateGoodsAdapter.notifyDataSetChanged();
                        }
                    });
            builder.create().show();

        }
    };

    /**
     * Runs from initContent. It hides tv_sum, shows the service section and makes the quantity
     * field non-focusable. The bean must be read before initViews, which uses it.
     */
    public void InitContent() {
        header.setTitle(R.string.service_apply);

        mOrderEditTextView.setFocusable(false);
        contentView.findViewById(R.id.tv_sum).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_service).setVisibility(View.VISIBLE);
        mServiceListBean = (ServiceListBean) getArguments().getSerializable("orderInfo");

        contentView.findViewById(R.id.iv_add_sum).setOnClickListener(mGoodsSumListener);
        contentView.findViewById(R.id.iv_add_sub).setOnClickListener(mGoodsSumListener);
        initViews();
        getDefaultAddr();
    }

    /**
     * Shows the wait dialog, which both callbacks hide. On success the returned address is shown.
     */
    void getDefaultAddr() {
        showWaitDialog();

        // The query is called with two empty strings.
        RequestCenter.get().create(DefaultUserAddressService.class).query("", "").enqueue(new BaseCallback<DeliveryAddressBean>() {
            @Override
            public void success(@NonNull DeliveryAddressBean object, @Nullable String source) {
                hideWaitDialog();
                mDeliveryAddressBean = object;
                updateAddrStatus();
            }

            @Override
            public void fail(int status, @Nullable DeliveryAddressBean object, @Nullable String msg) {
                hideWaitDialog();

                if (status == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR) { // -200 is treated as no default address
                    mDeliveryAddressBean = null;
                    updateAddrStatus();
                } else {
                    RequestCenter.showErrorInfo(msg);
                }
            }
        });
    }

    void initViews() {

        // The quantity edit callback enforces the same 1..left_num range. Out-of-range input is
        // reset to left_num, not clamped to the nearer bound.
        mOrderEditTextView.setOnOrderEditCallBack(new OrderEditTextView.OnOrderEditCallBack() {

            @Override
            public void OnCallBack(int result) {
                if (result < 1) {
                    mOrderEditTextView.setText(String.valueOf(mServiceListBean.getLeft_num()));
                    ToastShow.toastShow(R.string.service_goodsnum_tip0, Toast.LENGTH_SHORT);
                } else if (result > mServiceListBean.getLeft_num()) {
                    mOrderEditTextView.setText(String.valueOf(mServiceListBean.getLeft_num()));
                    ToastShow.toastShow(R.string.service_goodsnum_tip1, Toast.LENGTH_SHORT);
                } else {
                    mOrderEditTextView.setText(String.valueOf(result));
                    getRefundMoney(result);
                }
            }
        });

        // With no bean, only the edit callback is installed. The image, labels, picture grid and
        // picker listener stay unset, so later picture or commit actions would find them null.
        if (mServiceListBean == null) {
            return;
        }
        Glide.with(mContext).
                load(("http://img.example/" + mServiceListBean.getGoods_img())).
                placeholder(R.drawable.sq_loading).
                error(R.drawable.sq_loading).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                fitCenter().
                crossFade().
                into(mImageView);
        mTittleView.setText(mServiceListBean.getGoods_name());
        // The quantity starts at the full returnable amount, and the refund is fetched for
        // that same number.
        mOrderEditTextView.setText(String.valueOf(mServiceListBean.getLeft_num()));
        mTipNumView.setText(String.valueOf(mServiceListBean.getLeft_num()));
        mPriceView.setText(String.valueOf(mServiceListBean.getGoods_price()));

        if (mServiceListBean.getSpecification_description() != null) {
            mTvSpecification.setVisibility(View.VISIBLE);
            mTvSpecification.setText(String.valueOf(mServiceListBean.getSpecification_description()));
        } else {
            mTvSpecification.setVisibility(View.GONE);
        }

        // Requests the refund amount for the initial quantity, which is the full left_num.
        getRefundMoney(mServiceListBean.getLeft_num());

        // The adapter receives mImagesPaths and mOnclickListener, which it presumably attaches to
        // each picture for deletion.
        mRateGoodsAdapter = new RateGoodsAdapter(mImagesPaths, mContext, mOnclickListener);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), PIC_NUM_LINE));
        mRecyclerView.setAdapter(mRateGoodsAdapter);


        mSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The receiver is registered only if none is pending, so repeated taps before a
                // result do not add duplicates.
                if (broadcastReceiver == null) {
                    IntentFilter filter = new IntentFilter("select-action");
                    broadcastReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if ("select-action".equals(intent.getAction())) {
                                ArrayList<GalleryFragment.Image> selected = intent.getParcelableArrayListExtra
                                        ("select-result");

                                ArrayList<String> paths = new ArrayList<>();
                                for (GalleryFragment.Image image : selected) {
                                    paths.add(image.getPath());
                                }

                                // The new list replaces mImagesPaths rather than being appended to
                                // it, so the latest picker result sets the whole picture set.
                                mImagesPaths = paths;
                                updatePicLayout();

                                //不再需要监听则在此移除广播
                                LocalBroadcastManager.getInstance(mContext).unregisterReceiver
                                        (broadcastReceiver);
                                // Clearing the field allows the next tap to register a fresh
                                // receiver, and stops onDestroyView from unregistering it twice.
                                broadcastReceiver = null;
                            }
                        }
                    };

                    LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, filter);
                }
                // Opens the gallery with an upper limit of Comments2.SERVICE_IMG_PICKER_MAX
                // pictures.
                GalleryFragment.openGallery(ServiceCommitFragment.this, true, Comments2.SERVICE_IMG_PICKER_MAX, true);
            }
        });
    }

    /**
     * Unregisters a receiver that is still waiting for a picker result, so no broadcast reaches
     * this fragment after its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    void updateRefundMoney(String refundMoney) {
        mRefundView.setText(getString(R.string.renminbi_sign) + " " + refundMoney);
    }

    /**
     * 跟据退货数量，动态算出退货金额
     */
    void getRefundMoney(int num) {
        // Sends so_id, uu_id and the quantity as a string. The refund label changes only when the
        // response map is non-null, and its "refund_money" value is shown after the currency sign.
        RequestCenter.get().create(QueryRefundItemService.class).query(mServiceListBean.getSo_id(), mServiceListBean.getUu_id(),
                String.valueOf(num))
                .enqueue(new BaseCallback<Map<String, String>>() {
                    @Override
                    public void success(@NonNull Map<String, String> object, @Nullable String source) {
                        if (object != null)
                            updateRefundMoney(object.get("refund_money"));
                    }

                    @Override
                    public void fail(int status, @Nullable Map<String, String> object, @Nullable
                    String msg) {
                        RequestCenter.showErrorInfo(msg);
                    }
                });
    }

    /**
     * Runs when the reason field is tapped. It fetches the "goods_refund_reason" list only when no
     * list is cached yet (or the cached one is empty), and then opens the selection dialog.
     */
    private void onClickCancelOrder() {
        if (mReasonList == null || mReasonList.size() == 0) {
            showWaitDialog();

            RequestCenter.get().create(CancelOrderTypeService.class).query("goods_refund_reason")
                    .enqueue(new BaseCallback<List<Map<String, String>>>() {
                        @Override
                        public void success(@NonNull List<Map<String, String>> object, @Nullable
                        String source) {
                            hideWaitDialog();
                            mReasonList = object;
                            showReasonList();
                        }

                        @Override
                        public void fail(int status, @Nullable List<Map<String, String>> object, @Nullable
                        String msg) {
                            hideWaitDialog();
                            RequestCenter.showErrorInfo(msg);
                        }
                    });
        } else {
            showReasonList();
        }
    }

    /**
     * Opens DeliveryAddressFragment in select mode inside this fragment's child container.
     */
    private void onClickSelectAddr() {
        Fragment fragment = new DeliveryAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("oper_type", "select");
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, new boolean[]{true});
    }

    /**
     * Checks in order that the reason and the description are non-empty and that an address
     * exists. It shows a toast for the first check that fails and returns false.
     */
    private boolean isDataValid() {
        if (mReasonView.getText().toString() == null || mReasonView.getText().toString().length() == 0) {
            ToastShow.toastShow(R.string.service_reason_empty_tip, Toast.LENGTH_SHORT);
            return false;
        }

        if (mReasonDescView.getText().toString() == null || mReasonDescView.getText().toString().length() == 0) {
            ToastShow.toastShow(R.string.service_desc_empty_tip, Toast.LENGTH_SHORT);
            return false;
        }

        if (mDeliveryAddressBean == null) {
            ToastShow.toastShow(R.string.gen_order_empty_address, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 上传售后图片
     */
    private ArrayList<File> mFiles;

    /**
     * Copies every picture path into mFiles, which UploadAttachAndSubmit then empties from the
     * end, one file per callback.
     */
    private void uploadImage() {
        mFiles = new ArrayList<>();

        for (int i = 0; i < mImagesPaths.size(); i++) {
            mFiles.add(new File(mImagesPaths.get(i)));
        }

        UploadAttachAndSubmit(new NewUploadHelper.MultiUploadCallback() {
            @Override
            public void sucess(VitoJsonTemplateBean<ArrayList<UpLoadReBean>> result) {

                // After each successful upload, the first returned URL is recorded and the last
                // file is dropped from mFiles. The same callback is then passed back in, chaining
                // the next upload until mFiles is empty.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    String url = result.getData().get(0).getFileUrl();
                    mUploadedImageList.add(url);
                    //已经上传的文件直接移除
                    mFiles.remove(mFiles.size() - 1);

                    // 继续上传下一张，全部上传后提交
                    UploadAttachAndSubmit(this);
                } else {
                    hideWaitDialog();
                    RequestCenter.showErrorInfo("上传出错，请重试");
                }
            }

            @Override
            public void fail(Throwable e) {
                hideWaitDialog();
                ToastShow.toastShow("图片上传失败，请退出重试", Toast.LENGTH_SHORT);
                if(isAdded()){
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Uploads the last remaining file, or submits once none are left. Because files are taken from
     * the end, URLs are collected in reverse. For example, paths [a,b,c] give [c,b,a], and
     * reversing restores [a,b,c] to match mImagesPaths.
     */
    private void UploadAttachAndSubmit(NewUploadHelper.MultiUploadCallback callback) {
        if (!mFiles.isEmpty()) {
            NewUploadHelper.upload(mFiles.get(mFiles.size() - 1), callback);
        } else {
            Collections.reverse(mUploadedImageList);
            doCommitRates();
        }

    }

    /**
     * URLs returned by the upload chain, in upload order until UploadAttachAndSubmit reverses
     * them. They are cleared at each commit so that a retry does not carry over old URLs.
     */
    List<String> mUploadedImageList = new ArrayList<>();

    /**
     * 点击提交
     */
    private void onClickCommit() {
        // Without pictures, the form is submitted directly and no wait dialog is shown by this
        // method.
        if (!isDataValid())
            return;
        mUploadedImageList.clear();
        // 图片上传
        if (mImagesPaths.size() > 0) {
            showWaitDialog();

            uploadImage();
        } else {
            doCommitRates();
        }
    }

    void showReasonList() {
        // The dialog shows each reason's "baseName" value, and the selected text becomes the
        // reason field's content.
        ShopSelectDialog dialog = new ShopSelectDialog(mContext, mReasonList, new ShopSelectDialog.StringSelectDialogListener() {
            @Override
            public void ReturnData(int position, String data) {
                mReasonView.setText(data);
            }
        }, "baseName", getString(R.string.order_cancel_reason_tittle));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    void updateAddrStatus() {
        // With no address, the button text offers to create one and the address block is hidden.
        // Otherwise the address block is filled.
        if (mDeliveryAddressBean == null) {
            mAddrChooseView.setText(R.string.create_new_addr);
            mAddrLayout.setVisibility(View.GONE);
        } else {
            mAddrChooseView.setText(R.string.select_addr);
            mAddrLayout.setVisibility(View.VISIBLE);

            mNameView.setText(mDeliveryAddressBean.getConsignee());
            mMobileView.setText(mDeliveryAddressBean.getMobile());
            // A null positioning name is replaced by an empty string so that the concatenation
            // below does not contain "null".
            if (mDeliveryAddressBean.getPositioningName() == null) {
                mDeliveryAddressBean.setPositioningName("");
            }
            // The shown address is built from the positioning address, the positioning name and
            // the detail address, in that order, with no separators.
            String addr = mDeliveryAddressBean.getPositioningAddress() + mDeliveryAddressBean
                    .getPositioningName() + mDeliveryAddressBean.getAddress();
            mAddrView.setText(addr);
        }
    }

    /**
     * Sets the grid height to one 100dp row per started group of PIC_NUM_LINE pictures, plus 10dp.
     * For example, 7 pictures give 7/5 = 1 plus 1 for the remainder, which is 2 rows, or 210dp. 0
     * pictures give 10dp.
     */
    void updatePicLayout() {
        mRateGoodsAdapter.setData(mImagesPaths);
        mRateGoodsAdapter.notifyDataSetChanged();

        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        params.height = (mImagesPaths.size() / PIC_NUM_LINE + (mImagesPaths.size() %
                PIC_NUM_LINE > 0 ? 1 : 0)) * Util.dpToPx(getContext().getResources(),
                100) + Util.dpToPx(getContext().getResources(), 10);
        mRecyclerView.setLayoutParams(params);
    }

    /**
     * 提交服务
     */
    private void doCommitRates() {
        // Sends the item's so_id and uu_id, the reason and description texts, a fixed "1", the
        // address id, the uploaded URLs joined by StringUtil.listToString, and the quantity text.
        // It requires mDeliveryAddressBean to be non-null, which isDataValid checks first.
        RequestCenter.get().create(SaveRefundService.class).
                save(mServiceListBean.getSo_id(), mReasonView.getText().toString(), mReasonDescView.getText().toString(),
                        "1", mDeliveryAddressBean.getAddressId(),
                        StringUtil.listToString(mUploadedImageList),
                        mServiceListBean.getUu_id(),
                        String.valueOf(mOrderEditTextView.getText())
                ).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object object, @Nullable String source) {
                hideWaitDialog();
                ToastShow.toastShow(R.string.service_commit_ok_tip, Toast.LENGTH_SHORT);
                closePage();
            }

            @Override
            public void fail(int status, @Nullable Object object, @Nullable String msg) {
                hideWaitDialog();
                // A data-error status is handled the same way as success: the success toast is
                // shown and the page closes. Any other failure shows the server message and keeps
                // the page open.
                if (status == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR){
                    ToastShow.toastShow(R.string.service_commit_ok_tip, Toast.LENGTH_SHORT);
                    closePage();
                }else {
                    RequestCenter.showErrorInfo(msg);
                }
            }
        });

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_service_commit, null);
    }

    @Override
    public void findViews() {
        // The grid view for the chosen pictures; updatePicLayout resizes it.
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mImageView = (ImageView) contentView.findViewById(R.id.iv_image);
        mTittleView = (TextView) contentView.findViewById(R.id.tv_tittle);
        mCartSumView = (TextView) contentView.findViewById(R.id.cart_sum);
        mOrderEditTextView = (OrderEditTextView) contentView.findViewById(R.id.edit_sum);
        mTipNumView = (TextView) contentView.findViewById(R.id.tv_goods_num);
        mPriceView = (TextView) contentView.findViewById(R.id.tv_price);
        mTvSpecification = (TextView) contentView.findViewById(R.id.tv_specification_s);
        mRefundView = (TextView) contentView.findViewById(R.id.tv_compute_sum);
        mReasonView = (TextView) contentView.findViewById(R.id.et_service_reason);
        mReasonDescView = (TextView) contentView.findViewById(R.id.et_service_desc);
        mAddrChooseView = (TextView) contentView.findViewById(R.id.tv_selectpos);
        mAddrLayout = (RelativeLayout) contentView.findViewById(R.id.ll_loc);
        mNameView = (TextView) contentView.findViewById(R.id.tv_per_name);
        mMobileView = (TextView) contentView.findViewById(R.id.tv_per_mobile);
        mAddrView = (TextView) contentView.findViewById(R.id.tv_addr);
        mSelectView = (TextView) contentView.findViewById(R.id.tv_addpic);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {
        // Delegates to InitContent, which holds all the setup.
        InitContent();
    }

    @Override
    public void setListener() {
        // Each of the three listeners connects one view to its handler: the address chooser, the
        // commit button and the reason field.
        contentView.findViewById(R.id.tv_selectpos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectAddr();
            }
        });

        contentView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCommit();
            }
        });

        // The reason field opens the reason selection dialog when tapped, so the reason is chosen
        // from a list rather than typed.
        contentView.findViewById(R.id.et_service_reason).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancelOrder();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
