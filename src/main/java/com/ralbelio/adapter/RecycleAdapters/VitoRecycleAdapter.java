/*
 * Provides a RecyclerView adapter base that keeps items in an ArrayList, hands each one to its
 * VitoViewHolder's bindView, and plays an entry animation on bound rows. The animation type, the
 * first-only flag and the last animated position are adapter state read on every bind, and
 * getAnimators builds fresh animators for each row. Data setters only change the list and leave
 * notifying the RecyclerView to callers.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.internal.ViewHelper;

public abstract class VitoRecycleAdapter<T, V extends VitoViewHolder> extends
        RecyclerView.Adapter<V> {
    protected Context mContext;
    public ArrayList<T> mList;
    View.OnClickListener mOnClickListener;
    private Type mAniType = Type.ScaleIn;
    private boolean isFirstOnly = false;
    /**
     * Highest adapter position animated so far. Starting at -1 lets position 0 animate on its
     * first bind.
     */
    private int mLastPosition = -1;
    private Interpolator mInterpolator = new OvershootInterpolator(0.5f);
    /**
     * Each animator runs for 700 ms with a mild overshoot of tension 0.5.
     */
    private int mDuration = 700;

    public VitoRecycleAdapter(Context context) {
        this.mContext = context;
    }

    public VitoRecycleAdapter(ArrayList<T> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public VitoRecycleAdapter(ArrayList<T> list, Context context,
                              View.OnClickListener onClickListener) {
        mList = list;
        mContext = context;
        mOnClickListener = onClickListener;
    }

    /**
     * When true, a row animates only the first time its position is reached while scrolling
     * forward.
     */
    public void setIsFirst(boolean isFirstOnly) {
        this.isFirstOnly = isFirstOnly;
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        T item = mList.get(position);
        holder.setPosition(position);
        holder.bindView(item);
        // Set after bindView on every bind, whenever a listener was given.
        if (mOnClickListener != null) {
            holder.setOnItemClickListener(mOnClickListener);
        }
        int adapterPosition = holder.getAdapterPosition();
        // && binds tighter than ||. getAnimators as shown always returns an array, so a row skips
        // animation only when isFirstOnly is set and its position is at or below mLastPosition.
        // Skipped rows are reset by ViewHelper.clear. Example: with isFirstOnly, after animating
        // up to 5, scrolling back to 3 shows row 3 without animation.
        if (isFirstOnly && adapterPosition <= mLastPosition || getAnimators(holder
                .itemView) == null) {
            ViewHelper.clear(holder.itemView);
        } else {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(mDuration).start();
                anim.setInterpolator(mInterpolator);
            }
            mLastPosition = adapterPosition;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setData(ArrayList<T> list) {
        mList = list;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public ArrayList<T> getData() {
        return mList;
    }

    public void clearData() {
        if( mList != null ) {
            mList.clear();
        }
    }

    public enum Type {
        AlphaIn,
        ScaleIn,
        SlideInBottom,
        SlideInLeft,
        SlideInRight,
    }

    public void setAniType(Type type) {
        mAniType = type;
    }

    /**
     * Appends in place. With a null list, the new items are dropped.
     */
    public void addData(ArrayList<T> list) {
        if (mList != null) {
            mList.addAll(list);
        }
    }

    /**
     * The default branch also builds an alpha fade, so every type yields at least one animator.
     * Slide-ins start one measured row height below, or one root-view width to the left or right,
     * and end at 0.
     */
    protected Animator[] getAnimators(View view) {
        Animator[] anis = null;
        switch (mAniType) {
            case AlphaIn:
                anis = new Animator[]{
                        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                };
                break;

            case ScaleIn:
                anis = new Animator[]{
                        ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
                };
                break;

            case SlideInBottom:
                anis = new Animator[]{
                        ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
                };
                break;

            case SlideInLeft:
                anis = new Animator[]{
                        ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth
                                (), 0)
                };
                break;

            case SlideInRight:
                anis = new Animator[]{
                        ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth
                                (), 0)
                };
                break;

            default:
                anis = new Animator[]{
                        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                };
        }
        return anis;
    }
}
