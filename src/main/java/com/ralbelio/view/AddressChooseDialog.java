/*
 * Shows a bottom-sheet list of a shop's delivery addresses and reports the user's choice to an
 * AddressCallBack. onCreate sizes the window, starts the asynchronous load in getData, builds the
 * adapter and then wires the add and back buttons. Each load replaces the adapter's rows and
 * pre-checks the entry matching the bean passed in. Closing through this class's dismiss hands the
 * first checked address to callBackAddressData, while the adapter's confirm reports its own bean
 * and skips that step. Deleting asks for confirmation, calls the delete service and reloads the
 * list on success.
 */
package com.ralbelio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralbelio.adapter.AddressChooseAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.RecycleViewDivider;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.address.DeliveryAddressBean;
import com.ralbelio.interfaces.AddressChooseCallBack;
import com.ralbelio.net.AddressService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.DeleteDeliveryAddressService;
import com.ralbelio.property.R;
import com.ralbelio.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseDialog extends Dialog {
    RecyclerView recyclerView;
    Context mContext;
    LinearLayout linearLayoutAdd;
    AddressChooseAdapter addressChooseAdapter;
    /**
     * Holds the latest loaded addresses. It is null until the first response arrives, and again
     * after an empty one, which dismiss treats as nothing selected.
     */
    List<DeliveryAddressBean> list;
    String mShopId;
    private ImageView ivBack;
    AddressCallBack mAddressCallBack;
    /**
     * The address selected before the dialog opened; its id decides which loaded entry starts
     * checked.
     */
    private DeliveryAddressBean mAddressBean;

    public AddressChooseDialog(@NonNull Context context) {
        super(context);
    }

    public AddressChooseDialog(@NonNull Context context, AddressCallBack addressCallBack, String shopId, DeliveryAddressBean beans) {
        super(context);
        mContext = context;
        mAddressCallBack = addressCallBack;
        mShopId = shopId;
        mAddressBean = beans;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_address);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawableResource(com.just.agentweb.R.color.white);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 60 percent of the screen height, so 1920 px gives 1152. The width fills the
        // screen and the gravity pins the window to the bottom.
        layoutParams.height = (int) (DensityUtils.getScreenHeight(mContext) * 0.6);
        window.setAttributes(layoutParams);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_address);
        linearLayoutAdd = (LinearLayout) findViewById(R.id.ll_add_address);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        // getData only enqueues the request. Its callback uses addressChooseAdapter, which
        // initAdapter creates on the next line.
        getData();
        initAdapter();

        onClick();

    }

    private void onClick() {
        linearLayoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddressCallBack.addAddress();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden dismiss, so the back button also reports the
                // checked address.
                dismiss();
            }
        });
    }

    /**
     * Scans in list order and reports only the first checked entry. Nothing is reported when the
     * list is null, empty or has no checked entry. The dialog closes in every case.
     */
    @Override
    public void dismiss() {

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck()) {
                    mAddressCallBack.callBackAddressData(list.get(i));
                    break;
                }

            }

        }
        super.dismiss();
    }

    private void initAdapter() {
        addressChooseAdapter = new AddressChooseAdapter(mContext, new AddressChooseCallBack() {
            @Override
            public void checkBox() {

                // Only redraws the rows; no field of this dialog changes here.
                addressChooseAdapter.notifyDataSetChanged();

            }

            @Override
            public void addressDel(DeliveryAddressBean data) {
                // Deleting needs a second confirmation dialog; its cancel button just closes that
                // dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.ask_delete_address_tip);
                builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        /**
                         * 删除地址接口调用
                         */
                        RequestCenter.get().create(DeleteDeliveryAddressService.class).delete(data.getAddressId(), data.getAddressId()).enqueue(new BaseCallback() {
                            @Override
                            public void success(@NonNull Object response, @Nullable String message) {
                                ToastShow.toastShow(R.string.delivery_addr_edit_ok_tip, Toast.LENGTH_SHORT);
                                // The reload replaces every row, so the removed address disappears
                                // and the pre-check runs again on the new data.
                                AddressChooseDialog.this.getData();
                            }

                            @Override
                            public void fail(int code, @Nullable Object response, @Nullable String message) {
                                ToastShow.toastShow(R.string.delivery_addr_edit_fail_tip, Toast.LENGTH_SHORT);
                            }
                        });

                    }
                });
                builder.create().show();

            }

            @Override
            public void addressEdit(DeliveryAddressBean bean) {
                mAddressCallBack.addressEdit(bean);
                // Calls the overridden dismiss, so after the edit callback the checked address, if
                // there is one, is also sent to callBackAddressData.
                AddressChooseDialog.this.dismiss();
            }

            @Override
            public void confirm(DeliveryAddressBean bean) {
                mAddressCallBack.callBackAddressData(bean);
                // Calls Dialog's own dismiss to bypass the override. This way callBackAddressData
                // fires once, with the confirmed bean, and not a second time with a checked one.
                AddressChooseDialog.super.dismiss();

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        addressChooseAdapter.setIsFirst(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addressChooseAdapter);

    }

    private void getData() {

        RequestCenter.get().create(AddressService.class).getAddressDistance(mShopId).enqueue(new BaseCallback<List<DeliveryAddressBean>>() {
            @Override
            public void success(@NonNull List<DeliveryAddressBean> response, @Nullable String message) {
                // An empty or null response clears the list and the adapter and shows a toast.
                if (response == null || response.size() == 0) {
                    list = null;
                    addressChooseAdapter.clearData();
                    addressChooseAdapter.notifyDataSetChanged();
                  ToastShow.toastShort("暂无地址信息");
                    return;
                }
                list = response;
                // The old rows are cleared before the new list is set.
                addressChooseAdapter.clearData();
                for (int j = 0; j < list.size(); j++) {
                    // Only the first address whose id equals the passed-in bean's id is checked. A
                    // null bean or id checks nothing.
                    if (mAddressBean != null && mAddressBean.getAddressId() != null && mAddressBean.getAddressId().equals(list.get(j).getAddressId())) {
                        list.get(j).setCheck(true);
                        break;
                    }

                }

                // The cast does not copy anything: addressBeen, response and list are the same
                // object, so the check and first flags set here are visible through all three.
                ArrayList<DeliveryAddressBean> addressBeen = (ArrayList<DeliveryAddressBean>) response;
                for (int i = 0; i < addressBeen.size(); i++) {
                    // Only the first entry whose getIs_sange value is "no" gets setFirst(true).
                    if (addressBeen.get(i).getIs_sange().equals("no")) {
                        addressBeen.get(i).setFirst(true);
                        break;
                    }
                }
                addressChooseAdapter.setData(addressBeen);
                addressChooseAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, @Nullable List<DeliveryAddressBean> response, @Nullable String message) {
                // On failure the current list and rows stay as they were, and only the server's
                // message is shown.
                ToastShow.toastShort(message);
            }
        });
    }

    /**
     * Implemented by the code that opens the dialog. addAddress runs for the add row, addressEdit
     * runs before an edit closes the dialog, and callBackAddressData receives the chosen address
     * on closing or confirming.
     */
    public interface AddressCallBack {

        void addAddress();

        void addressDel(DeliveryAddressBean data);

        void addressEdit(DeliveryAddressBean bean);

        void callBackAddressData(DeliveryAddressBean data);
    }
}
