/*
 * Builds request URLs for a paged list action and a send action. The list URL carries ukey, pwkey
 * and paging values, while the send URL is the bare action.
 */
package com.velvelin.system.api;

public class SighApi {
	public static final int API_GET_SIGN = 1;
	public static final int API_GET_SEND_SIGN= 2;
	public static String url;
	
	public static final String ACTION_GET_SIGN = "?c=ucenter&a=work_golist";
	
	public static final String ACTION_GET_SEND_SIGN = "?c=ucenter&a=work_add";
	
	/**
	 * curpage is sent as page and page as limit, so ("1", "20") ends the query with
	 * &page=1&limit=20.
	 */
	public static String getSignListUrl(String ukey, String pwkey, String curpage, String page){
		url = String.format(ACTION_GET_SIGN);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		urlBuffer.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		urlBuffer.append("&page=").append(curpage).append("&limit=").append(page);
		return urlBuffer.toString();
	}
	
	public static String getSendSignUrl(){
		url = String.format(ACTION_GET_SEND_SIGN);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();

	}
}
