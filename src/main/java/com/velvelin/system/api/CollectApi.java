/*
 * Returns one request URL made from the base endpoint, the favorite action, the caller's ukey and
 * pwkey, and a site_id, all appended as given without encoding.
 */
package com.velvelin.system.api;

public class CollectApi {
	public static final int API_GET_DEL_COLLECT = 1;
	public static final int API_GET_COLLECT = 2;
	public static String url;
	
	public static final String ACTION_GET_COLLECT = "?c=ucenter&a=favorite";
	
	public static String getCollectUrl(String ukey, String pwkey, String site_id){
		url = String.format(ACTION_GET_COLLECT);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&site_id=").append(site_id);
		return urlBuffer.toString();
	}
	
}
