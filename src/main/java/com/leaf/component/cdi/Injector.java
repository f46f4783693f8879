/*
 * Keeps one application-wide AppComponent, built by init from an AppModule around the given
 * Context and a new ManagerModule, and derives a fresh fragment or service subcomponent from it on
 * each call. init must run first: before it the static field is null, so getComponent returns null
 * and both subcomponent getters throw NullPointerException.
 */
package com.leaf.component.cdi;

import android.content.Context;

import com.leaf.component.base.BaseService;
import com.leaf.component.base.PageView;
import com.leaf.component.cdi.injection.AppComponent;
import com.leaf.component.cdi.injection.AppModule;
import com.leaf.component.cdi.injection.DaggerAppComponent;
import com.leaf.component.cdi.injection.FragmentModule;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.cdi.injection.ManagerModule;
import com.leaf.component.cdi.injection.ServiceComponent;
import com.leaf.component.cdi.injection.ServiceModule;

public class Injector {

    private static AppComponent component;

    /**
     * A second call replaces the component, so objects injected afterwards get a new set of
     * singletons.
     */
    public static void init(Context context) {
        AppModule module = new AppModule(context);
        ManagerModule managerModule = new ManagerModule();
        component = DaggerAppComponent.builder()
                .setAppModule(module)
                .setManagerModule(managerModule)
                .build();
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static FragmentSubcomponent getFragmentComponent(PageView view) {
        return component.fragmentComponent(new FragmentModule(view));
    }

    public static ServiceComponent getServiceComponent(BaseService service) {
        return component.serviceComponent(new ServiceModule(service));
    }

}
