package com.ralbelio.data;

import java.io.Serializable;

/**
 * 下单门店的库存一项；调用方只按类型引用它。
 */
public class RepertoryBean implements Serializable {
}
