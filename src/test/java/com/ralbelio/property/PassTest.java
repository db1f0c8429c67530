/*
 * Exercises the visitor pass, code scanning and the goods move-out permit through the UI on a
 * fixed 360×800 dp screen: forms are filled by typing and through the date and time dialogs, then
 * the records the server stores, the toasts and the opened pages are checked. The pass's QR image
 * is decoded back with zxing core and parsed as JSON, so its fields can be compared with the
 * stored pass. A scan is played by taking the camera activity the app started for a result,
 * building it with Robolectric while a system property holds the text, and handing its result back
 * to the host activity. Swipes on the history list are sent as raw touch events.
 */
package com.ralbelio.property;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralbelio.fragments.GoodsMoveOutFragment;
import com.ralbelio.fragments.QRCodeFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.fragments.VisitorPassFragment;
import com.ralbelio.fragments.VisitorPassHistoryFragment;
import com.zxing.camera.MipcaActivityCapture;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visitor pass with its QR image and history, scanning a code, goods move-out permit. */
@Config(qualifiers = "w360dp-h800dp")
public class PassTest extends AppTestBase {


    /**
     * Runs after each test; cameraReads sets this property for the whole JVM, so it is cleared to
     * keep one test's scan text out of the next.
     */
    @After
    public void noScanResult() {
        System.clearProperty("stub.scan.result");
    }

    /** A pass is issued and shown as a QR image; the history lists it, deletes another swiped away, and its image decodes to the pass's code. */
    @Test
    public void issuedPassShowsQrCodeAndHistoryListsIt() throws Exception {
        openPassForm();
        fillForm("赵访客", "13711112222");
        screenshot("pass_form.png");
        clickText("生成通行证");
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof QRCodeFragment);
        // Selecting by visitor name finds only this new pass and leaves out the earlier pass
        // already in the history.
        List<Map<String, Object>> passes = server.select("passes", java.util.Collections.singletonMap("visitor", "赵访客"));
        assertEquals(1, passes.size());
        Map<String, Object> pass = passes.get(0);
        assertEquals("102", pass.get("houseId"));
        assertEquals("visitorType_1", pass.get("visitorType"));
        assertTrue(visibleTexts().contains("赵访客"));
        // The decoded text must be JSON whose uuid equals the stored pass's, tying the image to
        // that record.
        JSONObject code = new JSONObject(decodeQr());
        assertEquals(pass.get("uuid"), code.getString("uuid"));
        assertEquals("13711112222", code.getString("visitorTel"));
        assertEquals("102", code.getString("houseId"));
        screenshot("pass_qr.png");
        clickText("保存到相册");
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());

        // Back on the QR screen returns to the form, where the history entry is.
        activity.onBackPressed();
        idle();
        clickText("历史通行证");
        assertTrue(topFragment() instanceof VisitorPassHistoryFragment);
        // The history fills after a load, so the check waits until the new pass's row exists
        // instead of reading texts at once.
        assertTrue(visibleTexts().toString(), waitFor(() -> findByText("赵访客") != null));
        assertTrue(visibleTexts().contains("王小明"));             // the seeded earlier pass
        screenshot("pass_history.png");
        swipeLeft("王小明");
        screenshot("pass_history_menu.png");
        ((ViewGroup) rowOf("王小明")).getChildAt(1).performClick();   // the delete item beside the row
        idle();
        assertNull(findByText("王小明"));
        clickText("赵访客");
        assertTrue(topFragment() instanceof QRCodeFragment);
        // Opening a pass from history shows the same code as at issue.
        assertEquals(pass.get("uuid"), new JSONObject(decodeQr()).getString("uuid"));
    }

    /** An empty visitor name, then a bad phone, are refused with the form's toasts; nothing is sent. */
    @Test
    public void emptyNameOrBadPhoneIsRefused() {
        openPassForm();
        // A valid phone with an empty name triggers only the empty-field check; the second attempt
        // then fixes the name and shortens the phone to seven digits.
        fillForm("", "13711112222");
        clickText("生成通行证");
        assertEquals("请填写全部内容", ShadowToast.getTextOfLatestToast());
        type(R.id.et_visitor_name, "赵访客");
        type(R.id.et_visitor_phone, "1371111");
        clickText("生成通行证");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // No saveGuard call shows that both refusals happen before any request.
        assertTrue(server.calls("pro/guard/saveGuard.htm").isEmpty());
        assertTrue(topFragment() instanceof VisitorPassFragment);
    }

    /** The scan button opens the camera; the scanned text goes to the scan-to-pay page. */
    @Test
    public void scannedCodeOpensScanPayPage() {
        openPassForm();
        clickText("扫一扫");
        // The space and the ampersand arrive percent-encoded in the query (%20, %26), so the
        // scanned text is passed intact as one parameter.
        cameraReads("PAY 2837&46");
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof URLFragment);
        // This entry and the Me tab's scan build the page on different hosts, as the two expected
        // URLs show.
        assertEquals("https://tunnel.example/hk.web/payment/alipay/ScanPay/payOrderScanPay.htm?scan_result=PAY%202837%2646",
                loadedUrl());
    }

    /** The Me tab's scan asks for the camera first; once it is granted, the scan goes to the scan-to-pay page. */
    @Test
    public void meTabScanAfterCameraGrantOpensScanPayPage() {
        openMeTab("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // The permission is denied first so that the click must ask for it; the recorded request
        // supplies the code that is replayed with a granted result.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        clickEntry("扫一扫");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The camera is started for a result only after the grant is delivered.
        cameraReads("PAY 2837&46");
        assertEquals("https://portal.example/payment/alipay/ScanPay/payOrderScanPay.htm?scan_result=PAY%202837%2646", loadedUrl());
    }

    /** A move-out permit for the default house is stored for that house. */
    @Test
    public void moveOutPermitForDefaultHouse() throws Exception {
        launchLoggedIn("13800000001", "123456");
        clickText("物业服务");
        clickText("更多");
        clickText("物品搬出");
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof GoodsMoveOutFragment);
        assertTrue(visibleTexts().toString(), visibleTexts().containsAll(java.util.Arrays.asList("阳光花园1号楼1单元102", "张三")));
        // The time picker's 确定 accepts the preset time; outDate is later checked only for the
        // yyyy-MM-dd HH:mm shape, not for a value.
        findById(R.id.et_move_time).performClick();
        idle();
        clickText("确定");
        type(R.id.et_move_name, "搬家公司老李");
        type(R.id.et_move_tel, "13655556666");
        type(R.id.et_goods_list, "旧沙发一张，书柜一个");
        screenshot("pass_moveout.png");
        clickText("提交");
        assertEquals("添加物品搬出信息成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> permits = server.collection("moveOutPermits");
        assertEquals(1, permits.size());
        Map<String, Object> p = permits.get(0);
        assertEquals("102", p.get("houseId"));
        assertEquals("1", p.get("userId"));
        assertEquals("旧沙发一张，书柜一个", p.get("outItems"));
        assertTrue(String.valueOf(p.get("outDate")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        type(R.id.et_move_name, "搬家公司老李");              // a second permit without a new time is refused
        type(R.id.et_move_tel, "13655556666");
        type(R.id.et_goods_list, "衣柜一个");
        clickText("提交");
        assertEquals("请输入全部内容", ShadowToast.getTextOfLatestToast());
        // The refused submit must leave the permit count at one.
        assertEquals(1, server.collection("moveOutPermits").size());
    }

    // ------------------------------------------------------------------ helpers

    /** The camera that the app started for a result reads the text, and its result goes back to the app. */
    private void cameraReads(String text) {
        ShadowActivity host = shadowOf(activity);
        // The pending start-for-result intent is taken, and its component is checked to be the
        // capture screen before it is played.
        Intent request = host.getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), request.getComponent().getClassName());
        // The property is set before the capture activity is built, so the text is present during
        // create().
        System.setProperty("stub.scan.result", text);
        MipcaActivityCapture camera = Robolectric.buildActivity(MipcaActivityCapture.class, request).create().get();
        // The camera's result code and intent are delivered to the host as the answer to its
        // original request; idle then lets the app open the page.
        host.receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    private void openPassForm() {
        launchLoggedIn("13800000001", "123456");
        clickText("物业服务");
        clickText("访客通行");
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof VisitorPassFragment);
    }

    /** Types the visitor's data and picks tomorrow 09:00 to 18:00. */
    private void fillForm(String name, String phone) {
        type(R.id.et_visitor_name, name);
        type(R.id.et_visitor_phone, phone);
        type(R.id.et_visit_des, "看望朋友");
        // Both pickers use tomorrow's date, so the visit starts at 09:00 and ends at 18:00 the
        // same day.
        pickTime(R.id.tv_visit_time, 9);
        pickTime(R.id.tv_leave_time, 18);
    }

    private void pickTime(int field, int hour) {
        findById(field).performClick();
        idle();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years, so Dec 31 becomes Jan 1 of the next year.
        c.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) findById(R.id.datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) findById(R.id.timePicker);
        time.setHour(hour);
        time.setMinute(0);
        clickText("确定");
    }

    /** The history list's row that shows text. */
    private View rowOf(String text) {
        View row = findByText(text);
        // Climbs parents until it reaches the view directly inside the ListView, which is the
        // whole row with its delete item.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Swipes the row that shows text to the left, as a finger does. */
    private void swipeLeft(String text) {
        View row = rowOf(text);
        // The swipe starts at 80% of the row's width at its vertical middle, then moves a quarter
        // width and then a half width left; for a 360 px row, x goes 288, 198, 108.
        float x = row.getLeft() + row.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Events go to the list, not the row, so the list's own touch handling sees a swipe; row
        // coordinates are already in the list's space.
        View list = (View) row.getParent();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - row.getWidth() / 4f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - row.getWidth() / 2f, y, 0));
        idle();
    }

    /** The text of the QR image the top screen shows, decoded with zxing core. */
    private String decodeQr() throws Exception {
        ImageView iv = (ImageView) findById(R.id.iv_qrcode);
        Bitmap bm = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // The pixels are read as ARGB ints, one per pixel, row by row, in the form
        // RGBLuminanceSource expects.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px);
        // PURE_BARCODE tells the reader the image holds only an upright code, so it reads modules
        // directly and skips locating finder patterns.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
