/*
 * Keeps the shopping cart on screen in step with the server. Each change (quantity, check status,
 * save, delete) is sent as an async request, and a success reply fetches the whole cart list again
 * for the last remembered shop id. Shared state is the lazily created singleton, that shop id and
 * a weak reference to the latest callback. Every public method replaces the callback, so results
 * go to whichever caller ran last. Fetched data is regrouped per shop by reFormatData before
 * GetShoppingCartOk is called.
 */
package com.ralbelio.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.data.ShopAndGoods.shoppingcart.CartBenifitGroupRoot;
import com.ralbelio.data.ShopAndGoods.shoppingcart.CartRoot;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.SummaryRoot;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.shop.cart.DeleteCartGoodService;
import com.ralbelio.net.shop.cart.GetShopCartListService;
import com.ralbelio.net.shop.cart.SaveCartGoodService;
import com.ralbelio.net.shop.cart.UpdateCartCheckService;
import com.ralbelio.net.shop.cart.UpdateCartGoodStatusService;
import com.ralbelio.net.shop.cart.UpdateCartGoodSumService;
import com.ralbelio.update.MD5Confirm;
import com.ralbelio.utils.VisitorUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartHelper {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ShoppingCartHelper mThis ;

    /**
     * Held weakly so a closed screen can still be collected; callback sites check both the
     * reference and get() for null before calling it.
     */
    private WeakReference<ShoppingCartHelperCallBack> callBack ;

    /**
     * Last shop id passed to RequestCartData; every mutation's response handler refetches with
     * this stored value.
     */
    private String mShopId ;

    /**
     * Receives the outcome of a cart fetch; failed mutations also report through
     * GetShoppingCartFail.
     */
    public interface ShoppingCartHelperCallBack
    {
        void GetShoppingCartOk(String shopId, List<ShoppingCartBean> cartBeens) ;
        void GetShoppingCartFail(String shopId) ;
    }

    public static ShoppingCartHelper getInstance()
    {
        if (mThis == null)
        {
            mThis = new ShoppingCartHelper() ;
        }
        return mThis ;
    }

    private ShoppingCartHelper()
    {

    }

    public void init(Context context)
    {

    }

    /**
     * Reuses the callback stored by an earlier call, so another method of this helper must have
     * run first.
     */
    public  void RequestCartData(String shopId)
    {
        RequestCartData(shopId, this.callBack.get()) ;
    }

    public  void RequestCartData(String shopId, final ShoppingCartHelperCallBack callBack)
    {
        // Shop id and callback are stored before the visitor check, so even a skipped fetch
        // updates what later refetches use.
        mShopId = shopId ;
        this.callBack = new WeakReference<>(callBack) ;

        // An empty id becomes null, e.g. "" gives null, so getList never receives an empty string.
        String shop_id = (null != mShopId && mShopId.length() > 0) ? mShopId : null;
        // Visitors get no request and no callback at all.
        if(VisitorUtil.isVisitior()) return ;
        RequestCenter.get().create(GetShopCartListService.class).getList(shop_id).enqueue(new BaseCallback<CartRoot>() {
            @Override
            public void success(@NonNull CartRoot cartRoot, @Nullable String msg) {

                // Regroup the response per shop before reporting it.
                List<ShoppingCartBean> lstSortCartData = reFormatData(cartRoot) ;
                if(ShoppingCartHelper.this.callBack != null && ShoppingCartHelper.this.callBack.get() != null) {
                    if (lstSortCartData != null)
                        ShoppingCartHelper.this.callBack.get().GetShoppingCartOk(mShopId, lstSortCartData);
                    else
                        ShoppingCartHelper.this.callBack.get().GetShoppingCartFail(mShopId);
                }
            }

            @Override
            public void fail(int errorCode, @Nullable CartRoot body, @Nullable String msg) {
                // The error message is shown even when no callback is still alive.
                RequestCenter.showErrorInfo(msg);
                if(ShoppingCartHelper.this.callBack != null && ShoppingCartHelper.this.callBack.get() != null)
                    ShoppingCartHelper.this.callBack.get().GetShoppingCartFail(mShopId);
            }
        });
    }

    /**
     * Builds one ShoppingCartBean per entry of getSheep_fee_list, in that order, copying its
     * items, name and id, then attaches data matched by shop_id. Example: fee list shops [s1, s2],
     * with goodsA holding s1 twice, gives two beans, and s1's bean holds both groups. Null data or
     * a null or empty fee list yields an empty list rather than null.
     */
    private  List<ShoppingCartBean> reFormatData(CartRoot dt)
    {
        List<ShoppingCartBean> lstSortCartData = new ArrayList<>();
        if(dt == null) return lstSortCartData ;
        if (dt.getSheep_fee_list() == null || dt.getSheep_fee_list().isEmpty()) return lstSortCartData ;

        for(int i=0 ;i< dt.getSheep_fee_list().size() ;i++)
        {
            ShoppingCartBean bean = new ShoppingCartBean() ;
            bean.setSheepfeeitems(dt.getSheep_fee_list().get(i).getSheepfeeitems());
            bean.setShop_name(dt.getSheep_fee_list().get(i).getShop_name());
            bean.setShop_id(dt.getSheep_fee_list().get(i).getShop_id());

            // The loop does not stop at a match, so a later summary with the same shop_id replaces
            // an earlier one.
            for(SummaryRoot item : dt.getShop_summary())
            {
                if(item.getShop_id().equals(bean.getShop_id()))
                    bean.setShop_summary(item);
            }

            // Benefit groups are appended from goodsA, then goodsB, then goodsC, keeping that
            // order inside each bean.
            for(CartBenifitGroupRoot item : dt.getGoodsA())
            {
                if(item.getShop_id().equals(bean.getShop_id()))
                    bean.addBenefitGroups(item.getGroups());
            }

            for(CartBenifitGroupRoot item : dt.getGoodsB())
            {
                if(item.getShop_id().equals(bean.getShop_id()))
                    bean.addBenefitGroups(item.getGroups());
            }

            for(CartBenifitGroupRoot item : dt.getGoodsC())
            {
                if(item.getShop_id().equals(bean.getShop_id()))
                    bean.addBenefitGroups(item.getGroups());
            }


            lstSortCartData.add(bean);
        }


        return lstSortCartData ;
    }
    /**
     * A non-zero quantity is sent as an update; zero turns into deleting the item by its uu_id.
     * The uu_id is customUuId only when customUuIdFlag is "true" and customUuId is non-empty.
     * Otherwise it is the upper-cased MD5Confirm.getStringMD5 value of goods_id. Example: flag
     * "true" with customUuId "" falls back to the goods_id value.
     */
    public  void UpdateShoppingCartGoodsSum(String shopId, final String goods_id, final int goods_number, final ShoppingCartHelperCallBack callBack, String customUuIdFlag, String customUuId)
    {
        this.callBack = new WeakReference<>(callBack) ;
        if(goods_number != 0)
        {
            Map<String, String> args = new HashMap<>();
            args.put("goods_id", goods_id);
            args.put("goods_number", String.valueOf(goods_number));

            if(customUuIdFlag != null && customUuIdFlag.equals("true")) {
                if(customUuId.equals(""))
                    args.put("uu_id", MD5Confirm.getStringMD5(goods_id, "UTF-8").toUpperCase());
                else
                    args.put("uu_id", customUuId);
            }
            else
                args.put("uu_id", MD5Confirm.getStringMD5(goods_id, "UTF-8").toUpperCase());
            RequestCenter.get().create(UpdateCartGoodSumService.class).update(args).enqueue(new BaseCallback() {
                @Override
                public void success(@NonNull Object o, @Nullable String msg) {
                    // The cart is refetched so the callback receives the server's updated totals.
                    RequestCartData(mShopId) ;
                }

                @Override
                public void fail(int errorCode, @Nullable Object object, @Nullable String msg) {
                    // A data-error code is treated like success: the cart is refetched and no
                    // failure is reported.
                    if(ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR == errorCode)
                    {
                        RequestCartData(mShopId);
                    }
                    else
                    {
                        RequestCenter.showErrorInfo(msg);
                        if(ShoppingCartHelper.this.callBack != null && ShoppingCartHelper.this.callBack.get() != null) {
                            ShoppingCartHelper.this.callBack.get().GetShoppingCartFail(mShopId);
                        }
                    }

                }
            });
        }
        else {
            // The delete path passes this.callBack.get(), the callback just stored, and
            // DeleteShoppingCartGoods wraps it again.
            if(customUuIdFlag != null && customUuIdFlag.equals("true")) {
                if(customUuId.equals(""))
                    DeleteShoppingCartGoods(new String[]{MD5Confirm.getStringMD5(goods_id, "UTF-8").toUpperCase()}, this.callBack.get());
                else
                    DeleteShoppingCartGoods(new String[]{customUuId}, this.callBack.get());
            }
            else
                DeleteShoppingCartGoods(new String[]{ MD5Confirm.getStringMD5(goods_id,"UTF-8").toUpperCase() }, this.callBack.get()) ;
        }

    }

    /**
     * Sends the check status for one item, choosing uu_id by the same rule as
     * UpdateShoppingCartGoodsSum. Other failures report without showing the message.
     */
    public  void  UpdateShoppingCartGoodsCheck(final String goods_id, final int status, final ShoppingCartHelperCallBack callBack, String customUuIdFlag, String customUuId)
    {
        this.callBack = new WeakReference<>(callBack) ;

        Map<String, String> args = new HashMap<>();
        args.put("goods_id", goods_id);
        args.put("status", String.valueOf(status));

        if(customUuIdFlag != null && customUuIdFlag.equals("true")) {
            if(customUuId.equals(""))
                args.put("uu_id", MD5Confirm.getStringMD5(goods_id, "UTF-8").toUpperCase());
            else
                args.put("uu_id", customUuId);
        }
        else
            args.put("uu_id", MD5Confirm.getStringMD5(goods_id, "UTF-8").toUpperCase());

        RequestCenter.get().create(UpdateCartGoodStatusService.class).updateStatus(args).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object o, @Nullable String msg) {
                RequestCartData(mShopId);
            }

            @Override
            public void fail(int errorCode, @Nullable Object object, @Nullable String msg) {
                // A data-error code refetches the cart instead of reporting failure.
                if(errorCode == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR)
                {
                    RequestCartData(mShopId);
                }
                else {

                    if(ShoppingCartHelper.this.callBack != null && ShoppingCartHelper.this.callBack.get() != null) {
                        ShoppingCartHelper.this.callBack.get().GetShoppingCartFail(mShopId);
                    }
                }
            }
        }) ;

    }

    /**
     * Passes goods_id and goods_num straight to UpdateCartCheckService as two arguments. Success
     * refetches the cart; any failure reports GetShoppingCartFail, with no data-error refetch and
     * no message shown.
     */
    public  void  UpdateShoppingCartGoodsCheckByShop(String goods_id, final int goods_num, final ShoppingCartHelperCallBack callBack)
    {
        this.callBack = new WeakReference<>(callBack) ;
        Map<String, String> args = new HashMap<>();
        args.put("goods_id", goods_id);
        args.put("goods_number", String.valueOf(goods_num));
        RequestCenter.get().create(UpdateCartCheckService.class).update(goods_id,String.valueOf(goods_num)).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object o, @Nullable String msg) {

                RequestCartData(mShopId);
            }

            @Override
            public void fail(int errorCode, @Nullable Object object, @Nullable String msg) {
                if(ShoppingCartHelper.this.callBack != null && ShoppingCartHelper.this.callBack.get() != null)
                    ShoppingCartHelper.this.callBack.get().GetShoppingCartFail(mShopId) ;
            }
        }) ;
    }

    /**
     * Uses customUuId whenever the flag is "true", even when it is empty, whereas the update
     * methods fall back to the goods_id value in that case. A zero quantity sends nothing and
     * reports failure at once.
     */
    public  void  SaveShoppingCartGoodsSum(String shopId, final String goods_id, final int goods_number, final ShoppingCartHelperCallBack callBack, String customUuIdFlag, String customUuId)
    {
        this.callBack = new WeakReference<>(callBack) ;
        if(goods_number != 0)
        {
            Map<String, String> args = new HashMap<>();
            args.put("goods_id", goods_id);
            args.put("goods_number", String.valueOf(goods_number));
            if(customUuIdFlag != null && customUuIdFlag.equals("true"))
                args.put("uu_id", customUuId);
            else
            args.put("uu_id", MD5Confirm.getStringMD5(goods_id, "UTF-8").toUpperCase());
            RequestCenter.get().create(SaveCartGoodService.class).save(args).enqueue(new BaseCallback() {
                @Override
                public void success(@NonNull Object o, @Nullable String msg) {
                    RequestCartData(mShopId);
                }

                @Override
                public void fail(int errorCode, @Nullable Object object, @Nullable String msg) {
                    // A data-error code refetches the cart as if the save had succeeded.
                    if(errorCode == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR)
                    {
                        RequestCartData(mShopId);
                    }
                    else
                    {

                        // With no message only failure is reported.
                        if(msg == null || msg.equals("")) {
                            if (ShoppingCartHelper.this.callBack != null && ShoppingCartHelper.this.callBack.get() != null)
                                ShoppingCartHelper.this.callBack.get().GetShoppingCartFail(mShopId);
                        }
                        else
                        {
                            // With a message, it is shown, the cart is refetched and failure is
                            // reported at once, so the same callback may later also get
                            // GetShoppingCartOk from that refetch.
                            RequestCenter.showErrorInfo(msg);
                            RequestCartData(mShopId);
                            if (ShoppingCartHelper.this.callBack != null && ShoppingCartHelper.this.callBack.get() != null)
                                ShoppingCartHelper.this.callBack.get().GetShoppingCartFail(mShopId) ;
                        }
                    }
                }
            }) ;

        }
        else
            this.callBack.get().GetShoppingCartFail(mShopId);

    }

    /**
     * Joins the ids with commas and deletes them in one request. Success or a data-error code
     * refetches the cart; other failures show the message and report failure. An empty array sends
     * "".
     */
    public  void DeleteShoppingCartGoods(String[] uuIdArray, final ShoppingCartHelperCallBack callBack){
        this.callBack = new WeakReference<>(callBack) ;
        String uu_ids = "" ;
        for(int i=0; i< uuIdArray.length ;i++)
        {
            uu_ids+=uuIdArray[i] ;
            // The comma is skipped after the last id, e.g. {"A","B","C"} gives "A,B,C" with no
            // trailing separator.
            if(i<uuIdArray.length-1)
                uu_ids+=",";
        }

        RequestCenter.get().create(DeleteCartGoodService.class).delete(uu_ids).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object o, @Nullable String msg) {
                RequestCartData(mShopId);
            }

            @Override
            public void fail(int errorCode, @Nullable Object object, @Nullable String msg) {
                if(ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR == errorCode)
                {
                    RequestCartData(mShopId);
                }
                else {
                    RequestCenter.showErrorInfo(msg);
                    if(ShoppingCartHelper.this.callBack != null && ShoppingCartHelper.this.callBack.get() != null) {
                        ShoppingCartHelper.this.callBack.get().GetShoppingCartFail(mShopId);
                    }
                }

            }
        }) ;
    }

}
