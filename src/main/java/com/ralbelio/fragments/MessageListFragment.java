/*
 * Inflates the message list layout and keeps its RecyclerView; the header, content and listener
 * hooks do nothing.
 */
package com.ralbelio.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

/**
 * @Description描述：消息列表
 */
public class MessageListFragment extends BaseFragment {


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_message_list, null);
    }

    @Override
    public void findViews() {
        // The cast requires message_list_view in fg_message_list to be a RecyclerView.
        mListView = (RecyclerView) contentView.findViewById(R.id.message_list_view);
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void initContent() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 列表视图
     */
    private RecyclerView mListView;

}
