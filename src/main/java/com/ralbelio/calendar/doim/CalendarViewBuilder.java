package com.ralbelio.calendar.doim;

import android.content.Context;

import com.ralbelio.calendar.widget.CalendarView;

import java.util.ArrayList;

/**
 * 造出一组供 ViewPager 循环使用的月历 View（CustomViewPagerAdapter 按页码取模复用它们）。
 */
public class CalendarViewBuilder {

    /**
     * @param context  创建 View 用的 Context
     * @param count    View 个数；ViewPager 同时保留 3 页，所以至少要 3 个
     * @param callBack 翻月、点日期的回调
     * @param signList 已签到的日期（"yyyy-MM-dd"，后面可带时间），各个 View 共用这一个列表
     * @param resContext 取尺寸、颜色用的 Context（调用方传入的仍是同一个页面 Context）
     */
    public CalendarView[] createMassCalendarViews(Context context, int count, CalendarView.CallBack callBack,
                                                  ArrayList<String> signList, Context resContext) {
        CalendarView[] views = new CalendarView[count];
        for (int i = 0; i < count; i++) {
            views[i] = new CalendarView(context, resContext, callBack, signList);
        }
        return views;
    }
}
