package com.leaf.component.cdi.injection;

import com.c.a.a.b.a_2;

import dagger.internal.Factory;

/**
 * Every get calls provideThirdPartyManager, creating a new instance each time. A null result
 * becomes NullPointerException.
 */
public final class ThirdPartyManagerFactory implements Factory<a_2>{

    private final ManagerModule module;

    public ThirdPartyManagerFactory(ManagerModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public a_2 get() {
        a_2 provided = module.provideThirdPartyManager();
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<a_2> create(ManagerModule module){
        return new ThirdPartyManagerFactory(module);
    }

}
