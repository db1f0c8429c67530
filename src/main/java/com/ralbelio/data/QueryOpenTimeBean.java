package com.ralbelio.data;

import java.io.Serializable;

/**
 * 充电站的开放时间/收费时段一项；调用方只按类型引用它。
 */
public class QueryOpenTimeBean implements Serializable {
}
