// Stand-in backend routes (part of StandInServer): the big-data dashboards and the system monitoring screens;
// see the README's stubs/ section. Every figure is counted from the stored records: communities, rooms,
// verified houses, parking spaces, fee standards, charges, payments and fee orders (property), visitor passes (pass),
// goods orders and refunds (order), shops and goods (shop), utility bills (bill), activities (social), users
// (account) and, from stubs/server/data/statistics.json, logins, complaints, repairs, company profiles, staff and
// check-in applications. The system monitor reports this JVM's own processor load and memory.
// The area / city codes the screens send (areaId, cityId) are not filtered on: every community is in one city here.
package com.ralbelio.standin;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.ralbelio.standin.StandInServer.eq;
import static com.ralbelio.standin.StandInServer.str;
import static com.ralbelio.standin.StandInServer.num;

final class StatisticsRoutes {

    private static final String P = "pro/propertyStatistics/";

    private StatisticsRoutes() {
    }

    static void register(StandInServer s) {
        // ---------------------------------------------------------------- pickers: communities and companies
        // appCommunity: communities whose name contains param or whose id is param (CommunidBean / HouseBean);
        // appCompany: property companies whose name contains param (blank = all)
        s.on("base/authoriza/conmonData/queryDataNoCache.htm", StandInServer.auth(req -> {
            String param = str(req.param("param")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("appCommunity".equals(req.param("queryId"))) {
                for (Map<String, Object> c : s.collection("communities")) {
                    if (param.isEmpty() || str(c.get("name")).contains(param) || str(c.get("communityId")).equals(param)) {
                        String id = str(c.get("communityId"));
                        Set<String> users = new LinkedHashSet<>();
                        for (Map<String, Object> h : s.select("houses", eq("communityId", id))) {
                            users.add(str(h.get("userId")));
                        }
                        rows.add(row("communityid", id, "communityname", c.get("name"),
                                "totalcount", rooms(s, id).size(), "logcount", users.size()));
                    }
                }
            } else if ("appCompany".equals(req.param("queryId"))) {
                for (Map<String, Object> c : s.collection("propertyCompanies")) {
                    if (str(c.get("deptname")).contains(param)) {
                        rows.add(row("deptid", c.get("deptid"), "deptname", c.get("deptname")));
                    }
                }
            }
            return rows;
        }));

        // ---------------------------------------------------------------- community dashboards
        // activities started per month, the latest `top` months
        s.on(P + "communityStatistics/findCommunityamount.htm", StandInServer.auth(req -> {
            Map<String, Double> perMonth = new TreeMap<>();
            for (Map<String, Object> a : s.collection("activities")) {
                add(perMonth, month(a.get("createTime")), 1);
            }
            List<Map<String, Object>> rows = series(perMonth);
            int top = req.intParam(rows.size(), "top");
            return new ArrayList<>(rows.subList(Math.max(0, rows.size() - top), rows.size()));
        }));
        // parking spaces per community, most first
        s.on(P + "parkingStatistics/findParkingamount.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.collection("communities")) {
                int n = s.select("parkings", eq("communityid", str(c.get("communityId")))).size();
                rows.add(bean(c.get("name"), "", n));
            }
            return top(rows, req.intParam(rows.size(), "top"));
        }));
        // visitors let in per day (visitor passes of the community's rooms)
        s.on(P + "guardStatistics/findGuardamount.htm", StandInServer.auth(req -> {
            String id = str(req.param("communityId"));
            Map<String, Double> perDay = new TreeMap<>();
            for (Map<String, Object> p : s.collection("passes")) {
                if (id.equals(communityOfRoom(s, p.get("houseId")))) {
                    add(perDay, str(p.get("startTime")).length() >= 10 ? str(p.get("startTime")).substring(0, 10) : "", 1);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Double> e : perDay.entrySet()) {
                rows.add(bean(communityName(s, id), e.getKey(), e.getValue()));
            }
            return rows;
        }));
        // rooms lived in by their owner's household, let to tenants, and with no verified resident
        s.on(P + "houseStatistics/findHouseamount.htm", StandInServer.auth(req -> {
            int self = 0;
            int let = 0;
            int free = 0;
            for (Map<String, Object> room : rooms(s, str(req.param("communityId")))) {
                List<Map<String, Object>> residents = s.select("houses", eq("houseId", str(room.get("houseId"))));
                boolean tenant = false;
                for (Map<String, Object> h : residents) {
                    tenant |= "persontype_2".equals(h.get("relationType"));
                }
                if (residents.isEmpty()) {
                    free++;
                } else if (tenant) {
                    let++;
                } else {
                    self++;
                }
            }
            return Collections.singletonList(row("Selfamount", self, "Sellamount", let, "Freeamount", free));
        }));
        s.on(P + "projectstats/queryProjectStats.htm", StandInServer.auth(req -> {
            String id = str(req.param("communityId"));
            int units = 0;
            List<Map<String, Object>> buildings = s.select("buildings", eq("communityId", id));
            for (Map<String, Object> b : buildings) {
                units += s.select("units", eq("buildingId", str(b.get("buildingId")))).size();
            }
            return Collections.singletonList(row("buildingNum", buildings.size(), "unitNum", units, "housingNum", rooms(s, id).size()));
        }));
        // the fee standards of a community, paged (pageNo, pageSize)
        s.on(P + "showPropertyStatistics/findCommStandardInfo.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> st : s.select("standards", eq("communityId", str(req.param("communityId"))))) {
                boolean park = "0".equals(st.get("isPark"));
                rows.add(row("itemname", st.get("standardname"), "standardname", st.get("standardname"),
                        "standardtype", park ? "车位" : "房屋", "standardinterval", "按月", "price", st.get("price")));
            }
            return slice(req, rows);
        }));
        // charges of the community's rooms and parking spaces: due, paid and owed
        s.on(P + "showPropertyStatistics/findChargeSeoccupancyRatio.htm", StandInServer.auth(req -> {
            String id = str(req.param("communityId"));
            double due = 0;
            double paid = 0;
            for (Map<String, Object> c : s.collection("charges")) {
                Object community = "park".equals(c.get("kind")) ? communityOfPark(s, c.get("parkingid")) : communityOfRoom(s, c.get("houseid"));
                if (id.equals(community)) {
                    due += num(c.get("money"));
                    paid += Boolean.TRUE.equals(c.get("paid")) || "true".equals(str(c.get("paid"))) ? num(c.get("money")) : 0;
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(bean("应收金额", "", round(due)));
            rows.add(bean("已收金额", "", round(paid)));
            rows.add(bean("欠费金额", "", round(due - paid)));
            return rows;
        }));
        s.on(P + "complaindeal/queryComplainDeal.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> all = s.select("complaints", eq("communityId", str(req.param("communityId"))));
            int dealt = s.select("complaints", eq("communityId", str(req.param("communityId")), "status", "1")).size();
            return row("yetdeal", dealt, "notdeal", all.size() - dealt);
        }));
        s.on(P + "devicesSummaries/queryDevicesRepairs.htm", StandInServer.auth(req -> {
            String id = str(req.param("communityId"));
            return row("devicenum", s.select("repairs", eq("communityId", id, "kind", "device")).size(),
                    "housenum", s.select("repairs", eq("communityId", id, "kind", "house")).size());
        }));
        // communities with the most repairs (size of them): public facility and house repairs each
        s.on(P + "devicesSummaries/queryCommTopTen.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.collection("communities")) {
                rows.add(bean(c.get("name"), str(c.get("communityId")),
                        s.select("repairs", eq("communityId", str(c.get("communityId")))).size()));
            }
            rows = top(rows, req.intParam(rows.size(), "size"));
            List<String> names = new ArrayList<>();
            List<Object> device = new ArrayList<>();
            List<Object> house = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                names.add(str(r.get("name")));
                device.add(row("value", s.select("repairs", eq("communityId", str(r.get("rq")), "kind", "device")).size()));
                house.add(row("value", s.select("repairs", eq("communityId", str(r.get("rq")), "kind", "house")).size()));
            }
            return row("xAxis", names, "seriesData", list(row("name", "公共设施报修", "data", device), row("name", "房屋报修", "data", house)));
        }));
        // water and electricity billed per month to accounts held by owners of the community's rooms
        s.on(P + "showPropertyStatistics/findHdropowerChargeseInfo.htm", StandInServer.auth(req -> {
            Set<String> owners = new LinkedHashSet<>();
            for (Map<String, Object> room : rooms(s, str(req.param("communityId")))) {
                owners.add(str(room.get("ownerName")));
            }
            Map<String, Double> water = new TreeMap<>();
            Map<String, Double> power = new TreeMap<>();
            for (Map<String, Object> bill : s.collection("utilityBills")) {
                boolean ele = "ELE".equals(bill.get("kind"));
                Map<String, Object> account = ele ? s.find("utilityAccounts", "yhbh", bill.get("yhbh")) : s.find("utilityAccounts", "custNo", bill.get("custNo"));
                if (account == null || !owners.contains(str(account.get(ele ? "yhmc" : "custName")))) {
                    continue;
                }
                String m = ele ? str(bill.get("dfny")).replaceAll("^(\\d{4})(\\d{2})$", "$1-$2") : str(bill.get("billDate"));
                add(ele ? power : water, m, num(bill.get(ele ? "dfje" : "amout")));
                add(ele ? water : power, m, 0);
            }
            List<String> months = new ArrayList<>(water.keySet());
            return row("xAxis", months, "seriesData", list(row("name", "水费", "data", values(water, months)),
                    row("name", "电费", "data", values(power, months))));
        }));

        // ---------------------------------------------------------------- complaints, logins, fees, companies
        // owners by number of complaints (code 1: the last year, 2: the last month, else all time), the top `top`
        s.on(P + "projectstats/queryComplainStats.htm", StandInServer.auth(req -> {
            String code = str(req.param("code"));
            long days = "1".equals(code) ? 365 : "2".equals(code) ? 30 : -1;
            String since = days < 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() - days * 24 * 3600 * 1000));
            Map<String, Double> perHouse = new LinkedHashMap<>();
            for (Map<String, Object> c : s.collection("complaints")) {
                if (str(c.get("createTime")).compareTo(since) >= 0) {
                    add(perHouse, c.get("houseId") + "/" + c.get("userId"), 1);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Double> e : perHouse.entrySet()) {
                String[] hu = e.getKey().split("/", -1);
                Map<String, Object> room = s.find("rooms", "houseId", hu[0]);
                Map<String, Object> user = s.find("users", "userId", hu[1]);
                String owner = user != null ? str(user.get("userName")) : room != null ? str(room.get("ownerName")) : "";
                rows.add(row("name", owner, "s_user", owner, "s_houseid", hu[0], "housename", room == null ? "" : houseName(s, room),
                        "value", e.getValue()));
            }
            rows = top(rows, req.intParam(rows.size(), "top"));
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("rn", String.valueOf(i + 1));
                rows.get(i).put("ranking", ((Number) rows.get(i).remove("value")).intValue());
            }
            return rows;
        }));
        // all users, and those who have logged in
        s.on(P + "loginCountSummaries/queryLoginCount.htm", StandInServer.auth(req -> {
            Set<String> logged = new LinkedHashSet<>();
            for (Map<String, Object> l : s.collection("logins")) {
                logged.add(str(l.get("userId")));
            }
            return row("totalcount", String.valueOf(s.collection("users").size()), "logcount", String.valueOf(logged.size()));
        }));
        // the users with the most logins (size of them): their pc and app logins
        s.on(P + "loginCountSummaries/queryLoginCountOwnerTopTen.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : s.collection("users")) {
                rows.add(bean(u.get("userName"), str(u.get("userId")), s.select("logins", eq("userId", str(u.get("userId")))).size()));
            }
            rows = top(rows, req.intParam(rows.size(), "size"));
            List<String> names = new ArrayList<>();
            List<Object> pc = new ArrayList<>();
            List<Object> app = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                names.add(str(r.get("name")));
                pc.add(row("value", s.select("logins", eq("userId", str(r.get("rq")), "client", "pc")).size()));
                app.add(row("value", s.select("logins", eq("userId", str(r.get("rq")), "client", "app")).size()));
            }
            return row("xAxis", names, "systemUserData", row("pcdata", pc, "appData", app));
        }));
        // logins and users logging in per month of the year of the latest login
        s.on(P + "showPropertyStatistics/findSysLogAndUserCount.htm", StandInServer.auth(req -> {
            String latest = "";
            for (Map<String, Object> l : s.collection("logins")) {
                latest = str(l.get("time")).compareTo(latest) > 0 ? str(l.get("time")) : latest;
            }
            String year = latest.length() >= 4 ? latest.substring(0, 4) : new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date());
            List<String> months = new ArrayList<>();
            List<Object> logins = new ArrayList<>();
            List<Object> users = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                String month = year + (m < 10 ? "-0" : "-") + m;
                Set<String> who = new LinkedHashSet<>();
                int n = 0;
                for (Map<String, Object> l : s.collection("logins")) {
                    if (month.equals(month(l.get("time")))) {
                        n++;
                        who.add(str(l.get("userId")));
                    }
                }
                months.add(month);
                logins.add(row("value", n));
                users.add(row("value", who.size()));
            }
            return row("xAxis", months, "seriesData", list(row("name", "登录次数", "data", logins), row("name", "登录用户数", "data", users)));
        }));
        // fees paid online per community
        s.on(P + "showPropertyStatistics/findOrderStatisticsByCity.htm", StandInServer.auth(req -> {
            Map<String, Double> perCommunity = new LinkedHashMap<>();
            for (Map<String, Object> c : s.collection("communities")) {
                perCommunity.put(str(c.get("communityId")), 0d);
            }
            for (Map<String, Object> p : s.collection("payments")) {
                Object id = "0".equals(p.get("isPark")) ? communityOfPark(s, p.get("houseid")) : communityOfRoom(s, p.get("houseid"));
                if (perCommunity.containsKey(str(id))) {
                    add(perCommunity, str(id), num(p.get("transAmont")));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Double> e : perCommunity.entrySet()) {
                rows.add(row("name", communityName(s, e.getKey()), "value", round(e.getValue())));
            }
            return rows;
        }));
        // communities each property company manages
        s.on(P + "showPropertyStatistics/findCommStatisticByCity.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.collection("propertyCompanies")) {
                int n = 0;
                for (String id : str(c.get("communityids")).split(",")) {
                    n += s.find("communities", "communityId", id.trim()) != null ? 1 : 0;
                }
                rows.add(row("name", c.get("deptname"), "communityamount", n));
            }
            return rows;
        }));
        // the property companies with their area and phone, paged (pageNo, pageSize)
        s.on(P + "showPropertyStatistics/findCompanyInfo.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.collection("propertyCompanies")) {
                Map<String, Object> profile = profile(s, c.get("deptid"));
                rows.add(row("deptname", c.get("deptname"), "areaname", profile.get("areaname"), "phone", profile.get("phone")));
            }
            return slice(req, rows);
        }));
        // property companies per qualification grade
        s.on(P + "showPropertyStatistics/queryProComQuaAnalyse.htm", StandInServer.auth(req -> {
            Map<String, Double> perGrade = new TreeMap<>();
            for (Map<String, Object> c : s.collection("propertyCompanies")) {
                Object grade = profile(s, c.get("deptid")).get("qualification");
                add(perGrade, grade == null ? "未评级" : str(grade), 1);
            }
            return series(perGrade);
        }));

        // ---------------------------------------------------------------- commerce
        // merchants (checkInType 0: shops on the platform) or property companies (1) settled, and applications waiting
        s.on(P + "businesscheck/queryBusinessCheck.htm", StandInServer.auth(req -> {
            String type = "1".equals(req.param("checkInType")) ? "1" : "0";
            int settled = s.collection("1".equals(type) ? "propertyCompanies" : "shops").size();
            int waiting = s.select("checkInApplications", eq("checkInType", type, "status", "0")).size();
            return row("yetcheck", settled, "notcheck", waiting);
        }));
        // goods bought most (pieces in paid orders), the top `top`
        s.on(P + "projectstats/queryGoodsBuy.htm", StandInServer.auth(req -> {
            Map<String, Double> perGoods = new LinkedHashMap<>();
            for (Map<String, Object> o : paidOrders(s)) {
                for (Object g : (List<?>) o.get("goods")) {
                    add(perGoods, str(((Map<?, ?>) g).get("goods_name")), num(((Map<?, ?>) g).get("goods_number")));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : top(series(perGoods), req.intParam(perGoods.size(), "top"))) {
                rows.add(row("goodsname", r.get("name"), "goodsnum", ((Number) r.get("value")).intValue()));
            }
            return rows;
        }));
        s.on(P + "showPropertyStatistics/queryCommerceServiceData.htm", StandInServer.auth(req -> list(
                bean("商家数量", "", s.collection("shops").size()),
                bean("商品数量", "", s.collection("goods").size()),
                bean("订单数量", "", paidOrders(s).size()),
                bean("退款数量", "", s.collection("refunds").size()))));
        // paid goods orders per shop, most first
        s.on(P + "showPropertyStatistics/queryCommercePlatformDate.htm", StandInServer.auth(req -> {
            Map<String, Double> perShop = new LinkedHashMap<>();
            for (Map<String, Object> o : paidOrders(s)) {
                add(perShop, str(o.get("shop_name")), 1);
            }
            return top(series(perShop), req.intParam(perShop.size(), "top"));
        }));

        // ---------------------------------------------------------------- operations
        // fee orders per property company, most first
        s.on(P + "showPropertyStatistics/queryProComRankingList.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.collection("propertyCompanies")) {
                rows.add(bean(c.get("deptname"), "", s.select("payOrders", eq("merchant1", str(c.get("deptname")))).size()));
            }
            return top(rows, req.intParam(rows.size(), "top"));
        }));
        // a company's fee orders per month
        s.on(P + "showPropertyStatistics/queryProComPayOrder.htm", StandInServer.auth(req -> {
            Map<String, Object> company = s.find("propertyCompanies", "deptid", req.param("deptId"));
            Map<String, Double> perMonth = new TreeMap<>();
            for (Map<String, Object> o : company == null ? new ArrayList<Map<String, Object>>()
                    : s.select("payOrders", eq("merchant1", str(company.get("deptname"))))) {
                add(perMonth, month(o.get("stime")), 1);
            }
            return series(perMonth);
        }));
        // a company's staff: all, on duty, left
        s.on(P + "devicesSummaries/queryCompUserStatus.htm", StandInServer.auth(req -> {
            String dept = str(req.param("deptId"));
            return row("total", s.select("staff", eq("deptId", dept)).size(),
                    "worked", s.select("staff", eq("deptId", dept, "status", "0")).size(),
                    "levaed", s.select("staff", eq("deptId", dept, "status", "1")).size());
        }));
        // this machine: processor load (percent) and the JVM's memory (MB)
        s.on("base/monitor/systemMonitor/getAllMonitor.htm", StandInServer.auth(req -> {
            double load = ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage();
            double used = Math.max(0, Math.min(100, load * 100 / Runtime.getRuntime().availableProcessors()));
            Runtime rt = Runtime.getRuntime();
            double mb = 1024 * 1024;
            Map<String, Object> host = row("ip", InetAddress.getLoopbackAddress().getHostAddress(),
                    "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()),
                    "cpu", row("used", round(used), "idle", round(100 - used)),
                    "memory", row("used", round((rt.totalMemory() - rt.freeMemory()) / mb), "free", round(rt.freeMemory() / mb)),
                    "jvms", new ArrayList<Object>());
            return row("localhost", host);
        }));
    }

    // ------------------------------------------------------------------ helpers

    private static List<Map<String, Object>> rooms(StandInServer s, String communityId) {
        return s.select("rooms", eq("communityId", communityId));
    }

    private static List<Map<String, Object>> paidOrders(StandInServer s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.collection("orders")) {
            if (!"0".equals(str(o.get("order_status"))) && !"9".equals(str(o.get("order_status"))) && o.get("goods") instanceof List) {
                out.add(o);
            }
        }
        return out;
    }

    private static String communityOfRoom(StandInServer s, Object houseId) {
        Map<String, Object> room = s.find("rooms", "houseId", houseId);
        return room == null ? null : str(room.get("communityId"));
    }

    private static String communityOfPark(StandInServer s, Object parkingId) {
        Map<String, Object> park = s.find("parkings", "parkingid", parkingId);
        return park == null ? null : str(park.get("communityid"));
    }

    private static String communityName(StandInServer s, Object communityId) {
        Map<String, Object> c = s.find("communities", "communityId", communityId);
        return c == null ? "" : str(c.get("name"));
    }

    private static String houseName(StandInServer s, Map<String, Object> room) {
        Map<String, Object> b = s.find("buildings", "buildingId", room.get("buildingId"));
        Map<String, Object> u = s.find("units", "unitId", room.get("unitId"));
        return communityName(s, room.get("communityId")) + (b == null ? "" : b.get("no") + "号楼")
                + (u == null ? "" : u.get("no") + "单元") + room.get("name");
    }

    private static Map<String, Object> profile(StandInServer s, Object deptid) {
        Map<String, Object> p = s.find("companyProfiles", "deptid", deptid);
        return p == null ? new LinkedHashMap<String, Object>() : p;
    }

    /** A SystemServiceBean: name, rq, value. */
    private static Map<String, Object> bean(Object name, String rq, double value) {
        return row("name", str(name), "rq", rq, "value", value);
    }

    /** One bean per key, in the map's order. */
    private static List<Map<String, Object>> series(Map<String, Double> m) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : m.entrySet()) {
            rows.add(bean(e.getKey(), "", e.getValue()));
        }
        return rows;
    }

    /** The n rows with the largest value, largest first (ties keep their order). */
    private static List<Map<String, Object>> top(List<Map<String, Object>> rows, int n) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> Double.compare(((Number) b.get("value")).doubleValue(), ((Number) a.get("value")).doubleValue()));
        return new ArrayList<>(out.subList(0, Math.max(0, Math.min(n, out.size()))));
    }

    /** The page pageNo (from 1) of pageSize rows. */
    private static List<Map<String, Object>> slice(StandInServer.Req req, List<Map<String, Object>> rows) {
        int size = req.intParam(rows.size(), "pageSize");
        int from = Math.min(rows.size(), (Math.max(1, req.intParam(1, "pageNo")) - 1) * Math.max(0, size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.max(0, size))));
    }

    private static List<Object> values(Map<String, Double> m, List<String> keys) {
        List<Object> out = new ArrayList<>();
        for (String k : keys) {
            out.add(row("value", round(m.containsKey(k) ? m.get(k) : 0)));
        }
        return out;
    }

    private static void add(Map<String, Double> m, String key, double v) {
        m.put(key, (m.containsKey(key) ? m.get(key) : 0) + v);
    }

    private static String month(Object time) {
        String t = str(time);
        return t.length() >= 7 ? t.substring(0, 7) : t;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        Collections.addAll(out, items);
        return out;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(str(kv[i]), kv[i + 1]);
        }
        return m;
    }
}
