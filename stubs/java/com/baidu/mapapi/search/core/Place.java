// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: the places its searches
// answer from. A short seeded table around the fixed position LocationClient reports by default (30.2741, 120.1551,
// 杭州市), and the located place itself, built from the system properties stub.location.lat / .lng / .addr / .city /
// .province / .district / .street (default 杭州市西湖区文三路, 浙江省 / 西湖区 / 文三路).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Place {
    // uid, name, province, city, district, street, address, latitude, longitude
    private static final String[][] SEEDED = {
            {"pl01", "文三路社区服务中心", "浙江省", "杭州市", "西湖区", "文三路", "杭州市西湖区文三路18号", "30.2748", "120.1560"},
            {"pl02", "邻家生活超市(文三路店)", "浙江省", "杭州市", "西湖区", "文三路", "杭州市西湖区文三路36号", "30.2736", "120.1542"},
            {"pl03", "文三路公交站", "浙江省", "杭州市", "西湖区", "文三路", "杭州市西湖区文三路与学院路交叉口", "30.2744", "120.1571"},
            {"pl04", "物华科技有限公司", "浙江省", "杭州市", "西湖区", "学院路", "杭州市西湖区学院路77号", "30.2730", "120.1563"},
            {"pl05", "惠民银行文三路支行", "浙江省", "杭州市", "西湖区", "文三路", "杭州市西湖区文三路52号", "30.2733", "120.1525"},
            {"pl06", "学院路停车场", "浙江省", "杭州市", "西湖区", "学院路", "杭州市西湖区学院路12号", "30.2760", "120.1575"},
            {"pl07", "文新社区卫生服务站", "浙江省", "杭州市", "西湖区", "教工路", "杭州市西湖区教工路31号", "30.2772", "120.1530"},
            {"pl08", "好邻居超市(教工路店)", "浙江省", "杭州市", "西湖区", "教工路", "杭州市西湖区教工路88号", "30.2790", "120.1500"},
            {"pl09", "城北文化广场", "浙江省", "杭州市", "拱墅区", "环城北路", "杭州市拱墅区环城北路100号", "30.2800", "120.1650"},
            {"pl10", "江南时代超市", "浙江省", "杭州市", "滨江区", "江南大道", "杭州市滨江区江南大道100号", "30.2090", "120.2100"},
            {"pl11", "香洲时代超市", "广东省", "珠海市", "香洲区", "莲花路", "珠海市香洲区莲花路20号", "22.2710", "113.5770"},
    };

    public final PoiInfo mPoi = new PoiInfo();
    public final String mProvince;
    public final String mDistrict;
    public final String mStreet;

    private Place(String uid, String name, String province, String city, String district, String street,
                  String address, LatLng location) {
        mPoi.uid = uid;
        mPoi.name = name;
        mPoi.city = city;
        mPoi.address = address;
        mPoi.location = location;
        mProvince = province;
        mDistrict = district;
        mStreet = street;
    }

    public static List<Place> all() {
        List<Place> places = new ArrayList<Place>();
        String address = System.getProperty("stub.location.addr", "杭州市西湖区文三路");
        places.add(new Place("located", address, System.getProperty("stub.location.province", "浙江省"),
                System.getProperty("stub.location.city", "杭州市"), System.getProperty("stub.location.district", "西湖区"),
                System.getProperty("stub.location.street", "文三路"), address,
                new LatLng(Double.parseDouble(System.getProperty("stub.location.lat", "30.2741")),
                        Double.parseDouble(System.getProperty("stub.location.lng", "120.1551")))));
        for (String[] row : SEEDED) {
            places.add(new Place(row[0], row[1], row[2], row[3], row[4], row[5], row[6],
                    new LatLng(Double.parseDouble(row[7]), Double.parseDouble(row[8]))));
        }
        return places;
    }

    /** All places, the nearest to point first. */
    public static List<Place> nearestFirst(final LatLng point) {
        List<Place> places = all();
        Collections.sort(places, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(a.mPoi.location, point), distance(b.mPoi.location, point));
            }
        });
        return places;
    }

    /** Metres between two points (haversine). */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
