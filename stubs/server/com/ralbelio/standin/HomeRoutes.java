// Stand-in backend routes (part of StandInServer): the Home tab and its service hubs: module grids, ads,
// news, featured shops, the new-user gift, property companies and their articles, phone top-up lookups and the
// care-worker partner's authorisation; seed data in stubs/server/data/home.json. See the README's stubs/ section.
package com.ralbelio.standin;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Collections: "modules" (the Subs fields; parentType = the moduleType a grid is asked with, "home" for the home
 * grid's empty one), "moduleCategories" (typeId, type, pic, ordernum, moduleType; their subs are the modules whose
 * parentType is the typeId), "ads" (the VitoADBean fields; adModule + adPlace = the adModule/adType getAd is asked
 * with; sub-ads have adModule "sub" and adPlace = the parent ad's id; the property hub's banner has adModule
 * "community"; clickNum counts clicks), "news" (NewsBean fields), "propertyCompanies" (deptid, deptname,
 * communityids = the communities it manages, comma-separated), "propertyNews" (the elegance article fields; columnType,
 * newRelationId = deptid), "homeFeatured" (HomeViewBean fields), "redpacketActivities" (state "1" with beginTime ..
 * endTime = a new-user gift running), "careWorkerAuths" (mobile, userName, time: the users registered with the
 * care-worker partner), "shares" (isShareId, shareType, shareWay, userId, time: the shares
 * made from web pages). Read from other areas: "houses" (userId, communityId), "shops", "goods", "shopCoupons".
 */
final class HomeRoutes {

    static final String MODULES = "modules";
    static final String CATEGORIES = "moduleCategories";
    static final String ADS = "ads";
    static final String NEWS = "news";
    static final String COMPANIES = "propertyCompanies";
    static final String PROPERTY_NEWS = "propertyNews";
    static final String FEATURED = "homeFeatured";
    static final String REDPACKETS = "redpacketActivities";
    static final String CARE_AUTHS = "careWorkerAuths";
    static final String SHARES = "shares";
    /** The care-worker partner's web app that a successful authorisation opens. */
    static final String CARE_PAGE = "http://care.example/homnur/index.html";

    private static PrivateKey sPrivateKey;

    private HomeRoutes() {
    }

    static void register(StandInServer s) {
        // module grids: the home grid asks with an empty moduleType, the hubs and "more" pages with theirs
        s.on("ecs/common/module/getModule.htm", req -> modules(s, nz(req.param("moduleType"), "home")));
        s.on("ecs/common/module/getModuleMore.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> cat : sorted(s.select(CATEGORIES, req.where("moduleType")), "ordernum")) {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Map<String, Object> m : modules(s, String.valueOf(cat.get("typeId")))) {
                    if (!"gengduo".equals(m.get("moduleurl"))) {
                        subs.add(m);
                    }
                }
                Map<String, Object> bean = new LinkedHashMap<>(cat);
                bean.put("subs", subs);
                out.add(bean);
            }
            return out;
        });

        // ads: {code, msg, data: {total, rows}}; a click is counted
        s.on("ecs/common/ad/getAd.htm", req -> ads(s, req, s.select(ADS, where("adModule", req.param("adModule"), "adPlace", req.param("adType")))));
        s.on("ecs/common/ad/getSubAd.htm", req -> ads(s, req, s.select(ADS, where("adModule", "sub", "adPlace", req.param("adId")))));
        s.on("ecs/common/ad/updAd.htm", req -> {
            Map<String, Object> ad = s.find(ADS, "id", req.param("adId"));
            if (ad == null) {
                return StandInServer.fail(-1, "广告不存在");
            }
            ad.put("clickNum", Integer.parseInt(String.valueOf(ad.get("clickNum"))) + 1);
            return null;
        });
        // the property hub's banner: a plain list
        s.on("ecs/ecsAd/queryHomePage.htm", req -> StandInServer.page(req, sorted(s.select(ADS, where("adModule", "community")), "ordernum")).get("rows"));

        // news ticker, featured shops, new-user gift
        s.on("ecs/common/ecsNews/queryEcsNewsForApp.htm", req -> sorted(s.collection(NEWS), "ordernum"));
        s.on("ecs/shop/speityRec/queryPlatShopSpeityList.htm", req -> sorted(s.collection(FEATURED), "recOrder"));
        s.on("ecs/redpacket/activity/queryRedpacketUseLife.htm", req -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (Map<String, Object> a : s.select(REDPACKETS, where("state", "1"))) {
                if (now.compareTo(String.valueOf(a.get("beginTime"))) >= 0 && now.compareTo(String.valueOf(a.get("endTime"))) <= 0) {
                    return true;
                }
            }
            return false;
        });

        // the user's property companies (those managing the communities of the user's houses); none -> data null
        s.on("pro/cost/proUserInfo/queryUserDept.htm", StandInServer.auth(req -> {
            List<String> communities = new ArrayList<>();
            for (Map<String, Object> h : s.select("houses", where("userId", String.valueOf(req.user().get("userId"))))) {
                communities.add(String.valueOf(h.get(h.containsKey("communityId") ? "communityId" : "communityid")));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.collection(COMPANIES)) {
                for (String id : String.valueOf(c.get("communityids")).split(",")) {
                    if (communities.contains(id.trim()) && !out.contains(c)) {
                        out.add(c);
                    }
                }
            }
            return out.isEmpty() ? null : out;
        }));
        // elegance articles of a company (or the default ones), paged; none -> data null
        s.on("ecs/common/ecsNews/queryActivityNewsForApp.htm", req -> {
            List<Map<String, Object>> rows = s.select(PROPERTY_NEWS,
                    where("columnType", req.param("columnType"), "newRelationId", nz(req.param("newRelationId"), "")));
            return rows.isEmpty() ? null : StandInServer.page(req, rows);
        });

        // mobile top-up: the number's account with China Mobile (CM) or China Unicom (CU)
        s.on("pro/cost/proSmartTable/queryCM.htm", req -> phoneAccount(s, req.param("phoneNo"), "CM"));
        s.on("pro/cost/proSmartTable/queryCU.htm", req -> phoneAccount(s, req.param("phoneNo"), "CU"));

        // promoted shops / goods of an ad (ids comma-separated), as ADGoodsOrShopBean reads them
        s.on("ecs/ecsShop/queryShop.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : ids(req.param("shopId"))) {
                Map<String, Object> shop = s.find("shops", "shopId", id);
                if (shop != null) {
                    out.add(adShop(s, shop));
                }
            }
            return out;
        });
        s.on("ecs/goods/ecsGoods/queryGoods.htm", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : ids(req.param("goodsId"))) {
                Map<String, Object> goods = s.find("goods", "goodsId", id);
                if (goods != null) {
                    Map<String, Object> g = new LinkedHashMap<>();
                    for (String k : new String[]{"goodsId", "goodsName", "shopPrice", "goodsThumb", "salesNum", "isHost", "isPromote", "groPrice"}) {
                        g.put(k, goods.get(k) == null ? "" : String.valueOf(goods.get(k)));
                    }
                    out.add(g);
                }
            }
            return out;
        });

        // a finished share is recorded (what was shared, of which type, by which way, by whom)
        s.on("ecs/share/saveShare.htm", req -> {
            Map<String, Object> share = new LinkedHashMap<>(req.fields());
            share.put("userId", req.user() == null ? "" : req.user().get("userId"));
            share.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.collection(SHARES).add(share);
            return null;
        });

        // the care-worker partner (auth.example): the mobile comes RSA-encrypted with the app's public key;
        // a first registration answers code 0, a repeated one code 12, both with the partner page
        s.on("auth.example/homnur/introduction/register.htm", req -> {
            String mobile;
            try {
                mobile = decrypt(req.param("mobile"));
            } catch (Exception e) {
                return StandInServer.fail(2, "认证信息无效");
            }
            Map<String, Object> user = s.find("users", "mobile", mobile);
            if (user == null) {
                return StandInServer.fail(3, "用户不存在");
            }
            String page = CARE_PAGE + "?mobile=" + mobile + "&userName=" + URLEncoder.encode(String.valueOf(user.get("userName")), "UTF-8");
            if (s.find(CARE_AUTHS, "mobile", mobile) != null) {
                return StandInServer.envelope(12, "已认证", page);
            }
            Map<String, Object> auth = new LinkedHashMap<>();
            auth.put("mobile", mobile);
            auth.put("userName", req.param("userName"));
            auth.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.collection(CARE_AUTHS).add(auth);
            return page;
        });
    }

    /** The modules of one grid, in order. */
    private static List<Map<String, Object>> modules(StandInServer s, String parentType) {
        return sorted(s.select(MODULES, where("parentType", parentType)), "ordernum");
    }

    /** The VitoAdBean answer: {code, msg, data: {total, rows}} (rows paged by pageSize). */
    private static Map<String, Object> ads(StandInServer s, StandInServer.Req req, List<Map<String, Object>> ads) {
        return StandInServer.page(req, sorted(ads, "ordernum"));
    }

    /** The MobileOverdueBean / CUOverdueBean a carrier answers for a mobile number it serves. */
    private static Object phoneAccount(StandInServer s, String phoneNo, String carrier) {
        if (phoneNo == null || !phoneNo.matches("1\\d{10}")) {
            return StandInServer.fail(1, "请输入正确的手机号码");
        }
        if (!carrier.equals(carrier(phoneNo))) {
            return StandInServer.fail(2, "该号码不是" + ("CM".equals(carrier) ? "中国移动" : "中国联通") + "号码");
        }
        Map<String, Object> user = s.find("users", "mobile", phoneNo);
        String name = user == null ? "" : String.valueOf(user.get("userName"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phoneNo", phoneNo);
        m.put("merchantNo", carrier);
        m.put("retcode", "0000");
        m.put("retshow", "查询成功");
        if ("CM".equals(carrier)) {
            m.put("customerName", name);
            m.put("mobile", phoneNo);
            m.put("prepaidBalance", "0.00");
            m.put("payableAmout", "0.00");
            m.put("overdueMoney", "0.00");
            m.put("lateFines", "0.00");
        } else {
            m.put("ACCOUNT_NO", phoneNo);
            m.put("ACCOUNT_NAME", name);
            m.put("PAYABLE_AMOUNT", "0.00");
            m.put("PAYMENT_AMOUNT", "0.00");
        }
        return m;
    }

    /** "CM", "CU", "CT" by the number's prefix (the carriers' number blocks), else "". */
    static String carrier(String phoneNo) {
        List<String> cm = Arrays.asList("134", "135", "136", "137", "138", "139", "147", "148", "150", "151", "152", "157",
                "158", "159", "165", "172", "178", "182", "183", "184", "187", "188", "195", "197", "198");
        List<String> cu = Arrays.asList("130", "131", "132", "145", "146", "155", "156", "166", "167", "171", "175", "176",
                "185", "186", "196");
        List<String> ct = Arrays.asList("133", "149", "153", "162", "173", "174", "177", "180", "181", "189", "190", "191",
                "193", "199");
        String p = phoneNo.substring(0, 3);
        return cm.contains(p) ? "CM" : cu.contains(p) ? "CU" : ct.contains(p) ? "CT" : "";
    }

    /** A shop as AdShopDataBean reads it; its coupons are its benefits (bType 0 = 满减). */
    private static Map<String, Object> adShop(StandInServer s, Map<String, Object> shop) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopid", shop.get("shopId"));
        m.put("shopname", shop.get("shopName"));
        m.put("shoplogo", shop.get("shopLogo"));
        m.put("shopgrade", nz(shop.get("shopGrade"), "5"));
        m.put("goodsnum", String.valueOf(s.select("goods", where("shopId", String.valueOf(shop.get("shopId")))).size()));
        m.put("salesnum", nz(shop.get("salesNum"), "0"));
        List<Map<String, Object>> benefits = new ArrayList<>();
        for (Map<String, Object> c : s.select("shopCoupons", where("shopid", String.valueOf(shop.get("shopId"))))) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bType", "0");
            b.put("bName", c.get("couponname"));
            benefits.add(b);
        }
        m.put("shopbenefit", benefits);
        m.put("freightDesc", nz(shop.get("freightDesc"), ""));
        return m;
    }

    /** The mobile, decrypted with the stand-in's half of the app's key pair (RSA/ECB/PKCS1Padding, Base64). */
    private static String decrypt(String base64) throws Exception {
        synchronized (HomeRoutes.class) {
            if (sPrivateKey == null) {
                File pem = new File(System.getProperty("user.dir"), "stubs/server/rsa_private.pem");
                String text = new String(Files.readAllBytes(pem.toPath()), StandardCharsets.US_ASCII);
                byte[] der = Base64.getMimeDecoder().decode(text.replaceAll("-----[A-Z ]+-----", ""));
                sPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            }
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, sPrivateKey);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String id : csv == null ? new String[0] : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> items, String field) {
        List<Map<String, Object>> out = new ArrayList<>(items);
        out.sort(Comparator.comparingInt(m -> {
            try {
                return Integer.parseInt(String.valueOf(m.get(field)));
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        }));
        return out;
    }

    private static Map<String, String> where(String... kv) {
        Map<String, String> w = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            w.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return w;
    }

    private static String nz(Object value, String def) {
        return value == null || "".equals(value) ? def : String.valueOf(value);
    }
}
