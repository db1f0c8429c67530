// Stand-in backend routes (part of StandInServer): the Me tab's counts, daily sign-in, referral code and notices;
// seed data in stubs/server/data/me.json. See the README's stubs/ section.
package com.ralbelio.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections: "signIns" (userId, sign_in_time "yyyy-MM-dd HH:mm:ss", sign_in_day = the streak that day, integral =
 * points earned), "userIntegrals" (userId, integral = the user's points), "referralCodes" (userId, referalCode; the
 * code registration accepts), "notices" (the NotificationBean fields; noticeType "system" or "community", the latter
 * with communityId), "noticeReads" (userId, noticeId). Read from other areas: "userCoupons" (mine) for the coupon
 * count, "houses" (property: userId, communityId) for the user's communities. The order count is answered by OrderRoutes.
 */
final class MeRoutes {

    static final String SIGN_INS = "signIns";
    static final String INTEGRALS = "userIntegrals";
    static final String REFERRAL_CODES = "referralCodes";
    static final String NOTICES = "notices";
    static final String NOTICE_READS = "noticeReads";
    static final String USER_COUPONS = "userCoupons";
    static final String HOUSES = "houses";
    /** Points one sign-in earns. */
    static final int SIGN_POINTS = 5;

    private MeRoutes() {
    }

    static void register(StandInServer s) {
        // the Me tab: unused coupons, unread notices
        s.on("ecs/shop/couponApp/findUserCouponCount.htm", StandInServer.auth(req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("unusedCount", s.select(USER_COUPONS, where("userId", uid(req), "status", "0")).size());
            return m;
        }));
        s.on("base/authoriza/notice/getNoReadNum.htm", StandInServer.auth(req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("systemNoReadNum", String.valueOf(unread(s, uid(req), notices(s, req, "system", null))));
            int community = 0;
            for (String communityId : communityIds(s, uid(req))) {
                community += unread(s, uid(req), notices(s, req, "community", communityId));
            }
            m.put("communityNoReadNum", String.valueOf(community));
            return m;
        }));

        // daily sign-in: one a day; the streak and the points grow
        s.on("ecs/user/ecsUserIntegral/saveUserIntegral.htm", StandInServer.auth(req -> sign(s, uid(req))));
        s.on("ecs/user/ecsUserIntegral/queryEcsUserIntegralByPage.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String month = String.format("%s-%02d-", req.param("year"), req.intParam(0, "signInMonth"));
            for (Map<String, Object> sign : s.select(SIGN_INS, where("userId", uid(req)))) {
                if (String.valueOf(sign.get("sign_in_time")).startsWith(month)) {
                    out.add(sign);
                }
            }
            return out;
        }));

        // the user's referral code (made and kept on first ask)
        s.on("base/authoriza/user/getReferalCode.htm", StandInServer.auth(req -> {
            Map<String, Object> code = s.find(REFERRAL_CODES, "userId", uid(req));
            if (code == null) {
                code = new LinkedHashMap<>();
                code.put("userId", uid(req));
                code.put("referalCode", "R" + (100000 + Math.abs(uid(req).hashCode() % 900000)));
                s.collection(REFERRAL_CODES).add(code);
            }
            return code.get("referalCode");
        }));

        // notices, newest first, each with this user's read state
        s.on("base/authoriza/notice/queryNoticeByPage.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : notices(s, req, req.param("noticeType"), req.param("communityId"))) {
                Map<String, Object> row = new LinkedHashMap<>(n);
                row.put("isRead", String.valueOf(isRead(s, uid(req), n)));
                rows.add(row);
            }
            return StandInServer.page(req, rows);
        }));
    }

    private static Map<String, Object> sign(StandInServer s, String userId) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String today = day.format(cal.getTime());
        Map<String, Object> points = s.find(INTEGRALS, "userId", userId);
        if (points == null) {
            points = new LinkedHashMap<>(where("userId", userId, "integral", 0));
            s.collection(INTEGRALS).add(points);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> todays = signOn(s, userId, today);
        if (todays != null) {
            answer.put("success", false);
            answer.put("IsSignInToday", true);
            answer.put("msg", "今日已经签到！");
            answer.put("series", todays.get("sign_in_day"));
        } else {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            Map<String, Object> yesterday = signOn(s, userId, day.format(cal.getTime()));
            int series = yesterday == null ? 1 : Integer.parseInt(String.valueOf(yesterday.get("sign_in_day"))) + 1;
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("userId", userId);
            sign.put("sign_in_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            sign.put("sign_in_day", series);
            sign.put("integral", SIGN_POINTS);
            s.collection(SIGN_INS).add(sign);
            points.put("integral", Integer.parseInt(String.valueOf(points.get("integral"))) + SIGN_POINTS);
            answer.put("success", true);
            answer.put("IsSignInToday", true);
            answer.put("msg", "签到成功！");
            answer.put("series", series);
        }
        answer.put("sign_in_integeral", points.get("integral"));
        return answer;
    }

    private static Map<String, Object> signOn(StandInServer s, String userId, String day) {
        for (Map<String, Object> sign : s.select(SIGN_INS, where("userId", userId))) {
            if (String.valueOf(sign.get("sign_in_time")).startsWith(day)) {
                return sign;
            }
        }
        return null;
    }

    /** Notices of a type (and community, when given), newest first. */
    private static List<Map<String, Object>> notices(StandInServer s, StandInServer.Req req, String type, String communityId) {
        Map<String, String> w = new LinkedHashMap<>();
        if (type != null && !type.isEmpty()) {
            w.put("noticeType", type);
        }
        if (communityId != null && !communityId.isEmpty()) {
            w.put("communityId", communityId);
        }
        List<Map<String, Object>> out = s.select(NOTICES, w);
        out.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return out;
    }

    private static int unread(StandInServer s, String userId, List<Map<String, Object>> notices) {
        int n = 0;
        for (Map<String, Object> notice : notices) {
            n += isRead(s, userId, notice) ? 0 : 1;
        }
        return n;
    }

    private static boolean isRead(StandInServer s, String userId, Map<String, Object> notice) {
        return !s.select(NOTICE_READS, where("userId", userId, "noticeId", notice.get("noticeId"))).isEmpty();
    }

    /** The communities of the user's houses, each once. */
    private static List<String> communityIds(StandInServer s, String userId) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> house : s.select(HOUSES, where("userId", userId))) {
            String id = String.valueOf(house.get("communityId"));
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static String uid(StandInServer.Req req) {
        return String.valueOf(req.user().get("userId"));
    }

    private static Map<String, String> where(Object... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), String.valueOf(kv[i + 1]));
        }
        return m;
    }
}
