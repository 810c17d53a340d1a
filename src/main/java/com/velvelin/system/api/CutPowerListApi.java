/*
 * Builds paged request URLs for two list actions that take the same four arguments and differ only
 * in their action string. Each call stores its action in the static url before joining it to the
 * base endpoint.
 */
package com.velvelin.system.api;

public class CutPowerListApi {
	public static final int API_GET_CUT_POWER_LIST = 1;
	public static final int API_GET_MAIN_CUT_POWER_LIST = 2;
	public static String url;
	
	public static final String ACTION_GET_CUT_POWER_LIST = "?c=ucenter&a=td_list";
	
	public static final String ACTION_GET_INFORMATION_LIST = "?c=site&a=hy_list";
	
	/**
	 * curpage fills the page parameter and page fills limit, so the arguments ("2", "20") yield
	 * &page=2&limit=20.
	 */
	public static String getCutPowerUrl(String ukey, String pwkey,
			String curpage, String page){
		url = String.format(ACTION_GET_CUT_POWER_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&page=").append(curpage).append("&limit=").append(page);
		return urlBuffer.toString();
	}
	
	
	public static String getInformationUrl(String ukey, String pwkey,
			String curpage, String page){
		url = String.format(ACTION_GET_INFORMATION_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&page=").append(curpage).append("&limit=").append(page);
		return urlBuffer.toString();
	}
}
