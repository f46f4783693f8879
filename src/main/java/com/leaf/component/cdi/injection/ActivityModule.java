/*
 * Dagger module that exposes one BaseActivity as BaseActivity, Activity, Context and
 * PresenterView, and wraps its getValue result in an ActivityTag as the StringSource identifier.
 * All five bindings are @ActivityScope, so one ActivityComponent hands out the same objects.
 */
package com.leaf.component.cdi.injection;

import android.app.Activity;
import android.content.Context;

import com.leaf.common.task.StringSource;
import com.leaf.component.base.BaseActivity;
import com.leaf.component.base.PresenterView;
import com.leaf.component.cdi.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final BaseActivity activity;

    /**
     * Null is not rejected here; it surfaces as NullPointerException in the matching factory's get
     * or in provideIdentifier.
     */
    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    BaseActivity provideBaseActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    Context provideContext() {
        return activity;
    }

    @Provides
    @ActivityScope
    protected StringSource provideIdentifier() {
        return new ActivityTag(this, activity.getValue());
    }

    @Provides
    @ActivityScope
    protected PresenterView provideHost() {
        return activity;
    }
}
