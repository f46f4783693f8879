/*
 * Service-scoped subcomponent, built from a ServiceModule, whose only injection target is
 * UploadService.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.cdi.scope.ServiceScope;
import com.leaf.component.storage.service.UploadService;

import dagger.Subcomponent;

@ServiceScope
@Subcomponent(modules = ServiceModule.class)
public interface ServiceComponent {

    void inject(UploadService service);

}
