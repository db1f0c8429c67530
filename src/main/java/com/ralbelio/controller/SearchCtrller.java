/*
 * Builds query-parameter maps for shop and goods searches and sends them as asynchronous Retrofit
 * requests through services created by RequestCenter. Callers reach the public entry points
 * through the shared getInstance object. Shop and goods searches fill the map with a search key,
 * paging values and, when one is known, a longitude and latitude. These come first from
 * PoiSearchHelper's selected POI and otherwise from AddressHelper's located position. Every entry
 * point except the six-argument doRefreshOrLoadMore passes its key through stringFilter and fails
 * the supplied callbacks with code -1000 when nothing remains. The type string, compared with SHOP
 * or GOODS, chooses which private method enqueues the call.
 */
package com.ralbelio.controller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.utils.ContextRefUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.net.AddHotWordService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryGoodsBySearchService;
import com.ralbelio.net.QueryGoodsService;
import com.ralbelio.net.QueryShopService;
import com.ralbelio.property.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import retrofit2.Call;

/**
 * 搜索相关
 */

public class SearchCtrller {
    /**
     * Log tag used by the hot-word reporting callbacks in addHotWord.
     */
    private final static String TAG = SearchCtrller.class.getName();

    /**
     * Lazily created shared instance; the class holds no other per-instance state, so all callers
     * share this one object.
     */
    private static SearchCtrller mInstance;

    /**
     * Values compared against the type argument of doAccurateSearch and doRefreshOrLoadMore: SHOP
     * selects a shop query and GOODS a goods query. Any other value sends no search request.
     */
    public static final String SHOP = "店铺";
    public static final String GOODS = "商品";
    public static final String COM = "com";

    public static final int TYPE_SHOP = 201;
    public static final int TYPE_GOODS = 200;
    public static final int TYPE_COM = 204;

    public static final int TYPE_REFRESH_LOADMORE_COM = 205;
    public static final int TYPE_MAP = 205;
    public static final int TYPE_REFRESH_LOADMORE_SHOP = 203;
    public static final int TYPE_REFRESH_LOADMORE_GOODS = 202;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SearchCtrller getInstance() {
        if (mInstance == null) {
            mInstance = new SearchCtrller();
        }
        return mInstance;
    }
    

    /**
     * 关键词搜索（仅店铺）
     * @param callbackShop    店铺搜索请求回调
     * @param categoryId      分类id，不为空时按分类搜索
     * @param key             关键词
     * @param type            类型，仅处理店铺
     * @param pageSize       分页的大小
     * @param pageNum        查询页码
     */
    public Call doAccurateSearch(@NonNull BaseCallback<SearchPageBean<SearchShopBean>> callbackShop, String categoryId, String key , String type, int pageSize, int pageNum, String siteid) {
        // The map becomes the request's query parameters, so numbers and coordinates are stored as
        // strings.
        Map<String, String> extra = new HashMap<>();
        // A non-empty categoryId takes the place of the keyword. In that case key holds the id and
        // fileId is set to "categoryId"; otherwise key holds the keyword.
        if(!TextUtils.isEmpty(categoryId)){
            extra.put("key", categoryId);
            extra.put("fileId", "categoryId");
        }else {
            extra.put("key", key);
        }
        extra.put("searchPage", String.valueOf(pageNum));
        extra.put("searchSize", String.valueOf(pageSize));
        // A selected POI location wins over the device location. With neither available, lon and
        // lat are simply left out of the request.
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            extra.put("lon", String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.longitude));
            extra.put("lat", String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.latitude));
        } else if (AddressHelper.getInstance().getmBDLocation() != null) {
            extra.put("lon", String.valueOf(AddressHelper.getInstance().getmBDLocation().getLongitude()));
            extra.put("lat", String.valueOf(AddressHelper.getInstance().getmBDLocation().getLatitude()));
        }

        // Removes special characters before sending. For example, "iPhone#12!" becomes "iPhone
        // 12", while "!!!" becomes "" and takes the failure branch below.
        String searchKey = stringFilter(extra.get("key"));
        if (searchKey.equalsIgnoreCase("")) {
            // The user sees a toast and the caller's callback gets fail(-1000) with the
            // keyword_unuseful text, so a list screen can stop its loading state.
            ToastShow.toastShow("key error", Toast.LENGTH_SHORT);
            if (callbackShop != null) {
                callbackShop.fail(-1000, null, ContextRefUtil.getAppContext().getString(R.string.keyword_unuseful));
            }
            // A null return means no request was enqueued, so callers must check it before
            // cancelling.
            return null;
        }
        extra.put("key", searchKey);
        Call searchCall = null;

        // Only the shop type is handled here. Any other type returns null without calling the
        // callback. The hot word reported is the unfiltered keyword, not the category id.
        if (type.equals(SearchCtrller.SHOP)) { //店铺搜索
            addHotWord(key, "shop");
            searchCall = searchShop(extra, callbackShop);
        }

        return searchCall;
    }
    
    /**
     * Same parameter building as the shop-only overload, but it can also dispatch a goods search
     * to callbackGoods.
     */
    public Call doAccurateSearch(String categoryId ,String key, String type, int pageSize, int pageNum, @NonNull BaseCallback<SearchPageBean<SearchShopBean>> callbackShop,
                                 @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callbackGoods) {
        Map<String, String> extra = new HashMap<>();
        if(!TextUtils.isEmpty(categoryId)){
            extra.put("key", categoryId);
            extra.put("fileId", "categoryId");
        }else {
            extra.put("key", key);
        }
        extra.put("searchPage", String.valueOf(pageNum));
        extra.put("searchSize", String.valueOf(pageSize));
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            extra.put("lon", String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.longitude));
            extra.put("lat", String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.latitude));
        } else if (AddressHelper.getInstance().getmBDLocation() != null) {
            extra.put("lon", String.valueOf(AddressHelper.getInstance().getmBDLocation().getLongitude()));
            extra.put("lat", String.valueOf(AddressHelper.getInstance().getmBDLocation().getLatitude()));
        }

        String searchKey = stringFilter(extra.get("key"));
        if (searchKey.equalsIgnoreCase("")) {
            ToastShow.toastShow("key error", Toast.LENGTH_SHORT);
            if (callbackShop != null) {
                callbackShop.fail(-1000, null, ContextRefUtil.getAppContext().getString(R.string.keyword_unuseful));
            }
            // Both callbacks are failed because the type has not been checked yet at this point.
            if(callbackGoods != null){
                callbackGoods.fail(-1000, null, ContextRefUtil.getAppContext().getString(R.string.keyword_unuseful));
            }
            return null;
        }
        extra.put("key", searchKey);
        Call searchCall = null;

        if (type.equals(SearchCtrller.SHOP)) { //店铺搜索
            addHotWord(key, "shop");
            searchCall = searchShop(extra, callbackShop);
        } else if (type.equals(SearchCtrller.GOODS)) {  //商品搜索
            addHotWord(key, "goods");
            searchCall = searchGoods(extra, callbackGoods);
        }

        return searchCall;
    }

    /**
     * 关键词搜索
     *
     * @param keyWord      关键词
     * @param select       分类（商品与店铺）
     * @param searchSize   分页的大小
     * @param searchPage   查询页码
     * @param callbackShop 搜索店铺回调
     * @param callback     搜索商品回调
     */
    public void doSearch(String keyWord, String select, int searchSize, int searchPage, @NonNull BaseCallback<SearchPageBean<SearchShopBean>> callbackShop, @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callback) {
        // Passes an empty category so the keyword path is taken. The returned Call is dropped, so
        // a search started this way cannot be cancelled by the caller.
        doAccurateSearch("",keyWord, select, searchSize, searchPage, callbackShop, callback);
    }

    /**
     * 按店铺和商品名搜索商品
     *
     * @param shopId      店铺id
     * @param goodsName   商品名
     * @param callbackCom 请求回调
     */
    public void GetData(String shopId, String goodsName, String type, int pageSize, int pageNum, @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callbackCom) {
        // This map carries no location and no searchSize, and the page number goes under pageNo
        // rather than searchPage. The type and pageSize arguments are not put into it.
        Map<String, String> extra = new HashMap<>();
        extra.put("shopId", shopId);
        extra.put("goodsName", goodsName);
        extra.put("pageNo", String.valueOf(pageNum));
        // The filtered text is stored under key, while goodsName keeps the raw text the caller
        // passed.
        String searchKey = stringFilter(extra.get("goodsName"));
        if (searchKey.equalsIgnoreCase("")) {
            ToastShow.toastShow("key error", Toast.LENGTH_SHORT);
            if (callbackCom != null) {
                callbackCom.fail(-1000, null, ContextRefUtil.getAppContext().getString(R.string.keyword_unuseful));
            }
            return;
        }
        extra.put("key", searchKey);
        searchCom(extra, callbackCom);
    }

    /**
     * 刷新或者上拉加载
     * category 不为空时以分类作为关键词
     */
    public void doRefreshOrLoadMore(String category, String key, String type, int pageSize, int pageNum, @NonNull BaseCallback<SearchPageBean<SearchShopBean>> callbackShop, @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callbackGoods) {
        // Key and location are filled first. A non-empty category then overwrites key, which gives
        // the same final map as doAccurateSearch.
        Map<String, String> extra = new HashMap<>();
        extra.put("key", key);
        extra.put("searchPage", String.valueOf(pageNum));
        extra.put("searchSize", String.valueOf(pageSize));
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            extra.put("lon", String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.longitude));
            extra.put("lat", String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.latitude));
        } else if (AddressHelper.getInstance().getmBDLocation() != null) {
            extra.put("lon", String.valueOf(AddressHelper.getInstance().getmBDLocation().getLongitude()));
            extra.put("lat", String.valueOf(AddressHelper.getInstance().getmBDLocation().getLatitude()));
        }
        if(!TextUtils.isEmpty(category)){
            extra.put("key",category);
            extra.put("fileId","categoryId");
        }
        // An empty result here fails both callbacks, just as the accurate search does.
        String searchKey = stringFilter(extra.get("key"));// 过滤关键词中的特殊字符
        if (searchKey.equalsIgnoreCase("")) {
            ToastShow.toastShow("key error", Toast.LENGTH_SHORT);
            if (callbackShop != null) {
                callbackShop.fail(-1000, null, ContextRefUtil.getAppContext().getString(R.string.keyword_unuseful));
            }
            if (callbackGoods != null) {
                callbackGoods.fail(-1000, null, ContextRefUtil.getAppContext().getString(R.string.keyword_unuseful));
            }
            return;
        }
        extra.put("key", searchKey);

        // Unlike doAccurateSearch, no hot word is reported here. The Call returned by the helper
        // is discarded.
        if (type.equals(SearchCtrller.SHOP)) {  //店铺搜索
            refreshOrLoadMoreShop(extra, callbackShop);
        } else if (type.equals(SearchCtrller.GOODS)) {  //商品搜索
            refreshOrLoadMoreGoods(extra, callbackGoods);
        }
    }

    /**
     * 刷新或者上拉加载
     */
    public void doRefreshOrLoadMore(String key, String type, int pageSize, int pageNum, @NonNull BaseCallback<SearchPageBean<SearchShopBean>> callbackShop, @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callbackGoods) {
        // The key is put into the map as given. This overload applies neither stringFilter nor the
        // empty-key check, and it has no category handling.
        Map<String, String> extra = new HashMap<>();
        extra.put("key", key);
        extra.put("searchPage", String.valueOf(pageNum));
        extra.put("searchSize", String.valueOf(pageSize));
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            extra.put("lon", String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.longitude));
            extra.put("lat", String.valueOf(PoiSearchHelper.getInstance().getmPoiInfo().location.latitude));
        } else if (AddressHelper.getInstance().getmBDLocation() != null) {
            extra.put("lon", String.valueOf(AddressHelper.getInstance().getmBDLocation().getLongitude()));
            extra.put("lat", String.valueOf(AddressHelper.getInstance().getmBDLocation().getLatitude()));
        }

        if (type.equals(SearchCtrller.SHOP)) {  //店铺搜索
            refreshOrLoadMoreShop(extra, callbackShop);
        } else if (type.equals(SearchCtrller.GOODS)) {  //商品搜索
            refreshOrLoadMoreGoods(extra, callbackGoods);
        }
    }

    /**
     * 店铺搜索
     */
    private Call searchShop(@NonNull Map<String, String> extra, @NonNull BaseCallback<SearchPageBean<SearchShopBean>> callback) {
        // Creates the shop query service, enqueues the call asynchronously with the caller's
        // callback, and returns the Call so the caller can cancel it.
        QueryShopService queryShopService = RequestCenter.get().create(QueryShopService.class);
        Call<VitoJsonTemplateBean<SearchPageBean<SearchShopBean>>> call = queryShopService.query(extra);
        call.enqueue(callback);
        return call;
    }

    /**
     * 商品搜索
     */
    private Call searchGoods(@NonNull Map<String, String> extra, @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callback) {
        // Same flow as searchShop, but through QueryGoodsService, whose results are goods pages.
        QueryGoodsService queryGoodsService = RequestCenter.get().create(QueryGoodsService.class);
        Call<VitoJsonTemplateBean<SearchPageBean<SearchGoodsBean>>> call = queryGoodsService.query(extra);
        call.enqueue(callback);
        return call;
    }

    /**
     * 店铺内商品搜索
     */
    private Call searchCom(@NonNull Map<String, String> extra, @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callbackCom) {
        // Sends the shop-scoped goods map built by GetData through QueryGoodsBySearchService.
        QueryGoodsBySearchService queryGoodsService = RequestCenter.get().create(QueryGoodsBySearchService.class);
        Call<VitoJsonTemplateBean<SearchPageBean<SearchGoodsBean>>> call = queryGoodsService.query(extra);
        call.enqueue(callbackCom);
        return call;
    }

    /**
     * 店铺上拉加载
     */
    private Call refreshOrLoadMoreShop(@NonNull Map<String, String> extra, @NonNull BaseCallback<SearchPageBean<SearchShopBean>> callbackShop) {
        // Uses the same service and query as searchShop; only the callers differ.
        QueryShopService queryShopService = RequestCenter.get().create(QueryShopService.class);
        Call<VitoJsonTemplateBean<SearchPageBean<SearchShopBean>>> call = queryShopService.query(extra);
        call.enqueue(callbackShop);
        return call;
    }

    /**
     * 商品上拉加载
     */
    private Call refreshOrLoadMoreGoods(@NonNull Map<String, String> extra, @NonNull BaseCallback<SearchPageBean<SearchGoodsBean>> callbackGoods) {
        // Uses the same service and query as searchGoods.
        QueryGoodsService queryGoodsService = RequestCenter.get().create(QueryGoodsService.class);
        Call<VitoJsonTemplateBean<SearchPageBean<SearchGoodsBean>>> call = queryGoodsService.query(extra);
        call.enqueue(callbackGoods);
        return call;
    }

    /** 上报搜索热词 */
    private void addHotWord(String key, String shopType) {
        // Fire-and-forget reporting: the outcome is only logged and never reaches the search
        // callbacks. The search request is enqueued independently of it.
        AddHotWordService hotWordService = RequestCenter.get().create(AddHotWordService.class);
        hotWordService.add(key, shopType).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String msg) {
                Log.d(TAG, "添加关键词成功");
            }

            @Override
            public void fail(int code, @Nullable Object data, @Nullable String msg) {
                // A data-error response code is logged with the same success message. Other
                // failure codes are logged as errors together with the server message.
                if (code == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR) {
                    Log.d(TAG, "添加关键词成功");
                } else {
                    Log.e(TAG, "添加关键词失败:  " + msg);
                }
            }
        });
    }

    //将特殊字符替换为空格并去掉首尾空白
    private static String stringFilter(String str) throws PatternSyntaxException {
        // Character class covering common ASCII punctuation and full-width punctuation. Letters,
        // digits, spaces, hyphens and underscores are not matched, so they pass through unchanged.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Each matched character becomes one space rather than being removed, so "a,b" yields "a
        // b". Trimming then drops the spaces that matches at either end leave behind.
        return m.replaceAll(" ").trim();
    }
}
