/*
 * Returns one fixed request URL whose action string already carries its id, so getHomeUrl takes no
 * arguments and always returns the same text.
 */
package com.velvelin.system.api;

public class HomeApi {
	public static final int API_GET_HOME_PROMOTION = 3;
	public static final int API_GET_HOME = 4;
	public static String url;
	
	public static final String ACTION_GET_HOME = "?c=site&a=adlist&id=81";
	
	
	public static String getHomeUrl(){
		url = String.format(ACTION_GET_HOME);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
}
