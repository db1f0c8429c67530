/*
 * Dialog for choosing a product's attribute values and quantity, reporting a server-issued uu id
 * and the count through GoodSizeCallBack. onCreate binds views, sets a title and attaches a
 * GoodSizeAdapter whose selection callback rebuilds the attribute key and runs getGoodStoreData
 * again; the first query uses the first value id of every attribute group. Only the newest request
 * held in call may update uu_id, bean and the views, and dismiss cancels that request. The
 * add-to-cart button and the quantity editor's callback end the same way, and neither reports
 * anything until uu_id has been filled.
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

import com.ralbelio.adapter.GoodSizeAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.data.GoodSizeInfoBean;
import com.ralbelio.data.GoodStoreBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryGoodsPriceService;
import com.ralbelio.property.R;
import com.ralbelio.utils.VisitorUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class GoodSizeChooseDialog extends Dialog {

    //定义返回界面的调用接口
    public interface GoodSizeCallBack {
        /**
         * Called with the uu id of the chosen combination and the quantity.
         */
        void onClick(String Str, int num);
    }

    private GoodSizeCallBack mGoodSizeCallBack;


    ImageView mImageView;
    TextView title;

    MaxListView mListView;
    GoodSizeAdapter adapter;
    Context mContext;
    List<GoodSizeInfoBean> mList;
    String mGoodsId;
    /**
     * Set by the adapter callback; the cart actions here use uu_id rather than this value.
     */
    String mGroid = "";
    String mGoodNum;
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;

    ImageView iv_add_sum, iv_add_sub;
    OrderEditTextView edit_sum;

    TextView tv_stores, tv_add_shopcart;

    public GoodSizeChooseDialog(Context context, String goodNum, String goodsid, List<GoodSizeInfoBean> List, GoodSizeCallBack callBack){
        super(context);
        this.mGoodSizeCallBack=callBack;
        this.mList=List;
        this.mContext=context;
        this.mGoodsId = goodsid;
        this.mGoodNum = goodNum;
    }

    /**
     * Id from the latest successful response; null while a query is pending or after one fails,
     * which makes both cart actions do nothing.
     */
    String uu_id;
    /**
     * Latest successful response for the current query.
     */
    GoodStoreBean bean;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_good_size);
        ViewGroup dialogGroup = (ViewGroup)findViewById(android.R.id.content);
        View dialogContainer = dialogGroup.getChildAt(0);
        ViewGroup.LayoutParams contentLayoutParams = dialogContainer.getLayoutParams();
        // Sets the content root to wrap its content so the dialog sizes to its list.
        contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogContainer.setLayoutParams(contentLayoutParams);
        mImageView=(ImageView)findViewById(R.id.image_view_back);
        iv_add_sum = (ImageView) findViewById(R.id.iv_add_sum);
        iv_add_sub = (ImageView) findViewById(R.id.iv_add_sub);
        tv_stores = (TextView) findViewById(R.id.tv_stores);
        title = (TextView) findViewById(top.zibin.luban.R.id.title);
        tv_add_shopcart = (TextView) findViewById(R.id.tv_add_shopcart);
        edit_sum = (OrderEditTextView) findViewById(R.id.edit_sum);
        //这里设置标题文字
        title.setText("请选择规格");
        mListView=(MaxListView) findViewById(R.id.list_view_good);
        mListView.setListViewHeight(500);
        adapter=new GoodSizeAdapter(mContext,mList,new GoodSizeAdapter.QueryGoodsStorCallBack() {
            @Override
            public void queryGoodsStorCallBack(String resultstr,HashMap<String,String> hashMap) {
                String str="";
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
        for (int j=0;j<mList.size();j++){
            // Each attribute group needs at least one value, because get(0) is taken from every
            // group to build the default key.
            str=str+mList.get(j).getGroAttrValList().get(0).getValId();
        }
        getGoodStoreData(str);


    }
    private static final int GET_GOOD_STORES = 0;

    /**
     * Most recently issued request; success callbacks of any other request are dropped.
     */
    private Call<VitoJsonTemplateBean<GoodStoreBean>> call;

    private void getGoodStoreData(String value) {
        final Call<VitoJsonTemplateBean<GoodStoreBean>> current = RequestCenter.get().create(QueryGoodsPriceService.class).query(mGoodsId+value,"interface");
        call = current;
        // Cleared first, so the cart actions cannot send the id of an earlier selection while the
        // new query is in flight.
        uu_id = null;
        call.enqueue(new BaseCallback<GoodStoreBean>() {
            @Override
            public void success(@NonNull GoodStoreBean response, @Nullable String message) {
                // A response from an older request, or one arriving after dismiss has set call to
                // null, no longer matches and is ignored.
                if (current != call){
                    return;
                }
                bean = response;

                // Each success of the latest request sets uu_id; a failed query leaves uu_id null
                // and the previous price in place.
                uu_id = bean.getUuId();
                if (bean.getGsPrice() != null){
                    tv_stores.setText(bean.getGsPrice());
                    // The quantity box changes only when the response has both a price and a goods
                    // number.
                    if (bean.getGoodsNumber() != null){
                        edit_sum.setText(bean.getGoodsNumber());
                    }
                }
            }

            @Override
            public void fail(int statusCode, @Nullable GoodStoreBean response, @Nullable String message) {
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    /**
     * Closes first, then cancels a request that has been enqueued and clears call, so any later
     * success fails the identity check.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (call != null && call.isExecuted()){
            call.cancel();
            call = null;
        }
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
                edit_sum.setText(String.valueOf(edit_sum.getText() + 1));
            }
        });

        iv_add_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_sum.getText() > 1) {
                    edit_sum.setText(String.valueOf(edit_sum.getText() - 1));
                }
            }
        });

        tv_add_shopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When VisitorUtil.visitor reports true, the dialog closes without reporting
                // anything.
                if (VisitorUtil.visitor(mContext)){
                    cancel();
                    return;
                }
                // Taps before a successful response are ignored and the dialog stays open.
                if (uu_id == null){
                    return;
                }
                mGoodSizeCallBack.onClick(uu_id,edit_sum.getText());
                cancel();

            }
        });

        // Editing the quantity directly commits the same way as the cart button, reading the value
        // back from edit_sum.
        edit_sum.setOnOrderEditCallBack(new OrderEditTextView.OnOrderEditCallBack() {
            @Override
            public void OnCallBack(int sum) {
                if (VisitorUtil.visitor(mContext)){
                    cancel();
                    return;
                }
                if (uu_id == null){
                    return;
                }
                mGoodSizeCallBack.onClick(uu_id,edit_sum.getText());
                cancel();
            }
        });
    }
}
