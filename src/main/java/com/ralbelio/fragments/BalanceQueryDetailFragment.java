/*
 * Shows the balances returned by a card balance query: each entry of the list passed in the
 * arguments becomes one swipeable pager page showing its amount and wallet name. The header fields
 * above the pager show the masked card number, last time and wallet type of the selected entry.
 * initContent reads the arguments, then setDate fills the header from entry 0, attaches the
 * adapter and keeps the header in step with the page the user selects. The card id and hashed
 * password from the arguments are handed on unchanged to the expense detail page opened from the
 * header's right button.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.Payment.BalanceBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class BalanceQueryDetailFragment extends BaseFragment
{
    private ImageView mIvCardType;
    private TextView  mTvCardType;
    private TextView  mTvType;
    private TextView  mTvLastTime;
    private ViewPager mPager;
    private TextView  mTvAmount;
    private TextView  mTvCardId;

    LinearLayout mLlCard;
    private TextView mTvName;

    private ArrayList<BalanceBean> mBalanceList;
    private TextView               text_rigth;

    /**
     * Pages are built from mBalanceList, so the list must be set before setDate attaches this
     * adapter; getCount returns 0 while it is null.
     */
    PagerAdapter mAdapter = new PagerAdapter()
    {
        @Override
        public int getCount()
        {
            return mBalanceList == null ? 0 : mBalanceList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Each page object is its own inflated root view, which instantiateItem adds to the
            // container and destroyItem removes again.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_view_pager_balance, null);
            // These fields are overwritten on every page inflation, so after swiping they refer to
            // the most recently created page, which is not necessarily the visible one.
            mTvAmount = (TextView) v.findViewById(R.id.tv_amount);
            mLlCard = (LinearLayout) v.findViewById(R.id.ll_card);
            mTvName = (TextView) v.findViewById(R.id.tv_name);

            // The first page (position 0) gets the sq_210 background and every later page gets
            // sq_211.
            if (position > 0)
                mLlCard.setBackgroundResource(R.drawable.sq_211);
            else
                mLlCard.setBackgroundResource(R.drawable.sq_210);

            mTvAmount.setText(mBalanceList.get(position).getAMOUNT());
            // Type "02" is labelled as the consumption wallet and "01" as the transit wallet; any
            // other type leaves the name text from the layout.
            if (mBalanceList.get(position).getTYPE().equals("02"))
            {
                mTvName.setText("消费钱包");
            }else if (mBalanceList.get(position).getTYPE().equals("01"))
            {
                mTvName.setText("交通钱包");
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
    };

    @Override
    public View getContentView()
    {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_balance_query_detail, null);
    }

    @Override
    public void findViews()
    {
        mTvCardId = (TextView) contentView.findViewById(R.id.tv_card_id);
        text_rigth  = (TextView) contentView.findViewById(R.id.text_rigth);
        mPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        mTvLastTime = (TextView) contentView.findViewById(R.id.tv_last_time);
        mTvType = (TextView) contentView.findViewById(R.id.tv_type);
        mTvCardType = (TextView) contentView.findViewById(R.id.tv_card_type);
        mIvCardType = (ImageView) contentView.findViewById(R.id.iv_card_type);
    }

    @Override
    public void initHeader()
    {
        header.setTitle("示例社区");
    }

    private void setDate() {

        // With no entries nothing is filled in and the pager never gets its adapter, so it stays
        // empty.
        if (mBalanceList == null || mBalanceList.size() == 0)
        {
            return;
        }
        // 隐藏卡号中间部分
        StringBuffer stringBuffer = new StringBuffer(mBalanceList.get(0).getWTCARDID());
        // Characters at indices 5 through 12 are replaced by eight asterisks, e.g. the
        // 16-character id 1234567890123456 becomes 12345********456. An id shorter than 13
        // characters has everything from index 5 on replaced, and one shorter than 5 makes replace
        // throw.
        stringBuffer.replace(5, 13, "********");
        mTvCardId.setText("一卡通 "+stringBuffer.toString());
        mTvCardId.setTextColor(getResources().getColor(R.color.gray01));
        //设置消费时间
        mTvLastTime.setText(mBalanceList.get(0).getLASTTIME());
        // The header starts from entry 0: type "02" shows the consumption wallet label and icon,
        // and every other type, not only "01", shows the transit wallet.
        if (mBalanceList.get(0).getTYPE().equals("02"))
        {
            //设置消费钱包
            mTvCardType.setText("消费钱包");
            //设置消费钱包图标
            mIvCardType.setBackgroundResource(R.drawable.sq_212);
        } else
        {
            //设置交通钱包
            mTvCardType.setText("交通钱包");
            //设置交通钱包图标
            mIvCardType.setBackgroundResource(R.drawable.sq_214);
        }

        mTvType.setText("一卡通");
        // The adapter is attached only here, after mBalanceList is known to hold at least one
        // entry.
        mPager.setAdapter(mAdapter);
        // The listener keeps the header's time, label and icon matched to the selected page.
        // Unlike the initial setup, a type that is neither "01" nor "02" updates the time but
        // leaves the previous label and icon in place.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {

                //设置消费时间
                mTvLastTime.setText(mBalanceList.get(position).getLASTTIME());
                if (mBalanceList.get(position).getTYPE().equals("01"))
                {
                    {
                        //设置交通钱包图标
                        mIvCardType.setBackgroundResource(R.drawable.sq_214);
                        //设置交通钱包
                        mTvCardType.setText("交通钱包");
                    }
                }else if (mBalanceList.get(position).getTYPE().equals("02"))
                {
                    //设置消费钱包
                    mTvCardType.setText("消费钱包");
                    //设置消费钱包图标
                    mIvCardType.setBackgroundResource(R.drawable.sq_212);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

    }

    @Override
    public void initContent()
    {
        // Arguments must be set by the caller; BalanceQueryFragment supplies card_id, the MD5 of
        // the password as card_pwd, and the result list as arraylist.
        Bundle bundle = getArguments();

        final String paymentNo = bundle.getString("card_id");
        final String pwd = bundle.getString("card_pwd");

        mBalanceList = (ArrayList<BalanceBean>) bundle.getSerializable("arraylist");
        // The list is stored before setDate runs, since both setDate and the adapter read it.
        setDate();
        // The right button opens the expense tab page with the same card id and hashed password,
        // so that page can run its own query.
        header.showRightBtn("明细", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ExpenseTabFragment fragment = new ExpenseTabFragment();
                Bundle arg = new Bundle();
                arg.putString("card_id", paymentNo);
                arg.putString("card_pwd", pwd);
                fragment.setArguments(arg);
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });

    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void setListener()
    {

    }
}
