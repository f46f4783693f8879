/*
 * Factory exposing ManagerModule's ApiTokenRequest binding to the graph, with create as a static
 * shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.api.token.request.ApiTokenRequest;

import dagger.internal.Factory;

/**
 * Every get calls provideApiTokenRequest, creating a new ApiTokenRequest each time. A null result
 * becomes NullPointerException.
 */
public final class ManagerBindingFactory implements Factory<ApiTokenRequest>{

    private final ManagerModule module;

    public ManagerBindingFactory(ManagerModule module){
        // Checked only when assertions are enabled; otherwise a null module fails at the first get
        // as NullPointerException.
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiTokenRequest get() {
        ApiTokenRequest provided = module.provideApiTokenRequest();
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ApiTokenRequest> create(ManagerModule module){
        return new ManagerBindingFactory(module);
    }
}
