/*
 * Holds integer IDs for title-bar controls; TOP_BACK identifies the back control.
 */
package com.velvelin.system.util;

public class TopClickUtil {

	// 标题栏控件
	public static final int TOP_BACK = 1; //返回

}
