/*
 * Each constant runs one start step through init, and doInit runs the steps of the given array in
 * array order, so the caller's array decides both which steps run and in what order; declaration
 * order only matters when the caller passes values().
 */
package com.leaf.component.sys;

import android.content.Context;

import com.leaf.common.global.AppContext;
import com.leaf.common.global.Bootstrap;
import com.leaf.common.global.LogManager;
import com.leaf.common.json.FastJsonSerializer;
import com.leaf.common.log.impl.DefaultLogConfig;
import com.leaf.component.cdi.Injector;
import com.leaf.component.helper.BuriedHelper;
import com.leaf.component.helper.CDIHelper;
import com.leaf.component.sys.init.WeixinInitializer;

/**
 * The start steps of the app, in the order they must run: each one relies on those before it.
 */
public enum AppInitInits {
    CONTEXT {
        @Override
        void init(Context context) {
            AppContext.setAppContext(context);
        }
    },
    LOGGING {
        @Override
        void init(Context context) {
            Bootstrap.configureLogging("leaf", LogManager.getDefaultPrinter(), new DefaultLogConfig());
        }
    },
    SERIALIZER {
        @Override
        void init(Context context) {
            Bootstrap.setSerializer(new FastJsonSerializer());
        }
    },
    INJECTION {
        @Override
        void init(Context context) {
            // CDIHelper is filled before any static helper reading it loads.
            Injector.init(context);
            // Fills the shared CDIHelper instance, which is only possible after Injector.init has
            // built the component.
            Injector.getComponent().inject(CDIHelper.getInstance());
        }
    },
    ANALYTICS {
        @Override
        void init(Context context) {
            BuriedHelper.flushEvents();
        }
    },
    WEIXIN {
        @Override
        void init(Context context) {
            WeixinInitializer.init(context);
        }
    };

    abstract void init(Context context);

    public static void doInit(Context context, AppInitInits[] inits) {
        // An empty array runs nothing, and a repeated constant runs its step again.
        for (AppInitInits init : inits) {
            init.init(context);
        }
    }
}
