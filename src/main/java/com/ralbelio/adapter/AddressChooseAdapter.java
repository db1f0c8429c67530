/*
 * Lists delivery addresses in a RecyclerView and routes user actions on them to an
 * AddressChooseCallBack. getItemViewType splits the beans into group headers (isFirst) and address
 * rows, and onCreateViewHolder inflates one layout per type. Every holder receives the adapter's
 * own mList, the context, the callback and the view type. bindView colors a row by whether the
 * address lies in the delivery range and shows its check icon and label badge. Selecting a row
 * makes it the only checked bean in the shared list before confirm is called; edit, delete and the
 * out-of-range bar forward the bean to the callback. The adapter also supplies the divider paint
 * for a FlexibleDividerDecoration.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.utils.Util;
import com.ralbelio.data.address.DeliveryAddressBean;
import com.ralbelio.interfaces.AddressChooseCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.TextViewPhone;
import com.ralbelio.view.EditAddressDialog;
import com.ralbelio.viewholder.VitoViewHolder;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;

public class AddressChooseAdapter extends VitoRecycleAdapter<DeliveryAddressBean, AddressChooseAdapter.AddressChooseViewHolder> implements FlexibleDividerDecoration.PaintProvider {
    AddressChooseCallBack addressChooseCallBack;
    /**
     * View type of an ordinary address row; GROUP_TITLE marks a group header row.
     */
    private static final int ITEM_TITLE = 2;
    private static final int GROUP_TITLE = 1;

    boolean isFirst = true;

    public AddressChooseAdapter(Context context, AddressChooseCallBack addressCallBack) {
        super(context);
        addressChooseCallBack = addressCallBack;
    }

    @Override
    public AddressChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;

        // Header rows get fg_group_text and all others get listitem_deliveryaddr_new; the
        // adapter's mList reference is passed so a holder can reset the check flags across every
        // row.
        if (viewType == ITEM_TITLE) {
            layout = LayoutInflater.from(mContext)
                    .inflate(R.layout.listitem_deliveryaddr_new, parent, false);
        } else {
            layout = LayoutInflater.from(mContext)
                    .inflate(R.layout.fg_group_text, parent, false);
        }
        return new AddressChooseViewHolder(layout, mContext, mList, addressChooseCallBack,viewType);
    }


    @Override
    public int getItemViewType(int position) {
        // When mList is null, every position is treated as an address row.
        if (mList != null && mList.get(position).isFirst()) {
            return GROUP_TITLE;
        } else {
            return ITEM_TITLE;
        }
    }


    /**
     * Called by FlexibleDividerDecoration for each divider; every position gets a fresh gray06
     * paint whose width is 5 dp converted to pixels by Util.dpToPx.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(mContext, R.color.gray06));
        paint.setStrokeWidth(Util.dpToPx(mContext.getResources(), 5));
        return paint;
    }

    public static class AddressChooseViewHolder extends VitoViewHolder<DeliveryAddressBean> {
        Context context;
        public TextView mDeliveryName;
        public TextViewPhone mDeliveryMobile;
        public TextView mDeliveryAddr;
        public TextView mCheckBox;
        public TextView mEdit;
        public TextView mDelete;
        public TextView mNameSex;
        public TextView mAddressType;
        public TextView mAddress;
        public LinearLayout mOutRange;
        ArrayList<DeliveryAddressBean> mArrayList;
        AddressChooseCallBack chooseCallBack;
        int mViewType;
        private RelativeLayout mRelativeLayout;

        public AddressChooseViewHolder(View itemView, Context context, ArrayList<DeliveryAddressBean> arrayList, AddressChooseCallBack callBack, int viewType) {
            super(itemView);
            this.context = context;
            // mArrayList is the adapter's list itself, not a copy, so the check flags changed on a
            // click are seen by every row.
            mArrayList = arrayList;
            mDeliveryName = (TextView) itemView.findViewById(R.id.delivery_name);
            mDeliveryMobile = (TextViewPhone) itemView.findViewById(R.id.delivery_mobile);
            mDeliveryAddr = (TextView) itemView.findViewById(R.id.delivery_addr);
            mCheckBox = (TextView) itemView.findViewById(R.id.cb_addr);
            mEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            mDelete = (TextView) itemView.findViewById(R.id.tv_del);
            mNameSex = (TextView) itemView.findViewById(R.id.delivery_name_sex);
            mAddressType = (TextView) itemView.findViewById(R.id.tv_address_type);
            mAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mOutRange = (LinearLayout) itemView.findViewById(R.id.ll_out_range);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout);
            chooseCallBack = callBack;
            mViewType = viewType;
        }

        @Override
        public void bindView(final DeliveryAddressBean addressBean) {
            // The bean is stored as the tag of the edit, delete and check views, so code holding
            // only one of those views can recover the address.
            mEdit.setTag(addressBean);
            mDelete.setTag(addressBean);
            // INVISIBLE keeps the delete button's space in the layout while hiding it on every
            // bind.
            mDelete.setVisibility(View.INVISIBLE);
            mCheckBox.setTag(addressBean);
            mDeliveryName.setText(addressBean.getConsignee());
            mDeliveryMobile.setTextPhone(addressBean.getMobile());
            // The located area and the detailed address are joined with no separator, e.g. "Area
            // A" and "Room 3" give "Area ARoom 3".
            mDeliveryAddr.setText(addressBean.getPositioningAddress() + addressBean.getAddress());
            // Any value other than "yes", including null, counts as out of range: the text turns
            // the disabled gray and the out-of-range bar is shown. Both branches set all four
            // colors, so a recycled row never keeps the other state's colors.
            if (addressBean.getIs_sange() != null&&addressBean.getIs_sange().equals("yes")) {//"yes"表示在配送范围内
                mOutRange.setVisibility(View.GONE);

                mDeliveryAddr.setTextColor(context.getResources().getColor(R.color.black));
                mDeliveryName.setTextColor(context.getResources().getColor(R.color.black));
                mNameSex.setTextColor(context.getResources().getColor(R.color.black));
                mDeliveryMobile.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                mDeliveryAddr.setTextColor(context.getResources().getColor(R.color.bright_foreground_light_disabled));
                mDeliveryName.setTextColor(context.getResources().getColor(R.color.bright_foreground_light_disabled));
                mNameSex.setTextColor(context.getResources().getColor(R.color.bright_foreground_light_disabled));
                mDeliveryMobile.setTextColor(context.getResources().getColor(R.color.bright_foreground_light_disabled));
                mOutRange.setVisibility(View.VISIBLE);
            }
            Drawable leftDrawable;
            // Unchecked beans get the weixuanzhong icon and checked ones get xuanzhong; the icon
            // is attached to the check view further down.
            if (!addressBean.isCheck()) {
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.weixuanzhong);
            } else {
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.xuanzhong);
            }

            mNameSex.setText(addressBean.getGender());
            mAddressType.setText(addressBean.getLabel());
            // The null test is required because a switch on a String calls hashCode on it and
            // would throw for null. Each known label (school, home, other, company) gets its own
            // background and text color, and an empty label hides the badge. Any other label stays
            // visible with the background and color the view already had.
            if (null != addressBean.getLabel()) {
                mAddressType.setVisibility(View.VISIBLE);
                switch (addressBean.getLabel()) {
                    case "学校":
                        mAddressType.setBackground(context.getResources().getDrawable(R.drawable.bg_address_shape_school));
                        mAddressType.setTextColor(context.getResources().getColor(R.color.green001));
                        break;
                    case "家":
                        mAddressType.setBackground(context.getResources().getDrawable(R.drawable.bg_address_shape_home));
                        mAddressType.setTextColor(context.getResources().getColor(R.color.orange001));
                        break;
                    case "其他":
                        mAddressType.setBackground(context.getResources().getDrawable(R.drawable.bg_address_shape_other));
                        mAddressType.setTextColor(context.getResources().getColor(R.color.black001));
                        break;
                    case "公司":
                        mAddressType.setBackground(context.getResources().getDrawable(R.drawable.bg_address_shape_green));
                        mAddressType.setTextColor(context.getResources().getColor(R.color.blue001));
                        break;
                    case "":
                        mAddressType.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

            } else {
                mAddressType.setVisibility(View.GONE);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first
            // set to its minimum size; otherwise the icon would not appear.
            if (leftDrawable != null) {
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                mCheckBox.setCompoundDrawables(leftDrawable, null, null, null);
            }

            // Tapping the row clears the check flag on every bean in the shared list and sets it
            // on this one, so exactly one bean is checked when confirm is called. The adapter is
            // not notified here, so the icons change only when the rows are rebound.
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mArrayList.size(); i++) {
                        mArrayList.get(i).setCheck(false);
                    }
                    addressBean.setCheck(true);
                    chooseCallBack.confirm(addressBean);
                }
            });

            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseCallBack.addressDel(addressBean);
                }
            });

            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseCallBack.addressEdit(addressBean);
                }
            });


            mOutRange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog's callback sends the bean to addressEdit, the same path the edit
                    // button takes.
                    EditAddressDialog dialog = new EditAddressDialog(context, R.style.dialogstyle, new EditAddressDialog.EditAddressCall() {
                        @Override
                        public void editAddressCallBack() {
                            chooseCallBack.addressEdit(addressBean);
                        }
                    });
                    // The no-title feature has to be requested before show(), because a window
                    // feature cannot be requested once content has been added.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                }
            });

        }
    }
}
