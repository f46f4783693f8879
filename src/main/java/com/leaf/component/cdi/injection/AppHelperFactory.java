/*
 * Factory exposing AppModule's analytics agent to the graph; create is a static shorthand for the
 * constructor.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.analytics.AnalyticsAgent;

import dagger.internal.Factory;

/**
 * Every get calls provideAnalyticsAgent, creating a new UmengAnalytics each time. A null result becomes
 * NullPointerException.
 */
public final class AppHelperFactory implements Factory<AnalyticsAgent>{

    private final AppModule module;

    public AppHelperFactory(AppModule module){
        // The assert runs only with assertions enabled; otherwise a null module fails as
        // NullPointerException at the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public AnalyticsAgent get() {
        AnalyticsAgent provided = module.provideAnalyticsAgent();
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AnalyticsAgent> create(AppModule module){
        return new AppHelperFactory(module);
    }
}
