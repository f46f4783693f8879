/*
 * Factory that calls AppModule.provideAssetManager on each get, returning the Context's
 * AssetManager; create is a static shorthand for the constructor.
 */
package com.leaf.component.cdi.injection;

import android.content.res.AssetManager;

import dagger.internal.Factory;

public final class AppAssetManagerFactory implements Factory<AssetManager>{

    private final AppModule module;

    public AppAssetManagerFactory(AppModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public AssetManager get() {
        AssetManager provided = module.provideAssetManager();
        // Null can only come from Context.getAssets on the module's stored Context.
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AssetManager> create(AppModule module){
        return new AppAssetManagerFactory(module);
    }
}
