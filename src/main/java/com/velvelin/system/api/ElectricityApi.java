/*
 * Builds request URLs for a single-item action and a list action. Both append ukey and pwkey; the
 * first also adds an id, and the second adds an optional name filter.
 */
package com.velvelin.system.api;

import android.net.Uri;

import com.velvelin.system.util.StringUtil;

public class ElectricityApi {
	public static final int API_GET_ELECTRICITY = 1;
	public static final int API_GET_ELECTRICITY_LIST = 1;

	public static String url;
	
	public static final String ACTION_GET_ELECTRICITY = "?c=ucenter&a=watt";
	
	public static final String ACTION_GET_ELECTRICITY_LIST = "?c=ucenter&a=watt_list";
	
	public static String getElectricityUrl(String ukey, String pwkey, String id){
		url = String.format(ACTION_GET_ELECTRICITY);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		urlBuffer.append("&id=").append(id);
		return urlBuffer.toString();
	}
	
	public static String getElectricityListUrl(String ukey, String pwkey, String keyword){
		url = String.format(ACTION_GET_ELECTRICITY_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		// When StringUtil.isEmpty reports the keyword as empty, site_name is left out. Otherwise
		// Uri.encode escapes the keyword, so a space in it becomes %20 in the query.
		if (!StringUtil.isEmpty(keyword)) {
			urlBuffer.append("&site_name=").append(Uri.encode(keyword));
		}
		return urlBuffer.toString();
	}
}
