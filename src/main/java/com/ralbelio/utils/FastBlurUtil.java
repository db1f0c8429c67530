/*
 * GetUrlBitmap downloads an image with HttpURLConnection, shrinks it by an integer ratio, and
 * blurs the smaller copy with sliding-window box passes at a fixed radius. Shrinking first cuts
 * the pixel work and widens the blur compared with the original image. loadBitmap and the blur
 * helpers share no state. doBlur swaps between two int buffers, so after each horizontal and
 * vertical pair the result is back in pix.
 */
package com.ralbelio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ralbelio.base.utils.Const;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片的模糊背景：下载、按比例缩小、再做模糊。
 */
public class FastBlurUtil {
    private static final String TAG = "FastBlurUtil";
    /**
     * A radius of 8 averages a window of 17 pixels along each line.
     */
    private static final int BLUR_RADIUS = 8;

    /**
     * 须在非主线程调用。
     *
     * @param urlStr     图片地址
     * @param scaleRatio 缩小倍数（宽高各除以它），小于 1 时按 1
     * @return 模糊后的图；下载或解码失败时为 null
     */
    public static Bitmap GetUrlBitmap(String urlStr, int scaleRatio) {
        Bitmap origin = loadBitmap(urlStr);
        if (origin == null) {
            return null;
        }
        // Example: an 800×600 image with ratio 4 becomes 200×150. The max(1, …) calls keep at
        // least one pixel for tiny images or a zero ratio.
        int ratio = Math.max(1, scaleRatio);
        int width = Math.max(1, origin.getWidth() / ratio);
        int height = Math.max(1, origin.getHeight() / ratio);
        // filter=false scales with nearest-neighbour sampling, and the blur smooths the result
        // afterwards.
        Bitmap scaled = Bitmap.createScaledBitmap(origin, width, height, false);
        return doBlur(scaled, BLUR_RADIUS);
    }

    private static Bitmap loadBitmap(String urlStr) {
        if (urlStr == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setConnectTimeout(Const.HTTP_RQUEST_TIMEOUT);
            conn.setReadTimeout(Const.HTTP_RQUEST_TIMEOUT);
            conn.setDoInput(true);
            conn.connect();
            // Any status other than 200 gives null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and GetUrlBitmap passes
                // that on as null.
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "load " + urlStr + " failed", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 盒式模糊（横、竖各两遍，近似高斯），返回新的可变位图。
     */
    private static Bitmap doBlur(Bitmap source, int radius) {
        // The ARGB_8888 mutable copy allows setPixels and leaves the scaled source unchanged.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pix into tmp, then columns from tmp back into pix.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一维滑动窗口平均，horizontal 为 true 时沿行，否则沿列；边缘像素向外延伸。
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // div is the window length, for example 17 for r = 8.
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, rr = 0, g = 0, b = 0;
            // The first window is centred on index 0. Positions -r..-1 clamp to 0, so the edge
            // pixel counts r+1 times.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                // The unsigned shift keeps alpha in 0–255. A signed shift would give negative sums
                // for opaque pixels.
                a += p >>> 24;
                rr += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Each channel is its window sum divided by div, with integer division. For
                // example, a red sum of 2000 over 17 gives 117.
                out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((rr / div) << 16) | ((g / div) << 8) | (b / div);
                // The window slides by one: the pixel at i-r leaves and the pixel at i+r+1 enters.
                // Both are clamped, so the last pixel repeats past the far edge.
                int pOut = in[index(line, clamp(i - r, len), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                rr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
