// Stand-in backend routes (part of StandInServer): accounts, login, registration (image captcha, SMS codes), password
// reset and change, profile edits, avatar upload and push device tokens; see the README's stubs/ section.
package com.ralbelio.standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class AccountRoutes {

    private static final Random RANDOM = new SecureRandom();
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXY3456789";

    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        // login: password = MD5(MD5(pwd) + date), date a timestamp this server issued; users store MD5(pwd)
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
        // how many accounts use the number (0 = free)
        s.on("base/authoriza/user/queryUserCount.htm", req -> s.select("users", req.where("telphone:mobile")).size());
        // image captcha, remembered per session cookie ("captchas": sid -> code)
        s.on("app.example/base/authoriza/user/imgcode.htm", req -> {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
            }
            Map<String, Object> captcha = new LinkedHashMap<>();
            captcha.put("sid", req.session().sid);
            captcha.put("code", code.toString());
            s.put("captchas", "sid", captcha);
            return new StandInServer.Reply(200, "image/png", png(code.toString()));
        });
        // an SMS code for the number ("sms": mobile -> code); with imgCode only after the session's captcha
        s.on("base/authoriza/user/sendSms.htm", req -> {
            String mobile = req.param("telphone");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StandInServer.fail(1, "手机号码格式不正确");
            }
            if (req.param("imgCode") != null) {
                StandInServer.Session session = req.existingSession();
                Map<String, Object> captcha = session == null ? null : s.find("captchas", "sid", session.sid);
                if (captcha == null || !String.valueOf(captcha.get("code")).equalsIgnoreCase(req.param("imgCode"))) {
                    return StandInServer.fail(1, "图片验证码错误");
                }
                s.remove("captchas", "sid", session.sid);
            }
            Map<String, Object> sms = new LinkedHashMap<>();
            sms.put("mobile", mobile);
            sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            s.put("sms", "mobile", sms);
            return StandInServer.envelope(0, "验证码已发送", null);
        });
        // a new account, after the SMS code sent to its number
        s.on("base/authoriza/user/saveRegisterUser.htm", req -> {
            String mobile = req.param("telphone");
            if (s.find("users", "mobile", mobile) != null) {
                return StandInServer.fail(1, "该手机号已注册");
            }
            if (!takeSmsCode(s, mobile, req.param("smsCode"))) {
                return StandInServer.fail(1, "短信验证码错误");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("mobile", mobile);
            user.put("userCode", mobile);
            user.put("userName", decode(req.param("userName")));
            user.put("sex", null);
            user.put("birthday", "");
            user.put("userImg", "");
            user.put("password", req.param("password"));
            user = s.put("users", "id", user);
            user.put("userId", String.valueOf(user.get("id")));
            return StandInServer.envelope(0, "注册成功", null);
        });
        // new password (MD5) for the number, after the SMS code sent to it
        s.on("base/authoriza/user/updPwdByMobile.htm", req -> {
            Map<String, Object> user = s.find("users", "mobile", req.param("mobile"));
            if (user == null) {
                return StandInServer.fail(1, "该手机号未注册");
            }
            if (!takeSmsCode(s, req.param("mobile"), req.param("smsCode"))) {
                return StandInServer.fail(1, "短信验证码错误");
            }
            user.put("password", req.param("password"));
            return StandInServer.envelope(0, "密码重置成功", null);
        });
        // the logged-in user's name (Base64), sex, birthday or avatar path
        s.on("base/authoriza/user/updateMe.htm", StandInServer.auth(req -> {
            Map<String, Object> user = req.user();
            for (String key : new String[]{"userName", "sex", "birthday", "userImg"}) {
                if (req.param(key) != null) {
                    user.put(key, "userName".equals(key) ? decode(req.param(key)) : req.param(key));
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"userName", "userCode", "sex", "userImg"}) {
                info.put(key, user.get(key));
            }
            return info;
        }));
        // change the logged-in user's password (both MD5) when the old one matches
        s.on("base/authoriza/user/updPsd.htm", StandInServer.auth(req -> {
            Map<String, Object> user = req.user();
            if (!String.valueOf(user.get("password")).equals(req.param("oldPassword"))) {
                return StandInServer.fail(1, "原密码错误");
            }
            user.put("password", req.param("password"));
            return StandInServer.envelope(0, "密码修改成功", null);
        }));
        // file upload; each file part gets a new URL ("uploads") that serves its bytes back
        s.on("base/authoriza/fileup/upload.htm", StandInServer.auth(req -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, byte[]> part : req.files.entrySet()) {
                Map<String, Object> upload = new LinkedHashMap<>();
                upload.put("userId", req.user().get("userId"));
                upload = s.put("uploads", "id", upload);
                String name = part.getKey();
                String url = "upload/img/" + upload.get("userId") + "_" + upload.get("id")
                        + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                String type = URLConnection.guessContentTypeFromName(name);
                StandInServer.Reply image = new StandInServer.Reply(200, type != null ? type : "application/octet-stream", part.getValue());
                s.on(url, get -> image);
                upload.put("fileUrl", url);
                out.add(Collections.singletonMap("fileUrl", url));
            }
            return out;
        }));
        // the push device token of the logged-in user ("pushTokens": userId -> token)
        s.on("base/msg/mq/updUserDeviceInfo.htm", StandInServer.auth(req -> {
            Map<String, Object> token = new LinkedHashMap<>(req.fields());
            token.put("userId", req.user().get("userId"));
            s.put("pushTokens", "userId", token);
            return null;
        }));
    }

    /** True when code is the last SMS code sent to mobile; the code is then used up. */
    private static boolean takeSmsCode(StandInServer s, String mobile, String code) {
        Map<String, Object> sms = s.find("sms", "mobile", mobile);
        if (sms == null || code == null || !code.equals(sms.get("code"))) {
            return false;
        }
        s.remove("sms", "mobile", mobile);
        return true;
    }

    /** The app sends user names Base64-encoded (UTF-8). */
    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return base64;
        }
    }

    /** A small PNG showing the code. */
    private static byte[] png(String code) throws Exception {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 12, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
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
