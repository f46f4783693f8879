/*
 * Factory that calls ManagerModule.provideThirdPartyManager on each get, constructing a new
 * WechatManager per call instead of reusing the component's singleton.
 */
package com.leaf.component.cdi.injection;

import com.social.share.wechat.manager.WechatManager;

import dagger.internal.Factory;

public final class ThirdPartyManagerFactory implements Factory<WechatManager>{

    private final ManagerModule module;

    public ThirdPartyManagerFactory(ManagerModule module){
        // Enforced only with assertions enabled; a null module otherwise fails as
        // NullPointerException at the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public WechatManager get() {
        WechatManager provided = module.provideThirdPartyManager();
        if (provided == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<WechatManager> create(ManagerModule module){
        return new ThirdPartyManagerFactory(module);
    }

}
