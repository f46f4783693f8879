/*
 * Factory calling ManagerModule.provideModelManager on each get, so each call constructs a new
 * UserManager rather than the component's singleton.
 */
package com.leaf.component.cdi.injection;

import com.leaf.app.model.user.UserManager;

import dagger.internal.Factory;

public final class ModelManagerFactory implements Factory<UserManager>{

    private final ManagerModule module;

    public ModelManagerFactory(ManagerModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public UserManager get() {
        UserManager provided = module.provideModelManager();
        // new never yields null, so this branch only fires if a subclass of ManagerModule returns
        // null.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<UserManager> create(ManagerModule module){
        return new ModelManagerFactory(module);
    }
}
