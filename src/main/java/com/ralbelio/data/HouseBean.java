package com.ralbelio.data;

/**
 * 小区搜索结果；与 CommunidBean 同为 communityid/communityname。
 */
public class HouseBean extends CommunidBean {
}
