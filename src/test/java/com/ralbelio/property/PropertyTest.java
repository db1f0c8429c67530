package com.ralbelio.property;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralbelio.fragments.AuthCommunityFragment;
import com.ralbelio.fragments.FeesTabFragment;
import com.ralbelio.fragments.MainActivityFragment;
import com.ralbelio.fragments.MyCommunityFragment;
import com.ralbelio.fragments.MyFeesDetailsFragment;
import com.ralbelio.fragments.ParkingFeeFragment;
import com.ralbelio.fragments.PaymentFragment;
import com.ralbelio.fragments.PaymentHistoryDetailFragment;
import com.ralbelio.fragments.PaymentHistoryFragment;
import com.ralbelio.fragments.URLFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My houses and their verification, property fees up to the pay page, payment history, fee orders. */
public class PropertyTest extends AppTestBase {

    /** How MyCommunityFragment lists 李四's registered but unverified house 101. */
    private static final String UNVERIFIED = "阳光花园1号楼1单元1-1-101";

    /** Find a community, its building/unit/floor/room cascade, the owner's mobile and SMS code; the house is then listed. */
    @Test
    public void verifyFoundHouseWithOwnersMobileAndCodeListsIt() {
        openMeTab("13900000002");
        clickEntry("我的房屋");
        assertTrue(topFragment() instanceof MyCommunityFragment);
        assertTrue(visibleTexts().contains(UNVERIFIED));
        clickText("＋ 认证新房屋");
        assertTrue(topFragment() instanceof AuthCommunityFragment);
        type(R.id.community_name_et, "锦绣");
        clickText("锦绣家园");
        assertTrue(waitFor(() -> "501".equals(selected(R.id.sp_house))));
        assertEquals("3号楼", selected(R.id.sp_building));

        submit("13700000003", 1);
        assertEquals("房屋认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(topFragment() instanceof MyCommunityFragment);
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("锦绣家园", "锦绣家园3号楼2单元501", "默认房屋")));
    }

    /** A malformed mobile gets no SMS code; one that is not the owner's registered one is flagged when typed and refused on saving. */
    @Test
    public void wrongOwnerMobileIsRefused() {
        openMeTab("13900000002");
        clickEntry("我的房屋");
        clickText(UNVERIFIED);
        assertTrue(topFragment() instanceof AuthCommunityFragment);
        type(R.id.et_owner_phone, "1380000");
        clickText("获取验证码");
        assertEquals("请输入正确的业主手机号", ShadowToast.getTextOfLatestToast());
        submit("13800000001", 0);
        assertTrue(ShadowToast.showedToast("该手机号不是此房屋业主的登记手机号"));
        assertEquals("业主手机号与房屋登记信息不符", ShadowToast.getTextOfLatestToast());
        assertTrue(topFragment() instanceof AuthCommunityFragment);
        assertTrue(server.select("houses", Collections.singletonMap("userId", "2")).isEmpty());
    }

    /**
     * 物业缴费 without a house leads to verifying one, then the fees screen opens for it;
     * two of three months reach the pay page with their charge ids and the amount shown; the history lists the
     * house's past payments.
     */
    @Test
    public void propertyFeesForVerifiedHouseReachPayPageAndHistory() throws Exception {
        launchLoggedIn("13900000002", "123456");
        clickText("物业服务");
        clickText("物业缴费");
        assertEquals("请先认证房屋", ShadowToast.getTextOfLatestToast());
        assertTrue(topFragment() instanceof MyCommunityFragment);
        clickText(UNVERIFIED);
        submit("13900000002", 0);
        assertTrue(topFragment() instanceof PaymentFragment);
        assertEquals("阳光花园1号楼1单元101", selected(R.id.sp_community_name));
        assertTrue(visibleTexts().containsAll(Arrays.asList("2025-01", "2025-02", "2025-03", "1张可用")));
        assertEquals("￥ 363.60", text(R.id.tv_payment_amount));
        clickText("1张可用");                                   // a coupon chosen, then the ticked charges change
        clickText("物业缴费满200减20(满200元可用)");

        clickText("2025-03");
        View row = (View) findByText("物业服务费").getParent();
        row.findViewById(R.id.checkbox).performClick();
        idle();
        String amount = text(R.id.tv_payment_amount);
        assertEquals("￥ 243.60", amount);
        clickText("下一步");
        assertTrue(topFragment() instanceof URLFragment);
        String url = loadedUrl();
        assertTrue(url, url.startsWith("https://pay.property.example/pro/cost/proPayMent/payOrderSWpay.htm?chargesesIds=1,2&"));
        assertTrue(url, url.contains("&ucid=&"));            // the coupon no longer sent
        String page = fetch(url);
        assertTrue(page, page.contains(amount.substring(2)) && page.contains("未支付"));

        activity.onBackPressed();
        idle();
        clickText("1张可用");
        clickText("物业缴费满200减20(满200元可用)");
        clickText("缴费记录");
        assertTrue(topFragment() instanceof PaymentHistoryFragment);
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("120.00", "2024-12-05 10:20:31", "363.60", "市民卡")));
        clickText("363.60");
        assertTrue(topFragment() instanceof PaymentHistoryDetailFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("363.60", "滞纳金", "3.60", "2024-06-01")));
    }

    /**
     * After verifying through 物业缴费's gate, 停车缴费 in the same hub opens at once; prepaying 李四's
     * parking space is refused while months are unpaid; the two unpaid months reach the pay page.
     */
    @Test
    public void parkingFeesReachPayPageAfterPrepayIsRefused() {
        launchLoggedIn("13900000002", "123456");
        clickText("物业服务");
        clickText("物业缴费");
        clickText(UNVERIFIED);
        submit("13900000002", 0);
        assertTrue(topFragment() instanceof PaymentFragment);
        activity.onBackPressed();
        idle();
        clickText("停车缴费");
        assertTrue(topFragment().toString(), topFragment() instanceof ParkingFeeFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("阳光花园 地下车位B-023", "2025-02", "2025-03", "￥ 120.00")));
        clickText("预缴费用");
        clickText("下一步");
        assertEquals("您还有未缴清的费用，请先缴纳后再预缴", ShadowToast.getTextOfLatestToast());

        clickText("下一步");
        assertTrue(topFragment() instanceof URLFragment);
        String url = loadedUrl();
        assertTrue(url, url.contains("payOrderSWpay.htm?chargesesIds=7,8&"));
    }

    /** 我的缴费 without a house leads to verifying one, then the fee orders open with their detail; Back leaves them for the main screen. */
    @Test
    public void myFeeOrdersAfterVerifyingShowTheirDetail() {
        openMeTab("13900000002");
        clickEntry("我的缴费");
        assertTrue(topFragment() instanceof MyCommunityFragment);
        clickText(UNVERIFIED);
        submit("13900000002", 0);
        assertTrue(topFragment() instanceof FeesTabFragment);
        drawFrame();
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("物业缴费", "停车缴费", "：60.00元", "2024-12-05")));
        clickText("停车缴费");
        assertTrue(topFragment() instanceof MyFeesDetailsFragment);
        texts = visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("FO202501150002", "阳光花园 地下车位B-023", "已支付", "车位管理费")));
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        assertTrue(shown.toString(), topFragment() instanceof MainActivityFragment && shown.stream().noneMatch(f -> f instanceof FeesTabFragment));
    }

    // ------------------------------------------------------------------ helpers

    /** Owner's mobile, SMS code (the one the stand-in sent to that mobile), relation; then 认证. */
    private void submit(String mobile, int relation) {
        type(R.id.et_owner_phone, mobile);
        ((Spinner) findById(R.id.sp_relation)).setSelection(relation);
        clickText("获取验证码");
        type(R.id.et_sms, String.valueOf(server.find("sms", "mobile", mobile).get("code")));
        clickText("认证");
    }

    private String selected(int spinnerId) {
        Object item = ((Spinner) findById(spinnerId)).getSelectedItem();
        return item == null ? null : item.toString();
    }

    private String text(int id) {
        return ((TextView) findById(id)).getText().toString();
    }
}
