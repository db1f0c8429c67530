package com.ralbelio.data;

/**
 * 浏览足迹中的商品，字段同 ShopInfoBean。
 */
public class MyTrackGoodBean extends ShopInfoBean {
}
