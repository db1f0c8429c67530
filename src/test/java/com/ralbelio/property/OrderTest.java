package com.ralbelio.property;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.CartShopAdapter;
import com.ralbelio.fragments.GoodsInfoFragment;
import com.ralbelio.fragments.ShoppingCartGenOrderFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.fragments.order.OrderDetailFragment;
import com.ralbelio.fragments.order.ServiceStatusFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cart, checkout, my orders, rating an order, after-sales (张三 has the seeded orders 1-5). */
public class OrderTest extends AppTestBase {

    /**
     * Of two goods of one shop only the checked one is ordered (with the shop's fee, less a shop coupon),
     * to an address first added at checkout; the cart keeps the other, the coupon is used.
     */
    @Test
    public void settlingOrdersOnlyTheCheckedGoods() {
        Map<String, Object> coupon = new LinkedHashMap<>(server.find("shopCoupons", "cid", "2"));
        coupon.putAll(Map.of("userId", "1", "shopid", "3", "shopname", "邻家便利店", "cname", "邻家便利店满减券",
                "couponname", "满10减2", "coupondetail", "满10元可用", "fullprice", "10", "reduceprice", "2", "status", "0"));
        server.put("userCoupons", "id", coupon); // as a received coupon is kept, under id
        putCart("203", 1); // 抽纸 15.90, 邻家便利店: fee 2.00, free from 39.00
        putCart("202", 1); // 原味薯片 7.50
        launchLoggedIn("13800000001", "123456");
        tab("购物车");
        assertTrue(texts(shopRow("鲜果时光")).contains("差4.00元起送")); // the seeded line is below the shop's minimum
        assertFalse(texts(shopRow("鲜果时光")).contains("结算"));
        showShop("邻家便利店");
        // a count typed over the lowest one (1) reaches the cart
        EditText count = (EditText) ((ViewGroup) row("原味薯片").findViewById(R.id.edit_num)).getChildAt(0);
        count.setText("3");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(3, ((Number) server.find("cart", "goods_id", "202").get("goods_number")).intValue());
        showShop("邻家便利店");
        row("原味薯片").findViewById(R.id.iv_check).performClick();
        idle();
        assertTrue(texts(shopRow("邻家便利店")).contains("17.90"));
        clickIn(shopRow("邻家便利店"), "结算");
        clickText("继续结算"); // 满39.0元免运费
        assertTrue(topFragment() instanceof ShoppingCartGenOrderFragment);
        clickText("提交订单");
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        clickText("选择收货地址");
        clickText("新增收货地址"); // in the address dialog: the editor over the address list
        fillAddress("张三", "13800000001", "3 幢 501");
        clickText("家");
        clickText("保存");
        back(); // the list opens in select mode; left without a choice
        assertTrue(topFragment() instanceof ShoppingCartGenOrderFragment);
        clickText("选择收货地址");
        row("杭州市西湖区教工路88号3 幢 501").findViewById(R.id.relative_layout).performClick(); // chosen in the dialog
        idle();
        clickText("选择收货地址");
        findById(R.id.iv_back).performClick(); // the dialog reopened and closed keeps the address
        idle();
        assertTrue(visibleTexts().contains("杭州市西湖区教工路88号3 幢 501"));
        clickText("1张可用");
        clickText("满10减2(满10元可用)");
        clickText("提交订单");

        Map<String, Object> order = server.collection("orders").get(server.collection("orders").size() - 1);
        assertEquals("0", order.get("order_status"));
        assertEquals("张三", order.get("consignee"));
        assertEquals(1, ((List<?>) order.get("goods")).size());
        assertEquals("203", ((Map<?, ?>) ((List<?>) order.get("goods")).get(0)).get("goods_id"));
        assertEquals(15.9, ((Number) order.get("real_count")).doubleValue(), 0.001);
        assertTrue(topFragment() instanceof URLFragment);
        assertTrue(topFragment().getArguments().getString("BaseUrl").contains("so_id=" + order.get("so_id")));
        List<Object> left = new ArrayList<>();
        for (Map<String, Object> line : server.collection("cart")) {
            if ("3".equals(line.get("shop_id"))) {
                left.add(line.get("goods_id"));
            }
        }
        assertEquals("[202]", left.toString());
        back();
        back();
        tab("我的");
        clickText("优惠券");
        clickText("已使用(1)");
        assertTrue(visibleTexts().contains("满10减2(满10元可用)"));
    }

    /** An unpaid order cancelled with a reason is listed under 已取消. */
    @Test
    public void cancelledOrderIsListedAsCancelled() {
        openOrders();
        orderTab("待付款");
        clickText("共3件");
        clickText("取消订单");
        clickText("不想要了");
        orderTab("已取消");
        assertTrue(visibleTexts().contains("共3件"));
        assertEquals("9", server.find("orders", "so_id", "5").get("order_status"));
        assertEquals("不想要了", server.find("orders", "so_id", "5").get("cancel_reason"));
    }

    /** The app closed while an unpaid order's detail loads: its arrival neither throws nor starts the pay countdown. */
    @Test
    public void orderDetailClosedBeforeItArrives() throws Exception {
        openOrders();
        orderTab("待付款");
        Fragment detail = tapWithoutWaiting("共3件");
        assertTrue(detail instanceof OrderDetailFragment);
        controller.pause().stop().destroy();
        idle();
        assertEquals(2, server.calls("ecs/order/generateOrder/queryOrderDetail.htm").size());
        Field timer = OrderDetailFragment.class.getDeclaredField("mTimer");
        timer.setAccessible(true);
        assertNull(timer.get(detail));
    }

    /** The comment on a finished order's goods shows among the goods' evaluations. */
    @Test
    public void ratingShowsOnTheGoodsPage() {
        openOrders();
        orderTab("已完成");
        clickText("评价");
        ((ViewGroup) findById(R.id.ratingBar_express)).getChildAt(4).performClick();
        ((ViewGroup) findById(R.id.ratingBar_goods)).getChildAt(3).performClick();
        type(R.id.et_goodsrate, "苹果很新鲜");
        clickText("提交评价");
        clickText("红富士苹果"); // order detail
        List<String> detail = texts(topFragment().getView());
        assertEquals(detail.toString(), "￥ 25.6", detail.get(detail.indexOf("已付金额：") + 1));
        clickText("红富士苹果"); // its goods
        clickText("红富士苹果"); // the goods page
        idleFor(1000);
        assertTrue(topFragment() instanceof GoodsInfoFragment);
        assertTrue(texts(topFragment().getView()).contains("苹果很新鲜")); // among the evaluations further down
    }

    /** A refund request for a shipped order's goods shows its progress and can be withdrawn. */
    @Test
    public void refundRequestShowsItsProgress() {
        putAddress();
        openOrders();
        orderTab("待收货");
        clickText("共4件");
        clickText("申请售后");
        clickIn(row("原味薯片"), "申请售后");
        findById(R.id.et_service_reason).performClick(); // the reason picker
        idle();
        clickText("商品破损");
        type(R.id.et_service_desc, "袋子破了");
        clickText("提交申请");
        clickIn(row("原味薯片"), "查看进度");
        assertTrue(visibleTexts().contains("待审核"));
        clickText("待审核");
        assertTrue(topFragment() instanceof ServiceStatusFragment);
        assertTrue(visibleTexts().toString().contains("您的售后申请已提交，等待商家审核（商品破损）"));
        clickText("撤销申请");
        clickText("确定");
        Map<String, String> where = new LinkedHashMap<>();
        where.put("so_id", "2");
        where.put("goods_id", "202");
        assertEquals("9", server.select("refunds", where).get(0).get("process_status"));
    }

    // ------------------------------------------------------------------ helpers

    private void openOrders() {
        launchLoggedIn("13800000001", "123456");
        tab("我的");
        clickText("订单  5");
    }

    /** Selects the order-list tab with this title and lets its list load. */
    private void orderTab(String title) {
        for (View v : allViews(activity.getWindow().getDecorView())) {
            for (int i = 0; v instanceof TabLayout && v.isShown() && i < ((TabLayout) v).getTabCount(); i++) {
                if (title.equals(String.valueOf(((TabLayout) v).getTabAt(i).getText()))) {
                    ((TabLayout) v).getTabAt(i).select();
                }
            }
        }
        idleFor(1500);
        drawFrame();
    }

    /** Scrolls the cart list to the shop. */
    private void showShop(String shopName) {
        RecyclerView list = (RecyclerView) findById(R.id.can_content_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shopName.equals(((CartShopAdapter) list.getAdapter()).getItem(i).getShop_name())) {
                list.scrollToPosition(i);
            }
        }
        idle();
        drawFrame();
    }

    /** The shop's row of the cart list. */
    private View shopRow(String shopName) {
        View v = findByText(shopName);
        while (((View) v.getParent()).getId() != R.id.can_content_view) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the view inside root whose text is text. */
    private void clickIn(View root, String text) {
        for (View v : allViews(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : allViews(root)) {
            if (v instanceof TextView && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static List<View> allViews(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(allViews(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private void putCart(String goodsId, int n) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("userId", "1");
        line.put("shop_id", String.valueOf(server.find("goods", "goodsId", goodsId).get("shopId")));
        line.put("goods_id", goodsId);
        line.put("uu_id", String.valueOf(server.find("stock", "goodsId", goodsId).get("uuId")));
        line.put("goods_number", n);
        line.put("check_status", "0");
        server.put("cart", "id", line);
    }

    /** 张三's default delivery address, near the shops. */
    private void putAddress() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("userId", "1");
        a.put("consignee", "张三");
        a.put("mobile", "13800000001");
        a.put("positioningAddress", "杭州市西湖区文三路");
        a.put("positioningName", "阳光花园");
        a.put("address", "3 幢 501");
        a.put("lat", "30.2745");
        a.put("lng", "120.1555");
        a.put("isDefault", 0);
        server.put("addresses", "addressId", a);
    }
}
