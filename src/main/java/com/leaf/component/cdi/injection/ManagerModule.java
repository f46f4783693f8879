/*
 * Dagger module for app-wide manager objects: a UserManager, an ApiTokenRequest and a
 * WechatManager, each built with its no-argument constructor and kept once per AppComponent by
 * @Singleton.
 */
package com.leaf.component.cdi.injection;

import com.social.share.wechat.manager.WechatManager;
import com.leaf.app.model.user.UserManager;
import com.leaf.component.api.token.request.ApiTokenRequest;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ManagerModule {

    @Provides
    @Singleton
    protected UserManager provideModelManager(){
        return new UserManager();
    }

    @Provides
    @Singleton
    protected ApiTokenRequest provideApiTokenRequest(){
        return new ApiTokenRequest();
    }

    @Provides
    @Singleton
    protected WechatManager provideThirdPartyManager(){
        return new WechatManager();
    }

}
