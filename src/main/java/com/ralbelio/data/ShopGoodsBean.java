package com.ralbelio.data;

import java.io.Serializable;

/**
 * 按商品查询到的有货店铺一项；调用方只按类型引用它。
 */
public class ShopGoodsBean implements Serializable {
}
