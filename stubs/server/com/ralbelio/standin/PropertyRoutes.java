// Stand-in backend routes (part of StandInServer): communities, houses and their verification, property /
// parking / heating fees, prepaid orders, the pay page, payment history and fee orders; see the
// README's stubs/ section. Seed: stubs/server/data/property.json.
package com.ralbelio.standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.ralbelio.standin.StandInServer.eq;
import static com.ralbelio.standin.StandInServer.str;
import static com.ralbelio.standin.StandInServer.num;

final class PropertyRoutes {

    private PropertyRoutes() {
    }

    static void register(StandInServer s) {
        // ---------------------------------------------------------------- my houses and their verification
        // the user's verified houses (CommunityBean); also read by the pass, notice, move-out and BBS screens
        s.on("pro/cost/proUserInfo/queryUserHouses.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : s.select("houses", eq("userId", userId(req)))) {
                Map<String, Object> room = s.find("rooms", "houseId", h.get("houseId"));
                if (room != null) {
                    out.add(houseBean(s, room, h.get("isDef")));
                }
            }
            return out;
        }));
        // rooms registered with the user's mobile as owner's that the user has not verified yet
        s.on("pro/comm/proCommunity/getMyCommunity.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> room : s.select("rooms", eq("ownerMobile", String.valueOf(req.user().get("mobile"))))) {
                if (s.select("houses", eq("userId", userId(req), "houseId", str(room.get("houseId")))).isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("houseName", buildingNo(s, room) + "-" + unitNo(s, room) + "-" + room.get("name"));
                    row.put("houseId", room.get("houseId"));
                    row.put("communityId", room.get("communityId"));
                    row.put("name", communityName(s, room));
                    rows.add(row);
                }
            }
            return StandInServer.page(req, rows);
        }));
        s.on("pro/comm/proCommunity/setMyCommunity.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> mine = s.select("houses", eq("userId", userId(req)));
            if (s.select("houses", eq("userId", userId(req), "houseId", req.param("houseid"))).isEmpty()) {
                return StandInServer.fail(1, "没有找到该房屋");
            }
            for (Map<String, Object> h : mine) {
                h.put("isDef", str(h.get("houseId")).equals(req.param("houseid")) ? "0" : "1");
            }
            return null;
        }));
        s.on("pro/comm/proCommunity/delMyCommunity.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> found = s.select("houses", eq("userId", userId(req), "houseId", req.param("houseid")));
            if (found.isEmpty()) {
                return StandInServer.fail(1, "没有找到该房屋");
            }
            s.collection("houses").removeAll(found);
            return null;
        }));
        // communities near a position, nearest first: {communityId, name, distance in metres}
        s.on("pro/comm/proCommunity/positionMyCommunity.htm", req -> {
            double lng = Double.parseDouble(req.param("longitude"));
            double lat = Double.parseDouble(req.param("latitude"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.collection("communities")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("communityId", c.get("communityId"));
                row.put("name", c.get("name"));
                row.put("distance", String.valueOf(Math.round(metres(lat, lng, num(c.get("latitude")), num(c.get("longitude"))))));
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong(r -> Long.parseLong(str(r.get("distance")))));
            return StandInServer.page(req, rows);
        });
        // the cascade (LinkageBean {id, text, sn}): 1 communities named like id, 2 buildings of community id,
        // 3 units of building id, 4 floors of unit id (id stays the unit), 5 rooms of unit id on floor
        s.on("pro/comm/proCommunity/queryMyCommunity.htm", req -> {
            String id = str(req.param("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            switch (str(req.param("param"))) {
                case "1":
                    for (Map<String, Object> c : s.collection("communities")) {
                        if (!id.isEmpty() && str(c.get("name")).contains(id)) {
                            rows.add(linkage(c.get("communityId"), c.get("name"), null));
                        }
                    }
                    break;
                case "2":
                    for (Map<String, Object> b : s.select("buildings", eq("communityId", id))) {
                        rows.add(linkage(b.get("buildingId"), b.get("no") + "号楼", null));
                    }
                    break;
                case "3":
                    for (Map<String, Object> u : s.select("units", eq("buildingId", id))) {
                        rows.add(linkage(u.get("unitId"), u.get("no") + "单元", null));
                    }
                    break;
                case "4":
                    Set<String> floors = new LinkedHashSet<>();
                    for (Map<String, Object> r : s.select("rooms", eq("unitId", id))) {
                        floors.add(str(r.get("floor")));
                    }
                    for (String f : floors) {
                        rows.add(linkage(id, f, null));
                    }
                    break;
                case "5":
                    for (Map<String, Object> r : s.select("rooms", eq("unitId", id, "floor", str(req.param("floor"))))) {
                        rows.add(linkage(r.get("houseId"), r.get("name"), r.get("sn")));
                    }
                    break;
                default:
                    return StandInServer.fail(1, "参数错误");
            }
            return StandInServer.page(req, rows);
        });
        s.on("pro/comm/proCommunity/checkMobile.htm", req -> {
            Map<String, Object> room = s.find("rooms", "houseId", req.param("houseid"));
            if (room == null) {
                return StandInServer.fail(1, "请先选择房屋");
            }
            if (!str(room.get("ownerMobile")).equals(req.param("mobile"))) {
                return StandInServer.fail(1, "该手机号不是此房屋业主的登记手机号");
            }
            return StandInServer.envelope(0, "手机号与房屋登记信息一致", null);
        });
        // verification: the owner's registered mobile and the SMS code sent to it (AccountRoutes keeps codes in "sms")
        s.on("pro/comm/proCommunity/saveMyCommunity.htm", StandInServer.auth(req -> {
            Map<String, Object> room = s.find("rooms", "houseId", req.param("houseid"));
            if (room == null) {
                return StandInServer.fail(1, "请选择要认证的房屋");
            }
            String mobile = str(req.param("mobile"));
            if (!str(room.get("ownerMobile")).equals(mobile)) {
                return StandInServer.fail(1, "业主手机号与房屋登记信息不符");
            }
            Map<String, Object> sms = s.find("sms", "mobile", mobile);
            if (sms == null || !str(sms.get("code")).equals(req.param("smsCode"))) {
                return StandInServer.fail(1, "短信验证码错误");
            }
            s.remove("sms", "mobile", mobile);
            if (!s.select("houses", eq("userId", userId(req), "houseId", str(room.get("houseId")))).isEmpty()) {
                return StandInServer.fail(1, "您已认证过该房屋");
            }
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("userId", userId(req));
            house.put("houseId", room.get("houseId"));
            house.put("communityId", room.get("communityId"));
            house.put("relationType", req.param("relationType"));
            house.put("isDef", s.select("houses", eq("userId", userId(req))).isEmpty() ? "0" : "1");
            s.put("houses", "id", house);
            return StandInServer.envelope(0, "房屋认证成功", null);
        }));

        // ---------------------------------------------------------------- fees
        s.on("pro/cost/proUserCost/queryHouseCost.htm", req -> {
            Map<String, Object> room = s.find("rooms", "houseId", req.param("houseid"));
            if (room == null) {
                return StandInServer.fail(1, "未查询到该房屋信息");
            }
            Map<String, Object> community = s.find("communities", "communityId", room.get("communityId"));
            return costMessage(s, "housemsg", "house", "houseid", str(room.get("houseId")),
                    houseMsg(s, room), room.get("ownerName"), community);
        });
        s.on("pro/cost/proUserInfo/queryUserParks.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.select("parkings", eq("userId", userId(req)))) {
                Map<String, Object> bean = new LinkedHashMap<>(p);
                bean.remove("userId");
                out.add(bean);
            }
            return out;
        }));
        s.on("pro/cost/proUserCost/queryParkCost.htm", req -> {
            Map<String, Object> park = s.find("parkings", "parkingid", req.param("parkingid"));
            if (park == null) {
                return StandInServer.fail(1, "未查询到该车位信息");
            }
            Map<String, Object> user = s.find("users", "userId", park.get("userId"));
            Map<String, Object> community = s.find("communities", "communityId", park.get("communityid"));
            return costMessage(s, "parkingmsg", "park", "parkingid", str(park.get("parkingid")),
                    park.get("parkingmsg"), user == null ? "" : user.get("userName"), community);
        });
        // prepaying is refused while the house (isPark 1) or parking space (isPark 0) has unpaid charges
        s.on("pro/cost/proChargese/queryHouseChargePayUp.htm", req -> {
            boolean park = "0".equals(req.param("isPark"));
            if (!s.select("charges", eq("kind", park ? "park" : "house", park ? "parkingid" : "houseid",
                    str(req.param("houseId")), "paid", "false")).isEmpty()) {
                return StandInServer.fail(1, "您还有未缴清的费用，请先缴纳后再预缴");
            }
            return null;
        });
        // the chosen charges must be unpaid and leave no earlier unpaid month of the same standard out
        s.on("pro/cost/proChargese/queryHouseChargeMonthByStimeM.htm", req -> checkCharges(s, req.param("chargeIds"), null));
        s.on("pro/swht/proParkingLot/validateParking.htm", req -> checkCharges(s, req.param("chargeseids"), "park"));
        s.on("pro/cost/proUserCost/deletePreCost.htm", req -> {
            Map<String, Object> c = s.find("charges", "chargeid", req.param("chargeid"));
            if (c == null || !"pre".equals(c.get("chargetype")) || Boolean.TRUE.equals(c.get("paid"))) {
                return StandInServer.fail(1, "只能删除未缴纳的预缴费用");
            }
            s.remove("charges", "chargeid", c.get("chargeid"));
            return StandInServer.envelope(0, "删除成功", null);
        });
        s.on("pro/cost/proItemStandard/queryUserHouseStandard.htm", req -> {
            Map<String, Object> room = s.find("rooms", "houseId", req.param("houseid"));
            return standards(s, room == null ? null : room.get("communityId"), "1");
        });
        s.on("pro/cost/proItemStandard/queryUserParkStandard.htm", req -> {
            Map<String, Object> park = s.find("parkings", "parkingid", req.param("parkingid"));
            return standards(s, park == null ? null : park.get("communityid"), "0");
        });
        // basecode lists (PrepaidMonthBean {id, text} for queryId basecode / param monthcount); seed rows in "conmonData"
        s.on("base/authoriza/conmonData/queryData.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : s.select("conmonData", req.where("queryId", "param"))) {
                Map<String, Object> bean = new LinkedHashMap<>(row);
                bean.remove("queryId");
                bean.remove("param");
                out.add(bean);
            }
            return out;
        });
        s.on("pro/cost/proItemStandard/queryStrandardEndTime.htm", req ->
                prepaidStart(s, req.param("standardid"), req.param("houseid"), "0".equals(req.param("isPark"))).toString());
        // a prepaid order: an unpaid "pre" charge over monthcount months from the standard's next start date
        s.on("pro/cost/proUserCost/savePreCost.htm", StandInServer.auth(req -> {
            boolean park = "0".equals(req.param("is_park"));
            Map<String, Object> standard = s.find("standards", "standardid", req.param("standardid"));
            int months = req.intParam(0, "monthcount");
            String owner = str(req.param("parkingid"));
            if (standard == null || months <= 0 || owner.isEmpty()) {
                return StandInServer.fail(1, "请选择预缴项目和月数");
            }
            LocalDate start = prepaidStart(s, str(standard.get("standardid")), owner, park);
            String money = money(num(standard.get("price")) * months);
            Map<String, Object> charge = new LinkedHashMap<>();
            charge.put("kind", park ? "park" : "house");
            charge.put(park ? "parkingid" : "houseid", owner);
            charge.put("standardid", standard.get("standardid"));
            charge.put("standardname", standard.get("standardname"));
            charge.put("money", money);
            charge.put("discmoney", money);
            charge.put("late_fees", "0.00");
            charge.put("stime", start.toString());
            charge.put("etime", start.plusMonths(months).minusDays(1).toString());
            charge.put("searchmonth", start.toString().substring(0, 7));
            charge.put("is_key", 1);
            charge.put("chargetype", "pre");
            charge.put("paid", false);
            charge = s.put("charges", "chargeid", charge);
            charge.put("chargeid", str(charge.get("chargeid")));
            Map<String, Object> order = new LinkedHashMap<>();
            for (String k : new String[]{"standardname", "money", "stime", "etime", "chargeid"}) {
                order.put(k, charge.get(k));
            }
            return order;
        }));
        s.on("ecs/shop/coupon/findProCouponList.htm", StandInServer.auth(req ->
                StandInServer.page(req, s.select("proCoupons", eq("userId", userId(req), "status", str(req.param("status")))))));
        s.on("pro/comm/proHouse/checkHouseUserName.htm", req -> {
            Map<String, Object> room = s.find("rooms", "houseId", req.param("houseId"));
            if (room == null || !str(room.get("ownerName")).equals(req.param("username"))) {
                return StandInServer.fail(1, "业主姓名与房屋登记信息不符");
            }
            return null;
        });
        // heating bill of a house found by its account number (sn)
        s.on("pro/cost/proUserCost/queryHouseHeatingCost.htm", req -> {
            Map<String, Object> room = s.find("rooms", "sn", req.param("houseSn"));
            if (room == null) {
                return StandInServer.fail(1, "未查询到该户号的供暖信息");
            }
            Map<String, Object> community = s.find("communities", "communityId", room.get("communityId"));
            double all = 0;
            double disc = 0;
            double late = 0;
            List<Map<String, Object>> costs = new ArrayList<>();
            for (Map<String, Object> c : s.select("charges", eq("kind", "heat", "houseid", str(room.get("houseId")), "paid", "false"))) {
                all += num(c.get("money"));
                disc += num(c.get("discmoney"));
                late += num(c.get("late_fees"));
                costs.add(c);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("costmsg", costs);
            bean.put("allMoney", money(all));
            bean.put("allDiscMoney", money(disc));
            bean.put("housesn", room.get("sn"));
            bean.put("housemsg", houseMsg(s, room));
            bean.put("housename", buildingNo(s, room) + "-" + unitNo(s, room) + "-" + room.get("name"));
            bean.put("grossarea", room.get("grossarea"));
            bean.put("personname", room.get("ownerName"));
            bean.put("deptname", community == null ? "" : community.get("deptname"));
            bean.put("late_fees", money(late));
            bean.put("isCostDict", community == null ? 1 : community.get("isCostDict"));
            return bean;
        });
        // the pay page (billing service stand-in): shows the order for the charges and answers unpaid
        s.on("pro/cost/proPayMent/payOrderSWpay.htm", req -> payPage(s, req));

        // ---------------------------------------------------------------- payment history and fee orders
        s.on("payment/payOrder/findPayListByType.htm", req -> {
            List<Map<String, Object>> rows = s.select("payments", req.where("bussType", "isPark", "houseid"));
            rows.sort((a, b) -> str(b.get("endTime")).compareTo(str(a.get("endTime"))));
            return StandInServer.page(req, rows);
        });
        s.on("pro/cost/proPayMent/queryCostDetailHis.htm", req -> {
            Map<String, Object> p = s.find("payments", "batchid", req.param("orderId"));
            return p == null ? new ArrayList<>() : p.get("chargeHisList");
        });
        s.on("pro/order/payCostOrder/queryProOrderByUser.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = s.select("payOrders", eq("userId", userId(req)));
            rows.sort((a, b) -> str(b.get("stime")).compareTo(str(a.get("stime"))));
            return StandInServer.page(req, rows);
        }));
        s.on("pro/order/payCostOrder/queryProOrderDetailByChargeids.htm", req ->
                s.select("payOrders", req.where("order_no")));
    }

    // ------------------------------------------------------------------ fees

    /** PaymentMessageBean / ParkingMessageBean: the owner's unpaid charges grouped by month, oldest first. */
    private static Map<String, Object> costMessage(StandInServer s, String msgKey, String kind, String ownerField,
                                                   String owner, Object msg, Object person, Map<String, Object> community) {
        List<Map<String, Object>> charges = s.select("charges", eq("kind", kind, ownerField, owner, "paid", "false"));
        charges.sort(Comparator.comparing(c -> str(c.get("stime"))));
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Map<String, Object> c : charges) {
            Map<String, Object> month = months.get(str(c.get("searchmonth")));
            if (month == null) {
                month = new LinkedHashMap<>();
                month.put("searchmonth", c.get("searchmonth"));
                month.put("stime", c.get("stime"));
                month.put("charges", new ArrayList<>());
                months.put(str(c.get("searchmonth")), month);
            }
            ((List<Object>) month.get("charges")).add(c);
        }
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("housemsg", msg);
        head.put("personname", person);
        head.put("deptname", community == null ? "" : community.get("deptname"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put(msgKey, head);
        bean.put("costmsg", new ArrayList<>(months.values()));
        bean.put("isCostDict", community == null ? 1 : community.get("isCostDict"));
        return bean;
    }

    /** Null (ok) when every id names an unpaid charge (of kind, if given) and no earlier unpaid month of its standard is left out. */
    private static Object checkCharges(StandInServer s, String idList, String kind) {
        List<Map<String, Object>> chosen = charges(s, idList);
        if (chosen == null || chosen.isEmpty()) {
            return StandInServer.fail(1, "请选择要缴纳的费用");
        }
        for (Map<String, Object> c : chosen) {
            if (Boolean.TRUE.equals(c.get("paid")) || (kind != null && !kind.equals(c.get("kind")))) {
                return StandInServer.fail(1, "所选费用不存在或已缴纳");
            }
            String ownerField = "park".equals(c.get("kind")) ? "parkingid" : "houseid";
            for (Map<String, Object> o : s.select("charges", eq("kind", str(c.get("kind")), ownerField, str(c.get(ownerField)),
                    "standardid", str(c.get("standardid")), "paid", "false"))) {
                if (!chosen.contains(o) && str(o.get("stime")).compareTo(str(c.get("stime"))) < 0) {
                    return StandInServer.fail(1, "请先缴纳" + o.get("searchmonth") + "的" + o.get("standardname"));
                }
            }
        }
        return null;
    }

    /** The charges a comma-separated id list names (empty parts skipped); null if one is unknown. */
    private static List<Map<String, Object>> charges(StandInServer s, String idList) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : str(idList).split(",")) {
            if (!id.trim().isEmpty()) {
                Map<String, Object> c = s.find("charges", "chargeid", id.trim());
                if (c == null) {
                    return null;
                }
                out.add(c);
            }
        }
        return out;
    }

    /** The day after the last charge of the standard for the house / parking space, else the 1st of next month. */
    private static LocalDate prepaidStart(StandInServer s, String standardId, String owner, boolean park) {
        String last = "";
        for (Map<String, Object> c : s.select("charges", eq("kind", park ? "park" : "house", park ? "parkingid" : "houseid",
                str(owner), "standardid", str(standardId)))) {
            last = str(c.get("etime")).compareTo(last) > 0 ? str(c.get("etime")) : last;
        }
        return last.isEmpty() ? LocalDate.now().withDayOfMonth(1).plusMonths(1) : LocalDate.parse(last).plusDays(1);
    }

    private static List<Map<String, Object>> standards(StandInServer s, Object communityId, String isPark) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : s.select("standards", eq("communityId", str(communityId), "isPark", isPark))) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("standardid", st.get("standardid"));
            bean.put("standardname", st.get("standardname"));
            out.add(bean);
        }
        return out;
    }

    private static StandInServer.Reply payPage(StandInServer s, StandInServer.Req req) {
        List<Map<String, Object>> chosen = charges(s, req.param("chargesesIds"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h1>收银台</h1>");
        if (chosen == null || chosen.isEmpty()) {
            html.append("<p>订单不存在</p>");
        } else {
            double amount = 0;
            html.append("<table>");
            for (Map<String, Object> c : chosen) {
                String ownerField = "park".equals(c.get("kind")) ? "parkingid" : "houseid";
                Map<String, Object> community = "park".equals(c.get("kind"))
                        ? s.find("communities", "communityId", communityOfPark(s, c.get(ownerField)))
                        : s.find("communities", "communityId", communityOfRoom(s, c.get(ownerField)));
                boolean disc = community != null && !"1".equals(str(community.get("isCostDict")));
                double line = num(c.get(disc ? "discmoney" : "money")) + num(c.get("late_fees"));
                amount += line;
                html.append("<tr><td>").append(c.get("searchmonth")).append("</td><td>").append(c.get("standardname"))
                        .append("</td><td>").append(money(line)).append("</td></tr>");
            }
            html.append("</table>");
            Map<String, Object> coupon = s.find("proCoupons", "ucid", req.param("ucid"));
            if (coupon != null && amount >= num(coupon.get("cfullprice"))) {
                amount -= num(coupon.get("creduceprice"));
                html.append("<p>优惠券：").append(coupon.get("couponname")).append("</p>");
            }
            html.append("<p>缴费单号：").append(req.param("chargesesIds")).append("</p>")
                    .append("<p>应付金额：<span id=\"amount\">").append(money(amount)).append("</span></p>")
                    .append("<p>支付方式：").append(str(req.param("paytype"))).append("</p>")
                    .append("<p id=\"status\">支付状态：未支付</p>");
        }
        html.append("</body></html>");
        return new StandInServer.Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ houses

    /** CommunityBean of a verified house. */
    private static Map<String, Object> houseBean(StandInServer s, Map<String, Object> room, Object isDef) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("is_def", str(isDef));
        bean.put("communityid", room.get("communityId"));
        bean.put("name", communityName(s, room));
        bean.put("Buildingid", room.get("buildingId"));
        bean.put("unitid", room.get("unitId"));
        bean.put("houseid", room.get("houseId"));
        bean.put("housename", room.get("name"));
        bean.put("housemsg", houseMsg(s, room));
        return bean;
    }

    /** "阳光花园1号楼1单元101". */
    private static String houseMsg(StandInServer s, Map<String, Object> room) {
        return communityName(s, room) + buildingNo(s, room) + "号楼" + unitNo(s, room) + "单元" + room.get("name");
    }

    private static String communityName(StandInServer s, Map<String, Object> room) {
        Map<String, Object> c = s.find("communities", "communityId", room.get("communityId"));
        return c == null ? "" : str(c.get("name"));
    }

    private static String buildingNo(StandInServer s, Map<String, Object> room) {
        Map<String, Object> b = s.find("buildings", "buildingId", room.get("buildingId"));
        return b == null ? "" : str(b.get("no"));
    }

    private static String unitNo(StandInServer s, Map<String, Object> room) {
        Map<String, Object> u = s.find("units", "unitId", room.get("unitId"));
        return u == null ? "" : str(u.get("no"));
    }

    private static Object communityOfRoom(StandInServer s, Object houseId) {
        Map<String, Object> room = s.find("rooms", "houseId", houseId);
        return room == null ? null : room.get("communityId");
    }

    private static Object communityOfPark(StandInServer s, Object parkingId) {
        Map<String, Object> park = s.find("parkings", "parkingid", parkingId);
        return park == null ? null : park.get("communityid");
    }

    private static Map<String, Object> linkage(Object id, Object text, Object sn) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", str(id));
        row.put("text", str(text));
        if (sn != null) {
            row.put("sn", sn);
        }
        return row;
    }

    // ------------------------------------------------------------------ small helpers

    private static String userId(StandInServer.Req req) {
        return str(req.user().get("userId"));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
