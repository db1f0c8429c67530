package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelio.data.ShopGoodsBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

/**
 * 商品详情页“附近有货门店”下拉框：每行一个门店名和它的库存。
 */
public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ShopGoodsBean> mList;

    public SpinnerAdapter(Context context, ArrayList<ShopGoodsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_shop_spinner, parent, false);
        }
        ShopGoodsBean bean = mList.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_spinner_shop_name);
        TextView stock = (TextView) convertView.findViewById(R.id.tv_spinner_shop_stock);
        name.setText(bean.getShopName());
        stock.setText(mContext.getString(R.string.spinner_shop_stock, bean.getStock() == null ? "0" : bean.getStock()));
        return convertView;
    }
}
