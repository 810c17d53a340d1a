/*
 * Builds request URLs for four actions. Three take no arguments and return the base endpoint
 * joined with a fixed action, while getPointUrl also appends ukey and pwkey. Each getter
 * overwrites the shared static url first.
 */
package com.velvelin.system.api;

public class LoginApi {
	/**
	 * Several codes share a value: API_LOGIN and API_SET_PWD are both 1, and API_POINT and
	 * API_GET_CODE are both 2.
	 */
	public static final int API_LOGIN = 1;
	public static final int API_POINT = 2;
	public static final int API_GET_CODE = 2;
	public static final int API_SET_PWD = 1;
	public static String url;
	
	public static final String ACTION_LOGIN = "?c=site&a=login_act";
	public static final String ACTION_POINT = "?c=ucenter&a=index";
	
	public static final String ACTION_GET_CODE = "?c=site&a=mobile_code";
	
	public static final String ACTION_SET_PWD = "?c=site&a=updatepw";
	
	public static String getLoginUrl(){
		url = String.format(ACTION_LOGIN);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
	/**
	 * With ukey "u" and pwkey "p" the result ends in ?c=ucenter&a=index&ukey=u&pwkey=p.
	 */
	public static String getPointUrl(String ukey, String pwkey){
		url = String.format(ACTION_POINT);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		return urlBuffer.toString();
	}
	
	public static String getCodeUrl(){
		url = String.format(ACTION_GET_CODE);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();

	}
	
	public static String getSetPwdUrl(){
		url = String.format(ACTION_SET_PWD);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();

	}
}
