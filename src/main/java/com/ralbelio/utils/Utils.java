/*
 * Static helpers with no shared fields: reflective resource-id lookups, request URL building, text
 * checks and transposition, date parsing and labels, bitmap downscaling and watermarking, and JSON
 * wrapping. The date helpers chain together: getShopListHeader calls isThisYear and isThisMonth,
 * which parse the input with the given pattern and compare it to the current clock, then getTime
 * reformats it. wrap and toJSONArray call each other, so nested arrays and collections convert
 * recursively. The date helpers create a new SimpleDateFormat on each call.
 */
package com.ralbelio.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.ralbelio.property.R;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Reads the static field named imageName on R.drawable by reflection. A missing name or an
     * access failure prints the trace and returns -1.
     */
    public static synchronized int getImageResourceID(String imageName) {
        int id = -1;
        try {
            Field field = R.drawable.class.getDeclaredField(imageName);
            id = field.getInt(null);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return id;

    }

    /**
     * Builds the update-check request from a fixed path with packageName as its only parameter.
     */
    public static String genUpdateReqUrl(String packageNames, int versionCode) {
            HashMap<String, String> params = new HashMap<>();
            params.put("packageName", packageNames);
            return generatReqUrl("base/apk/apkManage/checkUpApk.htm", params);
    }

    public static String generatReqUrl(String url, Map<String, String> params) {
        if (url == null) {
            return null;
        }
        // Each entry is appended straight after url as key=value&, so the result always ends with
        // &. With several entries, their order follows the map's iteration order.
        StringBuilder urlBuilder = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.append(entry.getKey());
            urlBuilder.append("=");
            urlBuilder.append(entry.getValue());
            urlBuilder.append("&");
        }
        return urlBuilder.toString();
    }

    public static Boolean isChinese(String text) {
        Boolean result = Boolean.TRUE;

        if (!TextUtils.isEmpty(text)) {
            int lengh = text.length();
            for (int i = 0; i < lengh; i++) {
                String str = text.substring(i, i + 1);
                if (!(str.matches("[\u0391-\uFFE5]"))) {
                    result = Boolean.FALSE;
                }
            }
        }
        return result;
    }

    /**
     * Reads a static int field of class c by name. Any failure prints the trace and returns -1.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns true only when some running process named exactly packageName has foreground
     * importance. An empty process list returns false.
     */
    public static boolean isTopActivity(String packageName, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo app : appProcesses) {
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && app.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从文件中读出的图片文件的大小，根据实际需要对文件进行缩放
     *
     * @param destFile
     */
    public static final Bitmap lessenUriImage(String destFile) {
        // The first pass decodes only the bounds, so outHeight is known without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 这个参数设置为true才有效，就是是否只解析出outWidth,outHeight
        BitmapFactory.decodeFile(destFile, options);
        options.inJustDecodeBounds = false;
        // Aims for a height near 320 pixels: a 1280-pixel height gives scale 4, while 300 gives 0,
        // which is raised to 1.
        int scale = (int) (options.outHeight / (float) 320);
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;
        // The second pass decodes the downsampled pixels; an unreadable file yields null.
        Bitmap bitmap = BitmapFactory.decodeFile(destFile, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        System.out.println(w + " " + h);
        return bitmap;
    }

    /**
     * Parses time with firstFormat, then formats and reparses it with format, which drops any
     * fields format lacks. With yyyy-MM, the result is the first of that month at midnight in the
     * default time zone, in milliseconds.
     */
    @SuppressLint("SimpleDateFormat")
    public static final long getMonthTime(String time,String firstFormat,String format)throws ParseException{
        Date date=new SimpleDateFormat(firstFormat).parse(time);
        SimpleDateFormat formatter=new SimpleDateFormat(format);
        String dateString=formatter.format(date);
        return formatter.parse(dateString).getTime();
    }

    /**
     * Chooses the label: 本月 for the current month, the month alone (M月) for other months of this
     * year, and year plus month (yyyy年M月) otherwise.
     */
    public static String getShopListHeader(String time,String format) throws ParseException {
        String headerText;
        if (isThisYear(time,format)) {//今年
            if (isThisMonth(time,format)) {//本月
                headerText = "本月";
            } else {
                headerText = getTime(time,format,"M月");
            }
        } else {
            headerText = getTime(time,format,"yyyy年M月");
        }
        System.out.println("headerText="+headerText);
        return headerText;
    }

    /**
     * Transposes text so that line i becomes column i, padding short lines with spaces and ending
     * each output row with a newline. For example, "ab\nc" has width 2 and becomes "ac\nb \n".
     */
    public static String getTextHtoV(String text) {
        char[][] chars = null;
        int maxLength = 0;
        String[] readlines = text.split("\n");
        chars = new char[readlines.length][];
        for (int i = 0; i < readlines.length; i++) {
            int length = readlines[i].length();
            if (maxLength < length) {
                maxLength = length;
            }
            chars[i] = readlines[i].toCharArray();
        }
        String temp = "";
        for (int j = 0; j < maxLength; j++) {
            for (int i = 0; i < chars.length; i++) {
                if (j < chars[i].length) {
                    temp += chars[i][j];
                }
                else {
                    temp += " ";
                }
            }
            temp += "\n";
        }
        return temp;

    }
    /**
     * 是否是今年
     *
     * @param date
     * @return
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isThisYear(String date,String format) throws ParseException {
    	// Compares against the current year in the default time zone; a date that fails to parse
    	// throws ParseException.
    	Calendar c = Calendar.getInstance();
    	c.setTimeZone(TimeZone.getDefault());
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date parsedDate = sdf.parse(date);
        // 已经从1900年开始计算
        return (parsedDate.getYear() == year - 1900);
    }
    /**
     * 是否是本月
     *
     * @param date
     * @return
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isThisMonth(String date,String format) throws ParseException {
        // Checking the year first makes the same month of another year return false.
        if (!isThisYear(date,format)) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        c.setTimeInMillis(System.currentTimeMillis());
        int month = c.get(Calendar.MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date parsedDate = sdf.parse(date);
        // Date.getMonth and Calendar.MONTH are both zero-based, so they compare directly.
        return (parsedDate.getMonth() == month);
    }

    public static boolean isBlank(String input) {
        return input == null || input.trim().length() == 0;
    }
 //按照前面的 格式转化为后面的
    @SuppressLint("SimpleDateFormat")
    public static String getTime(String date, String format, String target) throws ParseException {
        // A null or whitespace-only argument returns "" before any parsing happens.
        if (isBlank(date) || isBlank(format) || isBlank(target)) return "";
        Date d = new SimpleDateFormat(format).parse(date);
        return new SimpleDateFormat(target).format(d);
    }


    /**
     * @param src 传进来的图片
     * @param text 水印文字
     * @return
     */
    public static Bitmap createWatermark(Bitmap src, String text,Context context) {
        // Draws on a mutable ARGB_8888 copy, leaving src untouched.
        Bitmap bmp = src.copy(Bitmap.Config.ARGB_8888, true);
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Canvas canvas = new Canvas(bmp);


        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG); //加入抗锯齿 和关键转换 flag
        // A size of 10 scaled by screen density, for example 20 pixels at density 2.
        p.setTextSize( 10 * context.getResources().getDisplayMetrics().density );


        //设置粗体
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setColor(Color.YELLOW);
        p.setShadowLayer(3, 1, 1, context.getResources().getColor(android.R.color.background_dark));
        // The baseline sits 10 pixels from the left, at three quarters of the height.
        canvas.drawText(text, 10, (float) (h * 0.75), p);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();


        return bmp;
    }
    /**
     * @param src 传进来的图片
     * @param texts 水印文字
     * @return
     */
    public static Bitmap createWatermark(Bitmap src, String[] texts,Context context)  {
        // Copies to a mutable RGB_565 bitmap and then recycles src, so callers must not use src
        // after this call.
        Bitmap bmp = src.copy(Bitmap.Config.RGB_565, true);
        src.recycle();
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Canvas canvas = new Canvas(bmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG); //加入抗锯齿 和关键转换 flag
        //设置大小
        float density = context.getResources().getDisplayMetrics().density;
        float tsize = 20 * density;
        p.setTextSize(tsize);
        //设置粗体
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setColor(Color.YELLOW);
        p.setShadowLayer(3, 1, 1, context.getResources().getColor(android.R.color.background_dark));
        for (int i = 0; i < texts.length; i++) {
            // texts[0] is the bottom line, 5 pixels above the edge, and each later entry rises by
            // one text size. At density 2 (size 40) and height 800, the baselines are 795, 755 and
            // 715.
            canvas.drawText(texts[i], 10, h - tsize * i - 5, p);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmp;
    }
    /**
     * Wraps a value so it can be stored in a JSON structure.
     *
     * @param value
     *            any value.
     * @return the wrapped value, or null if it cannot be wrapped.
     */
    public static Object wrap(Object value) {
        // Checks run in order: null becomes JSONObject.NULL, existing JSON values pass through,
        // then collections, arrays, maps, boxed primitives and strings are handled.
        if(value==null){
            return JSONObject.NULL;
        }
        if(value instanceof JSONArray||value instanceof JSONObject)
        {
            return value;
        }
        if(value.equals(JSONObject.NULL))
        {
            return value;
        }
        // Any exception thrown during conversion returns null, the same result as an unsupported
        // type.
        try {
            if (value instanceof Collection) {
                return new JSONArray((Collection) value);
            } else if (value.getClass().isArray()) {
                return toJSONArray(value);
            } else if (value instanceof Map) {
                return new JSONObject((Map) value);
            } else if (value instanceof Boolean
                    || value instanceof Byte
                    || value instanceof Character
                    || value instanceof Double
                    || value instanceof Float
                    || value instanceof Integer
                    || value instanceof Long
                    || value instanceof Short
                    || value instanceof String) {
                return value;
            } else if (value.getClass().getPackage().getName().startsWith("java.")) {
                return value.toString();
            }else{
                return null;
            }
        } catch (Exception exception) {
            return null;
        }}
    /**
     * Accepts any array, primitive arrays included, through reflection, and passes each element
     * through wrap so nested arrays convert recursively. A non-array throws JSONException.
     */
    public static JSONArray toJSONArray(Object array) throws JSONException {
        JSONArray result = new JSONArray();
        if (!array.getClass().isArray()) {
            throw new JSONException("Not a primitive array: " + array.getClass());
        }
        final int length = Array.getLength(array);
        for (int i = 0; i < length; ++i) {
            result.put(wrap(Array.get(array, i)));
        }
        return result;
    }

}
