package com.ralbelio.data;

/**
 * 缴费明细中的一项收费；字段 (money、standardname) 与 MyFeesDetailsBean 相同。
 */
public class MyFeesDetailsInfoBean extends MyFeesDetailsBean {
}
