/*
 * Opens the admin dashboards of a privileged account through the UI and compares what the charts
 * hold with counts taken from the same server collections the app reads. Bar entries are read back
 * through the chart's x-axis formatter, and pie slices by their labels. One check renders the bar
 * chart to a bitmap and measures the drawn bars in pixels. Query filters are built by map(), which
 * turns every value into a string.
 */
package com.ralbelio.property;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.AutoCompleteTextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.ralbelio.fragments.BigDataFragment;
import com.ralbelio.fragments.ShopBusinessFragment;
import com.ralbelio.fragments.SubMenuFragment;
import com.ralbelio.fragments.SystemWorkFragment;
import com.ralbelio.fragments.statistics.CommunityidWaterFragment;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The big-data dashboards of the privileged accounts. */
public class StatisticsTest extends AppTestBase {

    /** Me → 大数据分析 → a bar chart (parking spaces per community) and a pie chart (merchants settled). */
    @Test
    public void privilegedAccountSeesChartsCountedFromTheRecords() {
        // two more parking spaces in 锦绣家园: the chart counts the stored parking spaces
        for (String no : new String[]{"A-001", "A-002"}) {
            // Each record goes through map(), so communityid is stored as the string "2";
            // parkingid is passed as the key field for the new record.
            server.put("parkings", "parkingid", map("communityid", "2", "userId", "1", "parkingmsg", "锦绣家园 " + no));
        }
        openMeTab("13800000001");
        clickEntry("大数据分析");
        assertTrue(topFragment() instanceof BigDataFragment);
        clickText("社区统计");
        assertTrue(topFragment() instanceof SubMenuFragment);
        clickText("车位数量统计");
        assertTrue(topFragment() instanceof CommunityidWaterFragment);
        Map<String, Float> expected = new LinkedHashMap<>();
        // For each community, in collection order, the parkings whose communityid equals its
        // communityId are counted. Map equality ignores order, so only labels and heights are
        // compared.
        for (Map<String, Object> c : server.collection("communities")) {
            expected.put((String) c.get("name"), (float) server.select("parkings", map("communityid", c.get("communityId"))).size());
        }
        assertEquals(expected, bars((BarChart) findById(R.id.bar_chart)));
        assertEquals(Float.valueOf(2f), expected.get("锦绣家园"));
        // x value 0 formats as 锦绣家园, so that community's bar is entry 0, which is why drawn[0]
        // below is its height.
        assertEquals("锦绣家园", ((BarChart) findById(R.id.bar_chart)).getXAxis().getValueFormatter().getFormattedValue(0, null));
        // as drawn: 锦绣家园's bar (2 spaces) twice as tall as 阳光花园's (1)
        int[] drawn = drawnBars((BarChart) findById(R.id.bar_chart));
        // Without this check, two empty bars would pass as 0 == 2 * 0.
        assertTrue(drawn[1] > 0);
        // The delta of 2 pixels absorbs rounding: for example, drawn bars of 200 and 99 pass,
        // since |200 - 198| = 2.
        assertEquals(2 * drawn[1], drawn[0], 2);

        back();
        clickText("小区物业费缴费标准");                        // the communities are listed before anything is typed
        // waitFor is used because the names may appear only after loading; the message lists the
        // texts that were actually on screen.
        assertTrue(visibleTexts().toString(), waitFor(() -> visibleTexts().containsAll(java.util.Arrays.asList("阳光花园", "锦绣家园"))));
        back();
        // The first back leaves the fee-standard page for the sub-menu, and the second returns to
        // BigDataFragment, where 商业统计 is offered.
        back();
        clickText("商业统计");
        clickText("商家入驻率");
        assertTrue(topFragment() instanceof ShopBusinessFragment);
        // Unsettled merchants are applications of checkInType 0 in status 0, and settled ones are
        // all shops; the int counts widen to float to match the chart values.
        assertEquals(slices(server.select("checkInApplications", map("checkInType", "0", "status", "0")).size(),
                server.collection("shops").size()), slices((PieChart) findById(R.id.pie_chart)));
        // the platform button asks for the property companies' check-in instead
        clickText("平台入驻率");
        // The same pair for platform check-in: applications of checkInType 1 against all property
        // companies.
        assertEquals(slices(server.select("checkInApplications", map("checkInType", "1", "status", "0")).size(),
                server.collection("propertyCompanies").size()), slices((PieChart) findById(R.id.pie_chart)));
    }

    /** Staff attendance of a company picked by name: on duty and left, counted from its staff records. */
    @Test
    public void staffAttendanceOfAPickedCompany() {
        openMeTab("13800000001");
        clickEntry("大数据分析");
        clickText("系统监控");
        clickText("工作人员考勤");
        assertTrue(topFragment() instanceof SystemWorkFragment);
        type(R.id.tv_search, "阳光");
        AutoCompleteTextView search = (AutoCompleteTextView) findById(R.id.tv_search);
        assertEquals("阳光物业服务中心", String.valueOf(search.getAdapter().getItem(0)));
        // Calls the listener directly with a null parent and view, so the app must take the choice
        // from the position or the adapter.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);   // the suggestion tapped
        idle();
        Map<String, Float> expected = new LinkedHashMap<>();
        // The picked company is tied to deptId 101 here; staff status 0 counts as on duty and 1 as
        // having left.
        expected.put("在岗人数", (float) server.select("staff", map("deptId", "101", "status", "0")).size());
        expected.put("离职人数", (float) server.select("staff", map("deptId", "101", "status", "1")).size());
        assertEquals(expected, bars((BarChart) findById(R.id.bar_chart)));
    }

    // ------------------------------------------------------------------ helpers

    /** x-axis label -> bar height of the chart's data set. */
    private static Map<String, Float> bars(BarChart chart) {
        Map<String, Float> out = new LinkedHashMap<>();
        // Only data set 0 is read. Two entries that format to the same label collapse into one
        // key, and the later height wins.
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            out.put(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), null), e.getY());
        }
        return out;
    }

    /** Height in pixels of each bar as the chart draws it: the longest vertical run of the bar's colour. */
    private static int[] drawnBars(BarChart chart) {
        // Draws at the laid-out size; a chart not yet laid out has width 0, and createBitmap
        // throws on that.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        int[] heights = new int[set.getEntryCount()];
        for (int i = 0; i < heights.length; i++) {
            // Every column is scanned top to bottom for bar i's colour. The run resets on any
            // other pixel, so the longest run over all columns is the bar's height. getColor(i)
            // wraps around the colour list, so bars that share a colour report the same height.
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0, run = 0; y < bitmap.getHeight(); y++) {
                    run = bitmap.getPixel(x, y) == set.getColor(i) ? run + 1 : 0;
                    heights[i] = Math.max(heights[i], run);
                }
            }
        }
        return heights;
    }

    /**
     * Labels are in the pie chart's order, giving the expected side of the slice comparison.
     */
    private static Map<String, Float> slices(float notSettled, float settled) {
        Map<String, Float> m = new LinkedHashMap<>();
        m.put("未入住数量", notSettled);
        m.put("已入住数量", settled);
        return m;
    }

    private static Map<String, Float> slices(Chart<?> chart) {
        Map<String, Float> out = new LinkedHashMap<>();
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            // The cast holds only for pie data; a bar chart's entries would throw
            // ClassCastException.
            PieEntry e = (PieEntry) set.getEntryForIndex(i);
            out.put(e.getLabel(), e.getValue());
        }
        return out;
    }

    /**
     * Reads keys and values in pairs, with each value passed through String.valueOf, so V is
     * always String at run time (null becomes "null"). An odd-length array throws on the last key.
     */
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) String.valueOf(kv[i + 1]));
        }
        return m;
    }
}
