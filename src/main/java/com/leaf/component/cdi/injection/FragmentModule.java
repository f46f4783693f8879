/*
 * Dagger module that derives a page's bindings from one PageView host: its Fragment, its host
 * activity as Activity, BaseActivity and Context, the host itself as PresenterView, and a
 * StringValueProvider identifier from its getValue. Each binding is @FragmentScope, kept once per
 * FragmentSubcomponent.
 */
package com.leaf.component.cdi.injection;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.leaf.common.task.StringSource;
import com.leaf.component.base.BaseActivity;
import com.leaf.component.base.PageView;
import com.leaf.component.base.PresenterView;
import com.leaf.component.cdi.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private PageView host;

    public FragmentModule(PageView host) {
        this.host = host;
    }

    @Provides
    @FragmentScope
    Fragment provideFragment() {
        return host.getFragment();
    }

    @Provides
    @FragmentScope
    Activity provideActivity() {
        return host.getHostActivity();
    }

    @Provides
    @FragmentScope
    BaseActivity provideBaseActivity() {
        // The cast throws ClassCastException when the host activity is not a BaseActivity; a null
        // activity passes the cast and fails later in FragmentActivityFactory.
        return (BaseActivity) host.getHostActivity();
    }

    @Provides
    @FragmentScope
    Context provideContext() {
        return host.getHostActivity();
    }

    @Provides
    @FragmentScope
    protected StringSource provideIdentifier() {
        return new StringValueProvider(this, host.getValue());
    }

    @Provides
    @FragmentScope
    protected PresenterView provideViewProvider() {
        return host;
    }
}
