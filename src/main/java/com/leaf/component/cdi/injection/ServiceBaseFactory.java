/*
 * Factory returning the ServiceModule's BaseService on each get; create is a static shorthand for
 * the constructor.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.base.BaseService;

import dagger.internal.Factory;

public final class ServiceBaseFactory implements Factory<BaseService>{

    private final ServiceModule module;

    public ServiceBaseFactory(ServiceModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public BaseService get() {
        BaseService provided = module.provideBaseService();
        // Fires when ServiceModule was constructed with a null service, since provideBaseService
        // returns its field unchanged.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<BaseService> create(ServiceModule module){
        return new ServiceBaseFactory(module);
    }
}
