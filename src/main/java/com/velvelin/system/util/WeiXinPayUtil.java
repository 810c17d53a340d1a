/*
 * Builds and sends a WeChat Pay request as soon as it is constructed: the constructor fills a
 * PayReq from Constants and the order values, signs it, registers the app id with the given IWXAPI
 * and hands the request to it. The signed request stays readable in req afterwards.
 */
package com.velvelin.system.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付：按订单生成支付请求、签名，交给微信 SDK
 */
public class WeiXinPayUtil {

    public PayReq req;

    public WeiXinPayUtil(Context context, IWXAPI msgApi, String subject, String tradeOutId, String price) {
        req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.MCH_ID;
        // The tradeOutId argument is sent as the prepay id.
        req.prepayId = tradeOutId;
        req.packageValue = "Sign=WXPay";
        // A random UUID without dashes gives a 32-character hex nonce; the timestamp is in whole
        // seconds.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.extData = subject + "#" + price;

        // TreeMap keeps the keys in ascending order, which sign relies on to join them sorted.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        req.sign = sign(params);

        msgApi.registerApp(Constants.APP_ID);
        msgApi.sendReq(req);
    }

    /**
     * MD5 of the sorted pairs and the API key, in upper case.
     */
    private static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(Constants.API_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                // Two upper-case hex digits per byte, so the 16-byte MD5 digest becomes 32
                // characters; any exception yields an empty sign.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
