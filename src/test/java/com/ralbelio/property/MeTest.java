package com.ralbelio.property;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralbelio.calendar.widget.CalendarView;
import com.ralbelio.fragments.FeesTabFragment;
import com.ralbelio.fragments.MessageTabFragment;
import com.ralbelio.fragments.MipcaActivityFragment;
import com.ralbelio.fragments.MyCommunityFragment;
import com.ralbelio.fragments.MyCouponFragment;
import com.ralbelio.fragments.MyQRCodeFragment;
import com.ralbelio.fragments.MySetFragment;
import com.ralbelio.fragments.SignOnCalendarFragment;
import com.ralbelio.fragments.URLFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.ralbelio.standin.StandInServer.eq;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Me tab, the daily sign-in calendar, the invitation code, the messages. */
public class MeTest extends AppTestBase {

    /** Name and counts from the stand-in; the header buttons, the scan and invitation entries reach their screens, a gated entry asks for a house. */
    @Test
    public void meTabShowsUserAndCountsAndEachEntryOpensItsScreen() {
        openMeTab("13900000002");
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.contains("李四"));
        assertTrue(texts.toString(), texts.contains("订单  " + orders()));
        assertTrue(texts.toString(), texts.contains("优惠券  " + unusedCoupons()));
        assertFalse(texts.contains("大数据分析"));

        clickText("订单  " + orders());
        assertTrue(topFragment() instanceof FeesTabFragment);
        back();
        clickText("优惠券  " + unusedCoupons());
        // the coupon tabs (MyCouponListFragment) are added over it, as the tab layout adds them
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyCouponFragment));
        back();
        findById(R.id.iv_right_1).performClick();
        idle();
        assertTrue(topFragment() instanceof MySetFragment);
        back();

        assertOpens("扫一扫", MipcaActivityFragment.class);
        clickEntry("我的邀请码");
        assertTrue(topFragment() instanceof MyQRCodeFragment);
        assertTrue(visibleTexts().toString(), visibleTexts().contains("我的邀请码LS9002"));
        back();

        // fees need a verified house (李四 has none): the gate sends to my houses
        assertOpens("我的缴费", MyCommunityFragment.class);
        assertEquals("请先认证房屋", ShadowToast.getTextOfLatestToast());
    }

    /** Back pressed while the coupon page waits for its counts: their arrival does not throw. */
    @Test
    public void couponPageLeftBeforeItsCountsArrive() {
        openMeTab("13900000002");
        tapWithoutWaiting("优惠券  " + unusedCoupons());
        back();
        assertEquals(1, server.calls("ecs/shop/couponApp/findUserCouponList.htm").size());
    }

    /** A visitor gets the login prompt instead of a screen. */
    @Test
    public void visitorIsAskedToLogIn() {
        launchAsVisitor();
        tab("我的");
        Fragment before = topFragment();
        clickEntry("足迹");
        assertTrue(topFragment() == before);
        assertTrue(visibleTexts().toString(), visibleTexts().contains("您还未登录，请先登录"));
    }

    /** Sign today, points grow and the day is marked; a second sign-in the same day is refused. */
    @Test
    public void signTodayMarksTheDayAndOnlyOnce() throws Exception {
        openMeTab("13900000002");
        clickText("签到");
        assertTrue(topFragment() instanceof SignOnCalendarFragment);
        assertFalse(todayMarked());
        findById(R.id.ll_sign).performClick();              // the sign-in block signs as the button does
        idle();
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(visibleTexts().contains("今天签到成功"));
        assertEquals(1, server.select("signIns", eq("userId", "2")).size());
        assertEquals("40", String.valueOf(server.find("userIntegrals", "userId", "2").get("integral")));

        back();
        clickText("签到");
        assertTrue(todayMarked());
        clickText("立即签到");
        assertEquals("今日已经签到！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.select("signIns", eq("userId", "2")).size());
        assertEquals("40", String.valueOf(server.find("userIntegrals", "userId", "2").get("integral")));
    }

    /** Unread badge; system notices and those of the user's community under their tabs; a notice opens its page. */
    @Test
    public void messagesShowSystemAndCommunityNotices() {
        openMeTab("13800000001");
        Rect dot = new Rect();
        Rect icon = new Rect();
        assertTrue(findById(R.id.tv_dot).getGlobalVisibleRect(dot));
        findById(R.id.img_left_back).getGlobalVisibleRect(icon);
        assertTrue(dot + " not on " + icon, icon.contains(dot));
        findById(R.id.img_left_back).performClick();
        idle();
        assertTrue(topFragment() instanceof MessageTabFragment);
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.contains("系统维护公告：12月20日凌晨暂停服务"));
        assertFalse(texts.toString(), texts.contains("阳光花园：小区停水通知"));

        clickText("社区公告");
        texts = visibleTexts();
        assertTrue(texts.toString(), texts.contains("阳光花园：小区停水通知"));
        assertFalse(texts.toString(), texts.contains("锦绣家园：电梯年检安排"));

        clickText("阳光花园：小区停水通知");
        assertTrue(topFragment() instanceof URLFragment);
        assertEquals("http://portal.example/notice/community/3.html",
                topFragment().getArguments().getString("WholeUrl"));
    }

    // ------------------------------------------------------------------ helpers

    private void assertOpens(String entry, Class<?> screen) {
        clickEntry(entry);
        assertTrue(entry + " -> " + topFragment(), screen.isInstance(topFragment()));
        back();
    }

    private boolean todayMarked() throws Exception {
        ViewPager pager = (ViewPager) findById(R.id.viewpager);
        CalendarView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) {
                page = (CalendarView) child;
            }
        }
        assertNotNull(page);
        Method signed = CalendarView.class.getDeclaredMethod("isSigned", int.class, int.class, int.class);
        signed.setAccessible(true);
        Calendar c = Calendar.getInstance();
        return (Boolean) signed.invoke(page, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** 李四's orders as the order area counts them (not deleted). */
    private int orders() {
        int n = 0;
        for (Map<String, Object> o : server.select("orders", eq("userId", "2"))) {
            n += "1".equals(String.valueOf(o.get("deleted"))) ? 0 : 1;
        }
        return n;
    }

    private int unusedCoupons() {
        return server.select("userCoupons", eq("userId", "2", "status", "0")).size();
    }
}
