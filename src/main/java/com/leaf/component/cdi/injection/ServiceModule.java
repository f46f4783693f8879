/*
 * Dagger module exposing the BaseService passed in as both BaseService and android Service, each
 * @ServiceScope so one ServiceComponent reuses the same binding.
 */
package com.leaf.component.cdi.injection;

import android.app.Service;

import com.leaf.component.base.BaseService;
import com.leaf.component.cdi.scope.ServiceScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

    private final BaseService service;

    public ServiceModule(BaseService service) {
        this.service = service;
    }

    @Provides
    @ServiceScope
    BaseService provideBaseService() {
        return service;
    }

    @Provides
    @ServiceScope
    Service provideService() {
        return service;
    }

}
