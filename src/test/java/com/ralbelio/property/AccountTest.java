/*
 * Robolectric tests of the account flows, built on AppTestBase. Each test starts MainActivity as a
 * remembered user or as a visitor, drives the screens by tapping ids and visible texts, and checks
 * the top fragment, the toasts and the test server's records and call logs. The before/after pair
 * sets and clears the stub.push.token property around every test. The nested Photos provider gives
 * the gallery one photo file for the avatar test.
 */
package com.ralbelio.property;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ralbelio.fragments.ChangePwdFragment;
import com.ralbelio.fragments.ChangeUserNameFragment;
import com.ralbelio.fragments.LoginFragment;
import com.ralbelio.fragments.MainActivityFragment;
import com.ralbelio.fragments.MySetFragment;
import com.ralbelio.fragments.ProfileFragment;
import com.ralbelio.fragments.ResetPwdFragment;
import com.ralbelio.fragments.SignUpFragment;
import com.ralbelio.standin.StandInServer;
import com.ralbelio.umeng.MipushTestActivity;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset password, profile, settings; the IM stand-in and the push token. */
public class AccountTest extends AppTestBase {
    private static final String MD5_654321 = "c33367701511b4f6020ec61ded352059";
    /**
     * Path of the login request; tests count its calls on the server to tell whether a start or a
     * save logged in again.
     */
    private static final String LOGIN = "base/authoriza/login/userLogin.htm";

    @Before
    public void pushToken() {
        // Set before each test; autoLoginShowsUserAndStoresPushToken expects the server to hold
        // exactly this value as the user's device token.
        System.setProperty("stub.push.token", "push-token-1");
    }

    @After
    public void noPushToken() {
        System.clearProperty("stub.push.token");
    }

    /** Auto-login at a later start; push token upload and push click; the IM kick-off notice. */
    @Test
    public void autoLoginShowsUserAndStoresPushToken() {
        // Remembers this account for auto-login, so the start goes straight to the main screen
        // without showing the login page.
        launchLoggedIn("13800000001", "123456");
        assertTrue(topFragment() instanceof MainActivityFragment);
        tab("我的");
        assertShows("张三");
        assertEquals("push-token-1", server.find("pushTokens", "userId", "1").get("deviceToken"));

        // Simulates the IM SDK reporting that the account has signed in elsewhere; after idling,
        // the app must show a notice with this title and text.
        SDKCoreHelper.onKickOff("您的账号已在其他设备登录");
        idle();
        assertTrue(visibleTexts().containsAll(Arrays.asList("异地登录", "您的账号已在其他设备登录")));

        // Builds and starts the push-click activity with a message body; its next started activity
        // must be MainActivity.
        MipushTestActivity click = Robolectric.buildActivity(MipushTestActivity.class,
                new Intent().putExtra("body", "订单已发货")).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(click).getNextStartedActivity().getComponent().getClassName());
    }

    /** A failed auto-login opens LoginFragment; an empty password shows its message. */
    @Test
    public void failedAutoLoginAndLoginErrors() {
        launchLoggedIn("13800000001", "wrong1");
        assertTrue(topFragment() instanceof LoginFragment);
        type(R.id.et_login_password, "");
        tap(R.id.btn_login_commit);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(topFragment() instanceof LoginFragment);
    }

    /** Settings (cache, agreement, log out), log in as another user (kept for the next start), web page log out. */
    @Test
    public void settingsLogoutAndLoginAsAnother() {
        launchLoggedIn("13800000001", "123456");
        tab("我的");
        tap(R.id.iv_right_1);
        assertTrue(topFragment() instanceof MySetFragment);
        // After clearing, the settings page must report the zero-byte text 0.00B.
        clickText("清除缓存");
        assertShows("0.00B");
        clickText("用户协议");
        assertTrue(findByText("欢迎使用本应用") != null);
        clickText("确定");
        clickText("退出登录");
        clickText("确定");
        idle();
        assertTrue(topFragment() instanceof LoginFragment);

        // Logging in by hand as a second account must replace the remembered one, which the
        // restart below checks.
        login("13900000002", "123456");
        tab("我的");
        assertShows("李四");

        // The name still shows after a full restart, so the second login was persisted and not
        // just held in memory.
        restart();
        tab("我的");
        assertShows("李四");

        // Sends the web page's log-out command to MainActivity as a local broadcast; idleFor lets
        // 1.5 s of app time pass so delayed work after it runs.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent(MainActivity.ACTION_EXECUTE).putExtra(MainActivity.EXTRA_MAIN_PARAM, "LoginOut"));
        idleFor(1500);
        assertTrue(topFragment() instanceof LoginFragment);
        // Counts the login calls before restarting: the next start must reach the main screen
        // without sending another login request.
        int logins = server.calls(LOGIN).size();
        restart();
        assertTrue(topFragment() instanceof MainActivityFragment);
        assertEquals(logins, server.calls(LOGIN).size());
    }

    /** A visitor registers a new number (image captcha, SMS code) and logs in with it. */
    @Test
    public void registerThenLogin() {
        openLoginAsVisitor();
        clickText("注册账号");
        assertTrue(topFragment() instanceof SignUpFragment);
        type(R.id.et_username, "王五");
        type(R.id.et_telnum, "13700000003");
        // Typing the mobile number alone triggers the availability check, whose toast appears
        // before any button is pressed.
        assertEquals("该手机号可以注册", ShadowToast.getTextOfLatestToast());
        type(R.id.et_password, "abc123");
        tap(R.id.btn_get_verify);
        // The captcha image loads asynchronously, so the test polls until the ImageView has a
        // drawable.
        assertTrue(waitFor(() -> ((ImageView) findById(R.id.img_yzm)).getDrawable() != null));
        type(R.id.et_img_yzm, (String) server.collection("captchas").get(0).get("code"));
        clickText("确定");
        String sms = (String) server.find("sms", "mobile", "13700000003").get("code");

        // Chooses a wrong code by its first digit: a code starting with 9 gets 000000 and any
        // other gets 999999, so the first attempt always fails.
        type(R.id.et_check, sms.startsWith("9") ? "000000" : "999999");
        tap(R.id.btn_singup);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        type(R.id.et_check, sms);
        tap(R.id.btn_singup);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(topFragment() instanceof LoginFragment);

        login("13700000003", "abc123");
        tab("我的");
        assertShows("王五");
        clickText("个人信息");
        assertShows("未设置");
    }

    /** Reset the password by SMS; the old one stops working, the new one works. */
    @Test
    public void resetPasswordBySms() {
        openLoginAsVisitor();
        clickText("忘记密码");
        assertTrue(topFragment() instanceof ResetPwdFragment);
        type(R.id.et_telnum, "13900000002");
        tap(R.id.btn_get_verify);
        String code = (String) server.find("sms", "mobile", "13900000002").get("code");
        // Uses 111111 when the real code is 000000 and 000000 otherwise, so the first reset
        // attempt is always wrong.
        type(R.id.et_check, code.equals("000000") ? "111111" : "000000");
        type(R.id.et_new_password, "654321");
        type(R.id.et_verify_password, "654321");
        tap(R.id.btn_reset_pwd);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(R.id.et_check, code);
        tap(R.id.btn_reset_pwd);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Req reset = server.calls("base/authoriza/user/updPwdByMobile.htm").get(0);
        assertTrue(reset.secure && "POST".equals(reset.method)); // over https, the code and password out of the URL
        assertTrue(topFragment() instanceof LoginFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        login("13900000002", "123456");
        // The old password now fails with the wrong-credentials toast, and the new one reaches the
        // main screen.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        login("13900000002", "654321");
        assertTrue(topFragment() instanceof MainActivityFragment);
        // Every login request in this test, failed ones included, must have gone over https.
        assertTrue(server.calls(LOGIN).stream().allMatch(call -> call.secure));
    }

    /** Profile: nickname, password and avatar; the server forgot the session, so the save logs in again silently. */
    @Test
    public void editProfileAfterSessionExpired() throws Exception {
        launchLoggedIn("13900000002", "123456");
        assertTrue(server.calls(LOGIN).get(0).secure); // the stored account logs in over https
        tab("我的");
        clickText("个人信息");
        assertTrue(topFragment() instanceof ProfileFragment);
        assertShows("李四");
        assertShows("女");
        assertTrue(((ImageView) topFragment().getView().findViewById(R.id.img_left_back)).getDrawable() != null);
        // Clears the server's state and call log, so the next save meets an unknown session and
        // the app must log in again by itself.
        server.reset();

        clickText("昵称");
        assertTrue(topFragment() instanceof ChangeUserNameFragment);
        type(R.id.edit_new_userName, "李小四");
        clickText("保存");
        assertTrue(topFragment() instanceof ProfileFragment);
        assertShows("李小四");
        assertEquals("李小四", server.find("users", "mobile", "13900000002").get("userName"));
        // Exactly one login call after the reset: the silent re-login happens once for the save.
        assertEquals(1, server.calls(LOGIN).size());

        clickText("修改密码");
        assertTrue(topFragment() instanceof ChangePwdFragment);
        type(R.id.edit_old_pwd, "123456");
        type(R.id.edit_new_pwd, "654321");
        type(R.id.edit_new_pwd1, "654321");
        clickText("保存");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(topFragment() instanceof ProfileFragment);
        Map<String, Object> user = server.find("users", "mobile", "13900000002");
        // The stored password must equal the fixed value MD5_654321, not the typed text.
        assertEquals(MD5_654321, user.get("password"));

        // avatar: the gallery lists the media store's photos; the one picked (a blue photo of over 5 MB) is
        // compressed, uploaded, saved as the avatar and shown
        Photos.path = new File(activity.getCacheDir(), "me.png");
        // Fills 1800x1350 pixels with a blue base plus 0 to 31 random levels per channel, which
        // cannot overflow into the next channel. The noise defeats PNG compression so the file
        // passes 5 MB, and the fixed seed makes it the same on every run.
        int[] pixels = new int[1800 * 1350];
        Random noise = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF1070C0 + (noise.nextInt(32) << 16) + (noise.nextInt(32) << 8) + noise.nextInt(32);
        }
        try (FileOutputStream out = new FileOutputStream(Photos.path)) {
            Bitmap.createBitmap(pixels, 1800, 1350, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(Photos.path.length() > 5_000_000);
        // Registers Photos under the media authority, so the app's media-store queries reach it.
        Robolectric.setupContentProvider(Photos.class, "media");
        clickText("头像");
        assertTrue(waitFor(() -> findByText("共1张照片") != null));
        ((RecyclerView) findById(R.id.list_view)).getChildAt(1).performClick();
        tap(R.id.iv_right_1);
        assertTrue(waitFor(() -> "upload/img/2_1.jpg".equals(user.get("userImg"))));
        assertTrue(topFragment() instanceof ProfileFragment);
        // The shown avatar counts as the picked photo when its centre pixel is blue, with red
        // below 80 and blue above 150; a missing bitmap reads as white and fails the check.
        assertTrue(waitFor(() -> {
            Drawable head = ((ImageView) findById(R.id.imageView_head)).getDrawable();
            Bitmap shown = head instanceof BitmapDrawable ? ((BitmapDrawable) head).getBitmap() : null;
            int px = shown == null ? Color.WHITE : shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.red(px) < 80 && Color.blue(px) > 150;
        }));
    }

    /** The media store with one photo, as GalleryFragment queries it. */
    public static class Photos extends ContentProvider {
        static File path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns the same one-row cursor, whatever its Uri or selection.
            // MatrixCursor.addRow rejects a row whose length differs from the projection, so the
            // caller must request exactly six columns in the order these values assume, and path
            // must already be set.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path.getAbsolutePath(), path.getName(), 1L, 1, "0", "Camera"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports a successful start; insert, delete, update and getType change nothing and
            // return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void assertShows(String text) {
        assertTrue(text + " not in " + visibleTexts(), visibleTexts().contains(text));
    }

    private void restart() {
        // Finishes the activity and drives it through pause, stop and destroy before launch builds
        // a new MainActivity, so the next start sees only the state that was stored.
        activity.finish();
        controller.pause().stop().destroy();
        launch();
    }

    private void openLoginAsVisitor() {
        // Starts as a visitor, then reaches the login page through the Me tab's top-right button
        // and the 去登录 entry.
        launchAsVisitor();
        tab("我的");
        tap(R.id.iv_right_1);
        clickText("去登录");
        assertTrue(topFragment() instanceof LoginFragment);
    }

    private void login(String mobile, String password) {
        type(R.id.et_login_tel, mobile);
        type(R.id.et_login_password, password);
        tap(R.id.btn_login_commit);
    }

    private void tap(int id) {
        // Clicks the topmost shown view with this id, then idles so that network replies and
        // toasts are in place before the next assertion.
        findById(id).performClick();
        idle();
    }
}
