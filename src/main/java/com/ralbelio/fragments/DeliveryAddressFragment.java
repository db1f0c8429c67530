/*
 * Manages the user's delivery addresses: it lists them from a network service and edits, deletes
 * or sets a default through row callbacks. In select mode, tapping a row hands the chosen address
 * back to the opener. getDeliveryData is the single reload path. It runs on initContent, on
 * refreashPage, and after every successful delete or set-default, and it switches between the list
 * and the empty view. initViews builds the adapter on the first non-empty result and afterwards
 * only swaps its data. mAddrList holds the latest rows, and onClick indexes into it. mOperType,
 * fixed in initHeader from the "oper_type" argument, decides what a row click does.
 */
package com.ralbelio.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.adapter.RecycleAdapters.DeliveryAddressListAdapter;
import com.ralbelio.adapter.RecycleAdapters.DeliveryAddressViewHolder;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.address.DeliveryAddressBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.DeleteDeliveryAddressService;
import com.ralbelio.net.DeliveryAddressListService;
import com.ralbelio.net.SetDefaultDeliveryAddressService;
import com.ralbelio.property.R;
import com.ralbelio.widget.AlertDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 配送地址
 */
public class DeliveryAddressFragment extends BaseFragment implements DeliveryAddressViewHolder.DeliveryAddressViewHolderCallBack, View.OnClickListener{

    /** 数据请求 */
    private static int REQUEST_DATA = 0;
    /** 修改地址 */
    private static int SET_DEFAULT = 1;
    /** 删除地址 */
    private static int REMOVE_ADDR = 2;

    private RecyclerView mAddrListView;
    /**
     * Null until the first non-empty response arrives, which is why the clearing code in both
     * callbacks checks for null first.
     */
    private DeliveryAddressListAdapter mDeliveryAddressListAdapter;
    /**
     * Replaced on every successful load; onClick reads a row view's Integer tag as an index into
     * this list.
     */
    private ArrayList<DeliveryAddressBean> mAddrList;
    private TextView mEmptyView;
    /**
     * Set in initHeader: the "oper_type" argument when present, otherwise "default". onClick acts
     * only when it equals "select".
     */
    private String mOperType;

    /**
     * Intent action of the local broadcast sent in onClick when an address is picked in select
     * mode.
     */
    public static final String ACTION_SELECT_ADDRESS = "select-address";
    private String mDefaultAddrId;

    /**
     * The String stored with putSerializable is still a String, so initHeader reads it back with
     * getString. The new fragment replaces the parent's child container, and the boolean passed
     * alongside the fragment is true.
     */
    public static void openChooseAddress(BaseFragment parentFragment, String operType){
        DeliveryAddressFragment fg = new DeliveryAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("oper_type", operType);
        fg.setArguments(bundle);
        parentFragment.replaceChildContainer(fg, true);
    }

    public void getDeliveryData(){
        // The wait dialog shown here is hidden in both the success and the fail callback.
        showWaitDialog();
        RequestCenter.get()
                .create(DeliveryAddressListService.class)
                .getData()
                .enqueue(new BaseCallback<VitoListRootBean<DeliveryAddressBean>>() {
            @Override
            public void success(@NonNull VitoListRootBean<DeliveryAddressBean> root, @Nullable String msg) {
                hideWaitDialog();
                mAddrList = root.getRows();
                // A null or empty result gives the empty state: a toast, the list hidden, the
                // empty view shown, and any existing adapter cleared so rows from an earlier load
                // do not stay visible.
                if(mAddrList == null || mAddrList.size() == 0){
                    ToastShow.toastShow(R.string.delivery_addr_nodata, Toast.LENGTH_SHORT);
                    mAddrListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    if(mDeliveryAddressListAdapter != null) {
                        mDeliveryAddressListAdapter.clearData();
                        mDeliveryAddressListAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAddrListView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    // Only a non-empty list reaches initViews, so the adapter is never created
                    // from an empty result.
                    initViews(mAddrList);
                }
            }

            @Override
            public void fail(int errorCode, @Nullable VitoListRootBean<DeliveryAddressBean> root, @Nullable String errorMsg) {
                // On failure the error text is shown and the adapter is cleared, but the list and
                // empty-view visibility keep their previous state.
                hideWaitDialog();
                RequestCenter.showErrorInfo(errorMsg);
                if(mDeliveryAddressListAdapter != null) {
                    mDeliveryAddressListAdapter.clearData();
                    mDeliveryAddressListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The first call creates the adapter, passing this fragment as both row callback and click
     * listener. It also sets the layout manager and adds the divider decoration, with the adapter
     * as its paint provider. Later calls only swap data and notify, so decorations are not added
     * again on each reload.
     */
    private void initViews(ArrayList<DeliveryAddressBean> data){
        if(mDeliveryAddressListAdapter == null) {
            mDeliveryAddressListAdapter = new DeliveryAddressListAdapter(data, getActivity(), this, this);
            mAddrListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAddrListView.setAdapter(mDeliveryAddressListAdapter);
            mAddrListView.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(getActivity())
                            .paintProvider(mDeliveryAddressListAdapter)
                            .build());
        } else {
            mDeliveryAddressListAdapter.setData(data);
            mDeliveryAddressListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        getDeliveryData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEditClick(DeliveryAddressBean data) {
        // 编辑
        Fragment fragment = new EditDeliveryAddrFragment();
        Bundle b = new Bundle();
        b.putBoolean("isAddNew", false);
        b.putSerializable("addrInfo", data);
        fragment.setArguments(b);
        replaceChildContainer(fragment, true);
    }

    @Override
    public void onDeleteClick(final DeliveryAddressBean data, int position) {
        // 删除
        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
        ab.setMessage(R.string.ask_delete_address_tip);
        ab.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            };
        });
        ab.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RequestCenter.get()
                        .create(DeleteDeliveryAddressService.class)
                        .delete(data.getAddressId(), data.getAddressId())
                        .enqueue(new BaseCallback() {
                            @Override
                            public void success(@NonNull Object root, @Nullable String msg) {
                                // On success the list is reloaded from the server rather than
                                // removed locally. On failure only a toast is shown and the list
                                // stays as it was.
                                ToastShow.toastShow(R.string.delivery_addr_edit_ok_tip, Toast.LENGTH_SHORT);
                                // 重新获取数据
                                getDeliveryData();
                            }

                            @Override
                            public void fail(int errorCode, @Nullable Object root, @Nullable String errorMsg) {
                                ToastShow.toastShow(R.string.delivery_addr_edit_fail_tip, Toast.LENGTH_SHORT);
                            }
                        });
            }
        });
        final AlertDialog alertDialog = ab.create();
        alertDialog.show();
    }

    @Override
    public void onCheckBoxChanged(DeliveryAddressBean data) {
        // 默认地址
        RequestCenter.get()
                .create(SetDefaultDeliveryAddressService.class)
                .setDefault(data.getAddressId(), "0")
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object root, @Nullable String msg) {
                        ToastShow.toastShow(R.string.delivery_addr_edit_ok_tip, Toast.LENGTH_SHORT);
                        // 重新获取数据
                        getDeliveryData();
                    }

                    @Override
                    public void fail(int errorCode, @Nullable Object root, @Nullable String errorMsg) {
                        ToastShow.toastShow(R.string.delivery_addr_edit_fail_tip, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 选择
     * @param view
     */
    @Override
    public void onClick(View view) {
        // In select mode the bean at the tapped row's index is broadcast with sendBroadcastSync.
        // That call delivers the intent to local receivers before it returns, so they get the
        // address before this fragment is popped off the back stack. In "default" mode nothing
        // happens.
        if(mOperType.equals("select")) {
            Intent intent = new Intent(ACTION_SELECT_ADDRESS);
            intent.putExtra("bean", mAddrList.get((Integer)view.getTag()));
            LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
            ((FragmentActivity)(mContext)).getSupportFragmentManager().popBackStackImmediate();
        } else if(mOperType.equals("default")){
            // 默认操作
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_deliveryaddress, null);
    }

    @Override
    public void findViews() {
        mAddrListView = (RecyclerView)contentView.findViewById(R.id.listview_addr);
        mEmptyView = (TextView) contentView.findViewById(R.id.empty);
    }

    @Override
    public void initHeader() {
        // Any non-null "oper_type" argument switches to the select title. Without one the mode
        // falls back to "default" with the normal title.
        if(getArguments() != null &&
                getArguments().getString("oper_type") != null) {
            mOperType = getArguments().getString("oper_type");
            header.setTitle(R.string.select_addr);
        } else {
            mOperType = "default";
            header.setTitle(R.string.delivery_addr);
        }
        // The header's right button opens the editor in add-new mode, without an address bean.
        header.showRightBtn(getResources().getDrawable(R.drawable.xinzeng), getResources().getString(R.string.create_new_addr), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加
                Fragment fragment = new EditDeliveryAddrFragment();
                Bundle b = new Bundle();
                b.putBoolean("isAddNew", true);
                fragment.setArguments(b);
                replaceChildContainer(fragment, true);
            }
        });
    }

    @Override
    public void initContent() {
        // First load of the address list when the content is set up.
        getDeliveryData();
    }

    @Override
    public void setListener() {
        // The tv_toloc view opens the same add-new editor as the header button.
        contentView.findViewById(R.id.tv_toloc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new EditDeliveryAddrFragment();
                Bundle b = new Bundle();
                b.putBoolean("isAddNew", true);
                fragment.setArguments(b);
                replaceChildContainer(fragment, true);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
