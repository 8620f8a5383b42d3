/*
 * Builds a WeChat web-page share from a link, title, description and optional thumbnail, and hands
 * it to the given IWXAPI, returning what sendReq returns.
 */
package com.project.lib.pay.wechatpay;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WXShare {

    /**
     * Shares a link; scene 0 is a chat, 1 Moments. The thumbnail is scaled to 150 x 150.
     *
     * @return whether WeChat took the request
     */
    public static boolean shareUrl(String url, String title, String description, Bitmap thumb, int scene, IWXAPI api) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // With no bitmap the message goes out with no thumbnail; otherwise it is scaled with
            // filtering before setThumbImage.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 150, 150, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" plus the current time in milliseconds, so each call tags
        // its request with its own string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }
}
