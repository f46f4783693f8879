/*
 * Dagger module for application-wide singletons built from one Context: assets, resources, a
 * Universal Image Loader wrapper, an EventBus-backed event service, a data store, a JSON response
 * parser, an OkHttp request executor, a task executor, a toast manager and an analytics agent.
 * Dagger chains the HTTP pieces through parameters: the cookie handler goes into the OkHttpClient,
 * and that client plus the ResponseHandler go into the request executor. Every binding is
 * @Singleton, so one AppComponent keeps one instance of each.
 */
package com.leaf.component.cdi.injection;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.leaf.app.R;
import com.leaf.common.event.CommonService;
import com.leaf.common.event.impl.EventBusCommonService;
import com.leaf.common.store.DataStore;
import com.leaf.common.store.impl.DataStoreImpl;
import com.leaf.common.http.RequestExecutor;
import com.leaf.common.http.ResponseHandler;
import com.leaf.common.http.okhttp.OkHttpExecutor;
import com.leaf.common.image.ImageLoader;
import com.leaf.common.image.universal.UniversalImageLoader;
import com.leaf.common.task.TaskExecutor;
import com.leaf.component.analytics.AnalyticsAgent;
import com.leaf.component.analytics.umeng.UmengAnalytics;
import com.leaf.component.http.JsonResponseParser;
import com.leaf.component.ui.ToastManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    protected AssetManager provideAssetManager() {
        return context.getAssets();
    }

    @Provides
    @Singleton
    protected Resources provideResources() {
        return context.getResources();
    }

    @Provides
    @Singleton
    protected ImageLoader provideImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Thread priority 3 on Java's 1 to 10 scale, below the default of 5.
        config.threadPriority(3);
        // Memory cache limited to 20 percent of the app's available memory.
        config.memoryCacheSizePercentage(20);
        // Keeps one decoded size per image URI in memory instead of several.
        config.denyCacheImageMultipleSizesInMemory();
        // Disk cache file names are the MD5 hash of the image URI, so any URI maps to a
        // fixed-length hex name.
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        config.diskCacheSize(100 * 1024 * 1024); // 100 Mb
        // LIFO loads the most recently requested images first, ahead of older queued requests.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        com.nostra13.universalimageloader.core.ImageLoader imageLoader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Configures the library's process-wide instance, so every other caller of
        // ImageLoader.getInstance shares this setup.
        imageLoader.init(config.build());
        // Resource id 0 means no placeholder while loading; failures show the launcher icon. The
        // 300 ms fade applies to network and disk loads but not to memory-cache hits.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(0)
                .showImageOnFail(R.mipmap.ic_launcher)
                .displayer(new FadeInBitmapDisplayer(300, true, true, false))
                .build();
        return new UniversalImageLoader(imageLoader, options);
    }

    @Provides
    @Singleton
    protected CommonService provideEventBus() {
        return new EventBusCommonService(EventBus.getDefault());
    }

    @Provides
    @Singleton
    protected DataStore provideStore() {
        return new DataStoreImpl();
    }

    @Provides
    @Singleton
    protected ResponseHandler provideResponseHandler() {
        return new JsonResponseParser();
    }

    @Provides
    @Singleton
    protected CookieHandler provideCookieHandler() {
        // Must precede LoggingCookieManager.put, whose CookieSyncManager.getInstance().sync()
        // fails unless an instance was created.
        CookieSyncManager.createInstance(context);
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        LoggingCookieManager cookieHandler = new LoggingCookieManager(this, cookieManager);
        // Installs the handler JVM-wide, so HttpURLConnection code also stores and sends cookies
        // through it.
        CookieHandler.setDefault(cookieHandler);
        return cookieHandler;
    }

    @Provides
    @Singleton
    protected OkHttpClient provideOkHttpClient(CookieHandler cookieHandler) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Connecting must finish within 60 s; each socket read or write may then wait up to 300 s.
        okHttpClient.setConnectTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(300L, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(300L, TimeUnit.SECONDS);
        okHttpClient.setCookieHandler(cookieHandler);
        return okHttpClient;
    }

    @Provides
    @Singleton
    protected RequestExecutor provideRequestClient(OkHttpClient okHttpClient, ResponseHandler responseHandler) {
        // Receives the singleton ResponseHandler at construction and the singleton OkHttpClient
        // afterwards, so its cookies go through the same LoggingCookieManager.
        OkHttpExecutor executor = new OkHttpExecutor(responseHandler);
        executor.setClient(okHttpClient);
        return executor;
    }

    @Provides
    @Singleton
    protected TaskExecutor provideTaskExecutor() {
        return TaskExecutor.getInstance();
    }

    @Provides
    @Singleton
    protected ToastManager provideToastManager() {
        return new ToastManager(context);
    }

    @Provides
    @Singleton
    protected AnalyticsAgent provideAnalyticsAgent() {
        return new UmengAnalytics();
    }

}
