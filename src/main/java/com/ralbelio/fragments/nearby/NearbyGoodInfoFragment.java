/*
 * Shows a shop's goods page with a header image, a bottom background image, category, goods and
 * rule sections, and a floating cart button. Arguments read in initHeader supply the shop id,
 * title, image paths and activity text. initContent loads the images with Glide, builds the title,
 * list and rule helpers on mLinearLayout, and requests cart data. A category picked in the title
 * helper reaches the list helper through onChangeOrder, and the cart badge is set either from the
 * first cart returned by ShoppingCartHelper or from a count reported by the list helper.
 * FloatingOnTouchListener drags the cart button, opens the cart on a tap, and on release snaps the
 * button to an edge or a band.
 */
package com.ralbelio.fragments.nearby;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.fragments.NearbyGoodRule;
import com.ralbelio.fragments.ShoppingCartFragment;
import com.ralbelio.property.R;

import java.util.List;

public class NearbyGoodInfoFragment extends BaseFragment implements NearbyGoodInfoTitleFragment.ChangeOrderCallback, ShoppingCartHelper.ShoppingCartHelperCallBack ,NearbyGoodInfoListFragment.GetOrderNumCallback{
    /**
     * Helpers built in initContent; mNearbyGoodInfoListFragment must exist before onChangeOrder is
     * called.
     */
    NearbyGoodInfoTitleFragment mNearbyGoodInfoTitleFragment;
    NearbyGoodInfoListFragment mNearbyGoodInfoListFragment;
    NearbyGoodRule  mNearbyGoodRule;
    /**
     * Filled from the arguments. The image paths are appended to a fixed base URL, and
     * RecTextActivity is passed on to the list helper.
     */
    String mImageUrl,mBottomImageUrl,mTitle,RecTextActivity;
    LinearLayout mLinearLayout;
    RelativeLayout mMyNestedScrollParent;
    RelativeLayout mLinearLayout_bottom;
    ImageView mImageView,mImageView_bottom,mShopCartView;
    TextView mTvRule;
    String mShopId;
    ValueAnimator mAnimator;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared against mSlop to tell a tap from a
     * drag.
     */
    private float downX;
    private float downY;
    /**
     * Scaled touch slop in pixels, read in setListener before the touch listener is attached.
     */
    private int mSlop;
    private float upX;
    private float upY;
    TextView mTvBag;


    /**
     * True means no movement beyond the touch slop has arrived since ACTION_DOWN, and ACTION_UP
     * then treats the gesture as a tap.
     */
    private boolean isTap = true;//判断移动还是点击事件
    private boolean mClick = false;


    /**
     * First cart from the last successful cart request, or null when that request returned none.
     */
    private ShoppingCartBean mShopCartData;
    /**
     * Moves the cart layout with the finger by calling layout() directly, then decides on release
     * whether the gesture was a tap or a drag.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * The old values are the bounds at ACTION_DOWN. newTop and newBottom hold the vertical
         * bounds after the latest move and are reused on release.
         */
        int dx, dy, oldleft,oldTop,oldRight,oldBottom,newleft,newRight,newBottom,newTop;

        /**
         * True while the button sits at the right edge. In that state a release in the left half
         * moves it to x=10 and clears the flag, and the other branch sets it again on a release in
         * the right half.
         */
        boolean isleft=true;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Resets isTap and records the start point and the bounds that each new gesture is
                // measured against.
                case MotionEvent.ACTION_DOWN:
                    //这里得到的是整个父view的位置加上焦点 当前只用x轴或者y轴
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    downX = lastRawX;
                    downY = lastRawY;
                    oldleft = mShoppingCartLayout.getLeft();
                    oldTop = mShoppingCartLayout.getTop();
                    oldRight = mShoppingCartLayout.getRight();
                    oldBottom = mShoppingCartLayout.getBottom();
                    Log.e("按下的位置", oldleft + "----" + oldTop + "---" + oldRight + "---" + oldBottom + "lastRawX=" + lastRawX + "lastRawY" + lastRawY);
                    isTap = true;
                    break;

                // Each move shifts the layout by the distance since the previous event, not since
                // ACTION_DOWN. For example, lastRawX 500 and getRawX 512 give dx 12, and lastRawX
                // then becomes 512, so the next event starts from there.
                case MotionEvent.ACTION_MOVE:

                        // 这里得到的是移动的距离指距离没用
                        dx = (int) (event.getRawX() - lastRawX);
                        dy = (int) (event.getRawY() - lastRawY);
                        //这里是得到前一个点的位置  因为getRawY等的值一直在变化 为了保证没次都在移动的时候是基于自身的位置 . 所有在移动后记录移动后的位置作参考
                        mShoppingCartLayout.layout(mShoppingCartLayout.getLeft() + dx, mShoppingCartLayout.getTop() + dy,
                                mShoppingCartLayout.getRight() + dx, mShoppingCartLayout.getBottom() + dy);
                        // Without this update the next delta would be measured from an older
                        // point, and the button would jump ahead of the finger.
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();

                        newleft = mShoppingCartLayout.getLeft();
                        newRight = mShoppingCartLayout.getTop();
                        newBottom = mShoppingCartLayout.getBottom();
                        newTop = mShoppingCartLayout.getTop();

                        Log.e("移动后的位置", "" + mShoppingCartLayout.getLeft() + dx + "----" + mShoppingCartLayout.getTop() + dy +
                                "----" + mShoppingCartLayout.getRight() + dx + "----" + mShoppingCartLayout.getBottom() + dy);
                        // Movement beyond the touch slop turns the release into a drag instead of
                        // a tap.
                        if (Math.abs(event.getRawX() - downX) > mSlop || Math.abs(event.getRawY() - downY) > mSlop) {
                            isTap = false;
                        }

                    break;

                case MotionEvent.ACTION_UP:
                    //在这里做边界判断。如果布局在左半屏，则返回到左边 否则返回右边
                    //如果是点击了，不需要判断返回
                    if (isTap) {
                        // A tap opens a ShoppingCartFragment in this fragment's child container,
                        // asking it to show its left and back views. The first flag is passed as
                        // the string "true" and the second as a boolean.
                        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(ShoppingCartFragment.HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr(), String.valueOf(true));
                        bundle.putBoolean("showBackView", true);
                        shoppingCartFragment.setArguments(bundle);
                        replaceChildContainer(shoppingCartFragment, new boolean[]{true});

                    } else {
                        // The release point is what the snap rules below test.
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        Log.e("ACTION_UP移动后的位置", lastRawX + "----" + lastRawY);


                        if (isleft){
                            // Thresholds are raw pixels. A release above y=250 pins the button to
                            // the top band 10..200, and one below 1700 pins it to
                            // screenHeight-350..screenHeight-150. On a 1920 px screen that is
                            // 1570..1770. The right edge is the screen width, so the button is
                            // 150 px wide.
                            if (lastRawY < 250 ){

                                mShoppingCartLayout.layout(DensityUtils.getScreenWidth(mContext) - 150, 10,
                                        DensityUtils.getScreenWidth(mContext), 200);
                            }else if (lastRawY >1700){
                                mShoppingCartLayout.layout(DensityUtils.getScreenWidth(mContext) - 150, DensityUtils.getScreenHeight(mContext) - 350,
                                        DensityUtils.getScreenWidth(mContext), DensityUtils.getScreenHeight(mContext) - 150);

                            }else if (lastRawX > DensityUtils.getScreenWidth(mContext) / 2){
                                // Released in the right half, the button keeps its horizontal
                                // position from ACTION_DOWN and takes the vertical position of the
                                // last move.
                                mShoppingCartLayout.layout(oldleft, newTop,
                                        oldRight, newBottom);
                            }else {
                                isleft=false;
                                // Released in the left half, the button moves to x=10 and keeps
                                // the width it had at ACTION_DOWN, so 930..1080 becomes 10..160.
                                mShoppingCartLayout.layout(10, newTop,
                                        10 + oldRight - oldleft, newBottom);
                            }


                        }else {
                            // When the button is docked on the left the same height bands apply,
                            // but the button is placed as a square from 10 to 200.
                            if (lastRawY < 250 ){

                                mShoppingCartLayout.layout(10, 10,
                                        200, 200);
                            }else if (lastRawY >1700){
                                mShoppingCartLayout.layout(10, DensityUtils.getScreenHeight(mContext) - 350,
                                        200, DensityUtils.getScreenHeight(mContext) - 150);

                            }else if (lastRawX > DensityUtils.getScreenWidth(mContext) / 2){
                                isleft=true;
                                // Released in the right half, the button returns to the right edge
                                // at 150 px wide, and isleft is set again.
                                mShoppingCartLayout.layout(DensityUtils.getScreenWidth(mContext) - 150, newTop,
                                        DensityUtils.getScreenWidth(mContext), newBottom);
                            }else {
                                mShoppingCartLayout.layout(oldleft, newTop,
                                        oldRight, newBottom);
                            }

                        }



                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    break;

            }
            // Returning false lets the view's own touch handling run after this listener;
            // setListener makes the layout clickable so the gesture still reaches the move and up
            // cases.
            return false;
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_nearby_good_info, null);
    }

    @Override
    public void findViews() {
        mLinearLayout = (LinearLayout) contentView.findViewById(R.id.fragme_content);
        mLinearLayout_bottom=(RelativeLayout) contentView.findViewById(R.id.ll_bottom);
        mMyNestedScrollParent=(RelativeLayout) contentView.findViewById(R.id.nested_scroll_parent) ;
        mImageView=(ImageView)contentView.findViewById(R.id.image_view);
        mShopCartView = (ImageView)contentView.findViewById(R.id.iv_shop_cart);
        mTvRule=(TextView) contentView.findViewById(R.id.tv_rule);
        mTvBag=(TextView)contentView.findViewById(R.id.tv_bag) ;
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        // The top image spans the screen width and is 0.6 times that tall; a 1080 px wide screen
        // gives 648 px.
        params.width  =DensityUtils.getScreenWidth(mContext);
        params.height =(int)(0.6 * DensityUtils.getScreenWidth(mContext));
        mImageView.setLayoutParams(params);

    }

    @Override
    public void initHeader() {
        // Bundle.getString returns null for a missing key, so absent arguments leave the fields
        // null; any exception while reading them is caught and ignored.
        Bundle bundle = getArguments();
        if (bundle != null ) {
            try {
                mShopId = bundle.getString("shopId");
                mTitle=bundle.getString("title") ;
                mImageUrl = bundle.getString("ImageView");
                mBottomImageUrl=bundle.getString("ImageViewDown");
                RecTextActivity = bundle.getString("recActivity");

                header.setTitle(mTitle);

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initContent() {

        // No request is made when the arguments carried no top image path.
        if (mImageUrl != null) {
            Glide.with(mContext).load("http://images.example/" + mImageUrl).centerCrop().dontAnimate().crossFade()
                    .into(mImageView);
        }

        // All three helpers are built on the same container. The title helper reports category
        // changes to this fragment, and the list helper reports order counts to it.
        mNearbyGoodInfoTitleFragment = new NearbyGoodInfoTitleFragment(getActivity(), mLinearLayout, this,mShopId);
        mNearbyGoodInfoListFragment  = new NearbyGoodInfoListFragment(getActivity(),mLinearLayout,this,RecTextActivity);
        mNearbyGoodRule=new NearbyGoodRule(getActivity(),mLinearLayout);


        // Posted so it runs after layout, when the scroll parent has a measured height; the bottom
        // image is then decoded at screen width by that height.
        mMyNestedScrollParent.post(new Runnable() {
            @Override
            public void run() {
                int  hegit= mMyNestedScrollParent.getHeight();
                Glide.with(mContext)
                        .load("http://images.example/"+mBottomImageUrl)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(DensityUtils.getScreenWidth(mContext),hegit) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable drawable=new BitmapDrawable(resource);
                                // setBackground exists only from API 16, so on older devices the
                                // bottom background is not set.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    mLinearLayout_bottom.setBackground(drawable);
                                }

                            }
                        });
            }
        });

        // The cart result arrives later through GetShoppingCartOk or GetShoppingCartFail.
        getShopCart();
    }
    private void getShopCart() {
        ShoppingCartHelper.getInstance().RequestCartData(mShopId,this);
    }

    /**
     * Raw coordinates of the previous touch event, shared by the ACTION_DOWN, ACTION_MOVE and
     * ACTION_UP cases.
     */
    float lastRawX,lastRawY;
    RelativeLayout mShoppingCartLayout;
    @Override
    public void setListener() {
        // Looked up here rather than in findViews, so the field is set only once setListener has
        // run.
        mShoppingCartLayout=(RelativeLayout) contentView.findViewById(R.id.rl_shopping_cart);
        mSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        // Needed because the touch listener returns false: a clickable view consumes ACTION_DOWN
        // and therefore receives the rest of the gesture.
        mShoppingCartLayout.setClickable(true);
        mShoppingCartLayout.setOnTouchListener(new FloatingOnTouchListener());
        Log.e("zk", "mShoppingCartLayout--" + mShoppingCartLayout.getWidth());
    }



    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onChangeOrder(String shopId, String categoryId, int position) {
        // Passes the category chosen in the title helper to the goods list helper unchanged.
        mNearbyGoodInfoListFragment.changeData(shopId,categoryId,position);

    }

    @Override
    public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> beans) {
        // Only the first cart is used, and a null or empty list clears the badge through
        // updateShopCart.
        if (beans != null && beans.size() > 0) {
            mShopCartData = beans.get(0);
        } else {
            mShopCartData = null;
        }
        updateShopCart();
    }

    /**
     * A failed request leaves the badge as it was.
     */
    @Override
    public void GetShoppingCartFail(String shopId) {

    }

    private void updateShopCart() {
        if (mShopCartData != null) {
            // The badge shows the checked goods sum of that cart.
            setShopCartNum(mShopCartData.getCheckedGoodsSum());
        } else {
            setShopCartNum(0);
        }
    }

    /**
     * A count of 0 hides the badge and shows the gwc1 icon; any other count shows the badge with
     * gwc0. Counts below 99 are shown as they are, so 98 reads "98", while 99 and above read
     * "99+".
     */
    private void setShopCartNum(int num) {
        if (num == 0) {
            mTvBag.setVisibility(View.GONE);
            mShopCartView.setBackground(getResources().getDrawable(R.drawable.gwc1));
        } else {
            mTvBag.setVisibility(View.VISIBLE);
            mShopCartView.setBackground(getResources().getDrawable(R.drawable.gwc0));
            if (num < 99) {
                mTvBag.setText(num+"");
            }else{
                mTvBag.setText("99+");
            }
        }
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // A page refresh asks for the cart again, which updates the badge through the same
        // callback.
        getShopCart();
    }

    @Override
    public void onGetOrderNum(int num) {
        // The list helper sets the badge directly and bypasses mShopCartData, so the next cart
        // response overwrites this value.
        setShopCartNum(num);
    }

    @Override
    public void onGetOrderNum(String key, int val) {
    }

    /**
     * mAnimator must be assigned before this is called. When the animation ends its listeners are
     * removed and the field is cleared, so each run needs a new animator.
     */
    private void startAnimator() {
        mAnimator.setInterpolator(new BounceInterpolator());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator.removeAllUpdateListeners();
                mAnimator.removeAllListeners();

                mAnimator = null;
            }
        });
        mAnimator.setDuration(500).start();
    }
}
