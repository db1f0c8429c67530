/*
 * Builds list rows that show a title, a description and a remotely loaded image. The constructor
 * keeps the context and prepares one shared set of image display options: placeholder, empty-URL
 * and failure images, plus memory and disk caching. getListItemView inflates a fresh row on each
 * call and hands the image to the shared ImageLoader with those options.
 */
package com.ralbelio.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralbelio.property.R;

/**
 * Listview row child view that contains the image and detail text
 * 
 */
public class ConmunityInfoListItemFactory 
{
	private Context mContext = null;

	
	/**
	 * Constructor of this class
	 * 
	 */
	public ConmunityInfoListItemFactory(Context context)
	{
		mContext = context;

		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.news_img_ico)
		.showImageForEmptyUri(R.drawable.news_img_ico)
		.showImageOnFail(R.drawable.news_img_ico)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
	}
	
	
	public View getListItemView
	(
		String title, 		// 标题 
		String described, 	// Described
		String imageUrl 	// image Url
	) {
		View 	 resultView 		= null;
		ImageView imageView 		= null;
		TextView  conmunityTitle 	= null;
		TextView  conmunityDescribe = null;
		
		try
		{
			// Any exception from here on is printed and swallowed. If inflation fails the method
			// returns null; if a later step fails it returns the partly filled row.
			resultView  = View.inflate(mContext, R.layout.list_item_image_news_description, null);
			
			conmunityTitle 		= (TextView) resultView.findViewById(R.id.news_title);
			// The description text goes into the view whose id is news_time.
			conmunityDescribe 	= (TextView) resultView.findViewById(R.id.news_time);
			imageView 			= (ImageView)resultView.findViewById(R.id.nav_left);
			
			conmunityTitle.setText(title);
			conmunityDescribe.setText(described);

			// The image loads asynchronously, and the news_img_ico placeholder shows until it
			// arrives or if it fails.
			ImageLoader.getInstance().displayImage(imageUrl, imageView, options);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return resultView;
	}
	
	
	public void setViewInfo(View resultView ,String title, String described, String imageUrl) 
	{

	}

	/**
	 * Built once in the constructor and reused for every row.
	 */
	private DisplayImageOptions options = null;
}
