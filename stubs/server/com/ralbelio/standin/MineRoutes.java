// Stand-in backend routes (part of StandInServer): delivery addresses, my coupons, followed shops, footprints and
// express messages, and the https side of the stand-in; seed data in stubs/server/data/mine.json.
// See the README's stubs/ section.
package com.ralbelio.standin;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Collections: "addresses" (userId + the DeliveryAddressBean fields; isDefault 0 = the user's default address, 1 =
 * another; gender 先生/女士 and label 家/公司/学校/其他 as the list shows them, the editor sends codes), "userCoupons"
 * (userId, id, cid + the shop coupon's fields; status 0 unused, 1 used, 2 expired; ShopRoutes adds received ones,
 * OrderRoutes marks used ones), "follows" (userId, shopId; ShopRoutes adds and removes them), "cities" (AddBean: the
 * map page's city list). Footprints are the user's goods and shop detail fetches in the server's log (newest first,
 * each once); express messages are the user's shipped orders (the order area's "orders"). Read from the shop area:
 * "shops", "goods".
 */
final class MineRoutes {

    static final String ADDRESSES = "addresses";
    static final String USER_COUPONS = "userCoupons";
    static final String FOLLOWS = "follows";
    /** The editor's gender and label codes, as the list shows them. */
    private static final Map<String, String> GENDERS = map("1", "先生", "0", "女士");
    private static final Map<String, String> LABELS = map("0", "其他", "1", "公司", "2", "学校", "3", "家");
    /** The https hosts' key and certificate (self-signed; names every https host the app calls). */
    private static final String TLS_PEM = "stubs/server/standin-tls.pem";

    private MineRoutes() {
    }

    static void register(StandInServer s) {
        // delivery addresses: the default one first; the editor saves through https://api.example/
        s.on("ecs/user/ecsUserAddress/queryEcsUserAddressByPage.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : addresses(s, uid(req))) {
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.put("isDefault_check", a.get("isDefault"));
                rows.add(row);
            }
            rows.sort((a, b) -> Integer.compare(num(a.get("isDefault")), num(b.get("isDefault"))));
            return StandInServer.page(req, rows);
        }));
        s.on("ecs/user/ecsUserAddress/setEcsUserAddress.htm", StandInServer.auth(req -> {
            Map<String, Object> chosen = address(s, req);
            if (chosen == null) {
                return StandInServer.fail(1, "没有找到地址");
            }
            boolean makeDefault = "0".equals(req.param("isDefault"));
            for (Map<String, Object> a : addresses(s, uid(req))) {
                if (a == chosen || makeDefault) {
                    a.put("isDefault", a == chosen && makeDefault ? 0 : 1);
                }
            }
            return null;
        }));
        s.on("ecs/user/ecsUserAddress/deleteEcsUserAddress.htm", StandInServer.auth(req -> {
            if (address(s, req) == null) {
                return StandInServer.fail(1, "没有找到地址");
            }
            s.remove(ADDRESSES, "addressId", req.param("addressId"));
            return null;
        }));
        s.on("ecs/user/ecsUserAddress/saveEcsUserAddress.htm", StandInServer.auth(req -> saveAddress(s, req, null)));
        s.on("ecs/user/ecsUserAddress/updEcsUserAddress.htm", StandInServer.auth(req -> {
            Map<String, Object> a = address(s, req);
            return a == null ? StandInServer.fail(1, "没有找到地址") : saveAddress(s, req, a);
        }));
        // the map page's cities (its own host: the same path on the app's host answers other queries)
        s.on("service.example/base/authoriza/conmonData/queryData.htm", req -> "getDefultCity".equals(req.param("queryId"))
                ? s.collection("cities") : StandInServer.fail(1, "没有找到"));

        // my coupons by state, with the three counts
        s.on("ecs/shop/couponApp/findUserCouponList.htm", StandInServer.auth(req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            int[] counts = new int[3];
            for (Map<String, Object> c : s.select(USER_COUPONS, Collections.singletonMap("userId", uid(req)))) {
                Map<String, Object> row = coupon(c, user);
                counts[Integer.parseInt((String) row.get("status"))]++;
                String status = req.param("status");
                if (status == null || status.isEmpty() || "null".equals(status) || status.equals(row.get("status"))) {
                    rows.add(row);
                }
            }
            Map<String, Object> page = StandInServer.page(req, rows);
            page.put("unusedCount", String.valueOf(counts[0]));
            page.put("usedCount", String.valueOf(counts[1]));
            page.put("overdueCount", String.valueOf(counts[2]));
            return page;
        }));

        // followed shops, optionally by (part of) the name
        s.on("ecs/userAttShop/queryAttShopByUserId.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String name = req.param("shopName");
            for (Map<String, Object> f : s.select(FOLLOWS, Collections.singletonMap("userId", uid(req)))) {
                Map<String, Object> shop = s.find("shops", "shopId", f.get("shopId"));
                if (shop != null && (name == null || str(shop, "shopName").contains(name))) {
                    out.add(map("shopId", shop.get("shopId"), "shopName", shop.get("shopName"), "pic", shop.get("shopLogo"),
                            "shopGrade", str(shop, "shopGrade"), "companyAddress", shop.get("address"),
                            "goodsNum", String.valueOf(goodsOf(s, shop.get("shopId"))), "salesNum", shop.get("salesNum")));
                }
            }
            return out;
        }));

        // footprints: the goods and shops whose detail this user fetched
        s.on("ecs/goods/ecsGoods/findUserGoodsBrowseByPage.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : viewed(s, uid(req), "ecs/goods/ecsGoods/queryGoodsDetail.htm", "goodsId")) {
                Map<String, Object> goods = s.find("goods", "goodsId", id);
                if (goods != null) {
                    Map<String, Object> row = new LinkedHashMap<>(goods);
                    row.put("shopName", str(s.find("shops", "shopId", goods.get("shopId")), "shopName"));
                    rows.add(row);
                }
            }
            return StandInServer.page(req, rows);
        }));
        s.on("ecs/ecsShop/findUserShopBrowseByPage.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : viewed(s, uid(req), "ecs/ecsShop/queryShopInfo.htm", "shopId")) {
                Map<String, Object> shop = s.find("shops", "shopId", id);
                if (shop != null) {
                    rows.add(map("shopid", id, "shopname", shop.get("shopName"), "shoplogo", shop.get("shopLogo"),
                            "shopgrade", str(shop, "shopGrade"), "salesnum", shop.get("salesNum"),
                            "goodsnum", String.valueOf(goodsOf(s, id)), "freightDesc", shop.get("freightDesc")));
                }
            }
            return StandInServer.page(req, rows);
        }));

        // express messages: the user's shipped or received orders, latest news first
        s.on("ecs/order/generateOrder/queryOrderMsgList.htm", StandInServer.auth(req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : s.select("orders", Collections.singletonMap("userId", uid(req)))) {
                List<?> trace = (List<?>) o.get("trace");
                String status = str(o, "order_status");
                if (!"1".equals(str(o, "deleted")) && ("2".equals(status) || "3".equals(status)) && trace != null && !trace.isEmpty()) {
                    Map<?, ?> news = (Map<?, ?>) trace.get(0);
                    rows.add(map("so_id", o.get("so_id"), "order_sn", o.get("order_sn"), "shop_name", o.get("shop_name"),
                            "action", news.get("action"), "action_des", news.get("action_des"), "time", news.get("time")));
                }
            }
            rows.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            return StandInServer.page(req, rows);
        }));
    }

    // ------------------------------------------------------------------ addresses

    private static List<Map<String, Object>> addresses(StandInServer s, String userId) {
        return s.select(ADDRESSES, Collections.singletonMap("userId", userId));
    }

    /** The user's address the addressId param names, else null. */
    private static Map<String, Object> address(StandInServer s, StandInServer.Req req) {
        for (Map<String, Object> a : addresses(s, uid(req))) {
            if (String.valueOf(a.get("addressId")).equals(req.param("addressId"))) {
                return a;
            }
        }
        return null;
    }

    /** Stores the editor's fields on the address (a new one when null; the user's first one becomes the default). */
    private static Object saveAddress(StandInServer s, StandInServer.Req req, Map<String, Object> a) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String f : new String[]{"consignee", "mobile", "positioningAddress", "positioningName", "address", "lat", "lng"}) {
            if (req.param(f) != null) {
                values.put(f, req.param(f));
            }
        }
        values.put("gender", GENDERS.get(req.param("gender")));
        values.put("label", LABELS.get(req.param("label")));
        if (a != null) {
            a.putAll(values);
            return null;
        }
        values.put("userId", uid(req));
        boolean hasDefault = false;
        for (Map<String, Object> old : addresses(s, uid(req))) {
            hasDefault |= num(old.get("isDefault")) == 0;
        }
        values.put("isDefault", hasDefault ? 1 : 0);
        Map<String, Object> saved = s.put(ADDRESSES, "addressId", values);
        saved.put("addressId", String.valueOf(saved.get("addressId")));
        return null;
    }

    // ------------------------------------------------------------------ coupons, follows, footprints

    /** A user coupon as MyCouponBean reads it; status 2 also for an unused one past its end date. */
    private static Map<String, Object> coupon(Map<String, Object> c, Map<String, Object> user) {
        String status = str(c, "status").isEmpty() ? "0" : str(c, "status");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if ("0".equals(status) && !str(c, "etime").isEmpty() && str(c, "etime").compareTo(today) < 0) {
            status = "2";
        }
        Map<String, Object> row = map("ucid", str(c, "ucid").isEmpty() ? str(c, "id") : str(c, "ucid"), "status", status,
                "uctype", "1".equals(str(c, "platformtype")) ? "1" : "0", "benname", c.get("typename"), "bentype", c.get("ctype"),
                "benprice", c.get("reduceprice"), "cfullprice", c.get("fullprice"), "creduceprice", c.get("reduceprice"),
                "username", user.get("userName"));
        for (String f : new String[]{"cname", "couponname", "coupondetail", "shopid", "shopname", "stime", "etime", "rn"}) {
            row.put(f, c.get(f));
        }
        return row;
    }

    private static int goodsOf(StandInServer s, Object shopId) {
        return s.select("goods", Collections.singletonMap("shopId", String.valueOf(shopId))).size();
    }

    /** The values of param in this user's requests to path (detail fetches), newest first, each once. */
    private static List<String> viewed(StandInServer s, String userId, String path, String param) {
        List<String> ids = new ArrayList<>();
        List<StandInServer.Req> calls = s.calls(path);
        for (int i = calls.size() - 1; i >= 0; i--) {
            Map<String, Object> user = calls.get(i).user();
            String id = calls.get(i).param(param);
            if (user != null && userId.equals(String.valueOf(user.get("userId"))) && id != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    // ------------------------------------------------------------------ https

    /**
     * A proxy front, so that https.proxyHost/Port may name the same port as http: a plain proxy request passes on to
     * the stand-in's HTTP server; a CONNECT is answered 200 and its tunnel passes on to an HTTPS server with the same
     * handler and the stand-in's certificate. The JVM's trust store (javax.net.ssl.trustStore) becomes one holding
     * that certificate, so the app's https calls reach the stand-in. Closing the returned socket stops both.
     */
    static ServerSocket front(HttpServer plain, HttpHandler handler) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        https.setExecutor(plain.getExecutor());
        https.createContext("/", handler);
        https.start();
        ServerSocket front = new ServerSocket(0, 50, lo);
        int plainPort = plain.getAddress().getPort();
        int httpsPort = https.getAddress().getPort();
        daemon(() -> {
            try {
                while (true) {
                    Socket client = front.accept();
                    daemon(() -> relay(client, plainPort, httpsPort));
                }
            } catch (IOException closed) {
                https.stop(0);
            }
        });
        return front;
    }

    private static void relay(Socket client, int plainPort, int httpsPort) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            String line = line(in, head);
            boolean connect = line.startsWith("CONNECT ");
            while (connect && !line.isEmpty()) {
                line = line(in, head); // the CONNECT request's headers
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), connect ? httpsPort : plainPort);
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                server.getOutputStream().write(head.toByteArray());
            }
            daemon(() -> copy(server, client));
            copy(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Reads one line (its bytes go to out), returned without its line end. */
    private static String line(InputStream in, ByteArrayOutputStream out) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                throw new EOFException();
            }
            out.write(b);
            line.append((char) b);
        }
        out.write('\n');
        return line.toString().trim();
    }

    private static void copy(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // either side went away
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in-front");
        t.setDaemon(true);
        t.start();
    }

    /** The server side of TLS from stubs/server/standin-tls.pem; the JVM's trust store becomes its certificate. */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        String pem = new String(Files.readAllBytes(new File(System.getProperty("user.dir"), TLS_PEM).toPath()), StandardCharsets.US_ASCII);
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem(pem, "CERTIFICATE")));
        char[] pass = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("standin", KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pem(pem, "PRIVATE KEY"))),
                pass, new Certificate[]{cert});
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(km.getKeyManagers(), null, null);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", cert);
        File store = File.createTempFile("standin-trust", ".p12");
        store.deleteOnExit();
        try (OutputStream out = new FileOutputStream(store)) {
            trust.store(out, pass);
        }
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(pass));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return tls;
    }

    private static byte[] pem(String pem, String type) {
        int from = pem.indexOf("-----BEGIN " + type + "-----") + type.length() + 16;
        return Base64.getMimeDecoder().decode(pem.substring(from, pem.indexOf("-----END " + type + "-----")));
    }

    // ------------------------------------------------------------------ small helpers

    private static String uid(StandInServer.Req req) {
        return String.valueOf(req.user().get("userId"));
    }

    private static String str(Map<String, Object> m, String key) {
        return m == null || m.get(key) == null ? "" : String.valueOf(m.get(key));
    }

    private static int num(Object o) {
        return o == null ? 1 : Integer.parseInt(String.valueOf(o));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }
}
