/*
 * RecyclerView that accepts only a LoopAdapter and makes its items repeat. The adapter reports
 * Integer.MAX_VALUE items once it holds more than four, and maps each adapter position back to a
 * real item as position modulo the real count. setAdapter then scrolls far into that range,
 * leaving room to scroll both ways. Subclasses implement onBindLoopViewHolder and, if they need
 * several layouts, getLoopItemViewType; both receive the real index.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ralbelio.data.NearbyBeans.RecommendShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>支持无限循环的RecyclerView</p>
 */
public class RLoopRecyclerView extends RecyclerView {

    private static final String TAG = "RLoopRecyclerView";

    public RLoopRecyclerView(Context context) {
        super(context);
    }

    public RLoopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RLoopRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initView();
    }

    private void initView() {
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (!(adapter instanceof LoopAdapter)) {
            throw new IllegalArgumentException("adapter must  instanceof LoopAdapter!");
        }
        super.setAdapter(adapter);
        // Starts at count × 10000, a multiple of the count, so it maps to item 0; with 5 items
        // that is position 50000.
        scrollToPosition(getAdapter().getItemRawCount() * 10000);
    }

    @Override
    public LoopAdapter getAdapter() {
        return (LoopAdapter) super.getAdapter();
    }

    public static abstract class LoopAdapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {

        /**
         * Replaced wholesale by setDatas; a null list counts as zero items.
         */
        public List<RecommendShopBean> datas = new ArrayList<>();

        public void setDatas(List<RecommendShopBean> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        public int getItemRawCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public final int getItemViewType(int position) {
            return getLoopItemViewType(position % getItemRawCount());
        }

        protected int getLoopItemViewType(int position) {
            return 0;
        }

        @Override
        public final void onBindViewHolder(T holder, int position) {
            onBindLoopViewHolder(holder, position % getItemRawCount());
        }

        public abstract void onBindLoopViewHolder(T holder, int position);

        @Override
        public final int getItemCount() {
            // Up to four items do not repeat; from five on the count is Integer.MAX_VALUE, and
            // with 5 items position 50003 binds item 50003 % 5 = 3. With no items the count is 0,
            // so no position reaches the modulo above, which would divide by zero.
            int rawCount = getItemRawCount();
            if (rawCount > 4) {
                return Integer.MAX_VALUE;
            }
            return rawCount;
        }
    }
}
