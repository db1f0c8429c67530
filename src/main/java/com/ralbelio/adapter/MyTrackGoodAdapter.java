/*
 * Shows goods from the user's browsing history in a RecyclerView, each with a name, a price, a
 * thumbnail and a buy button. Thumbnails are loaded with Glide. Tapping buy hands the goods id to
 * a ShoppingCartGoodsChangeCallBack that the host sets through
 * setmShoppingCartGoodsSumChangeCallBack. That setter must be called before any buy tap.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.MyTrackGoodBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class MyTrackGoodAdapter extends VitoRecycleAdapter<MyTrackGoodBean, MyTrackGoodAdapter.ViewHolder> {

    /**
     * Null until the setter runs; the buy listener calls it without a check.
     */
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;
    public MyTrackGoodAdapter(ArrayList<MyTrackGoodBean> list, Context context,View.OnClickListener onClickListener) {
        super(list,context ,onClickListener);
    }

    public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack callBack){
        mShoppingCartGoodsSumChangeCallBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_view_my_track_good, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends VitoViewHolder<MyTrackGoodBean> {

        TextView end_time;
        TextView tv_name;
        ImageView mImageView;
        TextView tv_money;
        TextView tv_buy;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView)itemView.findViewById(R.id.tv_track_name);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
            mImageView= (ImageView) itemView.findViewById(R.id.image_track);

        }

        @Override
        public void bindView(final MyTrackGoodBean myTrackGoodBean) {
            tv_name.setText(myTrackGoodBean.getGoodsName());
            // The price text is the renminbi_sign resource followed by the raw shop price string,
            // with no formatting.
            tv_money.setText(mContext.getResources().getString(R.string.renminbi_sign)+myTrackGoodBean.getShopPrice());
            // The thumbnail path is appended to a fixed host prefix. The same drawable is used
            // while loading and on failure, and ALL caches both source and resized images on disk.
            Glide.with(mContext)
                    .load("http://shop.example/"+myTrackGoodBean.getGoodsThumb())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .crossFade()
                    .into(mImageView);
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the goods id along with fixed null, empty and "1" arguments; the
                    // callback decides what to do with them.
                    mShoppingCartGoodsSumChangeCallBack.ShoppingGoodSize(myTrackGoodBean.getGoodsId(),null,"","1");
                }
            });
        }
    }
}
