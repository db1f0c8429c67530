/*
 * Turns an Action into a fragment transaction on the given activity. parseAction checks, in order,
 * for non-null inputs, a type equal to Fragment, a FragmentActivity host, a class that
 * FragmentFactory can load and instantiate, and a container id it can resolve by resource name.
 * The first failing check ends the call with at most a log line and no change to the UI. Only
 * after all checks pass are the parameters copied into the arguments and the fragment added with
 * animations.
 */
package com.ralbelio.action;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.R;

import java.util.Map;

/**
 * 执行Action：类型为 "Fragment" 时创建页面，参数放入arguments，
 * 与BaseFragment.replaceChildContainer一样加（add）到容器上并加入回退栈。
 * homeEntry 为 true（菜单、列表打开的页面）时回退栈记录名为 "HomeFragment"，
 * popBackStack("HomeFragment", POP_BACK_STACK_INCLUSIVE) 连同其上的页面一并关闭，回到主页面；
 * 关闭后重放的页面（false）记录不具名，返回即回到主页面。
 * 其他类型（如 scan）由调用方自己处理，这里不做事。
 */
public class ActionParser {
    private static final String TAG = "ActionParser";
    public static final String TYPE_FRAGMENT = "Fragment";

    private static ActionParser mInstance;

    private ActionParser() {
    }

    /**
     * Lazy singleton guarded by synchronized. The parser holds no state, so one instance serves
     * every caller.
     */
    public static synchronized ActionParser getInstance() {
        if (mInstance == null) {
            mInstance = new ActionParser();
        }
        return mInstance;
    }

    public void parseAction(Activity activity, Action action, boolean homeEntry) {
        if (activity == null || action == null) {
            return;
        }
        // Because the constant comes first in equals, a null action type is also rejected without
        // throwing.
        if (!TYPE_FRAGMENT.equals(action.getmActionType())) {
            Log.i(TAG, "not a fragment action: " + action.getmActionType());
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            Log.e(TAG, "activity is not a FragmentActivity: " + activity);
            return;
        }
        Fragment fragment;
        try {
            // If the class loads but cannot be instantiated, or is not a Fragment, createFragment
            // returns null; the next check handles that.
            fragment = FragmentFactory.getInstance().createFragment(Class.forName(action.getFragmentName()));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "no such fragment: " + action.getFragmentName(), e);
            return;
        }
        if (fragment == null) {
            return;
        }
        // getIdentifier searches the id resources of the app's own package and returns 0 when the
        // name is not declared. For example, a contentName absent from R.id resolves to 0.
        int containerId = activity.getResources().getIdentifier(action.getContentName(), "id",
                activity.getPackageName());
        if (containerId == 0) {
            Log.e(TAG, "no such container id: " + action.getContentName());
            return;
        }

        // A fresh Bundle is set even when there are no parameters, so the new fragment's
        // getArguments is never null.
        Bundle bundle = new Bundle();
        Map<String, String> parameters = action.getmParameters();
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        fragment.setArguments(bundle);

        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out);
        // add leaves the page underneath in place, so closing this page shows that one again
        // without recreating it.
        transaction.add(containerId, fragment);
        transaction.addToBackStack(homeEntry ? "HomeFragment" : null);
        // Allowing state loss lets the commit go through after onSaveInstanceState instead of
        // throwing. The change may then be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}
