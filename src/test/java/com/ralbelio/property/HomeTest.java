/*
 * Exercises the Home tab as visitor and as logged-in user, checking that banner, grid, ticker and
 * hub contents match the server's records and that taps open the right fragments with the right
 * arguments or URLs. Tests chain launch helpers, clicks by text and idle calls from AppTestBase,
 * then assert on topFragment, loadedUrl, toasts and the server's records and recorded calls. Two
 * private helpers work on the view tree: scrollIntoView scrolls the nearest enclosing ScrollView
 * so an off-screen view can be read, and find does a depth-first search for the first view of a
 * type.
 */
package com.ralbelio.property;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.ralbelio.fragments.AdvertiseFragment;
import com.ralbelio.fragments.AgentWebFragment;
import com.ralbelio.fragments.CommunitySearchFragment;
import com.ralbelio.fragments.HomeInfoFragment;
import com.ralbelio.fragments.HomeSecondCateFragment;
import com.ralbelio.fragments.ShopFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.fragments.auth.AuthLoginFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab, its service hubs and module launchers, ad landing lists and web pages. */
@Config(qualifiers = "w360dp-h800dp")
public class HomeTest extends AppTestBase {

    /** Banner, module grid, gift dialog and news from the stand-in; news and modules open their screens. */
    @Test
    public void visitorHomeShowsServerDataAndOpensScreens() {
        launchAsVisitor();
        assertTrue(windowRoots().size() > 1);               // the new-user gift dialog
        // The dialog has to be closed before the home content beneath it is read or clicked.
        findById(R.id.iv_close).performClick();
        idle();
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("阳光花园业主节开幕", "物业服务", "生活服务", "家庭服务", "蔬菜到家", "更多")));

        // The news ticker sits below the fold, so it is scrolled into view before its current text
        // is read and clicked.
        View ticker = findById(R.id.limitScroll);
        scrollIntoView(ticker);
        String news = ((android.widget.TextView) ticker.findViewById(R.id.tv_text)).getText().toString();
        // The ticker may be showing any of three titles, so the test reads the current one and
        // accepts any of them.
        assertTrue(news, Arrays.asList("小区二次供水设施清洗通知", "夏季用电安全小贴士", "社区义诊活动本周六举行").contains(news));
        clickText(news);
        assertTrue(topFragment() instanceof URLFragment);
        // The newsId comes from the server record with that title, so the URL check follows
        // whichever item was shown.
        String newsId = String.valueOf(server.find("news", "newsTitle", news).get("newsId"));
        idle();
        assertEquals("http://property.example/MC/module/news/news.html?newsId=" + newsId, loadedUrl());
        // a picked picture's path reaches the page's callback as one script string, quotes and all
        WebView web = (WebView) topFragment().getView().findViewById(R.id.vitowebView);
        ((URLFragment.JSInterface) shadowOf(web).getJavascriptInterface("AndroidJS")).openFileChooser("onPicked");
        // openFileChooser starts a picker for result; the test takes that intent and answers it
        // with a file Uri whose name holds a space and double quotes.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/say \"hi\".jpg"))));
        idle();
        // The callback gets the path as a quoted string, with its slashes and quotes each escaped
        // by a backslash.
        assertEquals("javascript:onPicked(\"\\/sdcard\\/say \\\"hi\\\".jpg\")", loadedUrl());

        activity.onBackPressed();
        idle();
        clickText("蔬菜到家");
        assertTrue(topFragment() instanceof ShopFragment);
        // That module opens the shop screen with shop_id 2 among its arguments.
        assertEquals("2", topFragment().getArguments().getString("shop_id"));

        // a hub's module -> HomeSecondCateFragment -> a tag of HomeMoreActions.json
        activity.onBackPressed();
        idle();
        clickText("物业服务");
        assertTrue(topFragment() instanceof HomeInfoFragment);
        clickText("社区服务");
        assertTrue(topFragment() instanceof HomeSecondCateFragment);
        clickText("社区资讯");
        assertTrue(topFragment() instanceof CommunitySearchFragment);
    }

    /** The user's property company and its elegance articles, also in their full list. */
    @Test
    public void propertyHubShowsCompanyAndElegance() {
        launchLoggedIn("13800000001", "123456");
        clickText("物业服务");
        assertTrue(topFragment() instanceof HomeInfoFragment);
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("阳光物业服务中心欢迎您", "物业缴费", "阳光物业消防演练", "园区绿化焕新")));
        clickText("阳光物业消防演练");
        assertTrue(topFragment() instanceof URLFragment);
        idle();
        // The elegance item opens the activity page carrying its newsId, 1.
        assertEquals("http://property.example/ecs/news/proActivity.htm?newsId=1", loadedUrl());
        back();
        // tv_more opens the full list, where each item also shows its publish-date label.
        findById(R.id.tv_more).performClick();
        idle();
        assertTrue(visibleTexts().toString(), visibleTexts().containsAll(Arrays.asList("阳光物业消防演练", "发布时间:2024-05-06")));
    }

    /** A China Mobile number and an amount lead to the pay page for that number. */
    @Test
    public void topUpReachesPayPage() {
        launchLoggedIn("13800000001", "123456");
        clickText("生活服务");
        type(R.id.edit_text, "13800000001");
        clickText("50元");
        clickText("确定");
        // The wait's result is not asserted; if the page never loads, the URL check below fails
        // instead.
        waitFor(() -> topFragment() instanceof URLFragment && loadedUrl() != null);
        // Exactly one number check reached the server before the pay page opened.
        assertEquals(1, server.calls("pro/cost/proSmartTable/queryCM.htm").size());
        assertEquals("http://wy.vendor.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=13800000001&paymentAmout=50&paytype=SMK&bussType=CM",
                loadedUrl());
    }

    /** Without a number no top-up starts. */
    @Test
    public void topUpWithoutNumberIsRefused() {
        launchLoggedIn("13800000001", "123456");
        clickText("生活服务");
        // Picking an amount with an empty number field gives the toast, and the empty call list
        // shows no query was sent.
        clickText("50元");
        assertEquals("请先输入11位电话号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("pro/cost/proSmartTable/queryCM.htm").isEmpty());
    }

    /** A shop ad lists its promoted shops and counts the click. */
    @Test
    public void shopAdListsPromotedShops() {
        launchAsVisitor();
        findById(R.id.iv_close).performClick();
        idle();
        // The banner's ViewPager is nested inside the banner widget, so find digs it out.
        ViewPager pager = find(findById(R.id.sib_simple_usage), ViewPager.class);
        // Jumps to item 1 without animation so the page settles at once.
        pager.setCurrentItem(1, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Neighbouring pages stay attached as children, so only the child whose left edge
            // equals the pager's scroll offset is the visible page, and only that one is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        idle();
        assertTrue(topFragment() instanceof AdvertiseFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("小厨快餐", "鲜果时光", "满30减5")));
        // A clickNum of 1 on ad 2 shows the click was reported exactly once.
        assertEquals(1, server.find("ads", "id", "2").get("clickNum"));
    }

    /** Home care asks for the authorisation, the partner checks the encrypted mobile, its page opens. */
    @Test
    public void homeCareAuthorisesThenOpensPartnerPage() {
        launchLoggedIn("13800000001", "123456");
        clickText("家庭服务");
        assertTrue(topFragment() instanceof AuthLoginFragment);
        clickText("同意授权");
        // The partner check runs before the web fragment opens, so the test waits for it.
        assertTrue(waitFor(() -> topFragment() instanceof AgentWebFragment));
        // The aURL argument carries the mobile in plain form and the user name URL-encoded.
        assertEquals("http://care.example/homnur/index.html?mobile=13800000001&userName=%E5%BC%A0%E4%B8%89",
                topFragment().getArguments().getString("aURL"));
        // The authorisation is stored in careWorkerAuths under the mobile.
        assertNotNull(server.find("careWorkerAuths", "mobile", "13800000001"));
    }

    /**
     * Adds up getTop from the view through its parents until the first ScrollView, then scrolls
     * that ScrollView so the view's top meets its top edge; with no ScrollView above it nothing
     * scrolls. Example: a view at 40 inside a parent at 600 within the ScrollView's child at 0
     * gives a scroll to 640.
     */
    private void scrollIntoView(View v) {
        int top = 0;
        for (View p = v; p != null; p = (View) p.getParent()) {
            if (p instanceof ScrollView) {
                ((ScrollView) p).scrollTo(0, top);
                // Lets layout settle after scrolling, before the caller reads the view.
                idle();
                return;
            }
            top += p.getTop();
        }
    }

    /**
     * Depth-first in child order: returns the view itself if it matches, else the first match
     * among its descendants, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
