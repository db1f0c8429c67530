/*
 * Drives the app end to end through the base test harness against the test server: each test logs
 * in, taps screens by their visible texts, then checks toasts, visible texts, and the records and
 * calls the server holds. The tests cover adding an address, making it the default, finding it
 * preselected at checkout and deleting it, and refusing an address with no consignee. They also
 * cover receiving a coupon in a followed shop, footprints of viewed goods and shops, and the
 * express list of shipped orders. The ordering checks use the before helper, which relies on
 * visibleTexts returning texts in screen order.
 */
package com.ralbelio.property;

import com.ralbelio.fragments.EditDeliveryAddrFragment;
import com.ralbelio.fragments.GoodsInfoFragment;
import com.ralbelio.fragments.ShopFragment;
import com.ralbelio.fragments.ShoppingCartGenOrderFragment;
import com.ralbelio.fragments.order.OrderDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ralbelio.standin.StandInServer.eq;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Delivery addresses, my coupons, followed shops, footprints, express messages (李四). */
public class MineTest extends AppTestBase {

    /**
     * Each row shows the map place's text followed by the typed detail; "2 幢 202" is the detail
     * that fillAddress types below, so these strings must match what the list renders.
     */
    private static final String NEW_ADDRESS = "杭州市西湖区教工路88号2 幢 202";
    private static final String OLD_ADDRESS = "杭州市西湖区文三路1 幢 101";

    /** A new address (a place found by keyword on the map, saved over https) made the default comes first and is preselected at checkout; then deleted. */
    @Test
    public void newDefaultAddressComesFirstIsPreselectedAtCheckoutAndIsDeleted() {
        // A cart line is written straight into the server before launch, so checkout has goods to
        // settle; uu_id is copied from the stock record of goods 203, so the line points at a real
        // stock entry.
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("userId", "2");
        line.put("shop_id", "3");
        line.put("goods_id", "203");
        line.put("uu_id", String.valueOf(server.find("stock", "goodsId", "203").get("uuId")));
        line.put("goods_number", 1);
        line.put("check_status", "0");
        server.put("cart", "id", line);
        openMe();
        clickEntry("收货地址");
        clickText("新增地址");
        fillAddress("王五", "13700000003", "2 幢 202");
        clickText("公司");
        clickText("保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one save call shows the form reached the server once.
        assertEquals(1, server.calls("ecs/user/ecsUserAddress/saveEcsUserAddress.htm").size());
        assertTrue(visibleTexts().containsAll(Arrays.asList(OLD_ADDRESS, NEW_ADDRESS, "公司")));
        // The new address is listed after the existing one until it is made the default.
        assertTrue(before(OLD_ADDRESS, NEW_ADDRESS));

        // The row's checkbox makes this address the default; after idle the list is reordered with
        // it first.
        row(NEW_ADDRESS).findViewById(R.id.cb_addr).performClick();
        idle();
        assertTrue(before(NEW_ADDRESS, OLD_ADDRESS));
        back();
        tab("购物车");
        clickText("结算");
        // A prompt about the free-delivery threshold comes between 结算 and the order form, and 继续结算
        // goes past it.
        clickText("继续结算"); // 满39.0元免运费
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof ShoppingCartGenOrderFragment);
        // The order form shows the new default without the user choosing an address.
        assertTrue(visibleTexts().toString(), visibleTexts().contains(NEW_ADDRESS));

        back();
        tab("我的");
        clickEntry("收货地址");
        // The row's delete view asks for confirmation, which 确定 gives.
        row(NEW_ADDRESS).findViewById(R.id.tv_del).performClick();
        idle();
        clickText("确定");
        assertFalse(visibleTexts().contains(NEW_ADDRESS));
        // One address left on the server for this user shows that only the new one was removed.
        assertEquals(1, server.select("addresses", eq("userId", "2")).size());
    }

    /** An address without a consignee is refused with the code's toast and not saved. */
    @Test
    public void addressWithoutConsigneeIsRefused() {
        openMe();
        clickEntry("收货地址");
        clickText("新增地址");
        // An empty consignee with a valid phone and detail isolates the one check that must fail.
        fillAddress("", "13700000003", "2 幢 202");
        clickText("家");
        clickText("保存");
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(topFragment() instanceof EditDeliveryAddrFragment);
        // No save call means the refusal happens in the app before any request.
        assertTrue(server.calls("ecs/user/ecsUserAddress/saveEcsUserAddress.htm").isEmpty());
    }

    /** A followed shop opens from my follows; its coupon received there is listed under unused. */
    @Test
    public void couponReceivedInAFollowedShopIsListedUnused() {
        openMe();
        clickEntry("我的关注");
        clickText("小厨快餐");
        assertTrue(topFragment() instanceof ShopFragment);
        // text_get_coupon is looked up in the shop's own view; receiving stores one unused (status
        // "0") coupon with cid 1 for this user.
        topFragment().getView().findViewById(R.id.text_get_coupon).performClick();
        idle();
        assertEquals(1, server.select("userCoupons", eq("userId", "2", "cid", "1", "status", "0")).size());
        // Two backs leave the shop and then the follows list, returning to the Me tab.
        back();
        back();
        clickText("优惠券");
        // Each tab title carries its count; the unused count of 1 is the coupon just received.
        assertTrue(visibleTexts().containsAll(Arrays.asList("未使用(1)", "已使用(1)", "已过期(1)")));
        assertTrue(visibleTexts().toString(), visibleTexts().contains("满30减5(满30元可用)"));
        clickText("已使用(1)");
        assertTrue(visibleTexts().contains("满20减3(满20元可用)"));
    }

    /** A goods item and a shop viewed are listed in my footprints. */
    @Test
    public void viewedGoodsAndShopAreInFootprints() {
        openMe();
        clickEntry("我的关注");
        clickText("小厨快餐");
        // Opening a goods item from the shop records both the shop and the goods as viewed.
        clickText("宫保鸡丁饭");
        assertTrue(topFragment() instanceof GoodsInfoFragment);
        // Three backs leave the goods page, the shop and the follows list.
        back();
        back();
        back();
        clickEntry("足迹");
        assertTrue(visibleTexts().contains("宫保鸡丁饭"));
        clickText("商家");
        // The 商家 tab's list is laid out by a drawn frame before its texts are read.
        drawFrame();
        assertTrue(visibleTexts().contains("小厨快餐"));
    }

    /** The life hub's express entry lists 张三's shipped orders, latest first; one opens its order. */
    @Test
    public void expressMessagesListShippedOrders() {
        // This test logs in as the other user, who has the shipped orders.
        launchLoggedIn("13800000001", "123456");
        clickText("生活服务");
        clickText("快递物流");
        assertTrue(visibleTexts().containsAll(Arrays.asList("订单号：2024050610300002", "商品正在配送中", "2024-05-06 11:00:00",
                "订单号：2024050310300001")));
        // Latest first: the later order number must sit above the earlier one.
        assertTrue(before("订单号：2024050610300002", "订单号：2024050310300001"));
        clickText("订单号：2024050610300002");
        assertTrue(topFragment() instanceof OrderDetailFragment);
        assertTrue(visibleTexts().contains("商品正在配送中"));
    }

    // ------------------------------------------------------------------ helpers

    private void openMe() {
        launchLoggedIn("13900000002", "123456");
        tab("我的");
    }

    /**
     * Returns true only if first is shown and appears before second; when second is missing,
     * indexOf gives -1, so the result is false. For texts [A, B], before(A, B) is 0 < 1, true, and
     * before(B, A) is 1 < 0, false.
     */
    private boolean before(String first, String second) {
        List<String> texts = visibleTexts();
        int at = texts.indexOf(first);
        return at >= 0 && at < texts.indexOf(second);
    }
}
