// Stand-in backend routes (part of StandInServer): accounts and login; see the README's stubs/ section.
package com.ralbelio.standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        // J02: password = MD5(MD5(pwd) + date), date a timestamp this server issued; users store MD5(pwd)
        s.on("base/authoriza/login/userLogin.htm", req -> {
            Map<String, Object> user = s.find("users", "mobile", req.param("userCode"));
            String date = req.param("date");
            if (user == null || date == null || !s.issuedTimestamp(date)
                    || !md5(user.get("password") + date).equals(req.param("password"))) {
                return StandInServer.fail(1, "用户名或密码错误");
            }
            req.newSession().put("user", user);
            return loginInfo(user);
        });
    }

    /** What LoginInfoBean reads of a user. */
    static Map<String, Object> loginInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"userId", "userName", "mobile", "sex", "birthday", "userImg", "userCode"}) {
            info.put(key, user.get(key));
        }
        return info;
    }

    /** Lower-case hex MD5, as the app's encrypt.MD5 makes it. */
    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
