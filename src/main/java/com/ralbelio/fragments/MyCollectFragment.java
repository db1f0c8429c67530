/*
 * Loads the user's collected shops into a list, lets the user filter them by typed name, and opens
 * ShopFragment for the tapped shop's id. Both the full query and the name query store their result
 * in arrayList and pass it to initViews. initViews builds the adapter on first use and swaps its
 * data on later calls. A wait dialog shown in initContent is hidden by either callback of the
 * query.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelio.adapter.CollectAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.CollectBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.ShopMyCollectService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class MyCollectFragment extends BaseFragment {
    private ListView mListView;
    private TextView mEmptyView;
    CollectAdapter adapter;
    ArrayList<CollectBean> arrayList;
    private ListView mListView_name;
    private EditText mEditText;
    private CollectAdapter adapterName;

    private TextView mTvCacel;

    /**
     * On success the result replaces arrayList before the list is refreshed; on failure the server
     * message is shown and the current list is kept.
     */
    void quaryCollects() {
        RequestCenter.get().create(ShopMyCollectService.class).getData().enqueue(new BaseCallback<ArrayList<CollectBean>>() {
            @Override
            public void success(@NonNull ArrayList<CollectBean> data, @Nullable String msg) {
                hideWaitDialog();
                arrayList = data;
                initViews(arrayList);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<CollectBean> data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Same flow as quaryCollects, but the server filters by key. It is only called once the search
     * text has at least two characters.
     */
    void quaryCollectsByName(String key) {
        RequestCenter.get().create(ShopMyCollectService.class).getNameData(key).enqueue(new BaseCallback<ArrayList<CollectBean>>() {
            @Override
            public void success(@NonNull ArrayList<CollectBean> data, @Nullable String msg) {
                hideWaitDialog();
                arrayList = data;
                initViews(arrayList);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<CollectBean> data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * The item listener reads the arrayList field when tapped rather than capturing in_data. Since
     * both queries overwrite that field, a tap always maps to the list from the most recent
     * successful query.
     */
    void initViews(final ArrayList<CollectBean> in_data) {
        if (adapter == null) {
            adapter = new CollectAdapter(in_data, getContext());
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Fragment fragment = new ShopFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", arrayList.get(position).getShopId());
                    fragment.setArguments(bundle);
                    replaceChildContainer(fragment, new boolean[]{true});
                }
            });
        } else {
            // Later results reuse the same adapter and listener; the old entries are cleared
            // before the new list is set and redrawn.
            adapter.Cleardata();
            adapter.setList(in_data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new adapter on every call. Its click listener uses the captured in_data, not
     * arrayList.
     */
    void initNameViews(final ArrayList<CollectBean> in_data) {
        adapterName = new CollectAdapter(in_data, getContext());
        mListView_name.setAdapter(adapterName);
        mListView_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Fragment fragment = new ShopFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", in_data.get(position).getShopId());
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_collect, null);
    }


    @Override
    public void findViews() {
        mEmptyView = (TextView) contentView.findViewById(R.id.tv_empty);
        mTvCacel = (TextView) contentView.findViewById(R.id.tv_cancel);
        mListView = (ListView) contentView.findViewById(R.id.collect_list);
        mEditText = (EditText) contentView.findViewById(R.id.edit_text);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.my_collect);
    }

    @Override
    public void initContent() {

        // The dialog is dismissed in both the success and the failure callback of quaryCollects.
        showWaitDialog();
        quaryCollects();

    }

    @Override
    public void setListener() {

        mTvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which makes the cancel view visible
                // again but sends no query because the length is 0. Setting GONE afterwards
                // therefore has to stay after setText, or the cancel view would reappear.
                mEditText.setText("");
                quaryCollects();
                mTvCacel.setVisibility(View.GONE);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Only logs; the filtering is done entirely in afterTextChanged.
                Log.e(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e(TAG, "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit, including deleting text, shows the cancel control.
                mTvCacel.setVisibility(View.VISIBLE);
                // Example: typing "a" sends no query, and typing "ab" queries "ab". Deleting back
                // to one character sends nothing, so the last filtered list stays on screen.
                if (s.length() > 1) {

                    quaryCollectsByName(s.toString());
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
