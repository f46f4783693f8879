/*
 * Factory returning the support-library Fragment obtained from the PageView host on each get, with
 * create as a static shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFragmentFactory implements Factory<Fragment>{

    private final FragmentModule module;

    public FragmentFragmentFactory(FragmentModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public Fragment get() {
        Fragment provided = module.provideFragment();
        // Reached when the host's getFragment yields null; the injection then fails with
        // NullPointerException.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Fragment> create(FragmentModule module){
        return new FragmentFragmentFactory(module);
    }
}
