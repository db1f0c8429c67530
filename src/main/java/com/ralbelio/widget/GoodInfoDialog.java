/*
 * Dialog that lets the user pick a product's attribute values and a quantity, then hands the
 * chosen key and count back through GoodInfoCallBack. onCreate binds the views and attaches a
 * GoodSizeAdapter whose selection callback rebuilds the attribute key, stores it in mGroid and
 * queries price and quantity again through getGoodStoreData. A first query runs from onCreate, so
 * a price shows before any selection. The add-to-cart button reports back only after the adapter
 * callback has set mGroid.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.adapter.GoodSizeAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.GoodSizeInfoBean;
import com.ralbelio.data.GoodStoreBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryGoodsPriceService;
import com.ralbelio.property.R;
import com.ralbelio.view.AllShowListView;

import java.util.HashMap;
import java.util.List;

public class GoodInfoDialog extends Dialog {

    //定义返回界面的调用接口
    public interface GoodInfoCallBack {
        /**
         * Receives the goods id joined with the selected attribute key, and the quantity in the
         * edit box.
         */
        void onClick(String Str, int num);
    }

    private GoodInfoCallBack mGoodSizeCallBack;


    ImageView mImageView;

    AllShowListView mListView;
    GoodSizeAdapter adapter;
    Context mContext;
    List<GoodSizeInfoBean> mList;
    String mGoodsId;
    /**
     * Attribute key built by the adapter callback; it stays empty until the user picks, which
     * blocks adding to the cart.
     */
    String mGroid = "";
    String mGoodNum;
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;

    ImageView iv_add_sum, iv_add_sub;
    OrderEditTextView edit_sum;

    TextView tv_stores, tv_add_shopcart;

    /**
     * Stores the arguments only; views are bound later in onCreate.
     */
    public GoodInfoDialog(Context context, String goodNum, String goodsid, List<GoodSizeInfoBean> List,GoodInfoCallBack callBack){
        super(context);
        this.mGoodSizeCallBack=callBack;
        this.mList=List;
        this.mContext=context;
        this.mGoodsId = goodsid;
        this.mGoodNum = goodNum;
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_good_size);
        // The layout's root, child 0 of the content frame, is set to wrap its content so the
        // dialog's height follows its list.
        ViewGroup dialogGroup = (ViewGroup)findViewById(android.R.id.content);
        View dialogContainer = dialogGroup.getChildAt(0);
        ViewGroup.LayoutParams contentLayoutParams = dialogContainer.getLayoutParams();
        contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogContainer.setLayoutParams(contentLayoutParams);
        mImageView=(ImageView)findViewById(R.id.image_view_back);
        iv_add_sum = (ImageView) findViewById(R.id.iv_add_sum);
        iv_add_sub = (ImageView) findViewById(R.id.iv_add_sub);
        tv_stores = (TextView) findViewById(R.id.tv_stores);
        tv_add_shopcart = (TextView) findViewById(R.id.tv_add_shopcart);
        edit_sum = (OrderEditTextView) findViewById(R.id.edit_sum);
        // Quantity starts at 1; a later price response may replace it with the server's goods
        // number.
        edit_sum.setText("1");
        mListView=(AllShowListView) findViewById(R.id.list_view_good);
        adapter=new GoodSizeAdapter(mContext,mList,new GoodSizeAdapter.QueryGoodsStorCallBack() {
            @Override
            public void queryGoodsStorCallBack(String resultstr,HashMap<String,String> hashMap) {
                String str="";
                // Builds the key by looking up each item's attribute value in the adapter's map
                // and joining the results in list order, e.g. values mapped to "3" and "7" give
                // "37".
                for (int i=0;i<mList.size();i++){
                    str=str+hashMap.get(mList.get(i).getAttrVal());
                }
                mGroid = str;
                getGoodStoreData(str);
            }
        });

        mListView.setAdapter(adapter);
        onClick();
        String str="";
        // The first key joins each item's raw attribute value and is not stored in mGroid, so this
        // query only fills price and quantity.
        for (int j=0;j<mList.size();j++){
            str=str+mList.get(j).getAttrVal();
        }
        getGoodStoreData(str);


    }

    /**
     * Sends the goods id directly followed by value, e.g. "12" and "37" give "1237". On success
     * the price is shown with a "￥" suffix, and the quantity box changes only when a price is also
     * present; failures go to RequestCenter.showErrorInfo.
     */
    private void getGoodStoreData(String value) {
        RequestCenter.get().create(QueryGoodsPriceService.class).query(mGoodsId+value,"interface").enqueue(new BaseCallback<GoodStoreBean>() {
            @Override
            public void success(@NonNull GoodStoreBean response, @Nullable String message) {
                if (response.getGsPrice() != null){
                    tv_stores.setText(response.getGsPrice() + "￥");
                    if (response.getGoodsNumber() != null){
                        edit_sum.setText(response.getGoodsNumber());
                    }
                }
            }

            @Override
            public void fail(int statusCode, @Nullable GoodStoreBean response, @Nullable String message) {
                RequestCenter.showErrorInfo(message);
            }
        });
    }


    private void onClick(){
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        iv_add_sum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getText() is numeric here, so 3 becomes "4".
                edit_sum.setText(String.valueOf(edit_sum.getText() + 1));
            }
        });

        iv_add_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the quantity at 1 or more; a tap at 1 does nothing.
                if (edit_sum.getText() > 1) {
                    edit_sum.setText(String.valueOf(edit_sum.getText() - 1));
                }
            }
        });

        tv_add_shopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no adapter selection a short toast is shown and the dialog stays open;
                // otherwise the id-plus-key and quantity go to the caller and the dialog closes.
                if (mGroid.equals("")){
                    ToastShow.toastShow("请选择商品规格", Toast.LENGTH_SHORT);
                } else {
                    mGoodSizeCallBack.onClick(mGoodsId+mGroid,edit_sum.getText());
                    cancel();
                }
            }
        });

    }
}
