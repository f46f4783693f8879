/*
 * A single eagerly created instance carries package-private service fields, all null until
 * injection fills them; getInstance hands out that same object on every call.
 */
package com.leaf.component.helper;

import com.leaf.app.model.user.UserManager;
import com.leaf.common.event.CommonService;
import com.leaf.common.http.RequestExecutor;
import com.leaf.common.image.ImageLoader;
import com.leaf.common.store.CommonStore;
import com.leaf.common.task.TaskExecutor;
import com.leaf.component.analytics.AnalyticsAgent;
import com.leaf.component.ui.ToastManager;

/**
 * Holds the app-wide services for the static helpers; AppComponent injects it at start.
 */
public class CDIHelper {
    /**
     * Created at class load, so injection can target it before any reader runs.
     */
    private static final CDIHelper instance = new CDIHelper();

    ImageLoader imageDisplayLoader;
    CommonService iEvent;
    CommonStore commonStore;
    ToastManager customerToast;
    RequestExecutor httpScheduler;
    TaskExecutor taskScheduler;
    AnalyticsAgent iBuried;
    UserManager userManager;

    public static CDIHelper getInstance() {
        return instance;
    }
}
