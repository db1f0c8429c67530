/*
 * Maps a mobile number to a carrier name by number prefix. It strips non-digits and a leading 86,
 * and requires 11 digits starting with 1. It then checks the satellite prefix, then four-digit
 * prefixes across all carriers, then three-digit ones. The first match wins, so the order of the
 * checks decides overlaps.
 */
package com.ralbelio.utils;

/**
 * 按手机号号段判断运营商。
 */
public class PhoneAddressUtil {
    public static final String CHINA_MOBILE = "移动";
    public static final String CHINA_UNICOM = "联通";
    public static final String CHINA_TELECOM = "电信";
    public static final String CHINA_BROADNET = "广电";
    public static final String UNKNOWN = "未知";

    private static final String[] MOBILE_PREFIXES = {
            "134", "135", "136", "137", "138", "139", "147", "148", "150", "151", "152", "157", "158", "159",
            "165", "172", "178", "182", "183", "184", "187", "188", "195", "197", "198",
            "1703", "1705", "1706"};
    private static final String[] UNICOM_PREFIXES = {
            "130", "131", "132", "145", "146", "155", "156", "166", "167", "171", "175", "176", "185", "186", "196",
            "1704", "1707", "1708", "1709"};
    private static final String[] TELECOM_PREFIXES = {
            "133", "149", "153", "162", "173", "174", "177", "180", "181", "189", "190", "191", "193", "199",
            "1700", "1701", "1702"};
    private static final String[] BROADNET_PREFIXES = {"192"};

    /**
     * @param phoneNo 11 位手机号，可带 +86/86 前缀、空格或横线
     * @return "移动"、"联通"、"电信"、"广电"，号段不认识时为 "未知"
     */
    public static String execute(String phoneNo) {
        if (phoneNo == null) {
            return UNKNOWN;
        }
        // Example: "+86 138-1234-5678" becomes "8613812345678" (13 digits); the 86 is removed, and
        // the 138 prefix yields mobile.
        String number = phoneNo.replaceAll("[^0-9]", "");
        // Only a 13-digit string loses its 86; a 15-digit "0086..." form stays too long and
        // returns unknown.
        if (number.length() == 13 && number.startsWith("86")) {
            number = number.substring(2);
        }
        if (number.length() != 11 || number.charAt(0) != '1') {
            return UNKNOWN;
        }
        // 1349 是电信的卫星电话号段，须先于移动的 134 判断
        if (number.startsWith("1349")) {
            return CHINA_TELECOM;
        }
        // 170 的虚拟运营商号段按 4 位区分，先查 4 位再查 3 位
        if (matches(number, MOBILE_PREFIXES, 4)) {
            return CHINA_MOBILE;
        }
        if (matches(number, UNICOM_PREFIXES, 4)) {
            return CHINA_UNICOM;
        }
        if (matches(number, TELECOM_PREFIXES, 4)) {
            return CHINA_TELECOM;
        }
        if (matches(number, MOBILE_PREFIXES, 3)) {
            return CHINA_MOBILE;
        }
        if (matches(number, UNICOM_PREFIXES, 3)) {
            return CHINA_UNICOM;
        }
        if (matches(number, TELECOM_PREFIXES, 3)) {
            return CHINA_TELECOM;
        }
        if (matches(number, BROADNET_PREFIXES, 3)) {
            return CHINA_BROADNET;
        }
        return UNKNOWN;
    }

    /**
     * A prefix counts only when its length equals the requested length, which splits each list
     * into a four-digit pass and a three-digit pass.
     */
    private static boolean matches(String number, String[] prefixes, int length) {
        for (String prefix : prefixes) {
            if (prefix.length() == length && number.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
