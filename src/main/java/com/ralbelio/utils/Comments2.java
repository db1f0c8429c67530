/*
 * Collects the app's shared configuration as static members of one class: server endpoint paths, a
 * few absolute URLs, string keys, size limits, and mutable runtime state such as location,
 * address, device token and visitor flag. Most endpoint paths are relative with no leading slash,
 * so they fit after a root that ends in "/", such as BASE_URL or ROOT_URL. Class initialization
 * runs the field initializers and the static block in textual order, which fills the two
 * code-to-label maps and builds the community URLs from ROOT_URL. The static final String literals
 * are compile-time constants, so the Java compiler copies them into the classes that use them, and
 * changing one means recompiling those classes. The non-final statics are plain shared variables
 * with no locking, so any code that writes them changes what every other reader sees.
 */
package com.ralbelio.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so callers use the class name directly and never need an instance.
 */
public class Comments2 {

    public static final String AGREEMENT_SALE = "ecs/shop/coupon/findProCouponList.htm";
    //商品 优惠券
    public static final String SHOP_GOODS_COUPON = "ecs/shop/couponApp/findCouponListByType.htm";
    //获取优惠券
    public static final String SHOP_GET_COUPON = "ecs/shop/couponApp/saveUserCoupon.htm";

    /**
     * Private and non-final, so only this class can read or reassign it; it starts with the same
     * root as the public BASE_URL constant.
     */
    private static String BASE_URL_PROPERTY = "http://wy.property.example/";
    public static final String UPDATE_DEVICE_TOKEN = "base/msg/mq/updUserDeviceInfo.htm";
    //获取电量信息
    public static final String ELECTRICITY_INFO_QUERY = "pro/cost/proSmartTable/queryEleInfo.htm";
    //提交电费订单
    public static final String ELECTRICITY_ORDER_COMMIT = "pro/cost/proSmartTable/subEleOrder.htm";
    /**
     * Holds the same path as ELECTRICITY_ORDER_COMMIT, so a request built from either constant
     * reaches the same endpoint; editing one does not change the other.
     */
    public static final String ELECTRICITY_SUB_ORDER = "pro/cost/proSmartTable/subEleOrder.htm";
    //提交水费订单
    public static final String WATER_ORDER_COMMIT = "pro/cost/proSmartTable/subWaterOrder.htm";
    //提交燃气订单
    public static final String GAS_ORDER_COMMIT = "pro/cost/proSmartTable/subCngOrder.htm";
    //获取支付状态
    public static final String PAY_ORDER_INFO_URL = "/pro/cost/proSmartTable/payOrderInfoByMobile.htm";
    /**
     * Same action name as PAY_ORDER_INFO_URL, but under the proPayMent controller rather than
     * proSmartTable; PAY_ORDER_MALL is the same action under the ecs order module.
     */
    public static final String PAY_ORDER_BY_MOBILE = "pro/cost/proPayMent/payOrderInfoByMobile.htm";
    public static final String PAY_ORDER_MALL = "ecs/order/ecsPayOrder/payOrderInfoByMobile.htm";
    public static final String SMART_PAYMENT_URL = "pro/cost/proSmartTable/paySmartSWpay.htm";
    /**
     * Absolute URL rather than a relative path, equal to BASE_URL followed by the proPayMent
     * payRollBack action; the trailing "?" means query parameters are appended directly after it.
     */
    public static final String PAY_WX_PROPERTY = "http://wy.property.example/pro/cost/proPayMent/payRollBack.htm?";
    /**
     * Shop-side counterpart of PAY_WX_PROPERTY: same root and the same payRollBack action, but
     * under the ecs order controller, and also ending in "?".
     */
    public static final String PAY_WX_SHOP = "http://wy.property.example/ecs/order/ecsPayOrder/payRollBack.htm?";
    public static final String PAY_ZFB_DETAIL = "http://wy.property.example/payment/smkPayOrder/payPlipayBack.htm";
    //是否显示待定位图层
    public static boolean SHOW_LOCATING_POS = true;
    //首页是否显示商家列表
    public static boolean HOME_NEARBY_LIST = false;
    //获取验证码
    public static final String SEND_CODE = "pro/cost/proSmartTable/sendValidateCode.htm";
    /**
     * Absolute map-service address ending in "?", so callers append their own
     * coordinate-conversion parameters directly.
     */
    public static final String BD_MAP_GC_BD = "http://api.map.baidu.com/geoconv/v1/?";//坐标转换
    /**
     * Ends with "address=", so the text appended by the caller becomes the value of the address
     * parameter of this geocoding request.
     */
    public static final String ADDRESS_GET_ID = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&output=json&address=";
    public static final String BAIDU_PHONE_URL = "http://mobsec-dianhua.baidu.com/";//获取百度手机大脑号码
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_KEY1 = "123456789";
    //提交缴费订单
    public static final String SUB_ORDER = "pro/cost/proPayMent/payOrderSWpay.htm";
    public static final String SUB_ORDER_MALL = "ecs/order/ecsPayOrder/payOrderSWpay.htm";
    //充值卡冲值
    public static final String CHONGZHI_CARD = "pro/cost/proSmartTable/queryRecDetails.htm";
    //消费历史
    public static final String CONSUMER_HISTORY = "pro/cost/proSmartTable/queryConDetails.htm";
    //智能保修
    public static final String DEVICES_SERVICE = "pro/propertyStatistics/devicesSummaries/queryDevicesRepairs.htm";
    /**
     * Same devicesSummaries controller as DEVICES_SERVICE, but it queries a top-ten list rather
     * than repair records.
     */
    public static final String DEVICES_REPAIRS = "pro/propertyStatistics/devicesSummaries/queryCommTopTen.htm";
    //员工详细
    public static final String MY_SYSTEM_WORK_SIGN = "pro/propertyStatistics/devicesSummaries/queryCompUserStatus.htm";
    //系统服务日志
    public static final String MY_ELECTRICITY_SERVICE = "pro/propertyStatistics/showPropertyStatistics/queryCommerceServiceData.htm";
    //系统签单量
    public static final String MY_SYSTEM_ORDER_NUM = "pro/propertyStatistics/showPropertyStatistics/queryProComPayOrder.htm";
    //在台人数
    public static final String MY_SYSTEM_ON_LINE_NUM = "pro/propertyStatistics/showPropertyStatistics/findOrderStatisticsByCity.htm";
    //系统排名
    public static final String MY_SYSTEM_RANK = "pro/propertyStatistics/showPropertyStatistics/queryProComRankingList.htm";
    //公司物业费用
    public static final String COMPANY_FEES = "pro/propertyStatistics/showPropertyStatistics/findCommStandardInfo.htm";

    public static final String COMMUNITY_PAYMENT = "pro/cost/proUserCost/queryHouseCost.htm";
    /**
     * Holds the same path as PROPERTY_USER_FEES; the two are separate constants, so changing one
     * leaves the other on the old path.
     */
    public static final String CHARGES_COMMUNID = "pro/propertyStatistics/showPropertyStatistics/findChargeSeoccupancyRatio.htm";
    //系统用户
    public static final String SYSTEM_NUM = "pro/propertyStatistics/loginCountSummaries/queryLoginCount.htm";
    /**
     * Holds the same path as PROPERTY_QUALIFICATION_STATISTICS.
     */
    public static final String PROPERTY_COMPANY_QUALIFICATION = "pro/propertyStatistics/showPropertyStatistics/queryProComQuaAnalyse.htm";
    public static final String OWNER_COMPLAINT = "pro/propertyStatistics/projectstats/queryComplainStats.htm";
    public static final String PROPERTY_USER_STSTEM = "pro/propertyStatistics/loginCountSummaries/queryLoginCountOwnerTopTen.htm";
    public static final String PROPERTY_USER_FEES = "pro/propertyStatistics/showPropertyStatistics/findChargeSeoccupancyRatio.htm";
    public static final String GOODS_PAY_POWER = "pro/propertyStatistics/projectstats/queryGoodsBuy.htm";
    public static final String COMMUNITY_STLECT = "pro/comm/proCommunity/getMyCommunitySelect.htm";
    public static final String PROPERTY_QUALIFICATION_STATISTICS = "pro/propertyStatistics/showPropertyStatistics/queryProComQuaAnalyse.htm";
    public static final String PROJECT_MESSAGE_STATISTICS = "pro/propertyStatistics/projectstats/queryProjectStats.htm";
    public static final String COMPANY_DETAIL = "pro/propertyStatistics/showPropertyStatistics/findCompanyInfo.htm";
    /**
     * Holds the same basecode getType path as GET_ORDER_TYPE; what type list comes back depends on
     * the request parameters, not on the path.
     */
    public static final String CANCEL_ORDER_TYPE = "base/authoriza/basecode/getType.htm";
    public static final String MY_ELECTRICITY_RUN = "pro/propertyStatistics/showPropertyStatistics/queryCommercePlatformDate.htm";
    public static final String MY_INVITE_CODE = "base/authoriza/user/getReferalCode.htm";
    /**
     * Ends in "?", like MY_PAY_FEES_DETAILS below, so query parameters go straight after it
     * without another separator.
     */
    public static final String MY_PAY_FEES = "pro/order/payCostOrder/queryProOrderByUser.htm?";
    public static final String MY_PAY_FEES_DETAILS = "pro/order/payCostOrder/queryProOrderDetailByChargeids.htm?";
    //帮助反馈
    public static final String SERVER_CUSTOM = "ecs/service/service.HTML";
    public static final String MY_SYSTEM_MANAGE = "base/monitor/systemMonitor/getAllMonitor.htm";
    public static final String COMMUNITY_HOUSE = "pro/propertyStatistics/houseStatistics/findHouseamount.htm";
    public static final String COMMUNITY_CART = "pro/propertyStatistics/parkingStatistics/findParkingamount.htm";
    public static final String COMMUNITY_PEOPLE = "pro/propertyStatistics/guardStatistics/findGuardamount.htm";
    public static final String COMMUNITY_INFORMATION = "pro/propertyStatistics/communityStatistics/findCommunityamount.htm";
    public static final String SHOP_BUSINESS = "pro/propertyStatistics/businesscheck/queryBusinessCheck.htm";
    public static final String MY_WUYE_FENBU_PATH_NET = "pro/propertyStatistics/showPropertyStatistics/findCommStatisticByCity.htm";
    public static final String MY_WUYE_JIAOFEI_PATH_NET = "pro/propertyStatistics/showPropertyStatistics/findOrderStatisticsByCity.htm";
    /**
     * Already carries the query parameter cycle=year, so any further parameters must be joined
     * with "&" rather than "?".
     */
    public static final String MY_XITONG_SHIYONG_PATH_NET = "pro/propertyStatistics/showPropertyStatistics/findSysLogAndUserCount.htm?cycle=year";
    /**
     * Holds the same path as COMMUN_NAME_SEARCH.
     */
    public static final String MY_COMPANY_SEARCH = "base/authoriza/conmonData/queryDataNoCache.htm";
    public static final String NOTIFICATION_LIST_PATH = "base/authoriza/notice/queryNoticeByPage.htm";
    public static final String NOTIFICATION_READ_PATH = "base/authoriza/notice/readNotice.htm";
    public static final String NOTIFICATION_NO_READ_NUM_PATH = "base/authoriza/notice/getNoReadNum.htm";
    //        我的关注店铺
    public static final String SHOP_MY_COLLECT = "ecs/userAttShop/queryAttShopByUserId.htm";
    //        添加关注店铺
    public static final String SHOP_COLLECT = "ecs/userAttShop/addUserAttShop.htm";
    //        取消关注店铺
    public static final String SHOP_COLLECT_WAIT = "ecs/userAttShop/delUserAttShop.htm";
    //          获取我的优惠券
    public static final String SHOP_MY_COUPON = "ecs/shop/couponApp/findUserCouponList.htm";
    //        历史搜索(热门关键字)
    public static final String SEARCH_HOTWORD_PATH = "ecs/common/ecsKeyword/queryKeyword.htm";
    //        添加历史搜索
    public static final String ADD_HOTWORD = "ecs/common/ecsKeyword/saveKeyword.htm";
    //        查询搜索地址距离
    public static final String SEARCH_ADDRESS_DISTANCE = "ecs/user/ecsUserAddress/queryUserAddressByUserId.htm";
    public static final String QUERY_BBS_DETAIL_URL = "pro/bbs/mananger/queryBbsManagerById.htm";
    //   优惠券使用场景
    public static final String PER_GEN_ORDER = "ecs/cart/cart/queryCartCouponScene.htm";
    //    生成订单接口
    public static final String GEN_ORDER = "ecs/order/generateOrder/addOrder.htm";
    //    搜索所有商品
    public static final String SEARCH_GOODS = "ecs/es/search/queryGoods.htm";
    //    搜索所有店铺
    public static final String SEARCH_SHOP = "ecs/es/search/queryShop.htm";
    //    提交评价
    public static final String COMMIT_RATE = "ecs/comment/comment/saveComment.htm";
    /**
     * Reads the comments for a goods item from the same controller that COMMIT_RATE writes to.
     */
    public static final String GOODS_RATE = "ecs/comment/comment/findCommentsByGoods.htm";
    //    查询对应分类底下的商品
    public static final String SEARCH_COM = "ecs/es/search/queryGoodsBySearch.htm";
    //     获取订单状态
    public static final String ORDER_STATUS = "ecs/order/generateOrder/queryOrderStatus.htm";
    //      获取星星评级
    public static final String QUERY_RATE = "ecs/comment/comment/queryComment.htm";
    //        搜索店铺信息--小类底下所有商品详情
    public static final String SHOP_INFO = "ecs/ecsShop/queryShopInfo.htm";
    //        搜索店铺信息---越过分类列表商品分类与分类详情
    public static final String SHOP_BIG_CATEGORY = "ecs/goods/ecsGoods/queryShopInfo.htm";
    /**
     * Sibling of SHOP_BIG_CATEGORY on the ecsGoods controller, narrowed to goods by category.
     */
    public static final String SHOP_SMALL_CATEGORY = "ecs/goods/ecsGoods/queryGoodsByCategory.htm";
    public static final String QUERY_SHOP_TYPE = "ecs/ecsShop/queryShopingType.htm";
    public static final String GOODS_INFO = "ecs/goods/ecsGoods/queryGoodsDetail.htm";
    //        根据商品UU查询详情
    public static final String GOOD_STORES_PRICE = "ecs/goods/ecsGoods/queryGoodsStoresPriceByUUID.htm";
    public static final String GUESS_LIKE = "ecs/goods/ecsGoods/queryUserLikeGoods.htm";
    //        推荐商家
    public static final String NEARBY_SHOP_RECOMMEND = "ecs/es/search/queryPlatformRecommendShop.htm";
    //        获取默认地址
    public static final String DELIVERY_ADDRESS_GET_DEFAULT = "ecs/user/ecsUserAddress/queryDefaultEcsUserAddress.htm";
    //        推荐商品
    public static final String NEARBY_GOOD_RECOMMEND = "ecs/goods/ecsGoods/queryAppRecommendGoods.htm";
    //        获取订单消息列表
    public static final String ORDER_MESSAGE_LIST = "ecs/order/generateOrder/queryOrderMsgList.htm";
    //        设置默认地址
    public static final String DELIVERY_ADDRESS_DEFAULT = "ecs/user/ecsUserAddress/setEcsUserAddress.htm";
    //        获取分类商品信息
    public static final String NEARBY_GOODS_INFO_LIST = "ecs/goods/ecsGoods/queryEcsGoodsByParent.htm";
    //      订单详情
    public static final String ORDER_DETAIL = "ecs/order/generateOrder/queryOrderDetail.htm";
    //        获取分类商品信息标题
    public static final String NEARBY_GOODS_INFO_TITLE = "ecs/shop/ecsShopCategory/queryShopEcsCategoryParents.htm";
    //配送地址新增
    public static final String DELIVERY_ADDRESS_ADD = "ecs/user/ecsUserAddress/saveEcsUserAddress.htm";
    //        商品首页推荐
    public static final String NEARBY_GOODS_RECOMMEND = "ecs/goods/goodsRecommend/queryPlatGoodsRecommend.htm";
    //        获取推荐信息列表
    public static final String NEARBY_SHOP_INFO_LIST = "ecs/goods/goodsRecommend/queryPlatGoodsRecommendInfoByParam.htm";
    //       取消订单
    public static final String ORDER_CANCEL = "ecs/order/generateOrder/cancelOrder.htm";
    //        商品配送地址编辑
    public static final String DELIVERY_ADDRESS_EDIT = "ecs/user/ecsUserAddress/updEcsUserAddress.htm";
    //        删除订单
    public static final String ORDER_DELETE = "ecs/order/generateOrder/deleteOrder.htm";
    //        商品配送地址列表
    public static final String DELIVERY_ADDRESS_LIST = "ecs/user/ecsUserAddress/queryEcsUserAddressByPage.htm";
    //       新人加油站
    public static final String NEW_PEOPLE = "ecs/redpacket/activity/queryRedpacketUseLife.htm";
    //        商品配送地址删除
    public static final String DELIVERY_ADDRESS_DELETE = "ecs/user/ecsUserAddress/deleteEcsUserAddress.htm";
    /**
     * Lives under the mngOrder controller, not generateOrder like the other order actions around
     * it.
     */
    public static final String ORDER_REMINDER = "ecs/order/mngOrder/confirmEcsReminder.htm";
    //        商家新增分享接口
    public static final String ADD_SAVE_SHARE = "ecs/share/saveShare.htm";
    public static final String BUY_AGAIN_ORDER = "ecs/order/generateOrder/saveOrderBuyAgain.htm";
    /**
     * A name under "json/" rather than a server module path; how it is resolved depends on the
     * code that loads it, as with the other "json/" constants below.
     */
    public static final String NEARBY_BIG_CATEGORY_PATH = "json/vito_nearby_tab.json";
    //        获取商品的可选尺寸
    public static final String SHOP_GOODS_SIZE = "ecs/goods/ecsGoods/queryGoodsGroAllListByGroId.htm";
    //        获取省市区街道
    public static final String ADDRESS_CITY = "http://wy.property.example/base/authoriza/conmonData/queryData.htm";
    //    登陆接口
    public static final String LOGIN_URL = "base/authoriza/login/userLogin.htm";
    /**
     * Same path as MY_COMPANY_SEARCH.
     */
    public static final String COMMUN_NAME_SEARCH = "base/authoriza/conmonData/queryDataNoCache.htm";
    /**
     * Plain identifiers, not paths; these three constants are fixed names for code to look up by.
     */
    public static final String SEARCH_LOC_HISTROY = "search_Loc_histroy";
    public static final String SEARCH_HISTROY = "search_histroy";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    //        查询订单列表接口
    public static final String MY_ORDER_LIST = "ecs/order/generateOrder/queryOrderShopDetailByUser.htm";
    public static final String NEARBY_SHOP_ = "json/more1.json";
    //      用户获取优惠券类型
    public static final String COUPONNUM_PATH = "ecs/shop/couponApp/findCouponNumByType.htm";
    public static final String MY_TRACK_GOOD = "ecs/goods/ecsGoods/findUserGoodsBrowseByPage.htm";
    public static final String MY_TRACK_SHOP = "ecs/ecsShop/findUserShopBrowseByPage.htm";
    //    查询订单数量
    public static final String ORDER_NUMBER_PATH = "ecs/order/generateOrder/queryOrderShopCountByUser.htm";

    //查询用户地址信息
    public static final String REQUEST_ADDRESS_INFO = "base/authoriza/conmonData/queryData.htm";
    public static final String MANAGER = "json/manager.json";
    //    优惠卷个数
    public static final String BENEFIT_NUMBER_PATH = "ecs/shop/couponApp/findUserCouponCount.htm";
    public static final String ADVERTISE_PATH = "json/vito_advertise.json";
    public static final String ADVERTISE_DETAIL_PATH = "json/vito_advertise_detail.json";
    public static final String SHOP_GOODS_LIST = "json/temp4.json";
    public static final String SHOP_GOODS_RECOMMEND = "json/temp5.json";
    //    升级接口
    public static final String GET_UPDATE_URL = "base/apk/apkManage/checkUpApk.htm";

    public static final String CHECK_TELNEMBUER_URL = "base/authoriza/user/queryUserCount.htm";
    public static final String LOGOUT_URL = "base/authoriza/user/logout.htm";
    public static final String REGISTER_URL = "base/authoriza/user/saveRegisterUser.htm";
    public static final String RESETPWD_URL = "base/authoriza/user/updPwdByMobile.htm";
    //客户修改基本信息提交
    public static final String CHANGE_INFO_PATH = "base/authoriza/user/updateMe.htm";
    /**
     * Same proCommunity controller as COMMUNITY_STLECT, but without the "Select" suffix on the
     * action name.
     */
    public static final String UN_AUTH_COMMUNITYH = "pro/comm/proCommunity/getMyCommunity.htm";
    public static final String QuckEntity_DATA_PATH = "json/vito_quickentity.json";
    public static final String AD_CLICK_NUM_PATH = "ecs/common/ad/updAd.htm";
    //    公共服务
    public static final String HomeContent_DATA_PATH = "json/vito_homecontent.json";
    public static final String NEARBY_SMALL_CATEGORY_PATH = "json/vito_nearby_Info.json";
    /**
     * A separate root from BASE_URL and ROOT_URL; paths for the other roots do not belong after
     * this one.
     */
    public static final String CAREWORKER_BASE_URL = "http://www.careworker.example/";
    // 配置http的根路径
    public static final String BASE_URL = "http://wy.property.example/";
    /**
     * Alternative roots with an explicit port and a "hk.web/" context path; like BASE_URL they end
     * in "/", so the same relative paths fit after them.
     */
    public static final String BASE_URL_TEST = "http://192.168.1.22:8080/hk.web/";
    public static final String TEST_BASE_URL = "http://192.168.1.48:8080/hk.web/";
    /**
     * Ends in "?", so a query string is appended directly.
     */
    public static final String LZ_BASE_URL = "http://zyhs.property.example:8027/hmw/zyhs_mobile/shouye.HTML?";
    public static final String MY_BIG_DATA = "json/vito_big_data.json";
    //    分类资讯列表
    public static final String FG_HOME_DATA = "json/vitohometab.json";
    // 图片资源路径
    public static final String BASE_IMG_PATH = "http://203.0.113.10/lsmon-server/rest/attachApp/qryAttachInfo";
    public static final String SCAN_QRCODE_INFO_PATH = "pro/guard/scanGuard.htm";
    public static final String SEND_QRCODE_INFO_PATH = "pro/guard/saveGuard.htm";
    public static final String SCAN_QRCODE_HiSTROY = "pro/guard/queryLogInfo.htm";
    /**
     * Relative form of UPLOAD_FILE_URL.
     */
    public static final String UPLOAD_FILE = "base/authoriza/fileup/upload.htm";
    public static final String Navigation_DATA_PATH = "json/vito_navigation.json";
    public static final String BannerImage_DATA_PATH = "json/vitoAd.json";
    public static final String COST_LIST_PATH = "json/vito_cost_list.json";
    public static final String SHOP_goods_size = "json/more3.json";
    public static final String MORE_PATH = "json/more.json";
    public static final String MY_INFO_PATH_NO_CAP = "json/vito_my_cap_info.json";
    public static final String NEARBY_SHOP = "json/vito_nearby_shop.json";
    public static final String MY_INFO_PATH = "json/vito_my_info.json";
    public static final String NEARBY_QUICK_SHOP = "json/vito_quick_list.json";
    public static final String PROMOTE_CONFIG = "json/vito_promote.json";

    public static final String NEARBY_PATH = "ecs/goods/ecsCategory/queryEcsCategory.htm";
    public static final String NEARBY_SHOP_PATH = "ecs/es/search/queryNearbyShop.htm";
    //活动分享
    public static final String ACTIVITY_SHARE = "MC/module/activity/activity.html";
    public static final String GOOD_SHARE = "MC/module/commodity/commoditydetailShare.html";
    public static final String SHOP_SHARE = "MC/module/commodity/commodityShare.html";
    //商店搜索
    public static final String SEARCH_RESULT_PATH = "json/vito_search_result_shop.json";
    //商品搜索
    public static final String SEARCH_RESULT_GOOD_PATH = "json/vito_search_result_good.json";
    //家常活动图片
    public static final String ACTIVITY_IMAGE = "pro/bbs/party/queryBbsActivityImg.htm";
    //家常活动状态 已结束
    public static final String ACTIVITY_TYPE_END = "已结束";
    //家常活动状态 已截止
    public static final String ACTIVITY_TYPE_ASOF = "已截止";
    //家常活动状态 已满员
    public static final String ACTIVITY_TYPE_FULL = "已满员";
    //家常活动状态 已报名
    public static final String ACTIVITY_TYPE_HAVESIGN = "已报名";
    //家常活动状态 去报名
    public static final String ACTIVITY_TYPE_SIGN = "去报名";
    /**
     * Stays null until some code assigns a token, so readers must handle null.
     */
    public static String DEVICETAKEN = null;
    //推广活动--没有活动
    public static final String PROMOTE_TYPE_NORMAL = "null";
    //推广活动 -- 秒杀
    public static final String PROMOTE_TYPE_SECKILL = "秒杀";
    //推广活动 -- 直降
    public static final String PROMOTE_TYPE_CUT = "直降";
    //用户是否为访客
    public static boolean ISVISITOR = false;
    /**
     * Mutable sizes; GUESS_COLUM_NUM is 3, unlike the final GOODS_COLUM_NUM, which is 4.
     */
    public static int GUESS_PAGE_SIZE = 6;
    public static int GUESS_PAGE_LIMIT = 3;
    public static int GUESS_COLUM_NUM = 3;
    /**
     * Created at declaration and filled in the static block; it is public and mutable, so any
     * caller can add or remove entries, and a lookup of an unknown code returns null.
     */
    public static Map<String, String> promoteTypeMap = new HashMap<>();
    /**
     * Left null by its declaration and assigned inside the static block; class initialization
     * finishes that block before other classes can read the field, so they see a map unless some
     * code later reassigns it.
     */
    public static Map<String, String> activityTypeMap;

    static {
        // Maps promotion codes to labels; for example, get("10000102") returns
        // PROMOTE_TYPE_SECKILL and get("10000101") returns PROMOTE_TYPE_CUT. Codes are compared as
        // strings, so a key such as "01" would not find the entry for "1".
        promoteTypeMap.put("1", PROMOTE_TYPE_NORMAL);
        promoteTypeMap.put("10000101", PROMOTE_TYPE_CUT);
        promoteTypeMap.put("10000102", PROMOTE_TYPE_SECKILL);
        activityTypeMap = new HashMap<>();
        // Activity codes run from "1" to "5"; for example, get("2") returns ACTIVITY_TYPE_ASOF,
        // while get("6") returns null because no entry exists.
        activityTypeMap.put("1", ACTIVITY_TYPE_END);
        activityTypeMap.put("2", ACTIVITY_TYPE_ASOF);
        activityTypeMap.put("3", ACTIVITY_TYPE_FULL);
        activityTypeMap.put("4", ACTIVITY_TYPE_HAVESIGN);
        activityTypeMap.put("5", ACTIVITY_TYPE_SIGN);
    }

    /**
     * Boxed Double, so it is null until assigned; unboxing it into a double before then throws
     * NullPointerException.
     */
    public static Double Latitude;
    public static Double Longitude;
    public static String ADDRESSNOW;
    /**
     * Null until assigned; ADDRESSNOW, above, is kept as a separate value.
     */
    public static String ADDRESS;
    /**
     * Defaults to false until code sets it.
     */
    public static boolean HASHOUSE;
    // 网络请求公共的根路径
    public static String ROOT_URL = "http://www.citysvc.example/";

    /**
     * Defaults to false.
     */
    public static boolean NOREFLASH;
    /**
     * Fixed names; fun_CommunityNewsId and fun_CommunityInfocode are concatenated literally into
     * COMMUNITY_NEWS_DETAIL.
     */
    public static final String fun_CommunityNewsId = "getNewsId";
    public static final String fun_CommunityInfocode = "getInfoCode";
    // 内部赋值传参名
    public static final String fun_Communitycode = "getCommunityCode";
    public static final String fun_CommunityName = "getCommunityName";

    /**
     * Computed once at class load from ROOT_URL's value at that time; assigning ROOT_URL later
     * does not rebuild it.
     */
    public static String COMMUNITYBASE = ROOT_URL + "sqpd/inforacq/getSqfwList.html";
    /**
     * After ROOT_URL, the value reads
     * "swcs/html/community/detaile.HTML?id=getNewsId&code=getInfoCode", because the two fun_
     * constants are joined in as literal text; like COMMUNITYBASE, it is fixed at class load.
     */
    public static String COMMUNITY_NEWS_DETAIL = ROOT_URL + "swcs/html/community/detaile.HTML?id=" + fun_CommunityNewsId + "&code=" + fun_CommunityInfocode;
    /**
     * A column count of 4 for goods, compared with GUESS_COLUM_NUM, which starts at 3.
     */
    public static final int GOODS_COLUM_NUM = 4;
    /**
     * 商品图片最大选择数
     */
    public static final int IMG_PICKER_MAX = 8;
    /**
     * 售后申请图片最大选择数
     */
    public static final int SERVICE_IMG_PICKER_MAX = 5;
    /**
     * Shares its value of 5 with SERVICE_IMG_PICKER_MAX, as a separate constant.
     */
    public static final int RATE_IMG_COL_MAX = 5;
    /**
     * String keys rather than endpoint paths; the key text differs from the constant names, for
     * example USERID is "loginid".
     */
    public static final String USERID = "loginid";
    public static final String PASSWORD = "password";
    public static final String TELNUMBER = "telnumber";
    public static final String AUTOLOGIN = "isAutoLogin";
    public static final String REMEMBERPASSWORD = "isRememberPassword";
    /**
     * Endpoint paths resume here after the key names above.
     */
    public static final String UN_READ = "pro/bbs/comment/queryUnreadCount.htm";
    public static final String QUERY_BBS_LIST_URL = "pro/bbs/mananger/queryUserBbsManagerByPage.htm";
    public static final String GET_TIME_STAMP_URL = "base/authoriza/login/getTimestamp.htm";
    public static final String AD_IMG_PATH = "ecs/common/ad/getAd.htm";
    public static final String AD_ITEM_PATH = "ecs/common/ad/getSubAd.htm";
    public static final String AD_SHOP_PATH = "ecs/ecsShop/queryShop.htm";
    public static final String AD_GOODS_PATH = "ecs/goods/ecsGoods/queryGoods.htm";
    public static final String COMMUNITY_AD_IMG_PATH = "ecs/ecsAd/queryHomePage.htm";
    /**
     * Holds the same getModule path as MORE; HOME_MORE is the getModuleMore variant.
     */
    public static final String NAVIGATION_URL = "ecs/common/module/getModule.htm";
    public static final String HOME_MESSAGE = "ecs/common/ecsNews/queryEcsNewsForApp.htm";
    public static final String HOME_ELEGANT = "ecs/common/ecsNews/queryActivityNewsForApp.htm";
    public static final String HOME_VIEW = "json/home_view.json";
    public static final String HOME_LIFE = "json/vito_money.json";
    public static final String HOME_GETINFO = "pro/cost/proUserInfo/queryUserDept.htm";
    //    功能配置文件
    public static final String HOME_MORE_FUN_CONFIG = "json/HomeMoreActions.json";
    public static final String HOME_VIEW_IMAGE = "ecs/shop/speityRec/queryPlatShopSpeityList.htm";
    public static final String MORE = "ecs/common/module/getModule.htm";
    public static final String HOME_MORE = "ecs/common/module/getModuleMore.htm";
    /**
     * Cart actions; the shop-level and item-level checked-status updates and deletion appear
     * further down.
     */
    public static final String SHOP_CART_LIST = "ecs/cart/cart/queryCartGoods.htm";
    public static final String SAVE_GOODS_CART = "ecs/cart/cart/saveCartGoods.htm";
    public static final String UPDATE_CART = "ecs/cart/cart/updateCartGoods.htm";
    public static final String SIGN_HISTORY_PATH = "ecs/user/ecsUserIntegral/queryEcsUserIntegralByPage.htm";
    public static final String SIGN_COMMIT_PATH = "ecs/user/ecsUserIntegral/saveUserIntegral.htm";

    /**
     * Page size of 15, separate from GUESS_PAGE_SIZE, which starts at 6.
     */
    public static final int PAGE_SIZE = 15;

    public static final String GOODS_SHOP_NUM = "ecs/goods/ecsGoods/queryRepertoryByGoods.htm";

    /**
     * Fixed ids: MICRO_BASE_ID has no numeric suffix, unlike the two that follow.
     */
    public static final String MICRO_BASE_ID = "MICROBUS";
    public static final String MICRO_BASE_ID_001 = "MICROBUS001";
    public static final String MICRO_BASE_ID_002 = "MICROBUS002";

    public static final String BIKE_BASE_ID = "BIKE001";
    public static final String BIKE_DETAIL_ID = "BIKE002";

    /**
     * The numbering runs opposite to the bike pair: the base id is "PK002" and the detail id is
     * "PK001".
     */
    public static final String PARK_BASE_ID = "PK002";
    public static final String PARK_DETAIL_ID = "PK001";

    /**
     * PREFERENCES_NAME and BADGE_NAME are name strings, and mBadgeTypes lists the badge categories
     * they go with.
     */
    public static final String PREFERENCES_NAME = "Badge";

    /**
     * Non-final array, so both the reference and its elements can be changed; index 0 holds
     * "system" and index 1 holds "community".
     */
    public static String[] mBadgeTypes = new String[]{"system", "community"};
    public static final String BADGE_NAME = "badgeNumber";

    public static final int START_WAIT_TIME = 3000;

    public static final String PREPAID_MONTH = "base/authoriza/conmonData/queryData.htm";
    //        获取充值金额
    public static final String PREPAID_INFO = "pro/cost/proItemStandard/queryUserHouseStandard.htm";
    //        获取充值金额
    public static final String PARKING_PREPAID_INFO = "pro/cost/proItemStandard/queryUserParkStandard.htm";
    /**
     * Caps the location history count at 10, a separate limit from PAGE_SIZE.
     */
    public static final int MAX_HISTORY_LOC_COUNT = 10;


    /**
     *      服务相关
     *
     */
    //        服务业务类型
    public static final String SERVICE_GET_REFUNDITEM_LIST = "ecs/order/refund/queryRefundItemList.htm";
    //        服务商品列表
    public static final String SERVICE_GOODS_LIST = "ecs/order/refund/queryRefundGoodsList.htm";
    //        服务信息提交
    public static final String SERVICE_COMMIT = "ecs/order/refund/saveRefundInfo.htm";
    //        服务状态列表
    public static final String SERVICE_GET_STATUS_LIST = "ecs/order/refund/queryRefundItemDetail.htm";
    //        服务退款金额
    public static final String SERVICE_REFUND_MONEY = "ecs/order/refund/queryRefundItemMoney.htm";
    //        服务撤销接口
    public static final String SERVICE_CANCEL_COMMIT = "ecs/order/refund/updateRefundCancel.htm";
    /**
     * 配置网关
     */
    public static final String COMMOM_SERVER_REQ_URL = "http://www.citysvc.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do";
    /**
     * A different action from SEND_CODE and RESERT_YKT_LOSE, which both reach sendValidateCode.
     */
    public static final String SMS_URL = "base/authoriza/user/sendSms.htm";
    public static final String Config_addfriend_url = "";
    public static final String Config_delfriend_url = "";
    public static final String Config_contactdetail_url = "";
    public static final String VERIFY_TELEPHONE = "pro/comm/proCommunity/checkMobile.htm";
    /**
     * Same path as CANCEL_ORDER_TYPE.
     */
    public static final String GET_ORDER_TYPE = "base/authoriza/basecode/getType.htm";
    //      获取智能停车验证
    public static final String PARKING_MONEY = "pro/swht/proParkingLot/validateParking.htm";
//    获取水费列表
    public static final String WATER_BILLS = "pro/cost/proSmartTable/queryWater.htm";
    /**
     * Sibling queries of WATER_BILLS on the proSmartTable controller, for gas and electricity.
     */
    public static final String GAS_BILLS = "pro/cost/proSmartTable/queryCng.htm";
    public static final String ELECTRICITY_BILLS = "pro/cost/proSmartTable/queryEle.htm";
    public static final String RESERT_PASSWORD_WKT = "pro/cost/proSmartTable/wteditPwd.htm";
    public static final String YKT_LOSE = "pro/cost/proSmartTable/lossReport.htm";
    /**
     * Same path as SEND_CODE.
     */
    public static final String RESERT_YKT_LOSE = "pro/cost/proSmartTable/sendValidateCode.htm";
    //     社会活动详细
    public static final String SOCIAL_ACTIVITY_DETAIL = "pro/bbs/party/queryActivityInfoById.htm";
    //        发起讨论
    public static final String SOCIAL_ACTIVITY_SEND_DISCUSS = "pro/bbs/party/saveCommentActivity.htm";
    //        报名提交
    public static final String SOCIAL_ACTIVITY_COMMIT = "pro/bbs/party/saveJoinActivity.htm";
    public static final String SOCIAL_ACTIVITY_LIST = "pro/bbs/party/queryActivityListByParam.htm";
    public static final String SOCIAL_ACTIVITY_TITLE = "pro/bbs/party/queryActivityTypeList.htm";
    public static final String PAYMENT_STARTTIME = "pro/cost/proItemStandard/queryStrandardEndTime.htm";
    //缴费订单拉取
    public static final String PAYMENT_ORDER = "payment/payOrder/findPayListByType.htm";
    //缴费历史账单
    public static final String PAYMENT_HISTORY = "payment/payOrder/queryPayInfoHis.htm";
    //缴费历史账单详情
    public static final String PAYMENT_HISTORY_DETAIL = "pro/cost/proPayMent/queryCostDetailHis.htm";
    public static final String PAYMENT_ORDER_DETAIL = "pro/cost/proPayMent/queryCostDetail.htm";
    public static final String PAYMENT_HOUSE_MONEY = "pro/cost/proChargese/queryHouseChargePayUp.htm";
    //        查询停车费
    public static final String PARKING_PAYMENT = "pro/cost/proUserCost/queryParkCost.htm";
    //      查询房产信息
    public static final String QUERY_USER_HOUSES = "pro/cost/proUserInfo/queryUserHouses.htm";
    //      查询停车位
    public static final String QUERY_USER_PARKING = "pro/cost/proUserInfo/queryUserParks.htm";
    //        消除缓存中的预支付
    public static final String DEL_USER_HOUSES = "pro/cost/proUserCost/deletePreCost.htm";
    //        提交往预缴费日志里错入数据
    public static final String SAVE_PREPAID = "pro/cost/proUserCost/savePreCost.htm";
    /**
     * Updates the checked status for a whole shop's cart goods; UPDATE_GOODS_CART_CHECK is the
     * variant without "ByShop".
     */
    public static final String UPDATE_GOODS_CART_CHECK_SHOP = "ecs/cart/cart/updateCartGoodsCheckedStatusByShop.htm";
    public static final String UPDATE_GOODS_CART_CHECK = "ecs/cart/cart/updateCartGoodsCheckedStatus.htm";
    public static final String DELETE_GOODS_CART = "ecs/cart/cart/deleteCartGoods.htm";
    /**
     * Same path as BUILDING_LIST_PATH.
     */
    public static final String PAY_HEAT_SELECT = "pro/comm/proCommunity/queryMyCommunity.htm";
    public static final String PAY_HEAT_IS_NAME = "pro/comm/proHouse/checkHouseUserName.htm";
    public static final String PAY_HEAT_HEATING = "pro/cost/proUserCost/queryHouseHeatingCost.htm";
    public static final String QUERY_HOUSE_PAID = "pro/cost/proChargese/queryHouseChargeMonthByStimeM.htm";
    public static final String BUILDING_LIST_PATH = "pro/comm/proCommunity/queryMyCommunity.htm";
    public static final String GOODS_ADD_DATA = "pro/instrument/proOutManage/save.htm";
    public static final String PROPERTY_WATER_MONEY = "pro/propertyStatistics/showPropertyStatistics/findHdropowerChargeseInfo.htm";
    /**
     * Starts with "/", like PAY_ORDER_INFO_URL, so appending it to a root ending in "/" gives a
     * double slash.
     */
    public static final String KAI_MEN_DATA = "/pro/ytGarden/door/open.htm";
    /**
     * Equals BASE_URL + UPLOAD_FILE, written out in full.
     */
    public static final String UPLOAD_FILE_URL = "http://wy.property.example/base/authoriza/fileup/upload.htm";
    public static final String GIVE_LIKE_URL = "pro/bbs/mananger/giveLike.htm";
    public static final String DELETE_BBS_URL = "pro/bbs/mananger/deleteBbsManagerById.htm";
    public static final String SAVE_BBS_URL = "pro/bbs/mananger/saveBbsManager.htm";
    public static final String REVIEW_BBS_URL = "pro/bbs/mananger/queryCheckBbsManagerList.htm";
    /**
     * Uses the "pro/party/bbs" prefix, like DELETE_COMMENT_URL, while the other bbs actions here
     * start with "pro/bbs".
     */
    public static final String REPORT_BBS_URL = "pro/party/bbs/saveInform.htm";
    public static final String DELETE_COMMENT_URL = "pro/party/bbs/deleteBBSReplyByClient.htm";
    //    反馈备注保存
    public static final String SAVE_BBS_COMMENT_URL = "pro/bbs/comment/saveBbsComment.htm";
    //    反馈备注列表
    public static final String BBS_COMMENT_LIST_URL = "pro/bbs/comment/queryBbsCommentByPage.htm";
    //     跳转定位
    public static final String COMM_LOCATION = "pro/comm/proCommunity/positionMyCommunity.htm";
    //设置为当前小区
    public static final String SET_DEFAULT_COMMUNITY = "pro/comm/proCommunity/setMyCommunity.htm";
    //删除小区
    public static final String DELETE_COMMUNITY = "pro/comm/proCommunity/delMyCommunity.htm";

    /**
     * Adds a community; SET_DEFAULT_COMMUNITY and DELETE_COMMUNITY above act on the same
     * proCommunity controller.
     */
    public static final String AUTH_COMMUNITY = "pro/comm/proCommunity/saveMyCommunity.htm";
    //修改密码
    public static final String CHAGE_PWD = "base/authoriza/user/updPsd.htm";

    public static final String COMPLAINT_HANDLING = "pro/propertyStatistics/complaindeal/queryComplainDeal.htm";
    /**
     * Mutable int that stays 0 until assigned.
     */
    public static int Base_weight;

    /**
     * Fixed value of 25.
     */
    public static final int SHOPPINGCART_TIP_VALUE = 25;
}
