/*
 * Factory returning the ActivityModule's BaseActivity on each get, with create as a static
 * shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.base.BaseActivity;

import dagger.internal.Factory;

public final class ActivityBaseFactory implements Factory<BaseActivity>{

    private final ActivityModule module;

    public ActivityBaseFactory(ActivityModule module){
        // With assertions disabled, a null module is only noticed as a NullPointerException at the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public BaseActivity get() {
        BaseActivity provided = module.provideBaseActivity();
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<BaseActivity> create(ActivityModule module){
        return new ActivityBaseFactory(module);
    }
}
