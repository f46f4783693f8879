/*
 * Tracks BaseActivity instances in a static list in the order they were pushed; the last one
 * pushed counts as the top, and peek returns null when the list is empty.
 */
package com.leaf.component.helper;

import android.app.Activity;

import com.leaf.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live BaseActivities, oldest first.
 */
public class ActivityStack {
    private static final List<BaseActivity> activities = new ArrayList<>();

    public static void push(BaseActivity activity) {
        activities.add(activity);
    }

    public static void remove(BaseActivity activity) {
        // Removes only the first matching entry.
        activities.remove(activity);
    }

    public static boolean isTop(BaseActivity activity) {
        return peek() == activity;
    }

    public static Activity peek() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
