// Stand-in backend routes (part of StandInServer): the city traffic gateway (public bikes, parking lots, charge
// piles, rentable microbuses); see the README's stubs/ section. Seed: stubs/server/data/traffic.json.
// Every call posts appId, data = Base64 of a JSON request, dateTime and u = MD5(appId + secret + dateTime + data)
// to .../urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do on one of the traffic hosts; the answer is
// TrafficRoot {success, msg, data, dateTime}. A u that no stored secret of the appId gives is refused (success false).
package com.ralbelio.standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ralbelio.standin.StandInServer.str;
import static com.ralbelio.standin.StandInServer.num;

final class TrafficRoutes {

    static final String GATEWAY = "urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do";
    private static final ObjectMapper JSON = new ObjectMapper();

    private TrafficRoutes() {
    }

    static void register(StandInServer s) {
        s.on(GATEWAY, req -> {
            String data = str(req.param("data"));
            Map<String, Object> app = signer(s, str(req.param("appId")), str(req.param("dateTime")), data, str(req.param("u")));
            if (app == null) {
                return answer(false, "签名校验失败", null);
            }
            Map<String, Object> q;
            try {
                q = JSON.readValue(Base64.getDecoder().decode(data), LinkedHashMap.class);
            } catch (Exception e) {
                return answer(false, "请求数据格式错误", null);
            }
            return answer(true, "成功", query(s, app, q));
        });
    }

    /** What the decoded request asks for, told apart by its fields (a list request without any: the signer's list). */
    private static Object query(StandInServer s, Map<String, Object> app, Map<String, Object> q) {
        if (q.containsKey("colonyName")) {
            // 充电站搜索：名称含关键字的站点，按区分组
            return countyGroups(s, str(q.get("colonyName")));
        }
        if ("rentMicroBus".equals(q.get("type"))) {
            // 附近可租车站点
            List<Map<String, Object>> near = near(s.collection("microbusStations"), "rtLat", "rtLon",
                    num(q.get("positionLat")), num(q.get("positionLon")), Double.MAX_VALUE);
            int size = Math.max(1, (int) num(q.get("totalNum")));
            int from = Math.min((Math.max(1, (int) num(q.get("pageNum"))) - 1) * size, near.size());
            return trafficList(near.subList(from, Math.min(from + size, near.size())));
        }
        if (q.containsKey("rtNo")) {
            // 站点的可租车辆
            return trafficList(s.select("microbusCars", where("rtNo", str(q.get("rtNo")))));
        }
        if (q.containsKey("serial_number")) {
            return s.find("chargePiles", "serial_number", q.get("serial_number"));
        }
        if (q.containsKey("stationNo")) {
            return s.find("chargePiles", "colonyNo", q.get("stationNo"));
        }
        if (q.containsKey("latitude") && q.containsKey("longitude")) {
            // 给定点 distance 米内的充电桩
            return near(s.collection("chargePiles"), "rtLat", "rtLon", num(q.get("latitude")), num(q.get("longitude")),
                    num(q.get("distance")));
        }
        if (q.containsKey("id")) {
            Map<String, Object> bike = s.find("bikeStations", "id", q.get("id"));
            if (bike != null) {
                Map<String, Object> detail = new LinkedHashMap<>();
                for (String f : new String[]{"id", "rentcount", "restorecount", "updatatime"}) {
                    detail.put(f, bike.get(f));
                }
                return detail;
            }
            Map<String, Object> park = new LinkedHashMap<>();
            park.put("result", 0);
            park.put("parkingInfo", s.find("parkingLots", "id", q.get("id")));
            return park;
        }
        return new ArrayList<>(s.collection(str(app.get("list"))));
    }

    /** The stored appId/secret pair that signs these values to u, else null. */
    private static Map<String, Object> signer(StandInServer s, String appId, String dateTime, String data, String u) {
        for (Map<String, Object> app : s.select("trafficApps", where("appId", appId))) {
            if (md5(appId + app.get("secret") + dateTime + data).equals(u)) {
                return app;
            }
        }
        return null;
    }

    private static Map<String, Object> countyGroups(StandInServer s, String name) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> pile : s.collection("chargePiles")) {
            if (!str(pile.get("colonyName")).contains(name.trim())) {
                continue;
            }
            Map<String, Object> g = groups.get(str(pile.get("county")));
            if (g == null) {
                g = new LinkedHashMap<>();
                g.put("county", pile.get("county"));
                g.put("countyName", pile.get("countyName"));
                g.put("queryList", new ArrayList<Object>());
                groups.put(str(pile.get("county")), g);
            }
            ((List<Object>) g.get("queryList")).add(pile);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", "0000");
        m.put("returnMsg", "查询成功");
        m.put("queryCountyList", new ArrayList<>(groups.values()));
        return m;
    }

    private static Map<String, Object> trafficList(List<Map<String, Object>> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", "0000");
        m.put("returnMsg", "查询成功");
        m.put("queryList", new ArrayList<>(rows));
        return m;
    }

    /** Copies of the rows within max metres of the point, nearest first, each with its "distance" in metres. */
    private static List<Map<String, Object>> near(List<Map<String, Object>> rows, String latField, String lngField,
                                                  double lat, double lng, double max) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            double d = metres(lat, lng, num(row.get(latField)), num(row.get(lngField)));
            if (d <= max) {
                Map<String, Object> copy = new LinkedHashMap<>(row);
                copy.put("distance", String.valueOf(Math.round(d)));
                out.add(copy);
            }
        }
        Collections.sort(out, Comparator.comparingDouble(r -> num(r.get("distance"))));
        return out;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static StandInServer.Reply answer(boolean success, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        m.put("data", data);
        m.put("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return StandInServer.raw(m);
    }

    private static Map<String, String> where(String field, String value) {
        Map<String, String> w = new LinkedHashMap<>();
        w.put(field, value);
        return w;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
