package com.ralbelio.property;

import android.support.v4.app.FragmentActivity;

/**
 * 应用内Activity的基类（MainActivity、OrderDetailActivity），页面都是加在其上的support Fragment；
 * 返回键由子类分发给栈顶的BaseFragment
 */
public class BaseFragmentActitity extends FragmentActivity {
}
