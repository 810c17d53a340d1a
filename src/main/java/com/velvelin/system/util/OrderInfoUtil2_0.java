/*
 * Builds the order string for an Alipay app payment in two parts. buildOrderParamMap fills the
 * request fields in a LinkedHashMap, buildOrderParam turns that map into URL-encoded pairs in
 * insertion order, and getSign signs the same map's pairs sorted by key and unencoded. getSign's
 * result has no leading '&', and the rsa2 flag must be the same in both calls so sign_type matches
 * the algorithm used.
 */
package com.velvelin.system.util;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝 App 支付的订单串和签名
 */
public class OrderInfoUtil2_0 {

    /**
     * 支付宝分配给开发者的应用 id
     */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    public static Map<String, String> buildOrderParamMap(String subject, String body, String price, String tradeOutId, boolean rsa2) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", APPID);
        // biz_content is a JSON string assembled by concatenation, with the price, subject, body
        // and trade number inserted as given.
        map.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + price + "\",\"subject\":\"" + subject + "\",\"body\":\"" + body + "\",\"out_trade_no\":\"" + tradeOutId + "\"}");
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("notify_url", Constants.NOTIFY_URL);
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /**
     * key=value pairs, values URL-encoded, joined by &.
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * "sign=" and the encoded RSA signature of the sorted, unencoded pairs. A key that is no
     * PKCS#8 private key gives an empty signature.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Signing order is key order, not insertion order, so the signed text differs from
        // buildOrderParam's output in both order and encoding.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(map.get(key));
        }
        String sign = "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line before it is URL-encoded.
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // On any exception the value is returned unencoded.
            return value;
        }
    }
}
