/*
 * Factory that asks ActivityModule for the activity's identifier on each get, which builds a fresh
 * ActivityTag every time because no caching happens here.
 */
package com.leaf.component.cdi.injection;

import com.leaf.common.task.StringSource;

import dagger.internal.Factory;

public final class ActivityIdentifierFactory implements Factory<StringSource>{

    private final ActivityModule module;

    public ActivityIdentifierFactory(ActivityModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public StringSource get() {
        StringSource provided = module.provideIdentifier();
        // Only the tag is checked; a null name inside it still passes.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<StringSource> create(ActivityModule module){
        return new ActivityIdentifierFactory(module);
    }
}
