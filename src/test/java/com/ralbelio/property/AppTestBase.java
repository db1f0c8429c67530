package com.ralbelio.property;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.MyInfoAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.Const;
import com.ralbelio.fragments.MapAddressFragment;
import com.ralbelio.standin.StandInServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the host's part (stand-in backend behind the JVM proxy properties, granted
 * permissions) and short helpers that drive MainActivity the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /** Polling step: real time slept and app (looper) time advanced per round. */
    private static final long STEP_MS = 20;
    private static final long WAIT_MS = 5000;

    protected static StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void setUpHost() throws Exception {
        if (server == null) {
            server = new StandInServer();
            server.start();
        }
        server.reset();
        // process-wide state as at a fresh app start (earlier tests in this JVM leave theirs)
        java.lang.reflect.Field helper = com.ralbelio.controller.AbthCommunityHelper.class.getDeclaredField("mThis");
        helper.setAccessible(true);
        helper.set(null, null);
        com.ralbelio.account.LoginResult.getInstance().setLoginData(null);
        com.ralbelio.utils.Comments2.ISVISITOR = false;
        java.lang.reflect.Method glideTearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        glideTearDown.setAccessible(true);
        glideTearDown.invoke(null);
        String port = String.valueOf(server.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    /** Starts MainActivity (create, start, resume, visible) and idles until the network is quiet. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** A later start (the guide already seen) as a visitor: MainActivity shows the main screen. */
    protected MainActivity launchAsVisitor() {
        RuntimeEnvironment.getApplication().getSharedPreferences(Const.PREFER_NAME_GUIDE, Context.MODE_PRIVATE).edit()
                .putBoolean(Const.KEY_FIRSTBOOT, false).commit();
        return launch();
    }

    /** A later start with this account remembered for auto-login (as LoginFragment leaves it after a login). */
    protected MainActivity launchLoggedIn(String mobile, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE).edit()
                .putString("telnumber", mobile).putString("password", password)
                .putBoolean("isAutoLogin", true).commit();
        return launchAsVisitor();
    }

    /** Draws one frame, so a ViewPager's page scroll (computed while drawing) reaches its end. */
    protected void drawFrame() {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** Runs the main looper until it has nothing due, no okhttp call is outstanding and the server is idle (at most ~5 s). */
    protected void idle() {
        poll(WAIT_MS, null);
    }

    /** Runs the main looper until cond holds (at most ~5 s); returns cond. */
    protected boolean waitFor(BooleanSupplier cond) {
        return poll(WAIT_MS, cond);
    }

    /** Lets ms pass (real and app time), running whatever falls due. */
    protected void idleFor(long ms) {
        poll(ms, () -> false);
    }

    private boolean poll(long maxMs, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + maxMs;
        int quiet = 0;
        while (true) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // moves the app's clock along with ours, so postDelayed work runs as on a device
            looper.idleFor(Duration.ofMillis(STEP_MS));
            if (cond != null && cond.getAsBoolean()) {
                return true;
            }
            quiet = looper.isIdle() && pendingCalls() == 0 && server.busy() == 0 ? quiet + 1 : 0;
            if ((cond == null && quiet >= 3) || System.currentTimeMillis() > end) {
                return cond == null || cond.getAsBoolean();
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** okhttp calls of the app's Retrofit that are queued or running (their callbacks not yet posted). */
    private static int pendingCalls() {
        if (RequestCenter.getCurrentHost() == null) {
            return 0;
        }
        Call.Factory factory = RequestCenter.get().callFactory();
        if (!(factory instanceof OkHttpClient)) {
            return 0;
        }
        Dispatcher d = ((OkHttpClient) factory).dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount();
    }

    /** The last fragment added to the activity's support FragmentManager that has a view. */
    protected Fragment topFragment() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** Texts of the visible TextViews (an empty EditText shows its hint), window by window, top to bottom. */
    protected List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : windowRoots()) {
            List<View> shown = new ArrayList<>();
            for (View v : shownViews(root)) {
                if (v instanceof TextView && onScreen(v) && !text(v).isEmpty()) {
                    shown.add(v);
                }
            }
            Collections.sort(shown, (a, b) -> {
                int[] pa = location(a);
                int[] pb = location(b);
                return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
            });
            for (View v : shown) {
                texts.add(text(v));
            }
        }
        return texts;
    }

    /** The topmost shown TextView whose text (or hint) is text, else one that contains it; null if none. */
    protected View findByText(String text) {
        View exact = null;
        View part = null;
        for (View v : shownViews()) {
            if (v instanceof TextView) {
                String t = text(v);
                if (t.equals(text.trim()) && (exact == null || onScreen(v) || !onScreen(exact))) {
                    exact = v;
                } else if (t.contains(text.trim()) && (part == null || onScreen(v) || !onScreen(part))) {
                    part = v;
                }
            }
        }
        return exact != null ? exact : part;
    }

    /** The topmost shown view with this id; null if none. */
    protected View findById(int id) {
        View found = null;
        for (View v : shownViews()) {
            if (v.getId() == id && (found == null || onScreen(v) || !onScreen(found))) {
                found = v;
            }
        }
        return found;
    }

    /** Clicks the nearest clickable ancestor of the view showing text (or its list item), then idles. */
    protected void clickText(String text) {
        View v = findByText(text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"; visible: " + visibleTexts());
        }
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                p.performClick();
                idle();
                return;
            }
            ViewParent parent = p.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("nothing clickable around \"" + text + "\"");
    }

    /** Taps a bottom tab and lets its page load and draw. */
    protected void tab(String name) {
        clickText(name);
        idleFor(1000);
        drawFrame();
    }

    protected void back() {
        activity.onBackPressed();
        idle();
    }

    /** The list row (direct child of its RecyclerView) that shows text. */
    protected View row(String text) {
        View v = findByText(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The URL the top URLFragment's web view loaded last. */
    protected String loadedUrl() {
        WebView web = (WebView) topFragment().getView().findViewById(R.id.vitowebView);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page the stand-in serves for a URL (its https pages over plain http through the proxy). */
    protected static String fetch(String url) throws IOException {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        HttpURLConnection c = (HttpURLConnection) new URL(url.replaceFirst("^https:", "http:")).openConnection(proxy);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the text's clickable view and opens its page, without waiting for the page's replies. Returns that page. */
    protected Fragment tapWithoutWaiting(String text) {
        View v = findByText(text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return topFragment();
    }

    /** Logs in with the seed password and shows the Me tab. */
    protected void openMeTab(String mobile) {
        launchLoggedIn(mobile, "123456");
        tab("我的");
    }

    /** Taps a Me-menu entry, scrolling the menu to it first. */
    protected void clickEntry(String entry) {
        RecyclerView menu = (RecyclerView) findById(R.id.recycler);
        MyInfoAdapter adapter = (MyInfoAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (entry.equals(adapter.getItem(i).getTitleText())) {
                menu.scrollToPosition(i);
                idle();
                drawFrame();
            }
        }
        clickText(entry);
    }

    /** In the address editor: name, mobile, a place picked on the map page, the detail. */
    protected void fillAddress(String name, String mobile, String detail) {
        type(R.id.et_receive_name, name);
        type(R.id.et_receive_mobile, mobile);
        clickText("点击选择地址");
        assertTrue(topFragment() instanceof MapAddressFragment);
        assertTrue(waitFor(() -> visibleTexts().containsAll(Arrays.asList("杭州市西湖区文三路", "文三路社区服务中心"))));
        type(R.id.tv_input, "超市");
        findById(R.id.iv_search).performClick();
        idle();
        assertTrue(visibleTexts().toString(), visibleTexts().containsAll(Arrays.asList("邻家生活超市(文三路店)", "好邻居超市(教工路店)")));
        clickText("好邻居超市(教工路店)");
        type(R.id.et_address_detail, detail);
    }

    /** Types text into the (topmost shown) text field with this id, then idles. */
    protected void type(int viewId, String text) {
        View v = findById(viewId);
        if (!(v instanceof TextView)) {
            throw new AssertionError("no text field with id " + viewId + "; visible: " + visibleTexts());
        }
        v.requestFocus();
        ((TextView) v).setText(text);
        idle();
    }

    /** Draws every window (activity, dialogs) into a PNG under target/ and returns the file. */
    protected File screenshot(String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windowRoots()) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (root != decor && lp instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * ((WindowManager.LayoutParams) lp).dimAmount), 0, 0, 0));
            }
            int[] at = location(root);
            if (root != decor && lp instanceof WindowManager.LayoutParams && at[0] == 0 && at[1] == 0) {
                // Robolectric leaves other windows at 0,0: place them by their gravity as a device would
                WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) lp;
                Rect frame = new Rect();
                Gravity.apply(wlp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, w, h), wlp.x, wlp.y, frame);
                at = new int[]{frame.left, frame.top};
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(System.getProperty("user.dir"), "target/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Root views of the visible windows, bottom window first (the activity's decor view if none is listed). */
    protected List<View> windowRoots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()) {
                roots.add(root);
            }
        }
        if (roots.isEmpty() && activity != null) {
            roots.add(activity.getWindow().getDecorView());
        }
        return roots;
    }

    private List<View> shownViews() {
        List<View> out = new ArrayList<>();
        for (View root : windowRoots()) {
            out.addAll(shownViews(root));
        }
        return out;
    }

    /** Visible views in drawing order, leaving out fragments that the top fragment covers in its container. */
    private List<View> shownViews(View root) {
        View top = null;
        Fragment f = activity == null ? null : topFragment();
        if (f != null && f.getView().getParent() != null) {
            top = f.getView();
        }
        List<View> out = new ArrayList<>();
        collect(root, top, out);
        return out;
    }

    private static void collect(View v, View top, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            int topIndex = top != null && top.getParent() == g ? g.indexOfChild(top) : -1;
            for (int i = Math.max(0, topIndex); i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), top, out);
            }
        }
    }

    private static boolean onScreen(View v) {
        Rect r = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && !r.isEmpty();
    }

    private static String text(View v) {
        TextView tv = (TextView) v;
        String t = tv.getText() == null ? "" : tv.getText().toString().trim();
        if (t.isEmpty() && tv instanceof EditText && tv.getHint() != null) {
            t = tv.getHint().toString().trim();
        }
        return t;
    }

    private static int[] location(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }
}
