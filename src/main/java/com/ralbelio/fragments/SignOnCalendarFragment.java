/*
 * Shows a month calendar of the user's sign-in days and lets the user sign in for today.
 * initContent shows the cached state and score, opens a wait dialog and requests the sign history
 * for the current month. Whether that request succeeds or fails, initData builds the calendar
 * pages from the collected sign-in times, attaches the click listeners and sets up the pager. The
 * arrow buttons move the pager, and the pages report back through changeDate and clickDate.
 * Signing in posts to the daily sign service, and on success initView writes the new state, series
 * value and points into shared Const fields and into the labels.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.account.LoginResult;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.Const;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.calendar.doim.CalendarViewBuilder;
import com.ralbelio.calendar.doim.CustomDate;
import com.ralbelio.calendar.widget.CalendarView;
import com.ralbelio.calendar.widget.CalendarViewPagerLisenter;
import com.ralbelio.calendar.widget.CustomViewPagerAdapter;
import com.ralbelio.data.SignonBeans.SignonCommitBean;
import com.ralbelio.data.SignonBeans.SignonHistoryBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.DailySignService;
import com.ralbelio.net.GetSignHistoryService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class SignOnCalendarFragment extends BaseFragment implements View.OnClickListener, CalendarView.CallBack {
    private ViewPager viewPager;
    /**
     * Builds the calendar pages in initData from mSignList.
     */
    private CalendarViewBuilder builder = new CalendarViewBuilder();
    /**
     * Holds sign-in times from history responses. Each success appends to it and nothing here
     * clears it, so it keeps every time received while the fragment lives.
     */
    private ArrayList<String> mSignList = new ArrayList<String>();
    private CustomViewPagerAdapter<CalendarView> mViewPagerAdapter;
    private CalendarView[] views;
    private TextView showYearView;
    private TextView showMonthView;
    private ImageView mLastMonth;
    private ImageView mNextMonth;
    private LinearLayout mLLSign;
    private ImageView mIvSign;
    private TextView mTvSianCalendar;
    private TextView mScore;
    private TextView mState;
    private View mContentPager;
    private CustomDate mClickDate;
    private String mScoreStr;
    private String mStateStr;

    /**
     * Kept so that onDestroyView can cancel the history request. The sign requests are not stored.
     */
    private Call<VitoJsonTemplateBean<List<SignonHistoryBean>>> call;

    /**
     * Month of the page last reported by changeDate.
     */
    int currentMonth;

    @Override
    public void clickDate(CustomDate customDate) {
        mClickDate = customDate;
    }

    @Override
    public void changeDate(CustomDate customDate) {
        // Called when the shown page changes, so the header follows the page on screen rather than
        // the month that was requested.
        currentMonth = customDate.month;

        setShowDateViewText(customDate.year, customDate.month);
    }

    @Override
    public void onMesureCellHeight(int cellHeight) {

    }


    /**
     * 设置当前的年月
     */
    public void setShowDateViewText(int currentYear, int currentMonth) {
        // Concatenating with an empty string turns the year number into text for the label.
        showYearView.setText("" + currentYear);
        showMonthView.setText(currentMonth + "月");
    }

    /**
     * The year is always the current calendar year, whatever month is passed. The user id comes
     * from the logged-in session, so a login must exist before this is called.
     */
    public void requestData(String month, final int FLAG) {
        call = RequestCenter.get().create(GetSignHistoryService.class)
                .query(LoginResult.getInstance().getLoginData().getUserId(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), month);
        call.enqueue(new BaseCallback<List<SignonHistoryBean>>() {
            @Override
            public void success(@NonNull List<SignonHistoryBean> list, @Nullable String msg) {
                // The wait dialog was opened by initContent, and both outcomes close it before
                // building the pages.
                hideWaitDialog();
                for (SignonHistoryBean bean : list) mSignList.add(bean.getSign_in_time());
                // Pages are built after the list is filled so they receive the sign-in times.
                initData();
            }

            @Override
            public void fail(int code, @Nullable List<SignonHistoryBean> list, @Nullable String msg) {
                hideWaitDialog();
                if (!TextUtils.isEmpty(msg)) {
                    ToastShow.toastShort(msg);
                }
                // Pages are still built on failure, only without times from this request, so the
                // calendar and its buttons appear either way.
                initData();
            }
        });
    }

    /**
     * Needs views from initData. Each call wraps the current views array in a new adapter.
     */
    private void setViewPager() {
        mViewPagerAdapter = new CustomViewPagerAdapter<>(views);
        viewPager.setAdapter(mViewPagerAdapter);

        // The pager starts at a fixed page index, and each arrow press moves one page from
        // wherever the pager is.
        viewPager.setCurrentItem(498);

        viewPager.addOnPageChangeListener(new CalendarViewPagerLisenter(mViewPagerAdapter));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_calendar_before:
                // ViewPager keeps the requested index inside its adapter's range, so no bound
                // check is made here.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;

            case R.id.month_calendar_next:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;

            // Both sign entries send the same request. A failure shows its message when one is given.
            case R.id.ll_sign:
                RequestCenter.get().create(DailySignService.class)
                        .sign("true", LoginResult.getInstance().getLoginData().getUserId())
                        .enqueue(new BaseCallback<SignonCommitBean>() {
                    @Override
                    public void success(@NonNull SignonCommitBean response, @Nullable String msg) {
                        initView(response);
                        ToastShow.toastShort(response.getMsg());
                    }

                    @Override
                    public void fail(int code, @Nullable SignonCommitBean response, @Nullable String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastShow.toastShort(msg);
                        }
                    }
                });

                break;
            case R.id.tv_sign_calendar:
                RequestCenter.get().create(DailySignService.class)
                        .sign("true", LoginResult.getInstance().getLoginData().getUserId())
                        .enqueue(new BaseCallback<SignonCommitBean>() {
                    @Override
                    public void success(@NonNull SignonCommitBean response, @Nullable String msg) {
                        initView(response);
                        ToastShow.toastShort(response.getMsg());
                    }

                    @Override
                    public void fail(int code, @Nullable SignonCommitBean response, @Nullable String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastShow.toastShort(msg);
                        }
                    }
                });


                break;
            default:
                break;

        }
    }

    private void initView(SignonCommitBean response) {
        // Only the two fixed success messages count as signed. Any other message shows the
        // not-signed text.
        if (response.getMsg().equals("今日已经签到！")||response.getMsg().equals("签到成功！")) {
            // Const fields are static, so the next initContent shows the value written here before
            // any request returns.
            Const.STATE = "今天签到成功";
            mState.setText(Const.STATE);
        } else {
            Const.STATE = "今天还没签到";
            mState.setText(Const.STATE);
        }
        // The series value is capped at 7. A series of 3 shows "3", and a series of 10 shows "7".
        if(response.getSeries()<8){
            Const.SCORE = String.valueOf(response.getSeries());
        }else{
            Const.SCORE = "7";
        }
        mScore.setText(Const.SCORE);
        // The points are only stored in Const and are not displayed by this class.
        Const.SIGNINTEGERAL = String.valueOf(response.getSign_in_integeral());
    }


    public void initData() {
        // Five calendar pages are built, and the sign list is passed to them together with the
        // context.
        views = builder.createMassCalendarViews(mContext, 5, this, mSignList, mContext);
        // Listeners are attached only here, so the arrows and sign entries do nothing until the
        // history request has finished.
        mLastMonth.setOnClickListener(this);
        mNextMonth.setOnClickListener(this);
        mLLSign.setOnClickListener(this);
        mTvSianCalendar.setOnClickListener(this);

        setViewPager();
    }


    @Override
    public View getContentView() {
        // Inflated with no parent view, and the base class takes the returned view as contentView
        // for findViews.
        return LayoutInflater.from(mContext).inflate(R.layout.activity_calendar, null);
    }

    @Override
    public void findViews() {
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        showYearView = (TextView) contentView.findViewById(R.id.show_year_view);
        showMonthView = (TextView) contentView.findViewById(R.id.show_month_view);
        mTvSianCalendar = (TextView) contentView.findViewById(R.id.tv_sign_calendar);
        mLastMonth = (ImageView) contentView.findViewById(R.id.month_calendar_before);
        mNextMonth = (ImageView) contentView.findViewById(R.id.month_calendar_next);
        mIvSign = (ImageView) contentView.findViewById(R.id.iv_sign);
        mScore = (TextView) contentView.findViewById(R.id.tv_sign_score);
        mState = (TextView) contentView.findViewById(R.id.tv_sign_state);
        mLLSign = (LinearLayout) contentView.findViewById(R.id.ll_sign);
        mContentPager = contentView.findViewById(R.id.contentPager);
        mIvSign = (ImageView) contentView.findViewById(R.id.iv_sign);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.sign_title);
    }

    @Override
    public void initContent() {
        // Shows the values saved in Const by an earlier sign-in while the history request runs.
        mState.setText(Const.STATE);
        mScore.setText(Const.SCORE);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added: January gives 0 and is requested as "1".
        int monthOfYear = calendar.get(Calendar.MONTH);
        showWaitDialog();
        requestData(String.valueOf(monthOfYear+1), 1);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the history call is cancelled, and only once it has been started. The sign requests
        // are left running.
        if (call != null && call.isExecuted()) call.cancel();
    }
}
