/*
 * Lists the stores handed in as string maps and reports the tapped store to broadcast receivers.
 * openChooseAddress stores the list in the arguments under "bean" and shows the fragment through
 * the parent's child container. initHeader reads the list back into mDataList, which both
 * OrderAdapter and the item click handler read. A click sends a name/id map synchronously under
 * ACTION_SELECT_ADDRESS, then pops the back stack.
 */
package com.ralbelio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.RepertoryBean;
import com.ralbelio.property.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ShoppingCartOrderStoresFragment extends BaseFragment {
    /**
     * Action string that receivers register for to get the selected store.
     */
    public final static String ACTION_SELECT_ADDRESS = "select-action";
    private List<Map<String, String>> mDataList;
    private ListView mListView;
    private ArrayList<RepertoryBean> mPreGenOrderRoot;


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_shopping_cart_stores, null);
    }

    @Override
    public void findViews() {
        mListView = (ListView) contentView.findViewById(R.id.order_stores_list_view);
    }

    public static void openChooseAddress(BaseFragment parent, List<Map<String, String>> stores) {
        ShoppingCartOrderStoresFragment dialogFragment = new ShoppingCartOrderStoresFragment();
        Bundle bundle = new Bundle();
        // The list must be Serializable at run time, because it is cast before being put in the
        // bundle.
        bundle.putSerializable("bean", (Serializable) stores);
        dialogFragment.setArguments(bundle);
        parent.replaceChildContainer(dialogFragment, new boolean[]{true});
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.order_stores);
        // Must be set before the list is shown, since the adapter's getCount and the click handler
        // read mDataList.
        mDataList = (List<Map<String, String>>) getArguments().getSerializable("bean");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initContent() {
        OrderAdapter adapter = new OrderAdapter();
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ICustomFragmentBackListener back = mCustomDialogEventListener;
                // Renames keys for the receiver: r_name becomes "name" and r_id becomes "id".
                Map<String, String> returnMap = new HashMap<String, String>();
                returnMap.put("name", mDataList.get(position).get("r_name"));
                returnMap.put("id", mDataList.get(position).get("r_id"));
                Intent mIntent = new Intent(ShoppingCartOrderStoresFragment.ACTION_SELECT_ADDRESS);
                mIntent.putExtra("bean", (Serializable) returnMap);
                // sendBroadcastSync runs the registered receivers before it returns, so they get
                // the selection before this fragment is popped.
                LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(mIntent);
                ((FragmentActivity) mContext).getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }


    private class OrderAdapter extends BaseAdapter {

        /**
         * Caches the two text views on the row's tag so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView mTextName;
            TextView mTextAddress;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A new row is inflated only when no recycled view is passed in.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_shopping_stores, null);
                vh.mTextName = (TextView) convertView.findViewById(R.id.tv_stores_name);
                vh.mTextAddress = (TextView) convertView.findViewById(R.id.tv_stores_address);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // The name comes from "r_name" and the address from "address" in the same map.
            vh.mTextName.setText(mDataList.get(position).get("r_name"));
            vh.mTextAddress.setText(mDataList.get(position).get("address"));
            return convertView;
        }
    }

    @Override
    public void setListener() {

    }
}
