/*
 * Joins the base endpoint with one of two fixed action strings and returns the full request URL;
 * neither getter takes arguments, and each one first overwrites the shared static url with its
 * action.
 */
package com.velvelin.system.api;

public class AddressListApi {
	public static final int API_DELET_ADDRESS = 4;
	public static final int API_AREA_LIST = 5;
	public static String url;
	
	public static final String ACTION_DELET_ADDRESS = "?controller=ucenter&action=address_del";
	
	public static final String ACTION_AREA_LIST = "?c=site&a=area_all";
	
	public static String getDeletAddressUrl(){
		url = String.format(ACTION_DELET_ADDRESS);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
	public static String getAreaListUrl(){
		url = String.format(ACTION_AREA_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
}
