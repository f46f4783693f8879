/*
 * Factory that calls AppModule.provideCookieHandler directly on each get, bypassing @Singleton
 * caching.
 */
package com.leaf.component.cdi.injection;

import dagger.internal.Factory;

import java.net.CookieHandler;

public final class AppCookieHandlerFactory implements Factory<CookieHandler>{

    private final AppModule module;

    public AppCookieHandlerFactory(AppModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public CookieHandler get() {
        // Each call builds a new LoggingCookieManager and installs it as the JVM-wide default
        // CookieHandler, replacing any earlier one.
        CookieHandler provided = module.provideCookieHandler();
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<CookieHandler> create(AppModule module){
        return new AppCookieHandlerFactory(module);
    }
}
