/*
 * Activity-scoped Dagger subcomponent, created through AppComponent.activityComponent with an
 * ActivityModule, that injects the seven listed activity classes. Bindings marked @ActivityScope
 * are kept once per subcomponent instance, while @Singleton bindings come from the parent
 * AppComponent.
 */
package com.leaf.component.cdi.injection;

import com.leaf.app.view.activity.BindPhoneActivity;
import com.leaf.app.view.activity.ForgetPsdActivity;
import com.leaf.app.view.activity.LoginActivity;
import com.leaf.app.view.activity.QrCodeActivity;
import com.leaf.app.view.activity.RegisterActivity;
import com.leaf.component.cdi.scope.ActivityScope;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivity;
import com.leaf.component.web.view.activity.WebViewActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(BindPhoneActivity activity);
    void inject(ForgetPsdActivity activity);
    void inject(LoginActivity activity);
    void inject(QrCodeActivity activity);
    void inject(RegisterActivity activity);
    void inject(ImageSelectorActivity activity);
    void inject(WebViewActivity activity);

}
