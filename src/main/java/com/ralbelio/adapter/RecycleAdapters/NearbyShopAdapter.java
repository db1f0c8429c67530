/*
 * Lists nearby shops. Each row shows the shop name, goods and order counts, a read-only rating, a
 * picture, and a NearbyView of category entries from getAdDataList. Tapping a category entry calls
 * the adapter's NearbyShopCallBack with the shop id and that entry's parent and own category ids.
 * The callback lives on the adapter and is read at tap time, so it can be set after rows are
 * bound. While it is null, category taps do nothing.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.NearbyBeans.NearbyShopBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.NearbyView;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;

public class NearbyShopAdapter extends VitoRecycleAdapter<NearbyShopBean,NearbyShopAdapter.NearbyShopViewHolder> {


    /**
     * setmNearbyShopCallBack sets this field, and every holder shares it, reaching it through the
     * non-static holder class.
     */
    private  NearbyShopCallBack mNearbyShopCallBack;
    public  interface  NearbyShopCallBack{
        /**
         * The arguments arrive in order: the shop id, then getCategoryPid and getCategoryId of the
         * tapped entry.
         */
        public void  goShopByCate(String  shopid ,String  firstCate,String  secondCate);
    }
    public void  setmNearbyShopCallBack(NearbyShopCallBack nearbyShopCallBack){
        mNearbyShopCallBack=nearbyShopCallBack;
    }
    public NearbyShopCallBack  getmNearbyShopCallBack(){
        return  mNearbyShopCallBack;
    }

    public NearbyShopAdapter(ArrayList<NearbyShopBean> list, Context  context, View.OnClickListener listener ){
        super(list, context, listener );
    }

    @Override
    public NearbyShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.nearby_shop_item,parent,false);
        return new NearbyShopViewHolder(itemView);
    }

    public class  NearbyShopViewHolder  extends VitoViewHolder<NearbyShopBean>{
        private TextView mTitleView;
        private TextView mgoodsNumView;
        private TextView msaleNumView;
        private ImageView mImageViewLeft;
        private TextView mNotice;
        private TextView mDiscount;
        private ImageView mImageViewRight;
        private ProperRatingBar mRatingBar;
        private NearbyView mNearbyView;


        public NearbyShopViewHolder(View itemView) {
            super(itemView);
            mTitleView=(TextView)itemView.findViewById(R.id.title);
            mgoodsNumView=(TextView)itemView.findViewById(R.id.goodsnum);
            msaleNumView=(TextView)itemView.findViewById(R.id.salesnum);
            mImageViewLeft=(ImageView)itemView.findViewById(R.id.imageView_left);
            mRatingBar=(ProperRatingBar)itemView.findViewById(R.id.ratingBar_goods);
            mNearbyView=(NearbyView) itemView.findViewById(R.id.nearby_view);
        }

        @Override
        public void bindView(final NearbyShopBean nearbyShopBean) {
            Log.i("cf","mRatingBar..."+ mRatingBar);
            mRatingBar.setRating(nearbyShopBean.getShopGrade());
            // The bar only displays the shop grade and is made non-clickable on every bind.
            mRatingBar.setClickable(false);
            Log.i("ch","nearbyShopBean...."+nearbyShopBean);
            mNearbyView.setData(nearbyShopBean.getAdDataList());
            // Each bind sets a new listener that replaces the one from the view's previous row. It
            // captures the final nearbyShopBean, so a recycled row reports the shop it now shows.
            mNearbyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       // The check runs on each tap rather than at bind time, so a callback set or
                       // cleared later still takes effect.
                       if(mNearbyShopCallBack!=null){
                           // position indexes getAdDataList(), the same list passed to setData.
                           mNearbyShopCallBack.goShopByCate(nearbyShopBean.getShopId(),nearbyShopBean.getAdDataList().get(position).getCategoryPid(),nearbyShopBean.getAdDataList().get(position).getCategoryId());
                       }
                }
            });
            mTitleView.setText(nearbyShopBean.getShopName());
            mgoodsNumView.setText(nearbyShopBean.getGoodsNum());
            msaleNumView.setText(nearbyShopBean.getOrderNum());
            // The shop picture path is appended to a fixed host prefix, with the loading drawable
            // as both the placeholder and the error image.
            Glide.with(mImageViewLeft.getContext())
                    .load("http://images.example/"+ nearbyShopBean.getShopPic())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .fitCenter()
                    .crossFade()
                    .into(mImageViewLeft);
        }
    }
}
