package com.ralbelio.data;

import com.ralbelio.data.Advertise.AdShopDataBean;

/**
 * 浏览足迹中的店铺，字段 (shopid、shopname…) 同 AdShopDataBean。
 */
public class MyTrackShopBean extends AdShopDataBean {
}
