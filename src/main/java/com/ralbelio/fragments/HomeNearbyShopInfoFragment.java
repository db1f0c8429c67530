/*
 * Shows the shops or shop cards of one recommendation entry, with a top banner, an optional rule
 * text and a background image filling the area below the banner. initHeader copies the fragment
 * arguments into fields, and initContent relies on those fields to request shops near the current
 * location and to load the banner. mRecType decides which result handler builds the list and also
 * which row layout and holder fields the inner adapter uses: "1" gives a plain shop row, and any
 * other value gives a card with its own goods list. Tapping a shop or a good opens a detail
 * fragment in the child container. Adding a good to the cart goes either straight to the cart or
 * first through a size-choice dialog.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbelio.adapter.NearbyGroupAdapter;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.Util;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.PoiSearchHelper;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.GoodSizeBean;
import com.ralbelio.data.GoodSizeInfoBean;
import com.ralbelio.data.HomeNearByShopBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.data.ShopInfoBean;
import com.ralbelio.interfaces.ShopCartOperateCallBack;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodSizeService;
import com.ralbelio.net.NearbyGoodInfoTitleService;
import com.ralbelio.property.R;
import com.ralbelio.utils.SpaceItemDecoration;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.GoodSizeChooseDialog;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 商家列表
 */

public class HomeNearbyShopInfoFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, ShoppingCartHelper.ShoppingCartHelperCallBack {
    RecyclerView mRecyclerView;
    ImageView mImageView;
    NearbyShopinfoListAdapter mShopListAdapter;
    NearbyGroupAdapter mNearbyGroupAdapter;
    TextView mTvRule;
    ScrollView mScrollView;
    ImageView mImageViewBottom;
    RelativeLayout mRelBottom;
    int width;
    int height;
    String mRecId;
    /**
     * Recommendation type taken from the arguments. Every branch that builds or binds rows
     * compares it with "1", so it must be set before the first row is created.
     */
    String mRecType;
    String mImageUrl;
    String mBottomImageUrl;
    String mRuleText;
    private ShopCartOperateCallBack mShopCartOperateCallBack;
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public View getContentView() {
        // Inflating without a parent means the root element's own layout_ attributes are not
        // applied to the returned view.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_home_nearby_shop_info, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mImageView = (ImageView) contentView.findViewById(R.id.image_view_top);
        mTvRule = (TextView) contentView.findViewById(R.id.tv_rule);
        mScrollView = (ScrollView) contentView.findViewById(R.id.scroll_view);
        mImageViewBottom = (ImageView) contentView.findViewById(R.id.image_view_bottom);
        mRelBottom = (RelativeLayout) contentView.findViewById(R.id.relative_layout);
        // The banner spans the full screen width at a 0.6 height ratio, so a 1080 px wide screen
        // gives a 648 px tall banner. setListener subtracts the same ratio when it sizes the
        // bottom image.
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(mContext);
        layoutParams.height = (int) (layoutParams.width * 0.6);
        mImageView.setLayoutParams(layoutParams);
        Log.e("zk", layoutParams.height + "mImageViewBottom  height");
    }

    @Override
    public void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any exception from reading the arguments or setting the header title is swallowed,
            // so the fields assigned up to that point keep their values.
            try {
                mRecId = bundle.getString("recId");
                mRecType = bundle.getString("recType");
                mImageUrl = bundle.getString("ImageView");
                mBottomImageUrl = bundle.getString("ImageViewDown");
                mRuleText = bundle.getString("recActivity");

                header.setTitle(bundle.getString("title"));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initContent() {
        // Uses mRecId and mRecType as filled by initHeader. If no arguments were given, both are
        // null and are passed to the request as such.
        requestShopList(mRecId, mRecType);

        // The stored value is a relative path appended to the fixed base address. Until the image
        // arrives, the placeholder drawable is shown.
        if (mImageUrl != null) {
            Glide.with(mContext)
                    .load("http://shop.example/" + mImageUrl)
                    .placeholder(R.drawable.home_first)
                    .centerCrop()
                    .dontAnimate()
                    .crossFade()
                    .into(mImageView);
        }
        // An empty rule hides the text view. A null rule skips this block and leaves the view as
        // the layout defines it.
        if (mRuleText != null) {
            if (mRuleText.equals("") || mRuleText == null) {
                mTvRule.setVisibility(View.GONE);
            } else {
                mTvRule.setText(mRuleText);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {
        // Posting defers the work until the scroll view has been laid out, so getHeight returns
        // its measured height instead of 0.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int scrollView_height = mScrollView.getHeight();
                ViewGroup.LayoutParams layoutParams = mImageViewBottom.getLayoutParams();
                // The bottom area gets whatever height the banner leaves in the scroll view: 1600
                // px of scroll view on a 1080 px wide screen leaves 1600 - 648 = 952 px.
                layoutParams.height = scrollView_height - (int) (DensityUtils.getScreenWidth(mContext) * 0.6);
                Log.e("zk", " mScrollView.getHeight()==" + mScrollView.getHeight() + " layoutParams.height" + layoutParams.height);
                // The target asks Glide for a bitmap of screen width by scroll height plus 20. The
                // result becomes the background of the surrounding RelativeLayout, not the content
                // of mImageViewBottom.
                Glide.with(mContext)
                        .load("http://shop.example/" + mBottomImageUrl)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(DensityUtils.getScreenWidth(mContext), scrollView_height + 20) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable drawable = new BitmapDrawable(resource);
                                // View.setBackground exists only from API 16 (Jelly Bean), so on
                                // older devices no bottom background is set.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    mRelBottom.setBackground(drawable);
                            }
                        });
            }
        });
    }

    /**
     * The location comes from the POI the user chose when there is one, otherwise from the device
     * location held by AddressHelper. If neither exists, no request is made and the list stays
     * empty. Longitude is passed before latitude, both as strings.
     */
    private void requestShopList(String recId, String recType) {
        NearbyGoodInfoTitleService service = null;
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            service = RequestCenter.get().create(NearbyGoodInfoTitleService.class);
            service.queryShop(recId, recType, String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.longitude),
                    String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.latitude)).enqueue(new BaseCallback<ArrayList<HomeNearByShopBean>>() {
                @Override
                public void success(@NonNull ArrayList<HomeNearByShopBean> shops, @Nullable String errorMsg) {
                    // Picks the list builder from mRecType. The matching row layout is chosen
                    // separately in onCreateViewHolder from the same field.
                    if (mRecType != null && mRecType.equals("1"))
                        initShopViews(shops);
                    else
                        initViews(shops);
                }

                @Override
                public void fail(int code, @Nullable ArrayList<HomeNearByShopBean> o, @Nullable String errorMsg) {
                    // On failure the server message is shown and any list already built stays
                    // unchanged.
                    RequestCenter.showErrorInfo(errorMsg);
                }
            });
        } else if (AddressHelper.getInstance().getmBDLocation() != null) {
            service = RequestCenter.get().create(NearbyGoodInfoTitleService.class);
            service.queryShop(recId, recType, String.valueOf(AddressHelper.getInstance().getmBDLocation().getLongitude()),
                    String.valueOf(AddressHelper.getInstance().getmBDLocation().getLatitude())).enqueue(new BaseCallback<ArrayList<HomeNearByShopBean>>() {
                @Override
                public void success(@NonNull ArrayList<HomeNearByShopBean> shops, @Nullable String errorMsg) {
                    if (mRecType != null && mRecType.equals("1"))
                        initShopViews(shops);
                    else
                        initViews(shops);
                }

                @Override
                public void fail(int code, @Nullable ArrayList<HomeNearByShopBean> o, @Nullable String errorMsg) {
                    RequestCenter.showErrorInfo(errorMsg);
                }
            });
        }
    }

    /**
     * The first result creates the adapter, the vertical layout manager and the 60-unit spacing
     * decoration. Later results are appended to the existing data and refresh the whole list, so
     * the decoration is never added twice.
     */
    public void initViews(ArrayList<HomeNearByShopBean> shops) {
        if (mShopListAdapter == null) {
            mShopListAdapter = new NearbyShopinfoListAdapter(shops, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's tag must hold its Integer position in the adapter, because it is
                    // unboxed here and used to look up the shop.
                    int position = (int) v.getTag();
                    Fragment shopFragment = new ShopFragment();
                    // Reuses this fragment's own argument bundle, so the shop fragment also
                    // receives recId, title and the other entries, and this fragment's arguments
                    // gain shop_id. This assumes the fragment was created with arguments.
                    Bundle bundle = getArguments();
                    bundle.putString("shop_id", mShopListAdapter.getItem(position).getShopId());
                    shopFragment.setArguments(bundle);
                    replaceChildContainer(shopFragment, true);
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(60));
            mRecyclerView.setAdapter(mShopListAdapter);
        } else {
            mShopListAdapter.addData(shops);
            mShopListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used when mRecType is "1". The rows it shows are inflated with the plain shop layout.
     */
    public void initShopViews(ArrayList<HomeNearByShopBean> shops) {
        if (mShopListAdapter == null) {
            mShopListAdapter = new NearbyShopinfoListAdapter(shops, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Fragment shopFragment = new ShopFragment();
                    Bundle bundle = getArguments();
                    bundle.putString("shop_id", mShopListAdapter.getItem(position).getShopId());
                    shopFragment.setArguments(bundle);
                    replaceChildContainer(shopFragment, true);
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(60));
            mRecyclerView.setAdapter(mShopListAdapter);
        } else {
            mShopListAdapter.addData(shops);
            mShopListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * As a non-static inner class, the adapter reads the fragment's current mRecType each time it
     * creates or binds a row.
     */
    private class NearbyShopinfoListAdapter extends VitoRecycleAdapter<HomeNearByShopBean, NearbyShopinfoListAdapter.MyOrderViewHolder> {
        private NearbyShopinfoListAdapter(ArrayList<HomeNearByShopBean> data, Context mContext, View.OnClickListener listener) {
            super(data, mContext, listener);
        }

        @Override
        public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View convertView = null;
            // "1" selects the plain shop row; any other value, null included, selects the card
            // with a goods list.
            if (mRecType != null && mRecType.equals("1"))
                convertView = inflater.inflate(R.layout.home_nearby_item_shop_list, null, false);
            else
                convertView = inflater.inflate(R.layout.item_nearby_shop_info, null, false);
            return new MyOrderViewHolder(convertView);
        }

        /**
         * Only the field group matching mRecType is looked up, and the other group stays null, so
         * bindView must branch on the same value. The holder also receives the goods list's
         * add-to-cart callbacks for its shop.
         */
        public class MyOrderViewHolder extends VitoViewHolder<HomeNearByShopBean> implements ShoppingCartGoodsChangeCallBack {
            ImageView mImageView;
            TextView mTextTitle;
            TextView mTextCategory;
            TextView mTextShopDis;
            TextView mTextShopNum;
            ProperRatingBar mProperRatingBar;
            //---------最外层
            TextView tvName;
            TextView tvDiscounts;
            RecyclerView mRecyclerView_good_info;

            public MyOrderViewHolder(View itemView) {
                super(itemView);

                if (mRecType != null && mRecType.equals("1")) {
                    mImageView = (ImageView) itemView.findViewById(R.id.search_item_image);
                    mTextTitle = (TextView) itemView.findViewById(R.id.search_item_name);
                    mTextCategory = (TextView) itemView.findViewById(R.id.tv_shopCategory);
                    mTextShopDis = (TextView) itemView.findViewById(R.id.tv_shop_dis);
                    mTextShopNum = (TextView) itemView.findViewById(R.id.tv_shop_num);
                    mProperRatingBar = (ProperRatingBar) itemView.findViewById(R.id.ratingBar_goods);
                } else {
                    tvName = (TextView) itemView.findViewById(R.id.tv_name);
                    tvDiscounts = (TextView) itemView.findViewById(R.id.tv_discounts);
                    mRecyclerView_good_info = (RecyclerView) itemView.findViewById(R.id.recycler_view_good_info);
                    // The 15 dp spacing is converted to pixels and added once, when the holder is
                    // created. bindView adds no decoration, so recycled holders do not stack
                    // spacing.
                    mRecyclerView_good_info.addItemDecoration(new SpaceItemDecoration(Util.dpToPx(NearbyShopinfoListAdapter.this.mContext.getResources(), 15)));
                }
            }

            @Override
            public void bindView(final HomeNearByShopBean shop) {

                if (mRecType != null && mRecType.equals("1")) {
                    Glide.with(getContext())
                            .load("http://shop.example/" + shop.getShopLogo())
                            .fitCenter()
                            .crossFade()
                            .error(getResources().getDrawable(R.drawable.search_item_icon_bg))
                            .into(mImageView);
                    mTextTitle.setText(shop.getShopName());
                    mTextCategory.setText(shop.getShopCategory());
                    mTextShopDis.setText(shop.getDist());
                    // The monthly consumer count is shown followed by a suffix.
                    mTextShopNum.setText(shop.getMonthNum() + "人消费");
                    // The rating reuses the monthly count as an integer. Integer.parseInt throws
                    // if the count is null or not numeric.
                    mProperRatingBar.setRating(Integer.parseInt(shop.getMonthNum()));
                } else {
                    tvName.setText(shop.getShopName());
                    // Joins the minimum order amount and the delivery fee into one line, each
                    // after its own label.
                    tvDiscounts.setText("起送¥" + shop.getBeginDeliver() + "配送¥" + shop.getfPrice());
                    if (shop.getGoodsList().size() > 0) {
                        // Each bind creates a new goods adapter and stores it in the fragment
                        // field, so that field always refers to the most recently bound card.
                        mNearbyGroupAdapter = new NearbyGroupAdapter(shop.getGoodsList(), getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Fragment goodsInfoFragment = new GoodsInfoFragment();
                                final Bundle bundle = new Bundle();
                                // The tapped view's tag indexes this shop's goods list. The new
                                // bundle carries only goods_id, unlike the shop tap, which reuses
                                // the arguments.
                                bundle.putString("goods_id", shop.getGoodsList().get((Integer) v.getTag()).getGoodsId());
                                goodsInfoFragment.setArguments(bundle);
                                replaceChildContainer(goodsInfoFragment, true);
                            }
                        });
                        mRecyclerView_good_info.setAdapter(mNearbyGroupAdapter);
                        mRecyclerView_good_info.setLayoutManager(new LinearLayoutManager(NearbyShopinfoListAdapter.this.mContext, LinearLayoutManager.VERTICAL, false));
                        // Makes this holder the receiver of the goods list's cart events, such as
                        // ShoppingGoodSize below.
                        mNearbyGroupAdapter.setmShoppingCartGoodsSumChangeCallBack(this);
                    } else {
                        // Shops without goods clear the adapter so a recycled holder does not keep
                        // showing the previous shop's goods.
                        mRecyclerView_good_info.setAdapter(null);
                    }
                }
            }

            @Override
            public void ShoppingGoodSize(String goods_id, String sizeAttrImpt, @Nullable String sizeAttr, String Desc) {
                // Goods that have a size attribute first fetch their size groups and open the
                // chooser. Goods without one are added to the cart directly.
                if (sizeAttrImpt != null)
                    getGoosSizeData(goods_id, sizeAttrImpt);
                else
                    addGoodsToCart(goods_id, 1);
            }

            @Override
            public void ShoppingCartGoodsSumChanged(String goods_id, int goods_sum, String ShoppingCartId, String shoppingCartId) {

            }

            @Override
            public void ShoppingCartGoodsCheckChanged(String goods_id, int goods_check, String ShoppingCartId, String shopId) {

            }

            @Override
            public void ShoppingCartGoodsCheckChangedByShop(String shopId, int goods_check) {

            }

            @Override
            public void ShoppingCartGenOrder(String cart_id, String[] goods_id) {

            }

            @Override
            public void ShoppingCartGoodsTypeChanged(String cart_id, String[] shop_id) {

            }
        }

    }

    @Override
    public void GetShoppingCartOk(String cart_id, List<ShoppingCartBean> mShoppingCartBeans) {
        // Result of the direct add from addGoodsToCart, which passes this fragment as the
        // callback.
        ToastShow.toastShort("商品已成功加入购物车");
    }

    @Override
    public void GetShoppingCartFail(String cart_id) {
        // The cart_id value handed to the failure callback is shown as the toast text.
        ToastShow.toastShort(cart_id);
    }

    //----------------------------------------------------------------------------------

    /**
     * 向购物车添加指定商品（数量固定为1）
     */
    public void addGoodsToCart(String goodsID, int sum) {
        // A null goods id is ignored. The cart id and the two trailing arguments are passed as
        // empty strings, and the quantity sent is the literal 1.
        if (goodsID == null) return;
        ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum("", goodsID, 1, this, "", "");

    }

    //---------------------------------------------------------
    private void getGoosSizeData(final String good_id, String sizeAttrImpt) {
        // Requests the size groups of one goods item for the given attribute. On success the
        // chooser dialog opens for that same goods id.
        GoodSizeService goodSizeService = RequestCenter.get().create(GoodSizeService.class);
        goodSizeService.getInfo(good_id, sizeAttrImpt).enqueue(new BaseCallback<GoodSizeBean>() {
            @Override
            public void success(@NonNull GoodSizeBean sizeBean, @Nullable String errorMsg) {
                initGoodSize(sizeBean, good_id);
            }

            // On failure no dialog opens and the error message is shown.
            @Override
            public void fail(int code, @Nullable GoodSizeBean o, @Nullable String errorMsg) {
                RequestCenter.showErrorInfo(errorMsg);
            }
        });
    }

    private void initGoodSize(GoodSizeBean mGoodSizeBean, String goods_id) {
        // A null goods id stops here without opening the dialog.
        if (goods_id == null) return;
        chooseGoodSize(mGoodSizeBean.getGroAttrList(), goods_id);
    }

    /**
     * 弹出选择商品规格的对话框
     */
    private void chooseGoodSize(List<GoodSizeInfoBean> sizelist, final String goods_id) {
        ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay();
        // When the user confirms, the chosen quantity and the size string from the dialog are
        // saved with the "true" flag. Its failure callback is empty, so only a successful save
        // gives feedback.
        GoodSizeChooseDialog mChooseDialog = new GoodSizeChooseDialog(getContext(), "", goods_id, sizelist, new GoodSizeChooseDialog.GoodSizeCallBack() {
            @Override
            public void onClick(String str, int sum) {
                ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum("", goods_id, sum, new ShoppingCartHelper.ShoppingCartHelperCallBack() {
                    @Override
                    public void GetShoppingCartOk(String cart_id, List<ShoppingCartBean> ShoppingCartBeans) {
                        ToastShow.toastShort("商品已成功加入购物车");
                    }

                    @Override
                    public void GetShoppingCartFail(String cart_id) {

                    }
                }, "true", str);
            }
        });
        // The dialog is sized to 60% of the display width and 80% of its height, so a 1080x1920
        // display gives 648x1152. The new attributes are applied through onWindowAttributesChanged
        // before the dialog is shown.
        WindowManager.LayoutParams attributes = mChooseDialog.getWindow().getAttributes();

        // The display width and height are read in pixels from the hosting activity's window
        // manager, which assumes mContext is a FragmentActivity.
        int widthPixels = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        int heightPixels = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        attributes.width = (int) (0.6 * widthPixels);
        attributes.height = (int) (0.8 * heightPixels);

        mChooseDialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        mChooseDialog.onWindowAttributesChanged(attributes);
        mChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mChooseDialog.show();
    }
}
