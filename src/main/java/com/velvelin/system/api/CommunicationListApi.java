/*
 * Returns one request URL by joining the base endpoint and the work_lxr action with the caller's
 * ukey and pwkey, which are appended as given without encoding.
 */
package com.velvelin.system.api;

public class CommunicationListApi {
	public static final int API_GET_COMMUNICATION_LIST = 1;
	public static String url;
	
	public static final String ACTION_GET_COMMUNICATION_LIST = "?c=ucenter&a=work_lxr";
	
	public static String getCommunicationUrl(String ukey, String pwkey){
		url = String.format(ACTION_GET_COMMUNICATION_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		return urlBuffer.toString();
	}
	
}
