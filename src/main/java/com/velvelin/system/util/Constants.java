/*
 * Payment settings: app and merchant IDs, an API key, and a notify address built on
 * ConfigUtil.HTTP.
 */
package com.velvelin.system.util;

public class Constants {
	//APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static final String APP_ID = "YOUR_APP_ID";

	//商户号
	public static final String MCH_ID = "YOUR_MCH_ID";

	//API密钥，在商户平台设置
	public static final String API_KEY = "YOUR_API_KEY";

    //异步通知地址
    public static final String NOTIFY_URL = ConfigUtil.HTTP+"/wx/example/notify.php";

}
