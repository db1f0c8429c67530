/*
 * Shows one row per ShopGoodsBean. It reuses BaseViewAdapter's inflation and fills in the shop
 * name and a stock line.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.data.ShopGoodsBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

/**
 * 商品详情页“附近有货门店”下拉框：每行一个门店名和它的库存。
 */
public class SpinnerAdapter extends BaseViewAdapter<ShopGoodsBean> {

    public SpinnerAdapter(Context context, ArrayList<ShopGoodsBean> list) {
        super(context, R.layout.item_goods_shop_spinner);
        // Replaces the base class's empty list with the caller's list itself, not a copy.
        mData = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        ShopGoodsBean bean = mData.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_spinner_shop_name);
        TextView stock = (TextView) convertView.findViewById(R.id.tv_spinner_shop_stock);
        name.setText(bean.getShopName());
        // A null stock is shown as "0" through the spinner_shop_stock format string, so the row
        // never reads "null".
        stock.setText(mContext.getString(R.string.spinner_shop_stock, bean.getStock() == null ? "0" : bean.getStock()));
        return convertView;
    }
}
