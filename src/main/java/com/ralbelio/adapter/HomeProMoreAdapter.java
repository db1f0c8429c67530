/*
 * Binds news rows for a RecyclerView, each with a title, publish time, read count, publisher,
 * source and picture; each text label is a fixed prefix followed by the bean's field.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.PropertyElegant;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class HomeProMoreAdapter extends VitoRecycleAdapter<PropertyElegant.DataBean.RowsBean,HomeProMoreAdapter.ViewHolder>{
    public HomeProMoreAdapter(ArrayList<PropertyElegant.DataBean.RowsBean> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it keeps the XML layout params; RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_pro_more,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends VitoViewHolder<PropertyElegant.DataBean.RowsBean> {
        private TextView title;
        private TextView content;
        private TextView time;
        private TextView num;
        private TextView sources;
        private ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            num = (TextView) itemView.findViewById(R.id.tv_num);
            sources = (TextView) itemView.findViewById(R.id.tv_sources);
            imageView = (ImageView) itemView.findViewById(R.id.image);

        }

        @Override
        public void bindView(PropertyElegant.DataBean.RowsBean rowsBean) {
            title.setText(rowsBean.getNewsTitle());
            // Only the first 11 characters of the operation time are shown. A shorter string makes
            // substring throw StringIndexOutOfBoundsException.
            time.setText("发布时间:"+rowsBean.getOperTime().substring(0,11));
            // A null read count is shown as "0".
            num.setText("阅读数:"+(rowsBean.getOperNum()==null?"0":rowsBean.getOperNum()));
            content.setText("发布人:"+rowsBean.getOperUserName());
            sources.setText("内容来源:"+rowsBean.getNewsSources());
            // The picture path is relative to the fixed server base. The loading drawable doubles
            // as the error image, dontAnimate shows the result without a transition, and
            // centerCrop fills the view.
            Glide.with(mContext).load("http://app.property.example/" + rowsBean.getNewsPicPath()).placeholder(R.drawable.sq_loading).error(R.drawable.sq_loading)
                    .dontAnimate().centerCrop().into(imageView);
        }
    }
}
