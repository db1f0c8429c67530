// Stand-in for xUtils 2 (com.lidroid.xutils), not served by Maven Central: the app declares no xUtils view-injection
// annotations, so there is nothing to inject.
package com.lidroid.xutils;

import android.view.View;

public class ViewUtils {
    public static void inject(Object handler, View view) {
    }
}
