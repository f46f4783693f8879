/*
 * Factory returning the ActivityModule's activity as its PresenterView host on each get, with
 * create as a static shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.base.PresenterView;

import dagger.internal.Factory;

public final class ActivityViewProviderFactory implements Factory<PresenterView>{

    private final ActivityModule module;

    public ActivityViewProviderFactory(ActivityModule module){
        // Only enforced when the VM has assertions enabled; otherwise a null module fails at get.
        assert module != null;
        this.module = module;
    }

    @Override
    public PresenterView get() {
        PresenterView provided = module.provideHost();
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<PresenterView> create(ActivityModule module){
        return new ActivityViewProviderFactory(module);
    }
}
