/*
 * Builds one goods rating row: a thumbnail, a name, a star bar, a text box and a four-column grid
 * of attached images. initWithData fills the row. It picks a read-only mode when a rating already
 * exists, and otherwise an editable mode with five stars preset. The image path list is shared
 * with the grid adapter, and every change to it goes through updatePicLayout, which pushes the
 * list to the adapter and resizes the grid to fit its rows. Tapping a grid image asks for
 * confirmation and then removes that path by its index.
 */
package com.ralbelio.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.adapter.VitoGridItemDecoration;
import com.ralbelio.base.utils.Util;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.data.ShopAndGoods.RateGoodsContent;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.Map;

public class GoodsRateItemView extends LinearLayout {

    private ImageView mThumbView;
    private TextView mTittleView;
    private TextView mSelectView;
    private ProperRatingBar mRatingBar;
    private EditText mRateTextEdit;
    private RecyclerView mImagesView;
	/** 一行图片数 */
	private static int PIC_NUM_LINE = 4;
	RateGoodsContent mRateGoodsContent;
	GoodsBean mGoodsBean;
	RateGoodsAdapter mRateGoodsAdapter;
	/**
	 * Handed to the adapter in init and sent again on every layout refresh, so edits to it only
	 * show after updatePicLayout runs.
	 */
	ArrayList<String> mImagesPaths=new ArrayList<String>();
	int mRateScore=0;
	/**
	 * Only the two-argument constructor sets this; the other constructors leave it at 0. It
	 * becomes the tag on the add-picture view.
	 */
	int id;
	
	public ArrayList<String> getmImagesPaths() {
		return mImagesPaths;
	}

	/**
	 * Replaces the list reference and then refreshes, so the adapter also receives the new list.
	 */
	public void setmImagesPaths(ArrayList<String> mImagesPaths) {
		this.mImagesPaths = mImagesPaths;
		updatePicLayout();
	}
	
	
	public GoodsRateItemView(Context context,int id) {
		super(context);
		init();
		this.id=id;
	}

	public GoodsRateItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public GoodsRateItemView(Context context, AttributeSet attrs,int defaultStyle) {
		super(context, attrs,defaultStyle);
		init();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GoodsRateItemView(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
		super(context, attrs, defStyleAttr,defStyleRes);
		init();
	}
	

	public float getRateStartNum(){
		return mRatingBar.getRating();
	}
	
	public String getRateContent(){
		return mRateTextEdit.getText().toString();
	}
	void init(){
    // With no root passed, the layout's root layout attributes are not applied; addView gives the
    // child this layout's default params.
    View child=  LayoutInflater.from(getContext()).inflate(R.layout.view_rate_item, null,false);
    this.addView(child);
    // Must run before the adapter setup below, which needs mImagesView to be found.
    findViews();
    mRateGoodsAdapter=new RateGoodsAdapter(mImagesPaths, getContext(), mOnclickListener);
    mImagesView.setLayoutManager(new GridLayoutManager(getContext(), PIC_NUM_LINE));
    mImagesView.addItemDecoration(new VitoGridItemDecoration(getContext(), 10));
    mImagesView.setAdapter(mRateGoodsAdapter);
  }
    
	private void findViews() {
		mThumbView = (ImageView) findViewById(R.id.iv_goods);
		mSelectView=(TextView) findViewById(R.id.tv_addpic);
		mTittleView=(TextView) findViewById(R.id.tv_goodsname);
		mRatingBar=(ProperRatingBar) findViewById(R.id.ratingBar_goods);
	    mRateTextEdit=(EditText) findViewById(R.id.et_goodsrate);
	    mImagesView=(RecyclerView) findViewById(R.id.can_content_view);
	}

    /**
     * goodsBean is read at once, so it must not be null; a null rateGoodsContent selects editable
     * mode.
     */
    public void initWithData(RateGoodsContent rateGoodsContent,GoodsBean goodsBean) {
    	mRateGoodsContent=rateGoodsContent;
    	mGoodsBean=goodsBean;
    	Glide.with(getContext())
			.load("http://goods.example/"+mGoodsBean.getGoods_thumb())
			.centerCrop()
			.crossFade()
			.into(mThumbView);
    	mTittleView.setText(mGoodsBean.getGoods_name());
    	if(mRateGoodsContent!=null){//如果已经评论过
    		// Each image entry is read as a map whose imgUrl value is the path; entries are
    		// appended to whatever the list already holds.
    		for (int i = 0; i < mRateGoodsContent.getImage().size(); i++) {
    			mImagesPaths.add((String) ((Map) mRateGoodsContent.getImage().get(i)).get("imgUrl"));
			}
    		// The point is cast to int before it is set, so any fraction is dropped.
    		mRatingBar.setRating((int)mRateGoodsContent.getGoodsPoint());
    		// Read-only mode: star clicks and text editing are turned off, and the add-picture
    		// label is hidden.
    		mRatingBar.setClickable(false);
    		updatePicLayout();
    		mRateTextEdit.setText(mRateGoodsContent.getGoodsContent());
    		mRateTextEdit.setEnabled(false);
    		ViewFindUtils.find(this, R.id.tv_hasrate).setVisibility(View.GONE);
    		ViewFindUtils.find(this, R.id.tv_addpic).setVisibility(View.GONE);
    	}else{
    		// New ratings start at five stars.
    		mRatingBar.setRating(5);
    		mRatingBar.setClickable(true);
    		mRateTextEdit.setEnabled(true);
    		ViewFindUtils.find(this, R.id.tv_hasrate).setVisibility(View.GONE);
    		ViewFindUtils.find(this, R.id.tv_addpic).setVisibility(View.VISIBLE);
    	}
	}

    /**
	 * 刷新图片层
	 */
	void updatePicLayout(){
		mRateGoodsAdapter.setData(mImagesPaths);
		mRateGoodsAdapter.notifyDataSetChanged();
		ViewGroup.LayoutParams roomPicLayoutParams = mImagesView.getLayoutParams();
        // Rows are the ceiling of size over PIC_NUM_LINE, each 100dp tall, plus 10dp. For example,
        // 5 images give 1 + 1 = 2 rows, so 210dp, and an empty list leaves only 10dp.
        roomPicLayoutParams.height=((mImagesPaths.size()/PIC_NUM_LINE+(mImagesPaths.size()%PIC_NUM_LINE>0?1:0))*Util.dpToPx(getContext().getResources(), 100))+Util.dpToPx(getContext().getResources(),10);
        mImagesView.setLayoutParams(roomPicLayoutParams);
	}
	
 /**
  * Every grid cell shares this listener through the adapter; the clicked view's tag, read as an
  * integer, is the index to remove.
  */
 private View.OnClickListener mOnclickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			 AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			 builder.setMessage("确定删除图片");
	         builder.setNegativeButton(R.string.str_cancel,
	                    new android.content.DialogInterface.OnClickListener() {
	                        @Override
	                        public void onClick(DialogInterface dialog, int which) {
	                            dialog.dismiss();
	                        }
	                    });

	            builder.setPositiveButton(R.string.str_ok,
	                    new android.content.DialogInterface.OnClickListener() {
	                        @Override
	                        public void onClick(DialogInterface dialog, int which) {
	                            dialog.dismiss();
	                            Log.i("ch", "mImagesPaths.qian..."+mImagesPaths.size());
	    						// Walks the list backward and removes the entry whose index equals
	    						// the tag, so at most one path is removed; a tag outside the list
	    						// removes nothing.
	    						for (int i = mImagesPaths.size()-1; i >=0; i--) {
	    							if(i==Integer.valueOf(v.getTag().toString())){
	    								mImagesPaths.remove(i);
	    							}
	    						}
	    						Log.i("ch", "shanchu_i..."+Integer.valueOf(v.getTag().toString()));
	    						Log.i("ch", "mImagesPaths.hou..."+mImagesPaths.size());
	    						// Sends the shortened list to the adapter and shrinks the grid
	    						// height.
	    						updatePicLayout();
	                        }

	                    });
	            AlertDialog dialog = builder.create();
	            dialog.show();
		}
	};

	public class RateGoodsAdapter extends VitoRecycleAdapter<String, RateGoodsAdapter.RateGoodsHolder>{

		public RateGoodsAdapter(ArrayList<String> mdata,Context context,OnClickListener onClickListener){
			super(mdata, context, onClickListener);
		}
		
		@Override
		public RateGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType){
			
			// Inflated against the parent without attaching, so the cell's layout params come from
			// the RecyclerView.
			View view = LayoutInflater.from(GoodsRateItemView.this.getContext()).inflate(R.layout.view_rate_image, parent, false);
			return new RateGoodsHolder(view);

		}
		
		
		public  class RateGoodsHolder extends VitoViewHolder<String>{
			private ImageView mImageView;
			private TextView mTitleView;
			private TextView mPriceView;
			
			public RateGoodsHolder(View itemView) {
				super(itemView);
				mImageView =(ImageView) itemView.findViewById(R.id.iv_goods);
			}

			@Override
			public void bindView(String data) {
				
				Glide.with(mImageView.getContext())
				.load(data)
				.placeholder(R.drawable.sq_loading)
				.error(R.drawable.sq_loading)
				.fitCenter()
				.crossFade()
				.into(mImageView);
			}

		}
		
		
	}
	/**
	 * Tags the add-picture view with this row's id before attaching the listener, so the listener
	 * can read the id from the clicked view's tag.
	 */
	public void setOnSelectClicked(OnClickListener onClickListener) {
		mSelectView.setTag(id);
		mSelectView.setOnClickListener(onClickListener);
	}

	public boolean isInfoCompleted(){
		
		// Only the text is checked, not the star rating, and any character, even a space, counts
		// as filled.
		return mRateTextEdit.getText().length()>0;
		
	}
}
