/*
 * Receives LoginManager outcomes: a user id on success, a reason string on failure.
 */
package com.ralbelio.account;

/**
 * 登录状态监听器
 *
 */
public interface LoginResultCallBack {
	void LoginSuccess(String userId);
	void LoginFail(String failInfo);
}
