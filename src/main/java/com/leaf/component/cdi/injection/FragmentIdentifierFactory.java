/*
 * Factory asking FragmentModule for the page identifier on each get, so every call wraps the
 * host's current getValue in a new StringValueProvider.
 */
package com.leaf.component.cdi.injection;

import com.leaf.common.task.StringSource;

import dagger.internal.Factory;

public final class FragmentIdentifierFactory implements Factory<StringSource>{

    private final FragmentModule module;

    public FragmentIdentifierFactory(FragmentModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public StringSource get() {
        StringSource provided = module.provideIdentifier();
        // Only the wrapper is checked; a null value inside it still passes.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<StringSource> create(FragmentModule module){
        return new FragmentIdentifierFactory(module);
    }
}
