/*
 * Binds a shop advertisement row: name, goods and sales counts, logo, and a list of benefits.
 * bindView fills the texts and logo, then wires the expandable layout. Its open and close events
 * rotate the arrow image, and taps on the first benefit row toggle it. updateBenifitInfo then
 * picks one of three layouts by benefit count. The first benefit always goes in the first row and
 * the rest in the expandable area.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.animation.ObjectAnimator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.ralbelio.data.Advertise.AdShopDataBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.CustomDashedLineView;

import java.util.List;
import java.util.Map;

public class AdvertiseViewHolder extends VitoViewHolder<AdShopDataBean> {
    private TextView mTitleView;
    private TextView mgoodsNumView;
    private TextView msaleNumView;
    private ImageView mImageViewLeft;
    private ImageView mImageViewRight;

    private ExpandableLinearLayout mExpandableLayout; //展开收起控件
    private LinearLayout mFirstLayout;
    private CustomDashedLineView mCustomDashedLineView;

    public AdvertiseViewHolder(View view) {
        super(view);
        mCustomDashedLineView = (CustomDashedLineView) view.findViewById(R.id.line_empty);
        mTitleView = (TextView) view.findViewById(R.id.title);
        mgoodsNumView = (TextView) view.findViewById(R.id.goodsnum);
        msaleNumView =(TextView)view.findViewById(R.id.salesnum);
        mImageViewLeft = (ImageView)view.findViewById(R.id.imageView_left);
        // Arrow image that is rotated as the benefit list opens and closes, and hidden when there
        // is nothing to expand.
        mImageViewRight = (ImageView)view.findViewById(R.id.button);
        mExpandableLayout = (ExpandableLinearLayout) view.findViewById(R.id.expandableLayout);
        mFirstLayout = (LinearLayout) view.findViewById(R.id.ll_benefit_one);
    }

    @Override
    public void bindView(AdShopDataBean dataBean) {
        mTitleView.setText(dataBean.getShopname());
        mgoodsNumView.setText(dataBean.getGoodsnum());
        msaleNumView.setText(dataBean.getSalesnum());

         Glide.with(mImageViewLeft.getContext()).load("http://images.example/"+dataBean.getShoplogo())
                .placeholder(R.drawable.sq_loading)
                .error(R.drawable.sq_loading)
                .fitCenter()
                .crossFade()
                .into(mImageViewLeft);

        mExpandableLayout.setInRecyclerView(true);
        mExpandableLayout.setInterpolator(new FastOutLinearInInterpolator());
        // Opening turns the arrow from 0 to 180 degrees and closing turns it back, so its angle
        // follows the expanded state.
        mExpandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                createRotateAnimator(mImageViewRight, 0f, 180f).start();
            }

            @Override
            public void onPreClose() {
                createRotateAnimator(mImageViewRight, 180f, 0f).start();
            }
        });
        // The whole first benefit row acts as the toggle for the hidden benefits.
        mFirstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpandableLayout.toggle();
            }
        });
        updateBenifitInfo(dataBean);
    }

    /**
     * Zero benefits hides the dashed line and both benefit areas. Exactly one shows only the first
     * row, without tip or arrow. More than one also shows the arrow, the count tip and the
     * expandable rest.
     */
    void updateBenifitInfo(AdShopDataBean dataBean){
        if (dataBean.getShopbenefit().size()==0){
            mCustomDashedLineView.setVisibility(View.GONE);
            mExpandableLayout.setVisibility(View.GONE);
            mFirstLayout.setVisibility(View.GONE);
        }else if (dataBean.getShopbenefit().size() == 1){
            mCustomDashedLineView.setVisibility(View.VISIBLE);
            mFirstLayout.setVisibility(View.VISIBLE);
            mExpandableLayout.setVisibility(View.GONE);
            mImageViewRight.setVisibility(View.GONE);
            ((TextView)mFirstLayout.findViewById(R.id.tv_benefit_one_tip)).setVisibility(View.GONE);

            ((FrameLayout)mFirstLayout.findViewById(R.id.ll_benefit_one_)).removeAllViews();
            ((FrameLayout)mFirstLayout.findViewById(R.id.ll_benefit_one_)).addView(createBenifitInfo(dataBean.getShopbenefit().get(0)));
        }else  if (dataBean.getShopbenefit().size() > 1){
            // The tip reads the total count, e.g. three benefits give "3个活动", while only two go
            // into the expandable area.
            mCustomDashedLineView.setVisibility(View.VISIBLE);
            mFirstLayout.setVisibility(View.VISIBLE);
            mExpandableLayout.setVisibility(View.VISIBLE);
            mImageViewRight.setVisibility(View.VISIBLE);
            TextView tvBenifitOneTip = (TextView) mFirstLayout.findViewById(R.id.tv_benefit_one_tip);
            tvBenifitOneTip.setVisibility(View.VISIBLE);
            tvBenifitOneTip.setText(String.valueOf(dataBean.getShopbenefit().size())+"个活动");

            ((FrameLayout)mFirstLayout.findViewById(R.id.ll_benefit_one_)).removeAllViews();
            ((FrameLayout)mFirstLayout.findViewById(R.id.ll_benefit_one_)).addView(createBenifitInfo((dataBean.getShopbenefit().get(0))));

            updateOther(dataBean.getShopbenefit());
        }
    }
    /**
     * bType is stored as a string, parsed to an int and used as an index into benifit_name, e.g.
     * "2" picks the third entry. A non-numeric or out-of-range value throws. Inflating with a null
     * root ignores the layout's root params.
     */
    View createBenifitInfo(Map<String,Object> oneOfBenifit){
        View childview = LayoutInflater.from(mExpandableLayout.getContext()).inflate(R.layout.view_adbenifit, null);
        TextView tipView = (TextView) childview.findViewById(R.id.tv_tag);
        TextView nameView = (TextView) childview.findViewById(R.id.tv_name);

        tipView.setText(mFirstLayout.getContext().getResources().getStringArray(R.array.benifit_name)[Integer.valueOf((String) oneOfBenifit.get("bType"))]);
        nameView.setText((String) oneOfBenifit.get("bName"));
        return childview;
    }
    /**
     * Starts at 1 because index 0 is already in the first row. The expandable area is cleared
     * first so rebinding a recycled holder does not pile up views.
     */
    void updateOther(List<Map<String,Object>> benifitInfo){
        mExpandableLayout.removeAllViews();
        for (int i = 1;i<benifitInfo.size();i++){
            mExpandableLayout.addView(createBenifitInfo(benifitInfo.get(i)));
        }
    }

    /**
     * Builds, but does not start, a 200 ms animation of the view's rotation property between the
     * given angles. Callers start it.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(200);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }
}
