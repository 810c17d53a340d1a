/*
 * Returns one request URL by joining the base endpoint, the agprice action and the caller's ukey
 * and pwkey, which are appended as given without encoding.
 */
package com.velvelin.system.api;

public class SendPriceApi {
	public static final int API_GET_SEND_PRICE = 2;
	public static String url;
	
	public static final String ACTION_GET_SEND_PRICE = "?c=ucenter&a=agprice";
	
	
	public static String getSendPriceUrl(String ukey, String pwkey){
		url = String.format(ACTION_GET_SEND_PRICE);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		urlBuffer.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		return urlBuffer.toString();
	}
	
	
	
}
