package com.ralbelio.data;

import java.io.Serializable;

/**
 * 商品详情中的库存一项；调用方只按类型引用它。
 */
public class RepertoryListBean implements Serializable {
}
