package com.ralbelio.action;

/**
 * Holds the action to run after a successful login
 *
 */
public class LoginSuccessfullyAction {
    //登录成功后要执行的Action
    private static Action onLoginSuccessfully;

    public static Action getOnLoginSuccessfully() {
        return onLoginSuccessfully;
    }

    /**
     * @param onLoginSuccessfully
     */
    public static void setOnLoginSuccessfully(Action onLoginSuccessfully) {
        LoginSuccessfullyAction.onLoginSuccessfully = onLoginSuccessfully;
    }

}
