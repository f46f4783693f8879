/*
 * Resolves a color resource through ContextCompat, which works across platform versions.
 */
package com.leaf.component.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorHelper {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
