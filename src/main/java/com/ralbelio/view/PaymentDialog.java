/*
 * Bottom sheet that lists payment channels from a list of TransBean, one row each showing
 * getTranName and a checked or unchecked icon depending on mSelectItem. Tapping a row records its
 * position, reports it to the listener and dismisses. The close icon and taps outside dismiss
 * without calling the listener. The inner adapter reads the list each time rows are drawn, and a
 * null list is replaced by an empty one.
 */
package com.ralbelio.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelio.data.Payment.TransBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

/**
 * 底部弹出的支付方式选择框：列出订单可用的支付渠道，当前选中的打勾；点一项即回调它的序号并关闭。
 */
public class PaymentDialog extends Dialog {

    /**
     * 选中某个支付渠道时回调，position 是它在渠道列表中的序号
     */
    public interface BankItemClickListener {
        void onBankItemClick(int position);
    }

    /**
     * Used as the context for inflating rows.
     */
    private FragmentActivity mContext;
    private ArrayList<TransBean> mTransList;
    /**
     * Index of the checked row; a value outside the list leaves every row unchecked.
     */
    private int mSelectItem;
    private BankItemClickListener mBankItemClickListener;

    public PaymentDialog(FragmentActivity context, ArrayList<TransBean> transList, int selectItem,
                         BankItemClickListener listener) {
        super(context);
        mContext = context;
        // A null list becomes empty, so getCount returns 0 instead of failing.
        mTransList = transList == null ? new ArrayList<TransBean>() : transList;
        mSelectItem = selectItem;
        mBankItemClickListener = listener;
        // Must run before onCreate calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_channel);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Bottom gravity with MATCH_PARENT width makes a full-width sheet along the bottom edge,
        // with a plain white background.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The changed width and height only take effect once written back to the window.
        window.setAttributes(layoutParams);

        findViewById(R.id.iv_payment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView listView = (ListView) findViewById(R.id.lv_payment_channel);
        listView.setAdapter(new TransAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded before the callback and dismiss.
                mSelectItem = position;
                if (mBankItemClickListener != null) {
                    mBankItemClickListener.onBankItemClick(position);
                }
                // The listener runs while the dialog is still showing, and the dialog closes right
                // after.
                dismiss();
            }
        });
    }

    private class TransAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTransList.size();
        }

        @Override
        public Object getItem(int position) {
            return mTransList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position also serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so both name and icon are set again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment_channel, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.tv_payment_channel_name);
            ImageView check = (ImageView) convertView.findViewById(R.id.iv_payment_channel_check);
            name.setText(mTransList.get(position).getTranName());
            // Only the row equal to mSelectItem gets the checked icon.
            check.setImageResource(position == mSelectItem ? R.drawable.payment_checked : R.drawable.payment_uncheck);
            return convertView;
        }
    }
}
