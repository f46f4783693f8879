/*
 * Factory returning the ActivityModule's activity as a Context on each get; create is a static
 * shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import android.content.Context;

import dagger.internal.Factory;

public final class ActivityContextFactory implements Factory<Context>{

    private final ActivityModule module;

    public ActivityContextFactory(ActivityModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        Context provided = module.provideContext();
        // The module returns its constructor argument, so a null activity passed to ActivityModule
        // ends here as NullPointerException.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Context> create(ActivityModule module){
        return new ActivityContextFactory(module);
    }
}
