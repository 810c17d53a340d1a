/*
 * Returns request URLs for quote-related actions, each made by joining the base endpoint, an
 * action string and the caller's values in a fixed order. getQuotedPriceUrl and
 * getMyQuotedPriceUrl map an id of "0", "1" or "2" onto an action or a state value, and
 * getCollectUrl reuses the sc_company action with a favorite flag added. Every getter works
 * through the shared static url, and values are appended as given without encoding.
 */
package com.velvelin.system.api;

public class QuotedPriceApi {
	/**
	 * Five of these codes equal 1 and the other two equal 2.
	 */
	public static final int API_GET_COMPANY = 1;
	public static final int API_GET_PRICE_LIST = 1;
	public static final int API_GET_PRICE_DETAIL_LIST = 1;
	public static final int API_GET_MAIN_PRICE_LIST = 2;
	public static final int API_GET_ADD_PRICE = 2;
	public static final int API_GET_SEND_PRICE_LIST = 1;
	public static final int API_GET_SEND_PRICE = 1;
	public static String url;
	
	public static final String ACTION_GET_SEND_PRICE_LIST = "?c=ucenter&a=sd_agprice"; 
	
	public static final String ACTION_GET_SEND_PRICE = "?c=ucenter&a=sd_baojia";
	
	public static final String ACTION_GET_COMPANY = "?c=ucenter&a=co_details";
	
	/**
	 * getQuotedPriceUrl picks one of these three actions from its id argument.
	 */
	public static final String ACTION_GET_PRICE_LIST1 = "?c=ucenter&a=sd_prolist1";
	public static final String ACTION_GET_PRICE_LIST2 = "?c=ucenter&a=sd_prolist2";
	public static final String ACTION_GET_PRICE_LIST3 = "?c=ucenter&a=sd_prolist3";
	
	public static final String ACTION_GET_PRICE_DETAIL_LIST = "?c=ucenter&a=pro_info";
	
	public static final String ACTION_GET_MY_PRICE_LIST = "?c=ucenter&a=sd_prolist";
	
	public static final String ACTION_GET_MAIN_PRICE_LIST = "?c=ucenter&a=sc_company";
	
	public static final String ACTION_GET_ADD_PRICE = "?c=ucenter&a=propay_add";
	
	/**
	 * An id of "0", "1" or "2" selects ACTION_GET_PRICE_LIST1, 2 or 3. Any other id, including
	 * null, leaves the static url at its previous value, or at null before any call, which
	 * StringBuffer appends as the text null.
	 */
	public static String getQuotedPriceUrl(String ukey, String pwkey, String curpage, String page, String id){
		if ("0".equals(id)) {
			url = String.format(ACTION_GET_PRICE_LIST1);
		}else if ("1".equals(id)) {
			url = String.format(ACTION_GET_PRICE_LIST2);
		}else if ("2".equals(id)) {
			url = String.format(ACTION_GET_PRICE_LIST3);
		}
		StringBuffer urlBuffer = new StringBuffer();
		// curpage is sent as page and page as limit, after ukey and pwkey.
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&page=").append(curpage).append("&limit=").append(page);
		return urlBuffer.toString();
	}
	
	/**
	 * pt_id is sent under the name pt_no, and type=2 is always appended after it.
	 */
	public static String getPriceDetailUrl(String ukey, String pwkey, String pt_id){
		url = String.format(ACTION_GET_PRICE_DETAIL_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&pt_no=").append(pt_id).append("&type=2");
		return urlBuffer.toString();
	}
	
	public static String getMyQuotedPriceUrl(String ukey, String pwkey, String curpage, String page, String id){
		url = String.format(ACTION_GET_MY_PRICE_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&page=").append(curpage).append("&limit=").append(page);
		// The id maps one step up to state: "0" gives state=1, "1" gives 2 and "2" gives 3. Any
		// other id adds no state parameter.
		if ("0".equals(id)) {
			urlBuffer.append("&state=").append("1");
		}else if ("1".equals(id)) {
			urlBuffer.append("&state=").append("2");
		}else if ("2".equals(id)) {
			urlBuffer.append("&state=").append("3");
		}
		return urlBuffer.toString();
	}
	
	/**
	 * price is sent as ag_price after ukey and pwkey.
	 */
	public static String getSendQuotedPriceUrl(String ukey, String pwkey, String price){
		url = String.format(ACTION_GET_SEND_PRICE_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		urlBuffer.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		urlBuffer.append("&ag_price=").append(price);
		return urlBuffer.toString();
	}
	
	/**
	 * py_no and price follow ukey and pwkey, and price is sent under the name py_bjprice.
	 */
	public static String getSendPriceUrl(String ukey, String pwkey, String py_no, String price){
		url = String.format(ACTION_GET_SEND_PRICE);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		urlBuffer.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		urlBuffer.append("&py_no=").append(py_no).append("&py_bjprice=").append(price);
		return urlBuffer.toString();
	}
	
	/**
	 * For ukey "u", pwkey "p" and pt_no "7" the query is
	 * ?c=ucenter&a=propay_add&ukey=u&pwkey=p&pt_no=7.
	 */
	public static String getAddPriceUrl(String ukey,String pwkey,String pt_no){
		url = String.format(ACTION_GET_ADD_PRICE);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		urlBuffer.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		urlBuffer.append("&pt_no=").append(pt_no);
		return urlBuffer.toString();
	}
	
	/**
	 * Uses the same parameter order as getCollectUrl but without the favorite flag.
	 */
	public static String getMainPriceUrl(String ukey,String pwkey, String curpage, String page){
		url = String.format(ACTION_GET_MAIN_PRICE_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		urlBuffer.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		urlBuffer.append("&page=").append(curpage).append("&limit=").append(page);
		return urlBuffer.toString();

	}
	
	/**
	 * site_id is appended last, after ukey and pwkey.
	 */
	public static String getCompanyUrl(String ukey, String pwkey, String site_id){
		url = String.format(ACTION_GET_COMPANY);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url)
		.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey)
		.append("&site_id=").append(site_id);
		return urlBuffer.toString();
	}
	
	/**
	 * Reuses ACTION_GET_MAIN_PRICE_LIST and adds a fixed favorite=1, so with curpage "1" and page
	 * "10" the query ends in &page=1&limit=10&favorite=1.
	 */
	public static String getCollectUrl(String ukey, String pwkey, String curpage, String page){
		url = String.format(ACTION_GET_MAIN_PRICE_LIST);
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://api.example/index.php").append(url);
		urlBuffer.append("&ukey=").append(ukey).append("&pwkey=").append(pwkey);
		urlBuffer.append("&page=").append(curpage).append("&limit=").append(page)
		.append("&favorite=1");
		return urlBuffer.toString();
		
	}
	
	
}
