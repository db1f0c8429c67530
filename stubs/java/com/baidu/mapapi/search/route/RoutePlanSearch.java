// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: there is no road data here, so a
// driving search answers, on the main looper, one route computed locally: a straight line from the start to the end in two steps
// (start to midpoint, midpoint to end).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        LatLng from = option.mFrom == null ? null : option.mFrom.mLocation;
        LatLng to = option.mTo == null ? null : option.mTo.mLocation;
        if (from == null || to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LatLng middle = new LatLng((from.latitude + to.latitude) / 2, (from.longitude + to.longitude) / 2);
            List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
            for (LatLng[] part : new LatLng[][]{{from, middle}, {middle, to}}) {
                DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
                step.setWayPoints(new ArrayList<LatLng>(Arrays.asList(part)));
                steps.add(step);
            }
            DrivingRouteLine line = new DrivingRouteLine();
            RouteNode starting = new RouteNode();
            starting.setLocation(from);
            RouteNode terminal = new RouteNode();
            terminal.setLocation(to);
            line.setStarting(starting);
            line.setTerminal(terminal);
            line.setSteps(steps);
            result.mRouteLines.add(line);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** 释放：此后不再回调监听 */
    public void destroy() {
        mListener = null;
    }
}
