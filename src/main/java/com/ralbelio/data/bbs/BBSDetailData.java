package com.ralbelio.data.bbs;

/**
 * 帖子详情，字段同列表中的 BBSListData。
 */
public class BBSDetailData extends BBSListData {
}
