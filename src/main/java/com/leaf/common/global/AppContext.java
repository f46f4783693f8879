/*
 * Holds one static Android Context; setAppContext must store it before getString, which resolves
 * resource ids through it, is called.
 */
package com.leaf.common.global;

import android.content.Context;

public class AppContext{

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        AppContext.appContext = appContext;
    }

    public static String getString(int resId){
        return appContext.getString(resId);
    }
}
