/*
 * Builds request URLs for a list action and a history action. Both append the caller's ukey and
 * pwkey, and the history URL also adds an id, a time range and a limit, all appended as given
 * without URL encoding.
 */
package com.velvelin.system.api;

public class CarApi {
	public static final int API_GET_CAR = 1;
	public static final int API_GET_CAR_GPS = 2;
	public static String url;
	
	public static final String ACTION_GET_CAR = "?c=cargps&a=car_list";
	
	public static final String ACTION_GET_CAR_GPS = "?c=cargps&a=gps_history";
	
	public static String getCarUrl(String ukey, String pwkey){
		url = String.format(ACTION_GET_CAR);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		return urlBuffer.toString();
	}
	
	/**
	 * Parameters are appended in a fixed order: ukey, pwkey, id, begin_time, end_time, limit; a
	 * null argument becomes the text null.
	 */
	public static String getCarGpsUrl(String ukey, String pwkey, String id, String begin_time,
			String end_time, String limit){
		url = String.format(ACTION_GET_CAR_GPS);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&id=").append(id).append("&begin_time=").append(begin_time)
		.append("&end_time=").append(end_time).append("&limit=").append(limit);
		return urlBuffer.toString();
	}
}
