/*
 * Makes the Activity's status bar see-through so the layout draws beneath it. Lollipop and later
 * get a fully transparent bar color; KitKat gets the system's translucent bar; older versions are
 * left unchanged.
 */
package com.ralbelio.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏透明，页面内容延伸到状态栏下
 */
public class TransluteStatuBarUtil {

    private TransluteStatuBarUtil() {
    }

    /**
     * @param darkFont true时状态栏图标和文字为深色（6.0及以上），用于浅色标题栏
     */
    public static void transparentStatusBar(Activity activity, boolean darkFont) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor has no visible effect while the translucent flag is set, and it
            // also needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is added below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
