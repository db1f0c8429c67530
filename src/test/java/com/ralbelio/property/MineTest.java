package com.ralbelio.property;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbelio.account.LoginResult;
import com.ralbelio.adapter.RecycleAdapters.MyInfoAdapter;
import com.ralbelio.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J25-J29: delivery addresses, my coupons, followed shops, footprints, express messages. */
public class MineTest extends AppTestBase {

    @Before
    public void freshProcess() {
        LoginResult.getInstance().setLoginData(null);
    }

    @Test
    public void explore() throws Exception {
        openMe();
        clickEntry("收货地址");
        System.out.println("T1 " + topFragment() + " " + visibleTexts());
        clickText("新增地址");
        System.out.println("T2 " + topFragment() + " " + visibleTexts());
        findById(R.id.tv_address_map).performClick();
        idle();
        idleFor(500);
        System.out.println("T3 " + topFragment() + " " + visibleTexts());
        screenshot("mine/map.png");
        clickText("杭州市西湖区文三路");
        System.out.println("T4 " + topFragment() + " " + visibleTexts());
        type(R.id.et_receive_name, "王五");
        type(R.id.et_receive_mobile, "13700000003");
        type(R.id.et_address_detail, "2 幢 202");
        clickText("公司");
        clickText("保存");
        System.out.println("T5 " + topFragment() + " " + visibleTexts() + " " + ShadowToast.getTextOfLatestToast());
        for (StandInServer.Req r : server.log()) System.out.println("REQ " + r);
        System.out.println("ADDR " + server.collection("addresses"));
    }

    // ------------------------------------------------------------------ helpers

    private void openMe() {
        launchLoggedIn("13900000002", "123456");
        clickText("我的");
        idleFor(1000);
        drawFrame();
    }

    /** Draws one frame, so a ViewPager's page scroll (computed while drawing) reaches its end. */
    private void drawFrame() {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** Taps a Me-menu entry, scrolling the menu to it first. */
    private void clickEntry(String entry) {
        RecyclerView menu = (RecyclerView) findById(R.id.recycler);
        MyInfoAdapter adapter = (MyInfoAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (entry.equals(adapter.getItem(i).getTitleText())) {
                menu.scrollToPosition(i);
                drawFrame();
            }
        }
        clickText(entry);
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }
}
