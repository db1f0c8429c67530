package com.ralbelio.property;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.CartShopAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J20-J24: cart, checkout, my orders, rating an order, after-sales. */
public class OrderTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        putCart("203", 1);
        putCart("202", 1);
        launchLoggedIn("13800000001", "123456");
        tab("购物车");
        System.out.println("CART " + visibleTexts());
        showShop("邻家便利店");
        System.out.println("CART2 " + visibleTexts());
        row("原味薯片").findViewById(R.id.iv_check).performClick();
        idle();
        System.out.println("CART3 " + visibleTexts());
        clickIn(shopRow("邻家便利店"), "结算");
        System.out.println("DLG " + visibleTexts());
        clickText("继续结算");
        System.out.println("GEN " + visibleTexts() + " " + topFragment());
        screenshot("order-gen.png");
        clickText("到店自提");
        System.out.println("GEN2 " + visibleTexts() + " " + topFragment());
        clickText("我已阅读并同意");
        clickText("提交订单");
        System.out.println("PAY " + visibleTexts() + " " + topFragment());
        System.out.println("ORDERS " + server.collection("orders").get(server.collection("orders").size() - 1));
        System.out.println("CARTS " + server.collection("cart"));
        screenshot("order-cart.png");
        System.out.println("LOG " + server.log());
    }

    @Test
    public void explore2() throws Exception {
        launchLoggedIn("13800000001", "123456");
        tab("我的");
        System.out.println("ME " + visibleTexts());
        clickText("订单  5");
        idleFor(1500);
        System.out.println("ORDERS " + visibleTexts() + " " + topFragment());
        screenshot("order-list.png");
        orderTab("待付款");
        System.out.println("UNPAID " + visibleTexts());
        clickText("共3件");
        idleFor(500);
        System.out.println("DETAIL " + visibleTexts() + " " + topFragment());
        screenshot("order-detail.png");
        clickText("取消订单");
        System.out.println("REASONS " + visibleTexts());
        clickText("不想要了");
        idleFor(1500);
        System.out.println("AFTER " + visibleTexts() + " " + topFragment());
        orderTab("已取消");
        System.out.println("CANCELLED " + visibleTexts());
    }

    @Test
    public void explore3() throws Exception {
        Map<String, Object> addr = new LinkedHashMap<>();
        addr.put("userId", "1"); addr.put("consignee", "张三"); addr.put("mobile", "13800000001");
        addr.put("positioningAddress", "杭州市西湖区文三路"); addr.put("address", "3幢501"); addr.put("isDefault", 1);
        final Map<String, Object> a = server.put("addresses", "addressId", addr);
        server.on("ecs/user/ecsUserAddress/queryDefaultEcsUserAddress.htm", req -> a);
        launchLoggedIn("13800000001", "123456");
        tab("我的");
        clickText("订单  5");
        orderTab("已完成");
        System.out.println("DONE " + visibleTexts());
        clickText("评价");
        System.out.println("RATE " + visibleTexts() + " " + topFragment());
        screenshot("order-rate.png");
        ((ViewGroup) findById(R.id.ratingBar_express)).getChildAt(4).performClick();
        ((ViewGroup) findById(R.id.ratingBar_goods)).getChildAt(3).performClick();
        type(R.id.et_goodsrate, "苹果很新鲜");
        clickText("提交评价");
        idleFor(500);
        System.out.println("RATED " + visibleTexts() + " " + topFragment());
        System.out.println("COMMENTS " + server.collection("comments"));
        orderTab("待收货");
        clickText("共4件");
        System.out.println("DETAIL " + visibleTexts() + " " + topFragment());
        clickText("申请售后");
        System.out.println("SERVICE " + visibleTexts() + " " + topFragment());
        screenshot("order-service.png");
        clickIn(row("原味薯片"), "申请售后");
        System.out.println("COMMIT " + visibleTexts() + " " + topFragment());
        findById(R.id.et_service_reason).performClick();
        idle();
        System.out.println("REASONS " + visibleTexts());
        clickText("商品破损");
        type(R.id.et_service_desc, "袋子破了");
        clickText("提交申请");
        System.out.println("COMMITTED " + visibleTexts() + " " + topFragment());
        System.out.println("REFUNDS " + server.collection("refunds"));
        clickIn(row("原味薯片"), "查看进度");
        System.out.println("STEP " + visibleTexts() + " " + topFragment());
        clickText("提交申请");
        System.out.println("STATUS " + visibleTexts() + " " + topFragment());
        clickText("撤销申请");
        System.out.println("ASK " + visibleTexts());
        clickText("确定");
        System.out.println("CANCELLED " + visibleTexts() + " " + topFragment());
    }

    /** Selects the order-list tab with this title and lets its list load. */
    private void orderTab(String title) {
        for (View v : allViews(activity.getWindow().getDecorView())) {
            if (v instanceof TabLayout && v.isShown()) {
                TabLayout tabs = (TabLayout) v;
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                        tabs.getTabAt(i).select();
                    }
                }
            }
        }
        idleFor(1500);
        drawFrame();
    }

    private static List<View> allViews(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(allViews(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private void drawFrame() {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** Shows a main tab (the pager's page scroll ends while a frame is drawn). */
    private void tab(String name) {
        clickText(name);
        idleFor(1000);
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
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
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** The list row (the item view of its RecyclerView) that shows the text. */
    private View row(String text) {
        View v = findByText(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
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
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickIn(((ViewGroup) root).getChildAt(i), text);
            }
        }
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
}
