/*
 * Drives the bill-payment and one-card screens end to end through the UI helpers of AppTestBase,
 * checking what the fragments show against records held by the server object and against the URLs
 * handed to the web-view fragment. Each test starts with openModule, which logs in and walks from
 * the Home grid to a module before asserting the expected fragment. Tests then type into fields by
 * resource id, click by visible text, and read back toasts, visible texts or the loaded URL.
 * Payment flows wait for a URLFragment with a non-null loaded URL before asserting on it, and the
 * class-level qualifiers fix a 360 by 800 dp screen for every test.
 */
package com.ralbelio.property;

import android.widget.TextView;

import com.ralbelio.fragments.BalanceQueryDetailFragment;
import com.ralbelio.fragments.BalanceQueryFragment;
import com.ralbelio.fragments.ConsumeHistoryFragment;
import com.ralbelio.fragments.GasAndWaterBillsDetailFragment;
import com.ralbelio.fragments.IntelligentFeeFragment;
import com.ralbelio.fragments.MobileOverdueFragment;
import com.ralbelio.fragments.PaymentQueryFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.fragments.WaterAndGasBillsFragment;
import com.ralbelio.fragments.WaterFeeFragment;
import com.ralbelio.fragments.WaterPayFeagment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Utility bills and arrears, smart-meter fee screens, one-card services. */
@Config(qualifiers = "w360dp-h800dp")
public class BillTest extends AppTestBase {

    /**
     * Card number shared by the balance, password and loss tests; the balance screen shows it
     * masked, keeping the first five and last three digits, as the balance test's expected text
     * shows.
     */
    private static final String CARD = "3101230000012345";

    /** A water account's unpaid bills; the picked one opens the pay page with the order the stand-in made. */
    @Test
    public void waterBillsQueryAndPay() throws IOException {
        openModule("生活服务", "生活缴费", WaterAndGasBillsFragment.class);
        shot("b_bills.png");
        clickText("水费");
        type(R.id.et_number, "3100001234");
        clickText("下一步");
        assertTrue(topFragment() instanceof GasAndWaterBillsDetailFragment);
        List<String> texts = visibleTexts();
        // Passing the text list as the message makes a failure print everything that was on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("李四", "3100001234", "2024-05", "42.80", "2024-06", "38.20")));
        assertFalse(texts.contains("2024-04"));                   // paid already
        clickText("2024-06");
        // Picking a row sets the amount to pay; the expected text has a fullwidth yen sign and a
        // space before the amount.
        assertEquals("￥ 38.20", ((TextView) findById(R.id.tv_pay_amount)).getText().toString());
        shot("b_water_detail.png");
        clickText("立即缴费");
        // The pay page loads asynchronously, so the test waits for both the fragment and a
        // non-null URL before reading it.
        assertTrue(waitFor(() -> topFragment() instanceof URLFragment && loadedUrl() != null));
        String url = loadedUrl();
        assertEquals("http://property.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=3100001234"
                + "&paymentAmout=38.20&paytype=SMK&bussType=WATER", url);
        String page = fetch(url);                               // what the web view shows
        // The order is looked up by paymentNo in the server's billOrders records; its billDate
        // shows the later bill was ordered, not the earlier one, and the page must carry that
        // order's number, the amount and the unpaid status.
        Map<String, Object> order = server.find("billOrders", "paymentNo", "3100001234");
        assertEquals("2024-06", order.get("billDate"));
        assertTrue(page, page.contains(String.valueOf(order.get("orderNo"))) && page.contains("38.20") && page.contains("未支付"));
    }

    /** The prepay amount keeps two decimals and goes to the electricity pay page. */
    @Test
    public void electricityPrepayKeepsTwoDecimals() {
        openModule("生活服务", "电费充值", WaterAndGasBillsFragment.class);
        clickText("电费预缴");
        type(R.id.et_electricity_number, "0600123456");
        // Three decimals are typed, but the field keeps only two, so 12.345 shows as 12.34.
        type(R.id.et_electricity_yujiao, "12.345");
        assertEquals("12.34", ((TextView) findById(R.id.et_electricity_yujiao)).getText().toString());
        clickText("下一步");
        assertTrue(waitFor(() -> topFragment() instanceof URLFragment && loadedUrl() != null));
        // The trimmed 12.34 is what goes into paymentAmout, and bussType ELE marks the electricity
        // flow.
        assertEquals("https://pay.host.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=0600123456"
                + "&paymentAmout=12.34&paytype=SMK&bussType=ELE", loadedUrl());
    }

    /** Electricity account info with its arrears; cable TV arrears with a picked amount to pay. */
    @Test
    public void electricityInfoAndCableTvArrears() {
        openModule("生活服务", "生活缴费", WaterAndGasBillsFragment.class);
        type(R.id.et_electricity_number, "0600123456");
        clickText("下一步");                                   // 电费查询 is checked first
        assertTrue(topFragment() instanceof PaymentQueryFragment);
        // The account holder, two amounts and the address all come from the electricity account
        // record.
        assertTrue(visibleTexts().toString(), visibleTexts().containsAll(Arrays.asList("李四", "184.70", "20.00", "阳光花园1号楼1单元101")));
        // Back returns to the bills module; idle lets the fragment transaction finish before the
        // next click.
        activity.onBackPressed();
        idle();
        clickText("广电");
        type(R.id.et_number, "8800012345");
        clickText("下一步");
        assertTrue(topFragment() instanceof MobileOverdueFragment);
        // Cable TV arrears are shown with one decimal, unlike the two-decimal electricity values.
        assertTrue(visibleTexts().toString(), visibleTexts().containsAll(Arrays.asList("8800012345", "李四", "58.0", "5.0")));
        // The picked amount button, not the arrears figure, becomes paymentAmout, so the URL
        // carries 100 with no decimals and bussType GD.
        clickText("100");
        clickText("立即缴费");
        assertTrue(waitFor(() -> topFragment() instanceof URLFragment && loadedUrl() != null));
        assertEquals("http://pay.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=8800012345"
                + "&paymentAmout=100&paytype=SMK&bussType=GD", loadedUrl());
    }

    /** The smart-meter screens open and take the account number. */
    @Test
    public void smartMeterFeeScreens() {
        // A null screen skips the fragment check, since this entry only leads to a further list.
        openModule("物业服务", "更多", null);
        clickText("智能表缴费");
        assertTrue(topFragment() instanceof IntelligentFeeFragment);
        // Querying before typing an account gives the please-choose toast and the screen stays
        // put.
        clickText("查询");
        assertEquals("请选择缴费户号", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_text_num, "7700001111");
        // With an account typed and the water meter type picked, the same query button opens the
        // water fee screen.
        clickText("智能水表");
        clickText("查询");
        assertTrue(topFragment() instanceof WaterFeeFragment);
        clickText("去缴费");
        assertTrue(topFragment() instanceof WaterPayFeagment);
    }

    /** The right card password shows the wallets; the detail tabs list consumption and recharges. */
    @Test
    public void cardBalanceAndHistory() {
        openModule("生活服务", "一卡通", BalanceQueryFragment.class);
        type(R.id.et_number, CARD);
        type(R.id.et_pwd, "123456");
        clickText("查询");
        assertTrue(topFragment() instanceof BalanceQueryDetailFragment);
        shot("b_card.png");
        List<String> texts = visibleTexts();
        // The card shows masked together with the wallet name and its balance.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("一卡通 31012********345", "交通钱包", "35.50")));
        clickText("明细");
        // History loads after the click, so the test waits for a merchant name before checking the
        // fragment and the rows; consumption appears as a negative amount with its timestamp.
        assertTrue(waitFor(() -> findByText("阳光便利店") != null));
        assertTrue(topFragment() instanceof ConsumeHistoryFragment);
        assertTrue(visibleTexts().containsAll(Arrays.asList("-15.80", "2024-06-12 08:12:33")));
        // The recharge tab loads on its own, so another wait precedes the amount check.
        clickText("充值记录");
        assertTrue(waitFor(() -> findByText("阳光花园服务中心") != null));
        assertTrue(visibleTexts().contains("100.00"));
    }

    /** A changed password opens the card; after a loss report with the SMS code the card is refused. */
    @Test
    public void changeCardPasswordThenReportLoss() {
        openModule("生活服务", "一卡通", BalanceQueryFragment.class);
        clickText("修改密码");
        type(R.id.num, CARD);
        type(R.id.ykt_old_pwd, "123456");
        type(R.id.ykt_new_pwd, "654321");
        type(R.id.ykt_new_pwd_, "654321");
        clickText("确定");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        idle();
        clickText("挂失");
        // The field with id et_phone receives the card number; the toast then names the phone tail
        // tied to that card.
        type(R.id.et_phone, CARD);
        clickText("获取验证码");
        assertEquals("验证码已发送至尾号0002的手机", ShadowToast.getTextOfLatestToast());
        // The SMS code is read from the server's cards record for this card, so no real message is
        // needed.
        type(R.id.code, String.valueOf(server.find("cards", "WTCARDID", CARD).get("validatecode")));
        clickText("确认挂失");
        assertEquals("挂失成功", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        idle();
        type(R.id.et_number, CARD);
        // The new password is used, so the refusal toast can only come from the loss report, not
        // from a wrong password.
        type(R.id.et_pwd, "654321");
        clickText("查询");
        assertEquals("该卡已挂失", ShadowToast.getTextOfLatestToast());
    }

    /** Logged in as 李四, opens a hub of the Home tab's module grid and one of its modules. */
    private void openModule(String hub, String module, Class<?> screen) {
        // Every caller logs in as the same account, so all tests share its bills, card and SMS
        // phone.
        launchLoggedIn("13900000002", "123456");
        clickText(hub);
        clickText(module);
        // A null screen lets a caller stop at a module that needs more clicks before any fragment
        // is checked.
        if (screen != null) {
            // The current top fragment is the failure message, so a mismatch names the fragment
            // actually shown.
            assertTrue(String.valueOf(topFragment()), screen.isInstance(topFragment()));
        }
    }

    /**
     * Wraps the checked IOException so tests that don't declare it can take screenshots; a failed
     * write fails the test.
     */
    private void shot(String n) { try { screenshot(n); } catch (IOException e) { throw new RuntimeException(e); } }
}
