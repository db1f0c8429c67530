package com.ralbelio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String helpers: money formats, mobile number check, date conversions and sized spans.
 */
public class StringUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Amount with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String chargeFormat(double charge) {
        return String.format(Locale.US, "%.2f", charge);
    }

    /**
     * Amount with two decimals, e.g. 3.456f gives "3.46".
     */
    public static String floatTotwo(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * A null or empty amount reads as "0", so it can be parsed as a number.
     */
    public static String isNull(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * The number in value, or defaultValue when it is empty or not a number.
     */
    public static float convertToFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * The time in milliseconds of date written in pattern; 0 when it cannot be read.
     */
    public static long DataToCurrentTimeMillis(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A time given as seconds (10 digits) or milliseconds (13 digits) since 1970, written as
     * "yyyy-MM-dd HH:mm:ss"; any other text is returned as it is.
     */
    public static String formateDateString(String time) {
        if (time == null || !time.matches("\\d{10}|\\d{13}")) {
            return time;
        }
        long millis = Long.parseLong(time);
        if (time.length() == 10) {
            millis *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * text URL-encoded as UTF-8, for a query parameter.
     */
    public static String StringtoUtf(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The items joined with commas, e.g. [a, b] gives "a,b".
     */
    public static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * text with each range [start_pos, end_pos) drawn at its size_sp (a size in px).
     */
    public static SpannableString genMultiSizeSpanable(List<Map<String, Object>> spans, String text) {
        SpannableString spannable = new SpannableString(text);
        for (Map<String, Object> span : spans) {
            int size = (Integer) span.get("size_sp");
            int start = (Integer) span.get("start_pos");
            int end = (Integer) span.get("end_pos");
            spannable.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Loads the image at url; must run off the main thread. Null when it cannot be loaded.
     */
    public static Bitmap getBitmap(Context context, String url) {
        try {
            return Glide.with(context.getApplicationContext()).load(url).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
