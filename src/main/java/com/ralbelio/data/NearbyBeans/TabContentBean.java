package com.ralbelio.data.NearbyBeans;

import java.io.Serializable;

/**
 * 附近页的标签内容；调用方只按类型引用它。
 */
public class TabContentBean implements Serializable {
}
