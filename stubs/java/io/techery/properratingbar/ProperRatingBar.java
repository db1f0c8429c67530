// Stand-in for ProperRatingBar (io.techery.properratingbar, JitPack only), not served by Maven Central: only the members this app calls.
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of 5 star ticks showing an int rating. When the bar is clickable, tapping tick n sets
 * the rating to n and calls the RatingListener.
 */
public class ProperRatingBar extends LinearLayout {
    private static final int TOTAL_TICKS = 5;
    private static final int COLOR_TICKED = 0xFFFFB300;
    private static final int COLOR_UNTICKED = 0xFFCCCCCC;

    private int mRating;
    private RatingListener mListener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TOTAL_TICKS; i++) {
            final int tick = i + 1;
            TextView tickView = new TextView(context);
            tickView.setText("\u2605");
            tickView.setTextSize(18);
            tickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable()) {
                        setRating(tick);
                        if (mListener != null) {
                            mListener.onRatePicked(ProperRatingBar.this);
                        }
                    }
                }
            });
            addView(tickView);
        }
        setRating(0);
    }

    public int getRating() {
        return mRating;
    }

    public void setRating(int rating) {
        mRating = rating;
        for (int i = 0; i < TOTAL_TICKS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? COLOR_TICKED : COLOR_UNTICKED);
        }
    }

    public void setListener(RatingListener listener) {
        mListener = listener;
    }
}
