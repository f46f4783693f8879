package com.leaf.app;

import android.app.Application;

import com.leaf.common.util.ProcessUtils;
import com.leaf.component.sys.AppInitInits;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (ProcessUtils.isMainProcess(this)) {
            // Runs every AppInitInits value, and only in the main process.
            AppInitInits.doInit(getApplicationContext(), AppInitInits.values());
        }
    }
}
