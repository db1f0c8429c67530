/*
 * Events a cart list raises toward its owner: checking goods or a whole shop, changing quantity or
 * size, generating an order and changing a good's type.
 */
package com.ralbelio.interfaces;

public interface ShoppingCartGoodsChangeCallBack {

    // 商品选中状态改变
    public void ShoppingCartGoodsCheckChanged( String goodID,int goodType, String position, String position2);

    // 商品选中状态改变,商家全选
    public void ShoppingCartGoodsCheckChangedByShop( String position, int isCheckStatus);

    // 修改商品数据
    public void ShoppingCartGoodsSumChanged(String position, int i2, String position1, String position2);
    // 修改商品尺码
    public void ShoppingGoodSize( String goodSize, String shopID, String position, String skuId);
    //  结算
    public void ShoppingCartGenOrder( String s, String[] array);

    /**
     * Reports a good's type change with the good id and a string array of parameters.
     */
    public void ShoppingCartGoodsTypeChanged( String goodID , String[] parames);

}
