/*
 * A banner over a list of drawable resource ids, where each page is a FrameLayout with a
 * centre-cropped image. Only the page at the last index also gets a bordered button near the
 * bottom. A click on that button goes to the listener set through setOnJumpClickL, if any. The
 * constructor turns off auto scrolling so the user moves through the pages.
 */
package com.ralbelio.base.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

/**
 * Guide pages: each page shows one drawable (the source holds drawable ids) and the last page carries
 * the button that leaves the guide. The pages do not turn on their own.
 */
public class SimpleGuideBanner extends BaseIndicatorBanner<Integer, SimpleGuideBanner> {
    /**
     * Read at click time, so a listener set after the pages are built still receives clicks.
     */
    private OnJumpClickL mOnJumpClickL;

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it overrides the base banner's default; mAutoScrollEnable is a field
        // of the base banner.
        mAutoScrollEnable = false;
    }

    @Override
    public View onCreateItemView(int position) {
        FrameLayout page = new FrameLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The data are resource ids, so they go straight to setImageResource.
        imageView.setImageResource(mDatas.get(position));
        page.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // With three ids only position 2 gets the button; with a single id the only page gets it.
        if (position == mDatas.size() - 1) {
            TextView jump = new TextView(mContext);
            jump.setText("立即体验");
            jump.setTextColor(Color.WHITE);
            jump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            jump.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            // dp2px comes from the base banner; a 1dp white stroke and 20dp corners with no fill
            // colour give an outlined pill with a see-through inside.
            border.setStroke(dp2px(1), Color.WHITE);
            border.setCornerRadius(dp2px(20));
            jump.setBackground(border);
            jump.setPadding(dp2px(24), dp2px(8), dp2px(24), dp2px(8));
            jump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click does nothing.
                    if (mOnJumpClickL != null) {
                        mOnJumpClickL.onJumpClick();
                    }
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Lifts the button 60dp above the bottom edge of the page.
            lp.bottomMargin = dp2px(60);
            page.addView(jump, lp);
        }
        return page;
    }

    public void setOnJumpClickL(OnJumpClickL onJumpClickL) {
        mOnJumpClickL = onJumpClickL;
    }

    public interface OnJumpClickL {
        void onJumpClick();
    }
}
