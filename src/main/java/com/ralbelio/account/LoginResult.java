/*
 * Holds, for the whole process, the last login response and a logged-in flag that starts false;
 * LoginManager fills both after a successful login and updatePushDeviceToken checks the flag.
 */
package com.ralbelio.account;

import java.io.Serializable;

/**
 * 保存登录返回信息
 *
 */
public class LoginResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private static LoginResult mInstance;
	boolean isLoginOK = false;
	LoginInfoBean mLoginData;
	
	public static synchronized LoginResult getInstance(){
		if(mInstance == null){
			mInstance = new LoginResult();
		}
		return mInstance;
	}
	
	public LoginResult(){
		
	}

	public LoginInfoBean getLoginData() {
		return mLoginData;
	}

	public void setLoginData(LoginInfoBean loginData) {
		this.mLoginData = loginData;
	}
	
	public void setIsLoginOK(boolean isOK){
		this.isLoginOK = isOK;
	}
	
	public boolean isLoginOK(){
		return isLoginOK;
	}
}
