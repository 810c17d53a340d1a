/*
 * Keeps one app-wide stack of open activities, created on the first getInstance call.
 */
package com.velvelin.system.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的页面栈
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Holds strong references, so each PushActivity needs a matching PopActivity or the activity
     * stays reachable.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void PushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Takes the newest page off the stack.
     */
    public void PopActivity() {
        if (!activityStack.isEmpty()) {
            activityStack.pop();
        }
    }
}
