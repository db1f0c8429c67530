package com.ralbelio.data;

import java.io.Serializable;

/**
 * "myinfodata" 数组的一项；调用方只按类型引用它。
 */
public class GroupItemData implements Serializable {
}
