package com.ralbelio.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralbelio.fragments.AddressChooseFragment;
import com.ralbelio.fragments.GoodsInfoFragment;
import com.ralbelio.fragments.LoginFragment;
import com.ralbelio.fragments.MainActivityFragment;
import com.ralbelio.fragments.SearchFragment;
import com.ralbelio.fragments.SearchResultFragment;
import com.ralbelio.fragments.ShopFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Nearby shops, address, search, shop home page, goods detail. */
public class ShopTest extends AppTestBase {

    /** The Nearby tab lists the stand-in's nearby shops nearest first (the far one left out). */
    @Test
    public void nearbyTabListsShopsNearestFirst() {
        launchAsVisitor();
        tab("附近");
        assertTrue(waitFor(() -> visibleTexts().containsAll(Arrays.asList("水果生鲜", "超市便利", "餐饮美食"))));
        assertEquals(Arrays.asList("鲜果时光", "邻家便利店", "小厨快餐"), scrollTexts((RecyclerView) findById(R.id.fragme_content).findViewById(R.id.recycler), R.id.title));
    }

    /** A category of the grid opens the shops of that category only. */
    @Test
    public void categoryListsOnlyItsShops() {
        launchAsVisitor();
        tab("附近");
        View cell = (View) findByText("超市便利").getParent();
        cell.findViewById(R.id.image).performClick();
        idle();
        assertTrue(visibleTexts().contains("离我最近"));
        assertEquals(Arrays.asList("邻家便利店"), texts(R.id.search_item_name, findById(R.id.can_nearby_content_view)));
    }

    /** "Locate me" in the address page, then a place of the fix, then a place found by keyword in the city: the Nearby header shows each and the shops are listed again. */
    @Test
    public void chosenAddressShowsInNearbyHeader() {
        launchAsVisitor();
        tab("附近");
        int queries = server.calls("ecs/es/search/queryNearbyShop.htm").size();
        findById(R.id.nearby_fl).findViewById(R.id.title).performClick();
        idle();
        assertTrue(topFragment() instanceof AddressChooseFragment);
        clickText("定位到当前位置");
        clickText("杭州市西湖区文三路");
        assertTrue(topFragment() instanceof MainActivityFragment);
        assertEquals("杭州市西湖区文三路", ((TextView) findById(R.id.nearby_fl).findViewById(R.id.title)).getText().toString());
        assertTrue(server.calls("ecs/es/search/queryNearbyShop.htm").size() > queries);

        findById(R.id.nearby_fl).findViewById(R.id.title).performClick();
        idle();
        searchPlace("博物馆");
        assertEquals("没有搜索到相关数据", ShadowToast.getTextOfLatestToast());
        searchPlace("超市");
        assertTrue(visibleTexts().toString(), visibleTexts().containsAll(Arrays.asList("邻家生活超市(文三路店)", "好邻居超市(教工路店)", "江南时代超市")));
        assertFalse(visibleTexts().contains("香洲时代超市"));
        clickText("好邻居超市(教工路店)");
        assertEquals("好邻居超市(教工路店)", ((TextView) findById(R.id.nearby_fl).findViewById(R.id.title)).getText().toString());
    }

    /** Hot words, then a typed word lists exactly the goods whose names hold it; the word is counted and kept in the history. */
    @Test
    public void searchListsGoodsByNameAndKeepsWord() {
        launchAsVisitor();
        tab("附近");
        findById(R.id.btn_right).performClick();
        idle();
        assertTrue(topFragment() instanceof SearchFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("奶茶", "苹果", "可乐")));
        search("苹果");
        assertTrue(topFragment() instanceof SearchResultFragment);
        assertEquals(Arrays.asList("红富士苹果", "鲜榨苹果汁"), texts(R.id.search_item_name, findById(R.id.can_content_view)));
        assertEquals(26, ((Number) server.find("keywords", "kName", "苹果").get("count")).intValue());
        clickText("鲜榨苹果汁");
        assertTrue(topFragment() instanceof GoodsInfoFragment);
        assertTrue(findById(R.id.iv_right_3).getBackground() != null); // the share icon
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        findById(R.id.btn_right).performClick();
        idle();
        assertEquals(Arrays.asList("苹果"), texts(R.id.history_item, findById(R.id.ll_search_history)));
    }

    /** An empty keyword sends no search; the code says the keyword is unusable. */
    @Test
    public void emptyKeywordSearchesNothing() {
        launchAsVisitor();
        tab("附近");
        findById(R.id.btn_right).performClick();
        idle();
        search("");
        assertEquals(activity.getString(R.string.keyword_unuseful), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("ecs/es/search/queryGoods.htm").isEmpty());
        assertTrue(topFragment() instanceof SearchFragment);
    }

    /** A shop of the Nearby list: its categories, only the chosen category's goods; follow it, the followed list shows it. */
    @Test
    public void shopShowsGoodsOfChosenCategoryAndFollows() {
        launchLoggedIn("13900000002", "123456");
        tab("附近");
        openNearbyShop("鲜果时光");
        assertTrue(topFragment() instanceof ShopFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("鲜果时光", "水果生鲜", "时令水果", "新鲜蔬菜")));
        assertEquals(Arrays.asList("红富士苹果", "海南香蕉"), texts(R.id.tv_tittle, findById(R.id.can_content_view)));
        clickText("新鲜蔬菜");
        assertEquals(Arrays.asList("有机西兰花"), texts(R.id.tv_tittle, findById(R.id.can_content_view)));

        findById(R.id.shop_collect_wait).performClick();
        idle();
        assertTrue(findById(R.id.shop_collect) != null && findById(R.id.shop_collect_wait) == null);
        activity.onBackPressed();
        idle();
        tab("我的");
        clickEntry("我的关注");
        assertTrue(findByText("鲜果时光") != null);
    }

    /** A goods of a shop: detail, evaluations, size; minus stops at 1, two of a size go to the cart: the badge and the cart tab show them, and the cart row opens the goods again. */
    @Test
    public void goodsSizeAddedTwiceShowsInCart() {
        launchLoggedIn("13900000002", "123456");
        tab("附近");
        openNearbyShop("小厨快餐");
        clickText("饮品甜点");
        clickText("珍珠奶茶");
        assertTrue(topFragment() instanceof GoodsInfoFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("珍珠奶茶", "小厨快餐", "加入购物车")));
        assertTrue(findByText("奶茶很香，珍珠有嚼劲") != null);
        clickText("加入购物车");
        clickText("大杯");
        assertEquals("15.00", ((TextView) findById(R.id.tv_stores)).getText().toString());
        findById(R.id.iv_add_sub).performClick();
        findById(R.id.iv_add_sum).performClick();
        clickText("加入购物车");
        assertEquals("2", ((TextView) findById(R.id.bv_cartsum)).getText().toString());
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        tab("购物车");
        List<String> cart = visibleTexts();
        assertEquals("2", cart.get(cart.indexOf("珍珠奶茶") + 1));
        row("珍珠奶茶").performClick(); // back to its goods page
        idle();
        assertTrue(topFragment() instanceof GoodsInfoFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("珍珠奶茶", "小厨快餐")));
    }

    /** A visitor who adds to the cart is asked to log in first, and "去登录" opens the login page. */
    @Test
    public void visitorAddingIsSentToLogin() {
        launchAsVisitor();
        tab("附近");
        findById(R.id.btn_right).performClick();
        idle();
        search("奶茶");
        clickText("珍珠奶茶");
        clickText("加入购物车");
        assertTrue(findByText("您还未登录，请先登录") != null);
        clickText("去登录");
        assertTrue(topFragment() instanceof LoginFragment);
        assertTrue(server.calls("ecs/cart/cart/saveCartGoods.htm").isEmpty());
    }

    /** Taps the shop of this name in the Nearby tab's shop list. */
    private void openNearbyShop(String name) {
        RecyclerView list = (RecyclerView) findById(R.id.fragme_content).findViewById(R.id.recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                    row.performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no shop " + name);
    }

    /** Types the word in the search field and presses the keyboard's search key. */
    private void search(String word) {
        type(R.id.et_input, word);
        ((TextView) findById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** On the address page: the word in the place search field and the keyboard's search key. */
    private void searchPlace(String word) {
        type(R.id.tv_input, word);
        ((TextView) findById(R.id.tv_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Scrolls the list through and collects the texts of the views with this id, each once, in order. */
    private List<String> scrollTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            for (String s : texts(id, list)) {
                if (!out.contains(s)) {
                    out.add(s);
                }
            }
        }
        return out;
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
