/*
 * A fragment that pages through images whose locations are given in the "list" argument, starting
 * at the "id" position. The page counter shows "current of total": text_qian holds the 1-based
 * current page and text_hou holds the list size. Glide loads each page into a zoomable PhotoView,
 * and tapping an image sends a back press to the host activity. All the setup runs in init, which
 * initContent calls.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseFragment {


    ViewPager mPager;
    TextView text_qian;
    TextView text_hou;
    ArrayList<String> mArrayList;
    private int[] imgsId;
    int id;

    /**
     * Finds the views, reads the arguments, sets up the pager and page counter, and then jumps to
     * the starting page.
     */
    public void init() {
        mPager = (ViewPager) contentView.findViewById(R.id.pager);
        text_qian = (TextView) contentView.findViewById(R.id.text_qian);
        text_hou = (TextView) contentView.findViewById(R.id.text_hou);
        Bundle bundle = getArguments();
        mArrayList = bundle.getStringArrayList("list");
        id = bundle.getInt("id");
        // For example, a list of 5 with id 2 shows "3" in text_qian and "5" in text_hou.
        text_hou.setText(String.valueOf(mArrayList.size()));
        text_qian.setText(String.valueOf(id + 1));
        // The margin is 15 dp turned into pixels, so a screen density of 2.0 gives 30 pixels
        // between pages.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.setAdapter(new PagerAdapter() {


            @Override
            public int getCount() {
                return mArrayList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                // A new PhotoView is made for each page; enable() turns on its zoom gestures.
                PhotoView photoView = new PhotoView(mContext);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(photoView);
                // The placeholder and the error image are the same drawable, so a failed load
                // looks like a load still in progress.
                Glide.with(PhotoViewActivity.this)
                        .load(mArrayList.get(position))
                        .placeholder(R.drawable.search_divider)
                        .error(R.drawable.search_divider)
                        .fitCenter()
                        .crossFade()
                        .into(photoView);

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an image passes a back press to the host activity, which
                        // closes the viewer.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
                // The page's view is itself the key object, which is why isViewFromObject compares
                // by identity and destroyItem removes that same view.
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // This must come after setAdapter, or the pager has no pages to jump to. The page listener
        // is added afterwards, so the first page's counter comes from the text set above.
        mPager.setCurrentItem(id);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the second page shows "2".
                text_qian.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_view_pager, null);
    }

    @Override
    public void initHeader() {
        header.setTitle("查看图片");
    }

    @Override
    public void initContent() {
        init();
    }

    @Override
    public void findViews() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
