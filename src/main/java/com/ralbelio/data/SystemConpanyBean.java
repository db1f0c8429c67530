package com.ralbelio.data;

/**
 * 物业公司一项，字段 (deptid、deptname) 同 PropertyBean.DataBean。
 */
public class SystemConpanyBean extends PropertyBean.DataBean {
}
