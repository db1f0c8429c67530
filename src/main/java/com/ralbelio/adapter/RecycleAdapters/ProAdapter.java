/*
 * Lists property department names and hides the divider view under the last row. The row count is
 * taken once in the constructor, and each holder compares its item view's tag with that count to
 * find the last row.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.data.PropertyBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class ProAdapter extends VitoRecycleAdapter<PropertyBean.DataBean, ProAdapter.ViewHolder> {

    /**
     * The item count captured at construction; it does not follow later changes to the list.
     */
    private int size;

    public ProAdapter(ArrayList<PropertyBean.DataBean> list, Context context, View.OnClickListener onClickListener) {
        super(list, context, onClickListener);

        this.size = list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.pro_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends VitoViewHolder<PropertyBean.DataBean> {

        TextView title;
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            // The title id comes from the luban library's R class.
            title = (TextView)itemView.findViewById(top.zibin.luban.R.id.title);
        }

        @Override
        public void bindView(PropertyBean.DataBean bean) {
            // The item view's tag is unboxed to an int here, so it must hold an Integer position
            // when bindView runs. With 3 items, position 2 hides the divider while positions 0 and
            // 1 show it.
            if ((int)itemView.getTag() == size - 1){
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            title.setText(bean.getDeptname());
        }
    }
}
