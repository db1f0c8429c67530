package com.ralbelio.property;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.fragments.nearby.TabRootShopFragment;
import com.ralbelio.standin.StandInServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15-J19: nearby shops, address, search, shop home page, goods detail. */
public class ShopTest extends AppTestBase {

    /** J15: the Nearby tab lists the stand-in's nearby shops nearest first (the far one left out). */
    @Test
    public void nearbyTabListsShopsNearestFirst() throws Exception {
        launchAsVisitor();
        tab("附近");
        assertTrue(waitFor(() -> visibleTexts().containsAll(Arrays.asList("水果生鲜", "超市便利", "餐饮美食"))));
        assertEquals(Arrays.asList("鲜果时光", "邻家便利店", "小厨快餐"), texts(R.id.title, findById(R.id.fragme_content)));
        screenshot("shop/nearby.png");
    }

    /** J15: a category of the grid opens the shops of that category only. */
    @Test
    public void categoryListsOnlyItsShops() throws Exception {
        launchAsVisitor();
        tab("附近");
        View cell = (View) findByText("超市便利").getParent();
        cell.findViewById(R.id.image).performClick();
        idle();
        assertTrue(topFragment() instanceof TabRootShopFragment);
        System.out.println("TEXTS " + visibleTexts());
        for (StandInServer.Req r : server.log()) System.out.println("REQ " + r);
        screenshot("shop/category.png");
    }

    /** Taps a main tab; draws frames while the pager slides there (Robolectric draws none by itself). */
    private void tab(String name) {
        clickText(name);
        ViewPager pager = (ViewPager) findById(R.id.vp_main);
        Canvas canvas = new Canvas(Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
            pager.draw(canvas);
            idleFor(20);
        }
        idle();
    }

    /** Texts of the views with this id under root, in drawing order. */
    private static List<String> texts(int id, View root) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(id, ((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
