// Stand-in backend routes (part of StandInServer): shopping cart, checkout, shop orders, order comments and refunds;
// seed data in stubs/server/data/order.json. See the README's stubs/ section.
package com.ralbelio.standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections: "cart" (one line per user and uu_id, check_status "0" = checked), "orders" (the OrderDetailBean
 * fields; order_status 0 unpaid, 1 paid, 2 shipped, 3 finished, 9 cancelled; "trace" newest first), "orderComments"
 * (RateContent), "refunds" (process_status 0 submitted, 1 agreed, 2 refunded, 9 cancelled), "shippingRules" (per
 * shop_id, "*" for any shop: delivery modes, free-shipping threshold), "pickupStores", "basecodes" (getType.htm lists
 * by "type"). Read from other areas: "goods", "shops" (sheepFee = delivery fee, beginDeliver = minimum order) and
 * "stock" (uuId = the cart's uu_id, gsPrice, specName) of the shop area, "addresses" and "userCoupons" of the mine area.
 */
final class OrderRoutes {

    static final String GOODS = "goods";
    static final String SHOPS = "shops";
    static final String ADDRESSES = "addresses";
    static final String USER_COUPONS = "userCoupons";
    static final String GOODS_COMMENTS = "comments";
    /** How far from the shop an address may be for delivery. */
    static final double DELIVERY_KM = 5;
    /** Minutes an unpaid order waits for payment. */
    static final int PAY_MINUTES = 30;
    private static final ObjectMapper JSON = new ObjectMapper();

    private OrderRoutes() {
    }

    static void register(StandInServer s) {
        // basecode lists: order tabs (order_searchtype), cancel reasons (cancelOrder), refund reasons (goods_refund_reason)
        s.on("base/authoriza/basecode/getType.htm", s.items("basecodes", "checkeds:type"));

        // cart
        s.on("ecs/cart/cart/queryCartGoods.htm", StandInServer.auth(req -> cart(s, req.user(), req.param("shop_id"))));
        s.on("ecs/cart/cart/saveCartGoods.htm", StandInServer.auth(req ->
                addToCart(s, req.user(), req.param("goods_id"), req.param("uu_id"), req.intParam(1, "goods_number"))
                        ? null : StandInServer.fail(1, "该商品已下架")));
        s.on("ecs/cart/cart/updateCartGoods.htm", StandInServer.auth(req -> {
            Map<String, Object> line = line(s, req.user(), req.param("uu_id"));
            if (line == null) {
                return StandInServer.fail(1, "购物车中没有该商品");
            }
            line.put("goods_number", Math.max(1, req.intParam(1, "goods_number")));
            return null;
        }));
        s.on("ecs/cart/cart/updateCartGoodsCheckedStatus.htm", StandInServer.auth(req -> {
            Map<String, Object> line = line(s, req.user(), req.param("uu_id"));
            if (line == null) {
                return StandInServer.fail(1, "购物车中没有该商品");
            }
            line.put("check_status", "0".equals(req.param("status")) ? "0" : "1");
            return null;
        }));
        s.on("ecs/cart/cart/updateCartGoodsCheckedStatusByShop.htm", StandInServer.auth(req -> {
            for (Map<String, Object> line : lines(s, req.user(), req.param("shop_id"), false)) {
                line.put("check_status", "0".equals(req.param("status")) ? "0" : "1");
            }
            return null;
        }));
        s.on("ecs/cart/cart/deleteCartGoods.htm", StandInServer.auth(req -> {
            for (String uu : String.valueOf(req.param("checkeds")).split(",")) {
                s.collection("cart").remove(line(s, req.user(), uu.trim()));
            }
            return null;
        }));

        // checkout: delivery modes of a shop, the quote (goods, totals, coupons, stores), the order, the pay page
        s.on("ecs/ecsShop/queryShopingType.htm", req -> {
            List<Map<String, Object>> modes = new ArrayList<>();
            for (String id : str(rule(s, req.param("shopId")), "types").split(",")) {
                modes.add(map("id", id, "name", "2".equals(id) ? "到店自提" : "商家配送"));
            }
            return modes;
        });
        // the user's addresses, each marked in or out of the shop's delivery range (is_sange yes/no)
        s.on("ecs/user/ecsUserAddress/queryUserAddressByUserId.htm", StandInServer.auth(req -> {
            Map<String, Object> shop = shop(s, req.param("shopId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : s.select(ADDRESSES, Collections.singletonMap("userId", str(req.user(), "userId")))) {
                Map<String, Object> m = new LinkedHashMap<>(a);
                m.put("is_sange", km(a, "lat", "lng", shop, "lat", "lon") <= DELIVERY_KM ? "yes" : "no");
                out.add(m);
            }
            return out;
        }));
        s.on("ecs/cart/cart/queryCartCouponScene.htm", StandInServer.auth(req -> quote(s, req.user(), req.params).answer()));
        s.on("ecs/order/generateOrder/addOrder.htm", StandInServer.auth(req -> addOrder(s, req.user(), req.params)));
        s.on("ecs/order/ecsPayOrder/payOrderSWpay.htm", req -> {
            Map<String, Object> order = s.find("orders", "so_id", req.param("so_id"));
            String body = "<html><head><title>订单支付</title></head><body>" + (order == null ? "没有找到订单"
                    : "订单 " + order.get("order_sn") + " 应付 ¥" + order.get("real_count") + "：" + order.get("payed_status_name"))
                    + "</body></html>";
            return new StandInServer.Reply(200, "text/html;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        });

        // my orders
        s.on("ecs/order/generateOrder/queryOrderShopCountByUser.htm", StandInServer.auth(req -> orders(s, req.user(), "all").size()));
        s.on("ecs/order/generateOrder/queryOrderShopDetailByUser.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : orders(s, req.user(), req.param("order_status"))) {
                rows.add(listItem(o));
            }
            return StandInServer.page(req, rows);
        }));
        s.on("ecs/order/generateOrder/queryOrderDetail.htm", StandInServer.auth(req -> {
            Map<String, Object> o = order(s, req.user(), req.param("so_id"));
            return o == null ? StandInServer.fail(1, "没有找到订单") : detail(o);
        }));
        s.on("ecs/order/generateOrder/queryOrderStatus.htm", StandInServer.auth(req -> {
            Map<String, Object> o = order(s, req.user(), req.param("so_id"));
            return o == null ? StandInServer.fail(1, "没有找到订单") : o.get("trace");
        }));
        s.on("ecs/order/generateOrder/cancelOrder.htm", StandInServer.auth(req -> {
            Map<String, Object> o = order(s, req.user(), req.param("so_id"));
            if (o == null || flag(o, "cancelable") != 0) {
                return StandInServer.fail(1, "该订单不能取消");
            }
            o.put("cancel_reason", req.param("reason_of_cancel"));
            setStatus(o, "9", "订单已取消", "取消原因：" + req.param("reason_of_cancel"));
            return detail(o);
        }));
        s.on("ecs/order/generateOrder/deleteOrder.htm", StandInServer.auth(req -> {
            Map<String, Object> o = order(s, req.user(), req.param("so_id"));
            if (o == null || flag(o, "deletable") != 0) {
                return StandInServer.fail(1, "该订单不能删除");
            }
            o.put("deleted", "1");
            return detail(o);
        }));
        s.on("ecs/order/mngOrder/confirmEcsReminder.htm", StandInServer.auth(req -> {
            Map<String, Object> o = null;
            for (Map<String, Object> c : orders(s, req.user(), "all")) {
                o = String.valueOf(c.get("order_sn")).equals(req.param("orderSn")) ? c : o;
            }
            if (o == null || !"1".equals(o.get("order_status"))) {
                return StandInServer.fail(1, "该订单无需提醒发货");
            }
            o.put("reminded", now());
            return StandInServer.envelope(0, "已提醒商家尽快发货", null);
        }));
        s.on("ecs/order/generateOrder/saveOrderBuyAgain.htm", StandInServer.auth(req -> {
            Map<String, Object> o = order(s, req.user(), req.param("so_id"));
            if (o == null) {
                return StandInServer.fail(1, "没有找到订单");
            }
            boolean any = false;
            for (Map<String, Object> g : goodsOf(o)) {
                any |= addToCart(s, req.user(), str(g, "goods_id"), str(g, "uu_id"), num(g, "goods_number").intValue());
            }
            return any ? null : StandInServer.fail(1, "商品已下架");
        }));

        // rate an order
        s.on("ecs/comment/comment/queryComment.htm", StandInServer.auth(req -> rates(s, req.user(), req.param("orderId"))));
        s.on("ecs/comment/comment/saveComment.htm", StandInServer.auth(req -> saveRates(s, req.user(), req.param("params"))));

        // after-sales
        s.on("ecs/order/refund/queryRefundGoodsList.htm", StandInServer.auth(req -> {
            Map<String, Object> o = order(s, req.user(), req.param("so_id"));
            return o == null ? StandInServer.fail(1, "没有找到订单") : refundGoods(s, o);
        }));
        s.on("ecs/order/refund/queryRefundItemMoney.htm", StandInServer.auth(req -> {
            Map<String, Object> o = order(s, req.user(), req.param("so_id"));
            Map<String, Object> g = o == null ? null : goodsLine(o, req.param("uu_id"));
            return g == null ? StandInServer.fail(1, "没有找到商品")
                    : map("refund_money", money(num(g, "goods_price").doubleValue() * req.intParam(0, "goods_number")));
        }));
        // the return address: the user's default one (isDefault 0 in the mine area's addresses); -200 = none
        s.on("ecs/user/ecsUserAddress/queryDefaultEcsUserAddress.htm", StandInServer.auth(req -> {
            for (Map<String, Object> a : s.select(ADDRESSES, Collections.singletonMap("userId", str(req.user(), "userId")))) {
                if ("0".equals(str(a, "isDefault"))) {
                    return a;
                }
            }
            return StandInServer.fail(-200, "暂无默认地址");
        }));
        s.on("ecs/order/refund/saveRefundInfo.htm", StandInServer.auth(req -> saveRefund(s, req.user(), req)));
        s.on("ecs/order/refund/queryRefundItemList.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : refunds(s, req.user(), req.param("so_id"), req.param("uu_id"))) {
                out.add(pick(r, "od_id", "od_sn", "so_id", "goods_id", "goods_name", "goods_number", "process_status",
                        "process_status_desc", "create_time"));
            }
            return out;
        }));
        s.on("ecs/order/refund/queryRefundItemDetail.htm", StandInServer.auth(req -> {
            Map<String, Object> r = refund(s, req.user(), req.param("od_id"));
            if (r == null) {
                return StandInServer.fail(1, "没有找到售后申请");
            }
            Map<String, Object> out = pick(r, "od_id", "od_sn", "detaillist");
            out.put("cancelable", "0".equals(r.get("process_status")) ? "0" : "1");
            out.put("caneditable", "1");
            out.put("isend", "2".equals(r.get("process_status")) || "9".equals(r.get("process_status")) ? "0" : "1");
            return out;
        }));
        s.on("ecs/order/refund/updateRefundCancel.htm", StandInServer.auth(req -> {
            Map<String, Object> r = refund(s, req.user(), req.param("od_id"));
            if (r == null || !"0".equals(r.get("process_status"))) {
                return StandInServer.fail(1, "该申请不能取消");
            }
            refundStep(r, "9", "已取消", "撤销申请", "您已撤销本次售后申请");
            return refundGoods(s, s.find("orders", "so_id", r.get("so_id")));
        }));
    }

    // ------------------------------------------------------------------ cart

    /** The user's cart lines (of one shop when shopId is given; only checked ones when checkedOnly). */
    static List<Map<String, Object>> lines(StandInServer s, Map<String, Object> user, String shopId, boolean checkedOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> line : s.collection("cart")) {
            if (str(line, "userId").equals(str(user, "userId")) && (shopId == null || shopId.isEmpty() || shopId.equals(str(line, "shop_id")))
                    && (!checkedOnly || "0".equals(line.get("check_status"))) && goods(s, str(line, "goods_id")) != null) {
                out.add(line);
            }
        }
        return out;
    }

    static Map<String, Object> line(StandInServer s, Map<String, Object> user, String uuId) {
        for (Map<String, Object> line : lines(s, user, null, false)) {
            if (str(line, "uu_id").equals(uuId)) {
                return line;
            }
        }
        return null;
    }

    /** Adds goods to the cart (more of them when the line exists; the line is checked); false if there is no such goods. */
    static boolean addToCart(StandInServer s, Map<String, Object> user, String goodsId, String uuId, int number) {
        Map<String, Object> goods = goods(s, goodsId);
        if (goods == null) {
            return false;
        }
        String uu = uuId == null || uuId.isEmpty() ? AccountRoutes.md5(goodsId).toUpperCase() : uuId;
        Map<String, Object> line = line(s, user, uu);
        if (line == null) {
            line = s.put("cart", "id", map("userId", str(user, "userId"), "shop_id", str(goods, "shopId"),
                    "goods_id", goodsId, "uu_id", uu, "goods_number", 0));
        }
        line.put("goods_number", num(line, "goods_number").intValue() + Math.max(1, number));
        line.put("check_status", "0");
        return true;
    }

    /** CartRoot: per shop the shipping-fee rule, the totals of the checked lines and the goods (one group). */
    static Map<String, Object> cart(StandInServer s, Map<String, Object> user, String shopId) {
        List<String> shopIds = new ArrayList<>();
        for (Map<String, Object> line : lines(s, user, shopId, false)) {
            if (!shopIds.contains(str(line, "shop_id"))) {
                shopIds.add(str(line, "shop_id"));
            }
        }
        List<Object> fees = new ArrayList<>();
        List<Object> summaries = new ArrayList<>();
        List<Object> groups = new ArrayList<>();
        for (String id : shopIds) {
            Map<String, Object> rule = rule(s, id);
            fees.add(map("shop_id", id, "shop_name", shopName(s, id), "sheepfeeitems", Collections.singletonList(
                    map("f_price", num(rule, "f_price"), "f_set", "1", "f_full_price", num(rule, "f_full_price"), "f_reduce_price", 0))));
            Quote q = new Quote(s, user, id, "0");
            summaries.add(q.summary());
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> line : lines(s, user, id, false)) {
                Map<String, Object> g = cartGoods(s, line);
                g.put("uu_id", line.get("uu_id"));
                g.put("check_status", line.get("check_status"));
                g.put("is_on_sale", "0");
                g.put("business_status", "0");
                g.put("goods_bottomlevel", 1);
                goods.add(g);
            }
            groups.add(map("shop_id", id, "groups", Collections.singletonList(map("group_id", id, "benefit_desc", "", "goods", goods))));
        }
        return map("sheep_fee_items", fees, "shop_summary", summaries, "goodsA", groups,
                "goodsB", new ArrayList<>(), "goodsC", new ArrayList<>());
    }

    /** A cart or order line as GoodsBean reads it: the goods' current name, price and thumb, the line's number. */
    static Map<String, Object> cartGoods(StandInServer s, Map<String, Object> line) {
        Map<String, Object> goods = goods(s, str(line, "goods_id"));
        Map<String, Object> stock = s.find("stock", "uuId", str(line, "uu_id"));
        double price = num(stock != null ? stock : goods, "gsPrice", "shopPrice").doubleValue();
        Map<String, Object> g = map("goods_id", str(line, "goods_id"), "goods_name", str(goods, "goodsName"),
                "goods_price", price, "unit_price", price, "goods_number", num(line, "goods_number").intValue(),
                "goods_thumb", str(goods, "goodsThumb"), "goods_img", str(goods, "goodsThumb"), "shop_name", shopName(s, str(line, "shop_id")));
        g.put("uu_id", line.get("uu_id"));
        if (stock != null) {
            g.put("good_stock", num(stock, "stock").intValue());
            g.put("specification_description", str(stock, "specName").isEmpty() ? null : str(stock, "specName"));
        }
        return g;
    }

    // ------------------------------------------------------------------ checkout

    /** Totals of the user's checked lines of one shop, with coupons, shipping fee and stores (PreGenOrderRoot). */
    static final class Quote {
        final StandInServer s;
        final String shopId;
        final String shippingType;
        final List<Map<String, Object>> lines;
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> stores = new ArrayList<>();
        final Map<String, Object> rule;
        double goodsAmount;
        double shippingFee;
        double shopMoney;
        double platformMoney;
        String shopBenefitId;
        String platformBenefitId;
        Map<String, Object> store;
        Map<String, Object> address;

        Quote(StandInServer s, Map<String, Object> user, String shopId, String shippingType) {
            this.s = s;
            this.shopId = shopId;
            this.shippingType = "2".equals(shippingType) ? "2" : "0";
            rule = rule(s, shopId);
            lines = lines(s, user, shopId, true);
            for (Map<String, Object> line : lines) {
                goodsAmount += num(cartGoods(s, line), "goods_price").doubleValue() * num(line, "goods_number").intValue();
            }
            goodsAmount = round(goodsAmount);
            shippingFee = "2".equals(this.shippingType) || lines.isEmpty() || goodsAmount >= num(rule, "f_full_price").doubleValue()
                    ? 0 : num(rule, "f_price").doubleValue();
            for (Map<String, Object> c : s.collection(USER_COUPONS)) {
                String uctype = "1".equals(str(c, "uctype", "platformtype")) ? "1" : "2";
                boolean mine = str(c, "userId").equals(str(user, "userId")) && "0".equals(str(c, "status"));
                if (mine && ("1".equals(uctype) || shopId.equals(str(c, "shopid")))) {
                    double full = num(c, "cfullprice", "fullprice").doubleValue();
                    coupons.add(map("ucid", str(c, "ucid", "id"), "uctype", uctype, "couponname", str(c, "couponname"),
                            "benname", str(c, "couponname", "cname"), "cname", str(c, "cname"), "shopid", str(c, "shopid"),
                            "shopname", str(c, "shopname"), "cfullprice", money(full), "creduceprice", money(num(c, "creduceprice", "reduceprice").doubleValue()),
                            "coupondetail", str(c, "coupondetail"), "stime", str(c, "stime"), "etime", str(c, "etime"), "status", "0",
                            "canbeselected", goodsAmount >= full ? "0" : "1", "selected", "1"));
                }
            }
            List<Map<String, Object>> own = s.select("pickupStores", Collections.singletonMap("shop_id", shopId));
            if (own.isEmpty()) {
                Map<String, Object> shop = shop(s, shopId);
                stores.add(map("r_id", shopId, "r_name", shopName(s, shopId), "address", str(shop, "address")));
            }
            for (Map<String, Object> st : own) {
                stores.add(pick(st, "r_id", "r_name", "address"));
            }
        }

        /** Applies the chosen coupons, address and store of a request (coupons that don't fit are dropped). */
        Quote choose(Map<String, String> p) {
            shopBenefitId = use(p.get("shop_benefit_id"), "2");
            platformBenefitId = use(p.get("platform_benefit_id"), "1");
            address = p.get("address_id") == null ? null : s.find(ADDRESSES, "addressId", p.get("address_id"));
            if ("0".equals(shippingType) && address != null && km(address, "lat", "lng", shop(s, shopId), "lat", "lon") > DELIVERY_KM) {
                stores.clear(); // 不在配送范围内
            }
            store = stores.isEmpty() ? null : stores.get(0);
            for (Map<String, Object> st : stores) {
                store = str(st, "r_id").equals(p.get("store_id")) ? st : store;
            }
            for (Map<String, Object> st : stores) {
                st.put("selected", st == store ? "0" : "1");
            }
            return this;
        }

        private String use(String ucid, String uctype) {
            for (Map<String, Object> c : coupons) {
                if (str(c, "ucid").equals(ucid) && uctype.equals(str(c, "uctype")) && "0".equals(c.get("canbeselected"))) {
                    c.put("selected", "0");
                    if ("2".equals(uctype)) {
                        shopMoney = num(c, "creduceprice").doubleValue();
                    } else {
                        platformMoney = num(c, "creduceprice").doubleValue();
                    }
                    return ucid;
                }
            }
            return null;
        }

        double realAmount() {
            return round(Math.max(0, goodsAmount + shippingFee - shopMoney - platformMoney));
        }

        /** What the checked goods lack of the shop's minimum order (0 when nothing is checked). */
        double shortOf() {
            return lines.isEmpty() ? 0 : round(Math.max(0, num(rule, "begin_deliver").doubleValue() - goodsAmount));
        }

        Map<String, Object> summary() {
            double full = num(rule, "f_full_price").doubleValue();
            return map("shop_id", shopId, "shop_type", str(rule, "shop_type"), "goods_amount", goodsAmount,
                    "balance", shortOf() > 0 ? "差" + money(shortOf()) + "元起送" : "", "balance_num", shortOf(),
                    "shipping_fee", shippingFee, "shipping_fee_desc", full > 0 ? "满" + money(full) + "元免运费" : "免配送费",
                    "discount", round(shopMoney + platformMoney), "discount_desc", shopMoney + platformMoney > 0 ? "优惠券抵扣" : "",
                    "shop_money", shopMoney, "platform_money", platformMoney, "real_amount", realAmount());
        }

        Map<String, Object> answer() {
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> line : lines) {
                goods.add(cartGoods(s, line));
            }
            Map<String, Object> shop = shop(s, shopId);
            return map("shop_id", shopId, "goods", goods, "summary", Collections.singletonList(summary()), "benefit", coupons,
                    "shop_benefit_id", shopBenefitId, "platform_benefit_id", platformBenefitId, "repertory", stores,
                    "store_id", store == null ? null : store.get("r_id"), "address_id", address == null ? null : address.get("addressId"),
                    "shop_address", store == null ? null : store.get("address"), "delivery_time", str(rule, "delivery_time"),
                    "company_phone", str(shop, "companyPhone"), "out_sign", 0, "out_msg", "");
        }
    }

    static Quote quote(StandInServer s, Map<String, Object> user, Map<String, String> p) {
        return new Quote(s, user, String.valueOf(p.get("shop_id")), p.get("shipping_type")).choose(p);
    }

    /** Builds the order from the checked lines of the shop, removes them from the cart, uses the coupons. */
    static Object addOrder(StandInServer s, Map<String, Object> user, Map<String, String> p) {
        Map<String, String> q = new LinkedHashMap<>(p);
        q.put("shop_id", p.get("shop_ids"));
        Quote quote = quote(s, user, q);
        if (quote.lines.isEmpty()) {
            return StandInServer.fail(1, "购物车中没有选中的商品");
        }
        if (quote.shortOf() > 0) {
            return StandInServer.fail(1, "还差" + money(quote.shortOf()) + "元起送");
        }
        if ("0".equals(quote.shippingType) && quote.address == null) {
            return StandInServer.fail(1, "请选择收货地址");
        }
        if (quote.store == null || !str(quote.store, "r_id").equals(p.get("store_id"))) {
            return StandInServer.fail(1, "请选择门店");
        }
        if (p.get("real_amount") == null || Math.abs(Double.parseDouble(p.get("real_amount")) - quote.realAmount()) > 0.005) {
            return StandInServer.fail(1, "订单金额有变化，请重新确认");
        }
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> line : quote.lines) {
            goods.add(cartGoods(s, line));
        }
        Map<String, Object> o = new LinkedHashMap<>(map("so_id", nextId(s, "orders", "so_id"), "userId", str(user, "userId"),
                "shop_id", quote.shopId, "shop_name", shopName(s, quote.shopId), "shop_type", str(quote.rule, "shop_type"),
                "shipping_type", quote.shippingType, "goods", goods));
        o.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("so_id"));
        o.putAll(pick(quote.summary(), "goods_amount", "shipping_fee", "shipping_fee_desc", "discount", "discount_desc",
                "shop_money", "platform_money"));
        o.put("real_count", quote.realAmount());
        o.put("postscript", p.get("postscript"));
        o.put("delivery_time", str(quote.rule, "delivery_time"));
        o.put("store_id", quote.store.get("r_id"));
        o.put("store_name", quote.store.get("r_name"));
        if (quote.address != null) {
            o.put("consignee", quote.address.get("consignee"));
            o.put("mobile", quote.address.get("mobile"));
            o.put("positioning_address", quote.address.get("positioningAddress"));
            o.put("positioning_name", quote.address.get("positioningName"));
            o.put("address", quote.address.get("address"));
        } else {
            o.put("consignee", str(user, "userName"));
            o.put("mobile", p.get("mobile"));
            o.put("address", quote.store.get("address"));
        }
        o.put("add_time", now());
        o.put("pay_deadline", System.currentTimeMillis() + PAY_MINUTES * 60000L);
        o.put("trace", new ArrayList<>());
        setStatus(o, "0", "订单已提交", "请在" + PAY_MINUTES + "分钟内完成支付");
        s.collection("orders").add(o);
        s.collection("cart").removeAll(quote.lines);
        for (Map<String, Object> c : s.collection(USER_COUPONS)) {
            if (str(c, "ucid", "id").equals(quote.shopBenefitId) || str(c, "ucid", "id").equals(quote.platformBenefitId)) {
                c.put("status", "1");
            }
        }
        return map("shop_order", Collections.singletonList(map("so_id", o.get("so_id"), "order_sn", o.get("order_sn"),
                "real_amount", o.get("real_count"))));
    }

    // ------------------------------------------------------------------ orders

    /** The user's orders not deleted, newest first; status "all" (or empty) for every status. */
    static List<Map<String, Object>> orders(StandInServer s, Map<String, Object> user, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.collection("orders")) {
            expire(o);
            if (str(o, "userId").equals(str(user, "userId")) && !"1".equals(o.get("deleted"))
                    && (status == null || status.isEmpty() || "all".equals(status) || status.equals(o.get("order_status")))) {
                out.add(0, o);
            }
        }
        return out;
    }

    static Map<String, Object> order(StandInServer s, Map<String, Object> user, String soId) {
        for (Map<String, Object> o : orders(s, user, "all")) {
            if (str(o, "so_id").equals(soId)) {
                return o;
            }
        }
        return null;
    }

    /** An unpaid order gets its pay deadline on first sight and is closed once the deadline passed. */
    static void expire(Map<String, Object> o) {
        if ("0".equals(o.get("order_status"))) {
            if (o.get("pay_deadline") == null) {
                o.put("pay_deadline", System.currentTimeMillis() + PAY_MINUTES * 60000L);
            } else if (num(o, "pay_deadline").longValue() < System.currentTimeMillis()) {
                setStatus(o, "9", "订单已关闭", "超时未支付，订单已自动关闭");
            }
        }
    }

    static final Map<String, String> STATUS_NAMES = map("0", "待付款", "1", "待发货", "2", "待收货", "3", "已完成", "9", "已取消");

    /** Sets order_status with its names and adds a trace entry. */
    @SuppressWarnings("unchecked")
    static void setStatus(Map<String, Object> o, String status, String action, String desc) {
        o.put("order_status", status);
        o.put("order_status_name", STATUS_NAMES.get(status));
        boolean paid = "1".equals(status) || "2".equals(status) || "3".equals(status);
        o.put("payed_status", paid ? "2" : "0");
        o.put("payed_status_name", paid ? "已支付" : "未支付");
        o.put("shipping_status", "2".equals(status) ? "1" : "3".equals(status) ? "2" : "0");
        o.put("shipping_status_name", "2".equals(status) ? "已发货" : "3".equals(status) ? "已收货" : "未发货");
        if (o.get("trace") == null) {
            o.put("trace", new ArrayList<>());
        }
        ((List<Object>) o.get("trace")).add(0, map("action", action, "action_des", desc, "time", now()));
    }

    /** The OrderActions flags (0 = allowed). */
    static int flag(Map<String, Object> o, String action) {
        String st = str(o, "order_status");
        boolean paid = "1".equals(st) || "2".equals(st) || "3".equals(st);
        boolean ok;
        switch (action) {
            case "payable":
            case "cancelable":
                ok = "0".equals(st);
                break;
            case "deletable":
            case "buyable":
                ok = "3".equals(st) || "9".equals(st);
                break;
            case "refundable":
                ok = paid;
                break;
            default: // commentable
                ok = "3".equals(st) && !"1".equals(o.get("commented"));
        }
        return ok ? 0 : 1;
    }

    static Map<String, Object> actions(Map<String, Object> o) {
        Map<String, Object> a = new LinkedHashMap<>();
        for (String f : new String[]{"buyable", "payable", "commentable", "deletable", "refundable", "cancelable"}) {
            a.put(f, flag(o, f));
        }
        return a;
    }

    /** Seconds left to pay (0 when not payable). */
    static long closeTime(Map<String, Object> o) {
        return "0".equals(o.get("order_status")) ? Math.max(0, (num(o, "pay_deadline").longValue() - System.currentTimeMillis()) / 1000) : 0;
    }

    /** OrderItemBean: order_status carries the status name there. */
    static Map<String, Object> listItem(Map<String, Object> o) {
        Map<String, Object> m = pick(o, "so_id", "order_sn", "shop_id", "shop_name", "payed_status", "payed_status_name",
                "add_time", "goods");
        m.put("order_status", o.get("order_status_name"));
        m.put("is_refund", o.get("is_refund") == null ? "0" : o.get("is_refund"));
        m.put("goods_amount", String.valueOf(o.get("goods_amount")));
        m.put("shipping_fee", String.valueOf(o.get("shipping_fee")));
        m.put("real_count", String.valueOf(o.get("real_count")));
        m.put("close_time", String.valueOf(closeTime(o)));
        m.put("actions", actions(o));
        m.put("shopstatus", "0");
        m.put("isonsale", "0");
        return m;
    }

    /** OrderDetailBean. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        m.keySet().removeAll(Arrays.asList("userId", "trace", "pay_deadline", "deleted", "reminded", "commented", "cancel_reason"));
        List<Object> trace = (List<Object>) o.get("trace");
        m.put("order_trace", trace == null || trace.isEmpty() ? null : trace.get(0));
        m.put("close_time", String.valueOf(closeTime(o)));
        m.put("actions", actions(o));
        m.put("pay_type_name", "0".equals(o.get("payed_status")) ? "" : "在线支付");
        m.put("money_payed", "0".equals(o.get("payed_status")) ? 0 : o.get("real_count"));
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> goodsOf(Map<String, Object> o) {
        return o.get("goods") == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o.get("goods");
    }

    static Map<String, Object> goodsLine(Map<String, Object> o, String uuId) {
        for (Map<String, Object> g : goodsOf(o)) {
            if (str(g, "uu_id").equals(uuId)) {
                return g;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ comments

    /** QueryRateRootBean of an order: its goods rated and not yet, and the order's comment. */
    @SuppressWarnings("unchecked")
    static Object rates(StandInServer s, Map<String, Object> user, String orderId) {
        Map<String, Object> o = order(s, user, orderId);
        if (o == null) {
            return StandInServer.fail(1, "没有找到订单");
        }
        List<Map<String, Object>> comments = s.select("orderComments", Collections.singletonMap("orderId", str(o, "so_id")));
        List<Object> rated = new ArrayList<>();
        List<Object> open = new ArrayList<>();
        for (Map<String, Object> g : goodsOf(o)) {
            boolean done = false;
            for (Map<String, Object> c : comments) {
                for (Object cc : (List<?>) c.get("commodity")) {
                    done |= str(g, "goods_id").equals(str((Map<String, Object>) cc, "goodsId"));
                }
            }
            (done ? rated : open).add(g);
        }
        return map("obj", map("shop_name", o.get("shop_name"), "shop_id", o.get("shop_id"), "postscript", o.get("postscript"),
                "commentgoods", rated, "nocommentgoods", open), "commentList", comments);
    }

    /** Saves the shop stars and the goods comments (also into the goods' evaluations); the order is then rated. */
    @SuppressWarnings("unchecked")
    static Object saveRates(StandInServer s, Map<String, Object> user, String params) throws Exception {
        Map<String, Object> data = JSON.readValue(params, LinkedHashMap.class);
        Map<String, Object> shop = (Map<String, Object>) data.get("shop");
        Map<String, Object> o = order(s, user, str(shop, "orderId"));
        if (o == null || flag(o, "commentable") != 0) {
            return StandInServer.fail(1, "该订单不能评价");
        }
        for (Object c : (List<Object>) data.get("comment")) {
            if (!stars(shop, "expressPoint") || !stars(shop, "servicePoint") || !stars((Map<String, Object>) c, "goodsPoint")) {
                return StandInServer.fail(1, "请为商家和商品打分");
            }
        }
        List<Object> commodity = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) data.get("comment")) {
            List<Object> images = new ArrayList<>();
            for (Map<String, Object> img : (List<Map<String, Object>>) data.get("imgList")) {
                if (str(img, "goodsId").equals(str(c, "goodsId"))) {
                    images.add(map("imgUrl", img.get("imgUrl")));
                }
            }
            Map<String, Object> cc = new LinkedHashMap<>(c);
            cc.put("userId", str(user, "userId"));
            cc.put("image", images);
            cc.put("reply", new ArrayList<>());
            cc.put("replyState", "0");
            cc.put("commentState", "0");
            cc.put("createTime", now());
            commodity.add(cc);
            cc.put("ccId", s.put(GOODS_COMMENTS, "id", map("goodsid", str(c, "goodsId"), "shopid", str(o, "shop_id"),
                    "goodscontent", c.get("goodsContent"), "goodspoint", num(c, "goodsPoint").intValue(), "username", str(user, "userName"),
                    "commenttime", cc.get("createTime"), "implist", images, "replystate", 0, "replycontent", "", "replytime", "")).get("id"));
        }
        s.collection("orderComments").add(map("mcId", nextId(s, "orderComments", "mcId"), "orderId", str(o, "so_id"),
                "shopId", str(o, "shop_id"), "userId", str(user, "userId"), "expressPoint", shop.get("expressPoint"),
                "servicePoint", shop.get("servicePoint"), "packagePoint", shop.get("expressPoint"), "createTime", now(), "commodity", commodity));
        o.put("commented", "1");
        return null;
    }

    /** A star rating from 1 to 5. */
    static boolean stars(Map<String, Object> m, String key) {
        int n = num(m, key).intValue();
        return n >= 1 && n <= 5;
    }

    // ------------------------------------------------------------------ refunds

    static List<Map<String, Object>> refunds(StandInServer s, Map<String, Object> user, String soId, String uuId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.collection("refunds")) {
            if (str(r, "userId").equals(str(user, "userId")) && str(r, "so_id").equals(soId) && (uuId == null || str(r, "uu_id").equals(uuId))) {
                out.add(0, r);
            }
        }
        return out;
    }

    static Map<String, Object> refund(StandInServer s, Map<String, Object> user, String odId) {
        Map<String, Object> r = s.find("refunds", "od_id", odId);
        return r != null && str(r, "userId").equals(str(user, "userId")) ? r : null;
    }

    /** ServiceListBean per goods line: how many may still be returned, whether a request can be made or viewed. */
    static List<Object> refundGoods(StandInServer s, Map<String, Object> o) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goodsOf(o)) {
            int asked = 0;
            boolean any = false;
            for (Map<String, Object> r : s.collection("refunds")) {
                if (str(r, "so_id").equals(str(o, "so_id")) && str(r, "uu_id").equals(str(g, "uu_id"))) {
                    any = true;
                    asked += "9".equals(r.get("process_status")) ? 0 : num(r, "goods_number").intValue();
                }
            }
            int left = num(g, "goods_number").intValue() - asked;
            Map<String, Object> m = pick(g, "goods_id", "uu_id", "goods_name", "goods_thumb", "goods_img", "goods_price",
                    "goods_number", "specification_description");
            m.put("so_id", o.get("so_id"));
            m.put("left_num", left);
            m.put("is_sales_return", 0);
            m.put("canrefundable", left > 0 && flag(o, "refundable") == 0 ? 0 : 1);
            m.put("canviewable", any ? 0 : 1);
            m.put("cancelable", 1);
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Object saveRefund(StandInServer s, Map<String, Object> user, StandInServer.Req req) {
        Map<String, Object> o = order(s, user, req.param("so_id"));
        Map<String, Object> g = o == null ? null : goodsLine(o, req.param("uu_id"));
        if (g == null || flag(o, "refundable") != 0) {
            return StandInServer.fail(1, "该订单不能申请售后");
        }
        int n = req.intParam(0, "goods_number");
        int left = 0;
        for (Object m : refundGoods(s, o)) {
            left = str((Map<String, Object>) m, "uu_id").equals(req.param("uu_id")) ? num((Map<String, Object>) m, "left_num").intValue() : left;
        }
        if (n < 1 || n > left) {
            return StandInServer.fail(1, "退货数量不正确");
        }
        String odId = nextId(s, "refunds", "od_id");
        Map<String, Object> r = new LinkedHashMap<>(map("od_id", odId, "od_sn", "TH" + o.get("order_sn") + odId, "userId", str(user, "userId"),
                "so_id", o.get("so_id"), "uu_id", g.get("uu_id"), "goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"),
                "goods_number", n, "refund_money", money(num(g, "goods_price").doubleValue() * n)));
        for (String f : new String[]{"reason", "reason_desc", "get_type", "address_id", "checkeds"}) {
            r.put(f, req.param(f));
        }
        r.put("create_time", now());
        r.put("detaillist", new ArrayList<>());
        refundStep(r, "0", "待审核", "提交申请", "您的售后申请已提交，等待商家审核（" + req.param("reason") + "）");
        s.collection("refunds").add(r);
        o.put("is_refund", "1");
        o.put("is_refund_name", "售后中");
        return null;
    }

    @SuppressWarnings("unchecked")
    static void refundStep(Map<String, Object> r, String status, String label, String step, String desc) {
        r.put("process_status", status);
        r.put("process_status_desc", label);
        ((List<Object>) r.get("detaillist")).add(0, map("process_status", step, "process_status_desc", desc, "create_time", now()));
    }

    // ------------------------------------------------------------------ shop area data and helpers

    static Map<String, Object> goods(StandInServer s, String goodsId) {
        return s.find(GOODS, "goodsId", goodsId);
    }

    static Map<String, Object> shop(StandInServer s, String shopId) {
        Map<String, Object> shop = s.find(SHOPS, "shopId", shopId);
        return shop != null ? shop : new LinkedHashMap<String, Object>();
    }

    static String shopName(StandInServer s, String shopId) {
        return str(shop(s, shopId), "shopName");
    }

    /**
     * The shipping rule of a shop: delivery modes, shop type, delivery time and free-shipping threshold from
     * "shippingRules"; the fee (f_price) and the minimum order (begin_deliver) from the shop. A shop that delivers
     * for free has no threshold.
     */
    static Map<String, Object> rule(StandInServer s, String shopId) {
        Map<String, Object> r = s.find("shippingRules", "shop_id", shopId);
        Map<String, Object> rule = new LinkedHashMap<>(r != null ? r : s.find("shippingRules", "shop_id", "*"));
        Map<String, Object> shop = shop(s, shopId);
        rule.put("f_price", num(shop, "sheepFee").doubleValue());
        rule.put("begin_deliver", num(shop, "beginDeliver").doubleValue());
        if (num(shop, "sheepFee").doubleValue() == 0) {
            rule.put("f_full_price", 0);
        }
        return rule;
    }

    /** Distance in km between two places (0 when either has no coordinates). */
    static double km(Map<String, Object> a, String aLat, String aLng, Map<String, Object> b, String bLat, String bLng) {
        if (str(a, aLat).isEmpty() || str(b, bLat).isEmpty()) {
            return 0;
        }
        double la1 = Math.toRadians(num(a, aLat).doubleValue());
        double la2 = Math.toRadians(num(b, bLat).doubleValue());
        double dLng = Math.toRadians(num(b, bLng).doubleValue() - num(a, aLng).doubleValue());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static String nextId(StandInServer s, String coll, String key) {
        long max = 0;
        for (Map<String, Object> item : s.collection(coll)) {
            try {
                max = Math.max(max, Long.parseLong(str(item, key)));
            } catch (NumberFormatException e) {
                // non-numeric ids take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** The first of the keys whose value is present, as a string ("" if none). */
    static String str(Map<String, ?> m, String... keys) {
        for (String k : keys) {
            if (m != null && m.get(k) != null) {
                return String.valueOf(m.get(k));
            }
        }
        return "";
    }

    static Number num(Map<String, ?> m, String... keys) {
        String v = str(m, keys);
        return v.isEmpty() ? 0 : new BigDecimal(v);
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, m == null ? null : m.get(k));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }
}
