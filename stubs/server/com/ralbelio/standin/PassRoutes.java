// Stand-in backend routes (part of StandInServer): visitor passes, the scan-to-pay page a scanned code opens
// and goods move-out permits; see the README's stubs/ section. Seed: stubs/server/data/pass.json.
// The user's houses (queryUserHouses.htm) are served by PropertyRoutes.
package com.ralbelio.standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ralbelio.standin.StandInServer.str;

final class PassRoutes {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PASS_FIELDS = {"visitor", "visitorTel", "visitorDesc", "houseId", "startTime", "endTime", "visitorType", "uuid"};

    private PassRoutes() {
    }

    static void register(StandInServer s) {
        // ---------------------------------------------------------------- visitor passes
        // a pass for a visitor of one of the user's verified houses; its code is the uuid the app puts in the QR image
        s.on("pro/guard/saveGuard.htm", StandInServer.auth(req -> {
            if (str(req.param("visitor")).trim().isEmpty()) {
                return StandInServer.fail(1, "请填写访客姓名");
            }
            if (!str(req.param("visitorTel")).matches("1\\d{10}")) {
                return StandInServer.fail(1, "访客手机号码格式不正确");
            }
            if (ownHouse(s, req, req.param("houseId")) == null) {
                return StandInServer.fail(1, "请先认证房屋");
            }
            String start = str(req.param("startTime"));
            String end = str(req.param("endTime"));
            if (!start.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")
                    || start.compareTo(end) >= 0) {
                return StandInServer.fail(1, "离开时间须晚于来访时间");
            }
            String uuid = str(req.param("uuid"));
            if (uuid.isEmpty() || s.find("passes", "uuid", uuid) != null) {
                return StandInServer.fail(1, "通行证编号无效");
            }
            Map<String, Object> pass = new LinkedHashMap<>();
            for (String f : PASS_FIELDS) {
                pass.put(f, str(req.param(f)).trim());
            }
            pass.put("userId", userId(req));
            pass.put("createTime", new SimpleDateFormat(TIME, Locale.ROOT).format(new Date()));
            pass = s.put("passes", "guardId", pass);
            pass.put("guardId", str(pass.get("guardId")));
            return StandInServer.envelope(0, "通行证已生成", null);
        }));
        // the passes of a house, newest first (type "owner": those the user issued), with the house's names and the
        // pass's state at this moment
        s.on("pro/guard/queryLogInfo.htm", StandInServer.auth(req -> {
            Map<String, String> where = new LinkedHashMap<>();
            where.put("houseId", str(req.param("houseId")));
            if ("owner".equals(req.param("type"))) {
                where.put("userId", userId(req));
            }
            String now = new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.select("passes", where)) {
                rows.add(passBean(s, p, now));
            }
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> Long.parseLong(str(r.get("guardId")))).reversed());
            return StandInServer.page(req, rows);
        }));

        // ---------------------------------------------------------------- the scan-to-pay page (payment service: unpaid)
        StandInServer.Handler scanPay = req -> {
            String code = esc(str(req.param("scan_result")));
            String html = "<html><head><meta charset=\"utf-8\"><title>扫码支付</title></head><body><h1>扫码支付</h1>"
                    + "<p>付款码：<span id=\"scan_result\">" + code + "</span></p>"
                    + "<p id=\"status\">支付状态：未支付</p></body></html>";
            return new StandInServer.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        };
        s.on("/hk.web/payment/alipay/ScanPay/payOrderScanPay.htm", scanPay);
        s.on("payment/alipay/ScanPay/payOrderScanPay.htm", scanPay);

        // ---------------------------------------------------------------- goods move-out permits
        s.on("pro/instrument/proOutManage/save.htm", StandInServer.auth(req -> {
            Map<String, Object> house = ownHouse(s, req, req.param("houseId"));
            if (house == null) {
                return StandInServer.fail(1, "请先认证房屋");
            }
            Map<String, Object> permit = new LinkedHashMap<>();
            for (String f : new String[]{"outName", "outDate", "outManager", "outManagerphone", "outItems"}) {
                String v = str(req.param(f)).trim();
                if (v.isEmpty()) {
                    return StandInServer.fail(1, "请输入全部内容");
                }
                permit.put(f, v);
            }
            Map<String, Object> room = s.find("rooms", "houseId", house.get("houseId"));
            permit.put("userId", userId(req));
            permit.put("communityId", str(room.get("communityId")));
            permit.put("buildingId", str(room.get("buildingId")));
            permit.put("unitId", str(room.get("unitId")));
            permit.put("houseId", str(room.get("houseId")));
            permit.put("status", "0");
            permit.put("createTime", new SimpleDateFormat(TIME, Locale.ROOT).format(new Date()));
            permit = s.put("moveOutPermits", "outId", permit);
            permit.put("outId", str(permit.get("outId")));
            return StandInServer.envelope(0, "添加成功", null);
        }));
    }

    /** The user's verified house (PropertyRoutes' "houses") with this house id, else null. */
    private static Map<String, Object> ownHouse(StandInServer s, StandInServer.Req req, String houseId) {
        Map<String, String> where = new LinkedHashMap<>();
        where.put("userId", userId(req));
        where.put("houseId", str(houseId));
        List<Map<String, Object>> found = s.select("houses", where);
        return found.isEmpty() || s.find("rooms", "houseId", houseId) == null ? null : found.get(0);
    }

    /** QRCodeBean of a stored pass. */
    private static Map<String, Object> passBean(StandInServer s, Map<String, Object> pass, String now) {
        Map<String, Object> bean = new LinkedHashMap<>(pass);
        bean.remove("createTime");
        Map<String, Object> room = s.find("rooms", "houseId", pass.get("houseId"));
        if (room != null) {
            Map<String, Object> c = s.find("communities", "communityId", room.get("communityId"));
            Map<String, Object> b = s.find("buildings", "buildingId", room.get("buildingId"));
            Map<String, Object> u = s.find("units", "unitId", room.get("unitId"));
            bean.put("communityname", c == null ? "" : str(c.get("name")));
            bean.put("buildname", b == null ? "" : b.get("no") + "号楼");
            bean.put("unitname", u == null ? "" : u.get("no") + "单元");
            bean.put("houseName", str(room.get("name")));
        }
        String status = now.compareTo(str(pass.get("startTime"))) < 0 ? "0" : now.compareTo(str(pass.get("endTime"))) <= 0 ? "1" : "2";
        bean.put("visitorStatus", "visitorStatus_" + status);
        bean.put("visitorStatusName", "0".equals(status) ? "未到访" : "1".equals(status) ? "有效" : "已过期");
        return bean;
    }

    private static String userId(StandInServer.Req req) {
        return str(req.user().get("userId"));
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
