// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: with no IM service there are no
// conversations, so the list shows only that.
package com.yuntongxun.ecdemo.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConversationListFragment extends TabFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无会话");
        return empty;
    }
}
