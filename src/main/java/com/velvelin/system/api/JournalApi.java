/*
 * Builds request URLs for a paged list action and a send action. The list URL carries the caller's
 * ukey, pwkey and paging values, while the send URL is the bare action with no parameters added
 * here.
 */
package com.velvelin.system.api;

public class JournalApi {
	public static final int API_GET_JOURNAL = 1;
	public static final int API_GET_SEND_JOURNAL= 2;
	public static String url;
	
	public static final String ACTION_GET_JOURNAL = "?c=ucenter&a=work_log_list";
	
	public static final String ACTION_GET_SEND_JOURNAL = "?c=ucenter&a=work_log_add";
	
	/**
	 * curpage is sent as page and page as limit.
	 */
	public static String getJournalListUrl(String ukey, String pwkey, String curpage, String page){
		url = String.format(ACTION_GET_JOURNAL);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&page=").append(curpage).append("&limit=").append(page);
		return urlBuffer.toString();
	}
	
	public static String getSendJournalUrl(){
		url = String.format(ACTION_GET_SEND_JOURNAL);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();

	}
}
