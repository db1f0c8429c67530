// Stand-in backend routes (part of StandInServer): nearby shops, categories, goods, sizes, stock, comments, shop coupons,
// follows, keywords and searches; seed in stubs/server/data/shop.json; see the README's stubs/ section.
package com.ralbelio.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers request handlers on the given StandInServer, one for each path, that answer from its
 * collections of shops, goods, categories, sizes, stock, comments, coupons, follows and keywords.
 * The handlers read request parameters, look rows up through find or select, and reshape them with
 * pick, whose "to:from" entries rename fields, before returning a list, a page, a map or a fail
 * result. Location handlers go through nearShops, which keeps shops within NEAR_METRES by
 * great-circle distance and adds the "distance" field that distanceText reads. The follow, coupon
 * and keyword handlers write rows back into the shared collections.
 */
final class ShopRoutes {

    /** Shops farther than this from the given place are not "nearby" (metres). */
    static final double NEAR_METRES = 5000;

    private ShopRoutes() {
    }

    static void register(StandInServer s) {
        // ---- 附近: categories, nearby shops, platform recommendations
        s.on("ecs/goods/ecsCategory/queryEcsCategory.htm", req -> {
            String pid = req.param("categoryPid");
            return items(s, "categories", "categoryPid", pid == null || pid.isEmpty() ? "0" : pid);
        });
        s.on("ecs/es/search/queryNearbyShop.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> shop : nearShops(s, req.param("lat"), req.param("lon"), req.param("sortType"))) {
                if (empty(req.param("categoryId")) || req.param("categoryId").equals(shop.get("categoryId"))) {
                    out.add(nearbyShop(s, shop));
                }
            }
            return out;
        });
        s.on("ecs/goods/goodsRecommend/queryPlatGoodsRecommend.htm", req -> {
            List<Map<String, Object>> recs = new ArrayList<>(s.collection("recommends"));
            recs.sort(Comparator.comparingInt(r -> Integer.parseInt(String.valueOf(r.get("recOrder")))));
            return recs;
        });
        s.on("ecs/goods/ecsGoods/queryAppRecommendGoods.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s.collection("goods")) {
                if (Boolean.TRUE.equals(g.get("recommend"))) {
                    Map<String, Object> m = shopInfo(s, g);
                    m.put("shopPic", shop(s, g.get("shopId")).get("shopPic"));
                    out.add(m);
                }
            }
            return out;
        });
        // a recommendation's shops near the place, each with its (recommended) goods
        s.on("ecs/goods/goodsRecommend/queryPlatGoodsRecommendInfoByParam.htm", req -> {
            Map<String, Object> rec = s.find("recommends", "recId", req.param("recId"));
            if (rec == null) {
                return StandInServer.fail(-1, "推荐不存在");
            }
            List<?> shopIds = rec.get("shopIds") instanceof List ? (List<?>) rec.get("shopIds") : Collections.singletonList(rec.get("shopId"));
            List<?> goodsIds = rec.get("goodsIds") instanceof List ? (List<?>) rec.get("goodsIds") : null;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> shop : nearShops(s, req.param("lat"), req.param("lon"), null)) {
                if (!shopIds.contains(shop.get("shopId"))) {
                    continue;
                }
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> g : shopGoods(s, shop.get("shopId"))) {
                    if (goodsIds == null || goodsIds.contains(g.get("goodsId"))) {
                        goods.add(shopInfo(s, g));
                    }
                }
                Map<String, Object> m = pick(shop, "shopId", "shopName", "shopLogo", "shopCategory", "beginDeliver",
                        "fPrice:sheepFee", "monthNum:salesNum");
                m.put("dist", distanceText(shop));
                m.put("goodsList", goods);
                out.add(m);
            }
            return out;
        });
        // NearbyGoodInfoFragment (a featured shop): its top categories, then its goods under one of them
        s.on("ecs/shop/ecsShopCategory/queryShopEcsCategoryParents.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : shopCategories(s, req.param("shopId"), null)) {
                Map<String, Object> m = pick(c, "categoryId", "categoryName");
                m.put("shopId", req.param("shopId"));
                out.add(m);
            }
            return out;
        });
        s.on("ecs/goods/ecsGoods/queryEcsGoodsByParent.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : shopGoods(s, req.param("shopId"))) {
                if (empty(req.param("categoryId")) || req.param("categoryId").equals(parentOf(s, g.get("categoryId")))) {
                    out.add(pick(g, "GOODSID:goodsId", "GOODSNAME:goodsName", "GOODSBRIEF:goodsBrief", "SHOPPRICE:shopPrice",
                            "PROMOTEPRICE:promotePrice", "GOODSTHUMB:goodsThumb", "GOODSUNIT:goodsUnitName", "ISPROMOTE:isPromote", "GROID:groId"));
                }
            }
            return StandInServer.page(req, out);
        });

        // ---- 店铺首页
        s.on("ecs/ecsShop/queryShopInfo.htm", req -> {
            Map<String, Object> shop = shop(s, req.param("shopId"));
            if (shop == null) {
                return StandInServer.fail(-1, "店铺不存在");
            }
            Map<String, Object> user = req.user();
            Map<String, Object> m = pick(shop, "id:shopId", "shopname:shopName", "shoplogo:shopLogo", "shoppic:shopPic",
                    "shopcategory:shopCategory", "shopgrade:shopGrade", "address", "shopdesc:shopDesc", "userid:userId",
                    "businesstime:businessTime", "salesnum:salesNum", "lat", "lon", "shopkeyword:shopKeyword",
                    "sheepfee:sheepFee", "begindeliver:beginDeliver", "isseftstatus:isSelfStatus", "freightdesc:freightDesc",
                    "isonsale:isOnSale", "shopbenefit:shopBenefit");
            m.put("goodsnum", String.valueOf(shopGoods(s, shop.get("shopId")).size()));
            m.put("isatt", user != null && follow(s, user, shop.get("shopId")) != null ? "1" : "0");
            return m;
        });
        // the shop's categories: top ones, or the children of categoryPid, that hold goods of the shop
        s.on("ecs/goods/ecsGoods/queryShopInfo.htm", req -> shopCategories(s, req.param("shopId"), req.param("categoryPid")));
        s.on("ecs/goods/ecsGoods/queryGoodsByCategory.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : shopGoods(s, req.param("shopId"))) {
                if (req.param("categoryId") == null || req.param("categoryId").equals(g.get("categoryId"))) {
                    out.add(searchGoods(s, g));
                }
            }
            return StandInServer.page(req, out);
        });
        s.on("ecs/shop/couponApp/findCouponListByType.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.select("shopCoupons", req.where("shopId:shopid", "platformType:platformtype"))) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                Map<String, Object> user = req.user();
                m.put("isrecerve", user != null && userCoupon(s, user, c.get("cid")) != null ? "1" : "0");
                out.add(m);
            }
            return StandInServer.page(req, out);
        });
        s.on("ecs/shop/couponApp/saveUserCoupon.htm", StandInServer.auth(req -> {
            Map<String, Object> coupon = s.find("shopCoupons", "cid", req.param("cid"));
            if (coupon == null) {
                return StandInServer.fail(-1, "优惠券不存在");
            }
            if (userCoupon(s, req.user(), coupon.get("cid")) != null) {
                return StandInServer.fail(1, "您已经领取过该优惠券");
            }
            Map<String, Object> row = new LinkedHashMap<>(coupon);
            row.put("userId", req.user().get("userId"));
            row.put("status", "0");
            s.put("userCoupons", "id", row);
            return null;
        }));
        s.on("ecs/userAttShop/addUserAttShop.htm", StandInServer.auth(req -> {
            if (shop(s, req.param("shopId")) == null) {
                return StandInServer.fail(-1, "店铺不存在");
            }
            if (follow(s, req.user(), req.param("shopId")) == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", req.user().get("userId"));
                row.put("shopId", req.param("shopId"));
                row.put("createTime", now());
                s.put("follows", "id", row);
            }
            return null;
        }));
        s.on("ecs/userAttShop/delUserAttShop.htm", StandInServer.auth(req -> {
            Map<String, Object> row = follow(s, req.user(), req.param("shopId"));
            if (row != null) {
                synchronized (s) {
                    s.collection("follows").remove(row);
                }
            }
            return null;
        }));

        // ---- 商品详情
        s.on("ecs/goods/ecsGoods/queryGoodsDetail.htm", req -> {
            Map<String, Object> g = s.find("goods", "goodsId", req.param("goodsId"));
            if (g == null) {
                return StandInServer.fail(-1, "商品不存在");
            }
            Map<String, Object> shop = shop(s, g.get("shopId"));
            Map<String, Object> m = new LinkedHashMap<>(g);
            m.remove("recommend");
            Map<String, Object> size = g.get("groId") == null ? null : s.find("sizes", "groId", g.get("groId"));
            m.put("groPrice", size != null ? size.get("groPrice") : g.get("shopPrice"));
            m.put("shopName", shop.get("shopName"));
            m.put("companyPhone", shop.get("companyPhone"));
            m.put("businessTime", shop.get("businessTime"));
            m.put("openBusinessTime", "1".equals(shop.get("isOnSale")) ? "no" : "yes");
            m.put("startTimeLimit", 0);
            m.put("endTimeLimit", 0);
            return m;
        });
        s.on("ecs/goods/ecsGoods/queryGoodsGroAllListByGroId.htm", req -> {
            Map<String, Object> size = s.find("sizes", "goodsId", req.param("goodsId"));
            return size != null ? size : StandInServer.fail(-1, "该商品没有规格");
        });
        s.on("ecs/goods/ecsGoods/queryGoodsStoresPriceByUUID.htm", req -> {
            Map<String, Object> st = s.find("stock", "uuId", req.param("uuId"));
            return st != null ? pick(st, "uuId", "gsId", "gsPrice", "stock", "goodsNumber") : StandInServer.fail(-1, "该规格暂无库存");
        });
        // stock of the goods in the shops near the place, nearest first
        s.on("ecs/goods/ecsGoods/queryRepertoryByGoods.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> shop : nearShops(s, req.param("lat"), req.param("lon"), null)) {
                int stock = 0;
                boolean sells = false;
                for (Map<String, Object> st : s.select("stock", where("goodsId", req.param("goodsId"), "shopId", String.valueOf(shop.get("shopId"))))) {
                    stock += Integer.parseInt(String.valueOf(st.get("stock")));
                    sells = true;
                }
                if (sells) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("shopName", shop.get("shopName"));
                    m.put("stock", String.valueOf(stock));
                    out.add(m);
                }
            }
            return StandInServer.page(req, out);
        });
        // goodsPoint 5 好评 (4-5), 3 中评 (3), 1 差评 (1-2), 0 / empty all; commentAmount counts them
        s.on("ecs/comment/comment/findCommentsByGoods.htm", req -> {
            List<Map<String, Object>> all = s.select("comments", where("goodsid", req.param("goodsId")));
            all.sort((a, b) -> String.valueOf(b.get("commenttime")).compareTo(String.valueOf(a.get("commenttime"))));
            int[] counts = new int[3];
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : all) {
                int band = band(((Number) c.get("goodspoint")).intValue());
                counts[band == 5 ? 0 : band == 3 ? 1 : 2]++;
                String want = req.param("goodsPoint");
                if (empty(want) || "0".equals(want) || "null".equals(want) || want.equals(String.valueOf(band))) {
                    out.add(c);
                }
            }
            Map<String, Object> m = StandInServer.page(req, out);
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("praisecount", String.valueOf(counts[0]));
            amount.put("averagecount", String.valueOf(counts[1]));
            amount.put("badcount", String.valueOf(counts[2]));
            amount.put("piccount", "0");
            m.put("commentAmount", amount);
            return m;
        });
        // 猜你喜欢: other goods of the shop, then goods of the same top category elsewhere
        s.on("ecs/goods/ecsGoods/queryUserLikeGoods.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Object top = parentOf(s, req.param("categoryId"));
            for (Map<String, Object> g : s.collection("goods")) {
                if (String.valueOf(g.get("shopId")).equals(req.param("shopId"))) {
                    out.add(pick(g, "goodsId", "goodsName", "goodsThumb", "shopPrice", "promotePrice", "categoryId", "isPromote"));
                }
            }
            for (Map<String, Object> g : s.collection("goods")) {
                if (!String.valueOf(g.get("shopId")).equals(req.param("shopId")) && top != null && top.equals(parentOf(s, g.get("categoryId")))) {
                    out.add(pick(g, "goodsId", "goodsName", "goodsThumb", "shopPrice", "promotePrice", "categoryId", "isPromote"));
                }
            }
            return StandInServer.page(req, out);
        });

        // ---- 搜索: hot words, goods / shops by name, goods in one shop
        s.on("ecs/common/ecsKeyword/queryKeyword.htm", req -> {
            List<Map<String, Object>> words = s.select("keywords", req.where("kType"));
            words.sort((a, b) -> ((Number) b.get("count")).intValue() - ((Number) a.get("count")).intValue());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : words.subList(0, Math.min(12, words.size()))) {
                out.add(pick(w, "kId", "kName"));
            }
            return StandInServer.page(req, out);
        });
        s.on("ecs/common/ecsKeyword/saveKeyword.htm", req -> {
            if (empty(req.param("kName"))) {
                return StandInServer.fail(-1, "关键词为空");
            }
            List<Map<String, Object>> same = s.select("keywords", req.where("kName", "kType"));
            Map<String, Object> row = same.isEmpty() ? new LinkedHashMap<>() : same.get(0);
            row.put("kName", req.param("kName"));
            row.put("kType", req.param("kType"));
            row.put("count", row.get("count") == null ? 1 : ((Number) row.get("count")).intValue() + 1);
            if (same.isEmpty()) {
                s.put("keywords", "kId", row);
            }
            return null;
        });
        StandInServer.Handler goodsSearch = req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            boolean byCategory = "categoryId".equals(req.param("fileId"));
            String key = req.param("key") != null ? req.param("key") : req.param("goodsName");
            for (Map<String, Object> g : s.collection("goods")) {
                boolean hit = byCategory ? key.equals(g.get("categoryId")) || key.equals(parentOf(s, g.get("categoryId")))
                        : !empty(key) && String.valueOf(g.get("goodsName")).contains(key);
                if (hit && (empty(req.param("shopId")) || req.param("shopId").equals(g.get("shopId")))) {
                    out.add(searchGoods(s, g));
                }
            }
            return searchPage(req, out);
        };
        s.on("ecs/es/search/queryGoods.htm", goodsSearch);
        s.on("ecs/es/search/queryGoodsBySearch.htm", goodsSearch);
        s.on("ecs/es/search/queryShop.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String key = req.param("key");
            boolean byCategory = "categoryId".equals(req.param("fileId"));
            List<Map<String, Object>> shops = req.param("lat") != null ? nearShops(s, req.param("lat"), req.param("lon"), null) : s.collection("shops");
            for (Map<String, Object> shop : shops) {
                boolean hit = byCategory ? String.valueOf(key).equals(shop.get("categoryId"))
                        : !empty(key) && (String.valueOf(shop.get("shopName")).contains(key) || String.valueOf(shop.get("shopKeyword")).contains(key));
                if (hit) {
                    Map<String, Object> m = pick(shop, "shopId", "shopName", "shopPic", "shopLogo", "shopKeyword", "shopCategory", "orderNum:salesNum");
                    m.put("goodsNum", String.valueOf(shopGoods(s, shop.get("shopId")).size()));
                    out.add(m);
                }
            }
            return searchPage(req, out);
        });
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> shop(StandInServer s, Object shopId) {
        return s.find("shops", "shopId", shopId);
    }

    static List<Map<String, Object>> shopGoods(StandInServer s, Object shopId) {
        return s.select("goods", where("shopId", String.valueOf(shopId)));
    }

    /** The top category of a category (itself when it is a top one), else null. */
    static Object parentOf(StandInServer s, Object categoryId) {
        Map<String, Object> c = s.find("categories", "categoryId", categoryId);
        if (c == null) {
            return null;
        }
        return "0".equals(c.get("categoryPid")) ? c.get("categoryId") : c.get("categoryPid");
    }

    /** Categories holding goods of the shop: the top ones (categoryPid empty) or the children of categoryPid. */
    static List<Map<String, Object>> shopCategories(StandInServer s, String shopId, String categoryPid) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> g : shopGoods(s, shopId)) {
            Object id = empty(categoryPid) ? parentOf(s, g.get("categoryId")) : g.get("categoryId");
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.collection("categories")) {
            if (ids.contains(c.get("categoryId")) && (empty(categoryPid) || categoryPid.equals(c.get("categoryPid")))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Shops within NEAR_METRES of lat/lon with their "distance" (metres), nearest first (or by sales / grade). */
    static List<Map<String, Object>> nearShops(StandInServer s, String lat, String lon, String sortType) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (empty(lat) || empty(lon)) {
            return out;
        }
        for (Map<String, Object> shop : s.collection("shops")) {
            double d = metres(Double.parseDouble(lat), Double.parseDouble(lon),
                    Double.parseDouble(String.valueOf(shop.get("lat"))), Double.parseDouble(String.valueOf(shop.get("lon"))));
            if (d <= NEAR_METRES) {
                Map<String, Object> m = new LinkedHashMap<>(shop);
                m.put("distance", String.valueOf(Math.round(d)));
                out.add(m);
            }
        }
        Comparator<Map<String, Object>> byDistance = Comparator.comparingLong(m -> Long.parseLong((String) m.get("distance")));
        if ("sales".equals(sortType)) {
            out.sort(Comparator.comparingInt((Map<String, Object> m) -> -Integer.parseInt(String.valueOf(m.get("salesNum")))).thenComparing(byDistance));
        } else if ("grade".equals(sortType)) {
            out.sort(Comparator.comparingInt((Map<String, Object> m) -> -((Number) m.get("shopGrade")).intValue()).thenComparing(byDistance));
        } else {
            out.sort(byDistance);
        }
        return out;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** NearbyShopBean: the shop with its distance and its first goods (adDataList, each with its categories). */
    static Map<String, Object> nearbyShop(StandInServer s, Map<String, Object> shop) {
        Map<String, Object> m = pick(shop, "shopId", "shopName", "shopPic", "shopCategory", "shopGrade", "orderNum:salesNum");
        m.put("geoDistance", distanceText(shop));
        String[] fee = String.valueOf(shop.get("freightDesc")).split(";");
        m.put("delivery", fee[0]);
        m.put("amount", fee.length > 1 ? fee[1] : "");
        List<String> benefits = new ArrayList<>();
        for (Object b : shop.get("shopBenefit") instanceof List ? (List<?>) shop.get("shopBenefit") : new ArrayList<>()) {
            benefits.add(String.valueOf(((Map<?, ?>) b).get("bName")));
        }
        if (!benefits.isEmpty()) {
            m.put("ticket", String.join(";", benefits));
        }
        List<Map<String, Object>> goods = shopGoods(s, shop.get("shopId"));
        m.put("goodsNum", String.valueOf(goods.size()));
        List<Map<String, Object>> ad = new ArrayList<>();
        for (Map<String, Object> g : goods.subList(0, Math.min(3, goods.size()))) {
            Map<String, Object> item = pick(g, "goodsId", "goodsName", "goodsThumb", "shopPrice", "promotePrice", "isPromote", "categoryId");
            item.put("categoryPid", parentOf(s, g.get("categoryId")));
            ad.add(item);
        }
        m.put("adDataList", ad);
        return m;
    }

    /** The distance of a nearShops shop as the lists show it ("307m", "1.2km"). */
    static String distanceText(Map<String, Object> shop) {
        long metres = Long.parseLong(String.valueOf(shop.get("distance")));
        return metres < 1000 ? metres + "m" : String.format("%.1fkm", metres / 1000.0);
    }

    /** SearchGoodsBean of a goods. */
    static Map<String, Object> searchGoods(StandInServer s, Map<String, Object> g) {
        Map<String, Object> m = pick(g, "goodsId", "goodsName", "goodsBrief", "shopPrice", "promotePrice", "goodsThumb", "categoryId",
                "keywords", "shopId", "goodsUnitName", "groId", "isPromote");
        m.put("shopName", shop(s, g.get("shopId")).get("shopName"));
        m.put("isGroIdStatus", g.get("groId") != null ? "true" : "false");
        m.put("promoteShow", "0");
        int stock = 0;
        for (Map<String, Object> st : s.select("stock", where("goodsId", String.valueOf(g.get("goodsId"))))) {
            stock += Integer.parseInt(String.valueOf(st.get("stock")));
        }
        m.put("goodsNumber", stock);
        return m;
    }

    /** ShopInfoBean of a goods. */
    static Map<String, Object> shopInfo(StandInServer s, Map<String, Object> g) {
        Map<String, Object> shop = shop(s, g.get("shopId"));
        Map<String, Object> m = pick(g, "goodsId", "goodsName", "goodsBrief", "shopPrice", "price:shopPrice", "goodsThumb",
                "goodsImg:goodsThumb", "groId", "shopId", "recId:goodsId");
        m.put("shopName", shop.get("shopName"));
        m.put("orderNum", g.get("salesNum"));
        m.put("shopCategoryIdName", shop.get("shopCategory"));
        return m;
    }

    /** SearchPageBean: the page both as "data" and "rows" (searchPage / searchSize as the paging). */
    static Map<String, Object> searchPage(StandInServer.Req req, List<Map<String, Object>> all) {
        int size = req.intParam(0, "searchSize", "pageSize");
        int page = Math.max(1, req.intParam(1, "searchPage", "pageNo"));
        int from = size <= 0 ? 0 : Math.min((page - 1) * size, all.size());
        int to = size <= 0 ? all.size() : Math.min(from + size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", String.valueOf(all.size()));
        m.put("searchSize", String.valueOf(size));
        m.put("data", new ArrayList<>(all.subList(from, to)));
        m.put("rows", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    static Map<String, Object> follow(StandInServer s, Map<String, Object> user, Object shopId) {
        List<Map<String, Object>> rows = s.select("follows", where("userId", String.valueOf(user.get("userId")), "shopId", String.valueOf(shopId)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static Map<String, Object> userCoupon(StandInServer s, Map<String, Object> user, Object cid) {
        List<Map<String, Object>> rows = s.select("userCoupons", where("userId", String.valueOf(user.get("userId")), "cid", String.valueOf(cid)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rating band of a point: 5 good (4-5), 3 medium (3), 1 bad (1-2). */
    static int band(int point) {
        return point >= 4 ? 5 : point == 3 ? 3 : 1;
    }

    /** Copies the named fields, "to:from" renaming; absent ones are left out. */
    static Map<String, Object> pick(Map<String, Object> item, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            String[] tf = f.split(":");
            Object v = item.get(tf[tf.length - 1]);
            if (v != null) {
                m.put(tf[0], v);
            }
        }
        return m;
    }

    static List<Map<String, Object>> items(StandInServer s, String coll, String field, String value) {
        return s.select(coll, where(field, value));
    }

    static Map<String, String> where(String... kv) {
        Map<String, String> w = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            w.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return w;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty() || "null".equals(v);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
