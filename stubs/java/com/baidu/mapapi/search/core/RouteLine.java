// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: a planned route.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    RouteNode mStarting;
    RouteNode mTerminal;
    List<T> mSteps = new ArrayList<T>();

    public RouteNode getStarting() {
        return mStarting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    public List<T> getAllStep() {
        return mSteps;
    }

    public void setStarting(RouteNode starting) {
        mStarting = starting;
    }

    public void setTerminal(RouteNode terminal) {
        mTerminal = terminal;
    }

    public void setSteps(List<T> steps) {
        mSteps = steps;
    }
}
