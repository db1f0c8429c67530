/*
 * Declares a read-only contract of eight String getters for identity and request values, with no
 * setters.
 */
package com.ralbelio.data;

public interface IPersonalInfo {
	public String getSign();

	public String getCustomersId();

	public String getMemberNo();

	public String getLoginid();

	public String getId();

	public String getUserid();

	public String getSysdate();

	public String getClientIp();
}
