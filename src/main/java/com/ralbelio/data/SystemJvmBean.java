package com.ralbelio.data;

import java.io.Serializable;

/**
 * 服务器 java 虚拟机一项；调用方只按类型引用它。
 */
public class SystemJvmBean implements Serializable {
}
