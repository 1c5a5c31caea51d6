/*
 * Tracks live activities in one shared stack so screens can be closed singly, by class, or all
 * together. getAppManager lazily builds the single instance that owns the stack. Both bulk methods
 * send each close through finishActivity, which drops the entry and calls finish only when needed.
 */
package com.syvovio.crlgeneral.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时入栈，销毁时出栈
 */
public class ActivityManagerUtil {

    /**
     * Created on the first getAppManager call and kept for the life of the process; the stack
     * keeps each activity referenced until it is removed.
     */
    private static ActivityManagerUtil activityManagerUtil;
    private Stack<Activity> activityStack = new Stack<>();

    private ActivityManagerUtil() {

    }

    public static ActivityManagerUtil getAppManager() {
        if (activityManagerUtil == null) {
            activityManagerUtil = new ActivityManagerUtil();
        }
        return activityManagerUtil;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        // Pushes onto the top without checking for duplicates; Stack.remove drops only the first
        // match, so an activity added twice needs two removals.
        activityStack.add(activity);
    }

    /**
     * 移出并结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed from the stack before finishing, whether or not the activity was already
            // finishing.
            activityStack.remove(activity);
            // Skips finish for an activity that is already finishing, such as one that called
            // finish itself.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivityByName(Class<?> cls) {
        // Matches are collected first because finishActivity removes entries from activityStack,
        // and removing during the for-each would throw ConcurrentModificationException.
        List<Activity> finishList = new ArrayList<>();
        for (Activity activity : activityStack) {
            // Exact class comparison, so instances of subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                finishList.add(activity);
            }
        }
        for (Activity activity : finishList) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Iterates a copy for the same reason as finishActivityByName, since every finishActivity
        // call shrinks the stack.
        List<Activity> finishList = new ArrayList<>(activityStack);
        for (Activity activity : finishList) {
            finishActivity(activity);
        }
        activityStack.clear();
    }
}
