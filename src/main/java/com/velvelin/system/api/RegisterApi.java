/*
 * Returns three argument-free request URLs, each the base endpoint joined with one fixed action
 * string, so every call to a given getter returns the same text. Each getter still overwrites the
 * shared static url.
 */
package com.velvelin.system.api;

public class RegisterApi {
	public static final int API_GET_REGISTER = 2;
	public static final int API_PROXY = 3;

	public static String url;
	
	public static final String ACTION_REGISTER = "?c=site&a=reg_act";
	public static final String ACTION_PROXY = "?c=site&a=zc_content";
	/**
	 * No API_ code is declared for this action.
	 */
	public static final String ACTION_SEND_PROXY = "?c=site&a=bj_content";
	
	
	public static String getRegisterUrl(){
		url = String.format(ACTION_REGISTER);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
	public static String getProxyUrl(){
		url = String.format(ACTION_PROXY);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
	public static String getSendProxyUrl(){
		url = String.format(ACTION_SEND_PROXY);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
}
