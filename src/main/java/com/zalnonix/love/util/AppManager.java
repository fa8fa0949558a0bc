/*
 * Keeps a process-wide stack of activities that screens add themselves to, gives the most recently
 * added one, and finishes one or all of them. The stack exists only once getAppManager has run, so
 * every call goes through it first.
 */
package com.zalnonix.love.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * The stack is created together with the single instance, so addActivity and the others need a
     * prior call to this.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
            activityStack = new Stack<>();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前（最后加入的）界面，没有时为 null
     */
    public Activity currentActivity() {
        // The element added last, not necessarily the visible screen, if activities leave without
        // being removed.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 移出栈并结束
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish on an activity already finishing, so a repeated call does not finish it
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Loops over a copy, so the loop is unaffected if the stack changes during it; the stack
        // is emptied only afterwards.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用：结束所有界面
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
