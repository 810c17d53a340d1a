/*
 * Returns request URLs for three attendance-related actions, each made by joining the base
 * endpoint with one fixed query string and no caller values. Each getter stores its action in the
 * public static url before joining, so that field holds the action of the most recent call made
 * through these getters.
 */
package com.velvelin.system.api;

public class AttendanceCountListApi {
	public static final int API_GET_ATTENDANCE_LIST = 1;
	public static final int API_GET_SIGN_LIST = 2;
	public static final int API_GET_ATTENDANCE = 3;
	
	public static String url;
	public static final String ACTION_GET_ATTENDANCE_LIST = "?c=ucenter&a=work_tj";
	
	public static final String ACTION_GET_SIGN = "?c=ucenter&a=work_tj_list";
	
	public static final String ACTION_GET_ATTENDANCE = "?c=ucenter&a=upworktime";
	
	public static String getAttendanceCountUrl(){
		url = String.format(ACTION_GET_ATTENDANCE_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
	public static String getSignUrl(){
		url = String.format(ACTION_GET_SIGN);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
	public static String getAttendanceUrl(){
		url = String.format(ACTION_GET_ATTENDANCE);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		return urlBuffer.toString();
	}
	
}
