/*
 * Manages WebView cookies through Android's CookieManager and keeps a small text file of host and
 * SID pairs in the app's files directory. init records the context and file path once, then clears
 * cookies; removeAllCookieInfoForRelogin throws until init has run. Most methods call
 * CookieSyncManager.createInstance with the stored context. Each clear, set or read branches on
 * SDK level. Below Lollipop, calls run synchronously and persist through CookieSyncManager.sync.
 * From Lollipop, calls use the callback APIs and persist through flush on a background executor.
 * updateCookie can store the SID through saveLoginFlag, which merges entries with what
 * getLoginFlag reads back, then sets the JSESSIONID and SID cookies on the URL.
 */
package com.ralbelio.base.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.ralbelio.base.BaseApplicaiton;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CookieHelper {

    private static final String TAG = CookieHelper.class.getSimpleName();
    private static final String PERSIST_FILE_NAME = "loginCookie.data";
    /**
     * Line prefixes of the persisted file: each entry is a host line followed directly by its
     * cookie line.
     */
    private static final String TAG_HOST = "host=";
    private static final String TAG_VALUE = "cookie=";
    /**
     * Stays null until init, so the file methods must not run before init, because new File(null)
     * throws NullPointerException.
     */
    private static String COOKIE_FILE_PATH;

    private static Context mContext;
    /**
     * Guards only the first init: later calls keep the first context and path but still clear
     * cookies.
     */
    private static boolean isInit;

    private CookieHelper() {

    }

    /**
     * 初始化，请在应用启动时调用，初始化后会清除旧的cookie
     *
     * @param context 上下文
     * @param userId  用户id
     */
    public static void init(Context context, String userId) {
        if (!isInit) {
            COOKIE_FILE_PATH = context.getFilesDir() + File.separator + PERSIST_FILE_NAME;
            mContext = context;
            isInit = true;
        }
        // Runs on every init call, including repeated ones, so each call wipes the current
        // cookies.
        removeAllCookieInfoForRelogin();
    }

    /**
     * 初始化内存中的SID（重启恢复调用）
     */
    @Deprecated
    public static final synchronized void initSIDMemory(@NonNull String userId){
        if (userId == null) {
            return;
        }
        // Passing userId as the host makes the read stop at the first entry whose host contains
        // userId or is contained in it.
        getLoginFlag(userId).size();
    }

    /**
     * Rebuilds the same path as COOKIE_FILE_PATH from mContext, so it also needs init first.
     */
    public final static String getFlagPath() {
        return mContext.getFilesDir() + File.separator + PERSIST_FILE_NAME;
    }

    /**
     * Rewrites the whole file as pairs of "host=<host>" and "cookie=<sid>" lines, with no trailing
     * newline. Only sid is stored.
     */
    private static final synchronized void saveLoginFlag(@NonNull String host, @NonNull String sid, @NonNull String jsessionid) {
        File file = new File(COOKIE_FILE_PATH);
        // A file that was just created is empty, so reading it back is skipped.
        boolean isExist = true;
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            isExist = false;
        }
        List<CookieBean> cookieList = new ArrayList<>();
        if (isExist) {
            // A null host makes getLoginFlag return every complete host and cookie pair in the
            // file.
            cookieList = getLoginFlag(null);
        }
        boolean isUpdate = false;
        for (CookieBean old : cookieList) {
            if (host.contains(old.getHost()) || old.getHost().contains(host)) {
                old.setCookie(sid);
                isUpdate = true;
            }
        }
        // A new entry is appended only when no stored host matched.
        if (!isUpdate) {
            cookieList.add(new CookieBean(host, sid));
        }
        try {
            // FileWriter without append truncates the file, so the loop below must write back
            // every entry.
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            for (int i = 0; i < cookieList.size(); i++) {
                // A newline goes only between entries, so the file never ends with an empty line.
                if (i != 0) {
                    writer.newLine();
                }
                CookieBean cookie = cookieList.get(i);
                String hostLine = TAG_HOST + cookie.getHost();
                writer.write(hostLine, 0, hostLine.length());
                writer.newLine();
                String cookieLine = TAG_VALUE + cookie.getCookie();
                writer.write(cookieLine, 0, cookieLine.length());
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private static final List<CookieBean> getLoginFlag(@Nullable String host) {
        // A missing file yields an empty list, never null.
        List<CookieBean> cookies = new ArrayList<>();
        File file = new File(COOKIE_FILE_PATH);
        if (!file.exists()) {
            return cookies;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(TAG_HOST)) {
                    // Assumes "host=" starts the line; the host is everything after the prefix.
                    String lineHost = line.substring(TAG_HOST.length());
                    // The following line is consumed as the value. If it lacks "cookie=", the pair
                    // is dropped and that line is not rechecked as a host line.
                    String cookieLine = reader.readLine();
                    if (cookieLine != null && cookieLine.contains(TAG_VALUE)) {
                        String lineValue = cookieLine.substring(TAG_VALUE.length());
                        CookieBean cb = new CookieBean(lineHost, lineValue);
                        // With a host given, reading stops at the first match, but earlier
                        // non-matching entries stay in the list. For example, a file with a.com
                        // then b.com gives [a.com, b.com] for host "b.com" and [a.com] for host
                        // "a.com".
                        if (host != null && (host.contains(lineHost) || lineHost.contains(host))) {
                            cookies.add(cb);
                            break;
                        }
                        cookies.add(cb);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            //读取出错时返回已读取的记录
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cookies;
    }

    /**
     * 重登陆后调用，清除所有cookie缓存,在登录成功之后调用
     * 在这里重新清除一次数据库文件，使得之前的缓存失效
     */
    public static void removeAllCookieInfoForRelogin() {
        // Guards against a call before init, since the cookie methods need mContext.
        if (mContext == null) {
            throw new UnsupportedOperationException("未初始化CookieHelper!");
        }

        // Removes only the xUtils cookie database side files, then clears the WebView cookies.
        clearHttpCookie();
        removeAllCookiesCompact();
    }

    /**
     * 移除所有cookie
     */
    public static void removeAllCookiesCompact() {
        removeAllCookiesCompact(null);
    }

    /**
     * 移除所有cookie
     *
     * @param callback
     */
    @UiThread
    public static void removeAllCookiesCompact(@Nullable final ValueCallback<Boolean> callback) {
        // Substitutes a callback that only logs, so both branches can report the result without
        // null checks.
        ValueCallback<Boolean> tempCallback = callback;
        if (tempCallback == null) {
            tempCallback = getDefaultIgnoreCallback();
        }

        CookieSyncManager.createInstance(mContext);
        // Below Lollipop, removal is synchronous, so the callback runs at once with true when no
        // cookies remain.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookie();
            toSyncCookies();

            tempCallback.onReceiveValue(!CookieManager.getInstance().hasCookies());
        } else {
            // From Lollipop, removal is posted through the application, which must be a
            // BaseApplicaiton or the cast fails. The callback then receives removeAllCookies' own
            // result asynchronously, and toSyncCookies is invoked right after the removal call is
            // issued.
            final ValueCallback<Boolean> tempCallback2 = tempCallback;
            ((BaseApplicaiton) mContext.getApplicationContext()).runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    CookieManager.getInstance().removeAllCookies(tempCallback2);
                    toSyncCookies();
                }
            });
        }
    }

    /**
     * 移除Session级别的cookie
     */
    public static void removeSessionCookiesCompact() {
        removeSessionCookiesCompact(null);
    }

    /**
     * 移除Session级别的cookie
     *
     * @param callback
     */
    public static void removeSessionCookiesCompact(@Nullable ValueCallback<Boolean> callback) {
        if (callback == null) {//保证不为空
            callback = getDefaultIgnoreCallback();
        }
        // A missing CookieManager reports false through the callback and stops.
        if (CookieManager.getInstance() == null) {//检测CookieManager
            callback.onReceiveValue(new Boolean(false));
            return;
        }
        CookieSyncManager.createInstance(mContext);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeSessionCookie();
            toSyncCookies();
            // Below Lollipop, true is reported unconditionally after the synchronous removal.
            callback.onReceiveValue(new Boolean(true));
        } else {
            // From Lollipop, this runs on the calling thread, not posted like
            // removeAllCookiesCompact.
            CookieManager.getInstance().removeSessionCookies(callback);
            toSyncCookies();
        }
    }

    /**
     * 移除过期cookie
     */
    public static void removeExpiredCookies() {
        CookieSyncManager.createInstance(mContext);
        CookieManager manager = CookieManager.getInstance();
        if (manager != null) {
            // Drops expired cookies only, then persists the change; nothing happens without a
            // CookieManager.
            manager.removeExpiredCookie();
            toSyncCookies();
        }
    }

    public static void clearHttpCookie() {
        // Only from Android O, deletes the "-shm" and "-wal" companion files of the xUtils cookie
        // database. It uses ContextRefUtil's context rather than mContext, leaves the main .db
        // file, and ignores delete results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String tempPath = ContextRefUtil.getAppContext().getDataDir().getAbsolutePath() + File.separator
                    + "databases" + File.separator + "xUtils_http_cookie.db-shm";
            File tempF = new File(tempPath);
            tempF.delete();
            tempPath = ContextRefUtil.getAppContext().getDataDir().getAbsolutePath() + File.separator
                    + "databases" + File.separator + "xUtils_http_cookie.db-wal";
            tempF = new File(tempPath);
            tempF.delete();
        }
    }

    /**
     * 更新cookie，保存登录标识
     *
     * @param url   cookie的url
     * @param sid   SID的值
     * @param jsessionid JSESSIONID的值
     * @param saveFlag 是否保存登录标识
     */
    public static void updateCookie(String url, String sid, String jsessionid, boolean saveFlag) {
        // When saveFlag is false, only the WebView cookies are set. The jsessionid argument is
        // never written to the file.
        if (saveFlag) {
            saveLoginFlag(url, sid, jsessionid);
        }
        // Example: sid "abc" and jsessionid "x1" set "JSESSIONID=x1" and "SID=abc" on url.
        syncCookie(url, "JSESSIONID=" + jsessionid, "SID=" + sid);
    }

    private static void updateCookieManager(@NonNull final String url, @Nullable final Map<String, String> clist) {
        // New cookies are written inside the clear callback, so the removal cannot wipe them
        // afterwards.
        removeAllCookiesCompact(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                //回调执行即视为清理完成，再写入新的cookie
                Log.i(TAG, "---Cookie清除操作完成完成---");
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                if (cookieManager == null) {
                    Log.i(TAG, "--- CookieManager为null！");
                } else {
                    Log.i(TAG, "是否被移除：" + value + "---当前Cookie：" + cookieManager.getCookie(url));

                    // Each map key is used as the cookie URL and each value as the cookie string.
                    syncCookieInfo(clist);
                }
            }
        });
    }

    public static void syncCookie(String url, String jsessionIdCookie, String sidCookie) {
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null) {
            return;
        }
        // Both cookies go to the same URL, then one sync persists them.
        cookieManager.setCookie(url, jsessionIdCookie);
        cookieManager.setCookie(url, sidCookie);
        toSyncCookies();
    }

    private static void syncCookieInfo(Map<String, String> clist) {
        // A null or empty map does nothing, not even a sync.
        if (clist != null && clist.size() > 0) {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager == null) {
                return;
            }
            for (Map.Entry<String, String> entry : clist.entrySet()) {
                cookieManager.setCookie(entry.getKey(), entry.getValue());
            }
            toSyncCookies();
        }
    }

    private static void toSyncCookies() {
        CookieSyncManager.createInstance(mContext);
        // Below Lollipop, sync persists the cookies. From Lollipop, flush runs on AsyncTask's
        // pool, so this returns before the write to disk.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    CookieManager.getInstance().flush();
                }
            });
        }
    }

    /**
     * 获取url对应的cookie
     *
     * @param url 链接
     * @return cookie
     */
    public static String getCookiesByUrl(String url) {
        // Returns null when there is no CookieManager or no cookie for the URL.
        String cookies = null;
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            cookies = cookieManager.getCookie(url);
        }
        return cookies;
    }

    /**
     * Expires every cookie seen for the domain by rewriting each name with an empty value across
     * the domain's host variants.
     */
    @SuppressWarnings("deprecation")
    private static void deleteCookiesForDomain(Context mContext, String domain) {
        CookieSyncManager syncManager = CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null) {
            return;
        }
        //低版本去掉域名开头的.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        String sCookies = cookieManager.getCookie(domain);
        if (sCookies != null) {
            //存在cookie则移除掉
            String[] _cookies = sCookies.split(";");
            for (String cookie : _cookies) {
                String[] pairs = cookie.split("=");

                //遍历删除Domain下的主机
                for (String subDomain : getDomainSet(domain)) {
                    // An empty value with an Expires date in the past makes the WebView drop the
                    // cookie for that host variant.
                    cookieManager.setCookie(subDomain, pairs[0] + "=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
                }
            }
            // Persists directly rather than through toSyncCookies, so on Lollipop and later the
            // flush runs on the calling thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                syncManager.sync();
            }
        }
    }

    private static HashSet<String> getDomainSet(String domain) {
        HashSet<String> domains = new HashSet<>();
        // domain needs a scheme so that getHost returns a host; a null host fails at the dot check
        // below.
        String host = Uri.parse(domain).getHost();
        domains.add(host);
        domains.add("." + host);
        if (host.indexOf(".") != host.lastIndexOf(".")) {
            //去掉第一级子域名，如 a.b.com 得到 .b.com
            domains.add(host.substring(host.indexOf('.')));
        }
        return domains;
    }

    /**
     * One host and cookie pair, as read from or written to the persisted file.
     */
    private static final class CookieBean implements Serializable {

        private String host;
        private String cookie;

        public CookieBean() {
        }

        public CookieBean(String host, String cookie) {
            this.host = host;
            this.cookie = cookie;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getCookie() {
            return cookie;
        }

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }
    }

    /**
     * Used when callers pass no callback; it only logs the removal result.
     */
    private static ValueCallback<Boolean> getDefaultIgnoreCallback() {
        return new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                Log.i(TAG, "---Cookie清除操作完成完成---default_callback");
                Log.i(TAG, "removeCookies:" + value);
            }
        };
    }

    /**
     * Logs the current cookies for url under the fixed "check-session" tag.
     */
    public static void test(String url){
        String cookies = getCookiesByUrl(url);
        Log.i("check-session", "parseCookie:test:" + url + " cookoe = " + cookies);
    }
    /**
     * Same as the one-argument form, with the caller's tag prefixed to "-check-session".
     */
    public static void test(String tag, String url){
        String cookies = getCookiesByUrl(url);
        Log.i(tag+"-check-session", "parseCookie:test:" + url + " cookoe = " + cookies);
    }
}
