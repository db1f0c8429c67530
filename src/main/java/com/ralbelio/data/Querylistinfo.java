package com.ralbelio.data;

import java.io.Serializable;

/**
 * 充电桩的状态对象 (Querylist 的 "status")；调用方只按类型引用它。
 */
public class Querylistinfo implements Serializable {
}
