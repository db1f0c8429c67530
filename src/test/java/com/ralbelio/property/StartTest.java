/*
 * Drives the app through two cold starts. The first run pages the guide's pager to its end, taps
 * the entry button and checks the main tab labels. It then destroys the activity completely and
 * launches again, expecting the main screen at once. The skip on the second start can only come
 * from state that outlives the destroyed activity.
 */
package com.ralbelio.property;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.fragments.GuideFragment;
import com.ralbelio.fragments.MainActivityFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** The first start shows the guide, whose last page enters the main screen; the next start goes straight there. */
public class StartTest extends AppTestBase {

    @Test
    public void guideLeadsToMainScreenAndOnlyOnce() {
        launch();
        assertTrue(topFragment() instanceof GuideFragment);
        ViewPager pages = findPager(topFragment().getView());
        // Jumps directly to the last index instead of swiping, e.g. an adapter count of 4 gives
        // item 3; idle() then lets the page settle before its button text is searched.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        idle();
        clickText("立即体验");
        idle();
        assertTrue(topFragment() instanceof MainActivityFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("首页", "附近", "社区圈", "购物车", "我的")));

        activity.finish();
        // Pause, stop and destroy take the old activity through its whole teardown, so the next
        // launch() builds a fresh one.
        controller.pause().stop().destroy();
        launch();
        assertTrue(topFragment() instanceof MainActivityFragment);
    }

    /**
     * Depth-first, children in index order; the first ViewPager met is returned, and null comes
     * back when the tree has none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
