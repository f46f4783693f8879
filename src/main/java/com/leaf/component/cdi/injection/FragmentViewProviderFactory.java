/*
 * Factory returning the PageView host itself as a PresenterView on each get; create is a static
 * shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.base.PresenterView;

import dagger.internal.Factory;

public final class FragmentViewProviderFactory implements Factory<PresenterView>{

    private final FragmentModule module;

    public FragmentViewProviderFactory(FragmentModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public PresenterView get() {
        PresenterView provided = module.provideViewProvider();
        // Null here means FragmentModule was built with a null host, since provideViewProvider
        // returns the field unchanged.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<PresenterView> create(FragmentModule module){
        return new FragmentViewProviderFactory(module);
    }
}
