/*
 * Shows the processing history of one service request and lets the user cancel it. InitContent
 * reads the ServiceItemBean passed under "orderInfo", sets the title, and queries the refund info
 * by the bean's od_id. On success, initViews sets whether the cancel and end markers are shown and
 * adds one row per history entry to mStatusLayout. Tapping cancel opens a confirm dialog.
 * Confirming sends a cancel request with the same od_id and closes the page once it succeeds.
 * initContent delegates to InitContent, so the title is set there and not in initHeader.
 */
package com.ralbelio.fragments.order;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ShopAndGoods.ServiceItemBean;
import com.ralbelio.data.ShopAndGoods.ServiceListBean;
import com.ralbelio.data.ShopAndGoods.ServiceStepItemBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CancelRefundService;
import com.ralbelio.net.QueryRefundInfoService;
import com.ralbelio.property.R;
import com.ralbelio.widget.AlertDialog;

import java.util.List;
import java.util.Map;

public class ServiceStatusFragment extends BaseFragment{
    private static int STATUS_SERVICE = 0;
    private static int CANCEL_SERVICE = 1;

    private LinearLayout mStatusLayout;
    private TextView mEditView;
    private TextView mCancelView;
    ServiceItemBean mServiceItemBean;

    public void InitContent() {
        // The bean comes from ServiceStepFragment's row click. If the argument is missing,
        // getSerializable returns null and the od_id lookup below throws.
        mServiceItemBean = (ServiceItemBean) getArguments().getSerializable("orderInfo");
        header.setTitle(R.string.service_status_tittle);
        showWaitDialog();
        // The same od_id keys both this query and the cancel request in onCancelClick.
        RequestCenter.get().create(QueryRefundInfoService.class).query(mServiceItemBean.getOd_id())
                .enqueue(new BaseCallback<ServiceStepItemBean>() {
            @Override
            public void success(@NonNull ServiceStepItemBean responseData, @Nullable String msg) {
                hideWaitDialog();
                initViews(responseData);
            }

            @Override
            public void fail(int errCode, @Nullable ServiceStepItemBean responseData, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
                hideWaitDialog();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initViews(ServiceStepItemBean serviceStepItemBean) {
        View mCancelView = contentView.findViewById(R.id.tv_cancel);
        // The cancel link is shown only when cancelable is exactly the string "0". Any other value
        // hides it.
        mCancelView.setVisibility(serviceStepItemBean.getCancelable().equals("0") ? View.VISIBLE : View.GONE);
        View mEndView = contentView.findViewById(R.id.tv_end);
        // The end marker follows the same rule using isend: it is visible only for "0".
        mEndView.setVisibility(serviceStepItemBean.getIsend().equals("0") ? View.VISIBLE : View.GONE);
        // Each detaillist entry is a map read by three keys: process_status, create_time and
        // process_status_desc.
        for (int i = 0; i < serviceStepItemBean.getDetaillist().size(); i++) {
            Map<String, String> obj = serviceStepItemBean.getDetaillist().get(i);
            LinearLayout orderStatusItem = (LinearLayout) View.inflate(getActivity(), R.layout.view_order_status, null);
            View layoutView = ViewFindUtils.find(orderStatusItem, R.id.ll_status);
            // The first entry gets talk_bubble0 and every later entry gets talk_bubble1. For
            // example, three entries get bubble0, bubble1, bubble1.
            if (i == 0) {
                layoutView.setBackgroundResource(R.drawable.talk_bubble0);
            } else {
                layoutView.setBackgroundResource(R.drawable.talk_bubble1);
            }
            TextView tvStatus = ViewFindUtils.find(orderStatusItem, R.id.tv_status);
            tvStatus.setText(obj.get("process_status"));
            TextView tvDate = ViewFindUtils.find(orderStatusItem, R.id.tv_date);
            tvDate.setText(obj.get("create_time"));
            TextView tvDetail = ViewFindUtils.find(orderStatusItem, R.id.tv_detail);
            tvDetail.setText(obj.get("process_status_desc"));
            // Rows are appended to mStatusLayout without clearing it first.
            mStatusLayout.addView(orderStatusItem);
        }
    }

    /**
     * 取消服务
     */
    private void onCancelClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.ask_cancel_service_tip);
        // The negative button only closes the dialog and sends nothing.
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm dialog is closed before the wait dialog opens, so only the wait
                // dialog stays on screen during the request.
                dialog.dismiss();
                showWaitDialog();
                // The response list is not read. On success the page only shows a toast and
                // closes.
                RequestCenter.get().create(CancelRefundService.class).cancel(mServiceItemBean.getOd_id())
                        .enqueue(new BaseCallback<List<ServiceListBean>>() {
                    @Override
                    public void success(@NonNull List<ServiceListBean> responseData, @Nullable String msg) {
                        hideWaitDialog();
                        ToastShow.toastShow(R.string.ask_cancel_service_ok_tip, Toast.LENGTH_SHORT);
                        closePage();
                    }

                    @Override
                    public void fail(int errCode, @Nullable List<ServiceListBean> responseData, @Nullable String msg) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(msg);
                    }
                });
            }
        });
        builder.create().show();
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_status, null);
    }

    @Override
    public void findViews() {
        mStatusLayout = (LinearLayout) contentView.findViewById(R.id.ll_status);
        mEditView = (TextView) contentView.findViewById(R.id.tv_edit);
        mCancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {
         // All setup and the refund info query run from InitContent.
         InitContent();
    }

    @Override
    public void setListener() {
        // This is the same tv_cancel view whose visibility initViews sets from cancelable, so
        // cancelling is only reachable while that view is shown.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancelClick();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
