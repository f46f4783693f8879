/*
 * Wires the app-wide object graph by hand in Dagger's generated style. Builder collects AppModule
 * and ManagerModule, and the constructor runs initialize() to turn each module method into a
 * provider; every provider created there is wrapped in ScopedProvider, so the first successful
 * get() is kept for the life of the component. Providers that depend on others are created after
 * them and receive them as arguments. ActivityInjectorImpl, FragmentInjectorImpl and
 * ServiceInjectorImpl are inner classes, so they read these outer providers directly and share
 * their singletons. Each also adds its own providers built from the module it is given.
 */
package com.leaf.component.cdi.injection;

import android.content.Context;

import com.leaf.app.model.user.UserManager;
import com.leaf.app.presenter.AuthCodePresenter;
import com.leaf.app.presenter.AuthCodePresenterFactory;
import com.leaf.app.presenter.AuthCodePresenterMembersInjector;
import com.leaf.app.presenter.BindPhonePresenter;
import com.leaf.app.presenter.BindPhonePresenterFactory;
import com.leaf.app.presenter.BindPhonePresenterMembersInjector;
import com.leaf.app.presenter.ForgetPsdPresenter;
import com.leaf.app.presenter.ForgetPsdPresenterFactory;
import com.leaf.app.presenter.ForgetPsdPresenterMembersInjector;
import com.leaf.app.presenter.LoginPresenter;
import com.leaf.app.presenter.LoginPresenterFactory;
import com.leaf.app.presenter.LoginPresenterMembersInjector;
import com.leaf.app.presenter.RegisterPresenter;
import com.leaf.app.presenter.RegisterPresenterFactory;
import com.leaf.app.presenter.RegisterPresenterMembersInjector;
import com.leaf.app.view.activity.BindPhoneActivity;
import com.leaf.app.view.activity.BindPhoneInjector;
import com.leaf.app.view.activity.ForgetPsdActivity;
import com.leaf.app.view.activity.ForgetPsdInjector;
import com.leaf.app.view.activity.LoginActivity;
import com.leaf.app.view.activity.LoginActivityInjector;
import com.leaf.app.view.activity.QrCodeActivity;
import com.leaf.app.view.activity.RegisterActivity;
import com.leaf.app.view.activity.RegisterActivityInjector;
import com.leaf.common.http.RequestExecutor;
import com.leaf.common.http.ResponseHandler;
import com.leaf.common.image.ImageLoader;
import com.leaf.common.event.CommonService;
import com.leaf.common.store.CommonStore;
import com.leaf.common.task.TaskExecutor;
import com.leaf.component.analytics.AnalyticsAgent;
import com.leaf.component.base.BaseActivity;
import com.leaf.component.base.BaseFragment;
import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.BasePresenterMembersInjector;
import com.leaf.component.base.PresenterView;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.helper.CDIHelper;
import com.leaf.component.helper.CDIHelper_MembersInjector;
import com.leaf.component.imgselect.model.AlbumManager_Factory;
import com.leaf.component.imgselect.presenter.ImageSelectorPresenter;
import com.leaf.component.imgselect.presenter.ImageSelectorPresenter_Factory;
import com.leaf.component.imgselect.presenter.ImageSelectorPresenter_MembersInjector;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivity;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivityMembersInjector;
import com.leaf.component.share.SharePlatFormAdapter;
import com.leaf.component.share.SharePlatFormAdapter_Factory;
import com.leaf.component.storage.service.UploadService;
import com.leaf.component.ui.ToastManager;
import com.leaf.component.ui.dialog.DownloadProgressDialog;
import com.leaf.component.ui.dialog.ImagePreviewDialog;
import com.leaf.component.ui.dialog.LoadingDialog;
import com.leaf.component.ui.dialog.SelectorDialog;
import com.leaf.component.ui.dialog.ShareDialog;
import com.leaf.component.ui.dialog.ShareDialogMembersInjector;
import com.leaf.component.web.presenter.FileChooserPresenter;
import com.leaf.component.web.presenter.FileChooserPresenterFactory;
import com.leaf.component.web.presenter.WebViewPresenter;
import com.leaf.component.web.presenter.WebViewPresenterFactory;
import com.leaf.component.web.view.activity.WebViewActivity;
import com.leaf.component.web.view.activity.WebViewActivityInjector;
import com.leaf.component.web.view.fragment.WebViewFragment;
import com.leaf.component.web.view.fragment.WebViewFragmentMembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.net.CookieHandler;

import javax.inject.Provider;

/**
 * Implements AppComponent. Instances come only from Builder.build(), because the constructor is
 * private.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Each provider field is assigned once in initialize() and never reassigned. A subcomponent
   * created later reads these fields from the enclosing instance.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<CommonService> commonServiceProvider;

  private Provider<CommonStore> commonStoreProvider;

  private Provider<ToastManager> toastManagerProvider;

  /**
   * Read by okHttpClientProvider, so it has to be assigned before that provider is built.
   */
  private Provider<CookieHandler> cookieHandlerProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Passed with the client into the request executor factory, so it must also be set before
   * requestExecutorProvider.
   */
  private Provider<ResponseHandler> responseHandlerProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<AnalyticsAgent> analyticsAgentProvider;

  /**
   * Comes from ManagerModule, not AppModule. It is shared by the helper injector and by several
   * presenter injectors in ActivityInjectorImpl.
   */
  private Provider<UserManager> userManagerProvider;

  /**
   * Fills a CDIHelper's fields from the component's providers. In this class it is used only by
   * inject(CDIHelper).
   */
  private MembersInjector<CDIHelper> cDIHelperMembersInjector;

  /**
   * Supplies the WechatManager built from ManagerModule. Only the login presenter's members
   * injector reads it.
   */
  private Provider<com.social.share.wechat.manager.WechatManager> thirdPartyProvider;

  /**
   * Asserts the builder before initialize() copies its modules into factories. With assertions
   * off, a null builder fails inside initialize() instead.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: a provider passed to another factory must already be set, or null is
   * handed over. For example, requestExecutorProvider needs okHttpClientProvider, which in turn
   * needs cookieHandlerProvider.
   */
  private void initialize(final Builder builder) {

    // ScopedProvider calls the wrapped factory only until it first returns a value. Later get()
    // calls return that same instance.
    this.imageLoaderProvider =
        ScopedProvider.create(ImageLoaderFactory.create(builder.appModule));

    this.commonServiceProvider =
        ScopedProvider.create(CommonServiceFactory.create(builder.appModule));

    this.commonStoreProvider =
        ScopedProvider.create(CommonStoreFactory.create(builder.appModule));

    this.toastManagerProvider =
        ScopedProvider.create(UiComponentFactory.create(builder.appModule));

    this.cookieHandlerProvider =
        ScopedProvider.create(AppCookieHandlerFactory.create(builder.appModule));

    // Built after cookieHandlerProvider, so the client is created with the single cookie handler
    // this component keeps.
    this.okHttpClientProvider =
        ScopedProvider.create(
            OkHttpClientFactory.create(builder.appModule, cookieHandlerProvider));

    // Needs no other provider, so it only has to come before requestExecutorProvider.
    this.responseHandlerProvider =
        ScopedProvider.create(HttpClientFactory.create(builder.appModule));

    // Combines the scoped client and response handler. The first get() here also creates the
    // cookie handler, the client and the response handler if they do not exist yet.
    this.requestExecutorProvider =
        ScopedProvider.create(
            HttpRequestFactory.create(
                builder.appModule, okHttpClientProvider, responseHandlerProvider));

    this.taskExecutorProvider =
        ScopedProvider.create(TaskExecutorFactory.create(builder.appModule));

    this.analyticsAgentProvider =
        ScopedProvider.create(AppHelperFactory.create(builder.appModule));

    // Uses builder.managerModule, which build() fills with a new ManagerModule when none was set.
    this.userManagerProvider =
        ScopedProvider.create(ModelManagerFactory.create(builder.managerModule));

    // Must come after the eight providers it is given, each of which is already assigned above.
    // thirdPartyProvider is not among them.
    this.cDIHelperMembersInjector = CDIHelper_MembersInjector.create(
        imageLoaderProvider,
        commonServiceProvider,
        commonStoreProvider,
        toastManagerProvider,
        requestExecutorProvider,
        taskExecutorProvider,
        analyticsAgentProvider,
        userManagerProvider);

    // Assigned last, yet ActivityInjectorImpl can still read it, because subcomponents can only be
    // created from a fully built component.
    this.thirdPartyProvider =
        ScopedProvider.create(ThirdPartyManagerFactory.create(builder.managerModule));
  }

  @Override
  public void inject(CDIHelper helper) {
    // Because the providers are scoped, every helper injected through this component receives the
    // same service instances.
    cDIHelperMembersInjector.injectMembers(helper);
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule module) {
    // Each call builds a new subcomponent with fresh scoped providers for the base activity and
    // the presenter view. The app-wide providers stay shared.
    return new ActivityInjectorImpl(module);
  }

  @Override
  public FragmentSubcomponent fragmentComponent(FragmentModule module) {
    // Each call also builds a new fragment subcomponent, and its context and activity instances
    // last only as long as that FragmentInjectorImpl. Keep and reuse the returned object to keep
    // those instances.
    return new FragmentInjectorImpl(module);
  }

  @Override
  public ServiceComponent serviceComponent(ServiceModule module) {
    // The service subcomponent holds only a helper injector and gives UploadService nothing to
    // inject.
    return new ServiceInjectorImpl(module);
  }

  /**
   * Collects the modules before build(). Each setter rejects null at once and returns this for
   * chaining.
   */
  public static final class Builder {
    private AppModule appModule;
    private ManagerModule managerModule;

    private Builder() {}

    /**
     * AppModule is mandatory and has no default, because every app-level factory reads it.
     * ManagerModule falls back to a new instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // Setting managerModule here changes the builder, so a second build() reuses that same
      // default module.
      if (managerModule == null) {
        this.managerModule = new ManagerModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder setManagerModule(ManagerModule managerModule) {
      if (managerModule == null) {
        throw new NullPointerException("managerModule");
      }
      this.managerModule = managerModule;
      return this;
    }
  }

  /**
   * Activity-scoped injector. initialize() builds per-activity providers for the base activity and
   * the presenter view, then layers presenter members injectors on them and hands both to the
   * presenter factories. The activity injectors finally take those presenter providers.
   */
  private final class ActivityInjectorImpl
      implements ActivityComponent {

    private Provider<BindPhonePresenter> bindPhonePresenterProvider;

    private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

    private MembersInjector<CDIHelper> cDIHelperMembersInjector;

    private Provider<BaseActivity> baseActivityProvider;

    private MembersInjector<BasePresenter<LoginActivity>> loginBaseInjector;

    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    private Provider<PresenterView> presenterViewProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<BasePresenter<AuthCodePresenter.AuthCodeView>> authCodeBaseInjector;

    private MembersInjector<AuthCodePresenter> authCodePresenterMembersInjector;

    private Provider<AuthCodePresenter> authCodePresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<BasePresenter<RegisterActivity>> registerBaseInjector;

    private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

    private Provider<RegisterPresenter> registerPresenterProvider;

    private MembersInjector<BasePresenter<ForgetPsdActivity>> forgetPsdBaseInjector;

    private MembersInjector<ForgetPsdPresenter> forgetPsdPresenterMembersInjector;

    private Provider<ForgetPsdPresenter> forgetPsdPresenterProvider;

    private MembersInjector<ForgetPsdActivity> forgetPsdActivityMembersInjector;

    private MembersInjector<BasePresenter<WebViewActivity>> webViewBaseInjector;

    private MembersInjector<WebViewPresenter> webViewPresenterMembersInjector;

    private Provider<WebViewPresenter> webViewPresenterProvider;

    private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

    private MembersInjector<BasePresenter<ImageSelectorActivity>> imageSelectorBaseInjector;

    private MembersInjector<ImageSelectorPresenter> imageSelectorPresenterMembersInjector;

    private Provider<ImageSelectorPresenter> imageSelectorPresenterProvider;

    private MembersInjector<ImageSelectorActivity> imageSelectorActivityMembersInjector;

    private MembersInjector<RegisterActivity> registerActivityMembersInjector;

    private MembersInjector<BasePresenter<BindPhoneActivity>> bindPhoneBaseInjector;

    private MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector;

    private final ActivityModule module;

    /**
     * Null is rejected before initialize(), because the scoped factories capture this.module.
     */
    private ActivityInjectorImpl(ActivityModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Scoped per subcomponent, so every presenter built here is injected from one BaseActivity
      // supplied by the ActivityModule.
      this.baseActivityProvider =
          ScopedProvider.create(ActivityBaseFactory.create(this.module));

      // Injects a login presenter's BasePresenter fields from the base activity. The typed
      // variants below do the same for each other presenter.
      this.loginBaseInjector =
          BasePresenterMembersInjector.<LoginActivity>create(
              baseActivityProvider);

      // Adds the app-wide user manager and third-party manager on top of the base presenter
      // injection.
      this.loginPresenterMembersInjector =
          LoginPresenterMembersInjector.create(
              loginBaseInjector, userManagerProvider, thirdPartyProvider);

      // One PresenterView per subcomponent, handed to every presenter factory below.
      this.presenterViewProvider =
          ScopedProvider.create(ActivityViewProviderFactory.create(this.module));

      // Not scoped, so each get() goes back to LoginPresenterFactory instead of returning a cached
      // presenter.
      this.loginPresenterProvider =
          LoginPresenterFactory.create(loginPresenterMembersInjector, presenterViewProvider);

      this.authCodeBaseInjector =
          BasePresenterMembersInjector.<AuthCodePresenter.AuthCodeView>create(
              baseActivityProvider);

      this.authCodePresenterMembersInjector =
          AuthCodePresenterMembersInjector.create(authCodeBaseInjector, userManagerProvider);

      // Reused by the LoginActivity, ForgetPsdActivity, RegisterActivity and BindPhoneActivity
      // injectors. It is unscoped, so any caching is left to the factory.
      this.authCodePresenterProvider =
          AuthCodePresenterFactory.create(
              authCodePresenterMembersInjector, presenterViewProvider);

      // The BaseTitleActivity superclass injector is a no-op, so only the two presenter providers
      // are used.
      this.loginActivityMembersInjector =
          LoginActivityInjector.create(
              MembersInjectors.<BaseTitleActivity>noOp(),
              loginPresenterProvider,
              authCodePresenterProvider);

      this.registerBaseInjector =
          BasePresenterMembersInjector.<RegisterActivity>create(
              baseActivityProvider);

      this.registerPresenterMembersInjector =
          RegisterPresenterMembersInjector.create(registerBaseInjector, userManagerProvider);

      this.registerPresenterProvider =
          RegisterPresenterFactory.create(registerPresenterMembersInjector, presenterViewProvider);

      this.forgetPsdBaseInjector =
          BasePresenterMembersInjector.<ForgetPsdActivity>create(
              baseActivityProvider);

      this.forgetPsdPresenterMembersInjector =
          ForgetPsdPresenterMembersInjector.create(forgetPsdBaseInjector, userManagerProvider);

      this.forgetPsdPresenterProvider =
          ForgetPsdPresenterFactory.create(forgetPsdPresenterMembersInjector, presenterViewProvider);

      this.forgetPsdActivityMembersInjector =
          ForgetPsdInjector.create(
              MembersInjectors.<BaseTitleActivity>noOp(),
              forgetPsdPresenterProvider,
              authCodePresenterProvider);

      this.webViewBaseInjector =
          BasePresenterMembersInjector.<WebViewActivity>create(
              baseActivityProvider);

      // delegatingTo makes the WebViewPresenter injector run only the base presenter injection.
      this.webViewPresenterMembersInjector =
          MembersInjectors.<WebViewPresenter>delegatingTo(webViewBaseInjector);

      this.webViewPresenterProvider =
          WebViewPresenterFactory.create(
              webViewPresenterMembersInjector, presenterViewProvider);

      this.webViewActivityMembersInjector =
          WebViewActivityInjector.create(
              MembersInjectors.<BaseTitleActivity>noOp(), webViewPresenterProvider);

      this.imageSelectorBaseInjector =
          BasePresenterMembersInjector.<ImageSelectorActivity>create(
              baseActivityProvider);

      // The album manager comes from an unscoped factory, so this subcomponent does not share one
      // instance of it.
      this.imageSelectorPresenterMembersInjector =
          ImageSelectorPresenter_MembersInjector.create(
              imageSelectorBaseInjector, AlbumManager_Factory.create());

      this.imageSelectorPresenterProvider =
          ImageSelectorPresenter_Factory.create(
              imageSelectorPresenterMembersInjector, presenterViewProvider);

      this.imageSelectorActivityMembersInjector =
          ImageSelectorActivityMembersInjector.create(
              MembersInjectors.<BaseTitleActivity>noOp(), imageSelectorPresenterProvider);

      // Built after the auth-code provider it reuses. Moving it above that assignment would pass
      // null.
      this.registerActivityMembersInjector =
          RegisterActivityInjector.create(
              MembersInjectors.<BaseTitleActivity>noOp(),
              registerPresenterProvider,
              authCodePresenterProvider);

      this.bindPhoneBaseInjector =
          BasePresenterMembersInjector.<BindPhoneActivity>create(
              baseActivityProvider);

      this.bindPhonePresenterMembersInjector =
          BindPhonePresenterMembersInjector.create(
              bindPhoneBaseInjector, userManagerProvider);

      this.bindPhonePresenterProvider =
          BindPhonePresenterFactory.create(
              bindPhonePresenterMembersInjector, presenterViewProvider);

      this.bindPhoneActivityMembersInjector =
          BindPhoneInjector.create(
              MembersInjectors.<BaseTitleActivity>noOp(),
              bindPhonePresenterProvider,
              authCodePresenterProvider);

      // A separate helper injector for this subcomponent, made from the same outer providers as
      // the component's own.
      this.cDIHelperMembersInjector = CDIHelper_MembersInjector.create(
          imageLoaderProvider,
          commonServiceProvider,
          commonStoreProvider,
          toastManagerProvider,
          requestExecutorProvider,
          taskExecutorProvider,
          analyticsAgentProvider,
          userManagerProvider);
    }

    @Override
    public void inject(QrCodeActivity activity) {
      // QrCodeActivity gets a no-op injector, so this call leaves it unchanged.
      MembersInjectors.<QrCodeActivity>noOp().injectMembers(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      // Fills the login activity with the injector built in initialize(), which already holds the
      // presenter providers.
      loginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ForgetPsdActivity activity) {
      forgetPsdActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WebViewActivity activity) {
      webViewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ImageSelectorActivity activity) {
      // Uses the activity module's base activity and view. The fragment subcomponent has a
      // parallel path with its own.
      imageSelectorActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RegisterActivity activity) {
      registerActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BindPhoneActivity activity) {
      bindPhoneActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Service-scoped injector. Its initialize() only builds a helper injector from the outer
   * providers.
   */
  private final class ServiceInjectorImpl
      implements ServiceComponent {

    private MembersInjector<CDIHelper> cDIHelperMembersInjector;

    private final ServiceModule module;

    /**
     * As in the other subcomponents, a null module fails fast with a NullPointerException.
     */
    private ServiceInjectorImpl(ServiceModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.cDIHelperMembersInjector = CDIHelper_MembersInjector.create(
          imageLoaderProvider,
          commonServiceProvider,
          commonStoreProvider,
          toastManagerProvider,
          requestExecutorProvider,
          taskExecutorProvider,
          analyticsAgentProvider,
          userManagerProvider);
    }

    @Override
    public void inject(UploadService service) {
      // UploadService is passed to a no-op injector, so none of its fields are set.
      MembersInjectors.<UploadService>noOp().injectMembers(service);
    }
  }

  /**
   * Fragment-scoped injector. Per-instance context, activity and view providers from
   * FragmentModule feed the share, file-chooser and image-selector wiring.
   */
  private final class FragmentInjectorImpl
      implements FragmentSubcomponent {

    private Provider<Context> contextProvider;

    private Provider<SharePlatFormAdapter> sharePlatFormAdapterProvider;

    private MembersInjector<ShareDialog> shareDialogMembersInjector;

    private Provider<BaseActivity> baseActivityProvider;

    private MembersInjector<BasePresenter<WebViewFragment>> webViewBaseInjector;

    private MembersInjector<FileChooserPresenter> fileChooserPresenterMembersInjector;

    private Provider<PresenterView> presenterViewProvider;

    private Provider<FileChooserPresenter> fileChooserPresenterProvider;

    private MembersInjector<WebViewFragment> webViewFragmentMembersInjector;

    private MembersInjector<BasePresenter<ImageSelectorActivity>> imageSelectorBaseInjector;

    private MembersInjector<ImageSelectorPresenter> imageSelectorPresenterMembersInjector;

    private Provider<ImageSelectorPresenter> imageSelectorPresenterProvider;

    private MembersInjector<ImageSelectorActivity> imageSelectorActivityMembersInjector;

    private MembersInjector<CDIHelper> cDIHelperMembersInjector;

    private final FragmentModule module;

    private FragmentInjectorImpl(FragmentModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Scoped per subcomponent, and it feeds the share adapter factory.
      this.contextProvider =
          ScopedProvider.create(FragmentContextFactory.create(this.module));

      // Unscoped, so any caching of the adapter is left to SharePlatFormAdapter_Factory. The
      // adapter's own members injector is a no-op.
      this.sharePlatFormAdapterProvider =
          SharePlatFormAdapter_Factory.create(
              MembersInjectors.<SharePlatFormAdapter>noOp(), contextProvider);

      this.shareDialogMembersInjector =
          ShareDialogMembersInjector.create(
              MembersInjectors.<ShareDialog>noOp(), sharePlatFormAdapterProvider);

      // Unlike the activity subcomponent, this BaseActivity comes from FragmentModule through
      // FragmentActivityFactory.
      this.baseActivityProvider =
          ScopedProvider.create(FragmentActivityFactory.create(this.module));

      this.webViewBaseInjector =
          BasePresenterMembersInjector.<WebViewFragment>create(
              baseActivityProvider);

      // FileChooserPresenter is injected only through the base presenter injector typed for
      // WebViewFragment.
      this.fileChooserPresenterMembersInjector =
          MembersInjectors.<FileChooserPresenter>delegatingTo(webViewBaseInjector);

      this.presenterViewProvider =
          ScopedProvider.create(FragmentViewProviderFactory.create(this.module));

      this.fileChooserPresenterProvider =
          FileChooserPresenterFactory.create(
              fileChooserPresenterMembersInjector, presenterViewProvider);

      // Built after the file chooser provider it needs. The BaseFragment superclass injector is a
      // no-op.
      this.webViewFragmentMembersInjector =
          WebViewFragmentMembersInjector.create(
              MembersInjectors.<BaseFragment>noOp(), fileChooserPresenterProvider);

      // Repeats the activity subcomponent's image selector wiring, but with the fragment module's
      // base activity and view providers.
      this.imageSelectorBaseInjector =
          BasePresenterMembersInjector.<ImageSelectorActivity>create(
              baseActivityProvider);

      this.imageSelectorPresenterMembersInjector =
          ImageSelectorPresenter_MembersInjector.create(
              imageSelectorBaseInjector, AlbumManager_Factory.create());

      this.imageSelectorPresenterProvider =
          ImageSelectorPresenter_Factory.create(
              imageSelectorPresenterMembersInjector, presenterViewProvider);

      this.imageSelectorActivityMembersInjector =
          ImageSelectorActivityMembersInjector.create(
              MembersInjectors.<BaseTitleActivity>noOp(), imageSelectorPresenterProvider);

      this.cDIHelperMembersInjector = CDIHelper_MembersInjector.create(
          imageLoaderProvider,
          commonServiceProvider,
          commonStoreProvider,
          toastManagerProvider,
          requestExecutorProvider,
          taskExecutorProvider,
          analyticsAgentProvider,
          userManagerProvider);
    }

    @Override
    public void injectLoading(LoadingDialog dialog) {
      // LoadingDialog gets a no-op injector, as do the selector, image preview and download
      // progress dialogs below.
      MembersInjectors.<LoadingDialog>noOp().injectMembers(dialog);
    }

    @Override
    public void injectShare(ShareDialog dialog) {
      // The only dialog here with a real injector, which supplies the share adapter through
      // sharePlatFormAdapterProvider.
      shareDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void injectSelector(SelectorDialog dialog) {
      MembersInjectors.<SelectorDialog>noOp().injectMembers(dialog);
    }

    @Override
    public void injectImagePreview(ImagePreviewDialog dialog) {
      MembersInjectors.<ImagePreviewDialog>noOp().injectMembers(dialog);
    }

    @Override
    public void injectDownloadProgress(DownloadProgressDialog dialog) {
      MembersInjectors.<DownloadProgressDialog>noOp().injectMembers(dialog);
    }

    @Override
    public void injectFragmentComponent(FragmentSubcomponent component) {
      // Injecting the subcomponent into itself does nothing.
      MembersInjectors.<FragmentSubcomponent>noOp().injectMembers(component);
    }

    @Override
    public void injectWebViewFragment(WebViewFragment fragment) {
      // Gives the fragment its file chooser presenter through the injector built in initialize().
      webViewFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectImageSelector(ImageSelectorActivity activity) {
      // Injects an ImageSelectorActivity with this fragment scope's providers, separate from the
      // activity subcomponent's version.
      imageSelectorActivityMembersInjector.injectMembers(activity);
    }
  }
}
