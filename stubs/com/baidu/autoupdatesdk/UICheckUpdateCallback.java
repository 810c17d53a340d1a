/*
 * Stand-in for the app store's update SDK (not rebuilt): the callback told when a check ends.
 */
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}
