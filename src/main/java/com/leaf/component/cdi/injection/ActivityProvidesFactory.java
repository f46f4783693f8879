/*
 * Factory returning the ActivityModule's BaseActivity typed as android Activity on each get;
 * create is a static shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import android.app.Activity;

import dagger.internal.Factory;

public final class ActivityProvidesFactory implements Factory<Activity>{

    private final ActivityModule module;

    public ActivityProvidesFactory(ActivityModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public Activity get() {
        Activity provided = module.provideActivity();
        // A null here means ActivityModule was built with a null activity.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Activity> create(ActivityModule module){
        return new ActivityProvidesFactory(module);
    }
}
