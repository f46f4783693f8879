/*
 * Factory returning the PageView host's activity as a Context on each get; create is a static
 * shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import android.content.Context;

import dagger.internal.Factory;

public final class FragmentContextFactory implements Factory<Context>{

    private final FragmentModule module;

    public FragmentContextFactory(FragmentModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        Context provided = module.provideContext();
        // Null here means the PageView's getHostActivity returned null, so the Context binding
        // cannot be filled.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Context> create(FragmentModule module){
        return new FragmentContextFactory(module);
    }
}
