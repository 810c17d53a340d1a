/*
 * Builds request URLs for two price actions: one is a fixed URL with no arguments, and the other
 * appends the caller's ukey and pwkey.
 */
package com.velvelin.system.api;

public class PriceApi {
	public static final int API_GET_COAL_PRICE = 5;
	public static final int API_GET_ELECTRIC_PRICE = 6;


	public static String url;
	
	public static final String ACTION_GET_COAL_PRICE = "?c=site&a=coalprice";
	
	public static final String ACTION_GET_ELECTRIC_PRICE = "?c=ucenter&a=djprice";
	
	
	public static String getCoalPriceUrl(){
		url = String.format(ACTION_GET_COAL_PRICE);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
	/**
	 * ukey and pwkey follow the action directly, giving ...?c=ucenter&a=djprice&ukey=u&pwkey=p for
	 * "u" and "p".
	 */
	public static String getElectricPriceUrl(String ukey, String pwkey){
		url = String.format(ACTION_GET_ELECTRIC_PRICE);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		urlBuffer.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		return urlBuffer.toString();
	}
	
}
