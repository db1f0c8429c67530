/*
 * Lazy singleton that builds Fragments by reflection through their no-argument constructor. The
 * string overload joins the package and simple name, resolves the class, and delegates to the
 * Class overload. Any failure gives null instead of an exception.
 */
package com.ralbelio.base;

import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * 通过反射创建Fragment，创建失败时返回null
 */
public class FragmentFactory {
    private static final String TAG = "FragmentFactory";
    private static FragmentFactory mInstance;

    private FragmentFactory() {
    }

    public static synchronized FragmentFactory getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentFactory();
        }
        return mInstance;
    }

    public Fragment createFragment(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            // An abstract class, a missing public no-argument constructor, or a class that is not
            // a Fragment all land in the catch and give null.
            return (Fragment) clazz.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "createFragment fail: " + clazz.getName(), e);
            return null;
        }
    }

    /**
     * @param packageName 包名，如 com.ralbelio.fragments.nearby
     * @param simpleName  类名，如 TabRootShopFragment
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T createFragment(String packageName, String simpleName) {
        try {
            // The cast to T is unchecked, so a Fragment of another subtype passes here and fails
            // only where the caller uses it as T.
            return (T) createFragment(Class.forName(packageName + "." + simpleName));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "createFragment fail: " + packageName + "." + simpleName, e);
            return null;
        }
    }
}
