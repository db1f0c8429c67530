/*
 * Opens two city-service maps as a visitor and checks them against server collections and the
 * map's overlay list. The checks cover marker count and placement near the fixed own position, the
 * texts of the info window, the route polyline, name-search suggestions, results and toasts, and
 * gateway signing. Helpers reach the map view, filter markers out of the overlays, and find a
 * marker by its latitude.
 */
package com.ralbelio.property;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.ralbelio.fragments.MicrobusFragment;
import com.ralbelio.fragments.PublicBikeFragment;
import com.ralbelio.fragments.SearchMapBarFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The smart traffic map (public bikes, microbuses / charge piles) against the stand-in traffic gateway. */
@Config(qualifiers = "w360dp-h800dp")
public class TrafficTest extends AppTestBase {

    /** One marker per bike station near the own location; a marker's window shows its counts; "go" draws a route; a place found by name is marked. */
    @Test
    public void publicBikesShowStationsOnTheMap() {
        openCityService("公共自行车");
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof PublicBikeFragment);
        BaiduMap map = map();
        // Markers are added after the data arrives, so the count is awaited rather than read once.
        assertTrue(waitFor(() -> markers(map).size() == server.collection("bikeStations").size()));
        LatLng me = new LatLng(map.getLocationData().latitude, map.getLocationData().longitude);
        // 30.2741 / 120.1551 is the default fix LocationClient reports, so the app must have
        // passed that fix on to setMyLocationData.
        assertEquals(30.2741, me.latitude, 1e-6);
        assertEquals(120.1551, me.longitude, 1e-6);
        for (Marker m : markers(map)) {
            // Each station must lie within 0.01 degrees on both axes; for example, 30.2800 against
            // 30.2741 differs by 0.0059 and passes.
            assertTrue(m.getPosition().toString(), Math.abs(m.getPosition().latitude - me.latitude) < 0.01
                    && Math.abs(m.getPosition().longitude - me.longitude) < 0.01);
        }

        Map<String, Object> station = server.find("bikeStations", "id", "B002");
        // Markers carry no ids, so the station is matched by latitude, which is stored as a
        // string.
        Marker marker = markerAt(map, Double.parseDouble((String) station.get("lat")));
        // The tap goes straight to the registered listener, and idle() lets the info window come
        // up.
        map.getOnMarkerClickListener().onMarkerClick(marker);
        idle();
        assertTrue(visibleTexts().toString(), visibleTexts().containsAll(Arrays.asList(
                (String) station.get("name"), (String) station.get("address"), "25", "15")));

        findById(R.id.go_btn).performClick();
        idle();
        Polyline route = null;
        // Keeps the last Polyline in add order, so the newest route wins; with none, route stays
        // null and getPoints throws.
        for (Overlay o : map.getOverlays()) {
            route = o instanceof Polyline ? (Polyline) o : route;
        }
        List<LatLng> points = route.getPoints();
        // Only the latitude of the start and the longitude of the end are compared, to 1e-9.
        assertEquals(me.latitude, points.get(0).latitude, 1e-9);
        assertEquals(marker.getPosition().longitude, points.get(points.size() - 1).longitude, 1e-9);

        type(R.id.etSearch, "文三");                          // typed on: the places found so far are suggested
        type(R.id.etSearch, "文三路");
        List<String> texts = visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("文三路社区服务中心", "文三路公交站")));
        // A count of exactly 1 shows that typing again replaces the earlier suggestions instead of
        // adding to them.
        assertEquals(1, Collections.frequency(texts, "文三路公交站"));
        clickText("文三路公交站");
        // Picking a suggestion adds a marker titled "search" at the place's latitude.
        assertEquals("search", markerAt(map, 30.2744).getTitle());

        type(R.id.etSearch, "超市");                          // 搜索: the places found in the city are marked
        findById(R.id.btnSearch).performClick();
        idle();
        List<Double> found = new ArrayList<>();
        for (Marker m : markers(map)) {
            if ("search".equals(m.getTitle())) {
                found.add(m.getPosition().latitude);
            }
        }
        // The list is in overlay add order, so the order of the results matters here.
        assertEquals(Arrays.asList(30.2736, 30.2790, 30.2090), found);
        type(R.id.etSearch, "火星");
        findById(R.id.btnSearch).performClick();
        idle();
        assertEquals("没有搜索到相关数据", ShadowToast.getTextOfLatestToast());
        type(R.id.etSearch, "");
        // No idle() before the read, so this toast must appear during the click itself.
        findById(R.id.btnSearch).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    /** A charge station found by name on the search page is selected on the microbus map (its window and chargers). */
    @Test
    public void searchedStationIsSelectedOnTheMap() {
        openCityService("微型巴士");
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof MicrobusFragment);
        assertTrue(waitFor(() -> markers(map()).size() == server.collection("microbusStations").size()));
        search("莲花");
        assertTrue(visibleTexts().toString(), visibleTexts().contains("莲花路充电站"));
        clickText("莲花路充电站");
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof MicrobusFragment);
        assertTrue(visibleTexts().toString(), visibleTexts().containsAll(Arrays.asList(
                "莲花路充电站", "珠海市香洲区莲花路88号", "3个", "1号桩", "380V", "1.20/元")));
        // each gateway call is signed with the secret, which itself is not sent
        assertTrue(server.log().stream().noneMatch(call -> call.path.endsWith("/deal.do") && call.params.containsKey("key")));
    }

    /** The gateway refuses a request whose signature no stored secret gives; the search page reports no data. */
    @Test
    public void wrongSignatureIsRefused() {
        // Replaces the sample secret wherever it is stored, so no stored secret matches the
        // signature the app sends.
        for (Map<String, Object> app : server.collection("trafficApps")) {
            if ("YOUR_APP_KEY".equals(app.get("secret"))) {
                app.put("secret", "ROTATED_SECRET");
            }
        }
        openCityService("微型巴士");
        search("莲花");
        assertEquals("没有搜索到相关数据", ShadowToast.getTextOfLatestToast());
        assertFalse(visibleTexts().contains("莲花路充电站"));
    }

    private void openCityService(String name) {
        launchAsVisitor();
        findById(R.id.iv_close).performClick();             // the new-user gift dialog
        controller.windowFocusChanged(true);                // back to the main window, as the window manager gives it
        clickText("更多");
        ListView list = (ListView) findById(R.id.lv_navigation_more);
        // ListView creates views only for visible rows, so the list is moved to its end before the
        // entry is clicked.
        list.setSelection(list.getCount() - 1);
        idle();
        clickText(name);
    }

    private void search(String name) {
        clickText("搜索");
        assertTrue(String.valueOf(topFragment()), topFragment() instanceof SearchMapBarFragment);
        // The query is submitted through the IME search action on the next line, not through a
        // button.
        type(R.id.et_input, name);
        ((TextView) findById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private BaiduMap map() {
        return ((MapView) findById(R.id.bmapView)).getMap();
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    /**
     * Needs a match within 1e-9 degrees, and the first marker in add order wins; the
     * AssertionError names the latitude that was missed.
     */
    private static Marker markerAt(BaiduMap map, double lat) {
        for (Marker m : markers(map)) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-9) {
                return m;
            }
        }
        throw new AssertionError("no marker at " + lat);
    }
}
