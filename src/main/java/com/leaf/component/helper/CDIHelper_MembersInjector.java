/*
 * Dagger MembersInjector that fills eight fields of a CDIHelper, taking each from its own
 * Provider. The constructor, or the static create factory, stores the providers. injectMembers
 * then calls get() on each provider and assigns the result to the matching field, so those fields
 * are set only after injectMembers has run on that instance. Helpers in this package, such as
 * BuriedHelper and EventBusHelper, read those fields.
 */
package com.leaf.component.helper;

import com.leaf.app.model.user.UserManager;
import com.leaf.common.event.CommonService;
import com.leaf.common.http.RequestExecutor;
import com.leaf.common.image.ImageLoader;
import com.leaf.common.store.CommonStore;
import com.leaf.common.task.TaskExecutor;
import com.leaf.component.analytics.AnalyticsAgent;
import com.leaf.component.ui.ToastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CDIHelper_MembersInjector implements MembersInjector<CDIHelper> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<CommonService> eventProvider;
  private final Provider<CommonStore> commonStoreProvider;
  private final Provider<ToastManager> toastProvider;
  private final Provider<RequestExecutor> httpSchedulerProvider;
  private final Provider<TaskExecutor> taskSchedulerProvider;
  private final Provider<AnalyticsAgent> buriedProvider;
  private final Provider<UserManager> userManagerProvider;

  /**
   * Each assert checks a provider for null only when Java assertions are enabled; otherwise a null
   * provider is stored and throws a NullPointerException later inside injectMembers.
   */
  public CDIHelper_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<CommonService> eventProvider, Provider<CommonStore> commonStoreProvider, Provider<ToastManager> toastProvider, Provider<RequestExecutor> httpSchedulerProvider, Provider<TaskExecutor> taskSchedulerProvider, Provider<AnalyticsAgent> buriedProvider, Provider<UserManager> userManagerProvider) {  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert toastProvider != null;
    this.toastProvider = toastProvider;
    assert httpSchedulerProvider != null;
    this.httpSchedulerProvider = httpSchedulerProvider;
    assert taskSchedulerProvider != null;
    this.taskSchedulerProvider = taskSchedulerProvider;
    assert buriedProvider != null;
    this.buriedProvider = buriedProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(CDIHelper instance) {
    // A null target is rejected before any provider is asked for a value, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() result is assigned as returned; whether it is a new or a shared object depends on
    // the provider's own scoping.
    instance.imageDisplayLoader = imageLoaderProvider.get();
    instance.iEvent = eventProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.customerToast = toastProvider.get();
    instance.httpScheduler = httpSchedulerProvider.get();
    instance.taskScheduler = taskSchedulerProvider.get();
    instance.iBuried = buriedProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor, taking the same eight providers in the
   * same order.
   */
  public static MembersInjector<CDIHelper> create(Provider<ImageLoader> imageLoaderProvider, Provider<CommonService> eventProvider, Provider<CommonStore> commonStoreProvider, Provider<ToastManager> toastProvider, Provider<RequestExecutor> httpSchedulerProvider, Provider<TaskExecutor> taskSchedulerProvider, Provider<AnalyticsAgent> buriedProvider, Provider<UserManager> userManagerProvider) {  
      return new CDIHelper_MembersInjector(imageLoaderProvider, eventProvider, commonStoreProvider, toastProvider, httpSchedulerProvider, taskSchedulerProvider, buriedProvider, userManagerProvider);
  }
}
