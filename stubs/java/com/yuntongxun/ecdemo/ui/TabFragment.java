// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: the support Fragment base of the IM tabs.
package com.yuntongxun.ecdemo.ui;

import android.support.v4.app.Fragment;

public abstract class TabFragment extends Fragment {
}
