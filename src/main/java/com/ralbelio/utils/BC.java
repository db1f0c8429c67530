package com.ralbelio.utils;

/**
 * 注册时保存图片验证码请求返回的 cookie（"name=value;" 串联），发送短信验证码时原样带回，
 * 让服务端把短信请求与图片验证码对应到同一会话。
 */
public class BC {
    public static StringBuilder cookies = new StringBuilder();
}
