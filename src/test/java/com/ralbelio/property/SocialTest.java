/*
 * Robolectric tests that drive the logged-in app through the Social tab's activities, the
 * neighbour board and the community information portal. Each test clicks through screens and
 * checks the visible texts, the top fragment and the rows or calls recorded on the test server.
 * Three helpers underpin them: settle lets time pass and forces a draw so pagers finish turning,
 * scrollTo swipes the shown lists until a text appears, and text reads a TextView by id.
 */
package com.ralbelio.property;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralbelio.fragments.CommunityRadioButtonsFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.fragments.sharebbs.BBSDetailFragment;
import com.ralbelio.fragments.sharebbs.BBSTabFragment;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Community activities, the neighbour board, the community information portal. */
public class SocialTest extends AppTestBase {

    /** The Social tab shows the picked community's activities; the activity centre lists by type and "mine". */
    @Test
    public void switchingCommunityShowsItsActivities() throws IOException {
        launchLoggedIn("13900000002", "123456");
        clickText("社区圈");
        // settle rather than idle, because the tab content sits in a pager whose page turn only
        // completes after a drawn frame.
        settle();
        assertTrue(visibleTexts().containsAll(Arrays.asList("阳光花园", "亲子手工课", "小区羽毛球赛")));
        // The default community's list must not include another community's activity, which shows
        // up only after switching.
        assertFalse(visibleTexts().contains("锦绣义务植树"));

        clickText("阳光花园");
        clickText("锦绣家园");
        settle();
        List<String> texts = visibleTexts();
        assertTrue(texts.containsAll(Arrays.asList("锦绣家园", "锦绣义务植树", "锦绣晨跑团")));
        assertFalse(texts.contains("亲子手工课"));

        clickText("锦绣义务植树");
        // The activity id passed here must match the one the app puts into the activity page URL
        // for this title.
        assertActivityPage("3", "锦绣义务植树");
        activity.onBackPressed();
        idle();

        clickText("更多活动");
        settle();
        assertTrue(visibleTexts().containsAll(Arrays.asList("活动中心", "全部", "亲子", "运动", "公益", "锦绣晨跑团")));
        clickText("锦绣晨跑团");
        assertActivityPage("4", "锦绣晨跑团");
        activity.onBackPressed();
        idle();
        clickText("我参与的");
        settle();
        texts = visibleTexts();
        assertTrue(texts.contains("锦绣义务植树"));
        // The "mine" filter must drop 锦绣晨跑团 even though it was opened from the activity centre
        // above.
        assertFalse(texts.contains("锦绣晨跑团"));
    }

    /** Post a topic (not without text), find it under the own community and first under "mine", comment on it and like it. */
    @Test
    public void postCommentAndLikeATopic() {
        // The house row is stored before launch, so the app's first requests after login already
        // find a verified house.
        Map<String, Object> house = new HashMap<>();   // 李四 has verified his house 101 in 阳光花园
        house.put("userId", "2");
        house.put("houseId", "101");
        house.put("communityId", "1");
        house.put("relationType", "persontype_0");
        house.put("isDef", "0");
        server.put("houses", "id", house);
        launchLoggedIn("13900000002", "123456");
        clickText("我的");
        settle();
        scrollTo("邻里分享");
        clickText("邻里分享");
        settle();
        assertTrue(topFragment() instanceof BBSTabFragment);
        assertTrue(waitFor(() -> findByText("周末有人一起去爬山吗？") != null));

        clickText("发话题");
        clickText("发布");
        // Publishing with no text must send no save request at all.
        assertTrue(server.calls("pro/bbs/mananger/saveBbsManager.htm").isEmpty());
        type(R.id.et_content, "楼下花园的月季开了，欢迎来看。");
        clickText("发布");
        assertTrue(topFragment() instanceof BBSTabFragment);

        clickText("本小区");
        settle();
        // The waitFor result is not asserted here; the assertion after drawFrame does the real
        // check.
        waitFor(() -> findByText("楼下花园的月季开了，欢迎来看。") != null);
        drawFrame();
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.contains("楼下花园的月季开了，欢迎来看。"));
        assertFalse(texts.contains("锦绣家园门口新开了一家面包店，味道不错。"));

        clickText("我的");
        settle();
        waitFor(() -> findByText("楼下花园的月季开了，欢迎来看。") != null);
        drawFrame();
        texts = visibleTexts();
        // Under "mine" the new post must come before the older one, so the list is ordered newest
        // first.
        assertTrue(texts.indexOf("楼下花园的月季开了，欢迎来看。") < texts.indexOf("锦绣家园门口新开了一家面包店，味道不错。"));

        clickText("楼下花园的月季开了，欢迎来看。");
        assertTrue(topFragment() instanceof BBSDetailFragment);
        clickText("评论");
        type(R.id.et_comment, "真漂亮！");
        clickText("发送");
        assertTrue(visibleTexts().contains("真漂亮！"));
        // After one comment, both the comment count and the second counter read 1.
        assertEquals("1", text(R.id.tv_discuss));
        assertEquals("1", text(R.id.tv_num));
        findById(R.id.ll_like).performClick();
        idle();
        assertEquals("1", text(R.id.tv_agree));

        // The server rows are checked as well: the comment is tied to the post's bbsId, and
        // exactly one like row exists for it.
        Map<String, Object> post = server.find("bbsPosts", "comment", "楼下花园的月季开了，欢迎来看。");
        assertEquals("真漂亮！", server.find("bbsComments", "bbsId", post.get("bbsId")).get("replyComment"));
        assertEquals(1, server.select("bbsLikes", Collections.singletonMap("bbsId", String.valueOf(post.get("bbsId")))).size());
    }

    /** District → street → community in the portal shows that community's news titles. */
    @Test
    public void portalShowsTheNewsOfThePickedCommunity() {
        launchLoggedIn("13900000002", "123456");
        clickText("更多");
        settle();
        scrollTo("社区资讯");
        clickText("社区资讯");
        assertTrue(visibleTexts().containsAll(Arrays.asList("推荐社区", "东城区-景山街道-隆福寺社区")));

        clickText("按区县、街道查找社区");
        clickText("东城区");
        clickText("东华门街道");
        assertTrue(visibleTexts().containsAll(Arrays.asList("多福巷社区", "银闸社区")));
        assertFalse(visibleTexts().contains("隆福寺社区"));
        clickText("多福巷社区");
        // Wait for a news title to load, then settle so the radio-button pager shows its first
        // page.
        waitFor(() -> findByText("多福巷社区开展垃圾分类宣传") != null);
        settle();
        assertTrue(topFragment() instanceof CommunityRadioButtonsFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("社区新闻", "党务公开", "社区介绍",
                "多福巷社区开展垃圾分类宣传", "社区老年餐桌正式开业")));
    }

    /** The top screen is the activity's web page on the property host, and that page shows the activity. */
    private void assertActivityPage(String activityId, String title) throws IOException {
        assertTrue(topFragment() instanceof URLFragment);
        idle();
        // The URL must match exactly, host and query included; the page fetched from it must then
        // contain the activity's title.
        String url = "http://property.example/MC/module/activity/activity.html?activityId=" + activityId;
        assertEquals(url, loadedUrl());
        assertTrue(fetch(url).contains(title));
    }

    private String text(int id) {
        return ((TextView) findById(id)).getText().toString();
    }

    /** Scrolls the shown lists half a screen at a time until a view shows text (as a user swipes). */
    private void scrollTo(String text) {
        // At most 10 rounds; it stops early once a view with the text exists and is shown, and
        // otherwise returns without failing.
        for (int i = 0; i < 10 && (findByText(text) == null || !findByText(text).isShown()); i++) {
            for (View v : lists(activity.getWindow().getDecorView(), new ArrayList<>())) {
                // List views move by scrollListBy, other scrollables by scrollBy, each by half its
                // own height, so an 800 px list moves 400 px per round.
                if (v instanceof AbsListView) {
                    ((AbsListView) v).scrollListBy(v.getHeight() / 2);
                } else {
                    v.scrollBy(0, v.getHeight() / 2);
                }
            }
            settle();
        }
    }

    private static List<View> lists(View v, List<View> out) {
        // Recursion stops at a shown scrollable, so scrollables nested inside it are not collected
        // and are not scrolled a second time.
        if ((v instanceof RecyclerView || v instanceof ScrollView || v instanceof AbsListView) && v.isShown()) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Draws the windows once, as the next frame would, so a pager finishes its page turn; then idles. */
    private void settle() {
        // 600 ms of simulated time first lets posted delays and animations run before the draw.
        idleFor(600);
        // A 1×1 bitmap is enough, since only the draw pass matters and not the pixels it produces.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (View root : windowRoots()) {
            root.draw(canvas);
        }
        idle();
    }
}
