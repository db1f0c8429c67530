// Stand-in backend routes (part of StandInServer): community activities, the neighbour board and the
// community information portal on the community-service hosts; seed data in stubs/server/data/social.json.
package com.ralbelio.standin;

import com.ralbelio.standin.StandInServer.Req;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ralbelio.standin.StandInServer.str;

final class SocialRoutes {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PORTAL_HOSTS = {"www.community-service.example", "community.example"};

    private SocialRoutes() {
    }

    static void register(StandInServer s) {
        // ---------------------------------------------------------------- activities
        // the communities of the Social tab's picker: those of the user's houses (property area), else own seed
        s.on("pro/comm/proCommunity/getMyCommunitySelect.htm", StandInServer.auth(req -> myCommunities(s, req)));
        s.on("pro/bbs/party/queryBbsActivityImg.htm", req -> {
            List<Map<String, Object>> banner = s.collection("activityBanner");
            return banner.isEmpty() ? null : banner.get(0);
        });
        s.on("pro/bbs/party/queryActivityTypeList.htm", s.items("activityTypes"));
        // commId / typeId filter (empty = all); type "my" = the activities the user signed up for
        s.on("pro/bbs/party/queryActivityListByParam.htm", req -> {
            boolean mine = "my".equals(req.param("type"));
            if (mine && req.user() == null) {
                return StandInServer.fail(11, "登录信息失效，请重新登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.select("activities", req.where("commId", "typeId"))) {
                List<Map<String, Object>> parts = s.select("activityParts", where("activityId", a.get("activityId")));
                if (mine && !joined(parts, req.user())) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.put("partList", parts);
                row.put("partCounts", parts.size());
                rows.add(row);
            }
            sortDesc(rows, "createTime");
            return StandInServer.page(req, rows);
        });
        // the page an activity opens as (its activityContent, a path on the property host)
        s.on("property.example/MC/module/activity/activity.html", req -> {
            Map<String, Object> a = s.find("activities", "activityId", req.param("activityId"));
            return a == null ? html("活动不存在", "")
                    : html(String.valueOf(a.get("activityTitle")), "时间：" + a.get("beginTime") + " 至 " + a.get("endTime")
                    + "<br>地点：" + a.get("activityPlace") + "<br>联系人：" + a.get("activityContacts"));
        });

        // ---------------------------------------------------------------- neighbour board
        // bbsqtype "" = all published, "ljfx" = published in the community visableRange (else the user's first), "gr" = own
        s.on("pro/bbs/mananger/queryUserBbsManagerByPage.htm", StandInServer.auth(req -> {
            String type = str(req.param("bbsqtype"));
            String userId = String.valueOf(req.user().get("userId"));
            String community = str(req.param("visableRange"));
            if (community.isEmpty()) {
                List<Map<String, Object>> mine = myCommunities(s, req);
                community = mine.isEmpty() ? "" : String.valueOf(mine.get(0).get("ID"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.collection("bbsPosts")) {
                boolean own = userId.equals(String.valueOf(p.get("userId")));
                boolean published = "1".equals(String.valueOf(p.get("state")));
                boolean shown = "gr".equals(type) ? own
                        : "ljfx".equals(type) ? published && community.equals(String.valueOf(p.get("visableRange")))
                        : published;
                if (shown) {
                    rows.add(post(s, p, userId));
                }
            }
            sortDesc(rows, "createTime");
            return StandInServer.page(req, rows);
        }));
        s.on("pro/bbs/mananger/queryCheckBbsManagerList.htm", StandInServer.auth(req -> {
            String userId = String.valueOf(req.user().get("userId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.select("bbsPosts", where("userId", userId))) {
                if ("0".equals(String.valueOf(p.get("state")))) {
                    rows.add(post(s, p, userId));
                }
            }
            sortDesc(rows, "createTime");
            return StandInServer.page(req, rows);
        }));
        s.on("pro/bbs/mananger/queryBbsManagerById.htm", StandInServer.auth(req -> {
            Map<String, Object> p = s.find("bbsPosts", "bbsId", req.param("bbsId"));
            if (p == null) {
                return StandInServer.fail(-1, "话题不存在或已删除");
            }
            p.put("readNumber", num(p.get("readNumber")) + 1);
            return post(s, p, String.valueOf(req.user().get("userId")));
        }));
        // a post: JSON {comment, picture, visableRange, bbsqtype}; a text with a listed word waits for review
        s.on("pro/bbs/mananger/saveBbsManager.htm", StandInServer.auth(req -> {
            Map<String, Object> user = req.user();
            String comment = str(req.param("comment"));
            if (comment.trim().isEmpty()) {
                return StandInServer.fail(-1, "发布内容不能为空");
            }
            String word = null;
            for (Map<String, Object> w : s.collection("bbsSensitiveWords")) {
                if (comment.contains(String.valueOf(w.get("word")))) {
                    word = String.valueOf(w.get("word"));
                    break;
                }
            }
            String range = str(req.param("visableRange"));
            if (range.isEmpty()) {
                List<Map<String, Object>> mine = myCommunities(s, req);
                range = mine.isEmpty() ? "" : String.valueOf(mine.get(0).get("ID"));
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("userId", String.valueOf(user.get("userId")));
            p.put("name", user.get("userName"));
            p.put("userImg", str(user.get("userImg")));
            p.put("comment", comment);
            p.put("picture", str(req.param("picture")));
            p.put("createTime", now());
            p.put("visableRange", range);
            p.put("bbsqtype", str(req.param("bbsqtype")));
            p.put("state", word == null ? "1" : "0");
            p.put("stateText", word == null ? "已发布" : "审核中");
            p.put("sensitiveWord", word);
            p.put("readNumber", 0);
            p.put("viewable", word == null ? "1" : "0");
            s.put("bbsPosts", "bbsId", p);
            return StandInServer.envelope(0, word == null ? "发布成功" : "话题含敏感词，审核通过后显示", null);
        }));
        s.on("pro/bbs/mananger/deleteBbsManagerById.htm", StandInServer.auth(req -> {
            Map<String, Object> p = s.find("bbsPosts", "bbsId", req.param("bbsId"));
            if (p == null) {
                return StandInServer.fail(-1, "话题不存在或已删除");
            }
            if (!String.valueOf(req.user().get("userId")).equals(String.valueOf(p.get("userId")))) {
                return StandInServer.fail(-1, "只能删除自己发布的话题");
            }
            s.remove("bbsPosts", "bbsId", p.get("bbsId"));
            s.remove("bbsComments", "bbsId", p.get("bbsId"));
            s.remove("bbsLikes", "bbsId", p.get("bbsId"));
            return StandInServer.envelope(0, "删除成功", null);
        }));
        // like / unlike by the session's user; answered without the envelope's data (GIveLikeData reads msg)
        s.on("pro/bbs/mananger/giveLike.htm", StandInServer.auth(req -> {
            String userId = String.valueOf(req.user().get("userId"));
            if (s.find("bbsPosts", "bbsId", req.param("bbsId")) == null) {
                return StandInServer.fail(-1, "话题不存在或已删除");
            }
            Map<String, String> key = where("bbsId", req.param("bbsId"));
            key.put("userId", userId);
            List<Map<String, Object>> likes = s.select("bbsLikes", key);
            if (likes.isEmpty()) {
                s.put("bbsLikes", "likeId", new LinkedHashMap<>(key));
                return StandInServer.envelope(0, "已成功点赞!", null);
            }
            s.remove("bbsLikes", "likeId", likes.get(0).get("likeId"));
            return StandInServer.envelope(0, "已取消点赞!", null);
        }));
        s.on("pro/bbs/comment/queryBbsCommentByPage.htm", StandInServer.auth(req -> {
            Map<String, Object> p = s.find("bbsPosts", "bbsId", req.param("bbsId"));
            List<Map<String, Object>> rows = s.select("bbsComments", where("bbsId", req.param("bbsId")));
            boolean owner = p != null && String.valueOf(req.user().get("userId")).equals(String.valueOf(p.get("userId")));
            for (Map<String, Object> c : rows) {
                if (owner) {
                    c.put("unread", "0");
                }
            }
            Collections.sort(rows, (a, b) -> Long.compare(num(a.get("floor")), num(b.get("floor"))));
            return StandInServer.page(req, rows);
        }));
        // a comment on the post (floorRep 0) or a reply to the comment on floor floorRep
        s.on("pro/bbs/comment/saveBbsComment.htm", StandInServer.auth(req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> p = s.find("bbsPosts", "bbsId", req.param("bbsId"));
            if (p == null) {
                return StandInServer.fail(-1, "话题不存在或已删除");
            }
            if (str(req.param("replyComment")).trim().isEmpty()) {
                return StandInServer.fail(-1, "请填写评论");
            }
            long floor = 0;
            for (Map<String, Object> c : s.select("bbsComments", where("bbsId", p.get("bbsId")))) {
                floor = Math.max(floor, num(c.get("floor")));
            }
            String userId = String.valueOf(user.get("userId"));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("bbsId", p.get("bbsId"));
            c.put("replyUserid", userId);
            c.put("replyName", user.get("userName"));
            c.put("repedUserid", str(req.param("repedUserid")));
            c.put("repedName", str(req.param("repedName")));
            c.put("replyComment", req.param("replyComment"));
            c.put("replyTime", now());
            c.put("floor", String.valueOf(floor + 1));
            c.put("floorRep", (int) num(req.param("floorRep")));
            c.put("userImg", str(user.get("userImg")));
            c.put("isDel", "0");
            c.put("unread", userId.equals(String.valueOf(p.get("userId"))) ? "0" : "1");
            s.put("bbsComments", "repId", c);
            return StandInServer.envelope(0, "评论成功", post(s, p, userId));
        }));
        s.on("pro/party/bbs/deleteBBSReplyByClient.htm", StandInServer.auth(req -> {
            Map<String, Object> c = s.find("bbsComments", "repId", req.param("repId"));
            if (c == null || "1".equals(c.get("isDel"))) {
                return StandInServer.fail(-1, "评论不存在或已删除");
            }
            if (!String.valueOf(req.user().get("userId")).equals(String.valueOf(c.get("replyUserid")))) {
                return StandInServer.fail(-1, "只能删除自己的评论");
            }
            c.put("isDel", "1");
            return StandInServer.envelope(0, "删除成功", null);
        }));
        s.on("pro/party/bbs/saveInform.htm", StandInServer.auth(req -> {
            if (s.find("bbsComments", "repId", req.param("repId")) == null) {
                return StandInServer.fail(-1, "评论不存在或已删除");
            }
            String userId = String.valueOf(req.user().get("userId"));
            Map<String, String> key = where("repId", req.param("repId"));
            key.put("informUserId", userId);
            if (!s.select("bbsReports", key).isEmpty()) {
                return StandInServer.fail(-1, "您已举报过该评论");
            }
            Map<String, Object> report = new LinkedHashMap<>(key);
            report.put("bbsId", str(req.param("bbsId")));
            report.put("userId", str(req.param("userId")));
            report.put("informTime", now());
            s.put("bbsReports", "informId", report);
            return StandInServer.envelope(0, "举报成功，我们会尽快处理", null);
        }));
        // comments by others on the user's posts that the user has not opened yet
        s.on("pro/bbs/comment/queryUnreadCount.htm", StandInServer.auth(req -> {
            String userId = String.valueOf(req.user().get("userId"));
            int count = 0;
            for (Map<String, Object> p : s.select("bbsPosts", where("userId", userId))) {
                for (Map<String, Object> c : s.select("bbsComments", where("bbsId", p.get("bbsId")))) {
                    count += "1".equals(c.get("unread")) && !"1".equals(c.get("isDel")) ? 1 : 0;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count", count);
            return m;
        }));

        // ---------------------------------------------------------------- community information portal
        for (String host : PORTAL_HOSTS) {
            s.on(host + "/sqpd/sqList/sqLevels.html", req -> {
                List<Map<String, Object>> all = s.collection("portalCommunities");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("success", true);
                m.put("curPage", 1);
                m.put("pageSize", all.size());
                m.put("total", all.size());
                m.put("pagetotal", 1);
                m.put("data", all);
                return StandInServer.raw(m);
            });
        }
        // recommended communities as "district street community"
        s.on("www.community-service.example/sqpd/ajax/tjsq.html", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : s.collection("portalRecommend")) {
                List<String> names = new ArrayList<>();
                for (Map<String, Object> c = s.find("portalCommunities", "CODE", r.get("CODE")); c != null;
                     c = s.find("portalCommunities", "CODE", c.get("parentid"))) {
                    names.add(0, String.valueOf(c.get("NAME")));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("address", String.join(" ", names));
                out.add(m);
            }
            return out;
        });
        // service types of a community with how many items each has
        s.on("www.community-service.example/sqpd/inforacq/getSqfwTypes.html", req -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> t : s.collection("portalServiceTypes")) {
                Map<String, String> key = where("community", req.param("community"));
                key.put("code", String.valueOf(t.get("type")));
                Map<String, Object> m = new LinkedHashMap<>(t);
                m.put("count", String.valueOf(s.select("portalNews", key).size()));
                types.add(m);
            }
            return StandInServer.raw(objDataList(types));
        });
        // one page of a community's items of one type, newest first (both item shapes: id/relatesedate, indexno/postingdate)
        s.on("www.citysvc.example/sqpd/inforacq/getSqfwList.html", req -> {
            Map<String, String> key = where("community", req.param("community"));
            key.put("code", str(req.param("code")));
            List<Map<String, Object>> news = s.select("portalNews", key);
            sortDesc(news, "date");
            int limit = req.intParam(10, "limit");
            int from = Math.min((Math.max(1, req.intParam(1, "page")) - 1) * limit, news.size());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : news.subList(from, Math.min(from + limit, news.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", n.get("id"));
                m.put("indexno", n.get("id"));
                m.put("title", n.get("title"));
                m.put("relatesedate", n.get("date"));
                m.put("postingdate", n.get("date"));
                m.put("imageurl", n.get("imageurl"));
                rows.add(m);
            }
            return StandInServer.raw(objDataList(rows));
        });
        s.on("www.citysvc.example/swcs/html/community/detaile.HTML", req -> newsPage(s, "id", req.param("id"), null, null));
        // the web-page types: profile (SQJS), hospital (SQYY), police (SQJW); the last two spell the param "communtiy"
        String[][] pages = {{"profile", "SQJS"}, {"hospital", "SQYY"}, {"policingl", "SQJW"}};
        for (String[] page : pages) {
            s.on("www.community-service.example/swcs/html/community/" + page[0] + ".HTML", req -> {
                String community = req.param("community") != null ? req.param("community") : req.param("communtiy");
                return newsPage(s, "community", community, "code", page[1]);
            });
        }
    }

    /**
     * The user's communities as CommunitySelectBean reads them (ID, TEXT, PERSONID): those of the houses the user
     * verified (property area: "houses", names from "communities"); a user without one gets the social seed's.
     */
    static List<Map<String, Object>> myCommunities(StandInServer s, Req req) {
        String userId = String.valueOf(req.user().get("userId"));
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> h : s.select("houses", where("userId", userId))) {
            Map<String, Object> room = s.find("rooms", "houseId", h.get("houseId"));
            Object communityId = h.get("communityId") != null || room == null ? h.get("communityId") : room.get("communityId");
            Map<String, Object> c = s.find("communities", "communityId", communityId);
            if (c != null && !seen.contains(String.valueOf(c.get("communityId")))) {
                seen.add(String.valueOf(c.get("communityId")));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("PERSONID", userId);
                m.put("TEXT", c.get("name"));
                m.put("ID", String.valueOf(c.get("communityId")));
                // the default house's community comes first
                out.add("0".equals(String.valueOf(h.get("isDef"))) ? 0 : out.size(), m);
            }
        }
        if (!out.isEmpty()) {
            return out;
        }
        for (Map<String, Object> c : s.select("socialCommunities", where("userId", userId))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("PERSONID", c.get("PERSONID"));
            m.put("TEXT", c.get("TEXT"));
            m.put("ID", c.get("ID"));
            out.add(m);
        }
        return out;
    }

    private static boolean joined(List<Map<String, Object>> parts, Map<String, Object> user) {
        for (Map<String, Object> part : parts) {
            if (String.valueOf(user.get("userId")).equals(String.valueOf(part.get("partUserId")))) {
                return true;
            }
        }
        return false;
    }

    /** A post as BBSListData reads it: counts of likes and live comments, the viewer's like, the time as text. */
    private static Map<String, Object> post(StandInServer s, Map<String, Object> p, String viewerId) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        List<Map<String, Object>> likes = s.select("bbsLikes", where("bbsId", p.get("bbsId")));
        int comments = 0;
        for (Map<String, Object> c : s.select("bbsComments", where("bbsId", p.get("bbsId")))) {
            comments += "1".equals(c.get("isDel")) ? 0 : 1;
        }
        boolean liked = false;
        for (Map<String, Object> like : likes) {
            liked |= viewerId.equals(String.valueOf(like.get("userId")));
        }
        m.put("thumbsNumber", likes.size());
        m.put("evaluateNumber", comments);
        m.put("isLike", liked ? "1" : "0");
        m.put("timeText", timeText(String.valueOf(p.get("createTime"))));
        return m;
    }

    private static StandInServer.Reply newsPage(StandInServer s, String field, String value, String field2, String value2) {
        Map<String, String> key = where(field, value);
        if (field2 != null) {
            key.put(field2, value2);
        }
        List<Map<String, Object>> found = value == null ? new ArrayList<>() : s.select("portalNews", key);
        if (found.isEmpty()) {
            return html("暂无内容", "");
        }
        Map<String, Object> n = found.get(0);
        return html(String.valueOf(n.get("title")), n.get("date") + "<br>" + n.get("content"));
    }

    private static StandInServer.Reply html(String title, String body) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
        return new StandInServer.Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> objDataList(List<Map<String, Object>> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("objDataList", rows);
        return m;
    }

    private static Map<String, String> where(String field, Object value) {
        Map<String, String> w = new LinkedHashMap<>();
        w.put(field, String.valueOf(value));
        return w;
    }

    private static void sortDesc(List<Map<String, Object>> rows, String field) {
        Collections.sort(rows, (a, b) -> String.valueOf(b.get(field)).compareTo(String.valueOf(a.get(field))));
    }

    private static long num(Object o) {
        try {
            return Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", else the date. */
    private static String timeText(String time) {
        try {
            long diff = System.currentTimeMillis() - new SimpleDateFormat(TIME, Locale.CHINA).parse(time).getTime();
            if (diff < 60_000L) {
                return "刚刚";
            } else if (diff < 3_600_000L) {
                return diff / 60_000L + "分钟前";
            } else if (diff < 86_400_000L) {
                return diff / 3_600_000L + "小时前";
            } else if (diff < 30 * 86_400_000L) {
                return diff / 86_400_000L + "天前";
            }
            return time.substring(0, 10);
        } catch (ParseException | RuntimeException e) {
            return time;
        }
    }
}
