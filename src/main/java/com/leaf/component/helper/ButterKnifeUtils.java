/*
 * Static entry points for view binding and view state saving, so callers depend on one class. bind
 * fills annotated fields of a view, or of a target from views found in source; unbind releases a
 * target; saveState and restoreState wrap a view's Parcelable with its Icepick-saved fields.
 */
package com.leaf.component.helper;

import android.os.Parcelable;
import android.view.View;

import butterknife.ButterKnife;
import icepick.Icepick;

/**
 * Each method forwards unchanged to ButterKnife or Icepick.
 */
public class ButterKnifeUtils {

    public static void bind(View view) {
        ButterKnife.bind(view);
    }

    public static void bind(Object target, View source) {
        ButterKnife.bind(target, source);
    }

    public static void unbind(Object target) {
        ButterKnife.unbind(target);
    }

    public static <T extends View> Parcelable saveState(T view, Parcelable state) {
        return Icepick.saveInstanceState(view, state);
    }


    public static <T extends View> Parcelable restoreState(T view, Parcelable state) {
        return Icepick.restoreInstanceState(view, state);
    }
}
