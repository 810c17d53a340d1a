/*
 * Stand-in for the app store's update SDK (not rebuilt): it finds no update and reports the
 * check complete.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {

    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        callback.onCheckComplete();
    }
}
