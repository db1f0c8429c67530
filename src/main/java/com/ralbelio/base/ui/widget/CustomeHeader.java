/*
 * A title bar that inflates actionbar_layout_base into itself and exposes methods to switch its
 * parts on and off. Each constructor inflates the layout, caches the child views, paints the bar
 * white and makes the left image call onBackPressed, in that order, because the later steps use
 * the cached fields. Callers then set the title, switch the right side between image views, a text
 * button or their own views, or hide parts. The back click and setFitsSystemWindows cast the
 * context to Activity, so the header must be created with an Activity context.
 */
package com.ralbelio.base.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbelio.base.R;
import com.ralbelio.base.utils.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CustomeHeader extends RelativeLayout {

    /**
     * With a non-null root, inflate attaches the layout to this view and returns the root, so this
     * field refers to the header itself.
     */
    private View contentView;
    /**
     * Public child views that callers may change directly; all are assigned once in findViews.
     */
    public TextView mTitle;
    public TextView mBagTextView;

    public TextView mTvDot;
    public ImageView mLeftImage;

    public ImageView mRightImage;

    public ImageView mRightImage2;
    public LinearLayout mRightImage3;
    private static final String TAG = "CustomeHeader";
    private View headView;

    private TextView rightTvBtn;
    private LinearLayout mMenusLayout;
    private RelativeLayout rl_title_layout;
    private TextView leftTxtView;

    public CustomeHeader(Context context) {
        this(context, null);
    }

    public CustomeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = LayoutInflater.from(context).inflate(R.layout.actionbar_layout_base, this);//加载布局
        // The lookups need the inflated children, and initContent and addlistener need the
        // looked-up fields, so this order must hold.
        findViews();
        initContent();
        addlistener();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomeHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        contentView = LayoutInflater.from(context).inflate(R.layout.actionbar_layout_base, this);//加载布局
        // Same steps in the same order as the three-argument constructor.
        findViews();
        initContent();
        addlistener();
    }

    /**
     * Member-less marker on onlyShowTitle's parameter; source retention means it leaves no trace
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HorizontalType {

    }


    /**
     * A lookup returns null if the layout lacks the id; the scale-type calls below, and later
     * methods that use that field, would then throw.
     */
    private void findViews() {
        mTitle = (TextView) findViewById(R.id.title);
        mBagTextView = (TextView) findViewById(R.id.tv_bag);
        mTvDot = (TextView) findViewById(R.id.tv_dot);
        mLeftImage = (ImageView) findViewById(R.id.img_left_back);
        mRightImage = (ImageView) findViewById(R.id.iv_right_1);
        mRightImage2 = (ImageView) findViewById(R.id.iv_right_2);
        mRightImage3 = (LinearLayout) findViewById(R.id.iv_right_3);
        headView = findViewById(R.id.statu_bar_holder);
        rl_title_layout = (RelativeLayout) findViewById(R.id.rl_title_layout);
        mMenusLayout = (LinearLayout) findViewById(R.id.ll_menus);
        mRightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightTvBtn = (TextView) findViewById(R.id.tv_btn);
        leftTxtView = (TextView) findViewById(R.id.tv_left_btn);
    }


    private void initContent() {
        // White is set on the header itself; showBackGroundRes changes rl_main inside it instead.
        this.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mLeftImage.setVisibility(VISIBLE);
    }

    public void setHeadView() {
        // Only the status bar holder is made transparent; the header's own white background is
        // unchanged.
        headView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        // The status bar height is added to the holder's existing layout height, not assigned.
        // With a 72-pixel status bar and a holder height of 0, one call with true gives 72 and a
        // second gives 144, while false adds 0. Nothing happens when the holder id is absent.
        if (findViewById(R.id.statu_bar_holder) != null) {
            int statusBarHeight = 0;
            if (fitSystemWindows) {
                statusBarHeight = getStatusBarHeight((Activity) getContext());
            }
            final View bar = findViewById(R.id.statu_bar_holder);
            ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
            layoutParams.height += statusBarHeight;
        }
    }


    /**
     * Reads the platform dimen status_bar_height by name; returns -1 when the resource is not
     * found.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    private void addlistener() {//添加左侧按键的点击事件
        addLeftClickListener();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Leading and trailing spaces are trimmed from the returned text.
     */
    public String getTilteStr() {
        return mTitle.getText().toString().trim();
    }

    /**
     * 设置标题字号
     */
    public void setTitleSize(int size, boolean isBold) {
        // The int size goes to TextView.setTextSize and is taken as sp; bold is faked on the paint
        // rather than set through a typeface.
        mTitle.setTextSize(size);
        mTitle.getPaint().setFakeBoldText(isBold);
    }

    /**
     * 设置标题与父元素四边的间距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setTitlePadding(int left, int top, int right, int bottom) {
        mTitle.setPadding(left, top, right, bottom);
    }

    /**
     * 设置标题为图片
     */

    public void showTitleImg(@DrawableRes int ressurceId) {
        // The image goes into the left back image, which keeps its back click listener; the title
        // and both right images are hidden. Its layout params become wrap-content width and full
        // height, with 10dp of left padding.
        mLeftImage.setImageResource(ressurceId);
        mTitle.setVisibility(GONE);
        mRightImage.setVisibility(GONE);
        mRightImage2.setVisibility(GONE);
        LayoutParams params = (LayoutParams) mLeftImage.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.MATCH_PARENT;
        mLeftImage.setPadding(DensityUtils.dppx(getContext(), 10), 0, 0, 0);
    }


    public void setTitle(String title, int color) {
        mTitle.setText(title);
        mTitle.setTextColor(color);
    }


    public void setTitle(@StringRes int StringId) {
        mTitle.setText(getContext().getText(StringId));
    }

    public void onlyShowTitle(@HorizontalType int titleType) {
        // Aligns the title to the left and gives the title container 23dp side margins, then hides
        // the back image and the menus.
        int margin = DensityUtils.dppx(getContext(), 23);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mTitle.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) rl_title_layout.getLayoutParams();
        layoutParams2.setMargins(margin, 0, margin, 0);

        hideAllMenu();
    }

    public void setTitletoParentCenter() {
        // Adds CENTER_IN_PARENT to the title's existing rules; does nothing if the title has no
        // layout params yet.
        ViewGroup.LayoutParams layoutParams = mTitle.getLayoutParams();
        if (layoutParams != null) {
            RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) layoutParams;
            layoutParams1.addRule(CENTER_IN_PARENT);
        }
    }

    private void addLeftClickListener() {//添加左侧按键的点击事件
        // Requires the context to be an Activity; otherwise the cast throws when the image is
        // clicked.
        mLeftImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }


    public void hideBackView() {
        mLeftImage.setVisibility(GONE);
        // Also disabled, so it ignores clicks while hidden.
        mLeftImage.setEnabled(false);
    }

    public void hideAllMenu() {
        // The title stays visible; only the back image and the menu container are hidden.
        mLeftImage.setVisibility(GONE);
        mMenusLayout.setVisibility(GONE);
    }

    public void showdot() {
        mTvDot.setVisibility(VISIBLE);
    }
    public void hidedot() {
        mTvDot.setVisibility(GONE);
    }

    public void replaceRightMenus(View view) {
        // Existing children are hidden, not removed, before the new view is appended. After two
        // calls only the latest view shows, and the earlier one stays as a hidden child.
        for (int i = 0; i < mMenusLayout.getChildCount(); i++) {
            mMenusLayout.getChildAt(i).setVisibility(GONE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mMenusLayout.addView(view, params);
    }

    public void setClickAction(OnClickListener onclicklistener) {
        // The click listener goes on the title text.
        mTitle.setOnClickListener(onclicklistener);
    }

    /**
     * 右侧文字按钮
     *
     * @param drawable
     * @param title
     * @param onclicklistener
     */

    public void showRightBtn(Drawable drawable, String title, OnClickListener onclicklistener) {
        // The drawable sits left of the text with 10 pixels of padding; both right images are
        // hidden.
        mRightImage.setVisibility(GONE);
        mRightImage2.setVisibility(GONE);
        rightTvBtn.setVisibility(VISIBLE);
        rightTvBtn.setText(title);
        rightTvBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rightTvBtn.setCompoundDrawablePadding(10);
        rightTvBtn.setOnClickListener(onclicklistener);
    }

    /**
     * @param title
     * @param onclicklistener
     */
    public void showRightBtn(String title, OnClickListener onclicklistener) {
        mRightImage.setVisibility(GONE);
        mRightImage2.setVisibility(GONE);
        rightTvBtn.setVisibility(VISIBLE);
        rightTvBtn.setText(title);
        rightTvBtn.setOnClickListener(onclicklistener);
    }

    /**
     * @param StringId
     * @param onclicklistener
     */
    public void showRightBtn(@StringRes int StringId, OnClickListener onclicklistener) {
        mRightImage.setVisibility(GONE);
        mRightImage2.setVisibility(GONE);
        rightTvBtn.setVisibility(VISIBLE);
        rightTvBtn.setText(StringId);
        rightTvBtn.setOnClickListener(onclicklistener);
    }

    /**
     * 设置头部导航栏右边Img
     *
     * @param drawable
     * @param onclicklistener
     */
    public void showRightImageView(Drawable drawable, OnClickListener onclicklistener) {
        // Swaps the first right image and the text button for the iv_right_3 container, which
        // shows the drawable and takes the click listener.
        mRightImage.setVisibility(GONE);
        mRightImage3.setBackground(drawable);
        mRightImage3.setVisibility(VISIBLE);
        mRightImage3.setOnClickListener(onclicklistener);
        rightTvBtn.setVisibility(GONE);
    }

    /**
     * 设置头部导航栏 右侧文字按钮
     *
     * @param StringId
     */
    public void showRightBtn(@StringRes int StringId) {
        // Variants without a listener keep whatever listener the text button already had.
        mRightImage.setVisibility(GONE);
        mRightImage2.setVisibility(GONE);
        rightTvBtn.setVisibility(VISIBLE);
        rightTvBtn.setText(StringId);
    }

    /**
     * 设置头部导航栏 右侧文字按钮
     *
     * @param title
     */

    public void showRightBtn(String title) {
        mRightImage.setVisibility(GONE);
        mRightImage2.setVisibility(GONE);
        rightTvBtn.setVisibility(VISIBLE);
        rightTvBtn.setText(title);
    }

    /**
     * 设置头部导航栏 右侧文字按钮
     *
     */

    public void showRightBtn() {
        mRightImage.setVisibility(GONE);
        mRightImage2.setVisibility(GONE);
        rightTvBtn.setVisibility(VISIBLE);
    }


    public void hideRightTxtBtn() {
        rightTvBtn.setVisibility(GONE);
    }

    public TextView getLeftTxtView() {
        // Getting the view has a side effect: the back image is hidden and the text view is shown
        // in its place.
        mLeftImage.setVisibility(GONE);
        leftTxtView.setVisibility(VISIBLE);
        return leftTxtView;
    }

    public void showBackGroundRes(@DrawableRes int resId) {
        // The background goes on rl_main inside the header, not on the header itself.
        findViewById(R.id.rl_main).setBackgroundResource(resId);
    }

    public void setGonehead() {
        // Hides rl_main only; the header view's own visibility is unchanged.
        findViewById(R.id.rl_main).setVisibility(GONE);
    }

    public void setTitleTexSpace(float lineSpace) {
    }

}
