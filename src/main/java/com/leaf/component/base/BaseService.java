/*
 * Injects each service from Injector's ServiceComponent right after the framework's onCreate.
 * Subclasses implement inject to receive their dependencies.
 */
package com.leaf.component.base;

import android.app.Service;

import com.leaf.component.cdi.Injector;
import com.leaf.component.cdi.injection.ServiceComponent;

public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        inject(Injector.getServiceComponent(this));
    }

    public abstract void inject(ServiceComponent component);
}
