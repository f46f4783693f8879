/*
 * Factory returning the ServiceModule's BaseService typed as android Service on each get, with
 * create as a static shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import android.app.Service;

import dagger.internal.Factory;

public final class ServiceInstanceFactory implements Factory<Service>{

    private final ServiceModule module;

    public ServiceInstanceFactory(ServiceModule module){
        // Enforced only with assertions enabled; a null module otherwise fails at get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Service get() {
        Service provided = module.provideService();
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Service> create(ServiceModule module){
        return new ServiceInstanceFactory(module);
    }
}
