/*
 * Root singleton-scoped Dagger component over AppModule and ManagerModule; it creates fragment,
 * service and activity subcomponents from their modules and injects CDIHelper.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.helper.CDIHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ManagerModule.class})
public interface AppComponent {

    FragmentSubcomponent fragmentComponent(FragmentModule module);

    ServiceComponent serviceComponent(ServiceModule module);

    ActivityComponent activityComponent(ActivityModule module);

    void inject(CDIHelper helper);

}
